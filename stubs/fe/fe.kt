// Stand-in for outside code: collection helpers, handed on to Kotlin's own.
package fe

object l_2 {
    fun <T> c0(list: List<T>): T? = list.firstOrNull()
    fun <T> C0(items: Iterable<T>): Set<T> = items.toSet()
    fun <T> i0(list: List<T>): T = list.last()
}

object u_2 { @JvmField val a = emptySet<Nothing>() }

object s_2 { @JvmField val a = emptyList<Nothing>() }
