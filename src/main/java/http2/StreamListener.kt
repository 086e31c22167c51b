/*
 * Callbacks for HTTP/2 stream events: incoming request and response headers, stream resets and
 * data payloads, each tagged with its stream id. The companion exposes a shared no-op listener
 * that returns true from every Boolean callback and ignores resets.
 */
package http2

import okhttp3.internal.http2.ErrorCode
import okio.BufferedSource

interface StreamListener {

    fun onRequestHeaders(streamId: Int, requestHeaders: List<*>): Boolean

    fun onResponseHeaders(streamId: Int, responseHeaders: List<*>, inFinished: Boolean): Boolean

    fun onRstStream(streamId: Int, errorCode: ErrorCode)

    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean): Boolean

    companion object {
        /** A [StreamListener] that accepts everything and skips incoming data. */
        @JvmField
        val defaultListener: StreamListener = NoOpListener()

        private class NoOpListener : StreamListener {
            override fun onRequestHeaders(streamId: Int, requestHeaders: List<*>): Boolean {
                return true
            }

            override fun onResponseHeaders(
                streamId: Int,
                responseHeaders: List<*>,
                inFinished: Boolean,
            ): Boolean {
                return true
            }

            override fun onRstStream(streamId: Int, errorCode: ErrorCode) {
            }

            override fun onData(
                streamId: Int,
                source: BufferedSource,
                byteCount: Int,
                inFinished: Boolean,
            ): Boolean {
                // Discards exactly byteCount bytes from source, so the payload is consumed rather
                // than left unread.
                source.skip(byteCount.toLong())
                return true
            }
        }
    }
}
