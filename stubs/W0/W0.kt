// Stand-in for outside code: a request and the view model that holds a state for each.
package W0

data class B_2(val a: Any?, val b: Any?, val c: Any?, val d: Any?, val e: Any?)

class j_2 {
    @JvmField val states = HashMap<B_2, Any?>()
    fun a(request: B_2) = State(states[request])

    class State(private val value: Any?) { fun getValue() = value }
}
