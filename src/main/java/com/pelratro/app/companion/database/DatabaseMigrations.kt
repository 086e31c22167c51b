/*
 * Upgrades the app's Room database schema one version at a time, from version 1 up to version 30,
 * by running raw SQL against the open SupportSQLiteDatabase. Each property is a Migration whose
 * constructor arguments name the version it starts from and the version it produces. There is one
 * for every consecutive step, so a database at version N goes through every later step in order
 * until it reaches 30. Most steps create tables or add nullable columns, which keeps existing
 * rows. Steps that drop and recreate a table discard its rows, except 13→14 and 19→20, which copy
 * rows into memory first and insert them back after the rebuild. After the migrations, Room checks
 * the resulting tables against its entity definitions, so the column names, types, nullability,
 * keys and indices in these strings must match those entities exactly.
 */
package com.pelratro.app.companion.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.logging2.logErrorByName
import com.pelratro.app.companion.database.model.customer.RoomAllowListEntity
import com.pelratro.app.companion.database.model.customer.RoomCustomerEntity

/**
 * A stateless holder for the migration objects: it keeps no fields besides the migrations, and
 * each migration acts only on the database handle passed to migrate. Room runs migrate inside the
 * open helper's upgrade transaction, so an exception thrown from any step rolls back that upgrade
 * and is raised from the call that opens the database.
 */
object DatabaseMigrations {

