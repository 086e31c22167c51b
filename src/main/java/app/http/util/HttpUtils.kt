/*
 * Helpers over OkHttp types that default a media type's charset to UTF-8 and narrow a socket's
 * cipher suites to those a ConnectionSpec lists.
 */
package app.http.util

import okhttp3.ConnectionSpec
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.internal.intersect
import java.nio.charset.Charset

val MediaType?.charsetOf: Charset
    get() = this?.charset() ?: Charsets.UTF_8

/**
 * For example, "text/plain" yields UTF-8 and "text/plain; charset=utf-8", a type that names its
 * charset is returned as is, and null yields UTF-8 with null.
 */
fun MediaType?.toCharsetPair(): Pair<Charset, MediaType?> {
    var charset: Charset = Charsets.UTF_8
    var mediaType = this
    if (mediaType != null) {
        val mediaTypeCharset = mediaType.charset()
        if (mediaTypeCharset == null) {
            mediaType = "$mediaType; charset=utf-8".toMediaType()
        } else {
            charset = mediaTypeCharset
        }
    }
    return charset to mediaType
}

/**
 * When the spec's cipherSuites is null, the socket's enabled suites are returned unchanged.
 */
internal fun ConnectionSpec.intersectCipherSuites(socketEnabledCipherSuites: Array<String>) =
    cipherSuites?.map { it.javaName }?.toTypedArray()?.let {
        it.intersect(socketEnabledCipherSuites, CIPHER_SUITES_BY_NAME)
    }
        ?: socketEnabledCipherSuites

/**
 * Orders cipher suite names without their "TLS_" or "SSL_" prefix, so both spellings of a suite
 * compare equal.
 */
private val CIPHER_SUITES_BY_NAME = Comparator<String> { a, b -> a.drop(4).compareTo(b.drop(4)) }
