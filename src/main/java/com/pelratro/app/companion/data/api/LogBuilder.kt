/*
 * Accumulates two parallel text logs, a main one and a details one, as newline-terminated lines,
 * each optionally prefixed with a tab. append writes the line to both logs, while insertDetails
 * prepends to the details log only.
 */
package com.pelratro.app.companion.data.api

internal class LogBuilder {

    private val mainBuilder = StringBuilder()
    private val detailsBuilder = StringBuilder()

    /**
     * A null line is rendered as the text "null".
     */
    private fun prefixTab(line: Any?, tab: Boolean): String {
        return (if (tab) "\t" else "").plus(line)
    }

    fun append(line: Any?, tab: Boolean = true) {
        this.appendMain(line, tab)
        this.appendDetails(line, tab)
    }

    fun appendDetails(line: Any?, tab: Boolean = true) {
        detailsBuilder.append(prefixTab(line, tab))
            .append('\n')
    }

    fun appendMain(line: Any?, tab: Boolean = true) {
        mainBuilder.append(prefixTab(line, tab))
            .append('\n')
    }

    /**
     * Inserts at position 0 with no trailing newline, so the text joins the current first details
     * line unless the caller supplies its own line break.
     */
    fun insertDetails(line: Any?, tab: Boolean = true) {
        detailsBuilder.insert(0, prefixTab(line, tab))
    }

    fun toDetailsString(): String = detailsBuilder.toString()

    override fun toString(): String = mainBuilder.toString()
}
