/*
 * Bundles a URL, token string, home feature and tracking target. toString labels the output
 * LocalFeatureGermany rather than the class name, so logs show that prefix.
 */
package app.models.local

import com.pelratro.app.companion.data.storages.models.HomeFeature

data class LocalFeature(
    val url: String,
    val tokenString: String,
    val homeFeature: HomeFeature,
    val trackingTarget: String
) {
    override fun toString(): String {
        return "LocalFeatureGermany(" +
                "url=$url, " +
                "tokenString=$tokenString, " +
                "homeFeature=$homeFeature, " +
                "trackingTarget=$trackingTarget" +
                ")"
    }

}
