package cipher

import javax.crypto.Cipher

/**
 * Holds one javax Cipher for the given transformation, created on first use.
 */
class CipherWrapper(val transformation: String) {
    val cipher: Cipher by lazy { Cipher.getInstance(transformation) }
}
