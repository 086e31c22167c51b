/*
 * Lazily creates a CipherWrapper for the given transformation and an AesCipher instance on first
 * access.
 */
package app.crypto

import cipher.CipherDefaults
import cipher.CipherWrapper

class CipherProvider(val transformation: String = CipherDefaults.defaultTransformation()) {
    private val cipherWrapper: CipherWrapper by lazy { CipherWrapper(transformation) }
    private val engine by lazy { AesCipher() }
}
