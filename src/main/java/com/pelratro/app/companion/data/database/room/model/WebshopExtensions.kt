/*
 * Converts webshop article data between the domain models and the Room entities, in both
 * directions. Writing starts at RoomArticle(WebshopArticle), which builds each RoomBundle, and
 * every bundle fans out into child entities. Each child receives its parent's id as a foreign key.
 * Bundles, prices, promotions, allergies, nutritional entries and fulfillments get fresh random
 * UUIDs, so converting the same article twice yields different ids. Reading starts at
 * RoomArticle.toWebshopArticle and walks the same tree through the to* helpers. It drops null list
 * entries and every database id, so ids never survive a round trip.
 */
package com.pelratro.app.companion.data.database.room.model

import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.webshop.Allergies
import com.pelratro.app.companion.data.models.webshop.AllergyMeta
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.DnrLevel
import com.pelratro.app.companion.data.models.webshop.Fulfillment
import com.pelratro.app.companion.data.models.webshop.Image
import com.pelratro.app.companion.data.models.webshop.Info
import com.pelratro.app.companion.data.models.webshop.Label
import com.pelratro.app.companion.data.models.webshop.NutritionalInformation
import com.pelratro.app.companion.data.models.webshop.Per100g
import com.pelratro.app.companion.data.models.webshop.Price
import com.pelratro.app.companion.data.models.webshop.Promotion
import com.pelratro.app.companion.data.models.webshop.ReferencedBundleId
import com.pelratro.app.companion.data.models.webshop.ValueUnit
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.database.model.webshop.RoomAllergies
import com.pelratro.app.companion.database.model.webshop.RoomAllergyMetaInfoEntity
import com.pelratro.app.companion.database.model.webshop.RoomArticle
import com.pelratro.app.companion.database.model.webshop.RoomBundle
import com.pelratro.app.companion.database.model.webshop.RoomDnrLevelEntity
import com.pelratro.app.companion.database.model.webshop.RoomFulfillment
import com.pelratro.app.companion.database.model.webshop.RoomGdaEntity
import com.pelratro.app.companion.database.model.webshop.RoomImageEntity
import com.pelratro.app.companion.database.model.webshop.RoomInfoEntity
import com.pelratro.app.companion.database.model.webshop.RoomLabelEntity
import com.pelratro.app.companion.database.model.webshop.RoomNetContentWeightEntity
import com.pelratro.app.companion.database.model.webshop.RoomNutritionalInformation
import com.pelratro.app.companion.database.model.webshop.RoomPer100gEntity
import com.pelratro.app.companion.database.model.webshop.RoomPerServingEntity
import com.pelratro.app.companion.database.model.webshop.RoomPrice
import com.pelratro.app.companion.database.model.webshop.RoomPromotion
import com.pelratro.app.companion.database.model.webshop.RoomReferencedBundleIdEntity
import com.pelratro.app.companion.database.model.webshop.RoomWeightPerPieceEntity
import java.util.UUID

// CompanionBundle from RoomBundle

fun RoomBundle.toCompanionBundle(): CompanionBundle {
    // Null collections stay null rather than becoming empty, and null entries inside them are
    // filtered out. The bundle's own id and its article key are not part of CompanionBundle, and
    // the availabilityRealm column maps back to availability.
    return CompanionBundle(
        availability = this.availabilityRealm,
        brand = this.brand,
        bundleDescriptor = this.bundleDescriptor,
        bundleSize = this.bundleSize,
        buyable = this.buyable,
        description = this.description,
        displayId = this.displayId,
        allergies = this.allergies?.toCompanionAllergies(),
        images = this.images?.filterNotNull()?.map { it.toImage() },
        info = this.info?.filterNotNull()?.map { it.toInfo() },
        longDescription = this.longDescription,
        nutritionalInformation = this.nutritionalInformation?.filterNotNull()?.map { it.toNutritionInformation() },
        price = this.price?.toPrice(),
        referencedBundleIds = this.referencedBundleIds?.filterNotNull()?.map { it.toReferenceBundle() },
        shopBundleId = this.shopBundleId,
        shopUrl = this.shopUrl,
        weightArticle = this.weightArticle,
        weightPerPiece = this.weightPerPiece?.toValueUnit(),
        netContentWeight = this.netContentWeight?.toValueUnit(),
        fulfillment = this.fulfillment?.filterNotNull()?.map { it.toFulfillment() }
    )
}

