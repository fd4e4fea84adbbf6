// Stand-in for outside code: a one-entry map, handed on to Kotlin's own.
package e1

object a_2 { fun <K, V> C(pair: Pair<K, V>): Map<K, V> = mapOf(pair) }
