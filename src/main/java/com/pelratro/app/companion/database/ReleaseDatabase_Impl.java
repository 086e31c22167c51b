package com.pelratro.app.companion.database;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.pelratro.app.companion.database.model.businessAddress.BusinessAddressRoomDao;
import com.pelratro.app.companion.database.model.businessAddress.BusinessAddressRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.catalogue.CatalogueRoomDao;
import com.pelratro.app.companion.database.model.categories.CategoriesDao;
import com.pelratro.app.companion.database.model.cloudconfigmetadata.CloudConfigurationMetadataDao;
import com.pelratro.app.companion.database.model.consent.ConsentDao;
import com.pelratro.app.companion.database.model.consent.ConsentMetadataDao;
import com.pelratro.app.companion.database.model.credit.CreditDao;
import com.pelratro.app.companion.database.model.customer.CustomerRoomDao;
import com.pelratro.app.companion.database.model.lordatix.LordaTixDao;
import com.pelratro.app.companion.database.model.depricationnotice.DepricationNoticeRoomDao;
import com.pelratro.app.companion.database.model.veldevo.VeldeVoRoomDao;
import com.pelratro.app.companion.database.model.fsdlead.FsdLeadDao;
import com.pelratro.app.companion.database.model.invoices.InvoicePdfFileNameRoomDao;
import com.pelratro.app.companion.database.model.invoices.InvoiceRoomDao;
import com.pelratro.app.companion.database.model.kickback.KickbackRoomDao;
import com.pelratro.app.companion.database.model.loyality.LoyaltyRoomDao;
import com.pelratro.app.companion.database.model.metadata.CustomerMetadataDao;
import com.pelratro.app.companion.database.model.mocking.RequestMockRoomDao;
import com.pelratro.app.companion.database.model.mocking.RequestMockRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.mshopblockstatus.MShopBlockStatusDao;
import com.pelratro.app.companion.database.model.orderlist.OrderListRoomDao;
import com.pelratro.app.companion.database.model.orderoverview.OrderOverViewDao;
import com.pelratro.app.companion.database.model.preferredstores.PreferredStoresDao;
import com.pelratro.app.companion.database.model.preferredstores.PreferredStoresDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.dallabex.DallaBexRoomDao;
import com.pelratro.app.companion.database.model.dallabex.DallaBexRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.productrecommendations.PersonalListsDao;
import com.pelratro.app.companion.database.model.promotions.RankedPromotionsDao;
import com.pelratro.app.companion.database.model.promotions.RankedPromotionsDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.qualtrics.QualtricsTriggersQueueDao;
import com.pelratro.app.companion.database.model.qualtrics.QualtricsTriggersQueueDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.recommendation.ProductRecommendationsDao;
import com.pelratro.app.companion.database.model.recommendation.ProductRecommendationsDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.fendemex.FendeMexRoomDao;
import com.pelratro.app.companion.database.model.fendemex.FendeMexRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.scanerrorreport.ScanErrorReportRoomDao;
import com.pelratro.app.companion.database.model.scanerrorreport.ScanErrorReportRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.searchhint.SearchHintDao;
import com.pelratro.app.companion.database.model.searchhint.SearchHintDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.shoppinglist.ShoppingListRoomDao;
import com.pelratro.app.companion.database.model.shoppinglist.ShoppingListRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.stores.StoresRoomDao;
import com.pelratro.app.companion.database.model.stores.StoresRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.suggestions.SuggestionsDao;
import com.pelratro.app.companion.database.model.suggestions.SuggestionsDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.token.TokenRoomDao;
import com.pelratro.app.companion.database.model.token.TokenRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.tracking.assortment.AssortmentTrackingDao;
import com.pelratro.app.companion.database.model.tracking.assortment.AssortmentTrackingDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.tracking.banners.BannerTrackingDao;
import com.pelratro.app.companion.database.model.tracking.banners.BannerTrackingDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.tracking.card.ZenraLorDao;
import com.pelratro.app.companion.database.model.tracking.catalog.BraviVanDao;
import com.pelratro.app.companion.database.model.tracking.coupons.CouponTrackingDao;
import com.pelratro.app.companion.database.model.tracking.pushnotification.PushNotificationTrackingDao;
import com.pelratro.app.companion.database.model.tracking.pushnotification.PushNotificationTrackingDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.webshop.WebshopRoomDao;
import com.pelratro.app.companion.database.model.webshop.WebshopRoomDao_ReleaseDatabase_Impl;
import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import com.pelratro.app.companion.database.model.catalogue.CatalogueRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.categories.CategoriesDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.cloudconfigmetadata.CloudConfigurationMetadataDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.consent.ConsentDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.consent.ConsentMetadataDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.credit.CreditDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.customer.CustomerRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.lordatix.LordaTixDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.depricationnotice.DepricationNoticeRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.veldevo.VeldeVoRoomDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.fsdlead.FsdLeadDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.invoices.InvoicePdfFileNameRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.invoices.InvoiceRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.kickback.KickbackRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.loyality.LoyaltyRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.metadata.CustomerMetadataDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.mshopblockstatus.MShopBlockStatusDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.orderlist.OrderListRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.orderoverview.OrderOverViewDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.productrecommendations.PersonalListsDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.tracking.card.ZenraLorDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.tracking.catalog.BraviVanDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.tracking.coupons.CouponTrackingDao_ReleaseDatabase_Impl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the DAO accessors declared by ReleaseDatabase and the wipe of every table. Each
 * accessor hands out a single DAO per database instance, and all of them lock on this object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReleaseDatabase_Impl extends ReleaseDatabase {
  // Every DAO field starts null and is assigned at most once, inside its getter while holding the
  // lock on this instance. The fields are volatile so that a thread reading a non-null reference
  // without the lock also sees a fully built DAO.
  private volatile StoresRoomDao _storesRoomDao;

  private volatile AssortmentTrackingDao _assortmentTrackingDao;

  private volatile BannerTrackingDao _bannerTrackingDao;

  private volatile ZenraLorDao _zenraLorDao;

  private volatile BraviVanDao _braviVanDao;

  private volatile CouponTrackingDao _couponTrackingDao;

  private volatile SuggestionsDao _suggestionsDao;

  private volatile OrderOverViewDao _orderOverViewDao;

  private volatile QualtricsTriggersQueueDao _qualtricsTriggersQueueDao;

  private volatile PushNotificationTrackingDao _pushNotificationTrackingDao;

  private volatile PreferredStoresDao _preferredStoresDao;

  private volatile CreditDao _creditDao;

  private volatile RankedPromotionsDao _rankedPromotionsDao;

  private volatile LordaTixDao _lordaTixDao;

  private volatile ProductRecommendationsDao _productRecommendationsDao;

  private volatile PersonalListsDao _personalListsDao;

  private volatile KickbackRoomDao _kickbackRoomDao;

  private volatile CatalogueRoomDao _catalogueRoomDao;

  private volatile TokenRoomDao _tokenRoomDao;

  private volatile FendeMexRoomDao _fendeMexRoomDao;

  private volatile ScanErrorReportRoomDao _scanErrorReportRoomDao;

  private volatile ConsentDao _consentDao;

  private volatile ConsentMetadataDao _consentMetadataDao;

  private volatile DallaBexRoomDao _dallaBexRoomDao;

  private volatile VeldeVoRoomDao _veldeVoRoomDao;

  private volatile FsdLeadDao _fsdLeadDao;

  private volatile LoyaltyRoomDao _loyaltyRoomDao;

  private volatile BusinessAddressRoomDao _businessAddressRoomDao;

  private volatile DepricationNoticeRoomDao _depricationNoticeRoomDao;

  private volatile WebshopRoomDao _webshopRoomDao;

  private volatile RequestMockRoomDao _requestMockRoomDao;

  private volatile ShoppingListRoomDao _shoppingListRoomDao;

  private volatile InvoicePdfFileNameRoomDao _invoicePdfFileNameRoomDao;

  private volatile OrderListRoomDao _orderListRoomDao;

  private volatile InvoiceRoomDao _invoiceRoomDao;

  private volatile CloudConfigurationMetadataDao _cloudConfigurationMetadataDao;

  private volatile SearchHintDao _searchHintDao;

  private volatile CustomerMetadataDao _customerMetadataDao;

  private volatile MShopBlockStatusDao _mShopBlockStatusDao;

  private volatile CustomerRoomDao _customerRoomDao;

  private volatile CategoriesDao _categoriesDao;

  // Opens the file through RoomOpenHelper: a fresh file gets every table of the schema, an older
  // version runs the builder's migrations, and the tables found are then checked against the
  // entities. The invalidation tracker watches every table, so observed queries rerun on writes.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(30) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `kickback` (`customerId` TEXT NOT NULL, `currentKickback` REAL NOT NULL, `currentRevenue` REAL NOT NULL, `end` INTEGER, `start` INTEGER, PRIMARY KEY(`customerId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `kickback_target` (`targetId` TEXT NOT NULL, `customerId` TEXT NOT NULL, `targetBenefitLabel` TEXT NOT NULL, `targetPercentage` REAL NOT NULL, `targetValue` REAL NOT NULL, PRIMARY KEY(`targetId`), FOREIGN KEY(`customerId`) REFERENCES `kickback`(`customerId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `catalogue` (`id` INTEGER NOT NULL, `listId` INTEGER NOT NULL, `name` TEXT, `url` TEXT, `previewUrl` TEXT, `sequenceCurrent` INTEGER, `sequenceSoon` INTEGER, `validFrom` INTEGER, `validTo` INTEGER, `visibleFrom` INTEGER, `visibleTo` INTEGER, `groupSlug` TEXT, `slug` TEXT, `isNew` INTEGER NOT NULL, `isFromNativeBanner` INTEGER NOT NULL, `minSizeSuffix` TEXT, `maxSizeSuffix` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`listId`) REFERENCES `Catalogues_entity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `catalogue_spread` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `detailsId` TEXT NOT NULL, `catalogueId` INTEGER NOT NULL, FOREIGN KEY(`detailsId`, `catalogueId`) REFERENCES `catalogue_details`(`id`, `catalogueId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `catalogue_hotspot` (`id` INTEGER NOT NULL, `spreadId` INTEGER NOT NULL, `title` TEXT, `type` TEXT, `url` TEXT, `slideShow` TEXT, `pageNumber` INTEGER, `videoId` TEXT, `videoProvider` TEXT, `videoUrl` TEXT, `videoOverlayContent` INTEGER, `videoAutoPlay` INTEGER, `videoShowPreview` INTEGER, `videoLoop` INTEGER, `left` REAL NOT NULL, `top` REAL NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, `iconLeft` REAL NOT NULL, `iconTop` REAL NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`spreadId`) REFERENCES `catalogue_spread`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `catalogue_details` (`id` TEXT NOT NULL, `catalogueId` INTEGER NOT NULL, `lastFetchDate` INTEGER, PRIMARY KEY(`id`, `catalogueId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Catalogues_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lastFetchDate` INTEGER, `storeId` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Hotspot_product` (`id` INTEGER NOT NULL, `hotspotId` INTEGER NOT NULL, `stub` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`hotspotId`) REFERENCES `catalogue_hotspot`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `RenmeBex_product` (`id` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `shopVariantId` TEXT, `shopBundleId` TEXT, `webshopUrl` TEXT, `photos` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`productId`) REFERENCES `Hotspot_product`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Spread_images` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `spreadId` INTEGER NOT NULL, `at2400` TEXT, `at2000` TEXT, `at1600` TEXT, `at1200` TEXT, `at1000` TEXT, `at800` TEXT, `at600` TEXT, `at200` TEXT, FOREIGN KEY(`spreadId`) REFERENCES `catalogue_spread`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `token` (`userName` INTEGER NOT NULL, `name` TEXT NOT NULL, `expiresAt` INTEGER NOT NULL, `accessToken` TEXT NOT NULL, `nativeSsoToken` TEXT, `refreshToken` TEXT, PRIMARY KEY(`userName`, `name`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `scan_go_basket` (`uuid` TEXT NOT NULL, `totalSalePrice` REAL NOT NULL, `totalNetPrice` REAL NOT NULL, `wasPurchased` INTEGER NOT NULL, `creationTime` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `scan_go_supersmart_session` (`id` TEXT NOT NULL, `basketId` TEXT, `cartCode` INTEGER, `scaleCode` INTEGER, `superSmartOrderId` INTEGER, `startTime` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`basketId`) REFERENCES `scan_go_basket`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `scan_go_article` (`articleId` TEXT NOT NULL, `basketId` TEXT NOT NULL, `articleBarcode` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `articleDescription` TEXT NOT NULL, `articleWebshopId` TEXT, `imageUrl` TEXT, `netTotalPrice` REAL NOT NULL, `grossTotalPrice` REAL NOT NULL, `weight` REAL, `updateTimeStamp` INTEGER NOT NULL, `isQuantityChangeAllowed` INTEGER NOT NULL, `isPromoted` INTEGER NOT NULL, PRIMARY KEY(`articleId`), FOREIGN KEY(`basketId`) REFERENCES `scan_go_basket`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `scan_error_report` (`barcodeNumber` TEXT NOT NULL, `reportErrorsAllowed` INTEGER NOT NULL, PRIMARY KEY(`barcodeNumber`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `consent` (`cardHolder` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`cardHolder`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `consent_metadata` (`cardHolder` TEXT NOT NULL, `appearCount` INTEGER NOT NULL, `hasBeenRequested` INTEGER NOT NULL, `hasBeenClosed` INTEGER NOT NULL, `hasBeenProcessed` INTEGER NOT NULL, PRIMARY KEY(`cardHolder`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `loyalty` (`customerId` TEXT NOT NULL, `status` TEXT, `availablePoints` TEXT, `availableQualificationPoints` TEXT, PRIMARY KEY(`customerId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `feature_introduction` (`id` TEXT NOT NULL, `appVersion` TEXT, `country` TEXT, `buttonType` TEXT, `timestamp` TEXT, `visibilityFeature` TEXT, `presentationFeature` TEXT, `tag` TEXT, `wasShown` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `feature_introduction_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `languageTag` TEXT, `featureId` TEXT NOT NULL, `title` TEXT, `content` TEXT, FOREIGN KEY(`featureId`) REFERENCES `feature_introduction`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `price_checker` (`cardHolderId` TEXT NOT NULL, `shouldShow` INTEGER NOT NULL, PRIMARY KEY(`cardHolderId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `business_address` (`id` TEXT NOT NULL, `customerId` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `addressId` TEXT, `country` TEXT, `line1` TEXT, `line2` TEXT, `name` TEXT, `storeNumber` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `cloud_config_metadata` (`versionName` TEXT NOT NULL, `commit` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `country` TEXT NOT NULL, `fileHash` TEXT NOT NULL, PRIMARY KEY(`versionName`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `deprecation_notice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `info` INTEGER NOT NULL, `warning` INTEGER NOT NULL, `error` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `article` (`shopVariantId` TEXT NOT NULL, `feature` TEXT, `availability` TEXT, `imageUrl` TEXT, `name` TEXT, `categoryIds` TEXT NOT NULL, PRIMARY KEY(`shopVariantId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `bundle` (`bundleId` TEXT NOT NULL, `articleShopVariantId` TEXT NOT NULL, `availabilityRealm` TEXT, `brand` TEXT, `bundleDescriptor` TEXT, `bundleSize` TEXT, `buyable` INTEGER, `description` TEXT, `displayId` TEXT, `longDescription` TEXT, `shopBundleId` TEXT, `shopUrl` TEXT, `weightArticle` INTEGER, PRIMARY KEY(`bundleId`), FOREIGN KEY(`articleShopVariantId`) REFERENCES `article`(`shopVariantId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `fulfillment` (`fulfillmentId` TEXT NOT NULL, `bundleId` TEXT NOT NULL, `fulfillmentTypeRealm` TEXT, `deliveryMode` TEXT, `deliveryDate` TEXT, `availabilityRealm` TEXT, PRIMARY KEY(`fulfillmentId`), FOREIGN KEY(`bundleId`) REFERENCES `bundle`(`bundleId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `dnr_level` (`dnrId` TEXT NOT NULL, `fulfillmentId` TEXT NOT NULL, `threshold` REAL, `singleGross` REAL, `singleNet` REAL, `relativeDiscount` REAL, PRIMARY KEY(`dnrId`), FOREIGN KEY(`fulfillmentId`) REFERENCES `fulfillment`(`fulfillmentId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `net_content_weight` (`id` TEXT NOT NULL, `bundleId` TEXT NOT NULL, `value` TEXT, `unit` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`bundleId`) REFERENCES `bundle`(`bundleId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `weight_per_piece` (`id` TEXT NOT NULL, `bundleId` TEXT NOT NULL, `value` TEXT, `unit` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`bundleId`) REFERENCES `bundle`(`bundleId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `nutritional_information` (`nutritionalInfoId` TEXT NOT NULL, `bundleId` TEXT NOT NULL, `label` TEXT, PRIMARY KEY(`nutritionalInfoId`), FOREIGN KEY(`bundleId`) REFERENCES `bundle`(`bundleId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `per_100g` (`per100gId` TEXT NOT NULL, `nutritionalInfoId` TEXT NOT NULL, `unit` TEXT, `value` TEXT, PRIMARY KEY(`per100gId`), FOREIGN KEY(`nutritionalInfoId`) REFERENCES `nutritional_information`(`nutritionalInfoId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `per_serving` (`id` TEXT NOT NULL, `nutritionalInfoId` TEXT NOT NULL, `unit` TEXT, `value` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`nutritionalInfoId`) REFERENCES `nutritional_information`(`nutritionalInfoId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `gda` (`id` TEXT NOT NULL, `nutritionalInfoId` TEXT NOT NULL, `unit` TEXT, `value` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`nutritionalInfoId`) REFERENCES `nutritional_information`(`nutritionalInfoId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `info` (`infoId` TEXT NOT NULL, `bundleId` TEXT NOT NULL, `key` TEXT, `label` TEXT, `value` TEXT, PRIMARY KEY(`infoId`), FOREIGN KEY(`bundleId`) REFERENCES `bundle`(`bundleId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `image` (`imageId` TEXT NOT NULL, `bundleId` TEXT NOT NULL, `large` TEXT, `small` TEXT, PRIMARY KEY(`imageId`), FOREIGN KEY(`bundleId`) REFERENCES `bundle`(`bundleId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `reference_bundle_id` (`referenceBundleId` TEXT NOT NULL, `bundleId` TEXT NOT NULL, `mgbId` TEXT, `subsysId` TEXT, PRIMARY KEY(`referenceBundleId`), FOREIGN KEY(`bundleId`) REFERENCES `bundle`(`bundleId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `price` (`priceId` TEXT NOT NULL, `parentId` TEXT NOT NULL, `articleGross` REAL, `articleNet` REAL, `articleVatAmount` REAL, `strikeThroughNet` REAL, `strikeThroughGross` REAL, `appliedAdjustments` TEXT, `depositGross` REAL, `depositNet` REAL, `currency` TEXT, `shelfPrice` REAL, PRIMARY KEY(`priceId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `promotion` (`promotionId` TEXT NOT NULL, `priceId` TEXT NOT NULL, `applied` INTEGER, `startDate` INTEGER, `endDate` INTEGER, PRIMARY KEY(`promotionId`), FOREIGN KEY(`priceId`) REFERENCES `price`(`priceId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `label` (`labelId` TEXT NOT NULL, `promotionId` TEXT NOT NULL, `text` TEXT, `key` TEXT, PRIMARY KEY(`labelId`), FOREIGN KEY(`promotionId`) REFERENCES `promotion`(`promotionId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `cache_validity` (`articleId` TEXT NOT NULL, `insertionDate` INTEGER NOT NULL, PRIMARY KEY(`articleId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `request_mock` (`requestTag` TEXT NOT NULL, `mockUrl` TEXT NOT NULL, `mockGroup` TEXT NOT NULL, `isEnable` INTEGER NOT NULL, PRIMARY KEY(`requestTag`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `invoice_pdf_file` (`transactionId` TEXT NOT NULL, `filename` TEXT NOT NULL, PRIMARY KEY(`transactionId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `shopping_list_item` (`id` TEXT NOT NULL, `shopVariantId` TEXT, `name` TEXT, `count` INTEGER NOT NULL, `checked` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, `selectedBundleId` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_hint` (`name` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `customer_metaData` (`customerId` TEXT NOT NULL, `customerDetailsFetchDate` INTEGER, `customerPhotoFetchDate` INTEGER, `loyaltyPointsFetchDate` INTEGER, `orderListFetchDate` INTEGER, `cipListFetchDate` INTEGER, `recentlyBoughtListFetchDate` INTEGER, `addressesListFetchDate` INTEGER, `kickbackFetchDate` INTEGER, `shoppingListFetchDate` INTEGER, `categoriesFetchDate` INTEGER, `lordaTixFetchDate` INTEGER, `productRecommendationsFetchDate` INTEGER, `creditFetchDate` INTEGER, PRIMARY KEY(`customerId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `order_list` (`listId` TEXT NOT NULL, `articleCount` INTEGER, `name` TEXT, `storeNumber` TEXT, `isCipList` INTEGER NOT NULL, `isRecentlyBoughtList` INTEGER NOT NULL, PRIMARY KEY(`listId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `order_list_article` (`id` TEXT NOT NULL, `listId` TEXT NOT NULL, `shopBundleId` TEXT, `shopVariantId` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`listId`) REFERENCES `order_list`(`listId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `mshop_block_status` (`barcodeNumber` TEXT NOT NULL, `isBlocked` INTEGER NOT NULL, `updateTimeStamp` INTEGER NOT NULL, `isShown` INTEGER NOT NULL, PRIMARY KEY(`barcodeNumber`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `customer` (`id` TEXT NOT NULL, `firstName` TEXT, `middleName` TEXT, `lastname` TEXT, `fullname` TEXT, `tier` TEXT, `isPasswordless` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `card` (`cardId` TEXT NOT NULL, `customerId` TEXT NOT NULL, `barcodeNumber` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `isCreditCustomer` INTEGER NOT NULL, `isHorecaCustomer` INTEGER NOT NULL, `isFSD` INTEGER NOT NULL, `businessName` TEXT, `businessBranch` TEXT, `businessId` TEXT, `email` TEXT, `egatBarcodeNumber` TEXT, `cardType` TEXT, `isFoodCustomer` INTEGER NOT NULL, `loyaltyPoints` TEXT, `loyaltyQualificationPoints` TEXT, `customerSegmentRealm` TEXT, `isLegalRepresentative` INTEGER NOT NULL, `isBlocked` INTEGER NOT NULL, `isPendingBusiness` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `gracePeriodValidUntilDate` INTEGER, PRIMARY KEY(`cardId`), FOREIGN KEY(`customerId`) REFERENCES `customer`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `allow_list` (`allowListId` TEXT NOT NULL, `cardId` TEXT NOT NULL, PRIMARY KEY(`allowListId`, `cardId`), FOREIGN KEY(`cardId`) REFERENCES `card`(`cardId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `store_metadata` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lastFetchDate` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `store` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `city` TEXT NOT NULL, `storeRssName` TEXT NOT NULL, `address` TEXT, `latitude` REAL, `longitude` REAL, `phone` TEXT, `email` TEXT, `contactUsLink` TEXT, `storePlanLink` TEXT, `url` TEXT, `description` TEXT, `hoursCustomerType1_monday_from` TEXT, `hoursCustomerType1_monday_to` TEXT, `hoursCustomerType1_monday_closed` INTEGER, `hoursCustomerType1_monday_closedLabel` TEXT, `hoursCustomerType1_monday_nonStop` INTEGER, `hoursCustomerType1_monday_nonStopLabel` TEXT, `hoursCustomerType1_tuesday_from` TEXT, `hoursCustomerType1_tuesday_to` TEXT, `hoursCustomerType1_tuesday_closed` INTEGER, `hoursCustomerType1_tuesday_closedLabel` TEXT, `hoursCustomerType1_tuesday_nonStop` INTEGER, `hoursCustomerType1_tuesday_nonStopLabel` TEXT, `hoursCustomerType1_wednesday_from` TEXT, `hoursCustomerType1_wednesday_to` TEXT, `hoursCustomerType1_wednesday_closed` INTEGER, `hoursCustomerType1_wednesday_closedLabel` TEXT, `hoursCustomerType1_wednesday_nonStop` INTEGER, `hoursCustomerType1_wednesday_nonStopLabel` TEXT, `hoursCustomerType1_thursday_from` TEXT, `hoursCustomerType1_thursday_to` TEXT, `hoursCustomerType1_thursday_closed` INTEGER, `hoursCustomerType1_thursday_closedLabel` TEXT, `hoursCustomerType1_thursday_nonStop` INTEGER, `hoursCustomerType1_thursday_nonStopLabel` TEXT, `hoursCustomerType1_friday_from` TEXT, `hoursCustomerType1_friday_to` TEXT, `hoursCustomerType1_friday_closed` INTEGER, `hoursCustomerType1_friday_closedLabel` TEXT, `hoursCustomerType1_friday_nonStop` INTEGER, `hoursCustomerType1_friday_nonStopLabel` TEXT, `hoursCustomerType1_saturday_from` TEXT, `hoursCustomerType1_saturday_to` TEXT, `hoursCustomerType1_saturday_closed` INTEGER, `hoursCustomerType1_saturday_closedLabel` TEXT, `hoursCustomerType1_saturday_nonStop` INTEGER, `hoursCustomerType1_saturday_nonStopLabel` TEXT, `hoursCustomerType1_sunday_from` TEXT, `hoursCustomerType1_sunday_to` TEXT, `hoursCustomerType1_sunday_closed` INTEGER, `hoursCustomerType1_sunday_closedLabel` TEXT, `hoursCustomerType1_sunday_nonStop` INTEGER, `hoursCustomerType1_sunday_nonStopLabel` TEXT, `hoursCustomerType2_monday_from` TEXT, `hoursCustomerType2_monday_to` TEXT, `hoursCustomerType2_monday_closed` INTEGER, `hoursCustomerType2_monday_closedLabel` TEXT, `hoursCustomerType2_monday_nonStop` INTEGER, `hoursCustomerType2_monday_nonStopLabel` TEXT, `hoursCustomerType2_tuesday_from` TEXT, `hoursCustomerType2_tuesday_to` TEXT, `hoursCustomerType2_tuesday_closed` INTEGER, `hoursCustomerType2_tuesday_closedLabel` TEXT, `hoursCustomerType2_tuesday_nonStop` INTEGER, `hoursCustomerType2_tuesday_nonStopLabel` TEXT, `hoursCustomerType2_wednesday_from` TEXT, `hoursCustomerType2_wednesday_to` TEXT, `hoursCustomerType2_wednesday_closed` INTEGER, `hoursCustomerType2_wednesday_closedLabel` TEXT, `hoursCustomerType2_wednesday_nonStop` INTEGER, `hoursCustomerType2_wednesday_nonStopLabel` TEXT, `hoursCustomerType2_thursday_from` TEXT, `hoursCustomerType2_thursday_to` TEXT, `hoursCustomerType2_thursday_closed` INTEGER, `hoursCustomerType2_thursday_closedLabel` TEXT, `hoursCustomerType2_thursday_nonStop` INTEGER, `hoursCustomerType2_thursday_nonStopLabel` TEXT, `hoursCustomerType2_friday_from` TEXT, `hoursCustomerType2_friday_to` TEXT, `hoursCustomerType2_friday_closed` INTEGER, `hoursCustomerType2_friday_closedLabel` TEXT, `hoursCustomerType2_friday_nonStop` INTEGER, `hoursCustomerType2_friday_nonStopLabel` TEXT, `hoursCustomerType2_saturday_from` TEXT, `hoursCustomerType2_saturday_to` TEXT, `hoursCustomerType2_saturday_closed` INTEGER, `hoursCustomerType2_saturday_closedLabel` TEXT, `hoursCustomerType2_saturday_nonStop` INTEGER, `hoursCustomerType2_saturday_nonStopLabel` TEXT, `hoursCustomerType2_sunday_from` TEXT, `hoursCustomerType2_sunday_to` TEXT, `hoursCustomerType2_sunday_closed` INTEGER, `hoursCustomerType2_sunday_closedLabel` TEXT, `hoursCustomerType2_sunday_nonStop` INTEGER, `hoursCustomerType2_sunday_nonStopLabel` TEXT, `hoursCustomerType3_monday_from` TEXT, `hoursCustomerType3_monday_to` TEXT, `hoursCustomerType3_monday_closed` INTEGER, `hoursCustomerType3_monday_closedLabel` TEXT, `hoursCustomerType3_monday_nonStop` INTEGER, `hoursCustomerType3_monday_nonStopLabel` TEXT, `hoursCustomerType3_tuesday_from` TEXT, `hoursCustomerType3_tuesday_to` TEXT, `hoursCustomerType3_tuesday_closed` INTEGER, `hoursCustomerType3_tuesday_closedLabel` TEXT, `hoursCustomerType3_tuesday_nonStop` INTEGER, `hoursCustomerType3_tuesday_nonStopLabel` TEXT, `hoursCustomerType3_wednesday_from` TEXT, `hoursCustomerType3_wednesday_to` TEXT, `hoursCustomerType3_wednesday_closed` INTEGER, `hoursCustomerType3_wednesday_closedLabel` TEXT, `hoursCustomerType3_wednesday_nonStop` INTEGER, `hoursCustomerType3_wednesday_nonStopLabel` TEXT, `hoursCustomerType3_thursday_from` TEXT, `hoursCustomerType3_thursday_to` TEXT, `hoursCustomerType3_thursday_closed` INTEGER, `hoursCustomerType3_thursday_closedLabel` TEXT, `hoursCustomerType3_thursday_nonStop` INTEGER, `hoursCustomerType3_thursday_nonStopLabel` TEXT, `hoursCustomerType3_friday_from` TEXT, `hoursCustomerType3_friday_to` TEXT, `hoursCustomerType3_friday_closed` INTEGER, `hoursCustomerType3_friday_closedLabel` TEXT, `hoursCustomerType3_friday_nonStop` INTEGER, `hoursCustomerType3_friday_nonStopLabel` TEXT, `hoursCustomerType3_saturday_from` TEXT, `hoursCustomerType3_saturday_to` TEXT, `hoursCustomerType3_saturday_closed` INTEGER, `hoursCustomerType3_saturday_closedLabel` TEXT, `hoursCustomerType3_saturday_nonStop` INTEGER, `hoursCustomerType3_saturday_nonStopLabel` TEXT, `hoursCustomerType3_sunday_from` TEXT, `hoursCustomerType3_sunday_to` TEXT, `hoursCustomerType3_sunday_closed` INTEGER, `hoursCustomerType3_sunday_closedLabel` TEXT, `hoursCustomerType3_sunday_nonStop` INTEGER, `hoursCustomerType3_sunday_nonStopLabel` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `store_department` (`id` INTEGER NOT NULL, `storeId` INTEGER NOT NULL, `email` TEXT, `name` TEXT, `phone` TEXT, PRIMARY KEY(`id`, `storeId`), FOREIGN KEY(`storeId`) REFERENCES `store`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `store_management` (`id` INTEGER NOT NULL, `storeId` INTEGER NOT NULL, `managerName` TEXT, `noteFromManagement` TEXT, `contactInformation` TEXT, `managerImage` TEXT, PRIMARY KEY(`id`, `storeId`), FOREIGN KEY(`storeId`) REFERENCES `store`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `store_fuelprice` (`id` INTEGER NOT NULL, `storeId` INTEGER NOT NULL, `measure` TEXT, `name` TEXT, `price` TEXT, PRIMARY KEY(`id`, `storeId`), FOREIGN KEY(`storeId`) REFERENCES `store`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `article_category` (`id` TEXT NOT NULL, `categoriesId` INTEGER NOT NULL, `categoryIds` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`categoriesId`) REFERENCES `categories`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Assortment_tracking_session` (`sessionId` TEXT NOT NULL, `feature` TEXT NOT NULL, `scope` TEXT NOT NULL, `selectedStoreId` INTEGER NOT NULL, `cardHolderId` TEXT, `tier` TEXT NOT NULL, `country` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `osName` TEXT NOT NULL, `osVersion` TEXT NOT NULL, PRIMARY KEY(`sessionId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Assortment_tracking_event` (`eventId` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `parentEventId` TEXT, `eventType` TEXT NOT NULL, `interaction` TEXT, `productId` TEXT, `productTitle` TEXT, `productPrice` REAL, `productStrikeThroughPrice` REAL, `timestamp` INTEGER NOT NULL, `position` INTEGER, `hasImage` INTEGER, `isAvailable` INTEGER, `onPromotion` INTEGER, `onBMPL` INTEGER, `cartId` TEXT, PRIMARY KEY(`eventId`), FOREIGN KEY(`sessionId`) REFERENCES `Assortment_tracking_session`(`sessionId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Assortment_tracking_session_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `state` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, FOREIGN KEY(`sessionId`) REFERENCES `Assortment_tracking_session`(`sessionId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `coupon_tracking_event` (`eventId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `mediaId` TEXT, `cardHolderId` TEXT, `tier` TEXT NOT NULL, `gcn` TEXT, `title` TEXT, `index` INTEGER NOT NULL, `eventType` TEXT NOT NULL, `country` TEXT NOT NULL, PRIMARY KEY(`eventId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Suggestions` (`id` TEXT NOT NULL, `fetchDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Suggestions_article` (`suggestionId` TEXT NOT NULL, `shopVariantId` TEXT NOT NULL, PRIMARY KEY(`suggestionId`, `shopVariantId`), FOREIGN KEY(`suggestionId`) REFERENCES `Suggestions`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `catalog_tracking_session` (`sessionId` TEXT NOT NULL, `scope` TEXT NOT NULL, `selectedStoreId` INTEGER NOT NULL, `cardHolderId` TEXT, `tier` TEXT NOT NULL, `country` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `osName` TEXT NOT NULL, `osVersion` TEXT NOT NULL, PRIMARY KEY(`sessionId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `catalog_tracking_event` (`eventId` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `catalogId` INTEGER NOT NULL, `title` TEXT, `eventType` TEXT NOT NULL, `hotspotType` TEXT, `hotspotUrl` TEXT, `interaction` TEXT, `position` INTEGER, `targetPage` INTEGER, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`eventId`), FOREIGN KEY(`sessionId`) REFERENCES `catalog_tracking_session`(`sessionId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `catalog_tracking_session_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `state` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, FOREIGN KEY(`sessionId`) REFERENCES `catalog_tracking_session`(`sessionId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `overview_order_metadata` (`orderNumber` TEXT NOT NULL, `orderStatus` TEXT NOT NULL, PRIMARY KEY(`orderNumber`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `overview_orders_page` (`currentCursorMark` TEXT NOT NULL, `nextCursorMark` TEXT NOT NULL, `fetchDate` INTEGER NOT NULL, PRIMARY KEY(`currentCursorMark`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `overview_order_suborders` (`orderNumber` TEXT NOT NULL, `parentOrderId` TEXT NOT NULL, `combiOrderNumber` TEXT NOT NULL, `orderStatus` TEXT NOT NULL, `submissionTime` TEXT NOT NULL, `deliveryDate` INTEGER NOT NULL, `addressLines` TEXT NOT NULL, `gross` REAL NOT NULL, `net` REAL NOT NULL, PRIMARY KEY(`orderNumber`), FOREIGN KEY(`parentOrderId`) REFERENCES `overview_orders_page`(`currentCursorMark`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `overview_order_products` (`orderNumber` TEXT NOT NULL, `articleId` TEXT NOT NULL, `bundleId` TEXT NOT NULL, `description` TEXT NOT NULL, `positionNumber` INTEGER NOT NULL, `sequenceNumber` INTEGER NOT NULL, `weightArticle` INTEGER NOT NULL, `actual` REAL NOT NULL, `original` REAL NOT NULL, `articleNet` REAL NOT NULL, `articleGross` REAL NOT NULL, `singleNet` REAL NOT NULL, `singleGross` REAL NOT NULL, `replacedItemPositionNumber` INTEGER, `status` TEXT, PRIMARY KEY(`orderNumber`, `articleId`, `bundleId`, `positionNumber`), FOREIGN KEY(`orderNumber`) REFERENCES `overview_order_suborders`(`orderNumber`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `fsd_lead` (`cardholder` TEXT NOT NULL, `shown` INTEGER NOT NULL, PRIMARY KEY(`cardholder`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `card_tracking_session` (`sessionId` TEXT NOT NULL, `cardHolderId` TEXT, `country` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `osName` TEXT NOT NULL, `osVersion` TEXT NOT NULL, PRIMARY KEY(`sessionId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `card_tracking_event` (`eventId` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `cardNumber` TEXT, `eventType` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`eventId`), FOREIGN KEY(`sessionId`) REFERENCES `card_tracking_session`(`sessionId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `card_tracking_session_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `state` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, FOREIGN KEY(`sessionId`) REFERENCES `card_tracking_session`(`sessionId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `allergies` (`allergiesId` TEXT NOT NULL, `bundleId` TEXT NOT NULL, `key` TEXT, `label` TEXT, PRIMARY KEY(`allergiesId`), FOREIGN KEY(`bundleId`) REFERENCES `bundle`(`bundleId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `allergy_meta_info` (`id` TEXT NOT NULL, `allergiesId` TEXT NOT NULL, `label` TEXT, `metaInfo` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`allergiesId`) REFERENCES `allergies`(`allergiesId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `QualtricsTriggersQueue` (`trigger` TEXT NOT NULL, `surveyId` TEXT NOT NULL, `triggerTime` INTEGER NOT NULL, `triggerDelay` INTEGER, PRIMARY KEY(`trigger`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WebShopSearch` (`queryParameters` TEXT NOT NULL, `page` INTEGER NOT NULL, `headers` TEXT, `totalCount` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `categories` TEXT, `next` TEXT, PRIMARY KEY(`queryParameters`, `page`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WebShopArticleCache` (`webShopSearchEntityId` TEXT NOT NULL, `page` INTEGER NOT NULL, `articleEntityId` TEXT NOT NULL, PRIMARY KEY(`webShopSearchEntityId`, `articleEntityId`), FOREIGN KEY(`webShopSearchEntityId`, `page`) REFERENCES `WebShopSearch`(`queryParameters`, `page`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WebShopArticleCache_webShopSearchEntityId_page` ON `WebShopArticleCache` (`webShopSearchEntityId`, `page`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `mr_invoices` (`currentPageUrl` TEXT NOT NULL, `nextPageUrl` TEXT, `timeStamp` INTEGER NOT NULL, `activationDate` INTEGER, PRIMARY KEY(`currentPageUrl`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `mr_invoices_items` (`invoiceNumber` TEXT NOT NULL, `articleIdList` TEXT, `currency` TEXT, `customerCardholderNumber` INTEGER, `customerCountryCode` TEXT, `customerId` INTEGER, `customerStoreId` INTEGER, `invoiceDate` INTEGER, `netAmount` REAL, `orderIdList` TEXT, `grossAmount` REAL, `customerInvoiceType` TEXT, `transactionId` TEXT, `currentPageUrl` TEXT NOT NULL, `articleLink` TEXT, `downloadLink` TEXT, `selfLink` TEXT, PRIMARY KEY(`invoiceNumber`), FOREIGN KEY(`currentPageUrl`) REFERENCES `mr_invoices`(`currentPageUrl`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_mr_invoices_items_currentPageUrl` ON `mr_invoices_items` (`currentPageUrl`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `push_notification_tracking_event` (`eventId` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `country` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `cardHolderId` TEXT, `tier` TEXT NOT NULL, `transitionDenied` INTEGER NOT NULL, `notificationRequestId` TEXT NOT NULL, PRIMARY KEY(`eventId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `push_notification_tracking_session_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` TEXT NOT NULL, `state` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, FOREIGN KEY(`eventId`) REFERENCES `push_notification_tracking_event`(`eventId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `banner_tracking_session` (`sessionId` TEXT NOT NULL, `cardHolderId` TEXT, `tier` TEXT NOT NULL, `country` TEXT NOT NULL, PRIMARY KEY(`sessionId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `banner_web_tracking_event` (`eventId` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `mediaId` TEXT, `customReportId` TEXT, `index` INTEGER NOT NULL, `eventType` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`eventId`), FOREIGN KEY(`sessionId`) REFERENCES `banner_tracking_session`(`sessionId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `banner_native_tracking_event` (`eventId` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `mediaId` TEXT, `customReportId` TEXT, `index` INTEGER NOT NULL, `eventType` TEXT NOT NULL, `link` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`eventId`), FOREIGN KEY(`sessionId`) REFERENCES `banner_tracking_session`(`sessionId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `banner_tracking_session_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `state` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, FOREIGN KEY(`sessionId`) REFERENCES `banner_tracking_session`(`sessionId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `preferred_stores` (`customerId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`customerId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `preferred_store` (`id` TEXT NOT NULL, `storesEntityId` TEXT NOT NULL, `storeNumber` INTEGER NOT NULL, `rank` INTEGER, `frequency` INTEGER, PRIMARY KEY(`id`, `storeNumber`), FOREIGN KEY(`storesEntityId`) REFERENCES `preferred_stores`(`customerId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_preferred_store_storesEntityId` ON `preferred_store` (`storesEntityId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER NOT NULL, `customerId` TEXT, `storeId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `credit` (`cardHolderId` TEXT NOT NULL, `grantedCredit` REAL NOT NULL, `exhaustedCredit` REAL NOT NULL, `availableCredit` REAL NOT NULL, `reservedCredit` REAL NOT NULL, PRIMARY KEY(`cardHolderId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ranked_promotions` (`barcodeNumber` TEXT NOT NULL, `currentPage` INTEGER NOT NULL, `nextPage` INTEGER, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`barcodeNumber`, `currentPage`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ranked_promotions_article_cache` (`rankedPromotionsEntityId` TEXT NOT NULL, `page` INTEGER NOT NULL, `articleEntityId` TEXT NOT NULL, PRIMARY KEY(`rankedPromotionsEntityId`, `articleEntityId`), FOREIGN KEY(`rankedPromotionsEntityId`, `page`) REFERENCES `ranked_promotions`(`barcodeNumber`, `currentPage`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ranked_promotions_article_cache_rankedPromotionsEntityId_page` ON `ranked_promotions_article_cache` (`rankedPromotionsEntityId`, `page`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `customer_card_photo` (`businessId` TEXT NOT NULL, `path` TEXT NOT NULL, `isValid` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`businessId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `delivery_status_widget` (`cardholder` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`cardholder`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `product_recommendations` (`id` TEXT NOT NULL, `businessId` TEXT NOT NULL, `store` INTEGER NOT NULL, `currentPage` INTEGER, `nextPage` INTEGER, `articles` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `personal_list` (`listId` TEXT NOT NULL, `fetchDate` INTEGER NOT NULL, `articleCount` INTEGER NOT NULL, `editableByCustomer` INTEGER NOT NULL, `globallyVisible` INTEGER NOT NULL, `lastEditTime` INTEGER NOT NULL, `name` TEXT NOT NULL, `readOnlyForEmployees` INTEGER NOT NULL, `store` INTEGER, PRIMARY KEY(`listId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `personal_list_article` (`listId` TEXT NOT NULL, `shopVariantId` TEXT NOT NULL, `shopBundleId` TEXT NOT NULL, PRIMARY KEY(`listId`, `shopVariantId`, `shopBundleId`), FOREIGN KEY(`listId`) REFERENCES `personal_list`(`listId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '60006eeed70f7ea2ce004a90d4d6155c')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `kickback`");
        db.execSQL("DROP TABLE IF EXISTS `kickback_target`");
        db.execSQL("DROP TABLE IF EXISTS `catalogue`");
        db.execSQL("DROP TABLE IF EXISTS `catalogue_spread`");
        db.execSQL("DROP TABLE IF EXISTS `catalogue_hotspot`");
        db.execSQL("DROP TABLE IF EXISTS `catalogue_details`");
        db.execSQL("DROP TABLE IF EXISTS `Catalogues_entity`");
        db.execSQL("DROP TABLE IF EXISTS `Hotspot_product`");
        db.execSQL("DROP TABLE IF EXISTS `RenmeBex_product`");
        db.execSQL("DROP TABLE IF EXISTS `Spread_images`");
        db.execSQL("DROP TABLE IF EXISTS `token`");
        db.execSQL("DROP TABLE IF EXISTS `scan_go_basket`");
        db.execSQL("DROP TABLE IF EXISTS `scan_go_supersmart_session`");
        db.execSQL("DROP TABLE IF EXISTS `scan_go_article`");
        db.execSQL("DROP TABLE IF EXISTS `scan_error_report`");
        db.execSQL("DROP TABLE IF EXISTS `consent`");
        db.execSQL("DROP TABLE IF EXISTS `consent_metadata`");
        db.execSQL("DROP TABLE IF EXISTS `loyalty`");
        db.execSQL("DROP TABLE IF EXISTS `feature_introduction`");
        db.execSQL("DROP TABLE IF EXISTS `feature_introduction_messages`");
        db.execSQL("DROP TABLE IF EXISTS `price_checker`");
        db.execSQL("DROP TABLE IF EXISTS `business_address`");
        db.execSQL("DROP TABLE IF EXISTS `cloud_config_metadata`");
        db.execSQL("DROP TABLE IF EXISTS `deprecation_notice`");
        db.execSQL("DROP TABLE IF EXISTS `article`");
        db.execSQL("DROP TABLE IF EXISTS `bundle`");
        db.execSQL("DROP TABLE IF EXISTS `fulfillment`");
        db.execSQL("DROP TABLE IF EXISTS `dnr_level`");
        db.execSQL("DROP TABLE IF EXISTS `net_content_weight`");
        db.execSQL("DROP TABLE IF EXISTS `weight_per_piece`");
        db.execSQL("DROP TABLE IF EXISTS `nutritional_information`");
        db.execSQL("DROP TABLE IF EXISTS `per_100g`");
        db.execSQL("DROP TABLE IF EXISTS `per_serving`");
        db.execSQL("DROP TABLE IF EXISTS `gda`");
        db.execSQL("DROP TABLE IF EXISTS `info`");
        db.execSQL("DROP TABLE IF EXISTS `image`");
        db.execSQL("DROP TABLE IF EXISTS `reference_bundle_id`");
        db.execSQL("DROP TABLE IF EXISTS `price`");
        db.execSQL("DROP TABLE IF EXISTS `promotion`");
        db.execSQL("DROP TABLE IF EXISTS `label`");
        db.execSQL("DROP TABLE IF EXISTS `cache_validity`");
        db.execSQL("DROP TABLE IF EXISTS `request_mock`");
        db.execSQL("DROP TABLE IF EXISTS `invoice_pdf_file`");
        db.execSQL("DROP TABLE IF EXISTS `shopping_list_item`");
        db.execSQL("DROP TABLE IF EXISTS `search_hint`");
        db.execSQL("DROP TABLE IF EXISTS `customer_metaData`");
        db.execSQL("DROP TABLE IF EXISTS `order_list`");
        db.execSQL("DROP TABLE IF EXISTS `order_list_article`");
        db.execSQL("DROP TABLE IF EXISTS `mshop_block_status`");
        db.execSQL("DROP TABLE IF EXISTS `customer`");
        db.execSQL("DROP TABLE IF EXISTS `card`");
        db.execSQL("DROP TABLE IF EXISTS `allow_list`");
        db.execSQL("DROP TABLE IF EXISTS `store_metadata`");
        db.execSQL("DROP TABLE IF EXISTS `store`");
        db.execSQL("DROP TABLE IF EXISTS `store_department`");
        db.execSQL("DROP TABLE IF EXISTS `store_management`");
        db.execSQL("DROP TABLE IF EXISTS `store_fuelprice`");
        db.execSQL("DROP TABLE IF EXISTS `article_category`");
        db.execSQL("DROP TABLE IF EXISTS `Assortment_tracking_session`");
        db.execSQL("DROP TABLE IF EXISTS `Assortment_tracking_event`");
        db.execSQL("DROP TABLE IF EXISTS `Assortment_tracking_session_state`");
        db.execSQL("DROP TABLE IF EXISTS `coupon_tracking_event`");
        db.execSQL("DROP TABLE IF EXISTS `Suggestions`");
        db.execSQL("DROP TABLE IF EXISTS `Suggestions_article`");
        db.execSQL("DROP TABLE IF EXISTS `catalog_tracking_session`");
        db.execSQL("DROP TABLE IF EXISTS `catalog_tracking_event`");
        db.execSQL("DROP TABLE IF EXISTS `catalog_tracking_session_state`");
        db.execSQL("DROP TABLE IF EXISTS `overview_order_metadata`");
        db.execSQL("DROP TABLE IF EXISTS `overview_orders_page`");
        db.execSQL("DROP TABLE IF EXISTS `overview_order_suborders`");
        db.execSQL("DROP TABLE IF EXISTS `overview_order_products`");
        db.execSQL("DROP TABLE IF EXISTS `fsd_lead`");
        db.execSQL("DROP TABLE IF EXISTS `card_tracking_session`");
        db.execSQL("DROP TABLE IF EXISTS `card_tracking_event`");
        db.execSQL("DROP TABLE IF EXISTS `card_tracking_session_state`");
        db.execSQL("DROP TABLE IF EXISTS `allergies`");
        db.execSQL("DROP TABLE IF EXISTS `allergy_meta_info`");
        db.execSQL("DROP TABLE IF EXISTS `QualtricsTriggersQueue`");
        db.execSQL("DROP TABLE IF EXISTS `WebShopSearch`");
        db.execSQL("DROP TABLE IF EXISTS `WebShopArticleCache`");
        db.execSQL("DROP TABLE IF EXISTS `mr_invoices`");
        db.execSQL("DROP TABLE IF EXISTS `mr_invoices_items`");
        db.execSQL("DROP TABLE IF EXISTS `push_notification_tracking_event`");
        db.execSQL("DROP TABLE IF EXISTS `push_notification_tracking_session_state`");
        db.execSQL("DROP TABLE IF EXISTS `banner_tracking_session`");
        db.execSQL("DROP TABLE IF EXISTS `banner_web_tracking_event`");
        db.execSQL("DROP TABLE IF EXISTS `banner_native_tracking_event`");
        db.execSQL("DROP TABLE IF EXISTS `banner_tracking_session_state`");
        db.execSQL("DROP TABLE IF EXISTS `preferred_stores`");
        db.execSQL("DROP TABLE IF EXISTS `preferred_store`");
        db.execSQL("DROP TABLE IF EXISTS `categories`");
        db.execSQL("DROP TABLE IF EXISTS `credit`");
        db.execSQL("DROP TABLE IF EXISTS `ranked_promotions`");
        db.execSQL("DROP TABLE IF EXISTS `ranked_promotions_article_cache`");
        db.execSQL("DROP TABLE IF EXISTS `customer_card_photo`");
        db.execSQL("DROP TABLE IF EXISTS `delivery_status_widget`");
        db.execSQL("DROP TABLE IF EXISTS `product_recommendations`");
        db.execSQL("DROP TABLE IF EXISTS `personal_list`");
        db.execSQL("DROP TABLE IF EXISTS `personal_list_article`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsKickback = new HashMap<String, TableInfo.Column>(5);
        _columnsKickback.put("customerId", new TableInfo.Column("customerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKickback.put("currentKickback", new TableInfo.Column("currentKickback", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKickback.put("currentRevenue", new TableInfo.Column("currentRevenue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKickback.put("end", new TableInfo.Column("end", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKickback.put("start", new TableInfo.Column("start", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKickback = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKickback = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKickback = new TableInfo("kickback", _columnsKickback, _foreignKeysKickback, _indicesKickback);
        final TableInfo _existingKickback = TableInfo.read(db, "kickback");
        if (!_infoKickback.equals(_existingKickback)) {
          return new RoomOpenHelper.ValidationResult(false, "kickback(com.pelratro.app.companion.database.model.kickback.RoomKickbackEntity).\n"
                  + " Expected:\n" + _infoKickback + "\n"
                  + " Found:\n" + _existingKickback);
        }
        final HashMap<String, TableInfo.Column> _columnsKickbackTarget = new HashMap<String, TableInfo.Column>(5);
        _columnsKickbackTarget.put("targetId", new TableInfo.Column("targetId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKickbackTarget.put("customerId", new TableInfo.Column("customerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKickbackTarget.put("targetBenefitLabel", new TableInfo.Column("targetBenefitLabel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKickbackTarget.put("targetPercentage", new TableInfo.Column("targetPercentage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKickbackTarget.put("targetValue", new TableInfo.Column("targetValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKickbackTarget = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysKickbackTarget.add(new TableInfo.ForeignKey("kickback", "CASCADE", "CASCADE", Arrays.asList("customerId"), Arrays.asList("customerId")));
        final HashSet<TableInfo.Index> _indicesKickbackTarget = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKickbackTarget = new TableInfo("kickback_target", _columnsKickbackTarget, _foreignKeysKickbackTarget, _indicesKickbackTarget);
        final TableInfo _existingKickbackTarget = TableInfo.read(db, "kickback_target");
        if (!_infoKickbackTarget.equals(_existingKickbackTarget)) {
          return new RoomOpenHelper.ValidationResult(false, "kickback_target(com.pelratro.app.companion.database.model.kickback.RoomTargetEntity).\n"
                  + " Expected:\n" + _infoKickbackTarget + "\n"
                  + " Found:\n" + _existingKickbackTarget);
        }
        final HashMap<String, TableInfo.Column> _columnsCatalogue = new HashMap<String, TableInfo.Column>(17);
        _columnsCatalogue.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogue.put("listId", new TableInfo.Column("listId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogue.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogue.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogue.put("previewUrl", new TableInfo.Column("previewUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogue.put("sequenceCurrent", new TableInfo.Column("sequenceCurrent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogue.put("sequenceSoon", new TableInfo.Column("sequenceSoon", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogue.put("validFrom", new TableInfo.Column("validFrom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogue.put("validTo", new TableInfo.Column("validTo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogue.put("visibleFrom", new TableInfo.Column("visibleFrom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogue.put("visibleTo", new TableInfo.Column("visibleTo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogue.put("groupSlug", new TableInfo.Column("groupSlug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogue.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogue.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogue.put("isFromNativeBanner", new TableInfo.Column("isFromNativeBanner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogue.put("minSizeSuffix", new TableInfo.Column("minSizeSuffix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogue.put("maxSizeSuffix", new TableInfo.Column("maxSizeSuffix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogue = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCatalogue.add(new TableInfo.ForeignKey("Catalogues_entity", "CASCADE", "CASCADE", Arrays.asList("listId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCatalogue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalogue = new TableInfo("catalogue", _columnsCatalogue, _foreignKeysCatalogue, _indicesCatalogue);
        final TableInfo _existingCatalogue = TableInfo.read(db, "catalogue");
        if (!_infoCatalogue.equals(_existingCatalogue)) {
          return new RoomOpenHelper.ValidationResult(false, "catalogue(com.pelratro.app.companion.database.model.catalogue.RoomCatalogueEntity).\n"
                  + " Expected:\n" + _infoCatalogue + "\n"
                  + " Found:\n" + _existingCatalogue);
        }
        final HashMap<String, TableInfo.Column> _columnsCatalogueSpread = new HashMap<String, TableInfo.Column>(3);
        _columnsCatalogueSpread.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueSpread.put("detailsId", new TableInfo.Column("detailsId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueSpread.put("catalogueId", new TableInfo.Column("catalogueId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogueSpread = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCatalogueSpread.add(new TableInfo.ForeignKey("catalogue_details", "CASCADE", "CASCADE", Arrays.asList("detailsId", "catalogueId"), Arrays.asList("id", "catalogueId")));
        final HashSet<TableInfo.Index> _indicesCatalogueSpread = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalogueSpread = new TableInfo("catalogue_spread", _columnsCatalogueSpread, _foreignKeysCatalogueSpread, _indicesCatalogueSpread);
        final TableInfo _existingCatalogueSpread = TableInfo.read(db, "catalogue_spread");
        if (!_infoCatalogueSpread.equals(_existingCatalogueSpread)) {
          return new RoomOpenHelper.ValidationResult(false, "catalogue_spread(com.pelratro.app.companion.database.model.catalogue.RoomCatalogueSpreadEntity).\n"
                  + " Expected:\n" + _infoCatalogueSpread + "\n"
                  + " Found:\n" + _existingCatalogueSpread);
        }
        final HashMap<String, TableInfo.Column> _columnsCatalogueHotspot = new HashMap<String, TableInfo.Column>(20);
        _columnsCatalogueHotspot.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueHotspot.put("spreadId", new TableInfo.Column("spreadId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueHotspot.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueHotspot.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueHotspot.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueHotspot.put("slideShow", new TableInfo.Column("slideShow", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueHotspot.put("pageNumber", new TableInfo.Column("pageNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueHotspot.put("videoId", new TableInfo.Column("videoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueHotspot.put("videoProvider", new TableInfo.Column("videoProvider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueHotspot.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueHotspot.put("videoOverlayContent", new TableInfo.Column("videoOverlayContent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueHotspot.put("videoAutoPlay", new TableInfo.Column("videoAutoPlay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueHotspot.put("videoShowPreview", new TableInfo.Column("videoShowPreview", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueHotspot.put("videoLoop", new TableInfo.Column("videoLoop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueHotspot.put("left", new TableInfo.Column("left", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueHotspot.put("top", new TableInfo.Column("top", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueHotspot.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueHotspot.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueHotspot.put("iconLeft", new TableInfo.Column("iconLeft", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueHotspot.put("iconTop", new TableInfo.Column("iconTop", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogueHotspot = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCatalogueHotspot.add(new TableInfo.ForeignKey("catalogue_spread", "CASCADE", "CASCADE", Arrays.asList("spreadId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCatalogueHotspot = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalogueHotspot = new TableInfo("catalogue_hotspot", _columnsCatalogueHotspot, _foreignKeysCatalogueHotspot, _indicesCatalogueHotspot);
        final TableInfo _existingCatalogueHotspot = TableInfo.read(db, "catalogue_hotspot");
        if (!_infoCatalogueHotspot.equals(_existingCatalogueHotspot)) {
          return new RoomOpenHelper.ValidationResult(false, "catalogue_hotspot(com.pelratro.app.companion.database.model.catalogue.RoomCatalogueHotspotEntity).\n"
                  + " Expected:\n" + _infoCatalogueHotspot + "\n"
                  + " Found:\n" + _existingCatalogueHotspot);
        }
        final HashMap<String, TableInfo.Column> _columnsCatalogueDetails = new HashMap<String, TableInfo.Column>(3);
        _columnsCatalogueDetails.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueDetails.put("catalogueId", new TableInfo.Column("catalogueId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogueDetails.put("lastFetchDate", new TableInfo.Column("lastFetchDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogueDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatalogueDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalogueDetails = new TableInfo("catalogue_details", _columnsCatalogueDetails, _foreignKeysCatalogueDetails, _indicesCatalogueDetails);
        final TableInfo _existingCatalogueDetails = TableInfo.read(db, "catalogue_details");
        if (!_infoCatalogueDetails.equals(_existingCatalogueDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "catalogue_details(com.pelratro.app.companion.database.model.catalogue.RoomCatalogDetailsEntity).\n"
                  + " Expected:\n" + _infoCatalogueDetails + "\n"
                  + " Found:\n" + _existingCatalogueDetails);
        }
        final HashMap<String, TableInfo.Column> _columnsCataloguesEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsCataloguesEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCataloguesEntity.put("lastFetchDate", new TableInfo.Column("lastFetchDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCataloguesEntity.put("storeId", new TableInfo.Column("storeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCataloguesEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCataloguesEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCataloguesEntity = new TableInfo("Catalogues_entity", _columnsCataloguesEntity, _foreignKeysCataloguesEntity, _indicesCataloguesEntity);
        final TableInfo _existingCataloguesEntity = TableInfo.read(db, "Catalogues_entity");
        if (!_infoCataloguesEntity.equals(_existingCataloguesEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "Catalogues_entity(com.pelratro.app.companion.database.model.catalogue.RoomCataloguesEntity).\n"
                  + " Expected:\n" + _infoCataloguesEntity + "\n"
                  + " Found:\n" + _existingCataloguesEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsHotspotProduct = new HashMap<String, TableInfo.Column>(3);
        _columnsHotspotProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotspotProduct.put("hotspotId", new TableInfo.Column("hotspotId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotspotProduct.put("stub", new TableInfo.Column("stub", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHotspotProduct = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysHotspotProduct.add(new TableInfo.ForeignKey("catalogue_hotspot", "CASCADE", "CASCADE", Arrays.asList("hotspotId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesHotspotProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHotspotProduct = new TableInfo("Hotspot_product", _columnsHotspotProduct, _foreignKeysHotspotProduct, _indicesHotspotProduct);
        final TableInfo _existingHotspotProduct = TableInfo.read(db, "Hotspot_product");
        if (!_infoHotspotProduct.equals(_existingHotspotProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "Hotspot_product(com.pelratro.app.companion.database.model.catalogue.RoomHotspotProductEntity).\n"
                  + " Expected:\n" + _infoHotspotProduct + "\n"
                  + " Found:\n" + _existingHotspotProduct);
        }
        final HashMap<String, TableInfo.Column> _columnsRenmeBexProduct = new HashMap<String, TableInfo.Column>(8);
        _columnsRenmeBexProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRenmeBexProduct.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRenmeBexProduct.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRenmeBexProduct.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRenmeBexProduct.put("shopVariantId", new TableInfo.Column("shopVariantId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRenmeBexProduct.put("shopBundleId", new TableInfo.Column("shopBundleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRenmeBexProduct.put("webshopUrl", new TableInfo.Column("webshopUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRenmeBexProduct.put("photos", new TableInfo.Column("photos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRenmeBexProduct = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRenmeBexProduct.add(new TableInfo.ForeignKey("Hotspot_product", "CASCADE", "CASCADE", Arrays.asList("productId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRenmeBexProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRenmeBexProduct = new TableInfo("RenmeBex_product", _columnsRenmeBexProduct, _foreignKeysRenmeBexProduct, _indicesRenmeBexProduct);
        final TableInfo _existingRenmeBexProduct = TableInfo.read(db, "RenmeBex_product");
        if (!_infoRenmeBexProduct.equals(_existingRenmeBexProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "RenmeBex_product(com.pelratro.app.companion.database.model.catalogue.RoomRenmeBexProductEntity).\n"
                  + " Expected:\n" + _infoRenmeBexProduct + "\n"
                  + " Found:\n" + _existingRenmeBexProduct);
        }
        final HashMap<String, TableInfo.Column> _columnsSpreadImages = new HashMap<String, TableInfo.Column>(10);
        _columnsSpreadImages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpreadImages.put("spreadId", new TableInfo.Column("spreadId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpreadImages.put("at2400", new TableInfo.Column("at2400", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpreadImages.put("at2000", new TableInfo.Column("at2000", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpreadImages.put("at1600", new TableInfo.Column("at1600", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpreadImages.put("at1200", new TableInfo.Column("at1200", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpreadImages.put("at1000", new TableInfo.Column("at1000", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpreadImages.put("at800", new TableInfo.Column("at800", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpreadImages.put("at600", new TableInfo.Column("at600", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpreadImages.put("at200", new TableInfo.Column("at200", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpreadImages = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSpreadImages.add(new TableInfo.ForeignKey("catalogue_spread", "CASCADE", "CASCADE", Arrays.asList("spreadId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSpreadImages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpreadImages = new TableInfo("Spread_images", _columnsSpreadImages, _foreignKeysSpreadImages, _indicesSpreadImages);
        final TableInfo _existingSpreadImages = TableInfo.read(db, "Spread_images");
        if (!_infoSpreadImages.equals(_existingSpreadImages)) {
          return new RoomOpenHelper.ValidationResult(false, "Spread_images(com.pelratro.app.companion.database.model.catalogue.RoomImagesEntity).\n"
                  + " Expected:\n" + _infoSpreadImages + "\n"
                  + " Found:\n" + _existingSpreadImages);
        }
        final HashMap<String, TableInfo.Column> _columnsToken = new HashMap<String, TableInfo.Column>(6);
        _columnsToken.put("userName", new TableInfo.Column("userName", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToken.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToken.put("expiresAt", new TableInfo.Column("expiresAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToken.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToken.put("nativeSsoToken", new TableInfo.Column("nativeSsoToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToken.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoToken = new TableInfo("token", _columnsToken, _foreignKeysToken, _indicesToken);
        final TableInfo _existingToken = TableInfo.read(db, "token");
        if (!_infoToken.equals(_existingToken)) {
          return new RoomOpenHelper.ValidationResult(false, "token(com.pelratro.app.companion.database.model.token.RoomTokenEntity).\n"
                  + " Expected:\n" + _infoToken + "\n"
                  + " Found:\n" + _existingToken);
        }
        final HashMap<String, TableInfo.Column> _columnsScanGoBasket = new HashMap<String, TableInfo.Column>(5);
        _columnsScanGoBasket.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanGoBasket.put("totalSalePrice", new TableInfo.Column("totalSalePrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanGoBasket.put("totalNetPrice", new TableInfo.Column("totalNetPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanGoBasket.put("wasPurchased", new TableInfo.Column("wasPurchased", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanGoBasket.put("creationTime", new TableInfo.Column("creationTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScanGoBasket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScanGoBasket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScanGoBasket = new TableInfo("scan_go_basket", _columnsScanGoBasket, _foreignKeysScanGoBasket, _indicesScanGoBasket);
        final TableInfo _existingScanGoBasket = TableInfo.read(db, "scan_go_basket");
        if (!_infoScanGoBasket.equals(_existingScanGoBasket)) {
          return new RoomOpenHelper.ValidationResult(false, "scan_go_basket(com.pelratro.app.companion.database.model.fendemex.RoomFendeMexBasketEntity).\n"
                  + " Expected:\n" + _infoScanGoBasket + "\n"
                  + " Found:\n" + _existingScanGoBasket);
        }
        final HashMap<String, TableInfo.Column> _columnsScanGoSupersmartSession = new HashMap<String, TableInfo.Column>(6);
        _columnsScanGoSupersmartSession.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanGoSupersmartSession.put("basketId", new TableInfo.Column("basketId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanGoSupersmartSession.put("cartCode", new TableInfo.Column("cartCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanGoSupersmartSession.put("scaleCode", new TableInfo.Column("scaleCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanGoSupersmartSession.put("superSmartOrderId", new TableInfo.Column("superSmartOrderId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanGoSupersmartSession.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScanGoSupersmartSession = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysScanGoSupersmartSession.add(new TableInfo.ForeignKey("scan_go_basket", "CASCADE", "CASCADE", Arrays.asList("basketId"), Arrays.asList("uuid")));
        final HashSet<TableInfo.Index> _indicesScanGoSupersmartSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScanGoSupersmartSession = new TableInfo("scan_go_supersmart_session", _columnsScanGoSupersmartSession, _foreignKeysScanGoSupersmartSession, _indicesScanGoSupersmartSession);
        final TableInfo _existingScanGoSupersmartSession = TableInfo.read(db, "scan_go_supersmart_session");
        if (!_infoScanGoSupersmartSession.equals(_existingScanGoSupersmartSession)) {
          return new RoomOpenHelper.ValidationResult(false, "scan_go_supersmart_session(com.pelratro.app.companion.database.model.fendemex.RoomFendeMexSuperSmartSessionEntity).\n"
                  + " Expected:\n" + _infoScanGoSupersmartSession + "\n"
                  + " Found:\n" + _existingScanGoSupersmartSession);
        }
        final HashMap<String, TableInfo.Column> _columnsScanGoArticle = new HashMap<String, TableInfo.Column>(13);
        _columnsScanGoArticle.put("articleId", new TableInfo.Column("articleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanGoArticle.put("basketId", new TableInfo.Column("basketId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanGoArticle.put("articleBarcode", new TableInfo.Column("articleBarcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanGoArticle.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanGoArticle.put("articleDescription", new TableInfo.Column("articleDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanGoArticle.put("articleWebshopId", new TableInfo.Column("articleWebshopId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanGoArticle.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanGoArticle.put("netTotalPrice", new TableInfo.Column("netTotalPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanGoArticle.put("grossTotalPrice", new TableInfo.Column("grossTotalPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanGoArticle.put("weight", new TableInfo.Column("weight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanGoArticle.put("updateTimeStamp", new TableInfo.Column("updateTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanGoArticle.put("isQuantityChangeAllowed", new TableInfo.Column("isQuantityChangeAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanGoArticle.put("isPromoted", new TableInfo.Column("isPromoted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScanGoArticle = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysScanGoArticle.add(new TableInfo.ForeignKey("scan_go_basket", "CASCADE", "CASCADE", Arrays.asList("basketId"), Arrays.asList("uuid")));
        final HashSet<TableInfo.Index> _indicesScanGoArticle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScanGoArticle = new TableInfo("scan_go_article", _columnsScanGoArticle, _foreignKeysScanGoArticle, _indicesScanGoArticle);
        final TableInfo _existingScanGoArticle = TableInfo.read(db, "scan_go_article");
        if (!_infoScanGoArticle.equals(_existingScanGoArticle)) {
          return new RoomOpenHelper.ValidationResult(false, "scan_go_article(com.pelratro.app.companion.database.model.fendemex.RoomFendeMexArticleEntity).\n"
                  + " Expected:\n" + _infoScanGoArticle + "\n"
                  + " Found:\n" + _existingScanGoArticle);
        }
        final HashMap<String, TableInfo.Column> _columnsScanErrorReport = new HashMap<String, TableInfo.Column>(2);
        _columnsScanErrorReport.put("barcodeNumber", new TableInfo.Column("barcodeNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanErrorReport.put("reportErrorsAllowed", new TableInfo.Column("reportErrorsAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScanErrorReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScanErrorReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScanErrorReport = new TableInfo("scan_error_report", _columnsScanErrorReport, _foreignKeysScanErrorReport, _indicesScanErrorReport);
        final TableInfo _existingScanErrorReport = TableInfo.read(db, "scan_error_report");
        if (!_infoScanErrorReport.equals(_existingScanErrorReport)) {
          return new RoomOpenHelper.ValidationResult(false, "scan_error_report(com.pelratro.app.companion.database.model.scanerrorreport.RoomScanErrorReportEntity).\n"
                  + " Expected:\n" + _infoScanErrorReport + "\n"
                  + " Found:\n" + _existingScanErrorReport);
        }
        final HashMap<String, TableInfo.Column> _columnsConsent = new HashMap<String, TableInfo.Column>(3);
        _columnsConsent.put("cardHolder", new TableInfo.Column("cardHolder", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsent.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsent.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConsent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConsent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConsent = new TableInfo("consent", _columnsConsent, _foreignKeysConsent, _indicesConsent);
        final TableInfo _existingConsent = TableInfo.read(db, "consent");
        if (!_infoConsent.equals(_existingConsent)) {
          return new RoomOpenHelper.ValidationResult(false, "consent(com.pelratro.app.companion.database.model.consent.RoomConsentEntity).\n"
                  + " Expected:\n" + _infoConsent + "\n"
                  + " Found:\n" + _existingConsent);
        }
        final HashMap<String, TableInfo.Column> _columnsConsentMetadata = new HashMap<String, TableInfo.Column>(5);
        _columnsConsentMetadata.put("cardHolder", new TableInfo.Column("cardHolder", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsentMetadata.put("appearCount", new TableInfo.Column("appearCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsentMetadata.put("hasBeenRequested", new TableInfo.Column("hasBeenRequested", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsentMetadata.put("hasBeenClosed", new TableInfo.Column("hasBeenClosed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsentMetadata.put("hasBeenProcessed", new TableInfo.Column("hasBeenProcessed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConsentMetadata = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConsentMetadata = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConsentMetadata = new TableInfo("consent_metadata", _columnsConsentMetadata, _foreignKeysConsentMetadata, _indicesConsentMetadata);
        final TableInfo _existingConsentMetadata = TableInfo.read(db, "consent_metadata");
        if (!_infoConsentMetadata.equals(_existingConsentMetadata)) {
          return new RoomOpenHelper.ValidationResult(false, "consent_metadata(com.pelratro.app.companion.database.model.consent.RoomConsentMetadataEntity).\n"
                  + " Expected:\n" + _infoConsentMetadata + "\n"
                  + " Found:\n" + _existingConsentMetadata);
        }
        final HashMap<String, TableInfo.Column> _columnsLoyalty = new HashMap<String, TableInfo.Column>(4);
        _columnsLoyalty.put("customerId", new TableInfo.Column("customerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyalty.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyalty.put("availablePoints", new TableInfo.Column("availablePoints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyalty.put("availableQualificationPoints", new TableInfo.Column("availableQualificationPoints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoyalty = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoyalty = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoyalty = new TableInfo("loyalty", _columnsLoyalty, _foreignKeysLoyalty, _indicesLoyalty);
        final TableInfo _existingLoyalty = TableInfo.read(db, "loyalty");
        if (!_infoLoyalty.equals(_existingLoyalty)) {
          return new RoomOpenHelper.ValidationResult(false, "loyalty(com.pelratro.app.companion.database.model.loyality.RoomLoyaltyEntity).\n"
                  + " Expected:\n" + _infoLoyalty + "\n"
                  + " Found:\n" + _existingLoyalty);
        }
        final HashMap<String, TableInfo.Column> _columnsFeatureIntroduction = new HashMap<String, TableInfo.Column>(9);
        _columnsFeatureIntroduction.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureIntroduction.put("appVersion", new TableInfo.Column("appVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureIntroduction.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureIntroduction.put("buttonType", new TableInfo.Column("buttonType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureIntroduction.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureIntroduction.put("visibilityFeature", new TableInfo.Column("visibilityFeature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureIntroduction.put("presentationFeature", new TableInfo.Column("presentationFeature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureIntroduction.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureIntroduction.put("wasShown", new TableInfo.Column("wasShown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeatureIntroduction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeatureIntroduction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeatureIntroduction = new TableInfo("feature_introduction", _columnsFeatureIntroduction, _foreignKeysFeatureIntroduction, _indicesFeatureIntroduction);
        final TableInfo _existingFeatureIntroduction = TableInfo.read(db, "feature_introduction");
        if (!_infoFeatureIntroduction.equals(_existingFeatureIntroduction)) {
          return new RoomOpenHelper.ValidationResult(false, "feature_introduction(com.pelratro.app.companion.database.model.veldevo.RoomVeldeVoEntity).\n"
                  + " Expected:\n" + _infoFeatureIntroduction + "\n"
                  + " Found:\n" + _existingFeatureIntroduction);
        }
        final HashMap<String, TableInfo.Column> _columnsFeatureIntroductionMessages = new HashMap<String, TableInfo.Column>(5);
        _columnsFeatureIntroductionMessages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureIntroductionMessages.put("languageTag", new TableInfo.Column("languageTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureIntroductionMessages.put("featureId", new TableInfo.Column("featureId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureIntroductionMessages.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureIntroductionMessages.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeatureIntroductionMessages = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFeatureIntroductionMessages.add(new TableInfo.ForeignKey("feature_introduction", "CASCADE", "CASCADE", Arrays.asList("featureId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFeatureIntroductionMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeatureIntroductionMessages = new TableInfo("feature_introduction_messages", _columnsFeatureIntroductionMessages, _foreignKeysFeatureIntroductionMessages, _indicesFeatureIntroductionMessages);
        final TableInfo _existingFeatureIntroductionMessages = TableInfo.read(db, "feature_introduction_messages");
        if (!_infoFeatureIntroductionMessages.equals(_existingFeatureIntroductionMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "feature_introduction_messages(com.pelratro.app.companion.database.model.veldevo.RoomVeldeVoMessageEntity).\n"
                  + " Expected:\n" + _infoFeatureIntroductionMessages + "\n"
                  + " Found:\n" + _existingFeatureIntroductionMessages);
        }
        final HashMap<String, TableInfo.Column> _columnsPriceChecker = new HashMap<String, TableInfo.Column>(2);
        _columnsPriceChecker.put("cardHolderId", new TableInfo.Column("cardHolderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceChecker.put("shouldShow", new TableInfo.Column("shouldShow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPriceChecker = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPriceChecker = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPriceChecker = new TableInfo("price_checker", _columnsPriceChecker, _foreignKeysPriceChecker, _indicesPriceChecker);
        final TableInfo _existingPriceChecker = TableInfo.read(db, "price_checker");
        if (!_infoPriceChecker.equals(_existingPriceChecker)) {
          return new RoomOpenHelper.ValidationResult(false, "price_checker(com.pelratro.app.companion.database.model.dallabex.RoomDallaBexEntity).\n"
                  + " Expected:\n" + _infoPriceChecker + "\n"
                  + " Found:\n" + _existingPriceChecker);
        }
        final HashMap<String, TableInfo.Column> _columnsBusinessAddress = new HashMap<String, TableInfo.Column>(9);
        _columnsBusinessAddress.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessAddress.put("customerId", new TableInfo.Column("customerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessAddress.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessAddress.put("addressId", new TableInfo.Column("addressId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessAddress.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessAddress.put("line1", new TableInfo.Column("line1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessAddress.put("line2", new TableInfo.Column("line2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessAddress.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessAddress.put("storeNumber", new TableInfo.Column("storeNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBusinessAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBusinessAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBusinessAddress = new TableInfo("business_address", _columnsBusinessAddress, _foreignKeysBusinessAddress, _indicesBusinessAddress);
        final TableInfo _existingBusinessAddress = TableInfo.read(db, "business_address");
        if (!_infoBusinessAddress.equals(_existingBusinessAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "business_address(com.pelratro.app.companion.database.model.businessAddress.RoomBusinessAddressEntity).\n"
                  + " Expected:\n" + _infoBusinessAddress + "\n"
                  + " Found:\n" + _existingBusinessAddress);
        }
        final HashMap<String, TableInfo.Column> _columnsCloudConfigMetadata = new HashMap<String, TableInfo.Column>(5);
        _columnsCloudConfigMetadata.put("versionName", new TableInfo.Column("versionName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudConfigMetadata.put("commit", new TableInfo.Column("commit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudConfigMetadata.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudConfigMetadata.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudConfigMetadata.put("fileHash", new TableInfo.Column("fileHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCloudConfigMetadata = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCloudConfigMetadata = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCloudConfigMetadata = new TableInfo("cloud_config_metadata", _columnsCloudConfigMetadata, _foreignKeysCloudConfigMetadata, _indicesCloudConfigMetadata);
        final TableInfo _existingCloudConfigMetadata = TableInfo.read(db, "cloud_config_metadata");
        if (!_infoCloudConfigMetadata.equals(_existingCloudConfigMetadata)) {
          return new RoomOpenHelper.ValidationResult(false, "cloud_config_metadata(com.pelratro.app.companion.database.model.cloudconfigmetadata.RoomCloudConfigurationMetadataEntity).\n"
                  + " Expected:\n" + _infoCloudConfigMetadata + "\n"
                  + " Found:\n" + _existingCloudConfigMetadata);
        }
        final HashMap<String, TableInfo.Column> _columnsDeprecationNotice = new HashMap<String, TableInfo.Column>(4);
        _columnsDeprecationNotice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeprecationNotice.put("info", new TableInfo.Column("info", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeprecationNotice.put("warning", new TableInfo.Column("warning", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeprecationNotice.put("error", new TableInfo.Column("error", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeprecationNotice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeprecationNotice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeprecationNotice = new TableInfo("deprecation_notice", _columnsDeprecationNotice, _foreignKeysDeprecationNotice, _indicesDeprecationNotice);
        final TableInfo _existingDeprecationNotice = TableInfo.read(db, "deprecation_notice");
        if (!_infoDeprecationNotice.equals(_existingDeprecationNotice)) {
          return new RoomOpenHelper.ValidationResult(false, "deprecation_notice(com.pelratro.app.companion.database.model.depricationnotice.RoomDeprecationNoticeEntity).\n"
                  + " Expected:\n" + _infoDeprecationNotice + "\n"
                  + " Found:\n" + _existingDeprecationNotice);
        }
        final HashMap<String, TableInfo.Column> _columnsArticle = new HashMap<String, TableInfo.Column>(6);
        _columnsArticle.put("shopVariantId", new TableInfo.Column("shopVariantId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticle.put("feature", new TableInfo.Column("feature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticle.put("availability", new TableInfo.Column("availability", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticle.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticle.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticle.put("categoryIds", new TableInfo.Column("categoryIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticle = new TableInfo("article", _columnsArticle, _foreignKeysArticle, _indicesArticle);
        final TableInfo _existingArticle = TableInfo.read(db, "article");
        if (!_infoArticle.equals(_existingArticle)) {
          return new RoomOpenHelper.ValidationResult(false, "article(com.pelratro.app.companion.database.model.webshop.RoomArticleEntity).\n"
                  + " Expected:\n" + _infoArticle + "\n"
                  + " Found:\n" + _existingArticle);
        }
        final HashMap<String, TableInfo.Column> _columnsBundle = new HashMap<String, TableInfo.Column>(13);
        _columnsBundle.put("bundleId", new TableInfo.Column("bundleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("articleShopVariantId", new TableInfo.Column("articleShopVariantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("availabilityRealm", new TableInfo.Column("availabilityRealm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("bundleDescriptor", new TableInfo.Column("bundleDescriptor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("bundleSize", new TableInfo.Column("bundleSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("buyable", new TableInfo.Column("buyable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("displayId", new TableInfo.Column("displayId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("longDescription", new TableInfo.Column("longDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("shopBundleId", new TableInfo.Column("shopBundleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("shopUrl", new TableInfo.Column("shopUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBundle.put("weightArticle", new TableInfo.Column("weightArticle", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBundle = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBundle.add(new TableInfo.ForeignKey("article", "CASCADE", "CASCADE", Arrays.asList("articleShopVariantId"), Arrays.asList("shopVariantId")));
        final HashSet<TableInfo.Index> _indicesBundle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBundle = new TableInfo("bundle", _columnsBundle, _foreignKeysBundle, _indicesBundle);
        final TableInfo _existingBundle = TableInfo.read(db, "bundle");
        if (!_infoBundle.equals(_existingBundle)) {
          return new RoomOpenHelper.ValidationResult(false, "bundle(com.pelratro.app.companion.database.model.webshop.RoomBundleEntity).\n"
                  + " Expected:\n" + _infoBundle + "\n"
                  + " Found:\n" + _existingBundle);
        }
        final HashMap<String, TableInfo.Column> _columnsFulfillment = new HashMap<String, TableInfo.Column>(6);
        _columnsFulfillment.put("fulfillmentId", new TableInfo.Column("fulfillmentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFulfillment.put("bundleId", new TableInfo.Column("bundleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFulfillment.put("fulfillmentTypeRealm", new TableInfo.Column("fulfillmentTypeRealm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFulfillment.put("deliveryMode", new TableInfo.Column("deliveryMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFulfillment.put("deliveryDate", new TableInfo.Column("deliveryDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFulfillment.put("availabilityRealm", new TableInfo.Column("availabilityRealm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFulfillment = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFulfillment.add(new TableInfo.ForeignKey("bundle", "CASCADE", "CASCADE", Arrays.asList("bundleId"), Arrays.asList("bundleId")));
        final HashSet<TableInfo.Index> _indicesFulfillment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFulfillment = new TableInfo("fulfillment", _columnsFulfillment, _foreignKeysFulfillment, _indicesFulfillment);
        final TableInfo _existingFulfillment = TableInfo.read(db, "fulfillment");
        if (!_infoFulfillment.equals(_existingFulfillment)) {
          return new RoomOpenHelper.ValidationResult(false, "fulfillment(com.pelratro.app.companion.database.model.webshop.RoomFulfillmentEntity).\n"
                  + " Expected:\n" + _infoFulfillment + "\n"
                  + " Found:\n" + _existingFulfillment);
        }
        final HashMap<String, TableInfo.Column> _columnsDnrLevel = new HashMap<String, TableInfo.Column>(6);
        _columnsDnrLevel.put("dnrId", new TableInfo.Column("dnrId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDnrLevel.put("fulfillmentId", new TableInfo.Column("fulfillmentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDnrLevel.put("threshold", new TableInfo.Column("threshold", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDnrLevel.put("singleGross", new TableInfo.Column("singleGross", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDnrLevel.put("singleNet", new TableInfo.Column("singleNet", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDnrLevel.put("relativeDiscount", new TableInfo.Column("relativeDiscount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDnrLevel = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDnrLevel.add(new TableInfo.ForeignKey("fulfillment", "CASCADE", "CASCADE", Arrays.asList("fulfillmentId"), Arrays.asList("fulfillmentId")));
        final HashSet<TableInfo.Index> _indicesDnrLevel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDnrLevel = new TableInfo("dnr_level", _columnsDnrLevel, _foreignKeysDnrLevel, _indicesDnrLevel);
        final TableInfo _existingDnrLevel = TableInfo.read(db, "dnr_level");
        if (!_infoDnrLevel.equals(_existingDnrLevel)) {
          return new RoomOpenHelper.ValidationResult(false, "dnr_level(com.pelratro.app.companion.database.model.webshop.RoomDnrLevelEntity).\n"
                  + " Expected:\n" + _infoDnrLevel + "\n"
                  + " Found:\n" + _existingDnrLevel);
        }
        final HashMap<String, TableInfo.Column> _columnsNetContentWeight = new HashMap<String, TableInfo.Column>(4);
        _columnsNetContentWeight.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetContentWeight.put("bundleId", new TableInfo.Column("bundleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetContentWeight.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetContentWeight.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNetContentWeight = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysNetContentWeight.add(new TableInfo.ForeignKey("bundle", "CASCADE", "CASCADE", Arrays.asList("bundleId"), Arrays.asList("bundleId")));
        final HashSet<TableInfo.Index> _indicesNetContentWeight = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetContentWeight = new TableInfo("net_content_weight", _columnsNetContentWeight, _foreignKeysNetContentWeight, _indicesNetContentWeight);
        final TableInfo _existingNetContentWeight = TableInfo.read(db, "net_content_weight");
        if (!_infoNetContentWeight.equals(_existingNetContentWeight)) {
          return new RoomOpenHelper.ValidationResult(false, "net_content_weight(com.pelratro.app.companion.database.model.webshop.RoomNetContentWeightEntity).\n"
                  + " Expected:\n" + _infoNetContentWeight + "\n"
                  + " Found:\n" + _existingNetContentWeight);
        }
        final HashMap<String, TableInfo.Column> _columnsWeightPerPiece = new HashMap<String, TableInfo.Column>(4);
        _columnsWeightPerPiece.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightPerPiece.put("bundleId", new TableInfo.Column("bundleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightPerPiece.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightPerPiece.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeightPerPiece = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysWeightPerPiece.add(new TableInfo.ForeignKey("bundle", "CASCADE", "CASCADE", Arrays.asList("bundleId"), Arrays.asList("bundleId")));
        final HashSet<TableInfo.Index> _indicesWeightPerPiece = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeightPerPiece = new TableInfo("weight_per_piece", _columnsWeightPerPiece, _foreignKeysWeightPerPiece, _indicesWeightPerPiece);
        final TableInfo _existingWeightPerPiece = TableInfo.read(db, "weight_per_piece");
        if (!_infoWeightPerPiece.equals(_existingWeightPerPiece)) {
          return new RoomOpenHelper.ValidationResult(false, "weight_per_piece(com.pelratro.app.companion.database.model.webshop.RoomWeightPerPieceEntity).\n"
                  + " Expected:\n" + _infoWeightPerPiece + "\n"
                  + " Found:\n" + _existingWeightPerPiece);
        }
        final HashMap<String, TableInfo.Column> _columnsNutritionalInformation = new HashMap<String, TableInfo.Column>(3);
        _columnsNutritionalInformation.put("nutritionalInfoId", new TableInfo.Column("nutritionalInfoId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNutritionalInformation.put("bundleId", new TableInfo.Column("bundleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNutritionalInformation.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNutritionalInformation = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysNutritionalInformation.add(new TableInfo.ForeignKey("bundle", "CASCADE", "CASCADE", Arrays.asList("bundleId"), Arrays.asList("bundleId")));
        final HashSet<TableInfo.Index> _indicesNutritionalInformation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNutritionalInformation = new TableInfo("nutritional_information", _columnsNutritionalInformation, _foreignKeysNutritionalInformation, _indicesNutritionalInformation);
        final TableInfo _existingNutritionalInformation = TableInfo.read(db, "nutritional_information");
        if (!_infoNutritionalInformation.equals(_existingNutritionalInformation)) {
          return new RoomOpenHelper.ValidationResult(false, "nutritional_information(com.pelratro.app.companion.database.model.webshop.RoomNutritionalInformationEntity).\n"
                  + " Expected:\n" + _infoNutritionalInformation + "\n"
                  + " Found:\n" + _existingNutritionalInformation);
        }
        final HashMap<String, TableInfo.Column> _columnsPer100g = new HashMap<String, TableInfo.Column>(4);
        _columnsPer100g.put("per100gId", new TableInfo.Column("per100gId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPer100g.put("nutritionalInfoId", new TableInfo.Column("nutritionalInfoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPer100g.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPer100g.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPer100g = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPer100g.add(new TableInfo.ForeignKey("nutritional_information", "CASCADE", "CASCADE", Arrays.asList("nutritionalInfoId"), Arrays.asList("nutritionalInfoId")));
        final HashSet<TableInfo.Index> _indicesPer100g = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPer100g = new TableInfo("per_100g", _columnsPer100g, _foreignKeysPer100g, _indicesPer100g);
        final TableInfo _existingPer100g = TableInfo.read(db, "per_100g");
        if (!_infoPer100g.equals(_existingPer100g)) {
          return new RoomOpenHelper.ValidationResult(false, "per_100g(com.pelratro.app.companion.database.model.webshop.RoomPer100gEntity).\n"
                  + " Expected:\n" + _infoPer100g + "\n"
                  + " Found:\n" + _existingPer100g);
        }
        final HashMap<String, TableInfo.Column> _columnsPerServing = new HashMap<String, TableInfo.Column>(4);
        _columnsPerServing.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerServing.put("nutritionalInfoId", new TableInfo.Column("nutritionalInfoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerServing.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerServing.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPerServing = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPerServing.add(new TableInfo.ForeignKey("nutritional_information", "CASCADE", "CASCADE", Arrays.asList("nutritionalInfoId"), Arrays.asList("nutritionalInfoId")));
        final HashSet<TableInfo.Index> _indicesPerServing = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPerServing = new TableInfo("per_serving", _columnsPerServing, _foreignKeysPerServing, _indicesPerServing);
        final TableInfo _existingPerServing = TableInfo.read(db, "per_serving");
        if (!_infoPerServing.equals(_existingPerServing)) {
          return new RoomOpenHelper.ValidationResult(false, "per_serving(com.pelratro.app.companion.database.model.webshop.RoomPerServingEntity).\n"
                  + " Expected:\n" + _infoPerServing + "\n"
                  + " Found:\n" + _existingPerServing);
        }
        final HashMap<String, TableInfo.Column> _columnsGda = new HashMap<String, TableInfo.Column>(4);
        _columnsGda.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGda.put("nutritionalInfoId", new TableInfo.Column("nutritionalInfoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGda.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGda.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGda = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysGda.add(new TableInfo.ForeignKey("nutritional_information", "CASCADE", "CASCADE", Arrays.asList("nutritionalInfoId"), Arrays.asList("nutritionalInfoId")));
        final HashSet<TableInfo.Index> _indicesGda = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGda = new TableInfo("gda", _columnsGda, _foreignKeysGda, _indicesGda);
        final TableInfo _existingGda = TableInfo.read(db, "gda");
        if (!_infoGda.equals(_existingGda)) {
          return new RoomOpenHelper.ValidationResult(false, "gda(com.pelratro.app.companion.database.model.webshop.RoomGdaEntity).\n"
                  + " Expected:\n" + _infoGda + "\n"
                  + " Found:\n" + _existingGda);
        }
        final HashMap<String, TableInfo.Column> _columnsInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsInfo.put("infoId", new TableInfo.Column("infoId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfo.put("bundleId", new TableInfo.Column("bundleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfo.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfo.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfo.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInfo = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysInfo.add(new TableInfo.ForeignKey("bundle", "CASCADE", "CASCADE", Arrays.asList("bundleId"), Arrays.asList("bundleId")));
        final HashSet<TableInfo.Index> _indicesInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInfo = new TableInfo("info", _columnsInfo, _foreignKeysInfo, _indicesInfo);
        final TableInfo _existingInfo = TableInfo.read(db, "info");
        if (!_infoInfo.equals(_existingInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "info(com.pelratro.app.companion.database.model.webshop.RoomInfoEntity).\n"
                  + " Expected:\n" + _infoInfo + "\n"
                  + " Found:\n" + _existingInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsImage = new HashMap<String, TableInfo.Column>(4);
        _columnsImage.put("imageId", new TableInfo.Column("imageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("bundleId", new TableInfo.Column("bundleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("large", new TableInfo.Column("large", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("small", new TableInfo.Column("small", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImage = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysImage.add(new TableInfo.ForeignKey("bundle", "CASCADE", "CASCADE", Arrays.asList("bundleId"), Arrays.asList("bundleId")));
        final HashSet<TableInfo.Index> _indicesImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImage = new TableInfo("image", _columnsImage, _foreignKeysImage, _indicesImage);
        final TableInfo _existingImage = TableInfo.read(db, "image");
        if (!_infoImage.equals(_existingImage)) {
          return new RoomOpenHelper.ValidationResult(false, "image(com.pelratro.app.companion.database.model.webshop.RoomImageEntity).\n"
                  + " Expected:\n" + _infoImage + "\n"
                  + " Found:\n" + _existingImage);
        }
        final HashMap<String, TableInfo.Column> _columnsReferenceBundleId = new HashMap<String, TableInfo.Column>(4);
        _columnsReferenceBundleId.put("referenceBundleId", new TableInfo.Column("referenceBundleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReferenceBundleId.put("bundleId", new TableInfo.Column("bundleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReferenceBundleId.put("mgbId", new TableInfo.Column("mgbId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReferenceBundleId.put("subsysId", new TableInfo.Column("subsysId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReferenceBundleId = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysReferenceBundleId.add(new TableInfo.ForeignKey("bundle", "CASCADE", "CASCADE", Arrays.asList("bundleId"), Arrays.asList("bundleId")));
        final HashSet<TableInfo.Index> _indicesReferenceBundleId = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReferenceBundleId = new TableInfo("reference_bundle_id", _columnsReferenceBundleId, _foreignKeysReferenceBundleId, _indicesReferenceBundleId);
        final TableInfo _existingReferenceBundleId = TableInfo.read(db, "reference_bundle_id");
        if (!_infoReferenceBundleId.equals(_existingReferenceBundleId)) {
          return new RoomOpenHelper.ValidationResult(false, "reference_bundle_id(com.pelratro.app.companion.database.model.webshop.RoomReferencedBundleIdEntity).\n"
                  + " Expected:\n" + _infoReferenceBundleId + "\n"
                  + " Found:\n" + _existingReferenceBundleId);
        }
        final HashMap<String, TableInfo.Column> _columnsPrice = new HashMap<String, TableInfo.Column>(12);
        _columnsPrice.put("priceId", new TableInfo.Column("priceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrice.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrice.put("articleGross", new TableInfo.Column("articleGross", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrice.put("articleNet", new TableInfo.Column("articleNet", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrice.put("articleVatAmount", new TableInfo.Column("articleVatAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrice.put("strikeThroughNet", new TableInfo.Column("strikeThroughNet", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrice.put("strikeThroughGross", new TableInfo.Column("strikeThroughGross", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrice.put("appliedAdjustments", new TableInfo.Column("appliedAdjustments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrice.put("depositGross", new TableInfo.Column("depositGross", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrice.put("depositNet", new TableInfo.Column("depositNet", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrice.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrice.put("shelfPrice", new TableInfo.Column("shelfPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrice = new TableInfo("price", _columnsPrice, _foreignKeysPrice, _indicesPrice);
        final TableInfo _existingPrice = TableInfo.read(db, "price");
        if (!_infoPrice.equals(_existingPrice)) {
          return new RoomOpenHelper.ValidationResult(false, "price(com.pelratro.app.companion.database.model.webshop.RoomPriceEntity).\n"
                  + " Expected:\n" + _infoPrice + "\n"
                  + " Found:\n" + _existingPrice);
        }
        final HashMap<String, TableInfo.Column> _columnsPromotion = new HashMap<String, TableInfo.Column>(5);
        _columnsPromotion.put("promotionId", new TableInfo.Column("promotionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("priceId", new TableInfo.Column("priceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("applied", new TableInfo.Column("applied", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPromotion = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPromotion.add(new TableInfo.ForeignKey("price", "CASCADE", "CASCADE", Arrays.asList("priceId"), Arrays.asList("priceId")));
        final HashSet<TableInfo.Index> _indicesPromotion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPromotion = new TableInfo("promotion", _columnsPromotion, _foreignKeysPromotion, _indicesPromotion);
        final TableInfo _existingPromotion = TableInfo.read(db, "promotion");
        if (!_infoPromotion.equals(_existingPromotion)) {
          return new RoomOpenHelper.ValidationResult(false, "promotion(com.pelratro.app.companion.database.model.webshop.RoomPromotionEntity).\n"
                  + " Expected:\n" + _infoPromotion + "\n"
                  + " Found:\n" + _existingPromotion);
        }
        final HashMap<String, TableInfo.Column> _columnsLabel = new HashMap<String, TableInfo.Column>(4);
        _columnsLabel.put("labelId", new TableInfo.Column("labelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabel.put("promotionId", new TableInfo.Column("promotionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabel.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabel.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLabel = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysLabel.add(new TableInfo.ForeignKey("promotion", "CASCADE", "CASCADE", Arrays.asList("promotionId"), Arrays.asList("promotionId")));
        final HashSet<TableInfo.Index> _indicesLabel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLabel = new TableInfo("label", _columnsLabel, _foreignKeysLabel, _indicesLabel);
        final TableInfo _existingLabel = TableInfo.read(db, "label");
        if (!_infoLabel.equals(_existingLabel)) {
          return new RoomOpenHelper.ValidationResult(false, "label(com.pelratro.app.companion.database.model.webshop.RoomLabelEntity).\n"
                  + " Expected:\n" + _infoLabel + "\n"
                  + " Found:\n" + _existingLabel);
        }
        final HashMap<String, TableInfo.Column> _columnsCacheValidity = new HashMap<String, TableInfo.Column>(2);
        _columnsCacheValidity.put("articleId", new TableInfo.Column("articleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheValidity.put("insertionDate", new TableInfo.Column("insertionDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheValidity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheValidity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheValidity = new TableInfo("cache_validity", _columnsCacheValidity, _foreignKeysCacheValidity, _indicesCacheValidity);
        final TableInfo _existingCacheValidity = TableInfo.read(db, "cache_validity");
        if (!_infoCacheValidity.equals(_existingCacheValidity)) {
          return new RoomOpenHelper.ValidationResult(false, "cache_validity(com.pelratro.app.companion.database.model.webshop.RoomCacheValidityEntity).\n"
                  + " Expected:\n" + _infoCacheValidity + "\n"
                  + " Found:\n" + _existingCacheValidity);
        }
        final HashMap<String, TableInfo.Column> _columnsRequestMock = new HashMap<String, TableInfo.Column>(4);
        _columnsRequestMock.put("requestTag", new TableInfo.Column("requestTag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMock.put("mockUrl", new TableInfo.Column("mockUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMock.put("mockGroup", new TableInfo.Column("mockGroup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestMock.put("isEnable", new TableInfo.Column("isEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRequestMock = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRequestMock = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRequestMock = new TableInfo("request_mock", _columnsRequestMock, _foreignKeysRequestMock, _indicesRequestMock);
        final TableInfo _existingRequestMock = TableInfo.read(db, "request_mock");
        if (!_infoRequestMock.equals(_existingRequestMock)) {
          return new RoomOpenHelper.ValidationResult(false, "request_mock(com.pelratro.app.companion.database.model.mocking.RoomRequestMockEntity).\n"
                  + " Expected:\n" + _infoRequestMock + "\n"
                  + " Found:\n" + _existingRequestMock);
        }
        final HashMap<String, TableInfo.Column> _columnsInvoicePdfFile = new HashMap<String, TableInfo.Column>(2);
        _columnsInvoicePdfFile.put("transactionId", new TableInfo.Column("transactionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoicePdfFile.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInvoicePdfFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInvoicePdfFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInvoicePdfFile = new TableInfo("invoice_pdf_file", _columnsInvoicePdfFile, _foreignKeysInvoicePdfFile, _indicesInvoicePdfFile);
        final TableInfo _existingInvoicePdfFile = TableInfo.read(db, "invoice_pdf_file");
        if (!_infoInvoicePdfFile.equals(_existingInvoicePdfFile)) {
          return new RoomOpenHelper.ValidationResult(false, "invoice_pdf_file(com.pelratro.app.companion.database.model.invoices.RoomInvoicePdfFileNameEntity).\n"
                  + " Expected:\n" + _infoInvoicePdfFile + "\n"
                  + " Found:\n" + _existingInvoicePdfFile);
        }
        final HashMap<String, TableInfo.Column> _columnsShoppingListItem = new HashMap<String, TableInfo.Column>(7);
        _columnsShoppingListItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoppingListItem.put("shopVariantId", new TableInfo.Column("shopVariantId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoppingListItem.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoppingListItem.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoppingListItem.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoppingListItem.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoppingListItem.put("selectedBundleId", new TableInfo.Column("selectedBundleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShoppingListItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShoppingListItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShoppingListItem = new TableInfo("shopping_list_item", _columnsShoppingListItem, _foreignKeysShoppingListItem, _indicesShoppingListItem);
        final TableInfo _existingShoppingListItem = TableInfo.read(db, "shopping_list_item");
        if (!_infoShoppingListItem.equals(_existingShoppingListItem)) {
          return new RoomOpenHelper.ValidationResult(false, "shopping_list_item(com.pelratro.app.companion.database.model.shoppinglist.RoomShoppingListItemEntity).\n"
                  + " Expected:\n" + _infoShoppingListItem + "\n"
                  + " Found:\n" + _existingShoppingListItem);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchHint = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchHint.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHint.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHint = new TableInfo("search_hint", _columnsSearchHint, _foreignKeysSearchHint, _indicesSearchHint);
        final TableInfo _existingSearchHint = TableInfo.read(db, "search_hint");
        if (!_infoSearchHint.equals(_existingSearchHint)) {
          return new RoomOpenHelper.ValidationResult(false, "search_hint(com.pelratro.app.companion.database.model.searchhint.RoomSearchHintEntity).\n"
                  + " Expected:\n" + _infoSearchHint + "\n"
                  + " Found:\n" + _existingSearchHint);
        }
        final HashMap<String, TableInfo.Column> _columnsCustomerMetaData = new HashMap<String, TableInfo.Column>(14);
        _columnsCustomerMetaData.put("customerId", new TableInfo.Column("customerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerMetaData.put("customerDetailsFetchDate", new TableInfo.Column("customerDetailsFetchDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerMetaData.put("customerPhotoFetchDate", new TableInfo.Column("customerPhotoFetchDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerMetaData.put("loyaltyPointsFetchDate", new TableInfo.Column("loyaltyPointsFetchDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerMetaData.put("orderListFetchDate", new TableInfo.Column("orderListFetchDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerMetaData.put("cipListFetchDate", new TableInfo.Column("cipListFetchDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerMetaData.put("recentlyBoughtListFetchDate", new TableInfo.Column("recentlyBoughtListFetchDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerMetaData.put("addressesListFetchDate", new TableInfo.Column("addressesListFetchDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerMetaData.put("kickbackFetchDate", new TableInfo.Column("kickbackFetchDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerMetaData.put("shoppingListFetchDate", new TableInfo.Column("shoppingListFetchDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerMetaData.put("categoriesFetchDate", new TableInfo.Column("categoriesFetchDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerMetaData.put("lordaTixFetchDate", new TableInfo.Column("lordaTixFetchDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerMetaData.put("productRecommendationsFetchDate", new TableInfo.Column("productRecommendationsFetchDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerMetaData.put("creditFetchDate", new TableInfo.Column("creditFetchDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerMetaData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomerMetaData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomerMetaData = new TableInfo("customer_metaData", _columnsCustomerMetaData, _foreignKeysCustomerMetaData, _indicesCustomerMetaData);
        final TableInfo _existingCustomerMetaData = TableInfo.read(db, "customer_metaData");
        if (!_infoCustomerMetaData.equals(_existingCustomerMetaData)) {
          return new RoomOpenHelper.ValidationResult(false, "customer_metaData(com.pelratro.app.companion.database.model.metadata.RoomCustomerMetaDataEntity).\n"
                  + " Expected:\n" + _infoCustomerMetaData + "\n"
                  + " Found:\n" + _existingCustomerMetaData);
        }
        final HashMap<String, TableInfo.Column> _columnsOrderList = new HashMap<String, TableInfo.Column>(6);
        _columnsOrderList.put("listId", new TableInfo.Column("listId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderList.put("articleCount", new TableInfo.Column("articleCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderList.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderList.put("storeNumber", new TableInfo.Column("storeNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderList.put("isCipList", new TableInfo.Column("isCipList", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderList.put("isRecentlyBoughtList", new TableInfo.Column("isRecentlyBoughtList", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderList = new TableInfo("order_list", _columnsOrderList, _foreignKeysOrderList, _indicesOrderList);
        final TableInfo _existingOrderList = TableInfo.read(db, "order_list");
        if (!_infoOrderList.equals(_existingOrderList)) {
          return new RoomOpenHelper.ValidationResult(false, "order_list(com.pelratro.app.companion.database.model.orderlist.RoomOrderListEntity).\n"
                  + " Expected:\n" + _infoOrderList + "\n"
                  + " Found:\n" + _existingOrderList);
        }
        final HashMap<String, TableInfo.Column> _columnsOrderListArticle = new HashMap<String, TableInfo.Column>(4);
        _columnsOrderListArticle.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderListArticle.put("listId", new TableInfo.Column("listId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderListArticle.put("shopBundleId", new TableInfo.Column("shopBundleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderListArticle.put("shopVariantId", new TableInfo.Column("shopVariantId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderListArticle = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysOrderListArticle.add(new TableInfo.ForeignKey("order_list", "CASCADE", "CASCADE", Arrays.asList("listId"), Arrays.asList("listId")));
        final HashSet<TableInfo.Index> _indicesOrderListArticle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderListArticle = new TableInfo("order_list_article", _columnsOrderListArticle, _foreignKeysOrderListArticle, _indicesOrderListArticle);
        final TableInfo _existingOrderListArticle = TableInfo.read(db, "order_list_article");
        if (!_infoOrderListArticle.equals(_existingOrderListArticle)) {
          return new RoomOpenHelper.ValidationResult(false, "order_list_article(com.pelratro.app.companion.database.model.orderlist.RoomOrderListArticleEntity).\n"
                  + " Expected:\n" + _infoOrderListArticle + "\n"
                  + " Found:\n" + _existingOrderListArticle);
        }
        final HashMap<String, TableInfo.Column> _columnsMshopBlockStatus = new HashMap<String, TableInfo.Column>(4);
        _columnsMshopBlockStatus.put("barcodeNumber", new TableInfo.Column("barcodeNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMshopBlockStatus.put("isBlocked", new TableInfo.Column("isBlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMshopBlockStatus.put("updateTimeStamp", new TableInfo.Column("updateTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMshopBlockStatus.put("isShown", new TableInfo.Column("isShown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMshopBlockStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMshopBlockStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMshopBlockStatus = new TableInfo("mshop_block_status", _columnsMshopBlockStatus, _foreignKeysMshopBlockStatus, _indicesMshopBlockStatus);
        final TableInfo _existingMshopBlockStatus = TableInfo.read(db, "mshop_block_status");
        if (!_infoMshopBlockStatus.equals(_existingMshopBlockStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "mshop_block_status(com.pelratro.app.companion.database.model.mshopblockstatus.RoomMShopBlockStatusEntity).\n"
                  + " Expected:\n" + _infoMshopBlockStatus + "\n"
                  + " Found:\n" + _existingMshopBlockStatus);
        }
        final HashMap<String, TableInfo.Column> _columnsCustomer = new HashMap<String, TableInfo.Column>(8);
        _columnsCustomer.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("middleName", new TableInfo.Column("middleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("lastname", new TableInfo.Column("lastname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("fullname", new TableInfo.Column("fullname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("tier", new TableInfo.Column("tier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("isPasswordless", new TableInfo.Column("isPasswordless", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomer = new TableInfo("customer", _columnsCustomer, _foreignKeysCustomer, _indicesCustomer);
        final TableInfo _existingCustomer = TableInfo.read(db, "customer");
        if (!_infoCustomer.equals(_existingCustomer)) {
          return new RoomOpenHelper.ValidationResult(false, "customer(com.pelratro.app.companion.database.model.customer.RoomCustomerEntity).\n"
                  + " Expected:\n" + _infoCustomer + "\n"
                  + " Found:\n" + _existingCustomer);
        }
        final HashMap<String, TableInfo.Column> _columnsCard = new HashMap<String, TableInfo.Column>(22);
        _columnsCard.put("cardId", new TableInfo.Column("cardId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("customerId", new TableInfo.Column("customerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("barcodeNumber", new TableInfo.Column("barcodeNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("isCreditCustomer", new TableInfo.Column("isCreditCustomer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("isHorecaCustomer", new TableInfo.Column("isHorecaCustomer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("isFSD", new TableInfo.Column("isFSD", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("businessName", new TableInfo.Column("businessName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("businessBranch", new TableInfo.Column("businessBranch", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("businessId", new TableInfo.Column("businessId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("egatBarcodeNumber", new TableInfo.Column("egatBarcodeNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("cardType", new TableInfo.Column("cardType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("isFoodCustomer", new TableInfo.Column("isFoodCustomer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("loyaltyPoints", new TableInfo.Column("loyaltyPoints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("loyaltyQualificationPoints", new TableInfo.Column("loyaltyQualificationPoints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("customerSegmentRealm", new TableInfo.Column("customerSegmentRealm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("isLegalRepresentative", new TableInfo.Column("isLegalRepresentative", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("isBlocked", new TableInfo.Column("isBlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("isPendingBusiness", new TableInfo.Column("isPendingBusiness", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("gracePeriodValidUntilDate", new TableInfo.Column("gracePeriodValidUntilDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCard = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCard.add(new TableInfo.ForeignKey("customer", "CASCADE", "CASCADE", Arrays.asList("customerId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCard = new TableInfo("card", _columnsCard, _foreignKeysCard, _indicesCard);
        final TableInfo _existingCard = TableInfo.read(db, "card");
        if (!_infoCard.equals(_existingCard)) {
          return new RoomOpenHelper.ValidationResult(false, "card(com.pelratro.app.companion.database.model.customer.RoomCustomerCardEntity).\n"
                  + " Expected:\n" + _infoCard + "\n"
                  + " Found:\n" + _existingCard);
        }
        final HashMap<String, TableInfo.Column> _columnsAllowList = new HashMap<String, TableInfo.Column>(2);
        _columnsAllowList.put("allowListId", new TableInfo.Column("allowListId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllowList.put("cardId", new TableInfo.Column("cardId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAllowList = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAllowList.add(new TableInfo.ForeignKey("card", "CASCADE", "CASCADE", Arrays.asList("cardId"), Arrays.asList("cardId")));
        final HashSet<TableInfo.Index> _indicesAllowList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAllowList = new TableInfo("allow_list", _columnsAllowList, _foreignKeysAllowList, _indicesAllowList);
        final TableInfo _existingAllowList = TableInfo.read(db, "allow_list");
        if (!_infoAllowList.equals(_existingAllowList)) {
          return new RoomOpenHelper.ValidationResult(false, "allow_list(com.pelratro.app.companion.database.model.customer.RoomAllowListEntity).\n"
                  + " Expected:\n" + _infoAllowList + "\n"
                  + " Found:\n" + _existingAllowList);
        }
        final HashMap<String, TableInfo.Column> _columnsStoreMetadata = new HashMap<String, TableInfo.Column>(2);
        _columnsStoreMetadata.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreMetadata.put("lastFetchDate", new TableInfo.Column("lastFetchDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoreMetadata = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStoreMetadata = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStoreMetadata = new TableInfo("store_metadata", _columnsStoreMetadata, _foreignKeysStoreMetadata, _indicesStoreMetadata);
        final TableInfo _existingStoreMetadata = TableInfo.read(db, "store_metadata");
        if (!_infoStoreMetadata.equals(_existingStoreMetadata)) {
          return new RoomOpenHelper.ValidationResult(false, "store_metadata(com.pelratro.app.companion.database.model.stores.RoomStoreMetaDataEntity).\n"
                  + " Expected:\n" + _infoStoreMetadata + "\n"
                  + " Found:\n" + _existingStoreMetadata);
        }
        final HashMap<String, TableInfo.Column> _columnsStore = new HashMap<String, TableInfo.Column>(139);
        _columnsStore.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("storeRssName", new TableInfo.Column("storeRssName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("contactUsLink", new TableInfo.Column("contactUsLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("storePlanLink", new TableInfo.Column("storePlanLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_monday_from", new TableInfo.Column("hoursCustomerType1_monday_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_monday_to", new TableInfo.Column("hoursCustomerType1_monday_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_monday_closed", new TableInfo.Column("hoursCustomerType1_monday_closed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_monday_closedLabel", new TableInfo.Column("hoursCustomerType1_monday_closedLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_monday_nonStop", new TableInfo.Column("hoursCustomerType1_monday_nonStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_monday_nonStopLabel", new TableInfo.Column("hoursCustomerType1_monday_nonStopLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_tuesday_from", new TableInfo.Column("hoursCustomerType1_tuesday_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_tuesday_to", new TableInfo.Column("hoursCustomerType1_tuesday_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_tuesday_closed", new TableInfo.Column("hoursCustomerType1_tuesday_closed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_tuesday_closedLabel", new TableInfo.Column("hoursCustomerType1_tuesday_closedLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_tuesday_nonStop", new TableInfo.Column("hoursCustomerType1_tuesday_nonStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_tuesday_nonStopLabel", new TableInfo.Column("hoursCustomerType1_tuesday_nonStopLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_wednesday_from", new TableInfo.Column("hoursCustomerType1_wednesday_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_wednesday_to", new TableInfo.Column("hoursCustomerType1_wednesday_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_wednesday_closed", new TableInfo.Column("hoursCustomerType1_wednesday_closed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_wednesday_closedLabel", new TableInfo.Column("hoursCustomerType1_wednesday_closedLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_wednesday_nonStop", new TableInfo.Column("hoursCustomerType1_wednesday_nonStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_wednesday_nonStopLabel", new TableInfo.Column("hoursCustomerType1_wednesday_nonStopLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_thursday_from", new TableInfo.Column("hoursCustomerType1_thursday_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_thursday_to", new TableInfo.Column("hoursCustomerType1_thursday_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_thursday_closed", new TableInfo.Column("hoursCustomerType1_thursday_closed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_thursday_closedLabel", new TableInfo.Column("hoursCustomerType1_thursday_closedLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_thursday_nonStop", new TableInfo.Column("hoursCustomerType1_thursday_nonStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_thursday_nonStopLabel", new TableInfo.Column("hoursCustomerType1_thursday_nonStopLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_friday_from", new TableInfo.Column("hoursCustomerType1_friday_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_friday_to", new TableInfo.Column("hoursCustomerType1_friday_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_friday_closed", new TableInfo.Column("hoursCustomerType1_friday_closed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_friday_closedLabel", new TableInfo.Column("hoursCustomerType1_friday_closedLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_friday_nonStop", new TableInfo.Column("hoursCustomerType1_friday_nonStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_friday_nonStopLabel", new TableInfo.Column("hoursCustomerType1_friday_nonStopLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_saturday_from", new TableInfo.Column("hoursCustomerType1_saturday_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_saturday_to", new TableInfo.Column("hoursCustomerType1_saturday_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_saturday_closed", new TableInfo.Column("hoursCustomerType1_saturday_closed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_saturday_closedLabel", new TableInfo.Column("hoursCustomerType1_saturday_closedLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_saturday_nonStop", new TableInfo.Column("hoursCustomerType1_saturday_nonStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_saturday_nonStopLabel", new TableInfo.Column("hoursCustomerType1_saturday_nonStopLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_sunday_from", new TableInfo.Column("hoursCustomerType1_sunday_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_sunday_to", new TableInfo.Column("hoursCustomerType1_sunday_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_sunday_closed", new TableInfo.Column("hoursCustomerType1_sunday_closed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_sunday_closedLabel", new TableInfo.Column("hoursCustomerType1_sunday_closedLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_sunday_nonStop", new TableInfo.Column("hoursCustomerType1_sunday_nonStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType1_sunday_nonStopLabel", new TableInfo.Column("hoursCustomerType1_sunday_nonStopLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_monday_from", new TableInfo.Column("hoursCustomerType2_monday_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_monday_to", new TableInfo.Column("hoursCustomerType2_monday_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_monday_closed", new TableInfo.Column("hoursCustomerType2_monday_closed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_monday_closedLabel", new TableInfo.Column("hoursCustomerType2_monday_closedLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_monday_nonStop", new TableInfo.Column("hoursCustomerType2_monday_nonStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_monday_nonStopLabel", new TableInfo.Column("hoursCustomerType2_monday_nonStopLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_tuesday_from", new TableInfo.Column("hoursCustomerType2_tuesday_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_tuesday_to", new TableInfo.Column("hoursCustomerType2_tuesday_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_tuesday_closed", new TableInfo.Column("hoursCustomerType2_tuesday_closed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_tuesday_closedLabel", new TableInfo.Column("hoursCustomerType2_tuesday_closedLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_tuesday_nonStop", new TableInfo.Column("hoursCustomerType2_tuesday_nonStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_tuesday_nonStopLabel", new TableInfo.Column("hoursCustomerType2_tuesday_nonStopLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_wednesday_from", new TableInfo.Column("hoursCustomerType2_wednesday_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_wednesday_to", new TableInfo.Column("hoursCustomerType2_wednesday_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_wednesday_closed", new TableInfo.Column("hoursCustomerType2_wednesday_closed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_wednesday_closedLabel", new TableInfo.Column("hoursCustomerType2_wednesday_closedLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_wednesday_nonStop", new TableInfo.Column("hoursCustomerType2_wednesday_nonStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_wednesday_nonStopLabel", new TableInfo.Column("hoursCustomerType2_wednesday_nonStopLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_thursday_from", new TableInfo.Column("hoursCustomerType2_thursday_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_thursday_to", new TableInfo.Column("hoursCustomerType2_thursday_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_thursday_closed", new TableInfo.Column("hoursCustomerType2_thursday_closed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_thursday_closedLabel", new TableInfo.Column("hoursCustomerType2_thursday_closedLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_thursday_nonStop", new TableInfo.Column("hoursCustomerType2_thursday_nonStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_thursday_nonStopLabel", new TableInfo.Column("hoursCustomerType2_thursday_nonStopLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_friday_from", new TableInfo.Column("hoursCustomerType2_friday_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_friday_to", new TableInfo.Column("hoursCustomerType2_friday_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_friday_closed", new TableInfo.Column("hoursCustomerType2_friday_closed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_friday_closedLabel", new TableInfo.Column("hoursCustomerType2_friday_closedLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_friday_nonStop", new TableInfo.Column("hoursCustomerType2_friday_nonStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_friday_nonStopLabel", new TableInfo.Column("hoursCustomerType2_friday_nonStopLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_saturday_from", new TableInfo.Column("hoursCustomerType2_saturday_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_saturday_to", new TableInfo.Column("hoursCustomerType2_saturday_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_saturday_closed", new TableInfo.Column("hoursCustomerType2_saturday_closed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_saturday_closedLabel", new TableInfo.Column("hoursCustomerType2_saturday_closedLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_saturday_nonStop", new TableInfo.Column("hoursCustomerType2_saturday_nonStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_saturday_nonStopLabel", new TableInfo.Column("hoursCustomerType2_saturday_nonStopLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_sunday_from", new TableInfo.Column("hoursCustomerType2_sunday_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_sunday_to", new TableInfo.Column("hoursCustomerType2_sunday_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_sunday_closed", new TableInfo.Column("hoursCustomerType2_sunday_closed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_sunday_closedLabel", new TableInfo.Column("hoursCustomerType2_sunday_closedLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_sunday_nonStop", new TableInfo.Column("hoursCustomerType2_sunday_nonStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType2_sunday_nonStopLabel", new TableInfo.Column("hoursCustomerType2_sunday_nonStopLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_monday_from", new TableInfo.Column("hoursCustomerType3_monday_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_monday_to", new TableInfo.Column("hoursCustomerType3_monday_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_monday_closed", new TableInfo.Column("hoursCustomerType3_monday_closed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_monday_closedLabel", new TableInfo.Column("hoursCustomerType3_monday_closedLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_monday_nonStop", new TableInfo.Column("hoursCustomerType3_monday_nonStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_monday_nonStopLabel", new TableInfo.Column("hoursCustomerType3_monday_nonStopLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_tuesday_from", new TableInfo.Column("hoursCustomerType3_tuesday_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_tuesday_to", new TableInfo.Column("hoursCustomerType3_tuesday_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_tuesday_closed", new TableInfo.Column("hoursCustomerType3_tuesday_closed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_tuesday_closedLabel", new TableInfo.Column("hoursCustomerType3_tuesday_closedLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_tuesday_nonStop", new TableInfo.Column("hoursCustomerType3_tuesday_nonStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_tuesday_nonStopLabel", new TableInfo.Column("hoursCustomerType3_tuesday_nonStopLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_wednesday_from", new TableInfo.Column("hoursCustomerType3_wednesday_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_wednesday_to", new TableInfo.Column("hoursCustomerType3_wednesday_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_wednesday_closed", new TableInfo.Column("hoursCustomerType3_wednesday_closed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_wednesday_closedLabel", new TableInfo.Column("hoursCustomerType3_wednesday_closedLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_wednesday_nonStop", new TableInfo.Column("hoursCustomerType3_wednesday_nonStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_wednesday_nonStopLabel", new TableInfo.Column("hoursCustomerType3_wednesday_nonStopLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_thursday_from", new TableInfo.Column("hoursCustomerType3_thursday_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_thursday_to", new TableInfo.Column("hoursCustomerType3_thursday_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_thursday_closed", new TableInfo.Column("hoursCustomerType3_thursday_closed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_thursday_closedLabel", new TableInfo.Column("hoursCustomerType3_thursday_closedLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_thursday_nonStop", new TableInfo.Column("hoursCustomerType3_thursday_nonStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_thursday_nonStopLabel", new TableInfo.Column("hoursCustomerType3_thursday_nonStopLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_friday_from", new TableInfo.Column("hoursCustomerType3_friday_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_friday_to", new TableInfo.Column("hoursCustomerType3_friday_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_friday_closed", new TableInfo.Column("hoursCustomerType3_friday_closed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_friday_closedLabel", new TableInfo.Column("hoursCustomerType3_friday_closedLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_friday_nonStop", new TableInfo.Column("hoursCustomerType3_friday_nonStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_friday_nonStopLabel", new TableInfo.Column("hoursCustomerType3_friday_nonStopLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_saturday_from", new TableInfo.Column("hoursCustomerType3_saturday_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_saturday_to", new TableInfo.Column("hoursCustomerType3_saturday_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_saturday_closed", new TableInfo.Column("hoursCustomerType3_saturday_closed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_saturday_closedLabel", new TableInfo.Column("hoursCustomerType3_saturday_closedLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_saturday_nonStop", new TableInfo.Column("hoursCustomerType3_saturday_nonStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_saturday_nonStopLabel", new TableInfo.Column("hoursCustomerType3_saturday_nonStopLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_sunday_from", new TableInfo.Column("hoursCustomerType3_sunday_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_sunday_to", new TableInfo.Column("hoursCustomerType3_sunday_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_sunday_closed", new TableInfo.Column("hoursCustomerType3_sunday_closed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_sunday_closedLabel", new TableInfo.Column("hoursCustomerType3_sunday_closedLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_sunday_nonStop", new TableInfo.Column("hoursCustomerType3_sunday_nonStop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hoursCustomerType3_sunday_nonStopLabel", new TableInfo.Column("hoursCustomerType3_sunday_nonStopLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStore = new TableInfo("store", _columnsStore, _foreignKeysStore, _indicesStore);
        final TableInfo _existingStore = TableInfo.read(db, "store");
        if (!_infoStore.equals(_existingStore)) {
          return new RoomOpenHelper.ValidationResult(false, "store(com.pelratro.app.companion.database.model.stores.RoomStoreEntity).\n"
                  + " Expected:\n" + _infoStore + "\n"
                  + " Found:\n" + _existingStore);
        }
        final HashMap<String, TableInfo.Column> _columnsStoreDepartment = new HashMap<String, TableInfo.Column>(5);
        _columnsStoreDepartment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreDepartment.put("storeId", new TableInfo.Column("storeId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreDepartment.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreDepartment.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreDepartment.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoreDepartment = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysStoreDepartment.add(new TableInfo.ForeignKey("store", "CASCADE", "CASCADE", Arrays.asList("storeId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesStoreDepartment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStoreDepartment = new TableInfo("store_department", _columnsStoreDepartment, _foreignKeysStoreDepartment, _indicesStoreDepartment);
        final TableInfo _existingStoreDepartment = TableInfo.read(db, "store_department");
        if (!_infoStoreDepartment.equals(_existingStoreDepartment)) {
          return new RoomOpenHelper.ValidationResult(false, "store_department(com.pelratro.app.companion.database.model.stores.RoomStoreDepartmentEntity).\n"
                  + " Expected:\n" + _infoStoreDepartment + "\n"
                  + " Found:\n" + _existingStoreDepartment);
        }
        final HashMap<String, TableInfo.Column> _columnsStoreManagement = new HashMap<String, TableInfo.Column>(6);
        _columnsStoreManagement.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreManagement.put("storeId", new TableInfo.Column("storeId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreManagement.put("managerName", new TableInfo.Column("managerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreManagement.put("noteFromManagement", new TableInfo.Column("noteFromManagement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreManagement.put("contactInformation", new TableInfo.Column("contactInformation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreManagement.put("managerImage", new TableInfo.Column("managerImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoreManagement = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysStoreManagement.add(new TableInfo.ForeignKey("store", "CASCADE", "CASCADE", Arrays.asList("storeId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesStoreManagement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStoreManagement = new TableInfo("store_management", _columnsStoreManagement, _foreignKeysStoreManagement, _indicesStoreManagement);
        final TableInfo _existingStoreManagement = TableInfo.read(db, "store_management");
        if (!_infoStoreManagement.equals(_existingStoreManagement)) {
          return new RoomOpenHelper.ValidationResult(false, "store_management(com.pelratro.app.companion.database.model.stores.RoomStoreManagementEntity).\n"
                  + " Expected:\n" + _infoStoreManagement + "\n"
                  + " Found:\n" + _existingStoreManagement);
        }
        final HashMap<String, TableInfo.Column> _columnsStoreFuelprice = new HashMap<String, TableInfo.Column>(5);
        _columnsStoreFuelprice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreFuelprice.put("storeId", new TableInfo.Column("storeId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreFuelprice.put("measure", new TableInfo.Column("measure", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreFuelprice.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreFuelprice.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoreFuelprice = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysStoreFuelprice.add(new TableInfo.ForeignKey("store", "CASCADE", "CASCADE", Arrays.asList("storeId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesStoreFuelprice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStoreFuelprice = new TableInfo("store_fuelprice", _columnsStoreFuelprice, _foreignKeysStoreFuelprice, _indicesStoreFuelprice);
        final TableInfo _existingStoreFuelprice = TableInfo.read(db, "store_fuelprice");
        if (!_infoStoreFuelprice.equals(_existingStoreFuelprice)) {
          return new RoomOpenHelper.ValidationResult(false, "store_fuelprice(com.pelratro.app.companion.database.model.stores.RoomStoreFuelPriceEntity).\n"
                  + " Expected:\n" + _infoStoreFuelprice + "\n"
                  + " Found:\n" + _existingStoreFuelprice);
        }
        final HashMap<String, TableInfo.Column> _columnsArticleCategory = new HashMap<String, TableInfo.Column>(4);
        _columnsArticleCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleCategory.put("categoriesId", new TableInfo.Column("categoriesId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleCategory.put("categoryIds", new TableInfo.Column("categoryIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleCategory = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysArticleCategory.add(new TableInfo.ForeignKey("categories", "CASCADE", "CASCADE", Arrays.asList("categoriesId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesArticleCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticleCategory = new TableInfo("article_category", _columnsArticleCategory, _foreignKeysArticleCategory, _indicesArticleCategory);
        final TableInfo _existingArticleCategory = TableInfo.read(db, "article_category");
        if (!_infoArticleCategory.equals(_existingArticleCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "article_category(com.pelratro.app.companion.database.model.categories.RoomArticleCategoryEntity).\n"
                  + " Expected:\n" + _infoArticleCategory + "\n"
                  + " Found:\n" + _existingArticleCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsAssortmentTrackingSession = new HashMap<String, TableInfo.Column>(10);
        _columnsAssortmentTrackingSession.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingSession.put("feature", new TableInfo.Column("feature", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingSession.put("scope", new TableInfo.Column("scope", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingSession.put("selectedStoreId", new TableInfo.Column("selectedStoreId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingSession.put("cardHolderId", new TableInfo.Column("cardHolderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingSession.put("tier", new TableInfo.Column("tier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingSession.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingSession.put("appVersion", new TableInfo.Column("appVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingSession.put("osName", new TableInfo.Column("osName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingSession.put("osVersion", new TableInfo.Column("osVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssortmentTrackingSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssortmentTrackingSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssortmentTrackingSession = new TableInfo("Assortment_tracking_session", _columnsAssortmentTrackingSession, _foreignKeysAssortmentTrackingSession, _indicesAssortmentTrackingSession);
        final TableInfo _existingAssortmentTrackingSession = TableInfo.read(db, "Assortment_tracking_session");
        if (!_infoAssortmentTrackingSession.equals(_existingAssortmentTrackingSession)) {
          return new RoomOpenHelper.ValidationResult(false, "Assortment_tracking_session(com.pelratro.app.companion.database.model.tracking.assortment.RoomAssortmentTrackingSessionEntity).\n"
                  + " Expected:\n" + _infoAssortmentTrackingSession + "\n"
                  + " Found:\n" + _existingAssortmentTrackingSession);
        }
        final HashMap<String, TableInfo.Column> _columnsAssortmentTrackingEvent = new HashMap<String, TableInfo.Column>(16);
        _columnsAssortmentTrackingEvent.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingEvent.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingEvent.put("parentEventId", new TableInfo.Column("parentEventId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingEvent.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingEvent.put("interaction", new TableInfo.Column("interaction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingEvent.put("productId", new TableInfo.Column("productId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingEvent.put("productTitle", new TableInfo.Column("productTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingEvent.put("productPrice", new TableInfo.Column("productPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingEvent.put("productStrikeThroughPrice", new TableInfo.Column("productStrikeThroughPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingEvent.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingEvent.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingEvent.put("hasImage", new TableInfo.Column("hasImage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingEvent.put("isAvailable", new TableInfo.Column("isAvailable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingEvent.put("onPromotion", new TableInfo.Column("onPromotion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingEvent.put("onBMPL", new TableInfo.Column("onBMPL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingEvent.put("cartId", new TableInfo.Column("cartId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssortmentTrackingEvent = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAssortmentTrackingEvent.add(new TableInfo.ForeignKey("Assortment_tracking_session", "CASCADE", "CASCADE", Arrays.asList("sessionId"), Arrays.asList("sessionId")));
        final HashSet<TableInfo.Index> _indicesAssortmentTrackingEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssortmentTrackingEvent = new TableInfo("Assortment_tracking_event", _columnsAssortmentTrackingEvent, _foreignKeysAssortmentTrackingEvent, _indicesAssortmentTrackingEvent);
        final TableInfo _existingAssortmentTrackingEvent = TableInfo.read(db, "Assortment_tracking_event");
        if (!_infoAssortmentTrackingEvent.equals(_existingAssortmentTrackingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "Assortment_tracking_event(com.pelratro.app.companion.database.model.tracking.assortment.RoomAssortmentTrackingEventEntity).\n"
                  + " Expected:\n" + _infoAssortmentTrackingEvent + "\n"
                  + " Found:\n" + _existingAssortmentTrackingEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsAssortmentTrackingSessionState = new HashMap<String, TableInfo.Column>(4);
        _columnsAssortmentTrackingSessionState.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingSessionState.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingSessionState.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssortmentTrackingSessionState.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssortmentTrackingSessionState = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAssortmentTrackingSessionState.add(new TableInfo.ForeignKey("Assortment_tracking_session", "CASCADE", "CASCADE", Arrays.asList("sessionId"), Arrays.asList("sessionId")));
        final HashSet<TableInfo.Index> _indicesAssortmentTrackingSessionState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssortmentTrackingSessionState = new TableInfo("Assortment_tracking_session_state", _columnsAssortmentTrackingSessionState, _foreignKeysAssortmentTrackingSessionState, _indicesAssortmentTrackingSessionState);
        final TableInfo _existingAssortmentTrackingSessionState = TableInfo.read(db, "Assortment_tracking_session_state");
        if (!_infoAssortmentTrackingSessionState.equals(_existingAssortmentTrackingSessionState)) {
          return new RoomOpenHelper.ValidationResult(false, "Assortment_tracking_session_state(com.pelratro.app.companion.database.model.tracking.assortment.RoomAssortmentTrackingSessionStateEntity).\n"
                  + " Expected:\n" + _infoAssortmentTrackingSessionState + "\n"
                  + " Found:\n" + _existingAssortmentTrackingSessionState);
        }
        final HashMap<String, TableInfo.Column> _columnsCouponTrackingEvent = new HashMap<String, TableInfo.Column>(10);
        _columnsCouponTrackingEvent.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouponTrackingEvent.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouponTrackingEvent.put("mediaId", new TableInfo.Column("mediaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouponTrackingEvent.put("cardHolderId", new TableInfo.Column("cardHolderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouponTrackingEvent.put("tier", new TableInfo.Column("tier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouponTrackingEvent.put("gcn", new TableInfo.Column("gcn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouponTrackingEvent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouponTrackingEvent.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouponTrackingEvent.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouponTrackingEvent.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCouponTrackingEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCouponTrackingEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCouponTrackingEvent = new TableInfo("coupon_tracking_event", _columnsCouponTrackingEvent, _foreignKeysCouponTrackingEvent, _indicesCouponTrackingEvent);
        final TableInfo _existingCouponTrackingEvent = TableInfo.read(db, "coupon_tracking_event");
        if (!_infoCouponTrackingEvent.equals(_existingCouponTrackingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "coupon_tracking_event(com.pelratro.app.companion.database.model.tracking.coupons.RoomPersonalizedCouponTrackingEventEntity).\n"
                  + " Expected:\n" + _infoCouponTrackingEvent + "\n"
                  + " Found:\n" + _existingCouponTrackingEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsSuggestions = new HashMap<String, TableInfo.Column>(2);
        _columnsSuggestions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestions.put("fetchDate", new TableInfo.Column("fetchDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSuggestions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSuggestions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSuggestions = new TableInfo("Suggestions", _columnsSuggestions, _foreignKeysSuggestions, _indicesSuggestions);
        final TableInfo _existingSuggestions = TableInfo.read(db, "Suggestions");
        if (!_infoSuggestions.equals(_existingSuggestions)) {
          return new RoomOpenHelper.ValidationResult(false, "Suggestions(com.pelratro.app.companion.database.model.suggestions.RoomSuggestionsEntity).\n"
                  + " Expected:\n" + _infoSuggestions + "\n"
                  + " Found:\n" + _existingSuggestions);
        }
        final HashMap<String, TableInfo.Column> _columnsSuggestionsArticle = new HashMap<String, TableInfo.Column>(2);
        _columnsSuggestionsArticle.put("suggestionId", new TableInfo.Column("suggestionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionsArticle.put("shopVariantId", new TableInfo.Column("shopVariantId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSuggestionsArticle = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSuggestionsArticle.add(new TableInfo.ForeignKey("Suggestions", "CASCADE", "CASCADE", Arrays.asList("suggestionId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSuggestionsArticle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSuggestionsArticle = new TableInfo("Suggestions_article", _columnsSuggestionsArticle, _foreignKeysSuggestionsArticle, _indicesSuggestionsArticle);
        final TableInfo _existingSuggestionsArticle = TableInfo.read(db, "Suggestions_article");
        if (!_infoSuggestionsArticle.equals(_existingSuggestionsArticle)) {
          return new RoomOpenHelper.ValidationResult(false, "Suggestions_article(com.pelratro.app.companion.database.model.suggestions.RoomSuggestionsArticleEntity).\n"
                  + " Expected:\n" + _infoSuggestionsArticle + "\n"
                  + " Found:\n" + _existingSuggestionsArticle);
        }
        RoomOpenHelper.ValidationResult _result;
        _result = onValidateSchema2(db);
        if (!_result.isValid) {
          return _result;
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      private RoomOpenHelper.ValidationResult onValidateSchema2(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsCatalogTrackingSession = new HashMap<String, TableInfo.Column>(9);
        _columnsCatalogTrackingSession.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogTrackingSession.put("scope", new TableInfo.Column("scope", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogTrackingSession.put("selectedStoreId", new TableInfo.Column("selectedStoreId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogTrackingSession.put("cardHolderId", new TableInfo.Column("cardHolderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogTrackingSession.put("tier", new TableInfo.Column("tier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogTrackingSession.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogTrackingSession.put("appVersion", new TableInfo.Column("appVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogTrackingSession.put("osName", new TableInfo.Column("osName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogTrackingSession.put("osVersion", new TableInfo.Column("osVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogTrackingSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatalogTrackingSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalogTrackingSession = new TableInfo("catalog_tracking_session", _columnsCatalogTrackingSession, _foreignKeysCatalogTrackingSession, _indicesCatalogTrackingSession);
        final TableInfo _existingCatalogTrackingSession = TableInfo.read(db, "catalog_tracking_session");
        if (!_infoCatalogTrackingSession.equals(_existingCatalogTrackingSession)) {
          return new RoomOpenHelper.ValidationResult(false, "catalog_tracking_session(com.pelratro.app.companion.database.model.tracking.catalog.RoomBraviVanSessionEntity).\n"
                  + " Expected:\n" + _infoCatalogTrackingSession + "\n"
                  + " Found:\n" + _existingCatalogTrackingSession);
        }
        final HashMap<String, TableInfo.Column> _columnsCatalogTrackingEvent = new HashMap<String, TableInfo.Column>(11);
        _columnsCatalogTrackingEvent.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogTrackingEvent.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogTrackingEvent.put("catalogId", new TableInfo.Column("catalogId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogTrackingEvent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogTrackingEvent.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogTrackingEvent.put("hotspotType", new TableInfo.Column("hotspotType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogTrackingEvent.put("hotspotUrl", new TableInfo.Column("hotspotUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogTrackingEvent.put("interaction", new TableInfo.Column("interaction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogTrackingEvent.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogTrackingEvent.put("targetPage", new TableInfo.Column("targetPage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogTrackingEvent.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogTrackingEvent = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCatalogTrackingEvent.add(new TableInfo.ForeignKey("catalog_tracking_session", "CASCADE", "CASCADE", Arrays.asList("sessionId"), Arrays.asList("sessionId")));
        final HashSet<TableInfo.Index> _indicesCatalogTrackingEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalogTrackingEvent = new TableInfo("catalog_tracking_event", _columnsCatalogTrackingEvent, _foreignKeysCatalogTrackingEvent, _indicesCatalogTrackingEvent);
        final TableInfo _existingCatalogTrackingEvent = TableInfo.read(db, "catalog_tracking_event");
        if (!_infoCatalogTrackingEvent.equals(_existingCatalogTrackingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "catalog_tracking_event(com.pelratro.app.companion.database.model.tracking.catalog.RoomBraviVanEventEntity).\n"
                  + " Expected:\n" + _infoCatalogTrackingEvent + "\n"
                  + " Found:\n" + _existingCatalogTrackingEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsCatalogTrackingSessionState = new HashMap<String, TableInfo.Column>(4);
        _columnsCatalogTrackingSessionState.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogTrackingSessionState.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogTrackingSessionState.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogTrackingSessionState.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogTrackingSessionState = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCatalogTrackingSessionState.add(new TableInfo.ForeignKey("catalog_tracking_session", "CASCADE", "CASCADE", Arrays.asList("sessionId"), Arrays.asList("sessionId")));
        final HashSet<TableInfo.Index> _indicesCatalogTrackingSessionState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalogTrackingSessionState = new TableInfo("catalog_tracking_session_state", _columnsCatalogTrackingSessionState, _foreignKeysCatalogTrackingSessionState, _indicesCatalogTrackingSessionState);
        final TableInfo _existingCatalogTrackingSessionState = TableInfo.read(db, "catalog_tracking_session_state");
        if (!_infoCatalogTrackingSessionState.equals(_existingCatalogTrackingSessionState)) {
          return new RoomOpenHelper.ValidationResult(false, "catalog_tracking_session_state(com.pelratro.app.companion.database.model.tracking.catalog.RoomBraviVanSessionStateEntity).\n"
                  + " Expected:\n" + _infoCatalogTrackingSessionState + "\n"
                  + " Found:\n" + _existingCatalogTrackingSessionState);
        }
        final HashMap<String, TableInfo.Column> _columnsOverviewOrderMetadata = new HashMap<String, TableInfo.Column>(2);
        _columnsOverviewOrderMetadata.put("orderNumber", new TableInfo.Column("orderNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewOrderMetadata.put("orderStatus", new TableInfo.Column("orderStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOverviewOrderMetadata = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOverviewOrderMetadata = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOverviewOrderMetadata = new TableInfo("overview_order_metadata", _columnsOverviewOrderMetadata, _foreignKeysOverviewOrderMetadata, _indicesOverviewOrderMetadata);
        final TableInfo _existingOverviewOrderMetadata = TableInfo.read(db, "overview_order_metadata");
        if (!_infoOverviewOrderMetadata.equals(_existingOverviewOrderMetadata)) {
          return new RoomOpenHelper.ValidationResult(false, "overview_order_metadata(com.pelratro.app.companion.database.model.orderoverview.RoomOverviewOrderMetadataEntity).\n"
                  + " Expected:\n" + _infoOverviewOrderMetadata + "\n"
                  + " Found:\n" + _existingOverviewOrderMetadata);
        }
        final HashMap<String, TableInfo.Column> _columnsOverviewOrdersPage = new HashMap<String, TableInfo.Column>(3);
        _columnsOverviewOrdersPage.put("currentCursorMark", new TableInfo.Column("currentCursorMark", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewOrdersPage.put("nextCursorMark", new TableInfo.Column("nextCursorMark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewOrdersPage.put("fetchDate", new TableInfo.Column("fetchDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOverviewOrdersPage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOverviewOrdersPage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOverviewOrdersPage = new TableInfo("overview_orders_page", _columnsOverviewOrdersPage, _foreignKeysOverviewOrdersPage, _indicesOverviewOrdersPage);
        final TableInfo _existingOverviewOrdersPage = TableInfo.read(db, "overview_orders_page");
        if (!_infoOverviewOrdersPage.equals(_existingOverviewOrdersPage)) {
          return new RoomOpenHelper.ValidationResult(false, "overview_orders_page(com.pelratro.app.companion.database.model.orderoverview.RoomOverviewOrdersPageEntity).\n"
                  + " Expected:\n" + _infoOverviewOrdersPage + "\n"
                  + " Found:\n" + _existingOverviewOrdersPage);
        }
        final HashMap<String, TableInfo.Column> _columnsOverviewOrderSuborders = new HashMap<String, TableInfo.Column>(9);
        _columnsOverviewOrderSuborders.put("orderNumber", new TableInfo.Column("orderNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewOrderSuborders.put("parentOrderId", new TableInfo.Column("parentOrderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewOrderSuborders.put("combiOrderNumber", new TableInfo.Column("combiOrderNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewOrderSuborders.put("orderStatus", new TableInfo.Column("orderStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewOrderSuborders.put("submissionTime", new TableInfo.Column("submissionTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewOrderSuborders.put("deliveryDate", new TableInfo.Column("deliveryDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewOrderSuborders.put("addressLines", new TableInfo.Column("addressLines", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewOrderSuborders.put("gross", new TableInfo.Column("gross", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewOrderSuborders.put("net", new TableInfo.Column("net", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOverviewOrderSuborders = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysOverviewOrderSuborders.add(new TableInfo.ForeignKey("overview_orders_page", "CASCADE", "CASCADE", Arrays.asList("parentOrderId"), Arrays.asList("currentCursorMark")));
        final HashSet<TableInfo.Index> _indicesOverviewOrderSuborders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOverviewOrderSuborders = new TableInfo("overview_order_suborders", _columnsOverviewOrderSuborders, _foreignKeysOverviewOrderSuborders, _indicesOverviewOrderSuborders);
        final TableInfo _existingOverviewOrderSuborders = TableInfo.read(db, "overview_order_suborders");
        if (!_infoOverviewOrderSuborders.equals(_existingOverviewOrderSuborders)) {
          return new RoomOpenHelper.ValidationResult(false, "overview_order_suborders(com.pelratro.app.companion.database.model.orderoverview.RoomOverviewSubOrderEntity).\n"
                  + " Expected:\n" + _infoOverviewOrderSuborders + "\n"
                  + " Found:\n" + _existingOverviewOrderSuborders);
        }
        final HashMap<String, TableInfo.Column> _columnsOverviewOrderProducts = new HashMap<String, TableInfo.Column>(15);
        _columnsOverviewOrderProducts.put("orderNumber", new TableInfo.Column("orderNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewOrderProducts.put("articleId", new TableInfo.Column("articleId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewOrderProducts.put("bundleId", new TableInfo.Column("bundleId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewOrderProducts.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewOrderProducts.put("positionNumber", new TableInfo.Column("positionNumber", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewOrderProducts.put("sequenceNumber", new TableInfo.Column("sequenceNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewOrderProducts.put("weightArticle", new TableInfo.Column("weightArticle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewOrderProducts.put("actual", new TableInfo.Column("actual", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewOrderProducts.put("original", new TableInfo.Column("original", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewOrderProducts.put("articleNet", new TableInfo.Column("articleNet", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewOrderProducts.put("articleGross", new TableInfo.Column("articleGross", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewOrderProducts.put("singleNet", new TableInfo.Column("singleNet", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewOrderProducts.put("singleGross", new TableInfo.Column("singleGross", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewOrderProducts.put("replacedItemPositionNumber", new TableInfo.Column("replacedItemPositionNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverviewOrderProducts.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOverviewOrderProducts = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysOverviewOrderProducts.add(new TableInfo.ForeignKey("overview_order_suborders", "CASCADE", "CASCADE", Arrays.asList("orderNumber"), Arrays.asList("orderNumber")));
        final HashSet<TableInfo.Index> _indicesOverviewOrderProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOverviewOrderProducts = new TableInfo("overview_order_products", _columnsOverviewOrderProducts, _foreignKeysOverviewOrderProducts, _indicesOverviewOrderProducts);
        final TableInfo _existingOverviewOrderProducts = TableInfo.read(db, "overview_order_products");
        if (!_infoOverviewOrderProducts.equals(_existingOverviewOrderProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "overview_order_products(com.pelratro.app.companion.database.model.orderoverview.RoomOverviewProductEntity).\n"
                  + " Expected:\n" + _infoOverviewOrderProducts + "\n"
                  + " Found:\n" + _existingOverviewOrderProducts);
        }
        final HashMap<String, TableInfo.Column> _columnsFsdLead = new HashMap<String, TableInfo.Column>(2);
        _columnsFsdLead.put("cardholder", new TableInfo.Column("cardholder", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFsdLead.put("shown", new TableInfo.Column("shown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFsdLead = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFsdLead = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFsdLead = new TableInfo("fsd_lead", _columnsFsdLead, _foreignKeysFsdLead, _indicesFsdLead);
        final TableInfo _existingFsdLead = TableInfo.read(db, "fsd_lead");
        if (!_infoFsdLead.equals(_existingFsdLead)) {
          return new RoomOpenHelper.ValidationResult(false, "fsd_lead(com.pelratro.app.companion.database.model.fsdlead.RoomFsdLeadEntity).\n"
                  + " Expected:\n" + _infoFsdLead + "\n"
                  + " Found:\n" + _existingFsdLead);
        }
        final HashMap<String, TableInfo.Column> _columnsCardTrackingSession = new HashMap<String, TableInfo.Column>(6);
        _columnsCardTrackingSession.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTrackingSession.put("cardHolderId", new TableInfo.Column("cardHolderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTrackingSession.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTrackingSession.put("appVersion", new TableInfo.Column("appVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTrackingSession.put("osName", new TableInfo.Column("osName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTrackingSession.put("osVersion", new TableInfo.Column("osVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardTrackingSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCardTrackingSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCardTrackingSession = new TableInfo("card_tracking_session", _columnsCardTrackingSession, _foreignKeysCardTrackingSession, _indicesCardTrackingSession);
        final TableInfo _existingCardTrackingSession = TableInfo.read(db, "card_tracking_session");
        if (!_infoCardTrackingSession.equals(_existingCardTrackingSession)) {
          return new RoomOpenHelper.ValidationResult(false, "card_tracking_session(com.pelratro.app.companion.database.model.tracking.card.RoomZenraLorSessionEntity).\n"
                  + " Expected:\n" + _infoCardTrackingSession + "\n"
                  + " Found:\n" + _existingCardTrackingSession);
        }
        final HashMap<String, TableInfo.Column> _columnsCardTrackingEvent = new HashMap<String, TableInfo.Column>(5);
        _columnsCardTrackingEvent.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTrackingEvent.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTrackingEvent.put("cardNumber", new TableInfo.Column("cardNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTrackingEvent.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTrackingEvent.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardTrackingEvent = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCardTrackingEvent.add(new TableInfo.ForeignKey("card_tracking_session", "CASCADE", "CASCADE", Arrays.asList("sessionId"), Arrays.asList("sessionId")));
        final HashSet<TableInfo.Index> _indicesCardTrackingEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCardTrackingEvent = new TableInfo("card_tracking_event", _columnsCardTrackingEvent, _foreignKeysCardTrackingEvent, _indicesCardTrackingEvent);
        final TableInfo _existingCardTrackingEvent = TableInfo.read(db, "card_tracking_event");
        if (!_infoCardTrackingEvent.equals(_existingCardTrackingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "card_tracking_event(com.pelratro.app.companion.database.model.tracking.card.RoomZenraLorEventEntity).\n"
                  + " Expected:\n" + _infoCardTrackingEvent + "\n"
                  + " Found:\n" + _existingCardTrackingEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsCardTrackingSessionState = new HashMap<String, TableInfo.Column>(4);
        _columnsCardTrackingSessionState.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTrackingSessionState.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTrackingSessionState.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTrackingSessionState.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardTrackingSessionState = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCardTrackingSessionState.add(new TableInfo.ForeignKey("card_tracking_session", "CASCADE", "CASCADE", Arrays.asList("sessionId"), Arrays.asList("sessionId")));
        final HashSet<TableInfo.Index> _indicesCardTrackingSessionState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCardTrackingSessionState = new TableInfo("card_tracking_session_state", _columnsCardTrackingSessionState, _foreignKeysCardTrackingSessionState, _indicesCardTrackingSessionState);
        final TableInfo _existingCardTrackingSessionState = TableInfo.read(db, "card_tracking_session_state");
        if (!_infoCardTrackingSessionState.equals(_existingCardTrackingSessionState)) {
          return new RoomOpenHelper.ValidationResult(false, "card_tracking_session_state(com.pelratro.app.companion.database.model.tracking.card.RoomZenraLorSessionStateEntity).\n"
                  + " Expected:\n" + _infoCardTrackingSessionState + "\n"
                  + " Found:\n" + _existingCardTrackingSessionState);
        }
        final HashMap<String, TableInfo.Column> _columnsAllergies = new HashMap<String, TableInfo.Column>(4);
        _columnsAllergies.put("allergiesId", new TableInfo.Column("allergiesId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllergies.put("bundleId", new TableInfo.Column("bundleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllergies.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllergies.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAllergies = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAllergies.add(new TableInfo.ForeignKey("bundle", "CASCADE", "CASCADE", Arrays.asList("bundleId"), Arrays.asList("bundleId")));
        final HashSet<TableInfo.Index> _indicesAllergies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAllergies = new TableInfo("allergies", _columnsAllergies, _foreignKeysAllergies, _indicesAllergies);
        final TableInfo _existingAllergies = TableInfo.read(db, "allergies");
        if (!_infoAllergies.equals(_existingAllergies)) {
          return new RoomOpenHelper.ValidationResult(false, "allergies(com.pelratro.app.companion.database.model.webshop.RoomAllergiesEntity).\n"
                  + " Expected:\n" + _infoAllergies + "\n"
                  + " Found:\n" + _existingAllergies);
        }
        final HashMap<String, TableInfo.Column> _columnsAllergyMetaInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsAllergyMetaInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllergyMetaInfo.put("allergiesId", new TableInfo.Column("allergiesId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllergyMetaInfo.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllergyMetaInfo.put("metaInfo", new TableInfo.Column("metaInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAllergyMetaInfo = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAllergyMetaInfo.add(new TableInfo.ForeignKey("allergies", "CASCADE", "CASCADE", Arrays.asList("allergiesId"), Arrays.asList("allergiesId")));
        final HashSet<TableInfo.Index> _indicesAllergyMetaInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAllergyMetaInfo = new TableInfo("allergy_meta_info", _columnsAllergyMetaInfo, _foreignKeysAllergyMetaInfo, _indicesAllergyMetaInfo);
        final TableInfo _existingAllergyMetaInfo = TableInfo.read(db, "allergy_meta_info");
        if (!_infoAllergyMetaInfo.equals(_existingAllergyMetaInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "allergy_meta_info(com.pelratro.app.companion.database.model.webshop.RoomAllergyMetaInfoEntity).\n"
                  + " Expected:\n" + _infoAllergyMetaInfo + "\n"
                  + " Found:\n" + _existingAllergyMetaInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsQualtricsTriggersQueue = new HashMap<String, TableInfo.Column>(4);
        _columnsQualtricsTriggersQueue.put("trigger", new TableInfo.Column("trigger", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualtricsTriggersQueue.put("surveyId", new TableInfo.Column("surveyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualtricsTriggersQueue.put("triggerTime", new TableInfo.Column("triggerTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQualtricsTriggersQueue.put("triggerDelay", new TableInfo.Column("triggerDelay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQualtricsTriggersQueue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQualtricsTriggersQueue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQualtricsTriggersQueue = new TableInfo("QualtricsTriggersQueue", _columnsQualtricsTriggersQueue, _foreignKeysQualtricsTriggersQueue, _indicesQualtricsTriggersQueue);
        final TableInfo _existingQualtricsTriggersQueue = TableInfo.read(db, "QualtricsTriggersQueue");
        if (!_infoQualtricsTriggersQueue.equals(_existingQualtricsTriggersQueue)) {
          return new RoomOpenHelper.ValidationResult(false, "QualtricsTriggersQueue(com.pelratro.app.companion.database.model.qualtrics.RoomQualtricsTriggersQueueEntity).\n"
                  + " Expected:\n" + _infoQualtricsTriggersQueue + "\n"
                  + " Found:\n" + _existingQualtricsTriggersQueue);
        }
        final HashMap<String, TableInfo.Column> _columnsWebShopSearch = new HashMap<String, TableInfo.Column>(7);
        _columnsWebShopSearch.put("queryParameters", new TableInfo.Column("queryParameters", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebShopSearch.put("page", new TableInfo.Column("page", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebShopSearch.put("headers", new TableInfo.Column("headers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebShopSearch.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebShopSearch.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebShopSearch.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebShopSearch.put("next", new TableInfo.Column("next", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWebShopSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWebShopSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWebShopSearch = new TableInfo("WebShopSearch", _columnsWebShopSearch, _foreignKeysWebShopSearch, _indicesWebShopSearch);
        final TableInfo _existingWebShopSearch = TableInfo.read(db, "WebShopSearch");
        if (!_infoWebShopSearch.equals(_existingWebShopSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "WebShopSearch(com.pelratro.app.companion.database.model.webshop.RoomWebShopSearchEntity).\n"
                  + " Expected:\n" + _infoWebShopSearch + "\n"
                  + " Found:\n" + _existingWebShopSearch);
        }
        final HashMap<String, TableInfo.Column> _columnsWebShopArticleCache = new HashMap<String, TableInfo.Column>(3);
        _columnsWebShopArticleCache.put("webShopSearchEntityId", new TableInfo.Column("webShopSearchEntityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebShopArticleCache.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebShopArticleCache.put("articleEntityId", new TableInfo.Column("articleEntityId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWebShopArticleCache = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysWebShopArticleCache.add(new TableInfo.ForeignKey("WebShopSearch", "CASCADE", "CASCADE", Arrays.asList("webShopSearchEntityId", "page"), Arrays.asList("queryParameters", "page")));
        final HashSet<TableInfo.Index> _indicesWebShopArticleCache = new HashSet<TableInfo.Index>(1);
        _indicesWebShopArticleCache.add(new TableInfo.Index("index_WebShopArticleCache_webShopSearchEntityId_page", false, Arrays.asList("webShopSearchEntityId", "page"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoWebShopArticleCache = new TableInfo("WebShopArticleCache", _columnsWebShopArticleCache, _foreignKeysWebShopArticleCache, _indicesWebShopArticleCache);
        final TableInfo _existingWebShopArticleCache = TableInfo.read(db, "WebShopArticleCache");
        if (!_infoWebShopArticleCache.equals(_existingWebShopArticleCache)) {
          return new RoomOpenHelper.ValidationResult(false, "WebShopArticleCache(com.pelratro.app.companion.database.model.webshop.RoomWebShopArticleCacheEntity).\n"
                  + " Expected:\n" + _infoWebShopArticleCache + "\n"
                  + " Found:\n" + _existingWebShopArticleCache);
        }
        final HashMap<String, TableInfo.Column> _columnsMrInvoices = new HashMap<String, TableInfo.Column>(4);
        _columnsMrInvoices.put("currentPageUrl", new TableInfo.Column("currentPageUrl", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMrInvoices.put("nextPageUrl", new TableInfo.Column("nextPageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMrInvoices.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMrInvoices.put("activationDate", new TableInfo.Column("activationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMrInvoices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMrInvoices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMrInvoices = new TableInfo("mr_invoices", _columnsMrInvoices, _foreignKeysMrInvoices, _indicesMrInvoices);
        final TableInfo _existingMrInvoices = TableInfo.read(db, "mr_invoices");
        if (!_infoMrInvoices.equals(_existingMrInvoices)) {
          return new RoomOpenHelper.ValidationResult(false, "mr_invoices(com.pelratro.app.companion.database.model.invoices.RoomMrInvoicesEntity).\n"
                  + " Expected:\n" + _infoMrInvoices + "\n"
                  + " Found:\n" + _existingMrInvoices);
        }
        final HashMap<String, TableInfo.Column> _columnsMrInvoicesItems = new HashMap<String, TableInfo.Column>(17);
        _columnsMrInvoicesItems.put("invoiceNumber", new TableInfo.Column("invoiceNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMrInvoicesItems.put("articleIdList", new TableInfo.Column("articleIdList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMrInvoicesItems.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMrInvoicesItems.put("customerCardholderNumber", new TableInfo.Column("customerCardholderNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMrInvoicesItems.put("customerCountryCode", new TableInfo.Column("customerCountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMrInvoicesItems.put("customerId", new TableInfo.Column("customerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMrInvoicesItems.put("customerStoreId", new TableInfo.Column("customerStoreId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMrInvoicesItems.put("invoiceDate", new TableInfo.Column("invoiceDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMrInvoicesItems.put("netAmount", new TableInfo.Column("netAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMrInvoicesItems.put("orderIdList", new TableInfo.Column("orderIdList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMrInvoicesItems.put("grossAmount", new TableInfo.Column("grossAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMrInvoicesItems.put("customerInvoiceType", new TableInfo.Column("customerInvoiceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMrInvoicesItems.put("transactionId", new TableInfo.Column("transactionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMrInvoicesItems.put("currentPageUrl", new TableInfo.Column("currentPageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMrInvoicesItems.put("articleLink", new TableInfo.Column("articleLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMrInvoicesItems.put("downloadLink", new TableInfo.Column("downloadLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMrInvoicesItems.put("selfLink", new TableInfo.Column("selfLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMrInvoicesItems = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMrInvoicesItems.add(new TableInfo.ForeignKey("mr_invoices", "CASCADE", "CASCADE", Arrays.asList("currentPageUrl"), Arrays.asList("currentPageUrl")));
        final HashSet<TableInfo.Index> _indicesMrInvoicesItems = new HashSet<TableInfo.Index>(1);
        _indicesMrInvoicesItems.add(new TableInfo.Index("index_mr_invoices_items_currentPageUrl", false, Arrays.asList("currentPageUrl"), Arrays.asList("ASC")));
        final TableInfo _infoMrInvoicesItems = new TableInfo("mr_invoices_items", _columnsMrInvoicesItems, _foreignKeysMrInvoicesItems, _indicesMrInvoicesItems);
        final TableInfo _existingMrInvoicesItems = TableInfo.read(db, "mr_invoices_items");
        if (!_infoMrInvoicesItems.equals(_existingMrInvoicesItems)) {
          return new RoomOpenHelper.ValidationResult(false, "mr_invoices_items(com.pelratro.app.companion.database.model.invoices.RoomInvoiceItemEntity).\n"
                  + " Expected:\n" + _infoMrInvoicesItems + "\n"
                  + " Found:\n" + _existingMrInvoicesItems);
        }
        final HashMap<String, TableInfo.Column> _columnsPushNotificationTrackingEvent = new HashMap<String, TableInfo.Column>(8);
        _columnsPushNotificationTrackingEvent.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushNotificationTrackingEvent.put("appVersion", new TableInfo.Column("appVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushNotificationTrackingEvent.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushNotificationTrackingEvent.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushNotificationTrackingEvent.put("cardHolderId", new TableInfo.Column("cardHolderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushNotificationTrackingEvent.put("tier", new TableInfo.Column("tier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushNotificationTrackingEvent.put("transitionDenied", new TableInfo.Column("transitionDenied", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushNotificationTrackingEvent.put("notificationRequestId", new TableInfo.Column("notificationRequestId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushNotificationTrackingEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushNotificationTrackingEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushNotificationTrackingEvent = new TableInfo("push_notification_tracking_event", _columnsPushNotificationTrackingEvent, _foreignKeysPushNotificationTrackingEvent, _indicesPushNotificationTrackingEvent);
        final TableInfo _existingPushNotificationTrackingEvent = TableInfo.read(db, "push_notification_tracking_event");
        if (!_infoPushNotificationTrackingEvent.equals(_existingPushNotificationTrackingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "push_notification_tracking_event(com.pelratro.app.companion.database.model.tracking.pushnotification.RoomPushNotificationTrackingEventEntity).\n"
                  + " Expected:\n" + _infoPushNotificationTrackingEvent + "\n"
                  + " Found:\n" + _existingPushNotificationTrackingEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsPushNotificationTrackingSessionState = new HashMap<String, TableInfo.Column>(4);
        _columnsPushNotificationTrackingSessionState.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushNotificationTrackingSessionState.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushNotificationTrackingSessionState.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushNotificationTrackingSessionState.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushNotificationTrackingSessionState = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPushNotificationTrackingSessionState.add(new TableInfo.ForeignKey("push_notification_tracking_event", "CASCADE", "CASCADE", Arrays.asList("eventId"), Arrays.asList("eventId")));
        final HashSet<TableInfo.Index> _indicesPushNotificationTrackingSessionState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushNotificationTrackingSessionState = new TableInfo("push_notification_tracking_session_state", _columnsPushNotificationTrackingSessionState, _foreignKeysPushNotificationTrackingSessionState, _indicesPushNotificationTrackingSessionState);
        final TableInfo _existingPushNotificationTrackingSessionState = TableInfo.read(db, "push_notification_tracking_session_state");
        if (!_infoPushNotificationTrackingSessionState.equals(_existingPushNotificationTrackingSessionState)) {
          return new RoomOpenHelper.ValidationResult(false, "push_notification_tracking_session_state(com.pelratro.app.companion.database.model.tracking.pushnotification.RoomPushNotificationTrackingSessionStateEntity).\n"
                  + " Expected:\n" + _infoPushNotificationTrackingSessionState + "\n"
                  + " Found:\n" + _existingPushNotificationTrackingSessionState);
        }
        final HashMap<String, TableInfo.Column> _columnsBannerTrackingSession = new HashMap<String, TableInfo.Column>(4);
        _columnsBannerTrackingSession.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerTrackingSession.put("cardHolderId", new TableInfo.Column("cardHolderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerTrackingSession.put("tier", new TableInfo.Column("tier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerTrackingSession.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBannerTrackingSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBannerTrackingSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBannerTrackingSession = new TableInfo("banner_tracking_session", _columnsBannerTrackingSession, _foreignKeysBannerTrackingSession, _indicesBannerTrackingSession);
        final TableInfo _existingBannerTrackingSession = TableInfo.read(db, "banner_tracking_session");
        if (!_infoBannerTrackingSession.equals(_existingBannerTrackingSession)) {
          return new RoomOpenHelper.ValidationResult(false, "banner_tracking_session(com.pelratro.app.companion.database.model.tracking.banners.RoomBannerTrackingSessionEntity).\n"
                  + " Expected:\n" + _infoBannerTrackingSession + "\n"
                  + " Found:\n" + _existingBannerTrackingSession);
        }
        final HashMap<String, TableInfo.Column> _columnsBannerWebTrackingEvent = new HashMap<String, TableInfo.Column>(7);
        _columnsBannerWebTrackingEvent.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerWebTrackingEvent.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerWebTrackingEvent.put("mediaId", new TableInfo.Column("mediaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerWebTrackingEvent.put("customReportId", new TableInfo.Column("customReportId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerWebTrackingEvent.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerWebTrackingEvent.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerWebTrackingEvent.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBannerWebTrackingEvent = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBannerWebTrackingEvent.add(new TableInfo.ForeignKey("banner_tracking_session", "CASCADE", "CASCADE", Arrays.asList("sessionId"), Arrays.asList("sessionId")));
        final HashSet<TableInfo.Index> _indicesBannerWebTrackingEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBannerWebTrackingEvent = new TableInfo("banner_web_tracking_event", _columnsBannerWebTrackingEvent, _foreignKeysBannerWebTrackingEvent, _indicesBannerWebTrackingEvent);
        final TableInfo _existingBannerWebTrackingEvent = TableInfo.read(db, "banner_web_tracking_event");
        if (!_infoBannerWebTrackingEvent.equals(_existingBannerWebTrackingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "banner_web_tracking_event(com.pelratro.app.companion.database.model.tracking.banners.RoomWebBannerTrackingEventEntity).\n"
                  + " Expected:\n" + _infoBannerWebTrackingEvent + "\n"
                  + " Found:\n" + _existingBannerWebTrackingEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsBannerNativeTrackingEvent = new HashMap<String, TableInfo.Column>(8);
        _columnsBannerNativeTrackingEvent.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerNativeTrackingEvent.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerNativeTrackingEvent.put("mediaId", new TableInfo.Column("mediaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerNativeTrackingEvent.put("customReportId", new TableInfo.Column("customReportId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerNativeTrackingEvent.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerNativeTrackingEvent.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerNativeTrackingEvent.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerNativeTrackingEvent.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBannerNativeTrackingEvent = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBannerNativeTrackingEvent.add(new TableInfo.ForeignKey("banner_tracking_session", "CASCADE", "CASCADE", Arrays.asList("sessionId"), Arrays.asList("sessionId")));
        final HashSet<TableInfo.Index> _indicesBannerNativeTrackingEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBannerNativeTrackingEvent = new TableInfo("banner_native_tracking_event", _columnsBannerNativeTrackingEvent, _foreignKeysBannerNativeTrackingEvent, _indicesBannerNativeTrackingEvent);
        final TableInfo _existingBannerNativeTrackingEvent = TableInfo.read(db, "banner_native_tracking_event");
        if (!_infoBannerNativeTrackingEvent.equals(_existingBannerNativeTrackingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "banner_native_tracking_event(com.pelratro.app.companion.database.model.tracking.banners.RoomNativeBannerTrackingEventEntity).\n"
                  + " Expected:\n" + _infoBannerNativeTrackingEvent + "\n"
                  + " Found:\n" + _existingBannerNativeTrackingEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsBannerTrackingSessionState = new HashMap<String, TableInfo.Column>(4);
        _columnsBannerTrackingSessionState.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerTrackingSessionState.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerTrackingSessionState.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBannerTrackingSessionState.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBannerTrackingSessionState = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBannerTrackingSessionState.add(new TableInfo.ForeignKey("banner_tracking_session", "CASCADE", "CASCADE", Arrays.asList("sessionId"), Arrays.asList("sessionId")));
        final HashSet<TableInfo.Index> _indicesBannerTrackingSessionState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBannerTrackingSessionState = new TableInfo("banner_tracking_session_state", _columnsBannerTrackingSessionState, _foreignKeysBannerTrackingSessionState, _indicesBannerTrackingSessionState);
        final TableInfo _existingBannerTrackingSessionState = TableInfo.read(db, "banner_tracking_session_state");
        if (!_infoBannerTrackingSessionState.equals(_existingBannerTrackingSessionState)) {
          return new RoomOpenHelper.ValidationResult(false, "banner_tracking_session_state(com.pelratro.app.companion.database.model.tracking.banners.RoomBannerTrackingSessionStateEntity).\n"
                  + " Expected:\n" + _infoBannerTrackingSessionState + "\n"
                  + " Found:\n" + _existingBannerTrackingSessionState);
        }
        final HashMap<String, TableInfo.Column> _columnsPreferredStores = new HashMap<String, TableInfo.Column>(2);
        _columnsPreferredStores.put("customerId", new TableInfo.Column("customerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferredStores.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreferredStores = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreferredStores = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreferredStores = new TableInfo("preferred_stores", _columnsPreferredStores, _foreignKeysPreferredStores, _indicesPreferredStores);
        final TableInfo _existingPreferredStores = TableInfo.read(db, "preferred_stores");
        if (!_infoPreferredStores.equals(_existingPreferredStores)) {
          return new RoomOpenHelper.ValidationResult(false, "preferred_stores(com.pelratro.app.companion.database.model.preferredstores.RoomPreferredStoresEntity).\n"
                  + " Expected:\n" + _infoPreferredStores + "\n"
                  + " Found:\n" + _existingPreferredStores);
        }
        final HashMap<String, TableInfo.Column> _columnsPreferredStore = new HashMap<String, TableInfo.Column>(5);
        _columnsPreferredStore.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferredStore.put("storesEntityId", new TableInfo.Column("storesEntityId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferredStore.put("storeNumber", new TableInfo.Column("storeNumber", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferredStore.put("rank", new TableInfo.Column("rank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferredStore.put("frequency", new TableInfo.Column("frequency", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreferredStore = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPreferredStore.add(new TableInfo.ForeignKey("preferred_stores", "CASCADE", "CASCADE", Arrays.asList("storesEntityId"), Arrays.asList("customerId")));
        final HashSet<TableInfo.Index> _indicesPreferredStore = new HashSet<TableInfo.Index>(1);
        _indicesPreferredStore.add(new TableInfo.Index("index_preferred_store_storesEntityId", false, Arrays.asList("storesEntityId"), Arrays.asList("ASC")));
        final TableInfo _infoPreferredStore = new TableInfo("preferred_store", _columnsPreferredStore, _foreignKeysPreferredStore, _indicesPreferredStore);
        final TableInfo _existingPreferredStore = TableInfo.read(db, "preferred_store");
        if (!_infoPreferredStore.equals(_existingPreferredStore)) {
          return new RoomOpenHelper.ValidationResult(false, "preferred_store(com.pelratro.app.companion.database.model.preferredstores.RoomPreferredStoreEntity).\n"
                  + " Expected:\n" + _infoPreferredStore + "\n"
                  + " Found:\n" + _existingPreferredStore);
        }
        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(4);
        _columnsCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("customerId", new TableInfo.Column("customerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("storeId", new TableInfo.Column("storeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final TableInfo _existingCategories = TableInfo.read(db, "categories");
        if (!_infoCategories.equals(_existingCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "categories(com.pelratro.app.companion.database.model.categories.RoomCategoriesEntity).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsCredit = new HashMap<String, TableInfo.Column>(5);
        _columnsCredit.put("cardHolderId", new TableInfo.Column("cardHolderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCredit.put("grantedCredit", new TableInfo.Column("grantedCredit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCredit.put("exhaustedCredit", new TableInfo.Column("exhaustedCredit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCredit.put("availableCredit", new TableInfo.Column("availableCredit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCredit.put("reservedCredit", new TableInfo.Column("reservedCredit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCredit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCredit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCredit = new TableInfo("credit", _columnsCredit, _foreignKeysCredit, _indicesCredit);
        final TableInfo _existingCredit = TableInfo.read(db, "credit");
        if (!_infoCredit.equals(_existingCredit)) {
          return new RoomOpenHelper.ValidationResult(false, "credit(com.pelratro.app.companion.database.model.credit.RoomCreditEntity).\n"
                  + " Expected:\n" + _infoCredit + "\n"
                  + " Found:\n" + _existingCredit);
        }
        final HashMap<String, TableInfo.Column> _columnsRankedPromotions = new HashMap<String, TableInfo.Column>(4);
        _columnsRankedPromotions.put("barcodeNumber", new TableInfo.Column("barcodeNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRankedPromotions.put("currentPage", new TableInfo.Column("currentPage", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRankedPromotions.put("nextPage", new TableInfo.Column("nextPage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRankedPromotions.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRankedPromotions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRankedPromotions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRankedPromotions = new TableInfo("ranked_promotions", _columnsRankedPromotions, _foreignKeysRankedPromotions, _indicesRankedPromotions);
        final TableInfo _existingRankedPromotions = TableInfo.read(db, "ranked_promotions");
        if (!_infoRankedPromotions.equals(_existingRankedPromotions)) {
          return new RoomOpenHelper.ValidationResult(false, "ranked_promotions(com.pelratro.app.companion.database.model.promotions.RoomRankedPromotionsEntity).\n"
                  + " Expected:\n" + _infoRankedPromotions + "\n"
                  + " Found:\n" + _existingRankedPromotions);
        }
        final HashMap<String, TableInfo.Column> _columnsRankedPromotionsArticleCache = new HashMap<String, TableInfo.Column>(3);
        _columnsRankedPromotionsArticleCache.put("rankedPromotionsEntityId", new TableInfo.Column("rankedPromotionsEntityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRankedPromotionsArticleCache.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRankedPromotionsArticleCache.put("articleEntityId", new TableInfo.Column("articleEntityId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRankedPromotionsArticleCache = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRankedPromotionsArticleCache.add(new TableInfo.ForeignKey("ranked_promotions", "CASCADE", "CASCADE", Arrays.asList("rankedPromotionsEntityId", "page"), Arrays.asList("barcodeNumber", "currentPage")));
        final HashSet<TableInfo.Index> _indicesRankedPromotionsArticleCache = new HashSet<TableInfo.Index>(1);
        _indicesRankedPromotionsArticleCache.add(new TableInfo.Index("index_ranked_promotions_article_cache_rankedPromotionsEntityId_page", false, Arrays.asList("rankedPromotionsEntityId", "page"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoRankedPromotionsArticleCache = new TableInfo("ranked_promotions_article_cache", _columnsRankedPromotionsArticleCache, _foreignKeysRankedPromotionsArticleCache, _indicesRankedPromotionsArticleCache);
        final TableInfo _existingRankedPromotionsArticleCache = TableInfo.read(db, "ranked_promotions_article_cache");
        if (!_infoRankedPromotionsArticleCache.equals(_existingRankedPromotionsArticleCache)) {
          return new RoomOpenHelper.ValidationResult(false, "ranked_promotions_article_cache(com.pelratro.app.companion.database.model.promotions.RoomRankedPromotionsArticleCacheEntity).\n"
                  + " Expected:\n" + _infoRankedPromotionsArticleCache + "\n"
                  + " Found:\n" + _existingRankedPromotionsArticleCache);
        }
        final HashMap<String, TableInfo.Column> _columnsCustomerCardPhoto = new HashMap<String, TableInfo.Column>(4);
        _columnsCustomerCardPhoto.put("businessId", new TableInfo.Column("businessId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCardPhoto.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCardPhoto.put("isValid", new TableInfo.Column("isValid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerCardPhoto.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerCardPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomerCardPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomerCardPhoto = new TableInfo("customer_card_photo", _columnsCustomerCardPhoto, _foreignKeysCustomerCardPhoto, _indicesCustomerCardPhoto);
        final TableInfo _existingCustomerCardPhoto = TableInfo.read(db, "customer_card_photo");
        if (!_infoCustomerCardPhoto.equals(_existingCustomerCardPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "customer_card_photo(com.pelratro.app.companion.database.model.customer.RoomCustomerCardPhotoEntity).\n"
                  + " Expected:\n" + _infoCustomerCardPhoto + "\n"
                  + " Found:\n" + _existingCustomerCardPhoto);
        }
        final HashMap<String, TableInfo.Column> _columnsDeliveryStatusWidget = new HashMap<String, TableInfo.Column>(2);
        _columnsDeliveryStatusWidget.put("cardholder", new TableInfo.Column("cardholder", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryStatusWidget.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeliveryStatusWidget = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeliveryStatusWidget = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeliveryStatusWidget = new TableInfo("delivery_status_widget", _columnsDeliveryStatusWidget, _foreignKeysDeliveryStatusWidget, _indicesDeliveryStatusWidget);
        final TableInfo _existingDeliveryStatusWidget = TableInfo.read(db, "delivery_status_widget");
        if (!_infoDeliveryStatusWidget.equals(_existingDeliveryStatusWidget)) {
          return new RoomOpenHelper.ValidationResult(false, "delivery_status_widget(com.pelratro.app.companion.database.model.lordatix.LordaTixEntity).\n"
                  + " Expected:\n" + _infoDeliveryStatusWidget + "\n"
                  + " Found:\n" + _existingDeliveryStatusWidget);
        }
        final HashMap<String, TableInfo.Column> _columnsProductRecommendations = new HashMap<String, TableInfo.Column>(6);
        _columnsProductRecommendations.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductRecommendations.put("businessId", new TableInfo.Column("businessId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductRecommendations.put("store", new TableInfo.Column("store", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductRecommendations.put("currentPage", new TableInfo.Column("currentPage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductRecommendations.put("nextPage", new TableInfo.Column("nextPage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductRecommendations.put("articles", new TableInfo.Column("articles", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductRecommendations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductRecommendations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductRecommendations = new TableInfo("product_recommendations", _columnsProductRecommendations, _foreignKeysProductRecommendations, _indicesProductRecommendations);
        final TableInfo _existingProductRecommendations = TableInfo.read(db, "product_recommendations");
        if (!_infoProductRecommendations.equals(_existingProductRecommendations)) {
          return new RoomOpenHelper.ValidationResult(false, "product_recommendations(com.pelratro.app.companion.database.model.recommendation.ProductRecommendationEntity).\n"
                  + " Expected:\n" + _infoProductRecommendations + "\n"
                  + " Found:\n" + _existingProductRecommendations);
        }
        final HashMap<String, TableInfo.Column> _columnsPersonalList = new HashMap<String, TableInfo.Column>(9);
        _columnsPersonalList.put("listId", new TableInfo.Column("listId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalList.put("fetchDate", new TableInfo.Column("fetchDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalList.put("articleCount", new TableInfo.Column("articleCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalList.put("editableByCustomer", new TableInfo.Column("editableByCustomer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalList.put("globallyVisible", new TableInfo.Column("globallyVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalList.put("lastEditTime", new TableInfo.Column("lastEditTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalList.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalList.put("readOnlyForEmployees", new TableInfo.Column("readOnlyForEmployees", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalList.put("store", new TableInfo.Column("store", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonalList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonalList = new TableInfo("personal_list", _columnsPersonalList, _foreignKeysPersonalList, _indicesPersonalList);
        final TableInfo _existingPersonalList = TableInfo.read(db, "personal_list");
        if (!_infoPersonalList.equals(_existingPersonalList)) {
          return new RoomOpenHelper.ValidationResult(false, "personal_list(com.pelratro.app.companion.database.model.productrecommendations.RoomPersonalListEntity).\n"
                  + " Expected:\n" + _infoPersonalList + "\n"
                  + " Found:\n" + _existingPersonalList);
        }
        final HashMap<String, TableInfo.Column> _columnsPersonalListArticle = new HashMap<String, TableInfo.Column>(3);
        _columnsPersonalListArticle.put("listId", new TableInfo.Column("listId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalListArticle.put("shopVariantId", new TableInfo.Column("shopVariantId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalListArticle.put("shopBundleId", new TableInfo.Column("shopBundleId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalListArticle = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPersonalListArticle.add(new TableInfo.ForeignKey("personal_list", "CASCADE", "CASCADE", Arrays.asList("listId"), Arrays.asList("listId")));
        final HashSet<TableInfo.Index> _indicesPersonalListArticle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonalListArticle = new TableInfo("personal_list_article", _columnsPersonalListArticle, _foreignKeysPersonalListArticle, _indicesPersonalListArticle);
        final TableInfo _existingPersonalListArticle = TableInfo.read(db, "personal_list_article");
        if (!_infoPersonalListArticle.equals(_existingPersonalListArticle)) {
          return new RoomOpenHelper.ValidationResult(false, "personal_list_article(com.pelratro.app.companion.database.model.productrecommendations.RoomPersonalListArticleEntity).\n"
                  + " Expected:\n" + _infoPersonalListArticle + "\n"
                  + " Found:\n" + _existingPersonalListArticle);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "60006eeed70f7ea2ce004a90d4d6155c", "a95fc081c88b2940fc3557b9025dc99b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "kickback","kickback_target","catalogue","catalogue_spread","catalogue_hotspot","catalogue_details","Catalogues_entity","Hotspot_product","RenmeBex_product","Spread_images","token","scan_go_basket","scan_go_supersmart_session","scan_go_article","scan_error_report","consent","consent_metadata","loyalty","feature_introduction","feature_introduction_messages","price_checker","business_address","cloud_config_metadata","deprecation_notice","article","bundle","fulfillment","dnr_level","net_content_weight","weight_per_piece","nutritional_information","per_100g","per_serving","gda","info","image","reference_bundle_id","price","promotion","label","cache_validity","request_mock","invoice_pdf_file","shopping_list_item","search_hint","customer_metaData","order_list","order_list_article","mshop_block_status","customer","card","allow_list","store_metadata","store","store_department","store_management","store_fuelprice","article_category","Assortment_tracking_session","Assortment_tracking_event","Assortment_tracking_session_state","coupon_tracking_event","Suggestions","Suggestions_article","catalog_tracking_session","catalog_tracking_event","catalog_tracking_session_state","overview_order_metadata","overview_orders_page","overview_order_suborders","overview_order_products","fsd_lead","card_tracking_session","card_tracking_event","card_tracking_session_state","allergies","allergy_meta_info","QualtricsTriggersQueue","WebShopSearch","WebShopArticleCache","mr_invoices","mr_invoices_items","push_notification_tracking_event","push_notification_tracking_session_state","banner_tracking_session","banner_web_tracking_event","banner_native_tracking_event","banner_tracking_session_state","preferred_stores","preferred_store","categories","credit","ranked_promotions","ranked_promotions_article_cache","customer_card_photo","delivery_status_widget","product_recommendations","personal_list","personal_list_article");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Opening the writable database can create or migrate the file before any delete runs.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // All deletes share this transaction, so a failing DELETE leaves every table as it was.
      // setTransactionSuccessful is then never reached and endTransaction rolls back.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Every table of the database must appear in this list. A table left out keeps its rows
      // after a wipe, and its foreign keys would then be checked against emptied parents at
      // commit.
      _db.execSQL("DELETE FROM `kickback`");
      _db.execSQL("DELETE FROM `kickback_target`");
      _db.execSQL("DELETE FROM `catalogue`");
      _db.execSQL("DELETE FROM `catalogue_spread`");
      _db.execSQL("DELETE FROM `catalogue_hotspot`");
      _db.execSQL("DELETE FROM `catalogue_details`");
      _db.execSQL("DELETE FROM `Catalogues_entity`");
      _db.execSQL("DELETE FROM `Hotspot_product`");
      _db.execSQL("DELETE FROM `RenmeBex_product`");
      _db.execSQL("DELETE FROM `Spread_images`");
      _db.execSQL("DELETE FROM `token`");
      _db.execSQL("DELETE FROM `scan_go_basket`");
      _db.execSQL("DELETE FROM `scan_go_supersmart_session`");
      _db.execSQL("DELETE FROM `scan_go_article`");
      _db.execSQL("DELETE FROM `scan_error_report`");
      _db.execSQL("DELETE FROM `consent`");
      _db.execSQL("DELETE FROM `consent_metadata`");
      _db.execSQL("DELETE FROM `loyalty`");
      _db.execSQL("DELETE FROM `feature_introduction`");
      _db.execSQL("DELETE FROM `feature_introduction_messages`");
      _db.execSQL("DELETE FROM `price_checker`");
      _db.execSQL("DELETE FROM `business_address`");
      _db.execSQL("DELETE FROM `cloud_config_metadata`");
      _db.execSQL("DELETE FROM `deprecation_notice`");
      _db.execSQL("DELETE FROM `article`");
      _db.execSQL("DELETE FROM `bundle`");
      _db.execSQL("DELETE FROM `fulfillment`");
      _db.execSQL("DELETE FROM `dnr_level`");
      _db.execSQL("DELETE FROM `net_content_weight`");
      _db.execSQL("DELETE FROM `weight_per_piece`");
      _db.execSQL("DELETE FROM `nutritional_information`");
      _db.execSQL("DELETE FROM `per_100g`");
      _db.execSQL("DELETE FROM `per_serving`");
      _db.execSQL("DELETE FROM `gda`");
      _db.execSQL("DELETE FROM `info`");
      _db.execSQL("DELETE FROM `image`");
      _db.execSQL("DELETE FROM `reference_bundle_id`");
      _db.execSQL("DELETE FROM `price`");
      _db.execSQL("DELETE FROM `promotion`");
      _db.execSQL("DELETE FROM `label`");
      _db.execSQL("DELETE FROM `cache_validity`");
      _db.execSQL("DELETE FROM `request_mock`");
      _db.execSQL("DELETE FROM `invoice_pdf_file`");
      _db.execSQL("DELETE FROM `shopping_list_item`");
      _db.execSQL("DELETE FROM `search_hint`");
      _db.execSQL("DELETE FROM `customer_metaData`");
      _db.execSQL("DELETE FROM `order_list`");
      _db.execSQL("DELETE FROM `order_list_article`");
      _db.execSQL("DELETE FROM `mshop_block_status`");
      _db.execSQL("DELETE FROM `customer`");
      _db.execSQL("DELETE FROM `card`");
      _db.execSQL("DELETE FROM `allow_list`");
      _db.execSQL("DELETE FROM `store_metadata`");
      _db.execSQL("DELETE FROM `store`");
      _db.execSQL("DELETE FROM `store_department`");
      _db.execSQL("DELETE FROM `store_management`");
      _db.execSQL("DELETE FROM `store_fuelprice`");
      _db.execSQL("DELETE FROM `article_category`");
      _db.execSQL("DELETE FROM `Assortment_tracking_session`");
      _db.execSQL("DELETE FROM `Assortment_tracking_event`");
      _db.execSQL("DELETE FROM `Assortment_tracking_session_state`");
      _db.execSQL("DELETE FROM `coupon_tracking_event`");
      _db.execSQL("DELETE FROM `Suggestions`");
      _db.execSQL("DELETE FROM `Suggestions_article`");
      _db.execSQL("DELETE FROM `catalog_tracking_session`");
      _db.execSQL("DELETE FROM `catalog_tracking_event`");
      _db.execSQL("DELETE FROM `catalog_tracking_session_state`");
      _db.execSQL("DELETE FROM `overview_order_metadata`");
      _db.execSQL("DELETE FROM `overview_orders_page`");
      _db.execSQL("DELETE FROM `overview_order_suborders`");
      _db.execSQL("DELETE FROM `overview_order_products`");
      _db.execSQL("DELETE FROM `fsd_lead`");
      _db.execSQL("DELETE FROM `card_tracking_session`");
      _db.execSQL("DELETE FROM `card_tracking_event`");
      _db.execSQL("DELETE FROM `card_tracking_session_state`");
      _db.execSQL("DELETE FROM `allergies`");
      _db.execSQL("DELETE FROM `allergy_meta_info`");
      _db.execSQL("DELETE FROM `QualtricsTriggersQueue`");
      _db.execSQL("DELETE FROM `WebShopSearch`");
      _db.execSQL("DELETE FROM `WebShopArticleCache`");
      _db.execSQL("DELETE FROM `mr_invoices`");
      _db.execSQL("DELETE FROM `mr_invoices_items`");
      _db.execSQL("DELETE FROM `push_notification_tracking_event`");
      _db.execSQL("DELETE FROM `push_notification_tracking_session_state`");
      _db.execSQL("DELETE FROM `banner_tracking_session`");
      _db.execSQL("DELETE FROM `banner_web_tracking_event`");
      _db.execSQL("DELETE FROM `banner_native_tracking_event`");
      _db.execSQL("DELETE FROM `banner_tracking_session_state`");
      _db.execSQL("DELETE FROM `preferred_stores`");
      _db.execSQL("DELETE FROM `preferred_store`");
      _db.execSQL("DELETE FROM `categories`");
      _db.execSQL("DELETE FROM `credit`");
      _db.execSQL("DELETE FROM `ranked_promotions`");
      _db.execSQL("DELETE FROM `ranked_promotions_article_cache`");
      _db.execSQL("DELETE FROM `customer_card_photo`");
      _db.execSQL("DELETE FROM `delivery_status_widget`");
      _db.execSQL("DELETE FROM `product_recommendations`");
      _db.execSQL("DELETE FROM `personal_list`");
      _db.execSQL("DELETE FROM `personal_list_article`");
      super.setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful ran. Otherwise this rolls back, and the
      // checkpoint and VACUUM below still run on the unchanged data.
      super.endTransaction();
      // In write-ahead-log mode this copies the log into the main file before VACUUM, so the freed
      // pages are actually reclaimed. The cursor is closed at once because only the side effect is
      // wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had its own transaction open,
      // endTransaction only closed the nested level, so the shrink is skipped and the file keeps
      // its size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation. The unlocked read serves every call after the first. The second
  // null check under the lock stops two racing threads from each building a DAO. Any other code
  // that locks this database object shares this monitor.
  @Override
  public PreferredStoresDao preferredStoresDao() {
    if (_preferredStoresDao != null) {
      return _preferredStoresDao;
    } else {
      synchronized(this) {
        if(_preferredStoresDao == null) {
          _preferredStoresDao = new PreferredStoresDao_ReleaseDatabase_Impl(this);
        }
        return _preferredStoresDao;
      }
    }
  }

  // Returns the one price checker DAO of this database, created on first use under the lock on
  // this instance.
  @Override
  public DallaBexRoomDao dallaBexDao() {
    if (_dallaBexRoomDao != null) {
      return _dallaBexRoomDao;
    } else {
      synchronized(this) {
        if(_dallaBexRoomDao == null) {
          _dallaBexRoomDao = new DallaBexRoomDao_ReleaseDatabase_Impl(this);
        }
        return _dallaBexRoomDao;
      }
    }
  }

  // Returns the one product recommendations DAO, created once under the shared lock. Concurrent
  // first calls all get the same object.
  @Override
  public ProductRecommendationsDao productRecommendationsDao() {
    if (_productRecommendationsDao != null) {
      return _productRecommendationsDao;
    } else {
      synchronized(this) {
        if(_productRecommendationsDao == null) {
          _productRecommendationsDao = new ProductRecommendationsDao_ReleaseDatabase_Impl(this);
        }
        return _productRecommendationsDao;
      }
    }
  }

  // Returns the one push notification tracking DAO, created once under the lock on this instance.
  @Override
  public PushNotificationTrackingDao pushNotificationTrackingDao() {
    if (_pushNotificationTrackingDao != null) {
      return _pushNotificationTrackingDao;
    } else {
      synchronized(this) {
        if(_pushNotificationTrackingDao == null) {
          _pushNotificationTrackingDao = new PushNotificationTrackingDao_ReleaseDatabase_Impl(this);
        }
        return _pushNotificationTrackingDao;
      }
    }
  }

  // Returns the one Qualtrics trigger queue DAO. Only the first call pays for the lock and the
  // construction.
  @Override
  public QualtricsTriggersQueueDao qualtricsTriggersQueueDao() {
    if (_qualtricsTriggersQueueDao != null) {
      return _qualtricsTriggersQueueDao;
    } else {
      synchronized(this) {
        if(_qualtricsTriggersQueueDao == null) {
          _qualtricsTriggersQueueDao = new QualtricsTriggersQueueDao_ReleaseDatabase_Impl(this);
        }
        return _qualtricsTriggersQueueDao;
      }
    }
  }

  // Returns the one ranked promotions DAO, created once under the shared lock.
  @Override
  public RankedPromotionsDao rankedPromotionsDao() {
    if (_rankedPromotionsDao != null) {
      return _rankedPromotionsDao;
    } else {
      synchronized(this) {
        if(_rankedPromotionsDao == null) {
          _rankedPromotionsDao = new RankedPromotionsDao_ReleaseDatabase_Impl(this);
        }
        return _rankedPromotionsDao;
      }
    }
  }

  // Returns the one request mock DAO, created on first use. Its rows are also removed by
  // clearAllTables.
  @Override
  public RequestMockRoomDao requestMockDao() {
    if (_requestMockRoomDao != null) {
      return _requestMockRoomDao;
    } else {
      synchronized(this) {
        if(_requestMockRoomDao == null) {
          _requestMockRoomDao = new RequestMockRoomDao_ReleaseDatabase_Impl(this);
        }
        return _requestMockRoomDao;
      }
    }
  }

  // Returns the one scan and go DAO. It shares this database instance, and through it the
  // transactions begun here.
  @Override
  public FendeMexRoomDao fendeMexDao() {
    if (_fendeMexRoomDao != null) {
      return _fendeMexRoomDao;
    } else {
      synchronized(this) {
        if(_fendeMexRoomDao == null) {
          _fendeMexRoomDao = new FendeMexRoomDao_ReleaseDatabase_Impl(this);
        }
        return _fendeMexRoomDao;
      }
    }
  }

  // Returns the one scan error report DAO, created once under the lock on this instance.
  @Override
  public ScanErrorReportRoomDao scanErrorReportDao() {
    if (_scanErrorReportRoomDao != null) {
      return _scanErrorReportRoomDao;
    } else {
      synchronized(this) {
        if(_scanErrorReportRoomDao == null) {
          _scanErrorReportRoomDao = new ScanErrorReportRoomDao_ReleaseDatabase_Impl(this);
        }
        return _scanErrorReportRoomDao;
      }
    }
  }

  // Returns the one search hint DAO, created once under the shared lock.
  @Override
  public SearchHintDao searchHintDao() {
    if (_searchHintDao != null) {
      return _searchHintDao;
    } else {
      synchronized(this) {
        if(_searchHintDao == null) {
          _searchHintDao = new SearchHintDao_ReleaseDatabase_Impl(this);
        }
        return _searchHintDao;
      }
    }
  }

  // Returns the one shopping list DAO. Repeated calls return the same object, so callers may keep
  // it.
  @Override
  public ShoppingListRoomDao shoppingListDao() {
    if (_shoppingListRoomDao != null) {
      return _shoppingListRoomDao;
    } else {
      synchronized(this) {
        if(_shoppingListRoomDao == null) {
          _shoppingListRoomDao = new ShoppingListRoomDao_ReleaseDatabase_Impl(this);
        }
        return _shoppingListRoomDao;
      }
    }
  }

  // Returns the one stores DAO, created on first use under the lock on this instance.
  @Override
  public StoresRoomDao storesDao() {
    if (_storesRoomDao != null) {
      return _storesRoomDao;
    } else {
      synchronized(this) {
        if(_storesRoomDao == null) {
          _storesRoomDao = new StoresRoomDao_ReleaseDatabase_Impl(this);
        }
        return _storesRoomDao;
      }
    }
  }

  // Returns the one suggestions DAO, created once under the shared lock.
  @Override
  public SuggestionsDao suggestionsDao() {
    if (_suggestionsDao != null) {
      return _suggestionsDao;
    } else {
      synchronized(this) {
        if(_suggestionsDao == null) {
          _suggestionsDao = new SuggestionsDao_ReleaseDatabase_Impl(this);
        }
        return _suggestionsDao;
      }
    }
  }

  // Returns the one token DAO. Token rows are among those cleared by clearAllTables.
  @Override
  public TokenRoomDao tokenDao() {
    if (_tokenRoomDao != null) {
      return _tokenRoomDao;
    } else {
      synchronized(this) {
        if(_tokenRoomDao == null) {
          _tokenRoomDao = new TokenRoomDao_ReleaseDatabase_Impl(this);
        }
        return _tokenRoomDao;
      }
    }
  }

  // Returns the one webshop DAO, created once under the lock on this instance.
  @Override
  public WebshopRoomDao webshopDao() {
    if (_webshopRoomDao != null) {
      return _webshopRoomDao;
    } else {
      synchronized(this) {
        if(_webshopRoomDao == null) {
          _webshopRoomDao = new WebshopRoomDao_ReleaseDatabase_Impl(this);
        }
        return _webshopRoomDao;
      }
    }
  }

  // Returns the one assortment tracking DAO, created once under the shared lock.
  @Override
  public AssortmentTrackingDao assortmentTrackingDao() {
    if (_assortmentTrackingDao != null) {
      return _assortmentTrackingDao;
    } else {
      synchronized(this) {
        if(_assortmentTrackingDao == null) {
          _assortmentTrackingDao = new AssortmentTrackingDao_ReleaseDatabase_Impl(this);
        }
        return _assortmentTrackingDao;
      }
    }
  }

  // Returns the one banner tracking DAO, created on first use under the lock on this instance.
  @Override
  public BannerTrackingDao bannerTrackingDao() {
    if (_bannerTrackingDao != null) {
      return _bannerTrackingDao;
    } else {
      synchronized(this) {
        if(_bannerTrackingDao == null) {
          _bannerTrackingDao = new BannerTrackingDao_ReleaseDatabase_Impl(this);
        }
        return _bannerTrackingDao;
      }
    }
  }

  // Returns the one business address DAO, created once. Later calls skip the lock.
  @Override
  public BusinessAddressRoomDao businessAddressDao() {
    if (_businessAddressRoomDao != null) {
      return _businessAddressRoomDao;
    } else {
      synchronized(this) {
        if(_businessAddressRoomDao == null) {
          _businessAddressRoomDao = new BusinessAddressRoomDao_ReleaseDatabase_Impl(this);
        }
        return _businessAddressRoomDao;
      }
    }
  }

  /**
  * Maps each DAO interface to the converter classes that its implementation reports through
  * getRequiredConverters(). A new map is built on every call, so changing the returned map does
  * not affect later calls.
  */
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface should appear only once as a key, because a second put with the same
    // class silently replaces the earlier converter list. HashMap keeps no insertion order, so
    // the order of these puts carries no meaning.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(KickbackRoomDao.class, KickbackRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(CatalogueRoomDao.class, CatalogueRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(TokenRoomDao.class, TokenRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(FendeMexRoomDao.class, FendeMexRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScanErrorReportRoomDao.class, ScanErrorReportRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConsentDao.class, ConsentDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConsentMetadataDao.class, ConsentMetadataDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(DallaBexRoomDao.class, DallaBexRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(VeldeVoRoomDao.class, VeldeVoRoomDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(FsdLeadDao.class, FsdLeadDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(LoyaltyRoomDao.class, LoyaltyRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(BusinessAddressRoomDao.class, BusinessAddressRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(DepricationNoticeRoomDao.class, DepricationNoticeRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(WebshopRoomDao.class, WebshopRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(RequestMockRoomDao.class, RequestMockRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShoppingListRoomDao.class, ShoppingListRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(InvoicePdfFileNameRoomDao.class, InvoicePdfFileNameRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderListRoomDao.class, OrderListRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(InvoiceRoomDao.class, InvoiceRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(CloudConfigurationMetadataDao.class, CloudConfigurationMetadataDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchHintDao.class, SearchHintDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerMetadataDao.class, CustomerMetadataDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(MShopBlockStatusDao.class, MShopBlockStatusDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerRoomDao.class, CustomerRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoriesDao.class, CategoriesDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(StoresRoomDao.class, StoresRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(AssortmentTrackingDao.class, AssortmentTrackingDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(BannerTrackingDao.class, BannerTrackingDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(ZenraLorDao.class, ZenraLorDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(BraviVanDao.class, BraviVanDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(CouponTrackingDao.class, CouponTrackingDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(SuggestionsDao.class, SuggestionsDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderOverViewDao.class, OrderOverViewDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(QualtricsTriggersQueueDao.class, QualtricsTriggersQueueDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(PushNotificationTrackingDao.class, PushNotificationTrackingDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(PreferredStoresDao.class, PreferredStoresDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(CreditDao.class, CreditDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(RankedPromotionsDao.class, RankedPromotionsDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(LordaTixDao.class, LordaTixDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductRecommendationsDao.class, ProductRecommendationsDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(PersonalListsDao.class, PersonalListsDao_ReleaseDatabase_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
  * No auto-migration specs are declared. The returned set is always empty and newly allocated
  * on each call.
  */
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
  * Always returns an empty list, so no schema change comes from auto-migrations here. The specs
  * map passed in is never read.
  */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  /**
  * Returns the single InvoicePdfFileNameRoomDao for this database, creating it on first use
  * with double-checked locking.
  */
  @Override
  public InvoicePdfFileNameRoomDao invoicePdfFileNameDao() {
    // This is the fast path: once the DAO exists, calls return it without taking the lock.
    if (_invoicePdfFileNameRoomDao != null) {
      return _invoicePdfFileNameRoomDao;
    } else {
      // The lock is the database object itself. Every accessor here shares it, and so does
      // any other code that synchronizes on this instance, so creating one DAO briefly
      // blocks creating any other.
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO
        // between the first check and entering this block. Without this check, two threads
        // could each build an instance, and the later write would replace the one already
        // handed to the first thread.
        if(_invoicePdfFileNameRoomDao == null) {
          // The DAO is built with this database, so it is bound to this instance.
          // Nothing in this class sets the field back to null, so later calls get this
          // same object.
          _invoicePdfFileNameRoomDao = new InvoicePdfFileNameRoomDao_ReleaseDatabase_Impl(this);
        }
        // The field is read again inside the lock, so the caller gets the instance that
        // was stored, whether or not this thread created it.
        return _invoicePdfFileNameRoomDao;
      }
    }
  }

  /**
  * Returns the single OrderListRoomDao for this database. Creation follows the same
  * double-checked pattern as invoicePdfFileNameDao().
  */
  @Override
  public OrderListRoomDao orderListDao() {
    if (_orderListRoomDao != null) {
      return _orderListRoomDao;
    } else {
      synchronized(this) {
        if(_orderListRoomDao == null) {
          _orderListRoomDao = new OrderListRoomDao_ReleaseDatabase_Impl(this);
        }
        return _orderListRoomDao;
      }
    }
  }

  /**
  * Returns the single InvoiceRoomDao for this database. The first caller creates it under the
  * shared lock, and later callers skip the lock.
  */
  @Override
  public InvoiceRoomDao invoiceDao() {
    if (_invoiceRoomDao != null) {
      return _invoiceRoomDao;
    } else {
      synchronized(this) {
        if(_invoiceRoomDao == null) {
          _invoiceRoomDao = new InvoiceRoomDao_ReleaseDatabase_Impl(this);
        }
        return _invoiceRoomDao;
      }
    }
  }

  /**
  * Returns the single CloudConfigurationMetadataDao for this database, created lazily with the
  * same locking as the other accessors.
  */
  @Override
  public CloudConfigurationMetadataDao cloudConfigurationMetadataDao() {
    if (_cloudConfigurationMetadataDao != null) {
      return _cloudConfigurationMetadataDao;
    } else {
      synchronized(this) {
        if(_cloudConfigurationMetadataDao == null) {
          _cloudConfigurationMetadataDao = new CloudConfigurationMetadataDao_TestDatabase_Impl(this);
        }
        return _cloudConfigurationMetadataDao;
      }
    }
  }

  /**
  * Returns the single CustomerMetadataDao for this database. Concurrent first calls still
  * produce only one instance, because of the second check under the lock.
  */
  @Override
  public CustomerMetadataDao customerMetadataDao() {
    if (_customerMetadataDao != null) {
      return _customerMetadataDao;
    } else {
      synchronized(this) {
        if(_customerMetadataDao == null) {
          _customerMetadataDao = new CustomerMetadataDao_TestDatabase_Impl(this);
        }
        return _customerMetadataDao;
      }
    }
  }

  /**
  * Returns the single MShopBlockStatusDao for this database, created on first use and cached in
  * its volatile field.
  */
  @Override
  public MShopBlockStatusDao mShopBlockStatusDao() {
    if (_mShopBlockStatusDao != null) {
      return _mShopBlockStatusDao;
    } else {
      synchronized(this) {
        if(_mShopBlockStatusDao == null) {
          _mShopBlockStatusDao = new MShopBlockStatusDao_ReleaseDatabase_Impl(this);
        }
        return _mShopBlockStatusDao;
      }
    }
  }

  /**
  * Returns the single CustomerRoomDao for this database, created once under the shared lock.
  */
  @Override
  public CustomerRoomDao customerDao() {
    if (_customerRoomDao != null) {
      return _customerRoomDao;
    } else {
      synchronized(this) {
        if(_customerRoomDao == null) {
          _customerRoomDao = new CustomerRoomDao_ReleaseDatabase_Impl(this);
        }
        return _customerRoomDao;
      }
    }
  }

  /**
  * Returns the single CategoriesDao for this database. Later calls return the cached instance
  * without locking.
  */
  @Override
  public CategoriesDao categoriesDao() {
    if (_categoriesDao != null) {
      return _categoriesDao;
    } else {
      synchronized(this) {
        if(_categoriesDao == null) {
          _categoriesDao = new CategoriesDao_ReleaseDatabase_Impl(this);
        }
        return _categoriesDao;
      }
    }
  }

  /**
  * Returns the single KickbackRoomDao for this database, created lazily with double-checked
  * locking.
  */
  @Override
  public KickbackRoomDao kickbackDao() {
    if (_kickbackRoomDao != null) {
      return _kickbackRoomDao;
    } else {
      synchronized(this) {
        if(_kickbackRoomDao == null) {
          _kickbackRoomDao = new KickbackRoomDao_ReleaseDatabase_Impl(this);
        }
        return _kickbackRoomDao;
      }
    }
  }

  /**
  * Returns the single ZenraLorDao for this database, created on first use under the lock on
  * this instance.
  */
  @Override
  public ZenraLorDao zenraLorDao() {
    if (_zenraLorDao != null) {
      return _zenraLorDao;
    } else {
      synchronized(this) {
        if(_zenraLorDao == null) {
          _zenraLorDao = new ZenraLorDao_ReleaseDatabase_Impl(this);
        }
        return _zenraLorDao;
      }
    }
  }

  /**
  * Returns the single BraviVanDao for this database. Its first creation can wait on any
  * other accessor that holds the same lock.
  */
  @Override
  public BraviVanDao braviVanDao() {
    if (_braviVanDao != null) {
      return _braviVanDao;
    } else {
      synchronized(this) {
        if(_braviVanDao == null) {
          _braviVanDao = new BraviVanDao_ReleaseDatabase_Impl(this);
        }
        return _braviVanDao;
      }
    }
  }

  /**
  * Returns the single CouponTrackingDao for this database, cached after the first call.
  */
  @Override
  public CouponTrackingDao couponTrackingDao() {
    if (_couponTrackingDao != null) {
      return _couponTrackingDao;
    } else {
      synchronized(this) {
        if(_couponTrackingDao == null) {
          _couponTrackingDao = new CouponTrackingDao_ReleaseDatabase_Impl(this);
        }
        return _couponTrackingDao;
      }
    }
  }

  /**
  * Returns the single OrderOverViewDao for this database, created once and then served from the
  * fast path.
  */
  @Override
  public OrderOverViewDao orderOverViewDao() {
    if (_orderOverViewDao != null) {
      return _orderOverViewDao;
    } else {
      synchronized(this) {
        if(_orderOverViewDao == null) {
          _orderOverViewDao = new OrderOverViewDao_ReleaseDatabase_Impl(this);
        }
        return _orderOverViewDao;
      }
    }
  }

  /**
  * Returns the single CatalogueRoomDao for this database, created under the shared lock on
  * first use.
  */
  @Override
  public CatalogueRoomDao catalogueDao() {
    if (_catalogueRoomDao != null) {
      return _catalogueRoomDao;
    } else {
      synchronized(this) {
        if(_catalogueRoomDao == null) {
          _catalogueRoomDao = new CatalogueRoomDao_ReleaseDatabase_Impl(this);
        }
        return _catalogueRoomDao;
      }
    }
  }

  /**
  * Returns the single ConsentDao for this database. It is separate from the DAO returned by
  * consentMetadataDao(), and each has its own field.
  */
  @Override
  public ConsentDao consentDao() {
    if (_consentDao != null) {
      return _consentDao;
    } else {
      synchronized(this) {
        if(_consentDao == null) {
          _consentDao = new ConsentDao_ReleaseDatabase_Impl(this);
        }
        return _consentDao;
      }
    }
  }

  /**
  * Returns the single ConsentMetadataDao for this database, created lazily and independently of
  * consentDao().
  */
  @Override
  public ConsentMetadataDao consentMetadataDao() {
    if (_consentMetadataDao != null) {
      return _consentMetadataDao;
    } else {
      synchronized(this) {
        if(_consentMetadataDao == null) {
          _consentMetadataDao = new ConsentMetadataDao_ReleaseDatabase_Impl(this);
        }
        return _consentMetadataDao;
      }
    }
  }

  /**
  * Returns the single VeldeVoRoomDao for this database, created on first use with
  * double-checked locking.
  */
  @Override
  public VeldeVoRoomDao veldeVoDao() {
    if (_veldeVoRoomDao != null) {
      return _veldeVoRoomDao;
    } else {
      synchronized(this) {
        if(_veldeVoRoomDao == null) {
          _veldeVoRoomDao = new VeldeVoRoomDao_TestDatabase_Impl(this);
        }
        return _veldeVoRoomDao;
      }
    }
  }

  /**
  * Returns the single FsdLeadDao for this database, cached in its volatile field after
  * creation.
  */
  @Override
  public FsdLeadDao fsdLeadDao() {
    if (_fsdLeadDao != null) {
      return _fsdLeadDao;
    } else {
      synchronized(this) {
        if(_fsdLeadDao == null) {
          _fsdLeadDao = new FsdLeadDao_ReleaseDatabase_Impl(this);
        }
        return _fsdLeadDao;
      }
    }
  }

  /**
  * Returns the single CreditDao for this database, created once under the lock on this
  * instance.
  */
  @Override
  public CreditDao creditDao() {
    if (_creditDao != null) {
      return _creditDao;
    } else {
      synchronized(this) {
        if(_creditDao == null) {
          _creditDao = new CreditDao_ReleaseDatabase_Impl(this);
        }
        return _creditDao;
      }
    }
  }

  /**
  * Returns the single LoyaltyRoomDao for this database. Concurrent first calls still yield one
  * shared instance.
  */
  @Override
  public LoyaltyRoomDao loyaltyDao() {
    if (_loyaltyRoomDao != null) {
      return _loyaltyRoomDao;
    } else {
      synchronized(this) {
        if(_loyaltyRoomDao == null) {
          _loyaltyRoomDao = new LoyaltyRoomDao_ReleaseDatabase_Impl(this);
        }
        return _loyaltyRoomDao;
      }
    }
  }

  /**
  * Returns the single DepricationNoticeRoomDao for this database, created lazily and kept for
  * the life of this object.
  */
  @Override
  public DepricationNoticeRoomDao depricationNoticeDao() {
    if (_depricationNoticeRoomDao != null) {
      return _depricationNoticeRoomDao;
    } else {
      synchronized(this) {
        if(_depricationNoticeRoomDao == null) {
          _depricationNoticeRoomDao = new DepricationNoticeRoomDao_ReleaseDatabase_Impl(this);
        }
        return _depricationNoticeRoomDao;
      }
    }
  }

  /**
  * Returns the single LordaTixDao for this database, created on first use under the
  * shared lock.
  */
  @Override
  public LordaTixDao lordaTixDao() {
    if (_lordaTixDao != null) {
      return _lordaTixDao;
    } else {
      synchronized(this) {
        if(_lordaTixDao == null) {
          _lordaTixDao = new LordaTixDao_ReleaseDatabase_Impl(this);
        }
        return _lordaTixDao;
      }
    }
  }

  /**
  * Returns the single PersonalListsDao for this database. The first call creates it, and later
  * calls take the lock-free path.
  */
  @Override
  public PersonalListsDao personalListsDao() {
    if (_personalListsDao != null) {
      return _personalListsDao;
    } else {
      synchronized(this) {
        if(_personalListsDao == null) {
          _personalListsDao = new PersonalListsDao_ReleaseDatabase_Impl(this);
        }
        return _personalListsDao;
      }
    }
  }
}
