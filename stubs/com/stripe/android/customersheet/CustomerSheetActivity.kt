// Stand-in for outside code: a screen and its view model.
package com.stripe.android.customersheet

import java.util.concurrent.atomic.AtomicReference

/**
 * A plain class given its view model, unlike the real Activity.
 */
class CustomerSheetActivity(private val viewModel: ViewModel) {
    fun I1() = viewModel

    class ViewModel(@JvmField val q: Current, @JvmField val p: Flow)

    class Current(@JvmField val b: () -> Any?)

    class Flow(value: Any?) {
        private val ref = AtomicReference(value)
        fun getValue(): Any? = ref.get()
        fun i(expected: Any?, new: Any?) = ref.compareAndSet(expected, new)
    }
}
