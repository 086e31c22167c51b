package com.pelratro.app.companion.data.services.orderoverview.model

import logging.logErrorByName
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Each price is read on its own, so one bad field leaves the other three intact.
 */
class PriceDataDTODeserializer: JsonDeserializer<PriceDataDTO> {
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): PriceDataDTO {
        // A null json falls through to the IllegalArgumentException below.
        return json?.asJsonObject?.let {

            val articleNet = try {
                // NaN is turned into null, the same result as a failed read, so callers see one
                // kind of "no price".
                it.o("articleNet").a().let { if (it.isNaN()) null else it }
            } catch (ex: Exception) {
                // The read error is logged and swallowed, and the field becomes null.
                logErrorByName(ex, "PriceDataDTODeserializer", "articleNet has corrupted value")
                null
            }

            val articleGross = try {
                it.o("articleGross").a().let { if (it.isNaN()) null else it }
            } catch (ex: Exception) {
                logErrorByName(ex, "PriceDataDTODeserializer", "articleGross has corrupted value")
                null
            }

            val singleNet = try {
                it.o("singleNet").a().let { if (it.isNaN()) null else it }
            } catch (ex: Exception) {
                logErrorByName(ex, "PriceDataDTODeserializer", "singleNet has corrupted value")
                null
            }

            val singleGross = try {
                it.o("singleGross").a().let { if (it.isNaN()) null else it }
            } catch (ex: Exception) {
                logErrorByName(ex, "PriceDataDTODeserializer", "singleGross has corrupted value")
                null
            }

            PriceDataDTO(articleNet, articleGross, singleNet, singleGross)
        } ?: throw IllegalArgumentException()
    }
}
