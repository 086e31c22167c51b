/*
 * Encrypts and decrypts UTF-8 strings with AES/CBC/PKCS7, reusing one lazily created Cipher per
 * instance that each call re-initialises. With hasIv, encrypt outputs the Base64 IV, a "]"
 * separator and the Base64 ciphertext, and decrypt splits on "]" to restore the IV. Without hasIv,
 * only the ciphertext is exchanged.
 */
package app.crypto

import android.util.Base64
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

class AesCipher {

    private val cipher by lazy { createCipher() }

    companion object {
        private var transformation = "AES/CBC/PKCS7Padding"

        private fun createCipher() = Cipher.getInstance(transformation)
    }

    fun decrypt(data: String, key: Key?, hasIv: Boolean = true): String {
        var content: String = data

        if (hasIv) {
            // The Base64 IV precedes the ciphertext, separated by "]"
            val splitString = data.split(Regex("]"))

            // Base64 never contains "]", so any part count other than two means the IV prefix is
            // missing or the input is malformed.
            if (splitString.size != 2) {
                throw IllegalArgumentException("Passed data is incorrect. There was no IV specified with it.")
            } else {
                val ivString = splitString[0]
                content = splitString[1]

                val ivBytes = Base64.decode(ivString, Base64.DEFAULT)
                val ivSpec = IvParameterSpec(ivBytes)

                cipher.init(Cipher.DECRYPT_MODE, key, ivSpec)
            }
        } else {
            cipher.init(Cipher.DECRYPT_MODE, key)
        }

        val decodedValue = Base64.decode(content, Base64.DEFAULT)
        val decryptedByteValue = cipher.doFinal(decodedValue)
        return String(decryptedByteValue, Charsets.UTF_8)
    }

    fun encrypt(data: String, key: Key?, hasIv: Boolean = true): String {
        // No IV is passed here, so the cipher generates a fresh random one, which is read back
        // from cipher.iv below.
        cipher.init(Cipher.ENCRYPT_MODE, key)

        var result = ""

        if (hasIv) {
            result = Base64.encodeToString(cipher.iv, Base64.DEFAULT)
            result += "]"
        }

        val textEncrypt = data.toByteArray(Charsets.UTF_8)
        result += Base64.encodeToString(cipher.doFinal(textEncrypt), Base64.DEFAULT)

        return result
    }
}
