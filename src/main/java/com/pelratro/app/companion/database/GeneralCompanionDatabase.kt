package com.pelratro.app.companion.database

import app.logging2.BuildInfo

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

import com.pelratro.app.companion.database.model.businessAddress.BusinessAddressRoomDao
import com.pelratro.app.companion.database.model.catalogue.CatalogueRoomDao
import com.pelratro.app.companion.database.model.categories.CategoriesDao
import com.pelratro.app.companion.database.model.cloudconfigmetadata.CloudConfigurationMetadataDao
import com.pelratro.app.companion.database.model.consent.ConsentDao
import com.pelratro.app.companion.database.model.consent.ConsentMetadataDao
import com.pelratro.app.companion.database.model.credit.CreditDao
import com.pelratro.app.companion.database.model.customer.CustomerRoomDao
import com.pelratro.app.companion.database.model.lordatix.LordaTixDao
import com.pelratro.app.companion.database.model.depricationnotice.DepricationNoticeRoomDao
import com.pelratro.app.companion.database.model.veldevo.VeldeVoRoomDao
import com.pelratro.app.companion.database.model.fsdlead.FsdLeadDao
import com.pelratro.app.companion.database.model.invoices.InvoicePdfFileNameRoomDao
import com.pelratro.app.companion.database.model.invoices.InvoiceRoomDao
import com.pelratro.app.companion.database.model.kickback.KickbackRoomDao
import com.pelratro.app.companion.database.model.loyality.LoyaltyRoomDao
import com.pelratro.app.companion.database.model.metadata.CustomerMetadataDao
import com.pelratro.app.companion.database.model.mocking.RequestMockRoomDao
import com.pelratro.app.companion.database.model.mshopblockstatus.MShopBlockStatusDao
import com.pelratro.app.companion.database.model.orderlist.OrderListRoomDao
import com.pelratro.app.companion.database.model.orderoverview.OrderOverViewDao
import com.pelratro.app.companion.database.model.preferredstores.PreferredStoresDao
import com.pelratro.app.companion.database.model.dallabex.DallaBexRoomDao
import com.pelratro.app.companion.database.model.productrecommendations.PersonalListsDao
import com.pelratro.app.companion.database.model.promotions.RankedPromotionsDao
import com.pelratro.app.companion.database.model.qualtrics.QualtricsTriggersQueueDao
import com.pelratro.app.companion.database.model.recommendation.ProductRecommendationsDao
import com.pelratro.app.companion.database.model.fendemex.FendeMexRoomDao
import com.pelratro.app.companion.database.model.scanerrorreport.ScanErrorReportRoomDao
import com.pelratro.app.companion.database.model.searchhint.SearchHintDao
import com.pelratro.app.companion.database.model.shoppinglist.ShoppingListRoomDao
import com.pelratro.app.companion.database.model.stores.StoresRoomDao
import com.pelratro.app.companion.database.model.suggestions.SuggestionsDao
import com.pelratro.app.companion.database.model.token.TokenRoomDao
import com.pelratro.app.companion.database.model.tracking.assortment.AssortmentTrackingDao
import com.pelratro.app.companion.database.model.tracking.banners.BannerTrackingDao
import com.pelratro.app.companion.database.model.tracking.card.ZenraLorDao
import com.pelratro.app.companion.database.model.tracking.catalog.BraviVanDao
import com.pelratro.app.companion.database.model.tracking.coupons.CouponTrackingDao
import com.pelratro.app.companion.database.model.tracking.pushnotification.PushNotificationTrackingDao
import com.pelratro.app.companion.database.model.webshop.WebshopRoomDao

/**
 * Shared DAO surface for both concrete databases. TestDatabase and ReleaseDatabase are built in
 * create and returned as this type, so callers cannot tell which one backs the instance. A new
 * accessor here must be provided by both subclasses.
 */