// Per100g from RoomPer100gEntity

fun RoomPer100gEntity.toPer100g(): Per100g {
    // Only unit and value are carried over, and the nutritionalInfoId foreign key is dropped.
    return Per100g(
        unit = this.unit,
        value = this.value
    )
}

// ValueUnit from RoomWeightPerPieceEntity

fun RoomWeightPerPieceEntity.toValueUnit(): ValueUnit {
    // The bundleId foreign key is dropped, so weight-per-piece and net-content weight both become
    // the same plain ValueUnit shape.
    return ValueUnit(
        unit = this.unit,
        value = this.value
    )
}

// ValueUnit from RoomNetContentWeightEntity

fun RoomNetContentWeightEntity.toValueUnit(): ValueUnit {
    // This mirrors the weight-per-piece conversion, and the bundleId is again dropped.
    return ValueUnit(
        unit = this.unit,
        value = this.value
    )
}

// Per100g from RoomPerServingEntity

fun RoomPerServingEntity.toPer100g(): Per100g {
    // Per-serving values reuse the Per100g type, so here that type holds a per-serving amount, not
    // a per-100g one.
    return Per100g(
        unit = this.unit,
        value = this.value
    )
}

// Per100g from RoomGdaEntity

fun RoomGdaEntity.toPer100g(): Per100g {
    // GDA values are likewise carried in a Per100g, and only unit and value are kept.
    return Per100g(
        unit = this.unit,
        value = this.value
    )
}

// CompanionAllergies from RoomAllergies

fun RoomAllergies.toCompanionAllergies(): Allergies {
    // A null allergyValues gives null allergies, and an empty list stays empty. Entries are not
    // null-filtered here, unlike the other list conversions. The allergiesId and bundleId columns
    // are dropped.
    return Allergies(
        key = this.key,
        label = this.label,
        allergies = this.allergyValues?.map { allergyValue ->
            AllergyMeta(
                label = allergyValue.label,
                metaInfo = allergyValue.metaInfo
            )
        }
    )
}

// RoomArticle from WebshopArticle

fun RoomArticle(webshopArticle: WebshopArticle): RoomArticle {
    // A missing shopVariantId is replaced by a random UUID for the primary key. Null categoryIds
    // become an empty list, so reading back yields an empty list rather than null. The feature
    // string is stored as the result of Feature.fromKey.
    return RoomArticle(
        shopVariantId = webshopArticle.shopVariantId ?: UUID.randomUUID().toString(),
        feature = webshopArticle.feature?.let { Feature.fromKey(it) },
        availability = webshopArticle.availability,
        imageUrl = webshopArticle.imageUrl,
        name = webshopArticle.name,
        categoryIds = webshopArticle.categoryIds?.toList() ?: emptyList(),
        bundles = webshopArticle.bundles?.mapNotNull { bundle ->
            // Bundles are only kept when the article itself carries a shop variant id
            val articleShopVariantId = webshopArticle.shopVariantId
            // The check reads the incoming article's shopVariantId, not the substituted UUID. For
            // example, an article with a null shopVariantId and three bundles is saved under a
            // random id with an empty bundle list. Null bundles, by contrast, stay null.
            if (bundle != null && articleShopVariantId != null) {
                // Each kept bundle gets a new random id, so saving the same article twice creates
                // distinct bundle rows. That id becomes the parent key for all of the bundle's
                // children.
                val bundleId = UUID.randomUUID().toString()
                // This builds the bundle and its whole child tree through the factory below.
                RoomBundle(articleShopVariantId, bundleId, bundle)
            } else {
                // mapNotNull discards this null, so dropped bundles leave no gap in the list.
                null
            }
        }
    )
}

