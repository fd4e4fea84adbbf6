// Stand-in for outside code: the string descriptor, annotations and a plain descriptor.
package Re

object c0_2 { @JvmField val b = Pe.g_2 { "kotlin.String" } }

class v(@JvmField val c: List<Annotation>)

class S(@JvmField val e: Array<String>, private val elements: Array<Pe.g_2>) { fun i(index: Int) = elements[index] }
