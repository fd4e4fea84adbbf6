// Stand-in for outside code: a JSON tree writer with its tag stack.
package Te

class n {
    @JvmField val a = ArrayList<String>()
    @JvmField val content = LinkedHashMap<String, Se.n>()
    fun N(node: Se.n, tag: String) { content[tag] = node }
}