// RoomBundle from CompanionBundle
fun RoomBundle(articleShopVariantId: String, id: String, bundle: CompanionBundle): RoomBundle {
    // The id passed in is the foreign key for every child. Price, allergies, each nutritional
    // entry and each fulfillment also get their own random ids, which their own children reference
    // in turn. Images, info, referenced ids and weights carry only the bundle id. Null lists stay
    // null, and null entries in them are skipped.
    return RoomBundle(
        articleShopVariantId = articleShopVariantId,
        bundleId = id,
        availabilityRealm = bundle.availability,
        brand = bundle.brand,
        bundleDescriptor = bundle.bundleDescriptor,
        bundleSize = bundle.bundleSize,
        buyable = bundle.buyable,
        description = bundle.description,
        displayId = bundle.displayId,
        longDescription = bundle.longDescription,
        shopBundleId = bundle.shopBundleId,
        shopUrl = bundle.shopUrl,
        weightArticle = bundle.weightArticle,
        price = bundle.price?.let { RoomPrice(id, UUID.randomUUID().toString(), it) },
        weightPerPiece = bundle.weightPerPiece?.let { RoomWeightPerPieceEntity(id, it) },
        netContentWeight = bundle.netContentWeight?.let { RoomNetContentWeightEntity(id, it) },
        allergies = bundle.allergies?.let { RoomAllergies(id, UUID.randomUUID().toString(), it) },
        images = bundle.images?.mapNotNull { it?.let { image -> RoomImageEntity(id, image) } },
        info = bundle.info?.mapNotNull { it?.let { info -> RoomInfoEntity(id, info) } },
        nutritionalInformation = bundle.nutritionalInformation?.mapNotNull { it?.let { nutritionalInformation -> RoomNutritionalInformation(
            id, UUID.randomUUID().toString(), nutritionalInformation) } },
        referencedBundleIds = bundle.referencedBundleIds?.mapNotNull { it?.let { referencedBundleId -> RoomReferencedBundleIdEntity(id, referencedBundleId) } },
        fulfillment = bundle.fulfillment?.mapNotNull { it?.let { fulfillment -> RoomFulfillment(id, UUID.randomUUID().toString(), fulfillment) } }
    )
}

// Price from RoomPrice
fun RoomPrice.toPrice(): Price {
    // The promotion is converted recursively, and the priceId and parentId columns are dropped.
    return Price(
        articleGross = this.articleGross,
        articleNet = this.articleNet,
        articleVatAmount = this.articleVatAmount,
        strikeThroughNet = this.strikeThroughNet,
        strikeThroughGross = this.strikeThroughGross,
        appliedAdjustments = this.appliedAdjustments,
        depositNet = this.depositNet,
        depositGross = this.depositGross,
        currency = this.currency,
        shelfPrice = this.shelfPrice,
        promotion = this.promotion?.toPromotion()
    )
}

// RoomPrice from Price
fun RoomPrice(parentId: String, id: String, price: Price): RoomPrice {
    // parentId is a bundle id or a fulfillment id, depending on which factory calls this. The
    // promotion receives this price's id as its priceId. Note that RoomPromotion takes (promotion,
    // priceId, id), an argument order that differs from the other factories in this file.
    return RoomPrice(
        priceId = id,
        parentId = parentId,
        articleGross = price.articleGross,
        articleNet = price.articleNet,
        articleVatAmount = price.articleVatAmount,
        strikeThroughNet = price.strikeThroughNet,
        strikeThroughGross = price.strikeThroughGross,
        appliedAdjustments = price.appliedAdjustments,
        depositNet = price.depositNet,
        depositGross = price.depositGross,
        currency = price.currency,
        shelfPrice = price.shelfPrice,
        promotion = price.promotion?.let { RoomPromotion(it, id, UUID.randomUUID().toString()) }
    )
}

// Promotion from RoomPromotion
fun RoomPromotion.toPromotion(): Promotion {
    // Null label entries are filtered out, and a null labels list stays null.
    return Promotion(
        applied = this.applied,
        labels = this.labels?.filterNotNull()?.map { it.toLabel() },
        startDate = this.startDate,
        endDate = this.endDate
    )
}

// RoomPromotion from Promotion
fun RoomPromotion(promotion: Promotion, priceId: String, id: String): RoomPromotion {
    // A null labels list is stored as an empty list, so reading it back gives an empty list, not
    // null. Each label is keyed by this promotion's id.
    return RoomPromotion(
        promotionId = id,
        priceId = priceId,
        applied = promotion.applied,
        startDate = promotion.startDate,
        endDate = promotion.endDate,
        labels = promotion.labels?.mapNotNull { it?.let { label -> RoomLabelEntity(id, label) } } ?: emptyList()
    )
}

// Label from RoomLabelEntity
fun RoomLabelEntity.toLabel(): Label {
    // The promotionId foreign key is dropped, leaving only text and key.
    return Label(
        text = this.text,
        key = this.key
    )
}

// RoomLabelEntity from Label
fun RoomLabelEntity(promotionId: String, label: Label): RoomLabelEntity {
    // The label has no id of its own, only the promotion it belongs to.
    return RoomLabelEntity(
        promotionId = promotionId,
        text = label.text,
        key = label.key
    )
}

