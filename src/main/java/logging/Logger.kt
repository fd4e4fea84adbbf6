/*
 * Sends a message and an optional throwable to Android's log at error level.
 */
package logging

import android.util.Log

object Logger {
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
