/*
 * Encrypts and decrypts strings with an AesCipher and the implementer's secretKey; both default
 * methods only delegate, so implementers supply just key and cipher.
 */
package app.logging2

import app.crypto.AesCipher
import javax.crypto.SecretKey

interface Crypto {
    val secretKey: SecretKey
    val cryptor: AesCipher
    fun encrypt(value: String): String =
        cryptor.encrypt(value, secretKey)
    fun decrypt(value: String): String =
        cryptor.decrypt(value, secretKey)

    /**
     * Each failure is a singleton object, so it carries no per-call detail.
     */
    sealed class CryptoException(message: String) : BaseCryptoException(message) {
        object EncryptionFailure : Error("Error during encryption")
        object KeyGenerationFailure : CryptoException("Error during key generation")
        object KeyRetrieveFailure : CryptoException("Error during key retrieve")
    }
}
