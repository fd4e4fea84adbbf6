// Stand-in for outside code: form elements, presets, address modes and an intent receiver.
package Nc

import android.content.Intent

class F_2(@JvmField val e: Any?)

class K1_2(@JvmField val d: Any?)

class T1_2(@JvmField val b: Any?)

class I_2(@JvmField val b: List<hd.d_2>)

class Q_2(@JvmField val p: Mode) { enum class Mode { Automatic, Full, Never } }

class e0_2 { @JvmField var a: Intent? = null }

object g0_2 { fun b(receiver: e0_2, intent: Intent) { receiver.a = intent } }