abstract class GeneralCompanionDatabase : RoomDatabase() {
    abstract fun storesDao(): StoresRoomDao
    abstract fun webshopDao(): WebshopRoomDao
    abstract fun customerDao(): CustomerRoomDao
    abstract fun loyaltyDao(): LoyaltyRoomDao
    abstract fun shoppingListDao(): ShoppingListRoomDao
    abstract fun productRecommendationsDao(): ProductRecommendationsDao
    abstract fun categoriesDao(): CategoriesDao
    abstract fun assortmentTrackingDao(): AssortmentTrackingDao
    abstract fun braviVanDao(): BraviVanDao
    abstract fun tokenDao(): TokenRoomDao
    abstract fun fsdLeadDao(): FsdLeadDao
    abstract fun preferredStoresDao(): PreferredStoresDao
    abstract fun suggestionsDao(): SuggestionsDao
    abstract fun searchHintDao(): SearchHintDao
    abstract fun creditDao(): CreditDao
    abstract fun scanErrorReportDao(): ScanErrorReportRoomDao
    abstract fun dallaBexDao(): DallaBexRoomDao
    abstract fun kickbackDao(): KickbackRoomDao
    abstract fun mShopBlockStatusDao(): MShopBlockStatusDao
    abstract fun rankedPromotionsDao(): RankedPromotionsDao
    abstract fun personalListsDao(): PersonalListsDao
    abstract fun qualtricsTriggersQueueDao(): QualtricsTriggersQueueDao
    abstract fun pushNotificationTrackingDao(): PushNotificationTrackingDao
    abstract fun cloudConfigurationMetadataDao(): CloudConfigurationMetadataDao
    abstract fun lordaTixDao(): LordaTixDao
    abstract fun customerMetadataDao(): CustomerMetadataDao
    abstract fun consentDao(): ConsentDao
    abstract fun consentMetadataDao(): ConsentMetadataDao
    abstract fun fendeMexDao(): FendeMexRoomDao
    abstract fun invoicePdfFileNameDao(): InvoicePdfFileNameRoomDao
    abstract fun orderOverViewDao(): OrderOverViewDao
    abstract fun invoiceDao(): InvoiceRoomDao
    abstract fun couponTrackingDao(): CouponTrackingDao
    abstract fun catalogueDao(): CatalogueRoomDao
    abstract fun requestMockDao(): RequestMockRoomDao
    abstract fun bannerTrackingDao(): BannerTrackingDao
    abstract fun zenraLorDao(): ZenraLorDao
    abstract fun orderListDao(): OrderListRoomDao
    abstract fun veldeVoDao(): VeldeVoRoomDao
    abstract fun depricationNoticeDao(): DepricationNoticeRoomDao
    abstract fun businessAddressDao(): BusinessAddressRoomDao