    /**
     * Builds most of the version 2 schema in one step. Nearly every statement uses CREATE TABLE IF
     * NOT EXISTS, so a table that already exists under the same name is left with its old columns
     * and rows. The token table is the only one dropped and rebuilt.
     */
    val migration1To2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // scan_go_basket is the parent of scan_go_supersmart_session and scan_go_article. Both
            // child tables reference its uuid with ON DELETE CASCADE, so deleting a basket removes
            // its session and articles when foreign key enforcement is on.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `scan_go_basket` (`uuid` TEXT NOT NULL, `totalSalePrice` REAL NOT NULL, `totalNetPrice` REAL NOT NULL, `wasPurchased` INTEGER NOT NULL, PRIMARY KEY(`uuid`))"
            )
            // basketId is nullable here, so a session row with no basket is accepted by the
            // foreign key. SQLite skips the parent check when any child key column is NULL. ON
            // UPDATE CASCADE rewrites basketId if a basket's uuid changes.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `scan_go_supersmart_session` (`id` TEXT NOT NULL, `basketId` TEXT, `cartCode` INTEGER, `scaleCode` INTEGER, `superSmartOrderId` INTEGER, `startTime` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`basketId`) REFERENCES `scan_go_basket`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            // Unlike the session table, basketId is NOT NULL here, so every scanned article row
            // must point at an existing basket when enforcement is on. This table gains imageUrl,
            // isPromoted and articleWebshopId in migration 10→11.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `scan_go_article` (`articleId` TEXT NOT NULL, `basketId` TEXT NOT NULL, `articleBarcode` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `articleDescription` TEXT NOT NULL, `netTotalPrice` REAL NOT NULL, `grossTotalPrice` REAL NOT NULL, `weight` REAL, `updateTimeStamp` INTEGER NOT NULL, `isQuantityChangeAllowed` INTEGER NOT NULL, PRIMARY KEY(`articleId`), FOREIGN KEY(`basketId`) REFERENCES `scan_go_basket`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            // Keyed by barcodeNumber, so there is at most one reportErrorsAllowed flag per
            // barcode. Room stores Kotlin booleans as INTEGER 0 or 1, which is why flag columns in
            // these statements are INTEGER NOT NULL.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `scan_error_report` (`barcodeNumber` TEXT NOT NULL, `reportErrorsAllowed` INTEGER NOT NULL, PRIMARY KEY(`barcodeNumber`))"
            )
            // consent and consent_metadata are both keyed by cardHolder alone, so each card holder
            // has one consent row and one metadata row, and no foreign key links the two tables.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `consent` (`cardHolder` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`cardHolder`))"
            )
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `consent_metadata` (`cardHolder` TEXT NOT NULL, `appearCount` INTEGER NOT NULL, `hasBeenRequested` INTEGER NOT NULL, `hasBeenClosed` INTEGER NOT NULL, `hasBeenProcessed` INTEGER NOT NULL, PRIMARY KEY(`cardHolder`))"
            )
            // This first shape of feature_introduction has a featureType column. Migration 8→9
            // adds visibilityFeature and presentationFeature, and migration 28→29 rebuilds the
            // table without featureType.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `feature_introduction` (`id` TEXT NOT NULL, `appVersion` TEXT, `country` TEXT, `buttonType` TEXT, `featureType` TEXT, `timestamp` TEXT, `tag` TEXT, `wasShown` INTEGER NOT NULL, PRIMARY KEY(`id`))"
            )
            // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after the
            // highest row is deleted. The cascade removes a feature's messages when its
            // feature_introduction row is deleted and enforcement is on.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `feature_introduction_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `languageTag` TEXT, `featureId` TEXT NOT NULL, `title` TEXT, `content` TEXT, FOREIGN KEY(`featureId`) REFERENCES `feature_introduction`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `price_checker` (`cardHolderId` TEXT NOT NULL, `shouldShow` INTEGER NOT NULL, PRIMARY KEY(`cardHolderId`))"
            )
            // The point totals are stored as TEXT, not as numbers, so any arithmetic on them has
            // to happen after they are read.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `loyalty` (`customerId` TEXT NOT NULL, `status` TEXT, `availablePoints` TEXT, `availableQualificationPoints` TEXT, PRIMARY KEY(`customerId`))"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `price_checker` (`cardHolderId` TEXT NOT NULL, `shouldShow` INTEGER NOT NULL, PRIMARY KEY(`cardHolderId`))"
            )

            // Keyed by its own id, not by customerId, so one customer can have several addresses.
            // isSelected is a plain flag; nothing in this table limits how many rows can have it
            // set.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `business_address` (`id` TEXT NOT NULL, `customerId` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `addressId` TEXT, `country` TEXT, `line1` TEXT, `line2` TEXT, `name` TEXT, `storeNumber` TEXT, PRIMARY KEY(`id`))"
            )

            // Dropping first is what lets the next statement install the two-column key. If the
            // old token table stayed, CREATE TABLE IF NOT EXISTS would see it and change nothing.
            // Any stored token rows are discarded.
            database.execSQL("DROP TABLE IF EXISTS `token`")
            // The composite key (userName, name) allows several named tokens per user. The same
            // table is emptied in 9→10 and rebuilt again in 19→20 with separate access, native and
            // refresh token columns.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `token` (`userName` INTEGER NOT NULL, `name` TEXT NOT NULL, `expiresAt` INTEGER NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`userName`, `name`))"
            )


            // Three INTEGER counters or flags with an AUTOINCREMENT id. No other table references
            // this one.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `deprecation_notice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `info` INTEGER NOT NULL, `warning` INTEGER NOT NULL, `error` INTEGER NOT NULL)"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `deprecation_notice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `info` INTEGER NOT NULL, `warning` INTEGER NOT NULL, `error` INTEGER NOT NULL)"
            )

            // article is the root of the product tables that follow. bundle references it, and
            // fulfillment, value_unit, nutritional_information, info, image and
            // reference_bundle_id reference bundle. Migration 6→7 adds a nullable feature column
            // here.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `article` (`shopVariantId` TEXT NOT NULL, `availability` TEXT, `imageUrl` TEXT, `name` TEXT, `categoryIds` TEXT NOT NULL, PRIMARY KEY(`shopVariantId`))"
            )
            // Bundles hang off an article through articleShopVariantId. With enforcement on,
            // deleting one article row cascades to its bundles and, through the chains below, to
            // each bundle's children.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `bundle` (`bundleId` TEXT NOT NULL, `articleShopVariantId` TEXT NOT NULL, `availabilityRealm` TEXT, `brand` TEXT, `bundleDescriptor` TEXT, `bundleSize` TEXT, `buyable` INTEGER, `description` TEXT, `displayId` TEXT, `longDescription` TEXT, `shopBundleId` TEXT, `shopUrl` TEXT, `weightArticle` INTEGER, PRIMARY KEY(`bundleId`), FOREIGN KEY(`articleShopVariantId`) REFERENCES `article`(`shopVariantId`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            // The chain goes article → bundle → fulfillment → dnr_level. For example, deleting one
            // bundle with two fulfillments, each with three dnr_level rows, removes 1 + 2 + 6 = 9
            // rows when cascades are enforced.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `fulfillment` (`fulfillmentId` TEXT NOT NULL, `bundleId` TEXT NOT NULL, `fulfillmentTypeRealm` TEXT, `deliveryMode` TEXT, `deliveryDate` TEXT, `availabilityRealm` TEXT, PRIMARY KEY(`fulfillmentId`), FOREIGN KEY(`bundleId`) REFERENCES `bundle`(`bundleId`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            // Every numeric column here is nullable REAL, so a level can be stored with no
            // threshold or price yet. Reading code has to handle NULL for each of them.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `dnr_level` (`dnrId` TEXT NOT NULL, `fulfillmentId` TEXT NOT NULL, `threshold` REAL, `singleGross` REAL, `singleNet` REAL, `relativeDiscount` REAL, PRIMARY KEY(`dnrId`), FOREIGN KEY(`fulfillmentId`) REFERENCES `fulfillment`(`fulfillmentId`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `value_unit` (`valueUnitId` TEXT NOT NULL, `bundleId` TEXT NOT NULL, `value` TEXT, `unit` TEXT, PRIMARY KEY(`valueUnitId`), FOREIGN KEY(`bundleId`) REFERENCES `bundle`(`bundleId`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            // nutritional_information is itself a parent. per_100g and, from later in this step,
            // per_serving and gda reference its nutritionalInfoId with cascading deletes.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `nutritional_information` (`nutritionalInfoId` TEXT NOT NULL, `bundleId` TEXT NOT NULL, `label` TEXT, PRIMARY KEY(`nutritionalInfoId`), FOREIGN KEY(`bundleId`) REFERENCES `bundle`(`bundleId`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `per_100g` (`per100gId` TEXT NOT NULL, `nutritionalInfoId` TEXT NOT NULL, `unit` TEXT, `value` TEXT, PRIMARY KEY(`per100gId`), FOREIGN KEY(`nutritionalInfoId`) REFERENCES `nutritional_information`(`nutritionalInfoId`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `info` (`infoId` TEXT NOT NULL, `bundleId` TEXT NOT NULL, `key` TEXT, `label` TEXT, `value` TEXT, PRIMARY KEY(`infoId`), FOREIGN KEY(`bundleId`) REFERENCES `bundle`(`bundleId`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `image` (`imageId` TEXT NOT NULL, `bundleId` TEXT NOT NULL, `large` TEXT, `small` TEXT, PRIMARY KEY(`imageId`), FOREIGN KEY(`bundleId`) REFERENCES `bundle`(`bundleId`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            // A bundle can have several reference rows, since the key is referenceBundleId and
            // bundleId is only a foreign key. mgbId and subsysId are nullable.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `reference_bundle_id` (`referenceBundleId` TEXT NOT NULL, `bundleId` TEXT NOT NULL, `mgbId` TEXT, `subsysId` TEXT, PRIMARY KEY(`referenceBundleId`), FOREIGN KEY(`bundleId`) REFERENCES `bundle`(`bundleId`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )

            // price has no foreign key on parentId, so SQLite does not check that the parent
            // exists, and deleting a parent does not remove its prices. Its children, promotion
            // and then label, do cascade from it.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `price` (`priceId` TEXT NOT NULL, `parentId` TEXT NOT NULL, `articleGross` REAL, `articleNet` REAL, `articleVatAmount` REAL, `strikeThroughNet` REAL, `strikeThroughGross` REAL, `appliedAdjustments` TEXT, `depositGross` REAL, `depositNet` REAL, `currency` TEXT, `shelfPrice` REAL, PRIMARY KEY(`priceId`))"
            )
            // Deleting a price removes its promotions, and through the next table their labels,
            // when enforcement is on. startDate and endDate are nullable INTEGER columns.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `promotion` (`promotionId` TEXT NOT NULL, `priceId` TEXT NOT NULL, `applied` INTEGER, `startDate` INTEGER, `endDate` INTEGER, PRIMARY KEY(`promotionId`), FOREIGN KEY(`priceId`) REFERENCES `price`(`priceId`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            // A label is one level below promotion and two below price, so cascades from price
            // reach it.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `label` (`labelId` TEXT NOT NULL, `promotionId` TEXT NOT NULL, `text` TEXT, `key` TEXT, PRIMARY KEY(`labelId`), FOREIGN KEY(`promotionId`) REFERENCES `promotion`(`promotionId`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )

            // One insertionDate per articleId, stored as INTEGER. The key makes a second insert
            // for the same article conflict rather than add a row.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `cache_validity` (`articleId` TEXT NOT NULL, `insertionDate` INTEGER NOT NULL, PRIMARY KEY(`articleId`))"
            )

            // This first request_mock shape has no mockGroup. Migration 4→5 drops the table and
            // recreates it with mockGroup NOT NULL.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `request_mock` (`requestTag` TEXT NOT NULL, `mockUrl` TEXT NOT NULL, `isEnable` INTEGER NOT NULL, PRIMARY KEY(`requestTag`))"
            )

            // feature_customers lives only from version 2 to 3; migration 2→3 drops it along with
            // its rows.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `feature_customers` (`featureId` INTEGER NOT NULL, `updateTimestamp` INTEGER NOT NULL, `customers` TEXT NOT NULL, PRIMARY KEY(`featureId`))"
            )

            // Maps a transaction id to one stored file name. Because transactionId is the key,
            // there is at most one file row per transaction.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `invoice_pdf_file` (`transactionId` TEXT NOT NULL, `filename` TEXT NOT NULL, PRIMARY KEY(`transactionId`))"
            )

            // Keyed by versionName, so storing metadata for an existing versionName conflicts with
            // the row already there.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `cloud_config_metadata` (`versionName` TEXT NOT NULL, `commit` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `country` TEXT NOT NULL, `fileHash` TEXT NOT NULL, PRIMARY KEY(`versionName`))"
            )
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `request_mock` (`requestTag` TEXT NOT NULL, `mockUrl` TEXT NOT NULL, `isEnable` INTEGER NOT NULL, PRIMARY KEY(`requestTag`))"
            )

            // shopVariantId and selectedBundleId are nullable, and there is no foreign key to
            // article or bundle, so list items can outlive cached catalogue rows.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `shopping_list_item` (`id` TEXT NOT NULL, `shopVariantId` TEXT, `name` TEXT, `count` INTEGER NOT NULL, `checked` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, `selectedBundleId` TEXT, PRIMARY KEY(`id`))"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `shopping_list_item` (`id` TEXT NOT NULL, `shopVariantId` TEXT, `name` TEXT, `count` INTEGER NOT NULL, `checked` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, `selectedBundleId` TEXT, PRIMARY KEY(`id`))"
            )

            // Keyed by the hint text itself, so the same search text is stored once.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `search_hint` (`name` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`name`))"
            )

            // Holds one row per customer with a nullable timestamp per data kind. Later steps
            // widen it with ALTER TABLE: categoriesFetchDate in 3→4, creditFetchDate in 23→24,
            // lordaTixFetchDate and productRecommendationsFetchDate in 26→27, and cipListFetchDate
            // and recentlyBoughtListFetchDate in 29→30.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `customer_metaData` (`customerId` TEXT NOT NULL, `customerDetailsFetchDate` INTEGER, `customerPhotoFetchDate` INTEGER, `loyaltyPointsFetchDate` INTEGER, `orderListFetchDate` INTEGER, `addressesListFetchDate` INTEGER, `kickbackFetchDate` INTEGER, `shoppingListFetchDate` INTEGER, PRIMARY KEY(`customerId`))"
            )

            // isCipList and isRecentlyBoughtList are NOT NULL flags, while articleCount, name and
            // storeNumber may be NULL.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `order_list` (`listId` TEXT NOT NULL, `articleCount` INTEGER, `name` TEXT, `storeNumber` TEXT, `isCipList` INTEGER NOT NULL, `isRecentlyBoughtList` INTEGER NOT NULL, PRIMARY KEY(`listId`))"
            )

            // order_list_article rows are removed together with their order_list row when
            // enforcement is on. ON UPDATE CASCADE rewrites listId if the parent key changes.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `order_list_article` (`id` TEXT NOT NULL, `listId` TEXT NOT NULL, `shopBundleId` TEXT, `shopVariantId` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`listId`) REFERENCES `order_list`(`listId`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `order_list` (`listId` TEXT NOT NULL, `articleCount` INTEGER, `name` TEXT, `storeNumber` TEXT, `isCipList` INTEGER NOT NULL, `isRecentlyBoughtList` INTEGER NOT NULL, PRIMARY KEY(`listId`))"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `order_list_article` (`id` TEXT NOT NULL, `listId` TEXT NOT NULL, `shopBundleId` TEXT, `shopVariantId` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`listId`) REFERENCES `order_list`(`listId`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `per_100g` (`per100gId` TEXT NOT NULL, `nutritionalInfoId` TEXT NOT NULL, `unit` TEXT, `value` TEXT, PRIMARY KEY(`per100gId`), FOREIGN KEY(`nutritionalInfoId`) REFERENCES `nutritional_information`(`nutritionalInfoId`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            // per_serving and gda have the same column shape as per_100g but use a key named id.
            // All three cascade from nutritional_information.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `per_serving` (`id` TEXT NOT NULL, `nutritionalInfoId` TEXT NOT NULL, `unit` TEXT, `value` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`nutritionalInfoId`) REFERENCES `nutritional_information`(`nutritionalInfoId`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `gda` (`id` TEXT NOT NULL, `nutritionalInfoId` TEXT NOT NULL, `unit` TEXT, `value` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`nutritionalInfoId`) REFERENCES `nutritional_information`(`nutritionalInfoId`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            // net_content_weight and weight_per_piece store value and unit as TEXT and cascade
            // from bundle like the other bundle children.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `net_content_weight` (`id` TEXT NOT NULL, `bundleId` TEXT NOT NULL, `value` TEXT, `unit` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`bundleId`) REFERENCES `bundle`(`bundleId`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `weight_per_piece` (`id` TEXT NOT NULL, `bundleId` TEXT NOT NULL, `value` TEXT, `unit` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`bundleId`) REFERENCES `bundle`(`bundleId`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
        }
    }

    /**
     * Adds the customer, card and allow_list chain, adds a column to scan_go_basket, and drops
     * feature_customers.
     */
    val migration2To3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Keyed by barcodeNumber with a block flag and an update time. Migration 11→12 adds an
            // isShown flag that defaults to 0.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `mshop_block_status` (`barcodeNumber` TEXT NOT NULL, `isBlocked` INTEGER NOT NULL, `updateTimeStamp` INTEGER NOT NULL, PRIMARY KEY(`barcodeNumber`))"
            )
            // This first customer shape has usernameEncrypted and passwordEncrypted as NOT NULL
            // columns. Migration 19→20 rebuilds customer without them and adds isPasswordless.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `customer` (`id` TEXT NOT NULL, `usernameEncrypted` TEXT NOT NULL, `passwordEncrypted` TEXT NOT NULL, `firstName` TEXT, `middleName` TEXT, `lastname` TEXT, `fullname` TEXT, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`))"
            )
            // card references customer(id) with cascading deletes, so removing a customer removes
            // their cards, and through allow_list's own cascade, those cards' allow list rows.
            // Migrations 26→27 and 28→29 later add isBlocked and gracePeriodValidUntilDate.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `card` (`cardId` TEXT NOT NULL, `customerId` TEXT NOT NULL, `barcodeNumber` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `isCreditCustomer` INTEGER NOT NULL, `isHorecaCustomer` INTEGER NOT NULL, `isFSD` INTEGER NOT NULL, `businessName` TEXT, `businessBranch` TEXT, `businessId` TEXT, `email` TEXT, `egatBarcodeNumber` TEXT, `cardType` TEXT, `isFoodCustomer` INTEGER NOT NULL, `loyaltyPoints` TEXT, `loyaltyQualificationPoints` TEXT, `customerSegmentRealm` TEXT, `isLegalRepresentative` INTEGER NOT NULL, `isPendingBusiness` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`cardId`), FOREIGN KEY(`customerId`) REFERENCES `customer`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            // At this version allow_list is keyed by allowListId alone. Migration 13→14 rebuilds
            // it with the key (allowListId, cardId).
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `allow_list` (`allowListId` TEXT NOT NULL, `cardId` TEXT NOT NULL, PRIMARY KEY(`allowListId`), FOREIGN KEY(`cardId`) REFERENCES `card`(`cardId`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            // SQLite refuses to add a NOT NULL column without a non-null default. The default is
            // the clock value read while this step runs and is baked into the schema. For example,
            // if the step runs at 1000 ms, every existing basket gets creationTime 1000, and later
            // inserts that omit the column also get 1000.
            database.execSQL(
                "ALTER TABLE `scan_go_basket` ADD COLUMN `creationTime` INTEGER NOT NULL default ${System.currentTimeMillis()}"
            )

            // Removes the table created in 1→2; its rows are lost, and IF EXISTS keeps this from
            // failing when the table is absent.
            database.execSQL("DROP TABLE IF EXISTS `feature_customers`")
        }
    }

    /**
     * Adds a photos column and a customer_metaData date, then creates the store tables and
     * Article_category.
     */
    val migration3To4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // ALTER TABLE fails if RenmeBex_product does not exist at version 3. The new column is
            // nullable, so existing rows get NULL.
            database.execSQL("ALTER TABLE `RenmeBex_product` ADD COLUMN `photos` TEXT")
            // Nullable, so existing customer_metaData rows get NULL for categoriesFetchDate.
            database.execSQL("ALTER TABLE `customer_metaData` ADD COLUMN `categoriesFetchDate` INTEGER")
            // An AUTOINCREMENT id with one nullable fetch date; nothing references this table.
            database.execSQL("CREATE TABLE IF NOT EXISTS `store_metadata` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lastFetchDate` INTEGER)")
            // Opening hours are flattened into columns named hoursCustomerTypeN_day_field. Three
            // customer types times seven days times six fields (from, to, closed, closedLabel,
            // nonStop, nonStopLabel) gives 126 hour columns after the 13 basic ones. All hour
            // columns are nullable, so a store can be stored without hours.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `store` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `city` TEXT NOT NULL, `storeRssName` TEXT NOT NULL, `address` TEXT, `latitude` REAL, `longitude` REAL, `phone` TEXT, `email` TEXT, `contactUsLink` TEXT, `storePlanLink` TEXT, `url` TEXT, `description` TEXT, `hoursCustomerType1_monday_from` TEXT, `hoursCustomerType1_monday_to` TEXT, `hoursCustomerType1_monday_closed` INTEGER, `hoursCustomerType1_monday_closedLabel` TEXT, `hoursCustomerType1_monday_nonStop` INTEGER, `hoursCustomerType1_monday_nonStopLabel` TEXT, `hoursCustomerType1_tuesday_from` TEXT, `hoursCustomerType1_tuesday_to` TEXT, `hoursCustomerType1_tuesday_closed` INTEGER, `hoursCustomerType1_tuesday_closedLabel` TEXT, `hoursCustomerType1_tuesday_nonStop` INTEGER, `hoursCustomerType1_tuesday_nonStopLabel` TEXT, `hoursCustomerType1_wednesday_from` TEXT, `hoursCustomerType1_wednesday_to` TEXT, `hoursCustomerType1_wednesday_closed` INTEGER, `hoursCustomerType1_wednesday_closedLabel` TEXT, `hoursCustomerType1_wednesday_nonStop` INTEGER, `hoursCustomerType1_wednesday_nonStopLabel` TEXT, `hoursCustomerType1_thursday_from` TEXT, `hoursCustomerType1_thursday_to` TEXT, `hoursCustomerType1_thursday_closed` INTEGER, `hoursCustomerType1_thursday_closedLabel` TEXT, `hoursCustomerType1_thursday_nonStop` INTEGER, `hoursCustomerType1_thursday_nonStopLabel` TEXT, `hoursCustomerType1_friday_from` TEXT, `hoursCustomerType1_friday_to` TEXT, `hoursCustomerType1_friday_closed` INTEGER, `hoursCustomerType1_friday_closedLabel` TEXT, `hoursCustomerType1_friday_nonStop` INTEGER, `hoursCustomerType1_friday_nonStopLabel` TEXT, `hoursCustomerType1_saturday_from` TEXT, `hoursCustomerType1_saturday_to` TEXT, `hoursCustomerType1_saturday_closed` INTEGER, `hoursCustomerType1_saturday_closedLabel` TEXT, `hoursCustomerType1_saturday_nonStop` INTEGER, `hoursCustomerType1_saturday_nonStopLabel` TEXT, `hoursCustomerType1_sunday_from` TEXT, `hoursCustomerType1_sunday_to` TEXT, `hoursCustomerType1_sunday_closed` INTEGER, `hoursCustomerType1_sunday_closedLabel` TEXT, `hoursCustomerType1_sunday_nonStop` INTEGER, `hoursCustomerType1_sunday_nonStopLabel` TEXT, `hoursCustomerType2_monday_from` TEXT, `hoursCustomerType2_monday_to` TEXT, `hoursCustomerType2_monday_closed` INTEGER, `hoursCustomerType2_monday_closedLabel` TEXT, `hoursCustomerType2_monday_nonStop` INTEGER, `hoursCustomerType2_monday_nonStopLabel` TEXT, `hoursCustomerType2_tuesday_from` TEXT, `hoursCustomerType2_tuesday_to` TEXT, `hoursCustomerType2_tuesday_closed` INTEGER, `hoursCustomerType2_tuesday_closedLabel` TEXT, `hoursCustomerType2_tuesday_nonStop` INTEGER, `hoursCustomerType2_tuesday_nonStopLabel` TEXT, `hoursCustomerType2_wednesday_from` TEXT, `hoursCustomerType2_wednesday_to` TEXT, `hoursCustomerType2_wednesday_closed` INTEGER, `hoursCustomerType2_wednesday_closedLabel` TEXT, `hoursCustomerType2_wednesday_nonStop` INTEGER, `hoursCustomerType2_wednesday_nonStopLabel` TEXT, `hoursCustomerType2_thursday_from` TEXT, `hoursCustomerType2_thursday_to` TEXT, `hoursCustomerType2_thursday_closed` INTEGER, `hoursCustomerType2_thursday_closedLabel` TEXT, `hoursCustomerType2_thursday_nonStop` INTEGER, `hoursCustomerType2_thursday_nonStopLabel` TEXT, `hoursCustomerType2_friday_from` TEXT, `hoursCustomerType2_friday_to` TEXT, `hoursCustomerType2_friday_closed` INTEGER, `hoursCustomerType2_friday_closedLabel` TEXT, `hoursCustomerType2_friday_nonStop` INTEGER, `hoursCustomerType2_friday_nonStopLabel` TEXT, `hoursCustomerType2_saturday_from` TEXT, `hoursCustomerType2_saturday_to` TEXT, `hoursCustomerType2_saturday_closed` INTEGER, `hoursCustomerType2_saturday_closedLabel` TEXT, `hoursCustomerType2_saturday_nonStop` INTEGER, `hoursCustomerType2_saturday_nonStopLabel` TEXT, `hoursCustomerType2_sunday_from` TEXT, `hoursCustomerType2_sunday_to` TEXT, `hoursCustomerType2_sunday_closed` INTEGER, `hoursCustomerType2_sunday_closedLabel` TEXT, `hoursCustomerType2_sunday_nonStop` INTEGER, `hoursCustomerType2_sunday_nonStopLabel` TEXT, `hoursCustomerType3_monday_from` TEXT, `hoursCustomerType3_monday_to` TEXT, `hoursCustomerType3_monday_closed` INTEGER, `hoursCustomerType3_monday_closedLabel` TEXT, `hoursCustomerType3_monday_nonStop` INTEGER, `hoursCustomerType3_monday_nonStopLabel` TEXT, `hoursCustomerType3_tuesday_from` TEXT, `hoursCustomerType3_tuesday_to` TEXT, `hoursCustomerType3_tuesday_closed` INTEGER, `hoursCustomerType3_tuesday_closedLabel` TEXT, `hoursCustomerType3_tuesday_nonStop` INTEGER, `hoursCustomerType3_tuesday_nonStopLabel` TEXT, `hoursCustomerType3_wednesday_from` TEXT, `hoursCustomerType3_wednesday_to` TEXT, `hoursCustomerType3_wednesday_closed` INTEGER, `hoursCustomerType3_wednesday_closedLabel` TEXT, `hoursCustomerType3_wednesday_nonStop` INTEGER, `hoursCustomerType3_wednesday_nonStopLabel` TEXT, `hoursCustomerType3_thursday_from` TEXT, `hoursCustomerType3_thursday_to` TEXT, `hoursCustomerType3_thursday_closed` INTEGER, `hoursCustomerType3_thursday_closedLabel` TEXT, `hoursCustomerType3_thursday_nonStop` INTEGER, `hoursCustomerType3_thursday_nonStopLabel` TEXT, `hoursCustomerType3_friday_from` TEXT, `hoursCustomerType3_friday_to` TEXT, `hoursCustomerType3_friday_closed` INTEGER, `hoursCustomerType3_friday_closedLabel` TEXT, `hoursCustomerType3_friday_nonStop` INTEGER, `hoursCustomerType3_friday_nonStopLabel` TEXT, `hoursCustomerType3_saturday_from` TEXT, `hoursCustomerType3_saturday_to` TEXT, `hoursCustomerType3_saturday_closed` INTEGER, `hoursCustomerType3_saturday_closedLabel` TEXT, `hoursCustomerType3_saturday_nonStop` INTEGER, `hoursCustomerType3_saturday_nonStopLabel` TEXT, `hoursCustomerType3_sunday_from` TEXT, `hoursCustomerType3_sunday_to` TEXT, `hoursCustomerType3_sunday_closed` INTEGER, `hoursCustomerType3_sunday_closedLabel` TEXT, `hoursCustomerType3_sunday_nonStop` INTEGER, `hoursCustomerType3_sunday_nonStopLabel` TEXT, PRIMARY KEY(`id`))"
            )
            // The key is (id, storeId), so the same department id can appear under different
            // stores. Deleting a store removes its departments, and likewise its management and
            // fuel price rows below, when enforcement is on.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `store_department` (`id` INTEGER NOT NULL, `storeId` INTEGER NOT NULL, `email` TEXT, `name` TEXT, `phone` TEXT, PRIMARY KEY(`id`, `storeId`), FOREIGN KEY(`storeId`) REFERENCES `store`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `store_management` (`id` INTEGER NOT NULL, `storeId` INTEGER NOT NULL, `managerName` TEXT, `noteFromManagement` TEXT, `contactInformation` TEXT, `managerImage` TEXT, PRIMARY KEY(`id`, `storeId`), FOREIGN KEY(`storeId`) REFERENCES `store`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `store_fuelprice` (`id` INTEGER NOT NULL, `storeId` INTEGER NOT NULL, `measure` TEXT, `name` TEXT, `price` TEXT, PRIMARY KEY(`id`, `storeId`), FOREIGN KEY(`storeId`) REFERENCES `store`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            // Created with a capitalised name. Migration 22→23 drops it and creates
            // article_category with a categoriesId foreign key.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `Article_category` (`id` TEXT NOT NULL, `categoryIds` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))"
            )
        }
    }

    /**
     * Adds the assortment tracking tables and rebuilds request_mock with a mockGroup column.
     */
    val migration4To5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Session table for assortment tracking. Events and state rows reference it by
            // sessionId and cascade on delete. Migration 15→16 rebuilds it with a tier column.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `Assortment_tracking_session` (`sessionId` TEXT NOT NULL, `feature` TEXT NOT NULL, `scope` TEXT NOT NULL, `selectedStoreId` INTEGER NOT NULL, `cardHolderId` TEXT, `country` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `osName` TEXT NOT NULL, `osVersion` TEXT NOT NULL, PRIMARY KEY(`sessionId`))"
            )
            // Product fields are nullable because not every event type concerns a product.
            // parentEventId has no foreign key, so it is not checked against other events.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `Assortment_tracking_event` (`eventId` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `parentEventId` TEXT, `eventType` TEXT NOT NULL, `interaction` TEXT, `productId` TEXT, `productTitle` TEXT, `productPrice` REAL, `productStrikeThroughPrice` REAL, `timestamp` INTEGER NOT NULL, `position` INTEGER, `hasImage` INTEGER, `isAvailable` INTEGER, `onPromotion` INTEGER, `cartId` TEXT, PRIMARY KEY(`eventId`), FOREIGN KEY(`sessionId`) REFERENCES `Assortment_tracking_session`(`sessionId`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            // State rows get AUTOINCREMENT ids, so several states can be recorded for one session,
            // each with its own timestamp.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `Assortment_tracking_session_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `state` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, FOREIGN KEY(`sessionId`) REFERENCES `Assortment_tracking_session`(`sessionId`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            // There is no IF EXISTS here, so this throws and aborts the upgrade if request_mock is
            // missing at version 4. It is created in 1→2. The drop discards all stored mock rows,
            // and the next statement recreates the table with mockGroup NOT NULL.
            database.execSQL("DROP TABLE `request_mock`")
            database.execSQL("CREATE TABLE IF NOT EXISTS `request_mock` (`requestTag` TEXT NOT NULL, `mockUrl` TEXT NOT NULL, `mockGroup` TEXT NOT NULL, `isEnable` INTEGER NOT NULL, PRIMARY KEY(`requestTag`))")
        }
    }

    /**
     * Rebuilds Catalogues_entity with an AUTOINCREMENT id and a storeId NOT NULL column.
     */
    val migration5To6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Without IF EXISTS this requires Catalogues_entity to exist at version 5, or the
            // upgrade fails. Existing rows are discarded, because the table is recreated empty.
            database.execSQL("DROP TABLE `Catalogues_entity`")
            database.execSQL("CREATE TABLE IF NOT EXISTS `Catalogues_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lastFetchDate` INTEGER, `storeId` INTEGER NOT NULL)")
        }
    }

    /**
     * Adds a nullable feature column to article and creates the coupon tracking table.
     */
    val migration6To7 = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Nullable with no default, so existing article rows get NULL.
            database.execSQL("ALTER TABLE `article` ADD COLUMN `feature` TEXT")
            // The backticks around `index` are required because INDEX is an SQL keyword. Migration
            // 15→16 rebuilds this table with tier, and 29→30 adds mediaId.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `coupon_tracking_event` " +
                    "(`eventId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, " +
                    "`cardHolderId` TEXT, `gcn` TEXT, `title` TEXT, `index` INTEGER NOT NULL, " +
                    "`eventType` TEXT NOT NULL, `country` TEXT NOT NULL, PRIMARY KEY(`eventId`))"
            )
        }
    }

    /**
     * Creates the suggestion tables; no existing tables change.
     */
    val migration7To8 = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `Suggestions` (`id` TEXT NOT NULL, `fetchDate` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // The key (suggestionId, shopVariantId) stores each article once per suggestion.
            // Deleting a Suggestions row removes its article links when enforcement is on.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Suggestions_article` (`suggestionId` TEXT NOT NULL, `shopVariantId` TEXT NOT NULL, PRIMARY KEY(`suggestionId`, `shopVariantId`), FOREIGN KEY(`suggestionId`) REFERENCES `Suggestions`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        }
    }

    /**
     * Adds catalog and card tracking, a queue table, an FSD lead flag, allergy tables, order
     * overview tables, and two feature_introduction columns.
     */
    val migration8To9 = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Catalog session table. Migration 15→16 drops and rebuilds it with a tier column.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `catalog_tracking_session` (`sessionId` TEXT NOT " +
                    "NULL, `scope` TEXT NOT NULL, `selectedStoreId` INTEGER NOT NULL, " +
                    "`cardHolderId` TEXT, `country` TEXT NOT NULL, `appVersion` TEXT NOT NULL, " +
                    "`osName` TEXT NOT NULL, `osVersion` TEXT NOT NULL, PRIMARY KEY(`sessionId`))"
            )
            // catalogId is NOT NULL while the hotspot and page fields are nullable, so an event
            // can refer to a catalogue without a hotspot.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `catalog_tracking_event` (`eventId` TEXT NOT NULL, " +
                    "`sessionId` TEXT NOT NULL, `catalogId` INTEGER NOT NULL, `title` TEXT, " +
                    "`eventType` TEXT NOT NULL, `hotspotType` TEXT, `hotspotUrl` TEXT, " +
                    "`interaction` TEXT, `position` INTEGER, `targetPage` INTEGER, " +
                    "`timestamp` INTEGER NOT NULL, PRIMARY KEY(`eventId`), " +
                    "FOREIGN KEY(`sessionId`) REFERENCES `catalog_tracking_session`(`sessionId`)" +
                    " ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `catalog_tracking_session_state` (`id` INTEGER PRIMARY KEY " +
                    "AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `state` INTEGER NOT NULL, " +
                    "`timestamp` INTEGER NOT NULL, FOREIGN KEY(`sessionId`) REFERENCES " +
                    "`catalog_tracking_session`(`sessionId`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )

            // A queue table whose id is AUTOINCREMENT and whose four text columns are NOT NULL.
            // Migration 21→22 drops it.
            database.execSQL("CREATE TABLE IF NOT EXISTS `datadog_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `tags` TEXT NOT NULL, `alertType` TEXT NOT NULL)")

            // One shown flag per card holder, keyed by the cardholder column.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `fsd_lead` (`cardholder` TEXT NOT NULL, " +
                    "`shown` INTEGER NOT NULL, PRIMARY KEY(`cardholder`))"
            )
            // The card tracking session, events and state tables follow the same pattern as the
            // catalog ones: events and states cascade from the session by sessionId.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `card_tracking_session` (`sessionId` TEXT NOT NULL, `cardHolderId` TEXT, " +
                    "`country` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `osName` TEXT NOT NULL, " +
                    "`osVersion` TEXT NOT NULL, PRIMARY KEY(`sessionId`))"
            )
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `card_tracking_event` (`eventId` TEXT NOT NULL, `sessionId` TEXT NOT NULL, " +
                    "`cardNumber` TEXT, `eventType` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`eventId`), " +
                    "FOREIGN KEY(`sessionId`) REFERENCES `card_tracking_session`(`sessionId`) " +
                    "ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `card_tracking_session_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                    "NOT NULL, `sessionId` TEXT NOT NULL, `state` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, " +
                    "FOREIGN KEY(`sessionId`) REFERENCES `card_tracking_session`(`sessionId`) ON UPDATE CASCADE " +
                    "ON DELETE CASCADE )"
            )
            // bundle already exists from 1→2, and IF NOT EXISTS leaves that table and its rows as
            // they are.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `bundle` (`bundleId` TEXT NOT NULL, `articleShopVariantId` TEXT NOT NULL, " +
                    "`availabilityRealm` TEXT, `brand` TEXT, `bundleDescriptor` TEXT, `bundleSize` TEXT, " +
                    "`buyable` INTEGER, `description` TEXT, `displayId` TEXT, `longDescription` TEXT, `shopBundleId` TEXT, " +
                    "`shopUrl` TEXT, `weightArticle` INTEGER, PRIMARY KEY(`bundleId`), " +
                    "FOREIGN KEY(`articleShopVariantId`) REFERENCES `article`(`shopVariantId`) ON UPDATE CASCADE ON DELETE " +
                    "CASCADE )"
            )
            // allergy_meta_info refers to allergies, which is created by the next statement.
            // SQLite accepts a foreign key to a table that does not exist yet and checks the
            // reference only when rows are written.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `allergy_meta_info` (`id` TEXT NOT NULL, " +
                    "`allergiesId` TEXT NOT NULL, `label` TEXT, `metaInfo` TEXT, PRIMARY KEY(`id`), " +
                    "FOREIGN KEY(`allergiesId`) REFERENCES `allergies`(`allergiesId`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `allergies` (`allergiesId` TEXT NOT NULL, " +
                    "`bundleId` TEXT NOT NULL, `key` TEXT, `label` TEXT, PRIMARY KEY(`allergiesId`), " +
                    "FOREIGN KEY(`bundleId`) REFERENCES `bundle`(`bundleId`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            // Keyed by orderNumber, holding one status per order.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `overview_order_metadata` (`orderNumber` TEXT NOT NULL, " +
                    "`orderStatus` TEXT NOT NULL, PRIMARY KEY(`orderNumber`))"
            )
            // Pages are keyed by their own cursor mark. nextCursorMark is NOT NULL, so the last
            // page has to store some value there.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `overview_orders_page` (`currentCursorMark` TEXT NOT NULL, " +
                    "`nextCursorMark` TEXT NOT NULL, `fetchDate` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`currentCursorMark`))"
            )
            // The suborder's parentOrderId references overview_orders_page(currentCursorMark), so
            // deleting a page removes the suborders loaded with it when enforcement is on.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `overview_order_suborders` (`orderNumber` TEXT NOT NULL, " +
                    "`parentOrderId` TEXT NOT NULL, `combiOrderNumber` TEXT NOT NULL, " +
                    "`orderStatus` TEXT NOT NULL, `submissionTime` TEXT NOT NULL, `deliveryDate` INTEGER NOT NULL, " +
                    "`addressLines` TEXT NOT NULL, `gross` REAL NOT NULL, `net` REAL NOT NULL, " +
                    "PRIMARY KEY(`orderNumber`), " +
                    "FOREIGN KEY(`parentOrderId`) REFERENCES `overview_orders_page`(`currentCursorMark`) ON UPDATE CASCADE ON " +
                    "DELETE CASCADE )"
            )
            // The four-column key lets the same article and bundle appear at different positions
            // in one order. Deleting a suborder cascades to its product rows.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `overview_order_products` (`orderNumber` TEXT NOT NULL, " +
                    "`articleId` TEXT NOT NULL, `bundleId` TEXT NOT NULL, `description` TEXT NOT NULL, " +
                    "`positionNumber` INTEGER NOT NULL, `sequenceNumber` INTEGER NOT NULL, " +
                    "`weightArticle` INTEGER NOT NULL, `actual` REAL NOT NULL, `original` REAL NOT NULL, " +
                    "`articleNet` REAL NOT NULL, `articleGross` REAL NOT NULL, `singleNet` REAL NOT NULL, " +
                    "`singleGross` REAL NOT NULL, `replacedItemPositionNumber` INTEGER, `status` TEXT, " +
                    "PRIMARY KEY(`orderNumber`, `articleId`, `bundleId`, `positionNumber`), " +
                    "FOREIGN KEY(`orderNumber`) REFERENCES `overview_order_suborders`(`orderNumber`) ON UPDATE CASCADE ON " +
                    "DELETE CASCADE )"
            )
            // Both feature_introduction columns are nullable, so existing rows get NULL. Migration
            // 28→29 later rebuilds the table and keeps these columns.
            database.execSQL("ALTER TABLE `feature_introduction` ADD COLUMN `visibilityFeature` TEXT")
            database.execSQL("ALTER TABLE `feature_introduction` ADD COLUMN `presentationFeature` TEXT")
        }
    }

    /**
     * Clears stored tokens without changing the schema.
     */
    val migration9To10 = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Deletes every token row, so any previously saved token is gone after the upgrade.
            // Without IF EXISTS, this requires the token table to exist; it is created in 1→2.
            database.execSQL("DELETE FROM `token`")
        }
    }

    /**
     * Adds columns to assortment events and scanned articles and creates a survey trigger queue
     * table.
     */
    val migration10To11 = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Nullable, so existing assortment events get NULL.
            database.execSQL("ALTER TABLE `Assortment_tracking_event` ADD COLUMN `onBMPL` INTEGER")
            // Keyed by trigger, so only one queued row per trigger value can exist. triggerDelay
            // may be NULL while triggerTime is required.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `QualtricsTriggersQueue` " +
                    "(`trigger` TEXT NOT NULL, `surveyId` TEXT NOT NULL, " +
                    "`triggerTime` INTEGER NOT NULL, `triggerDelay` INTEGER" +
                    ", PRIMARY KEY(`trigger`))"
            )
            database.execSQL("ALTER TABLE `scan_go_article` ADD COLUMN `imageUrl` TEXT")
            // The NOT NULL column needs a default for ALTER TABLE, and 0 is that default, so every
            // existing scanned article gets isPromoted 0. imageUrl and articleWebshopId are
            // nullable and start as NULL.
            database.execSQL("ALTER TABLE `scan_go_article` ADD COLUMN `isPromoted` INTEGER NOT NULL default 0")
            database.execSQL("ALTER TABLE `scan_go_article` ADD COLUMN `articleWebshopId` TEXT")
        }
    }

    /**
     * Adds a shown flag to mshop_block_status and creates the web shop search cache with its
     * article link table and index.
     */
    val migration11To12 = object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing block status rows get isShown 0, because SQLite fills added columns from
            // the default.
            database.execSQL("ALTER TABLE `mshop_block_status` ADD COLUMN `isShown` INTEGER NOT NULL default 0")

            // A cached search is identified by its query parameters plus page number, so each page
            // of a query is stored as its own row.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `WebShopSearch` (`queryParameters` TEXT NOT NULL, " +
                    "`page` INTEGER NOT NULL, `headers` TEXT, `totalCount` INTEGER NOT NULL, " +
                    "`timestamp` INTEGER NOT NULL, `categories` TEXT, `next` TEXT, " +
                    "PRIMARY KEY(`queryParameters`, `page`))"
            )

            // The two-column foreign key points at WebShopSearch's two-column primary key, which
            // SQLite requires of a parent key. The key (webShopSearchEntityId, articleEntityId)
            // stores an article once per query, whichever page it came from.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `WebShopArticleCache` " +
                    "(`webShopSearchEntityId` TEXT NOT NULL, `page` INTEGER NOT NULL, " +
                    "`articleEntityId` TEXT NOT NULL, PRIMARY KEY(`webShopSearchEntityId`, " +
                    "`articleEntityId`), FOREIGN KEY(`webShopSearchEntityId`, `page`) " +
                    "REFERENCES `WebShopSearch`(`queryParameters`, `page`) ON UPDATE CASCADE " +
                    "ON DELETE CASCADE )"
            )
            // Indexes the foreign key columns of the child, so SQLite can find the cache rows of a
            // search page on delete or update without scanning the table. Room also expects an
            // index by this exact name.
            database.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_WebShopArticleCache_webShopSearchEntityId_page` " +
                    "ON `WebShopArticleCache` (`webShopSearchEntityId`, `page`)"
            )
        }
    }

    /**
     * Creates the invoice page table, its item table and the item index.
     */
    val migration12To13 = object : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Pages are keyed by their own URL, and nextPageUrl is NULL when no further page was
            // given. Migration 14→15 adds activationDate.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `mr_invoices` " +
                    "(`currentPageUrl` TEXT NOT NULL, `nextPageUrl` TEXT, " +
                    "`timeStamp` INTEGER NOT NULL, PRIMARY KEY(`currentPageUrl`))"
            )
            // Every invoice item belongs to the page row whose URL it carries, and deleting that
            // page removes its items when enforcement is on. invoiceNumber is the key, so the same
            // invoice can be stored under only one page.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `mr_invoices_items` " +
                    "(`invoiceNumber` TEXT NOT NULL, `articleIdList` TEXT, `currency` TEXT," +
                    " `customerCardholderNumber` INTEGER, `customerCountryCode` TEXT, " +
                    "`customerId` INTEGER, `customerStoreId` INTEGER, `invoiceDate` INTEGER, " +
                    "`netAmount` REAL, `orderIdList` TEXT, `grossAmount` REAL, " +
                    "`customerInvoiceType` TEXT, `transactionId` TEXT, " +
                    "`currentPageUrl` TEXT NOT NULL, `articleLink` TEXT, " +
                    "`downloadLink` TEXT, `selfLink` TEXT, PRIMARY KEY(`invoiceNumber`), " +
                    "FOREIGN KEY(`currentPageUrl`) REFERENCES `mr_invoices`(`currentPageUrl`)" +
                    " ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            // Index on the child's foreign key column, named as Room expects for the item table.
            database.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_mr_invoices_items_currentPageUrl` ON " +
                    "`mr_invoices_items` (`currentPageUrl`)"
            )
        }
    }

    /**
     * Rebuilds allow_list with a composite key while keeping its rows, adds video columns to
     * catalogue_hotspot, and adds a flag to catalogue.
     */
    val migration13To14 = object : Migration(13, 14) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // On a database that already ran 11→12, this statement and the next two find the web
            // shop table, link table and index present and do nothing.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `WebShopSearch` (`queryParameters` TEXT NOT NULL, " +
                    "`page` INTEGER NOT NULL, `headers` TEXT, `totalCount` INTEGER NOT NULL, " +
                    "`timestamp` INTEGER NOT NULL, `categories` TEXT, `next` TEXT, " +
                    "PRIMARY KEY(`queryParameters`, `page`))"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `WebShopArticleCache` " +
                    "(`webShopSearchEntityId` TEXT NOT NULL, `page` INTEGER NOT NULL, " +
                    "`articleEntityId` TEXT NOT NULL, PRIMARY KEY(`webShopSearchEntityId`, " +
                    "`articleEntityId`), FOREIGN KEY(`webShopSearchEntityId`, `page`) " +
                    "REFERENCES `WebShopSearch`(`queryParameters`, `page`) ON UPDATE CASCADE " +
                    "ON DELETE CASCADE )"
            )
            database.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_WebShopArticleCache_webShopSearchEntityId_page` " +
                    "ON `WebShopArticleCache` (`webShopSearchEntityId`, `page`)"
            )

            // The rows have to be read before the DROP below, because dropping the table destroys
            // them and the rebuilt table starts empty.
            val legacyAllowList = database.query("SELECT * FROM `allow_list`").let { cursor ->
                val rows = mutableListOf<RoomAllowListEntity>()
                // With zero rows the loop body never runs, and the list stays empty. The drop and
                // recreate still happen. getColumnIndexOrThrow throws IllegalArgumentException if
                // a column is missing, which aborts the upgrade.
                for (index in 0 until cursor.count) {
                    if (cursor.moveToPosition(index)) {
                        val allowListId =
                            cursor.getString(cursor.getColumnIndexOrThrow("allowListId"))
                        // Both columns are NOT NULL in the version 13 schema, so the values passed
                        // to RoomAllowListEntity are not NULL.
                        val cardId = cursor.getString(cursor.getColumnIndexOrThrow("cardId"))
                        rows.add(RoomAllowListEntity(allowListId, cardId))
                    }
                }
                rows
            }

            // With foreign key enforcement on, allow_list has no child tables, so dropping it
            // cascades nowhere. Only its own rows go, and they were copied above.
            database.execSQL("DROP TABLE IF EXISTS `allow_list`")
            // The key becomes (allowListId, cardId). The old rows were unique by allowListId
            // alone, so each (allowListId, cardId) pair from them is also unique, and reinserting
            // them cannot hit a key conflict.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `allow_list` " +
                    "(`allowListId` TEXT NOT NULL, `cardId` TEXT NOT NULL, PRIMARY KEY(`allowListId`," +
                    " `cardId`), FOREIGN KEY(`cardId`) REFERENCES `card`(`cardId`) " +
                    "ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            // Values are bound as arguments, so any characters in the ids need no quoting. Rows
            // are written back in the order the cursor returned them.
            legacyAllowList.forEach { allowListEntity ->
                database.execSQL(
                    "INSERT INTO allow_list (allowListId, cardId) VALUES (?, ?)",
                    arrayOf<Any>(allowListEntity.allowListId, allowListEntity.cardId)
                )
            }

            // ALTER TABLE fails if catalogue_hotspot does not exist at version 13. All seven video
            // columns are nullable, so existing hotspots get NULL.
            database.execSQL("ALTER TABLE `catalogue_hotspot` ADD COLUMN `videoId` TEXT")
            database.execSQL("ALTER TABLE `catalogue_hotspot` ADD COLUMN `videoProvider` TEXT")
            database.execSQL("ALTER TABLE `catalogue_hotspot` ADD COLUMN `videoUrl` TEXT")
            database.execSQL("ALTER TABLE `catalogue_hotspot` ADD COLUMN `videoOverlayContent` INTEGER")
            database.execSQL("ALTER TABLE `catalogue_hotspot` ADD COLUMN `videoAutoPlay` INTEGER")
            database.execSQL("ALTER TABLE `catalogue_hotspot` ADD COLUMN `videoShowPreview` INTEGER")
            database.execSQL("ALTER TABLE `catalogue_hotspot` ADD COLUMN `videoLoop` INTEGER")
            // The default of 1 means every catalogue row that exists before this step is marked
            // isFromNativeBanner 1.
            database.execSQL("ALTER TABLE `catalogue` ADD COLUMN `isFromNativeBanner` INTEGER NOT NULL default 1")
        }
    }

    /**
     * Creates the push notification tracking tables and adds a nullable activation date to invoice
     * pages.
     */
    val migration14To15 = object : Migration(14, 15) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Push events are keyed by eventId. Unlike the other tracking tables, they have no
            // session parent.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `push_notification_tracking_event` " +
                    "(`eventId` TEXT NOT NULL, `appVersion` TEXT NOT NULL, " +
                    "`country` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, " +
                    "`cardHolderId` TEXT, `transitionDenied` INTEGER NOT NULL, " +
                    "`notificationRequestId` TEXT NOT NULL, PRIMARY KEY(`eventId`))"
            )

            // The state rows reference an event rather than a session, so deleting a push event
            // removes its states when enforcement is on.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `push_notification_tracking_session_state` " +
                    "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` TEXT NOT NULL, " +
                    "`state` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, " +
                    "FOREIGN KEY(`eventId`) REFERENCES `push_notification_tracking_event`(`eventId`) " +
                    "ON UPDATE CASCADE ON DELETE CASCADE )"
            )

            // Nullable, so existing invoice pages get NULL.
            database.execSQL("ALTER TABLE `mr_invoices` ADD COLUMN `activationDate` INTEGER")
        }
    }

    /**
     * Rebuilds four tracking tables to add a tier TEXT NOT NULL column. Because each table is
     * dropped first, its stored rows are discarded rather than given a tier value.
     */
    val migration15To16 = object : Migration(15, 16) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // With enforcement on, dropping the session table runs an implicit delete that
            // cascades to Assortment_tracking_event and Assortment_tracking_session_state. Those
            // child tables themselves stay in place with their 10→11 columns.
            database.execSQL("DROP TABLE IF EXISTS `Assortment_tracking_session`")
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `Assortment_tracking_session` " +
                    "(`sessionId` TEXT NOT NULL, `feature` TEXT NOT NULL, `scope` TEXT NOT NULL, " +
                    "`selectedStoreId` INTEGER NOT NULL, `cardHolderId` TEXT, `tier` TEXT NOT NULL, " +
                    "`country` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `osName` TEXT NOT NULL, " +
                    "`osVersion` TEXT NOT NULL, PRIMARY KEY(`sessionId`))"
            )

            // coupon_tracking_event has no children, so only its own rows are lost. The rebuilt
            // table places tier between cardHolderId and gcn.
            database.execSQL("DROP TABLE IF EXISTS `coupon_tracking_event`")
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `coupon_tracking_event` (`eventId` TEXT NOT NULL, " +
                    "`timestamp` INTEGER NOT NULL, " +
                    "`cardHolderId` TEXT, `tier` TEXT NOT NULL, `gcn` TEXT, `title` TEXT, " +
                    "`index` INTEGER NOT NULL, `eventType` TEXT NOT NULL, `country` TEXT NOT NULL," +
                    " PRIMARY KEY(`eventId`))"
            )

            // As with the assortment session, dropping this table cascades to catalog events and
            // states when enforcement is on.
            database.execSQL("DROP TABLE IF EXISTS `catalog_tracking_session`")
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `catalog_tracking_session` " +
                    "(`sessionId` TEXT NOT NULL, `scope` TEXT NOT NULL, " +
                    "`selectedStoreId` INTEGER NOT NULL, `cardHolderId` TEXT, `tier` TEXT NOT NULL, " +
                    "`country` TEXT NOT NULL, `appVersion` TEXT NOT NULL, " +
                    "`osName` TEXT NOT NULL, `osVersion` TEXT NOT NULL, PRIMARY KEY(`sessionId`))"
            )

            // Push session states reference this table by eventId, so they are removed with it
            // when enforcement is on.
            database.execSQL("DROP TABLE IF EXISTS `push_notification_tracking_event`")
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `push_notification_tracking_event` " +
                    "(`eventId` TEXT NOT NULL, `appVersion` TEXT NOT NULL, " +
                    "`country` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, " +
                    "`cardHolderId` TEXT, `tier` TEXT NOT NULL, " +
                    "`transitionDenied` INTEGER NOT NULL, " +
                    "`notificationRequestId` TEXT NOT NULL, PRIMARY KEY(`eventId`))"
            )
        }
    }

    /**
     * Adds a nullable tier to customer.
     */
    val migration16To17 = object : Migration(16, 17) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing customers get NULL for tier. Migration 19→20 reads this column when it
            // copies customers.
            database.execSQL("ALTER TABLE `customer` ADD COLUMN `tier` TEXT")
        }
    }

    /**
     * Creates the banner tracking session with separate web and native event tables and a state
     * table.
     */
    val migration17To18 = object : Migration(17, 18) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Web events, native events and session states all reference this session by sessionId
            // and cascade on delete.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `banner_tracking_session` " +
                    "(`sessionId` TEXT NOT NULL, " +
                    "`cardHolderId` TEXT, " +
                    "`tier` TEXT NOT NULL, " +
                    "`country` TEXT NOT NULL, " +
                    "PRIMARY KEY(`sessionId`))"
            )

            // The web event table and the native event table differ only in the native table's
            // nullable link column.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `banner_web_tracking_event` " +
                    "(`eventId` TEXT NOT NULL, " +
                    "`sessionId` TEXT NOT NULL, " +
                    "`mediaId` TEXT, " +
                    "`customReportId` TEXT, " +
                    "`index` INTEGER NOT NULL, " +
                    "`eventType` TEXT NOT NULL, " +
                    "`timestamp` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`eventId`), FOREIGN KEY(`sessionId`) " +
                    "REFERENCES `banner_tracking_session`(`sessionId`) " +
                    "ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `banner_native_tracking_event` " +
                    "(`eventId` TEXT NOT NULL, " +
                    "`sessionId` TEXT NOT NULL, " +
                    "`mediaId` TEXT, " +
                    "`customReportId` TEXT, " +
                    "`index` INTEGER NOT NULL, " +
                    "`eventType` TEXT NOT NULL, `link` TEXT, " +
                    "`timestamp` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`eventId`), FOREIGN KEY(`sessionId`) " +
                    "REFERENCES `banner_tracking_session`(`sessionId`) " +
                    "ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            // As in the other tracking state tables, the AUTOINCREMENT id lets one session collect
            // many state rows over time.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `banner_tracking_session_state` " +
                    "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`sessionId` TEXT NOT NULL, " +
                    "`state` INTEGER NOT NULL, " +
                    "`timestamp` INTEGER NOT NULL, " +
                    "FOREIGN KEY(`sessionId`) " +
                    "REFERENCES `banner_tracking_session`(`sessionId`) " +
                    "ON UPDATE CASCADE ON DELETE CASCADE )"
            )
        }
    }

    /**
     * Creates the preferred store tables and the index on the child's foreign key column.
     */
    val migration18To19 = object : Migration(18, 19) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The key (id, storeNumber) allows one id to list several store numbers. Migration
            // 20→21 drops and recreates this table with its foreign key aimed at
            // preferred_stores(customerId).
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `preferred_store` " +
                    "(`id` TEXT NOT NULL, `storesEntityId` TEXT NOT NULL, `storeNumber` INTEGER NOT NULL, " +
                    "`rank` INTEGER, `frequency` INTEGER, PRIMARY KEY(`id`, `storeNumber`), " +
                    "FOREIGN KEY(`storesEntityId`) REFERENCES `preferred_stores`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            // Indexes storesEntityId, the child's foreign key column, under the name Room expects.
            database.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_preferred_store_storesEntityId` " +
                    "ON `preferred_store` (`storesEntityId`)"
            )
            // One row per customer with a fetch timestamp, keyed by customerId.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `preferred_stores` " +
                    "(`customerId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`customerId`))"
            )
        }
    }

    /**
     * Rebuilds token with separate token columns and rebuilds customer without the encrypted
     * credential columns. Customer rows are carried over.
     */
    val migration19To20 = object : Migration(19, 20) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The drop discards any token rows written since 9→10 cleared the table, so no token
            // survives this step.
            database.execSQL("DROP TABLE IF EXISTS `token`")
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `token` (`userName` INTEGER NOT NULL, " +
                    "`name` TEXT NOT NULL, `expiresAt` INTEGER NOT NULL, " +
                    "`accessToken` TEXT NOT NULL, `nativeSsoToken` TEXT, `refreshToken` TEXT, " +
                    "PRIMARY KEY(`userName`, `name`))"
            )
            // The cursor is read into RoomCustomerEntity objects before customer is dropped below,
            // since the rebuilt table starts empty.
            val legacyCustomers = database.query("SELECT * FROM `customer`").let { cursor ->
                val rows = ArrayList<RoomCustomerEntity>()
                // With no customer rows, the loop does nothing, and the reinsertion loop below has
                // nothing to insert. The table is still rebuilt.
                for (index in 0 until cursor.count) {
                    if (cursor.moveToPosition(index)) {
                        val id = cursor.getString(cursor.getColumnIndexOrThrow("id"))
                        // Cursor.getString returns null for SQL NULL, which matches the nullable
                        // name columns in both the old and new customer tables.
                        val firstName = cursor.getString(cursor.getColumnIndexOrThrow("firstName"))
                        val middleName =
                            cursor.getString(cursor.getColumnIndexOrThrow("middleName"))
                        val lastname = cursor.getString(cursor.getColumnIndexOrThrow("lastname"))
                        val fullName = cursor.getString(cursor.getColumnIndexOrThrow("fullname"))
                        // tier was added in 16→17, so it exists on any database that reaches this
                        // step. If it were missing, getColumnIndexOrThrow would throw and abort
                        // the upgrade.
                        val tier = cursor.getString(cursor.getColumnIndexOrThrow("tier"))
                        // Only a stored 1 maps to true. For example, 0 gives false, and so would
                        // any other integer such as 2.
                        val isSelected =
                            cursor.getInt(cursor.getColumnIndexOrThrow("isSelected")) == 1
                        rows.add(
                            RoomCustomerEntity(
                                id = id,
                                firstName = firstName,
                                middleName = middleName,
                                lastname = lastname,
                                fullname = fullName,
                                tier = tier,
                                isPasswordless = false,
                                isSelected = isSelected
                            )
                        )
                    }
                }
                rows
            }

            // The rows were copied into legacyCustomers above, so this drop must stay after that read.
            // The rebuilt table has no usernameEncrypted or passwordEncrypted columns, so those
            // values are not carried over. When foreign key enforcement is on, the implicit delete
            // that DROP TABLE performs fires the ON DELETE CASCADE of `card`, and through `card`
            // that of `allow_list`.
            database.execSQL("DROP TABLE IF EXISTS `customer`")
            // The new shape drops the two encrypted columns and adds isPasswordless NOT NULL. The
            // column order matches the INSERT statements below.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `customer` " +
                    "(`id` TEXT NOT NULL, `firstName` TEXT, `middleName` TEXT, " +
                    "`lastname` TEXT, `fullname` TEXT, `tier` TEXT, " +
                    "`isPasswordless` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))"
            )

            // Each customer is inserted separately, so an error on one row goes into the fallback
            // chain below without affecting rows already inserted.
            legacyCustomers.forEach { entity ->
                val firstName = entity.firstName ?: "NULL"
                val middleName = entity.middleName ?: "NULL"
                val lastname = entity.lastname ?: "NULL"
                val fullName = entity.fullname ?: "NULL"
                val tier = entity.tier ?: "NULL"
                // isPasswordless and isSelected are built into the SQL text, not bound. "${0}"
                // becomes '0', and a selected customer gets '1', giving VALUES (?, ?, ?, ?, ?, ?,
                // '0', '1'). The INTEGER column affinity then stores those text literals as the
                // integers 0 and 1.
                val query = "INSERT INTO customer (id, firstName, middleName, lastname, fullname, " +
                    "tier, isPasswordless, isSelected) VALUES " +
                    "(?, ?, ?, ?, ?, ?, '${0}', '${if (entity.isSelected) 1 else 0}')"
                // The first attempt binds six values and keeps the two flags in the SQL text. If
                // it throws, the error is logged with the full query text, and a second attempt
                // binds all eight values.
                try {
                    database.execSQL(
                        query,
                        arrayOf<Any>(entity.id, firstName, middleName, lastname, fullName, tier)
                    )
                } catch (exception: Exception) {
                    // Logged under the name "Release migration". The message includes the built
                    // query, so the flag values used for this row show up in the log.
                    logErrorByName(exception, "Release migration", "MIGRATION_19_20. Query: $query")
                    // The second attempt passes isPasswordless as 0 and isSelected as 1 or 0 as
                    // bound arguments instead of text literals. This is the only difference from
                    // the first attempt.
                    try {
                        database.execSQL(
                            "INSERT INTO customer (id, firstName, middleName, lastname, fullname, " +
                                "tier, isPasswordless, isSelected) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                            arrayOf<Any>(
                                entity.id,
                                firstName,
                                middleName,
                                lastname,
                                fullName,
                                tier,
                                0, // isPasswordless false
                                if (entity.isSelected) 1 else 0
                            )
                        )
                    } catch (argsException: Exception) {
                        logErrorByName(
                            argsException,
                            "Release migration",
                            "MIGRATION_19_20. Args"
                        )
                        // The third attempt binds only the id; every other column gets a literal
                        // written into the SQL. This keeps the customer's id and selection even
                        // when its name values could not be inserted.
                        try {
                            database.execSQL(
                                "INSERT INTO customer (id, firstName, middleName, lastname, " +
                                    "fullname, tier, isPasswordless, isSelected) VALUES " +
                                    "(?, 'NULL', 'NULL', 'NULL', 'NULL', 'NULL', '${0}', '${if (entity.isSelected) 1 else 0}')",
                                arrayOf<Any>(entity.id)
                            )
                        } catch (emptyException: Exception) {
                            logErrorByName(
                                emptyException,
                                "Release migration",
                                "MIGRATION_19_20. Empty customer"
                            )
                            // If all three inserts fail, the exception leaves migrate. That ends
                            // the upgrade transaction with a rollback, so the database stays at
                            // version 19.
                            throw emptyException
                        }
                    }
                }
            }
        }
    }

    /**
     * Recreates both preferred store tables, discarding their rows, with the child's foreign key
     * now aimed at preferred_stores(customerId).
     */
    val migration20To21 = object : Migration(20, 21) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The child table is dropped before the parent, so the parent's drop has no
            // referencing rows to cascade to. IF EXISTS keeps either drop from failing on a
            // missing table.
            database.execSQL("DROP TABLE IF EXISTS `preferred_store`")
            database.execSQL("DROP TABLE IF EXISTS `preferred_stores`")
            // The foreign key names customerId, which is the primary key of preferred_stores, so
            // the reference meets SQLite's rule that a parent key be a primary key or unique.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `preferred_store` " +
                    "(`id` TEXT NOT NULL, `storesEntityId` TEXT NOT NULL, `storeNumber` INTEGER NOT NULL, " +
                    "`rank` INTEGER, `frequency` INTEGER, PRIMARY KEY(`id`, `storeNumber`), " +
                    "FOREIGN KEY(`storesEntityId`) REFERENCES `preferred_stores`(`customerId`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            database.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_preferred_store_storesEntityId` " +
                    "ON `preferred_store` (`storesEntityId`)"
            )
            // Created after the child that references it. SQLite checks the reference only when
            // rows are written, so this order is accepted.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `preferred_stores` " +
                    "(`customerId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`customerId`))"
            )
        }
    }

    /**
     * Removes the queue table created in 8→9.
     */
    val migration21To22 = object : Migration(21, 22) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // IF EXISTS lets this run even if the table is already gone. Any rows in it are
            // discarded.
            db.execSQL("DROP TABLE IF EXISTS `datadog_entity`")
        }
    }

    /**
     * Replaces Article_category with a categories parent table and a lower-case article_category
     * child.
     */
    val migration22To23 = object : Migration(22, 23) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // SQLite table names are not case sensitive, so Article_category and article_category
            // are the same name. Without this drop first, the CREATE TABLE IF NOT EXISTS below
            // would find the old table and leave its old columns in place.
            db.execSQL("DROP TABLE IF EXISTS `Article_category`")
            // One categories row per id with an optional customerId and a required storeId and
            // timestamp.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER NOT NULL, " +
                    "`customerId` TEXT, `storeId` INTEGER NOT NULL, " +
                    "`timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))"
            )
            // categoriesId is INTEGER NOT NULL to match categories.id. Deleting a categories row
            // removes its article categories when enforcement is on.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `article_category` (`id` TEXT NOT NULL, " +
                    "`categoriesId` INTEGER NOT NULL, `categoryIds` TEXT NOT NULL, " +
                    "`name` TEXT NOT NULL, PRIMARY KEY(`id`), " +
                    "FOREIGN KEY(`categoriesId`) REFERENCES `categories`(`id`) " +
                    "ON UPDATE CASCADE ON DELETE CASCADE )"
            )
        }
    }

    /**
     * Adds the credit table and a nullable credit fetch date on customer metadata.
     */
    val migration23To24 = object : Migration(23, 24) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // All four amounts are REAL NOT NULL, so a credit row cannot be stored with a missing
            // amount.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `credit` (`cardHolderId` TEXT NOT " +
                    "NULL, `grantedCredit` REAL NOT NULL, `exhaustedCredit` REAL NOT NULL, " +
                    "`availableCredit` REAL NOT NULL, `reservedCredit` REAL NOT NULL, " +
                    "PRIMARY KEY(`cardHolderId`))"
            )
            // Nullable, so existing customer_metaData rows get NULL for creditFetchDate.
            db.execSQL(
                "ALTER TABLE `customer_metaData` ADD COLUMN `creditFetchDate` INTEGER"
            )
        }
    }

    /**
     * Promotions are cached per barcodeNumber and page. The article cache's two-column foreign key
     * points at that composite key, and its own key stores each article once per barcode number,
     * whichever page it came from.
     */
    val migration24To25 = object : Migration(24, 25) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Create the `ranked_promotions` table
            db.execSQL("CREATE TABLE IF NOT EXISTS `ranked_promotions` " +
                "(`barcodeNumber` TEXT NOT NULL, `currentPage` INTEGER NOT NULL, " +
                "`nextPage` INTEGER, `timestamp` INTEGER NOT NULL, " +
                "PRIMARY KEY(`barcodeNumber`, `currentPage`))")

            // Create the `ranked_promotions_article_cache` table
            db.execSQL("CREATE TABLE IF NOT EXISTS `ranked_promotions_article_cache` " +
                "(`rankedPromotionsEntityId` TEXT NOT NULL, `page` INTEGER NOT NULL, " +
                "`articleEntityId` TEXT NOT NULL, " +
                "PRIMARY KEY(`rankedPromotionsEntityId`, `articleEntityId`), " +
                "FOREIGN KEY(`rankedPromotionsEntityId`, `page`) REFERENCES " +
                "`ranked_promotions`(`barcodeNumber`, `currentPage`) ON UPDATE CASCADE " +
                "ON DELETE CASCADE )")

            // Create index for the `ranked_promotions_article_cache` table
            db.execSQL("CREATE INDEX IF NOT EXISTS " +
                "`index_ranked_promotions_article_cache_rankedPromotionsEntityId_page` " +
                "ON `ranked_promotions_article_cache` (`rankedPromotionsEntityId`, `page`)")
        }
    }

    /**
     * Creates a single table for card photo paths.
     */
    val migration25To26 = object : Migration(25, 26) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // One photo row per businessId. isValid and timestamp are NOT NULL, so both have to be
            // given on insert.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `customer_card_photo` " +
                    "(`businessId` TEXT NOT NULL, `path` TEXT NOT NULL, " +
                    "`isValid` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`businessId`))"
            )
        }
    }

    /**
     * Adds a delivery status widget table, an isBlocked card flag, two customer metadata dates,
     * and a product recommendation table.
     */
    val migration26To27 = object : Migration(26, 27) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Keyed by cardholder with NOT NULL content, so there is one widget content row per
            // card holder.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `delivery_status_widget` (" +
                    "`cardholder` TEXT NOT NULL, " +
                    "`content` TEXT NOT NULL, " +
                    "PRIMARY KEY(`cardholder`))"
            )
            // Every existing card gets isBlocked 0 from the default, which SQLite requires for the
            // NOT NULL column.
            db.execSQL("ALTER TABLE `card` ADD COLUMN `isBlocked` INTEGER NOT NULL default 0")
            // Nullable, so existing customer_metaData rows get NULL; the name is used as it stands
            // by the entity that reads it.
            db.execSQL("ALTER TABLE `customer_metaData` ADD COLUMN `lordaTixFetchDate` INTEGER")
            // articles is a single NOT NULL TEXT column, so each row holds its whole article set
            // in one value. Both page columns are nullable.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `product_recommendations` (" +
                    "`id` TEXT NOT NULL, " +
                    "`businessId` TEXT NOT NULL, " +
                    "`store` INTEGER NOT NULL, " +
                    "`currentPage` INTEGER, " +
                    "`nextPage` INTEGER, " +
                    "`articles` TEXT NOT NULL, " +
                    "PRIMARY KEY(`id`)" +
                    ")"
            )
            // Nullable like the other fetch dates on customer_metaData.
            db.execSQL("ALTER TABLE `customer_metaData` ADD COLUMN `productRecommendationsFetchDate` INTEGER")
        }
    }

    /**
     * Creates personal lists and their article links.
     */
    val migration27To28 = object : Migration(27, 28) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Every column but store is NOT NULL, so a list row needs all its flags, its counts
            // and its edit time on insert.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `personal_list` (`listId` TEXT NOT NULL," +
                    " `fetchDate` INTEGER NOT NULL, `articleCount` INTEGER NOT NULL," +
                    " `editableByCustomer` INTEGER NOT NULL, `globallyVisible` INTEGER NOT NULL," +
                    " `lastEditTime` INTEGER NOT NULL, `name` TEXT NOT NULL, " +
                    "`readOnlyForEmployees` INTEGER NOT NULL, `store` INTEGER, PRIMARY KEY(`listId`))"
            )
            // The key (listId, shopVariantId) allows one bundle per variant in a list. Migration
            // 29→30 rebuilds this table with shopBundleId added to the key.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `personal_list_article` (`listId` TEXT NOT NULL," +
                    " `shopVariantId` TEXT NOT NULL, `shopBundleId` TEXT NOT NULL, " +
                    "PRIMARY KEY(`listId`, `shopVariantId`)," +
                    " FOREIGN KEY(`listId`) REFERENCES `personal_list`(`listId`) " +
                    "ON UPDATE CASCADE ON DELETE CASCADE )"
            )
        }
    }

    /**
     * Adds a nullable grace period date to card and rebuilds feature_introduction.
     */
    val migration28To29 = object : Migration(28, 29) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Nullable, so existing cards get NULL for gracePeriodValidUntilDate.
            db.execSQL("ALTER TABLE `card` ADD COLUMN `gracePeriodValidUntilDate` INTEGER")
            // Dropping feature_introduction discards its rows. When enforcement is on, the
            // implicit delete cascades to feature_introduction_messages, whose featureId
            // references it.
            db.execSQL("DROP TABLE IF EXISTS `feature_introduction`")
            // The rebuilt shape keeps visibilityFeature and presentationFeature and no longer has
            // featureType.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `feature_introduction` (`id` TEXT NOT NULL, " +
                    "`appVersion` TEXT, `country` TEXT, `buttonType` TEXT, `timestamp` TEXT, " +
                    "`visibilityFeature` TEXT, `presentationFeature` TEXT, `tag` TEXT, " +
                    "`wasShown` INTEGER NOT NULL, PRIMARY KEY(`id`))"
            )
        }
    }

    /**
     * Adds two list fetch dates, rebuilds personal_list_article with a three-column key, and adds
     * mediaId to coupon events.
     */
    val migration29To30 = object : Migration(29, 30) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // IF NOT EXISTS finds the feature_introduction table that 28→29 created and changes
            // nothing. The statement only creates the table when it is missing.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `feature_introduction` (" +
                    "`id` TEXT NOT NULL, " +
                    "`appVersion` TEXT, " +
                    "`country` TEXT, " +
                    "`buttonType` TEXT, " +
                    "`visibilityFeature` TEXT," +
                    "`presentationFeature` TEXT," +
                    "`timestamp` TEXT, " +
                    "`tag` TEXT, " +
                    "`wasShown` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`)" +
                    ")"
            )
            // Both new customer_metaData columns are nullable, so existing rows get NULL for them.
            db.execSQL("ALTER TABLE `customer_metaData` ADD COLUMN `cipListFetchDate` INTEGER")
            db.execSQL("ALTER TABLE `customer_metaData` ADD COLUMN `recentlyBoughtListFetchDate` INTEGER")
            // Dropping discards every personal list article row; the rebuilt table starts empty.
            db.execSQL("DROP TABLE IF EXISTS `personal_list_article`")
            // With shopBundleId in the key, one list can hold several bundles of the same variant.
            // For example, (L1, V1, B1) and (L1, V1, B2) were in conflict under the old key and
            // can both be stored now.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `personal_list_article` (`listId` TEXT NOT NULL," +
                    " `shopVariantId` TEXT NOT NULL, `shopBundleId` TEXT NOT NULL, " +
                    "PRIMARY KEY(`listId`, `shopVariantId`, `shopBundleId`)," +
                    " FOREIGN KEY(`listId`) REFERENCES `personal_list`(`listId`) " +
                    "ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            // Nullable, so coupon events stored before this step get NULL for mediaId.
            db.execSQL("ALTER TABLE `coupon_tracking_event` ADD COLUMN `mediaId` TEXT")
        }
    }
}
