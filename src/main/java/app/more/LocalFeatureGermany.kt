/*
 * Holds the url, token, shortcut and tracking target for one feature entry.
 */
package app.more

data class LocalFeatureGermany(
	val url: String,
	val tokenString: String,
	val shortcut: Shortcut,
	val trackingTarget: String,
)
