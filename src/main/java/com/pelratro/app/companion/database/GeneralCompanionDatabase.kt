/*
 * Declares the Room database type the rest of the app works with, exposing one abstract accessor
 * per DAO, and builds it through the companion's create. create reads two build flags and picks
 * one of two concrete database classes. Each class is opened on the same file name with its own
 * numbered migration chain. The result is typed as the shared parent, so callers reach the same
 * accessor set whichever class was chosen. Building does not open the file; Room opens it and runs
 * any needed migrations on first use.
 */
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
 * Shared parent of both concrete classes built in create. Because create returns either one as
 * this type, each must extend it and provide every accessor below, so adding an accessor here
 * obliges both classes to supply that DAO.
 */
abstract class GeneralCompanionDatabase : RoomDatabase() {
    /**
     * None of these accessors has a body. Room's generated implementation of the concrete class
     * returns each DAO, bound to that database instance, so they are only usable on an object
     * obtained from create.
     */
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

    /**
     * Holds the only shown way to get an instance. Nothing is cached here, so each create call
     * builds a separate database object over the same file.
     */
    companion object {
        /**
         * Example: isBeta true and isMakro false makes !isBeta false, so the && short-circuits and
         * the else branch builds ReleaseDatabase; isBeta false and isMakro true also ends there.
         * For the test branch, if TestDatabase declares 73, a file at version 40 runs the 33 steps
         * 40To41 through 72To73 in order. build() does not touch the file, so a missing or broken
         * path throws on the first query rather than from this call.
         */
        fun create(context: Context, versionProvider: BuildInfo): GeneralCompanionDatabase {
            // Only when neither flag is set is the test database with its own migration chain used
            return if (!versionProvider.isBeta && !versionProvider.isMakro) {
                // This chain starts at version 6, so an existing file at versions 1 to 5 has no
                // path and opening fails. No destructive fallback is configured, so Room throws
                // instead of wiping data. A fresh install has no file and gets the current schema
                // without running any migration. Steps must be contiguous up to TestDatabase's
                // declared version. A gap, or a version bump without a matching migrationXToY
                // entry, breaks opening for every upgrading user. Listing order is not
                // significant, since Room chains migrations by their start and end versions;
                // keeping it ascending makes gaps easy to spot.
                Room.databaseBuilder(
                    context,
                    TestDatabase::class.java,
                    "general_database",
                ).addMigrations(
                    AppDatabaseMigrations.migration6To7,
                    AppDatabaseMigrations.migration7To8,
                    AppDatabaseMigrations.migration8To9,
                    AppDatabaseMigrations.migration9To10,
                    AppDatabaseMigrations.migration10To11,
                    AppDatabaseMigrations.migration11To12,
                    AppDatabaseMigrations.migration12To13,
                    AppDatabaseMigrations.migration13To14,
                    AppDatabaseMigrations.migration14To15,
                    AppDatabaseMigrations.migration15To16,
                    AppDatabaseMigrations.migration16To17,
                    AppDatabaseMigrations.migration17To18,
                    AppDatabaseMigrations.migration18To19,
                    AppDatabaseMigrations.migration19To20,
                    AppDatabaseMigrations.migration20To21,
                    AppDatabaseMigrations.migration21To22,
                    AppDatabaseMigrations.migration22To23,
                    AppDatabaseMigrations.migration23To24,
                    AppDatabaseMigrations.migration24To25,
                    AppDatabaseMigrations.migration25To26,
                    AppDatabaseMigrations.migration26To27,
                    AppDatabaseMigrations.migration27To28,
                    AppDatabaseMigrations.migration28To29,
                    AppDatabaseMigrations.migration29To30,
                    AppDatabaseMigrations.migration30To31,
                    AppDatabaseMigrations.migration31To32,
                    AppDatabaseMigrations.migration32To33,
                    AppDatabaseMigrations.migration33To34,
                    AppDatabaseMigrations.migration34To35,
                    AppDatabaseMigrations.migration35To36,
                    AppDatabaseMigrations.migration36To37,
                    AppDatabaseMigrations.migration37To38,
                    AppDatabaseMigrations.migration38To39,
                    AppDatabaseMigrations.migration39To40,
                    AppDatabaseMigrations.migration40To41,
                    AppDatabaseMigrations.migration41To42,
                    AppDatabaseMigrations.migration42To43,
                    AppDatabaseMigrations.migration43To44,
                    AppDatabaseMigrations.migration44To45,
                    AppDatabaseMigrations.migration45To46,
                    AppDatabaseMigrations.migration46To47,
                    AppDatabaseMigrations.migration47To48,
                    AppDatabaseMigrations.migration48To49,
                    AppDatabaseMigrations.migration49To50,
                    AppDatabaseMigrations.migration50To51,
                    AppDatabaseMigrations.migration51To52,
                    AppDatabaseMigrations.migration52To53,
                    AppDatabaseMigrations.migration53To54,
                    AppDatabaseMigrations.migration54To55,
                    AppDatabaseMigrations.migration55To56,
                    AppDatabaseMigrations.migration56To57,
                    AppDatabaseMigrations.migration57To58,
                    AppDatabaseMigrations.migration58To59,
                    AppDatabaseMigrations.migration59To60,
                    AppDatabaseMigrations.migration60To61,
                    AppDatabaseMigrations.migration61To62,
                    AppDatabaseMigrations.migration62To63,
                    AppDatabaseMigrations.migration63To64,
                    AppDatabaseMigrations.migration64To65,
                    AppDatabaseMigrations.migration65To66,
                    AppDatabaseMigrations.migration66To67,
                    AppDatabaseMigrations.migration67To68,
                    AppDatabaseMigrations.migration68To69,
                    AppDatabaseMigrations.migration69To70,
                    AppDatabaseMigrations.migration70To71,
                    AppDatabaseMigrations.migration71To72,
                    AppDatabaseMigrations.migration72To73,
                ).build()
            } else {
                // Reached whenever isBeta or isMakro is set. This chain starts at version 1 and
                // runs without gaps through 29To30. If ReleaseDatabase declares 30, a file at
                // version 3 runs the 27 steps 3To4 through 29To30 in order, and a higher declared
                // version needs more entries here. The steps come from DatabaseMigrations, a set
                // separate from AppDatabaseMigrations, so a step added to one chain does not reach
                // the other. Since the file name matches the other branch, a file TestDatabase
                // already raised past this class's version would need a downgrade, which Room
                // refuses when no destructive fallback is set.
                Room.databaseBuilder(
                    context,
                    ReleaseDatabase::class.java,
                    "general_database",
                ).addMigrations(
                    DatabaseMigrations.migration1To2,
                    DatabaseMigrations.migration2To3,
                    DatabaseMigrations.migration3To4,
                    DatabaseMigrations.migration4To5,
                    DatabaseMigrations.migration5To6,
                    DatabaseMigrations.migration6To7,
                    DatabaseMigrations.migration7To8,
                    DatabaseMigrations.migration8To9,
                    DatabaseMigrations.migration9To10,
                    DatabaseMigrations.migration10To11,
                    DatabaseMigrations.migration11To12,
                    DatabaseMigrations.migration12To13,
                    DatabaseMigrations.migration13To14,
                    DatabaseMigrations.migration14To15,
                    DatabaseMigrations.migration15To16,
                    DatabaseMigrations.migration16To17,
                    DatabaseMigrations.migration17To18,
                    DatabaseMigrations.migration18To19,
                    DatabaseMigrations.migration19To20,
                    DatabaseMigrations.migration20To21,
                    DatabaseMigrations.migration21To22,
                    DatabaseMigrations.migration22To23,
                    DatabaseMigrations.migration23To24,
                    DatabaseMigrations.migration24To25,
                    DatabaseMigrations.migration25To26,
                    DatabaseMigrations.migration26To27,
                    DatabaseMigrations.migration27To28,
                    DatabaseMigrations.migration28To29,
                    DatabaseMigrations.migration29To30,
                ).build()
            }
        }
    }
}
