/*
 * Builds a cipher of the configured transformation, set up for encryption with the key stored
 * under the given alias; the key is read with a null password, and the store must already be
 * loaded.
 */
package app.dispatch

import java.security.KeyStore
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.Cipher

/** Ciphers for encryption with the keys of [keyStore]. */
class CipherEngine(private val keyStore: KeyStore, private val transformation: String) {
    fun create(keyAlias: String, params: AlgorithmParameterSpec?): Cipher {
        val cipher = Cipher.getInstance(transformation)
        cipher.init(Cipher.ENCRYPT_MODE, keyStore.getKey(keyAlias, null), params)
        return cipher
    }
}
