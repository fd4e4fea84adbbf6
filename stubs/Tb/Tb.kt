// Stand-in for outside code: a holder of a resolvable value.
package Tb

class a_2(@JvmField val f: hd.a_2?)
