// Stand-in for outside code: a numbered callback and a string match.
package Be

fun interface k_2 { fun d(value: Int): Any? }

object y_2 { fun V(a: String?, b: String?): Boolean = a == b }
