// Stand-in for outside code: a preset and a resolvable value.
package hd

class d_2(@JvmField val a: String, @JvmField val b: String)

class a_2
