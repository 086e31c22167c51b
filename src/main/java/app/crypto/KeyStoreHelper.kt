/*
 * Creates, looks up and deletes AES keys in the Android Keystore, storing each one under the
 * caller's alias with a fixed suffix appended. Every method therefore takes the same unsuffixed
 * alias. Keys are limited to CBC with PKCS7 padding, which matches AesCipher's transformation.
 */
package app.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class KeyStoreHelper {
    private fun aliasFor(alias: String): String = alias + "userNamepassword"

    private val keyStore by lazy { loadKeyStore() }

    /**
     * The AndroidKeyStore must be loaded before it can be queried; it takes null because it has no
     * file or password.
     */
    private fun loadKeyStore(): KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    fun generateKey(
        alias: String,
        requireUserAuth: Boolean = false,
        invalidatedByBiometric: Boolean = false
    ): SecretKey {
        val generator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
        val builder = KeyGenParameterSpec.Builder(
            aliasFor(alias), KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).apply {
            setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            setUserAuthenticationRequired(requireUserAuth)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            setInvalidatedByBiometricEnrollment(invalidatedByBiometric)
        }
        generator.init(builder.build())
        return generator.generateKey()
    }

    @Synchronized
    fun getKey(alias: String): SecretKey? =
        keyStore.getKey(aliasFor(alias), null) as SecretKey?


    fun containsKey(alias: String): Boolean = getKey(alias) != null

    fun deleteKey(alias: String) {
        keyStore.deleteEntry(aliasFor(alias))
    }
}
