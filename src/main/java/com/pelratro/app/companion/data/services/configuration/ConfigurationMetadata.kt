/*
 * Turns the metadata JSON map into a timestamp, a commit hash and a map from country code to file
 * hash, and throws when the timestamp or commit is missing or malformed.
 */
package com.pelratro.app.companion.data.services.configuration

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ConfigurationMetadata(jsonMap: Map<String, String>) {

    companion object {
        val REGEX_COUNTRY = Regex("[A-Z][A-Z]")
        val REGEX_COMMIT_HASH = Regex("[a-fA-F0-9]{40}")
        val REGEX_FILE_HASH = Regex("[a-fA-F0-9]{32}")
    }

    //should always be the same format
    val timestamp: Date
    val commit: String
    val configFileHashMap: Map<String, String>

    init {
        val timestampString = jsonMap["timestamp"] ?: throw Exception("timestamp missing")
        // The Z pattern expects a numeric offset such as +0000, and text that does not fit makes
        // parse throw.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT)
        this.timestamp = dateFormat.parse(timestampString) ?: throw Exception("timestamp parsing failed")

        val commitString = jsonMap["commit"] ?: throw Exception("commit missing")
        this.commit = commitString
        if (!REGEX_COMMIT_HASH.matches(this.commit)) throw Exception("commit matching failed")

        // An entry such as "DE" with 32 hex characters is kept, while "timestamp", "commit",
        // lowercase keys and malformed hashes are dropped without an error.
        this.configFileHashMap = jsonMap.filterKeys { REGEX_COUNTRY.matches(it) }
            .filterValues { REGEX_FILE_HASH.matches(it) }
    }

}
