/*
 * Converts field types that SQLite cannot hold into storable columns and back: dates and
 * timestamps to epoch milliseconds, tracking states to raw integers, features to their keys, and
 * lists, maps and search categories to JSON text via Gson. Room calls one method of each pair on
 * write and its opposite on read, so each pair must round-trip.
 */
package com.pelratro.app.companion.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.core.Timestamp
import com.pelratro.app.companion.database.model.tracking.RoomTrackingState
import com.pelratro.app.companion.database.model.webshop.RoomWebShopSearchCategoryEntity
import java.util.Date

/**
 * Place for our type converters.
 */
class DatabaseTypeConverters {

    @TypeConverter
    fun longToDate(value: Long?): Date? = value?.let { timestamp -> Date(timestamp) }

    @TypeConverter
    fun dateToLong(date: Date?): Long? = date?.time

    @TypeConverter
    fun trackingStateToInt(trackingState: RoomTrackingState): Int = trackingState.rawValue

    /**
     * Throws if no tracking state, or more than one, has the stored raw value, so raw values must
     * stay unique and unchanged once rows hold them.
     */
    @TypeConverter
    fun intToTrackingState(value: Int): RoomTrackingState =
        RoomTrackingState.entries.single { trackingState ->
            trackingState.rawValue == value
        }

    @TypeConverter
    fun featureToKey(feature: Feature?): String? = feature?.key

    /**
     * A null key, or one that no Feature entry has, reads back as null rather than failing.
     */
    @TypeConverter
    fun keyToFeature(value: String?): Feature? =
        Feature.entries.firstOrNull { feature ->
            feature.key == value
        }

    @TypeConverter
    fun mapToJson(map: Map<*, *>?): String? {
        if (map == null) return null

        return Gson().toJson(map)
    }

    @TypeConverter
    fun jsonToNestedStringListMap(json: String?): Map<String, List<String>>? {
        // Empty text is treated like null and reads back as a null map.
        if (json.isNullOrEmpty()) return null
        val type = object : TypeToken<Map<String, List<String>>>() {}.type
        return Gson().fromJson(json, type)
    }

    @TypeConverter
    fun listToJson(data: List<*>?) : String {

        // Null and empty lists both become empty text, which jsonToStringList reads back as an
        // empty list, so a null list does not survive the round trip.
        if(data.isNullOrEmpty())
            return ""

        return Gson().toJson(data)
    }

    fun listToJsonString(list: List<*>?): String {
        return if (!list.isNullOrEmpty()) Gson().toJson(list) else ""
    }

    @TypeConverter
    fun jsonToStringList(value: String?): List<String> {
        if (value.isNullOrEmpty()) {
            return emptyList()
        }

        val listType = StringListTypeToken().type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun timestampToLong(timestamp: Timestamp): Long = timestamp.millis

    @TypeConverter
    fun longToTimestamp(millis: Long): Timestamp = Timestamp(millis)

    @TypeConverter
    fun searchCategoryToJson(category: RoomWebShopSearchCategoryEntity?): String? {
        if (category == null) return null
        return Gson().toJson(category)
    }

    @TypeConverter
    fun jsonToSearchCategory(value: String?): RoomWebShopSearchCategoryEntity? {
        if (value.isNullOrEmpty()) return null
        val categoryType = SearchCategoryTypeToken().type
        return Gson().fromJson(value, categoryType)
    }
}