// NutritionalInformation from RoomNutritionalInformation
fun RoomNutritionalInformation.toNutritionInformation(): NutritionalInformation {
    // Three distinct entity types collapse into Per100g through separate toPer100g overloads. An
    // absent entity stays null.
    return NutritionalInformation(
        label = this.label,
        per100g = this.per100g?.toPer100g(),
        perServing = this.perServing?.toPer100g(),
        gda = this.gda?.toPer100g()
    )
}

// RoomNutritionalInformation from NutritionalInformation
fun RoomNutritionalInformation(
    bundleId: String,
    id: String,
    nutritionalInformation: NutritionalInformation
): RoomNutritionalInformation {
    // The generated id serves as both this row's key and the nutritionalInfoId of its per-100g,
    // per-serving and GDA children.
    return RoomNutritionalInformation(
        nutritionalInfoId = id,
        bundleId = bundleId,
        label = nutritionalInformation.label,
        per100g = nutritionalInformation.per100g?.let { RoomPer100gEntity(id, it) },
        perServing = nutritionalInformation.perServing?.let { RoomPerServingEntity(id, it) },
        gda = nutritionalInformation.gda?.let { RoomGdaEntity(id, it) }
    )
}

// RoomPer100gEntity from Per100g
fun RoomPer100gEntity(nutritionalInfoId: String, per100g: Per100g): RoomPer100gEntity {
    // The row is keyed only by the nutritional entry it belongs to.
    return RoomPer100gEntity(
        nutritionalInfoId = nutritionalInfoId,
        unit = per100g.unit,
        value = per100g.value
    )
}

// RoomPerServingEntity from Per100g
fun RoomPerServingEntity(nutritionalInfoId: String, perServing: Per100g): RoomPerServingEntity {
    // The per-serving amount arrives in a Per100g and is stored in its own entity type.
    return RoomPerServingEntity(
        nutritionalInfoId = nutritionalInfoId,
        unit = perServing.unit,
        value = perServing.value
    )
}

// RoomGdaEntity from Per100g
fun RoomGdaEntity(nutritionalInfoId: String, gda: Per100g): RoomGdaEntity {
    // The GDA amount also arrives in a Per100g and is stored under the same nutritional entry id.
    return RoomGdaEntity(
        nutritionalInfoId = nutritionalInfoId,
        unit = gda.unit,
        value = gda.value
    )
}

// Image from RoomImageEntity
fun RoomImageEntity.toImage(): Image {
    // Only the large and small fields are kept, and the bundle link is dropped.
    return Image(
        large = this.large,
        small = this.small
    )
}

// RoomImageEntity from Image
fun RoomImageEntity(bundleId: String, image: Image): RoomImageEntity {
    // The image has no id of its own, only its bundle.
    return RoomImageEntity(
        bundleId = bundleId,
        large = image.large,
        small = image.small
    )
}

// Info from RoomInfoEntity
fun RoomInfoEntity.toInfo(): Info {
    // key, label and value are copied as stored, and the bundleId is dropped.
    return Info(
        key = this.key,
        label = this.label,
        value = this.value
    )
}

// RoomInfoEntity from Info
fun RoomInfoEntity(bundleId: String, info: Info): RoomInfoEntity {
    // toList copies value into a new List, and a null value stays null.
    return RoomInfoEntity(
        bundleId = bundleId,
        key = info.key,
        label = info.label,
        value = info.value?.toList()
    )
}

// RoomAllergies from Allergies
fun RoomAllergies(
    bundleId: String,
    allergiesId: String,
    allergy: Allergies
): RoomAllergies {
    // One allergiesId serves as the primary key of this row and as the foreign key of every
    // RoomAllergyMetaInfoEntity. A null allergies list stays null.
    return RoomAllergies(
        allergiesId = allergiesId,
        bundleId = bundleId,
        key = allergy.key,
        label = allergy.label,
        allergyValues = allergy.allergies?.map { allergyMeta ->
            RoomAllergyMetaInfoEntity(
                allergiesId = allergiesId,
                label = allergyMeta.label,
                metaInfo = allergyMeta.metaInfo
            )
        }
    )
}

// ReferencedBundleId from RoomReferencedBundleIdEntity
fun RoomReferencedBundleIdEntity.toReferenceBundle(): ReferencedBundleId {
    // Both ids are copied unchanged, and the owning bundleId is dropped.
    return ReferencedBundleId(
        mgbId = this.mgbId,
        subsysId = this.subsysId
    )
}

