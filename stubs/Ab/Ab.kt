// Stand-in for outside code: a completion handler.
package Ab

class D_2(@JvmField val a: Any?, @JvmField val b: Throwable, @JvmField val c: Int)
