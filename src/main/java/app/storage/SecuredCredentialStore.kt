/*
 * Keeps a username and password per customer id. Each value is encrypted by AesCipher with a
 * per-customer key from KeyStoreHelper, then stored in EncryptedSharedPreferences, which encrypts
 * entry names and values again under a MasterKey. All collaborators are lazy, so the master key
 * and the encrypted file are created on first use. Entry names are the customer id followed by a
 * fixed suffix. Reads use keyStore.getKey without generating a key, so a customer must have been
 * saved or updated first.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.crypto.AesCipher
import app.crypto.KeyStoreHelper
import app.logging2.logErrorByName
import app.crypto.CipherProvider
import com.pelratro.app.companion.data.storages.UserCredentialsNullException

class SecuredCredentialStore(private val context: Context) : SecuredStore {

    private val keyFactory by lazy { createKeyFactory() }

    private val cipherHelper by lazy { createCipherHelper() }

    private val keyStore by lazy { createKeyStore() }

    private val cipher by lazy { createCipher() }

    private val masterKey by lazy { createMasterKey() }

    /**
     * Building the encrypted file forces masterKey to be created, so the first access to any
     * credential method pays for both.
     */
    private val encryptedPrefs by lazy { createEncryptedPrefs() }

    /**
     * Save a pair of user credential to the store.
     * */
    override fun saveCredentials(customerId: String, userName: String, password: String) {
        // The first save for a customer generates its key. Later saves reuse that key, so values
        // written earlier can still be decrypted with it.
        val key = when {
            keyStore.containsKey(customerId) -> keyStore.getKey(customerId)
            else -> keyStore.generateKey(customerId)
        }
        val encryptedUserName = cipher.encrypt(userName, key)
        val encryptedPassword = cipher.encrypt(password, key)

        // Both entries go into one editor, so a single apply commits them together.
        encryptedPrefs.edit().run {
            putString(customerId.plus(USER_NAME_ID), encryptedUserName)
            putString(customerId.plus(PASSWORD_ID), encryptedPassword)
            apply()
        }
    }

    /*
    * It only updates the data if it is not unchanged
    * userName == decryptUserName && userPassword == decryptUserPassword then do nothing
    * */
    @Synchronized
    override fun updateCredentials(customerId: String, userName: String, password: String) {
        // Like saveCredentials, this creates the key if it is missing, so it also works as a first
        // save.
        val key = when {
            keyStore.containsKey(customerId) -> keyStore.getKey(customerId)
            else -> keyStore.generateKey(customerId)
        }
        // A missing entry is passed to decrypt as an empty string instead of null.
        val decryptUserName = cipher.decrypt(getStoredUserName(customerId) ?: "", key)
        val decryptUserPassword = cipher.decrypt(getStoredPassword(customerId) ?: "", key)

        // Only values that differ from the decrypted stored ones are re-encrypted. If nothing
        // changed, apply commits an empty edit.
        encryptedPrefs.edit().apply {
            if (decryptUserName != userName) {
                putString(customerId.plus(USER_NAME_ID), cipher.encrypt(userName, key))
            }
            if (decryptUserPassword != password) {
                putString(customerId.plus(PASSWORD_ID), cipher.encrypt(password, key))
            }
            apply()
        }
    }

    override fun getUserName(customerId: String): String? {
        // Returns null when no username is stored for this customer.
        val key = keyStore.getKey(customerId)
        return getStoredUserName(customerId)?.let { cipher.decrypt(it, key) }

    }

    /**
     * Removes a pair of credentials from the store
     */
    override fun removeCredentials(customerId: String) {
        // The customer's key is deleted before its two entries are removed in one edit.
        keyStore.deleteKey(customerId)
        encryptedPrefs.edit().apply {
            remove(customerId.plus(PASSWORD_ID))
            remove(customerId.plus(USER_NAME_ID))
            apply()
        }
    }

    /**
     * Removes all credentials.
     */
    override fun clearCredentials() {
        // Only the encrypted preferences are cleared; the per-customer keys in keyStore are kept.
        encryptedPrefs.edit().clear().apply()
    }

    /**
     * Return user credential as a result of Pair<String, String>
     *  */
    @Synchronized
    override fun getCredentialAsResult(customerId: String): Result<Pair<String, String>> {
        val key = keyStore.getKey(customerId)
        val userName = getStoredUserName(customerId)?.let { cipher.decrypt(it, key) }
        val password = getStoredPassword(customerId)?.let { cipher.decrypt(it, key) }
        // The result is a failure if either value is missing or blank. The failure is logged
        // before it is returned.
        return if (!userName.isNullOrBlank() && !password.isNullOrBlank()) {
            Result.success(userName to password)
        } else {
            val error = UserCredentialsNullException()
            error.logErrorByName("SecuredStore", "getUserCredentialAsResult()")
            Result.failure(error)
        }
    }

    @Synchronized
    override fun getCredentialPair(customerId: String): Pair<String, String> {
        val key = keyStore.getKey(customerId)
        // Unlike getCredentialAsResult, there is no null or blank check here: missing entries are
        // decrypted from an empty string and returned as they come.
        val userName = cipher.decrypt(getStoredUserName(customerId) ?: "", key)
        val password = cipher.decrypt(getStoredPassword(customerId) ?: "", key)
        return userName to password
    }

    private fun getStoredUserName(customerId: String): String? {
        return encryptedPrefs.getString(customerId.plus(USER_NAME_ID), null)
    }

    private fun getStoredPassword(customerId: String): String? {
        return encryptedPrefs.getString(customerId.plus(PASSWORD_ID), null)
    }

    private fun createCipherHelper() = CipherProvider()

    private fun createKeyStore() = KeyStoreHelper()

    private fun createCipher() = AesCipher()

    private fun createMasterKey(): MasterKey {
        return MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
    }

    private fun createEncryptedPrefs(): SharedPreferences {
        // Entry names use AES256_SIV, which is deterministic, so the same name always maps to the
        // same stored key and lookups work. Values use AES256_GCM.
        return EncryptedSharedPreferences.create(
            context,
            FILE_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    private fun createKeyFactory() = KeyStoreHelper()

    companion object {

        private const val FILE_NAME = "secret_shared_prefs"

        // These suffixes are appended to the customer id. For example, customer "42" is stored
        // under "42userName" and "42password".
        private const val USER_NAME_ID = "userName"

        private const val PASSWORD_ID = "password"
    }
}
