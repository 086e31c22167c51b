package app.logging2

/**
 * Base64 in the URL-safe alphabet, and the PKCE verifier/challenge pair built on it.
 */
interface Base64Encoder {
    fun encodeBase64(value: String): String

    fun decodeBase64(value: String): String

    /**
     * The first value is the verifier, the second the challenge derived from it.
     */
    fun generatePkcePair(): Pair<String, String>
}
