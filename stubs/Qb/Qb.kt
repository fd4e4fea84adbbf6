// Stand-in for outside code: a wrapper and its content.
package Qb

data class n(val a: vb.y3_2, val b: m_2, val c: Any?)

data class m_2(val a: Ha.W0_2)
