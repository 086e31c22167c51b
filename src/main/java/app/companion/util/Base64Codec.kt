/*
 * Implements Base64Encoder with Android's Base64: text goes through URL-safe, unwrapped, unpadded
 * encoding and back, and each call to generatePkcePair makes a fresh verifier and challenge.
 */
package app.companion.util

import app.logging2.Base64Encoder
import java.nio.charset.Charset
import java.security.MessageDigest

class Base64Codec : Base64Encoder {

    override fun encodeBase64(value: String): String {
        val bytes = value.toByteArray(Charsets.UTF_8)
        val encoded = android.util.Base64.encode(
            bytes,
            android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP or android.util.Base64.NO_PADDING
        )
        return String(encoded, Charset.defaultCharset())
    }

    override fun decodeBase64(value: String): String {
        val decoded = android.util.Base64.decode(
            value,
            android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP or android.util.Base64.NO_PADDING
        )
        // Decoded bytes become text in the platform default charset, while encodeBase64 reads its
        // input as UTF-8.
        return String(decoded, Charset.defaultCharset())
    }

    override fun generatePkcePair(): Pair<String, String> {
        val bytes = ByteArray(32)
        java.security.SecureRandom().nextBytes(bytes)
        val verifier = android.util.Base64.encodeToString(
            bytes,
            android.util.Base64.URL_SAFE
        )
        val verifierBytes = verifier.toByteArray(Charset.forName("US-ASCII"))
        // The challenge is the SHA-256 digest of the verifier's ASCII bytes, encoded URL-safe
        // without padding, so its 32 bytes always give 43 characters.
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(verifierBytes, 0, verifierBytes.size)
        val challenge = com.google.android.gms.common.util.Base64Utils.encodeUrlSafeNoPadding(digest.digest())
        return verifier to challenge
    }
}
