/*
 * Localized title and body of an introduction; either may be null.
 */
package veldevo

data class VeldeVoMessage(
    val title: String?,
    val content: String?
)
