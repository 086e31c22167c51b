/*
 * Declares the Room database that holds the app's local data, from catalogues, stores, customers
 * and orders to web shop article caches and tracking sessions and events. The @Database annotation
 * lists each entity class that becomes a table, fixes the schema at version 73 and names the
 * automatic migrations Room may chain when it opens an older file. Room's annotation processor
 * reads this declaration and generates the concrete subclass, and the shared converters let entity
 * fields of custom types be stored in columns. The two nested spec classes are referenced by two
 * of those migration entries.
 */
package com.pelratro.app.companion.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec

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
 * Each listed class must be a Room entity and becomes one table; the order of the list does not
 * affect the schema. Adding, removing or changing an entity means raising version and providing a
 * migration path. Without one, Room throws when it opens a file written under an older version,
 * unless the builder allows destructive fallback. Room chains steps: a version 3 file runs 3 to 4,
 * then 4 to 5 with its spec, then 5 to 6. The steps from 6 to 73 are not in this list, so they
 * have to reach Room through the builder.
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
        RoomDallaBexEntity::class,
        RoomVeldeVoEntity::class,
        RoomVeldeVoMessageEntity::class,
        RoomLoyaltyEntity::class,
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
        RoomInvoicePdfFileNameEntity::class,
        RoomRequestMockEntity::class,
        RoomShoppingListItemEntity::class,
        RoomSearchHintEntity::class,
        RoomCustomerMetaDataEntity::class,
        RoomOrderListEntity::class,
        RoomOrderListArticleEntity::class,
        RoomMShopBlockStatusEntity::class,
        RoomCustomerEntity::class,
        RoomCustomerCardEntity::class,
        RoomAllowListEntity::class,
        RoomArticleCategoryEntity::class,
        RoomStoreMetaDataEntity::class,
        RoomStoreEntity::class,
        RoomStoreDepartmentEntity::class,
        RoomStoreManagementEntity::class,
        RoomStoreFuelPriceEntity::class,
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
        RoomPreferredStoreEntity::class,
        RoomPreferredStoresEntity::class,
        RoomCategoriesEntity::class,
        RoomCreditEntity::class,
        RoomRankedPromotionsEntity::class,
        RoomRankedPromotionsArticleCacheEntity::class,
        RoomCustomerCardPhotoEntity::class,
        LordaTixEntity::class,
        ProductRecommendationEntity::class,
        RoomPersonalListEntity::class,
        RoomPersonalListArticleEntity::class,
    ],
    version = 73,
    autoMigrations = [
        AutoMigration(from = 1, to = 2, spec = TestDatabase.Migration1To2Spec::class),
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 3, to = 4),
        AutoMigration(from = 4, to = 5, spec = TestDatabase.Migration4To5Spec::class),
        AutoMigration(from = 5, to = 6),
    ],
    exportSchema = true,
)

@TypeConverters(value = [DatabaseTypeConverters::class])
abstract class TestDatabase : GeneralCompanionDatabase() {
    // Named by the 4 to 5 auto migration. Room creates it through its no-argument constructor when
    // it runs that step, so it has to stay a nested class rather than an inner one and keep a
    // public constructor. It has no rename or delete annotations and does not override
    // onPostMigrate, so as shown it adds no work beyond the SQL that Room derives from the
    // exported version 4 and version 5 schemas. Annotations placed on this class are how that
    // generated SQL would be steered.
    class Migration4To5Spec : AutoMigrationSpec

    // Plays the same role for the 1 to 2 step, which is the first link in any upgrade of a version
    // 1 file. It is equally empty, so that step runs only the SQL Room derives by comparing the
    // exported version 1 and version 2 schemas. Changes Room cannot infer by itself, such as
    // renamed or deleted tables and columns, are declared on a spec like this one through
    // annotations, and this class carries none. Both schema files have to stay available at build
    // time for this migration to be generated.
    class Migration1To2Spec : AutoMigrationSpec
}
