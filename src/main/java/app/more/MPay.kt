/*
 * Groups a url, a token string and a tracking parameter value.
 */
package app.more

data class MPay(
	val url: String,
	val tokenString: String,
	val trackingParameter: String
)
