// Stand-in for outside code: a screen and its view model.
package com.stripe.android.paymentelement.embedded.manage

class ManageActivity(private val viewModel: ViewModel) {
    fun I1() = viewModel

    class ViewModel(@JvmField val b: State) {
        @JvmField val sent = ArrayList<Lb.s_2>()
        fun a(action: Lb.s_2) { sent.add(action) }
    }

    class State(@JvmField val b: () -> Any?)
}
