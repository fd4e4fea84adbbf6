/*
 * Passes an audio sink error on to the event dispatcher's listener. The dispatcher's handler may
 * be null, and the runnable calls the listener on whatever thread runs it.
 */
package renderer

import android.os.Handler

class AudioRenderer(@JvmField val eventDispatcher: EventDispatcher) {
    class EventDispatcher(@JvmField val handler: Handler?, @JvmField val listener: (Exception) -> Unit)
}

/** Hands [error] on to the dispatcher's listener. */
class DispatchRunnable(
    private val eventDispatcher: AudioRenderer.EventDispatcher,
    private val error: Exception,
    kind: Int,
) : Runnable {
    override fun run() {
        eventDispatcher.listener(error)
    }
}
