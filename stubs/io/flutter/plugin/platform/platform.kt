// Stand-in for outside code: a pool of byte buffers.
package io.flutter.plugin.platform

class c_2 {
    @JvmField val free = ArrayList<ByteArray>()

    fun e(size: Int, type: Class<*>): Any = free.firstOrNull { it.size >= size }?.also { free.remove(it) } ?: ByteArray(size)

    fun i(buffer: Any) { free.add(buffer as ByteArray) }
}
