// Stand-in for outside code: form elements of an address form.
package Wc

open class T0_2(private val id: Any?) {
    @JvmField var values: Any? = null
    fun a() = id
    fun e(rawValues: Any?) { values = rawValues }
}

object W_2 { @JvmField val o: Any = "line1" }

class b1(id: Any?, @JvmField val c: Any?) : T0_2(id)

class g1_2(@JvmField val a: Any?)

class d1_2(@JvmField val d: Any?)

data class q1_2(val a: Int, val b: Int, val c: Boolean, val d: Any?)

class c_2(@JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Boolean, @JvmField val j: Phone, @JvmField val l: Fields) {
    class Phone(@JvmField val c: Controller)
    class Controller(@JvmField val i: Country)
    class Country { @JvmField var country: String? = null; fun m(code: String) { country = code } }
    class Fields(@JvmField val a: ArrayList<T0_2>, @JvmField val b: LinkedHashMap<String, List<T0_2>>)
}

class s_2(@JvmField val b: Boolean)

data class Q_2(val a: Int, val b: Any?)

class t_2(@JvmField val a: Any?)
