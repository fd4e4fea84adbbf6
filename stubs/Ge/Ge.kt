// Stand-in for outside code: a settable state.
package Ge

class o0_2 { @JvmField var value: Any? = null; fun j(newValue: Any?) { value = newValue } }
