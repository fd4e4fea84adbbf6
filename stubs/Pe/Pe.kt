// Stand-in for outside code: serial descriptors and their builder.
package Pe

fun interface g_2 { fun b(): String }

class h_2(private val name: String, @JvmField val f: Array<String>, @JvmField val g: Array<g_2>) : g_2 {
    override fun b() = name
}

enum class i_2 { d }

class a_2 {
    @JvmField var b: List<Annotation> = emptyList()
    @JvmField val names = ArrayList<String>()
    @JvmField val elements = ArrayList<g_2>()

    companion object {
        fun a(builder: a_2, name: String, descriptor: g_2) {
            builder.names.add(name)
            builder.elements.add(descriptor)
        }
    }
}
