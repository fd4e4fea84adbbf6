// Stand-in for outside code: the unit value and a pair, handed on to Kotlin's own.
package ee

object z_2 { @JvmField val a = Unit }

typealias j_2<A, B> = Pair<A, B>
