/*
 * Holds one catalogue record, either deserialized by Gson or rebuilt from a stored Room entity
 * through the secondary constructor. The two sequence values arrive untyped, so getters turn them
 * into Ints and fall back to Int.MAX_VALUE when a value is missing or not numeric.
 */
package com.pelratro.app.companion.data.services.catalogues.model

import com.pelratro.app.companion.database.model.catalogue.RoomCatalogueEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * isNew has no SerializedName. The Room constructor copies the stored flag rather than using the
 * true default.
 */
data class Catalogue(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String?,
        @SerializedName("previewUrl") val previewUrl: String?,
        @SerializedName("sequenceCurrent") val _sequenceCurrent: Any?,
        @SerializedName("sequenceSoon") val _sequenceSoon: Any?,
        @SerializedName("url") val url: String?,
        @SerializedName("validFrom") val validFrom: Date?,
        @SerializedName("validTo") val validTo: Date?,
        @SerializedName("visibleFrom") val visibleFrom: Date?,
        @SerializedName("visibleTo") val visibleTo: Date?,
        @SerializedName("groupSlug") val groupSlug: String?,
        @SerializedName("slug") val slug: String?,
        var isNew: Boolean = true,
) : Serializable {

    // Falls back to Int.MAX_VALUE when the raw value is not a number.
    val sequenceCurrent: Int
        get() = (_sequenceCurrent as? Number)?.toInt() ?: Int.MAX_VALUE

    /**
     * Uses the same fallback as sequenceCurrent: a Gson-parsed 3.0 gives 3, while null or a string
     * gives Int.MAX_VALUE.
     */
    val sequenceSoon: Int
        get() = (_sequenceSoon as? Number)?.toInt() ?: Int.MAX_VALUE

    /**
     * Passes the entity's fields in primary-constructor order, keeping the sequence values raw so
     * the getters convert them.
     */
    constructor(roomCatalogue: RoomCatalogueEntity): this (
        roomCatalogue.id,
        roomCatalogue.name,
        roomCatalogue.previewUrl,
        roomCatalogue.sequenceCurrent,
        roomCatalogue.sequenceSoon,
        roomCatalogue.url,
        roomCatalogue.validFrom,
        roomCatalogue.validTo,
        roomCatalogue.visibleFrom,
        roomCatalogue.visibleTo,
        roomCatalogue.groupSlug,
        roomCatalogue.slug,
        roomCatalogue.isNew,
    )
}
