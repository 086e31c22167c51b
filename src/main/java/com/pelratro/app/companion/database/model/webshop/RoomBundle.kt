/*
 * Query result that assembles one bundle with everything attached to it. Room loads the inherited
 * bundle columns, then for each relation queries the named child table for rows whose column
 * matches this bundle's bundleId; price is the exception, matched through the price table's
 * parentId column. Where the field type differs from the entity, as with allergies,
 * nutritionalInformation and fulfillment, the entity argument names the table to query while the
 * field type lets Room resolve further nested relations.
 */
package com.pelratro.app.companion.database.model.webshop

import androidx.room.Relation
import java.util.UUID

/**
 * Single-object relations such as price, weightPerPiece, netContentWeight and allergies stay null
 * when no child row matches, while the list relations come back empty in that case.
 */
class RoomBundle(
    bundleId: String = UUID.randomUUID().toString(),
    articleShopVariantId: String,
    availabilityRealm: String?,
    brand: String?,
    bundleDescriptor: String?,
    bundleSize: String?,
    buyable: Boolean?,
    description: String?,
    displayId: String?,
    longDescription: String?,
    shopBundleId: String?,
    shopUrl: String?,
    weightArticle: Boolean?,
    @Relation(
        parentColumn = "bundleId",
        entityColumn = "parentId",
        entity = RoomPriceEntity::class,
    )
    var price: RoomPrice?,
    @Relation(
        parentColumn = "bundleId",
        entityColumn = "bundleId",
        entity = RoomWeightPerPieceEntity::class,
    )
    var weightPerPiece: RoomWeightPerPieceEntity?,
    @Relation(
        parentColumn = "bundleId",
        entityColumn = "bundleId",
        entity = RoomNetContentWeightEntity::class,
    )
    var netContentWeight: RoomNetContentWeightEntity?,
    @Relation(
        parentColumn = "bundleId",
        entityColumn = "bundleId",
        entity = RoomAllergiesEntity::class
    )
    var allergies: RoomAllergies?,
    @Relation(
        parentColumn = "bundleId",
        entityColumn = "bundleId",
        entity = RoomImageEntity::class
    )
    var images: List<RoomImageEntity>?,
    @Relation(
        parentColumn = "bundleId",
        entityColumn = "bundleId",
        entity = RoomInfoEntity::class
    )
    var info: List<RoomInfoEntity>?,
    @Relation(
        parentColumn = "bundleId",
        entityColumn = "bundleId",
        entity = RoomNutritionalInformationEntity::class
    )
    var nutritionalInformation: List<RoomNutritionalInformation>?,
    @Relation(
        parentColumn = "bundleId",
        entityColumn = "bundleId",
        entity = RoomReferencedBundleIdEntity::class
    )
    var referencedBundleIds: List<RoomReferencedBundleIdEntity>?,
    @Relation(
        parentColumn = "bundleId",
        entityColumn = "bundleId",
        entity = RoomFulfillmentEntity::class
    )
    var fulfillment: List<RoomFulfillment>?,
) : RoomBundleEntity(
    bundleId = bundleId,
    articleShopVariantId = articleShopVariantId,
    availabilityRealm = availabilityRealm,
    brand = brand,
    bundleDescriptor = bundleDescriptor,
    bundleSize = bundleSize,
    buyable = buyable,
    description = description,
    displayId = displayId,
    longDescription = longDescription,
    shopBundleId = shopBundleId,
    shopUrl = shopUrl,
    weightArticle = weightArticle
)
