// Stand-in for outside code: a value holder, a screen state and its back action.
package Lb

class v(@JvmField val a: Any?)

fun interface x_2 { fun e(): Boolean }

enum class s_2 { b }
