// Stand-in for outside code: builds a descriptor of a given serial name.
package ue

object a_2 { fun Y(name: String, kind: Pe.i_2, typeParameters: Array<Pe.g_2>) = Pe.g_2 { name } }
