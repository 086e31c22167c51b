/*
 * Table of purchasable bundles, each belonging to one article through articleShopVariantId;
 * deleting or rekeying the article cascades to its bundles, and on from here to allergies.
 * bundleId is the key that every bundle relation in RoomBundle matches against.
 */
package com.pelratro.app.companion.database.model.webshop

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(
    tableName = "bundle",
    foreignKeys = [
        ForeignKey(
            entity = RoomArticleEntity::class,
            parentColumns = arrayOf("shopVariantId"),
            childColumns = arrayOf("articleShopVariantId"),
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
open class RoomBundleEntity(
    @PrimaryKey
    val bundleId: String = UUID.randomUUID().toString(),
    val articleShopVariantId: String,
    var availabilityRealm: String?,
    var brand: String?,
    var bundleDescriptor: String?,
    var bundleSize: String?,
    var buyable: Boolean?,
    var description: String?,
    var displayId: String?,
    var longDescription: String?,
    var shopBundleId: String?,
    var shopUrl: String?,
    var weightArticle: Boolean?,
)
