/*
 * Holds an MPay link's URL, token and tracking parameter, and toString labels it MPay.
 */
package app.customer

data class MPayLink(
    val url: String,
    val tokenString: String,
    val trackingParameter: String
) {
    override fun toString(): String =
        "MPay(url=$url, tokenString=$tokenString, trackingParameter=$trackingParameter)"
}