// RoomReferencedBundleIdEntity from ReferencedBundleId
fun RoomReferencedBundleIdEntity(bundleId: String, referencedBundleId: ReferencedBundleId): RoomReferencedBundleIdEntity {
    // The referenced ids are stored under the owning bundle's id.
    return RoomReferencedBundleIdEntity(
        bundleId = bundleId,
        mgbId = referencedBundleId.mgbId,
        subsysId = referencedBundleId.subsysId
    )
}

// RoomWeightPerPieceEntity from ValueUnit
fun RoomWeightPerPieceEntity(bundleId: String, valueUnit: ValueUnit): RoomWeightPerPieceEntity {
    // The value and unit pair is stored under its bundle.
    return RoomWeightPerPieceEntity(
        bundleId = bundleId,
        value = valueUnit.value,
        unit = valueUnit.unit
    )
}

// RoomNetContentWeightEntity from ValueUnit
fun RoomNetContentWeightEntity(bundleId: String, valueUnit: ValueUnit): RoomNetContentWeightEntity {
    // This matches the weight-per-piece factory, but targets the net-content entity.
    return RoomNetContentWeightEntity(
        bundleId = bundleId,
        value = valueUnit.value,
        unit = valueUnit.unit
    )
}

// RoomFulfillment from Fulfillment
fun RoomFulfillment(
    bundleId: String,
    id: String,
    fulfillment: Fulfillment
): RoomFulfillment {
    // The fulfillment id is the parentId of its price and the fulfillmentId of each DNR level,
    // while the price gets its own random id. fulfillmentType and availability go to the
    // Realm-suffixed columns.
    return RoomFulfillment(
        fulfillmentId = id,
        bundleId = bundleId,
        fulfillmentTypeRealm = fulfillment.fulfillmentType,
        deliveryMode = fulfillment.deliveryMode,
        deliveryDate = fulfillment.deliveryDate,
        price = fulfillment.price?.let { RoomPrice(id, UUID.randomUUID().toString(), it) },
        availabilityRealm = fulfillment.availability,
        dnrLevels = fulfillment.dnrLevels?.mapNotNull { it?.let { dnrLevel -> RoomDnrLevelEntity(id, dnrLevel) } }
    )
}

// Fulfillment from RoomFulfillment
fun RoomFulfillment.toFulfillment(): Fulfillment {
    // The price and DNR levels are rebuilt recursively, and null DNR entries are dropped.
    return Fulfillment(
        fulfillmentType = this.fulfillmentTypeRealm,
        deliveryMode = this.deliveryMode,
        deliveryDate = this.deliveryDate,
        availability = this.availabilityRealm,
        price = this.price?.toPrice(),
        dnrLevels = this.dnrLevels?.filterNotNull()?.map { it.toDnrLevel() }
    )
}

// RoomDnrLevelEntity from DnrLevel
fun RoomDnrLevelEntity(fulfillmentId: String, dnrLevel: DnrLevel): RoomDnrLevelEntity {
    // All four DNR fields are copied as is, keyed by the owning fulfillment.
    return RoomDnrLevelEntity(
        fulfillmentId = fulfillmentId,
        threshold = dnrLevel.threshold,
        singleGross = dnrLevel.singleGross,
        singleNet = dnrLevel.singleNet,
        relativeDiscount = dnrLevel.relativeDiscount
    )
}

// DnrLevel from RoomDnrLevelEntity
fun RoomDnrLevelEntity.toDnrLevel(): DnrLevel {
    // The fulfillmentId foreign key is dropped.
    return DnrLevel(
        threshold = this.threshold,
        singleGross = this.singleGross,
        singleNet = this.singleNet,
        relativeDiscount = this.relativeDiscount
    )
}

// WebshopArticle from RoomArticle
fun RoomArticle.toWebshopArticle(): WebshopArticle {
    // The feature is written back as its key, not as the raw string first given to
    // Feature.fromKey.
    return WebshopArticle(
        feature = this.feature?.key,
        availability = this.availability,
        bundles = this.bundles?.filterNotNull()?.map { it.toCompanionBundle() },
        categoryIds = this.categoryIds,
        imageUrl = this.imageUrl,
        name = this.name,
        shopVariantId = this.shopVariantId
    )
}
