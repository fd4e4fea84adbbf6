// Stand-in for outside code: a value with flags.
package g0

class z_2 {
    @JvmField var flags = 0
    fun j(flag: Int) { flags = flags or flag }
}
