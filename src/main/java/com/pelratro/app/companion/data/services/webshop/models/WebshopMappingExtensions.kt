/*
 * Converts webshop response models into the app's webshop domain models, one extension function
 * per response type. toWebshopArticle is the entry point: it maps bundles through
 * toCompanionBundle, which maps prices, referenced bundle ids, allergies, weights and
 * fulfillments, and prices in turn map their promotions and labels. Nested lists are copied with
 * null entries dropped, while a null list or a null nested object stays null.
 */
package com.pelratro.app.companion.data.services.webshop.models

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

/**
 * The feature field comes from the feature key, not from the response. The remaining arguments are
 * positional and must keep the WebshopArticle constructor order.
 */
fun WebshopArticleResponse.toWebshopArticle(feature: Feature) : WebshopArticle {
    return WebshopArticle(
        feature = feature.key,
        availability,
        bundles?.filterNotNull()?.map { it.toCompanionBundle() },
        categoryIds,
        imageUrl,
        name,
        shopVariantId
    )
}

/**
 * Arguments are positional, so their order must match the Price constructor parameters; the same
 * holds for the other mappers here.
 */
fun PriceResponse.toPrice() : Price {
    return Price(
        articleGross,
        articleNet,
        articleVatAmount,
        strikeThroughNet,
        strikeThroughGross,
        appliedAdjustments,
        depositGross,
        depositNet,
        currency,
        shelfPrice,
        promotion?.toPromotion()
    )
}

/**
 * Images and info entries are rebuilt inline from their response fields rather than through
 * separate mapper functions.
 */
fun CompanionBundleResponse.toCompanionBundle() : CompanionBundle {
    return CompanionBundle(
        availability,
        brand,
        bundleDescriptor,
        bundleSize,
        buyable,
        description,
        displayId,
        images?.filterNotNull()?.map { Image(it.large, it.small) },
        info?.filterNotNull()?.map { Info(it.key, it.label, it.value) },
        longDescription,
        nutritionalInformation?.filterNotNull()?.map {
            // perServing and gda are also turned into Per100g objects, each keeping its own unit
            // and value.
            NutritionalInformation(
                it.label,
                it.per100g?.let { per100g -> Per100g(per100g.unit, per100g.value) },
                it.perServing?.let { perServing -> Per100g(perServing.unit, perServing.value) },
                it.gda?.let { gda -> Per100g(gda.unit, gda.value) },
            )
        },
        price?.toPrice(),
        referencedBundleIds?.filterNotNull()?.map { it.toReferenceBundle() },
        shopBundleId, shopUrl,
        allergies?.toCompanionAllergies(),
        weightArticle,
        weightPerPiece?.toValueUnit(),
        netContentWeight?.toValueUnit(),
        fulfillment?.filterNotNull()?.map { it.toFulfillment() },
    )
}

fun ValueUnitResponse.toValueUnit() : ValueUnit {
    return ValueUnit(value, unit)
}

/**
 * mgbId and subsysId are carried over unchanged; the referenced bundle is not looked up here.
 */
fun ReferencedBundleIdResponse.toReferenceBundle() : ReferencedBundleId {
    return ReferencedBundleId(mgbId, subsysId)
}

fun PromotionResponse.toPromotion() : Promotion {
    return Promotion(
        applied,
        labels?.filterNotNull()?.map { it.toLabel() },
        startDate,
        endDate
    )
}

fun LabelResponse.toLabel() : Label {
    return Label(text, key)
}

/**
 * Fulfillment prices reuse toPrice, so a fulfillment price carries its promotion and labels the
 * same way an article price does.
 */
fun FulfillmentResponse.toFulfillment() : Fulfillment {
    return Fulfillment(
        fulfillmentType,
        deliveryMode,
        deliveryDate,
        price?.toPrice(),
        availability,
        dnrLevels?.filterNotNull()?.map { it.toDnrLevel() }
    )
}

/**
 * The four fields are copied into DnrLevel in constructor order with no conversion.
 */
fun DnrLevelResponse.toDnrLevel() : DnrLevel {
    return DnrLevel(threshold, singleGross, singleNet, relativeDiscount)
}

/**
 * Unlike the other list mappers, the allergies list is mapped without filterNotNull.
 */
fun AllergiesResponse.toCompanionAllergies() : Allergies {
    return Allergies(
        key, label,
        allergies?.map {
            AllergyMeta(it.label, it.metaInfo)
        }
    )
}
