package com.pelratro.app.companion.data.api

/**
 * Holds headers such as API keys.
 */
object ApiHeaders {
    /**
     * Compile-time constant, inlined at each use site, so callers must be recompiled after a
     * change.
     */
    object Publitas {
        const val key = "YOUR_PUBLITAS_API_KEY"
    }
}