    companion object {
        /**
         * Builds a new instance on every call; build() does not hand back an earlier one.
         * versionProvider only picks the branch and supplies no version number to Room. The file
         * is not opened here either. Room opens it, and runs any needed migrations, on first
         * database access. A missing migration therefore surfaces as a failure at that first DAO
         * call, not in this method.
         */
        fun create(context: Context, versionProvider: BuildInfo): GeneralCompanionDatabase {
            // Only when neither flag is set is the test database with its own migration chain used
            return if (!versionProvider.isBeta && !versionProvider.isAlternateBrand) {
                // This chain starts at version 6, so an existing file at versions 1 to 5 has no
                // path and opening fails. No destructive fallback is configured, so Room throws
                // instead of wiping data. A fresh install has no file and gets the current schema
                // without running any migration. Steps must be contiguous up to TestDatabase's
                // declared version. A gap, or a version bump without a matching getMigrationXToY
                // entry, breaks opening for every upgrading user. Listing order is not
                // significant, since Room chains migrations by their start and end versions;
                // keeping it ascending makes gaps easy to spot.
                Room.databaseBuilder(
                    context,
                    TestDatabase::class.java,
                    "general_database",
                ).addMigrations(
                    AppDatabaseMigrations.getMigration6To7(),
                    AppDatabaseMigrations.getMigration7To8(),
                    AppDatabaseMigrations.getMigration8To9(),
                    AppDatabaseMigrations.getMigration9To10(),
                    AppDatabaseMigrations.getMigration10To11(),
                    AppDatabaseMigrations.getMigration11To12(),
                    AppDatabaseMigrations.getMigration12To13(),
                    AppDatabaseMigrations.getMigration13To14(),
                    AppDatabaseMigrations.getMigration14To15(),
                    AppDatabaseMigrations.getMigration15To16(),
                    AppDatabaseMigrations.getMigration16To17(),
                    AppDatabaseMigrations.getMigration17To18(),
                    AppDatabaseMigrations.getMigration18To19(),
                    AppDatabaseMigrations.getMigration19To20(),
                    AppDatabaseMigrations.getMigration20To21(),
                    AppDatabaseMigrations.getMigration21To22(),
                    AppDatabaseMigrations.getMigration22To23(),
                    AppDatabaseMigrations.getMigration23To24(),
                    AppDatabaseMigrations.getMigration24To25(),
                    AppDatabaseMigrations.getMigration25To26(),
                    AppDatabaseMigrations.getMigration26To27(),
                    AppDatabaseMigrations.getMigration27To28(),
                    AppDatabaseMigrations.getMigration28To29(),
                    AppDatabaseMigrations.getMigration29To30(),
                    AppDatabaseMigrations.getMigration30To31(),
                    AppDatabaseMigrations.getMigration31To32(),
                    AppDatabaseMigrations.getMigration32To33(),
                    AppDatabaseMigrations.getMigration33To34(),
                    AppDatabaseMigrations.getMigration34To35(),
                    AppDatabaseMigrations.getMigration35To36(),
                    AppDatabaseMigrations.getMigration36To37(),
                    AppDatabaseMigrations.getMigration37To38(),
                    AppDatabaseMigrations.getMigration38To39(),
                    AppDatabaseMigrations.getMigration39To40(),
                    AppDatabaseMigrations.getMigration40To41(),
                    AppDatabaseMigrations.getMigration41To42(),
                    AppDatabaseMigrations.getMigration42To43(),
                    AppDatabaseMigrations.getMigration43To44(),
                    AppDatabaseMigrations.getMigration44To45(),
                    AppDatabaseMigrations.getMigration45To46(),
                    AppDatabaseMigrations.getMigration46To47(),
                    AppDatabaseMigrations.getMigration47To48(),
                    AppDatabaseMigrations.getMigration48To49(),
                    AppDatabaseMigrations.getMigration49To50(),
                    AppDatabaseMigrations.getMigration50To51(),
                    AppDatabaseMigrations.getMigration51To52(),
                    AppDatabaseMigrations.getMigration52To53(),
                    AppDatabaseMigrations.getMigration53To54(),
                    AppDatabaseMigrations.getMigration54To55(),
                    AppDatabaseMigrations.getMigration55To56(),
                    AppDatabaseMigrations.getMigration56To57(),
                    AppDatabaseMigrations.getMigration57To58(),
                    AppDatabaseMigrations.getMigration58To59(),
                    AppDatabaseMigrations.getMigration59To60(),
                    AppDatabaseMigrations.getMigration60To61(),
                    AppDatabaseMigrations.getMigration61To62(),
                    AppDatabaseMigrations.getMigration62To63(),
                    AppDatabaseMigrations.getMigration63To64(),
                    AppDatabaseMigrations.getMigration64To65(),
                    AppDatabaseMigrations.getMigration65To66(),
                    AppDatabaseMigrations.getMigration66To67(),
                    AppDatabaseMigrations.getMigration67To68(),
                    AppDatabaseMigrations.getMigration68To69(),
                    AppDatabaseMigrations.getMigration69To70(),
                    AppDatabaseMigrations.getMigration70To71(),
                    AppDatabaseMigrations.getMigration71To72(),
                    AppDatabaseMigrations.getMigration72To73(),
                ).build()
            } else {
                // Same file name as the other branch, so the version stored in "general_database"
                // is read against whichever class and migration set this call picks. This chain
                // covers 1 to 30 with no gaps. An upgrade from any of those versions to
                // ReleaseDatabase's declared version needs every step present. As above, no
                // destructive fallback is set. A missing step makes the first access throw rather
                // than recreate the file, which keeps stored data but leaves the database unusable
                // until the step is added.
                Room.databaseBuilder(
                    context,
                    ReleaseDatabase::class.java,
                    "general_database",
                ).addMigrations(
                    DatabaseMigrations.getMigration1To2(),
                    DatabaseMigrations.getMigration2To3(),
                    DatabaseMigrations.getMigration3To4(),
                    DatabaseMigrations.getMigration4To5(),
                    DatabaseMigrations.getMigration5To6(),
                    DatabaseMigrations.getMigration6To7(),
                    DatabaseMigrations.getMigration7To8(),
                    DatabaseMigrations.getMigration8To9(),
                    DatabaseMigrations.getMigration9To10(),
                    DatabaseMigrations.getMigration10To11(),
                    DatabaseMigrations.getMigration11To12(),
                    DatabaseMigrations.getMigration12To13(),
                    DatabaseMigrations.getMigration13To14(),
                    DatabaseMigrations.getMigration14To15(),
                    DatabaseMigrations.getMigration15To16(),
                    DatabaseMigrations.getMigration16To17(),
                    DatabaseMigrations.getMigration17To18(),
                    DatabaseMigrations.getMigration18To19(),
                    DatabaseMigrations.getMigration19To20(),
                    DatabaseMigrations.getMigration20To21(),
                    DatabaseMigrations.getMigration21To22(),
                    DatabaseMigrations.getMigration22To23(),
                    DatabaseMigrations.getMigration23To24(),
                    DatabaseMigrations.getMigration24To25(),
                    DatabaseMigrations.getMigration25To26(),
                    DatabaseMigrations.getMigration26To27(),
                    DatabaseMigrations.getMigration27To28(),
                    DatabaseMigrations.getMigration28To29(),
                    DatabaseMigrations.getMigration29To30(),
                ).build()
            }
        }
    }
}
