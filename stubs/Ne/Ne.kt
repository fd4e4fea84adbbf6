// Stand-in for outside code: a polymorphic serializer of a class.
package Ne

class d_2(@JvmField val a: Type, @JvmField val b: List<Annotation>) {
    class Type(private val type: Class<*>) { fun c(): String = type.simpleName }
}
