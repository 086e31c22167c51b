/*
 * Turns a product JSON object into a sealed Product by reading its description. A description
 * without the pair separator or markers becomes InfoText. Otherwise the description is split on
 * "||" into key|value pairs. A pair whose value is "!PDP!" yields an Article, and one whose value
 * is "!PRODUCTLINK!!" yields a ProductLink built from the object's photos and webshopUrl.
 */
package com.pelratro.app.companion.data.services.catalogues.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class ProductDeserializer : JsonDeserializer<Product> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Product {
        // A missing description, id, hotspotId or title key makes get return null, so the
        // following calls throw.
        json?.asJsonObject?.let { jsonObject ->
            val description = jsonObject.get("description").asString
            val id = jsonObject.get("id").asLong
            val hotspotId = jsonObject.get("hotspotId").asLong
            val title = jsonObject.get("title").asString.clearTitle()
            // Example: "Soft<br> cotton\n" is cleaned to "Soft\ncotton".
            if (description.isDescriptionPlainText()) {
                return Product.InfoText(
                    id = id,
                    hotspotId = hotspotId,
                    title = title,
                    description = description.clearDescription()
                )
            }

            // Example: "type|!PDP!||shopVariantId|12||shopBundleId|7" maps type to !PDP!,
            // shopVariantId to 12 and shopBundleId to 7.
            val descriptionMap = description.split("||")
                .takeUnless { it.isNullOrEmpty() }
                ?.parseDescription()
            if (descriptionMap == null) {
                return Product.InfoText(
                    id = id,
                    hotspotId = hotspotId,
                    title = title,
                    description = description.clearDescription()
                )
            } else if (descriptionMap.containsValue("!PDP!")) {
                // Both keys must be present in the description, or !! throws a
                // NullPointerException.
                return Product.Article(
                    id = id,
                    hotspotId = hotspotId,
                    title = title,
                    shopVariantId = descriptionMap["shopVariantId"]!!,
                    shopBundleId = descriptionMap["shopBundleId"]!!
                )
            } else if (descriptionMap.containsValue("!PRODUCTLINK!!")) {
                return Product.ProductLink(
                    id = id,
                    hotspotId = hotspotId,
                    title = title,
                    photos = jsonObject.getAsJsonArray("photos").map { (it as JsonObject).get("photoUrl").asString },
                    webshopUrl = jsonObject.get("webshopUrl").asString
                )
            }
        }
        // Reached when json is null, or when the description has markers but no pair value equals
        // either marker exactly.
        throw IllegalStateException()
    }

    /**
     * Newlines become spaces, then each "<br>" starts a new line, and blank segments are dropped.
     */
    private fun String.clearDescription(): String =
        replace("\n", " ").split("<br>").map { it.trim() }.filter { it.isNotEmpty() }
            .joinToString(separator = "\n")

    /**
     * Unlike descriptions, newlines in titles are removed rather than turned into spaces.
     */
    private fun String.clearTitle(): String =
        replace("\n", "").trim()

    private fun String.isDescriptionPlainText(): Boolean {
        return !contains("||") && !contains("!PDP!") && !contains("!PRODUCTLINK!!")
    }

    // Each entry has the form key|value
    private fun List<String>.parseDescription(): Map<String, String> {
        return map {
            it.split("|")
        }.associate {
            // An entry without "|" throws IndexOutOfBoundsException. Text after a second "|" is
            // dropped. For duplicate keys, associate keeps the last value.
            it.first() to it[1]
        }
    }
}
