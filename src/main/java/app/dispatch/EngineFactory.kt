/*
 * Contract for making a cipher for a key alias, returned untyped.
 */
package app.dispatch

interface EngineFactory {
    fun createCipherFor(keyAlias: String): Any?
}
