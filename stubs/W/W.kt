// Stand-in for outside code: a value sink and a recomposer's state.
package W

fun interface w_2 { fun y(value: Any?) }

enum class s0_2 { ShutDown, ShuttingDown, Idle }

class y0_2(@JvmField var c: Job?) {
    @JvmField val b = Any()
    @JvmField var q: Any? = null
    @JvmField var d: Throwable? = null
    @JvmField val t = State(s0_2.Idle)

    class Job {
        @JvmField var cancellation: Throwable? = null
        @JvmField val handlers = ArrayList<Any>()
        fun a(cause: Throwable) { cancellation = cause }
        fun v(handler: Any) { handlers.add(handler) }
    }

    /** A null [expected] sets unconditionally; otherwise compare-and-set. */
    class State(@JvmField var value: Any?) {
        fun k(expected: Any?, new: Any?) = (expected == null || value == expected).also { if (it) value = new }
    }
}
