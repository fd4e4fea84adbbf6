/*
 * Contract for a no-argument factory returning an untyped object.
 */
package factories

interface InstanceFactory {
    fun create(): Any
}
