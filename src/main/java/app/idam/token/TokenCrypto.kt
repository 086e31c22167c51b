package app.idam.token

import app.crypto.AesCipher
import app.crypto.KeyStoreHelper
import app.logging2.Crypto
import javax.crypto.SecretKey

/**
 * Encrypts the stored IDAM tokens with one AES key kept in the Android key store under
 * [KEY_ALIAS]; the key is created on first use.
 */
class TokenCrypto(private val keyStoreHelper: KeyStoreHelper) : Crypto {

    override val secretKey: SecretKey
        get() = readKey() ?: createKey()

    override val cryptor: AesCipher = AesCipher()

    private fun readKey(): SecretKey? = try {
        keyStoreHelper.getKey(KEY_ALIAS)
    } catch (e: Exception) {
        throw Crypto.CryptoException.KeyRetrieveFailure
    }

    private fun createKey(): SecretKey = try {
        keyStoreHelper.generateKey(KEY_ALIAS)
    } catch (e: Exception) {
        throw Crypto.CryptoException.KeyGenerationFailure
    }

    companion object {
        private const val KEY_ALIAS = "idamTokens"
    }
}
