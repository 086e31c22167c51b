/*
 * Declares an abstract Room database over the listed entity tables, at schema version 30 with
 * schema export enabled, on top of GeneralCompanionDatabase. Room generates the concrete
 * implementation, which is why the class is abstract and has no body. With export on, Room writes
 * a JSON description of each schema version to the directory set by the room.schemaLocation
 * option, and migrations can be checked against those files. Adding, removing or changing any
 * listed entity alters the schema, and opening an existing database whose stored version differs
 * needs a matching migration.
 */
package com.pelratro.app.companion.database

import androidx.room.Database
import androidx.room.TypeConverters
import com.pelratro.app.companion.database.model.businessAddress.RoomBusinessAddressEntity
import com.pelratro.app.companion.database.model.catalogue.RoomCatalogDetailsEntity
import com.pelratro.app.companion.database.model.catalogue.RoomCatalogueEntity
import com.pelratro.app.companion.database.model.catalogue.RoomCatalogueHotspotEntity
import com.pelratro.app.companion.database.model.catalogue.RoomCatalogueSpreadEntity
import com.pelratro.app.companion.database.model.catalogue.RoomCataloguesEntity
import com.pelratro.app.companion.database.model.catalogue.RoomRenmeBexProductEntity
import com.pelratro.app.companion.database.model.catalogue.RoomHotspotProductEntity
import com.pelratro.app.companion.database.model.catalogue.RoomImagesEntity
import com.pelratro.app.companion.database.model.categories.RoomArticleCategoryEntity
import com.pelratro.app.companion.database.model.categories.RoomCategoriesEntity
import com.pelratro.app.companion.database.model.cloudconfigmetadata.RoomCloudConfigurationMetadataEntity
import com.pelratro.app.companion.database.model.consent.RoomConsentEntity
import com.pelratro.app.companion.database.model.consent.RoomConsentMetadataEntity
import com.pelratro.app.companion.database.model.credit.RoomCreditEntity
import com.pelratro.app.companion.database.model.customer.RoomAllowListEntity
import com.pelratro.app.companion.database.model.customer.RoomCustomerCardEntity
import com.pelratro.app.companion.database.model.customer.RoomCustomerCardPhotoEntity
import com.pelratro.app.companion.database.model.customer.RoomCustomerEntity
import com.pelratro.app.companion.database.model.lordatix.LordaTixEntity
import com.pelratro.app.companion.database.model.depricationnotice.RoomDeprecationNoticeEntity
import com.pelratro.app.companion.database.model.veldevo.RoomVeldeVoEntity
import com.pelratro.app.companion.database.model.veldevo.RoomVeldeVoMessageEntity
import com.pelratro.app.companion.database.model.fsdlead.RoomFsdLeadEntity
import com.pelratro.app.companion.database.model.invoices.RoomInvoiceItemEntity
import com.pelratro.app.companion.database.model.invoices.RoomInvoicePdfFileNameEntity
import com.pelratro.app.companion.database.model.invoices.RoomMrInvoicesEntity
import com.pelratro.app.companion.database.model.kickback.RoomKickbackEntity
import com.pelratro.app.companion.database.model.kickback.RoomTargetEntity
import com.pelratro.app.companion.database.model.loyality.RoomLoyaltyEntity
import com.pelratro.app.companion.database.model.metadata.RoomCustomerMetaDataEntity
import com.pelratro.app.companion.database.model.mocking.RoomRequestMockEntity
import com.pelratro.app.companion.database.model.mshopblockstatus.RoomMShopBlockStatusEntity
import com.pelratro.app.companion.database.model.orderlist.RoomOrderListArticleEntity
import com.pelratro.app.companion.database.model.orderlist.RoomOrderListEntity
import com.pelratro.app.companion.database.model.orderoverview.RoomOverviewOrderMetadataEntity
import com.pelratro.app.companion.database.model.orderoverview.RoomOverviewOrdersPageEntity
import com.pelratro.app.companion.database.model.orderoverview.RoomOverviewProductEntity
import com.pelratro.app.companion.database.model.orderoverview.RoomOverviewSubOrderEntity
import com.pelratro.app.companion.database.model.preferredstores.RoomPreferredStoreEntity
import com.pelratro.app.companion.database.model.preferredstores.RoomPreferredStoresEntity
import com.pelratro.app.companion.database.model.dallabex.RoomDallaBexEntity
import com.pelratro.app.companion.database.model.productrecommendations.RoomPersonalListArticleEntity
import com.pelratro.app.companion.database.model.productrecommendations.RoomPersonalListEntity
import com.pelratro.app.companion.database.model.promotions.RoomRankedPromotionsArticleCacheEntity
import com.pelratro.app.companion.database.model.promotions.RoomRankedPromotionsEntity
import com.pelratro.app.companion.database.model.qualtrics.RoomQualtricsTriggersQueueEntity
import com.pelratro.app.companion.database.model.recommendation.ProductRecommendationEntity
import com.pelratro.app.companion.database.model.fendemex.RoomFendeMexArticleEntity
import com.pelratro.app.companion.database.model.fendemex.RoomFendeMexBasketEntity
import com.pelratro.app.companion.database.model.fendemex.RoomFendeMexSuperSmartSessionEntity
import com.pelratro.app.companion.database.model.scanerrorreport.RoomScanErrorReportEntity
import com.pelratro.app.companion.database.model.searchhint.RoomSearchHintEntity
import com.pelratro.app.companion.database.model.shoppinglist.RoomShoppingListItemEntity
import com.pelratro.app.companion.database.model.stores.RoomStoreDepartmentEntity
import com.pelratro.app.companion.database.model.stores.RoomStoreEntity
import com.pelratro.app.companion.database.model.stores.RoomStoreFuelPriceEntity
import com.pelratro.app.companion.database.model.stores.RoomStoreManagementEntity
import com.pelratro.app.companion.database.model.stores.RoomStoreMetaDataEntity
import com.pelratro.app.companion.database.model.suggestions.RoomSuggestionsArticleEntity
import com.pelratro.app.companion.database.model.suggestions.RoomSuggestionsEntity
import com.pelratro.app.companion.database.model.token.RoomTokenEntity
import com.pelratro.app.companion.database.model.tracking.assortment.RoomAssortmentTrackingEventEntity
import com.pelratro.app.companion.database.model.tracking.assortment.RoomAssortmentTrackingSessionEntity
import com.pelratro.app.companion.database.model.tracking.assortment.RoomAssortmentTrackingSessionStateEntity
import com.pelratro.app.companion.database.model.tracking.banners.RoomBannerTrackingSessionEntity
import com.pelratro.app.companion.database.model.tracking.banners.RoomBannerTrackingSessionStateEntity
import com.pelratro.app.companion.database.model.tracking.banners.RoomNativeBannerTrackingEventEntity
import com.pelratro.app.companion.database.model.tracking.banners.RoomWebBannerTrackingEventEntity
import com.pelratro.app.companion.database.model.tracking.card.RoomZenraLorEventEntity
import com.pelratro.app.companion.database.model.tracking.card.RoomZenraLorSessionEntity
import com.pelratro.app.companion.database.model.tracking.card.RoomZenraLorSessionStateEntity
import com.pelratro.app.companion.database.model.tracking.catalog.RoomBraviVanEventEntity
import com.pelratro.app.companion.database.model.tracking.catalog.RoomBraviVanSessionEntity
import com.pelratro.app.companion.database.model.tracking.catalog.RoomBraviVanSessionStateEntity
import com.pelratro.app.companion.database.model.tracking.coupons.RoomPersonalizedCouponTrackingEventEntity
import com.pelratro.app.companion.database.model.tracking.pushnotification.RoomPushNotificationTrackingEventEntity
import com.pelratro.app.companion.database.model.tracking.pushnotification.RoomPushNotificationTrackingSessionStateEntity
import com.pelratro.app.companion.database.model.webshop.RoomAllergiesEntity
import com.pelratro.app.companion.database.model.webshop.RoomAllergyMetaInfoEntity
import com.pelratro.app.companion.database.model.webshop.RoomArticleEntity
import com.pelratro.app.companion.database.model.webshop.RoomBundleEntity
import com.pelratro.app.companion.database.model.webshop.RoomCacheValidityEntity
import com.pelratro.app.companion.database.model.webshop.RoomDnrLevelEntity
import com.pelratro.app.companion.database.model.webshop.RoomFulfillmentEntity
import com.pelratro.app.companion.database.model.webshop.RoomGdaEntity
import com.pelratro.app.companion.database.model.webshop.RoomImageEntity
import com.pelratro.app.companion.database.model.webshop.RoomInfoEntity
import com.pelratro.app.companion.database.model.webshop.RoomLabelEntity
import com.pelratro.app.companion.database.model.webshop.RoomNetContentWeightEntity
import com.pelratro.app.companion.database.model.webshop.RoomNutritionalInformationEntity
import com.pelratro.app.companion.database.model.webshop.RoomPer100gEntity
import com.pelratro.app.companion.database.model.webshop.RoomPerServingEntity
import com.pelratro.app.companion.database.model.webshop.RoomPriceEntity
import com.pelratro.app.companion.database.model.webshop.RoomPromotionEntity
import com.pelratro.app.companion.database.model.webshop.RoomReferencedBundleIdEntity
import com.pelratro.app.companion.database.model.webshop.RoomWebShopArticleCacheEntity
import com.pelratro.app.companion.database.model.webshop.RoomWebShopSearchEntity
import com.pelratro.app.companion.database.model.webshop.RoomWeightPerPieceEntity

