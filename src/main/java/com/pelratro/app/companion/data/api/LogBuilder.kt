package com.pelratro.app.companion.data.api

/**
 * Keeps two buffers. append writes to both, and the other methods write to one only.
 */
internal class LogBuilder {

    private val mainBuilder = StringBuilder()
    private val detailsBuilder = StringBuilder()

    /**
     * A null any is rendered as the text "null".
     */
    private fun prefixTab(any: Any?, tab: Boolean): String {
        return (if (tab) "\t" else "").plus(any)
    }

    fun append(any: Any?, tab: Boolean = true) {
        this.appendMain(any, tab)
        this.appendDetails(any, tab)
    }

    fun appendDetails(any: Any?, tab: Boolean = true) {
        detailsBuilder.append(prefixTab(any, tab))
            .append('\n')
    }

    fun appendMain(any: Any?, tab: Boolean = true) {
        mainBuilder.append(prefixTab(any, tab))
            .append('\n')
    }

    /**
     * Prepends without a trailing newline, unlike the append methods, so the caller must supply
     * its own line break.
     */
    fun insertDetails(any: Any?, tab: Boolean = true) {
        detailsBuilder.insert(0, prefixTab(any, tab))
    }

    fun toDetailsString(): String = detailsBuilder.toString()

    override fun toString(): String = mainBuilder.toString()
}
