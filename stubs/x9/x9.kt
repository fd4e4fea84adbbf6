// Stand-in for outside code: a resolvable value.
package x9

data class D_2(val a: hd.a_2)
