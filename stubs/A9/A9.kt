// Stand-in for outside code: an action bound to a value.
package A9

data class q_2(val a: Int, val b: Any?)
