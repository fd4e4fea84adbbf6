/*
 * Contract for a no-argument supplier of an untyped object.
 */
package inject

interface Supplier {
    fun get(): Any
}
