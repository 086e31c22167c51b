package cipher

object CipherDefaults {
    /**
     * The transformation AesCipher uses and the one KeyStoreHelper restricts its keys to.
     */
    fun defaultTransformation(): String = "AES/CBC/PKCS7Padding"
}
