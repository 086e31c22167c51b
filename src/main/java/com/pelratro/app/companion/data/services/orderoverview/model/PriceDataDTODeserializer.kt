/*
 * Gson deserializer that builds PriceDataDTO field by field, so one bad price becomes null instead
 * of failing the whole parse. Each of the four fields is read as a double. A missing key, a JSON
 * null or a non-numeric value throws, is logged under that field's name and yields null. NaN
 * yields null without a log.
 */
package com.pelratro.app.companion.data.services.orderoverview.model

import app.logging2.logErrorByName
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class PriceDataDTODeserializer: JsonDeserializer<PriceDataDTO> {
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): PriceDataDTO {
        // A null element ends in IllegalArgumentException; a non-object element makes asJsonObject
        // throw before the block runs.
        return json?.asJsonObject?.let {

            val articleNet = try {
                // Example: "articleNet": "NaN" parses to NaN and becomes null, while "articleNet":
                // "abc" throws NumberFormatException and is logged.
                it.get("articleNet").asDouble.let { if (it.isNaN()) null else it }
            } catch (ex: Exception) {
                ex.logErrorByName("PriceDataDTODeserializer", "articleNet has corrupted value")
                null
            }

            val articleGross = try {
                it.get("articleGross").asDouble.let { if (it.isNaN()) null else it }
            } catch (ex: Exception) {
                ex.logErrorByName("PriceDataDTODeserializer", "articleGross has corrupted value")
                null
            }

            val singleNet = try {
                it.get("singleNet").asDouble.let { if (it.isNaN()) null else it }
            } catch (ex: Exception) {
                ex.logErrorByName("PriceDataDTODeserializer", "singleNet has corrupted value")
                null
            }

            val singleGross = try {
                it.get("singleGross").asDouble.let { if (it.isNaN()) null else it }
            } catch (ex: Exception) {
                ex.logErrorByName("PriceDataDTODeserializer", "singleGross has corrupted value")
                null
            }

            PriceDataDTO(articleNet, articleGross, singleNet, singleGross)
        } ?: throw IllegalArgumentException()
    }
}
