// Stand-in for outside code: customer sheet view states.
package V9

sealed class H0_2

/** A form; [c] is its payment method code and [u] its bank account result. */
class D0_2(@JvmField val values: List<Any?>) : H0_2() {
    @JvmField val c = values[0]
    @JvmField val u = values[1]

    companion object {
        /** A copy: where bit i of the last argument (the default mask) is set, value i is kept. */
        fun c(state: D0_2, vararg given: Any?): D0_2 {
            val mask = given.last() as Int
            return D0_2(state.values.mapIndexed { i, v -> if (mask shr i and 1 != 0) v else given[i] })
        }
    }
}

class E0_2 : H0_2()

class F0_2 : H0_2()

class G0_2 : H0_2()
