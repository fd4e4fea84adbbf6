// Stand-in for outside code: a resolvable value and its holder.
package Ub

class j_2(@JvmField val e: hd.a_2?)

data class p_2(val a: hd.a_2)