/**
 * When you change the database schema, change the version and create a migration.
 */
@Database(
    entities = [
        RoomKickbackEntity::class,
        RoomTargetEntity::class,
        RoomCatalogueEntity::class,
        RoomCatalogueSpreadEntity::class,
        RoomCatalogueHotspotEntity::class,
        RoomCatalogDetailsEntity::class,
        RoomCataloguesEntity::class,
        RoomHotspotProductEntity::class,
        RoomRenmeBexProductEntity::class,
        RoomImagesEntity::class,
        RoomTokenEntity::class,
        RoomFendeMexBasketEntity::class,
        RoomFendeMexSuperSmartSessionEntity::class,
        RoomFendeMexArticleEntity::class,
        RoomScanErrorReportEntity::class,
        RoomConsentEntity::class,
        RoomConsentMetadataEntity::class,
        RoomLoyaltyEntity::class,
        RoomVeldeVoEntity::class,
        RoomVeldeVoMessageEntity::class,
        RoomDallaBexEntity::class,
        RoomBusinessAddressEntity::class,
        RoomCloudConfigurationMetadataEntity::class,
        RoomDeprecationNoticeEntity::class,
        RoomArticleEntity::class,
        RoomBundleEntity::class,
        RoomFulfillmentEntity::class,
        RoomDnrLevelEntity::class,
        RoomNetContentWeightEntity::class,
        RoomWeightPerPieceEntity::class,
        RoomNutritionalInformationEntity::class,
        RoomPer100gEntity::class,
        RoomPerServingEntity::class,
        RoomGdaEntity::class,
        RoomInfoEntity::class,
        RoomImageEntity::class,
        RoomReferencedBundleIdEntity::class,
        RoomPriceEntity::class,
        RoomPromotionEntity::class,
        RoomLabelEntity::class,
        RoomCacheValidityEntity::class,
        RoomRequestMockEntity::class,
        RoomInvoicePdfFileNameEntity::class,
        RoomShoppingListItemEntity::class,
        RoomSearchHintEntity::class,
        RoomCustomerMetaDataEntity::class,
        RoomOrderListEntity::class,
        RoomOrderListArticleEntity::class,
        RoomMShopBlockStatusEntity::class,
        RoomCustomerEntity::class,
        RoomCustomerCardEntity::class,
        RoomAllowListEntity::class,
        RoomStoreMetaDataEntity::class,
        RoomStoreEntity::class,
        RoomStoreDepartmentEntity::class,
        RoomStoreManagementEntity::class,
        RoomStoreFuelPriceEntity::class,
        RoomArticleCategoryEntity::class,
        RoomAssortmentTrackingSessionEntity::class,
        RoomAssortmentTrackingEventEntity::class,
        RoomAssortmentTrackingSessionStateEntity::class,
        RoomPersonalizedCouponTrackingEventEntity::class,
        RoomSuggestionsEntity::class,
        RoomSuggestionsArticleEntity::class,
        RoomBraviVanSessionEntity::class,
        RoomBraviVanEventEntity::class,
        RoomBraviVanSessionStateEntity::class,
        RoomOverviewOrderMetadataEntity::class,
        RoomOverviewOrdersPageEntity::class,
        RoomOverviewSubOrderEntity::class,
        RoomOverviewProductEntity::class,
        RoomFsdLeadEntity::class,
        RoomZenraLorSessionEntity::class,
        RoomZenraLorEventEntity::class,
        RoomZenraLorSessionStateEntity::class,
        RoomAllergiesEntity::class,
        RoomAllergyMetaInfoEntity::class,
        RoomQualtricsTriggersQueueEntity::class,
        RoomWebShopSearchEntity::class,
        RoomWebShopArticleCacheEntity::class,
        RoomMrInvoicesEntity::class,
        RoomInvoiceItemEntity::class,
        RoomPushNotificationTrackingEventEntity::class,
        RoomPushNotificationTrackingSessionStateEntity::class,
        RoomBannerTrackingSessionEntity::class,
        RoomWebBannerTrackingEventEntity::class,
        RoomNativeBannerTrackingEventEntity::class,
        RoomBannerTrackingSessionStateEntity::class,
        RoomPreferredStoresEntity::class,
        RoomPreferredStoreEntity::class,
        RoomCategoriesEntity::class,
        RoomCreditEntity::class,
        RoomRankedPromotionsEntity::class,
        RoomRankedPromotionsArticleCacheEntity::class,
        RoomCustomerCardPhotoEntity::class,
        LordaTixEntity::class,
        ProductRecommendationEntity::class,
        RoomPersonalListEntity::class,
        RoomPersonalListArticleEntity::class
    ],
    exportSchema = true,
    version = 30,
)
/**
 * Registering the converters at database level makes them available to every entity and DAO of
 * this database. Any field type that has no matching converter pair fails the build.
 */
@TypeConverters(DatabaseTypeConverters::class)
abstract class ReleaseDatabase : GeneralCompanionDatabase()
