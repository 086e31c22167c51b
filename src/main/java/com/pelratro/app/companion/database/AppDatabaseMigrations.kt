/*
 * Upgrades an on-device SQLite database through Room one schema version at a time, from 6 up to
 * 73, with one Migration object per step. Each step's migrate sends raw SQL through execSQL: it
 * creates tables, adds nullable or defaulted columns, or drops and recreates a table whose key or
 * column types change, which throws away that table's rows. Two steps, 47→48 and 56→57, instead
 * read the rows through a cursor into memory, rebuild the table and insert the rows back. Once
 * these objects are handed to Room, it runs the consecutive steps from the installed version to
 * the target in order, so each step can rely on the tables its predecessors left behind. The
 * get-prefixed vals at the end expose the same objects again and only work because they are
 * declared after them.
 */
package com.pelratro.app.companion.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.pelratro.app.companion.database.model.customer.RoomAllowListEntity
import com.pelratro.app.companion.database.model.customer.RoomCustomerEntity

/**
 * A Kotlin object is a singleton, so every migration below is built once, when the object is first
 * touched, and all vals share that one instance. After the last step, Room checks each table
 * against its entity definition: column names, types, nullability, primary keys, foreign keys and
 * indices. Every CREATE or ALTER here therefore has to match the entity exactly. A one-word
 * difference, such as INTEGER against REAL, makes the upgrade fail at open time rather than here.
 */
object AppDatabaseMigrations {
    /**
     * The first step defined here. Its seven CREATE statements all use IF NOT EXISTS, so a
     * database that already holds one of these tables keeps that table's existing columns and
     * rows, and the step still succeeds.
     */
    val migration6To7 =
        object : Migration(6, 7) {
            // SupportSQLiteDatabase.execSQL takes a single SQL statement per call. That is why
            // each table gets its own call instead of sharing one script string.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Keyed on userName alone, so each userName can hold only one token row whatever
                // its name. Migration8To9 rebuilds this table with the pair (userName, name) as
                // the key.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `token` (
                            `userName` INTEGER NOT NULL, 
                            `name` TEXT NOT NULL, 
                            `expiresAt` INTEGER NOT NULL, 
                            `value` TEXT NOT NULL, 
                            PRIMARY KEY(`userName`))
                            """.trimIndent(),
                )

                // The basket is the parent of the session and article tables below, which
                // reference its uuid. Boolean-like flags such as wasPurchased are stored as
                // INTEGER, because SQLite has no boolean type, so 0 and 1 stand for false and
                // true.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `scan_go_basket` (
                            `uuid` TEXT NOT NULL,       
                            `totalSalePrice` REAL NOT NULL, 
                            `totalNetPrice` REAL NOT NULL, 
                            `wasPurchased` INTEGER NOT NULL, 
                            PRIMARY KEY(`uuid`))
                            """.trimIndent(),
                )

                // basketId is nullable. A session row with NULL there is not checked against
                // scan_go_basket at all, since SQLite skips a foreign key whose child column is
                // NULL. When foreign keys are enforced, deleting a basket removes its sessions,
                // and changing its uuid rewrites their basketId.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `scan_go_supersmart_session` (
                            `id` TEXT NOT NULL, 
                            `basketId` TEXT, 
                            `cartCode` INTEGER, 
                            `scaleCode` INTEGER, 
                            `superSmartOrderId` INTEGER, 
                            `startTime` INTEGER NOT NULL, 
                            PRIMARY KEY(`id`), 
                            FOREIGN KEY(`basketId`) REFERENCES `scan_go_basket`(`uuid`) 
                                ON UPDATE CASCADE ON DELETE CASCADE )
                            """.trimIndent(),
                )

                // Unlike the session table, basketId here is NOT NULL, so every article row must
                // point at an existing basket once foreign keys are enforced. Deleting basket "b1"
                // cascades to every article whose basketId is "b1". weight is the only nullable
                // measure column.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `scan_go_article` (
                            `articleId` TEXT NOT NULL, 
                            `basketId` TEXT NOT NULL,   
                            `articleBarcode` TEXT NOT NULL, 
                            `quantity` INTEGER NOT NULL, 
                            `articleDescription` TEXT NOT NULL, 
                            `netTotalPrice` REAL NOT NULL, 
                            `grossTotalPrice` REAL NOT NULL, 
                            `weight` REAL, 
                            `updateTimeStamp` INTEGER NOT NULL, 
                            `isQuantityChangeAllowed` INTEGER NOT NULL, 
                            PRIMARY KEY(`articleId`), 
                            FOREIGN KEY(`basketId`) REFERENCES `scan_go_basket`(`uuid`) 
                                ON UPDATE CASCADE ON DELETE CASCADE )
                            """.trimIndent(),
                )

                // One row per barcodeNumber; inserting a second row for the same barcode conflicts
                // with the primary key.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `scan_error_report` (
                            `barcodeNumber` TEXT NOT NULL, 
                            `reportErrorsAllowed` INTEGER NOT NULL, 
                            PRIMARY KEY(`barcodeNumber`))
                            """.trimIndent(),
                )

                // Keyed on cardHolder, so each card holder has at most one consent row, holding a
                // single name/value pair.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `consent` (
                            `cardHolder` TEXT NOT NULL, 
                            `name` TEXT NOT NULL, 
                            `value` TEXT NOT NULL, 
                            PRIMARY KEY(`cardHolder`))
                            """.trimIndent(),
                )

                // Shares the cardHolder key with `consent` but has no foreign key to it, so either
                // table can hold rows the other lacks. The four columns are NOT NULL INTEGERs with
                // no default, so every insert has to supply all of them.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `consent_metadata` (
                            `cardHolder` TEXT NOT NULL, 
                            `appearCount` INTEGER NOT NULL, 
                            `hasBeenRequested` INTEGER NOT NULL, 
                            `hasBeenClosed` INTEGER NOT NULL, 
                            `hasBeenProcessed` INTEGER NOT NULL, 
                            PRIMARY KEY(`cardHolder`))
                            """.trimIndent(),
                )
            }
        }

    /**
     * Adds five distinct tables. `price_checker` appears in two CREATE statements; because of IF
     * NOT EXISTS, a statement that meets an already existing table leaves it unchanged.
     */
    val migration7To8 =
        object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // This string is passed without trimIndent or trimMargin, so it reaches SQLite
                // with its leading newline and indentation. SQLite treats those as plain
                // whitespace, so the statement is unaffected.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `feature_introduction` (
                            `id` TEXT NOT NULL, 
                            `appVersion` TEXT, 
                            `country` TEXT, 
                            `buttonType` TEXT, 
                            `featureType` TEXT, 
                            `timestamp` TEXT, 
                            `tag` TEXT, 
                            `wasShown` INTEGER NOT NULL, 
                            PRIMARY KEY(`id`))
                            """,
                )

                // The AUTOINCREMENT id lets one feature own many message rows, for example one per
                // languageTag. The parent table is created in the statement just above. When
                // foreign keys are enforced, deleting a feature_introduction row removes its
                // messages.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `feature_introduction_messages` (
                            `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                            `languageTag` TEXT, 
                            `featureId` TEXT NOT NULL, 
                            `title` TEXT, 
                            `content` TEXT,
                        FOREIGN KEY(`featureId`) REFERENCES `feature_introduction`(`id`)   
                                ON UPDATE CASCADE ON DELETE CASCADE ) 
                        """
                )

                // One row per cardHolderId, recording through shouldShow as 0 or 1.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `price_checker` (
                             `cardHolderId` TEXT NOT NULL, 
                             `shouldShow` INTEGER NOT NULL, 
                             PRIMARY KEY(`cardHolderId`))
                        """
                )

                // Point values are stored as TEXT rather than numbers, and all but customerId are
                // nullable, so a row may exist with only its key set.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `loyalty` (
                        `customerId` TEXT NOT NULL, 
                        `status` TEXT, 
                        `availablePoints` TEXT, 
                        `availableQualificationPoints` TEXT, 
                        PRIMARY KEY(`customerId`))
                        """
                )
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `price_checker` (
                             `cardHolderId` TEXT NOT NULL, 
                             `shouldShow` INTEGER NOT NULL, 
                             PRIMARY KEY(`cardHolderId`))
                        """
                )

                // customerId is a plain NOT NULL column with no foreign key, so addresses are not
                // removed when customer data changes. The `id` primary key, not customerId, keeps
                // rows unique, which lets one customer have several addresses.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `business_address` (
                             `id` TEXT NOT NULL, 
                             `customerId` TEXT NOT NULL, 
                             `isSelected` INTEGER NOT NULL, 
                             `addressId` TEXT, 
                             `country` TEXT, 
                             `line1` TEXT, 
                             `line2` TEXT, 
                             `name` TEXT, 
                             `storeNumber` TEXT, 
                             PRIMARY KEY(`id`))
                        """
                )
            }

        }

    /**
     * Replaces `token` because its primary key has to change, and SQLite's ALTER TABLE cannot
     * change a primary key. Also adds `deprecation_notice`.
     */
    val migration8To9 =
        object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // DROP TABLE without IF EXISTS raises an error if `token` is absent, which would
                // abort this step. Every stored token row is discarded; none is copied into the
                // new table. The doubled space inside the statement is ignored by SQLite.
                database.execSQL("DROP TABLE  `token`")

                // With the composite key, userName 5 may now hold rows named "a" and "b" side by
                // side, whereas before they would have collided on userName alone.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `token` (
                            `userName` INTEGER NOT NULL, 
                            `name` TEXT NOT NULL, 
                            `expiresAt` INTEGER NOT NULL, 
                            `value` TEXT NOT NULL, 
                            PRIMARY KEY(`userName`, `name`))
                            """.trimIndent(),
                )

                // trimMargin removes the leading whitespace and the "|" from each line, giving
                // compact SQL. It also drops the blank last line.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `deprecation_notice` (
                    |`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    |`info` INTEGER NOT NULL,
                    |`warning` INTEGER NOT NULL,
                    |`error` INTEGER NOT NULL)
                        """.trimMargin(),
                )
            }
        }

    /**
     * Builds the `article` table family as a tree hanging off article.shopVariantId. It also
     * re-issues the `deprecation_notice` CREATE from migration8To9, which IF NOT EXISTS turns into
     * a no-op on a database that already has that table.
     */
    val migration9To10 =
        object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Same statement as in migration8To9. On a database that ran that step, the
                // existing table and its rows are kept as they are.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `deprecation_notice` (
                    |`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    |`info` INTEGER NOT NULL,
                    |`warning` INTEGER NOT NULL,
                    |`error` INTEGER NOT NULL)
                        """.trimMargin(),
                )

                // Root of the tree: bundle references article, and everything below references
                // bundle or one of bundle's children. categoryIds is NOT NULL TEXT, so it holds
                // the whole id collection as one string.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `article` (
                        |`shopVariantId` TEXT NOT NULL,
                        |`availability` TEXT,
                        |`imageUrl` TEXT,
                        |`name` TEXT,
                        |`categoryIds` TEXT NOT NULL,
                        |PRIMARY KEY(`shopVariantId`))
                        """.trimMargin(),
                )

                // When foreign keys are enforced, deleting article "V1" cascades down the chain.
                // It removes every bundle with articleShopVariantId "V1", then their fulfillment,
                // value_unit, nutritional_information, info, image and reference_bundle_id rows,
                // and in turn the dnr_level and per_100g rows below those. The ON UPDATE line has
                // no "|" prefix, so trimMargin leaves its indentation, which SQLite ignores.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `bundle` (
                        |`bundleId` TEXT NOT NULL,
                        |`articleShopVariantId` TEXT NOT NULL,
                        |`availabilityRealm` TEXT,
                        |`brand` TEXT,
                        |`bundleDescriptor` TEXT,
                        |`bundleSize` TEXT,
                        |`buyable` INTEGER,
                        |`description` TEXT,
                        |`displayId` TEXT,
                        |`longDescription` TEXT,
                        |`shopBundleId` TEXT,
                        |`shopUrl` TEXT,
                        |`weightArticle` INTEGER,
                        |PRIMARY KEY(`bundleId`),
                        |FOREIGN KEY(`articleShopVariantId`) REFERENCES `article`(`shopVariantId`)
                                ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
                )

                // A child of bundle and itself the parent of dnr_level, so it forms the middle
                // link of a three-level cascade.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `fulfillment` (
                            |`fulfillmentId` TEXT NOT NULL,
                            |`bundleId` TEXT NOT NULL,
                            |`fulfillmentTypeRealm` TEXT,
                            |`deliveryMode` TEXT,
                            |`deliveryDate` TEXT,
                            |`availabilityRealm` TEXT,
                            |PRIMARY KEY(`fulfillmentId`),
                            |FOREIGN KEY(`bundleId`) REFERENCES `bundle`(`bundleId`)
                                    ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
                )

                // The deepest level of the bundle tree. Its rows go away when their fulfillment is
                // deleted, and so, transitively, when the bundle or article above is deleted.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `dnr_level` (
                            |`dnrId` TEXT NOT NULL,
                            |`fulfillmentId` TEXT NOT NULL,
                            |`threshold` REAL,
                            |`singleGross` REAL,
                            |`singleNet` REAL,
                            |`relativeDiscount` REAL,
                            |PRIMARY KEY(`dnrId`),
                            |FOREIGN KEY(`fulfillmentId`) REFERENCES `fulfillment`(`fulfillmentId`)
                                    ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
                )

                // Holds value and unit pairs for a bundle. Migration14To15 drops this table and
                // does not recreate it.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `value_unit` (
                            |`valueUnitId` TEXT NOT NULL,
                            |`bundleId` TEXT NOT NULL,
                            |`value` TEXT,
                            |`unit` TEXT,
                            |PRIMARY KEY(`valueUnitId`),
                            |FOREIGN KEY(`bundleId`) REFERENCES `bundle`(`bundleId`)
                                    ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
                )

                // Parent of per_100g here, and of per_serving and gda from migration14To15. A
                // bundle can therefore reach nutrient values through two levels of cascade.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `nutritional_information` (
                        |`nutritionalInfoId` TEXT NOT NULL,
                        |`bundleId` TEXT NOT NULL,
                        |`label` TEXT,
                        |PRIMARY KEY(`nutritionalInfoId`),
                        |FOREIGN KEY(`bundleId`) REFERENCES `bundle`(`bundleId`)
                                ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
                )

                // Recreated with identical columns in migration14To15, which empties it during
                // that step.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `per_100g` (
                            |`per100gId` TEXT NOT NULL,
                            |`nutritionalInfoId` TEXT NOT NULL,
                            |`unit` TEXT,
                            |`value` TEXT,
                            |PRIMARY KEY(`per100gId`),
                            |FOREIGN KEY(`nutritionalInfoId`) REFERENCES `nutritional_information`(`nutritionalInfoId`)
                                    ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
                )

                // `key` is quoted because KEY is an SQL keyword; the backticks keep it usable as a
                // column name.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `info` (
                            |`infoId` TEXT NOT NULL,
                            |`bundleId` TEXT NOT NULL,
                            |`key` TEXT,
                            |`label` TEXT,
                            |`value` TEXT,
                            |PRIMARY KEY(`infoId`),
                            |FOREIGN KEY(`bundleId`) REFERENCES `bundle`(`bundleId`)
                                    ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
                )

                // Stores large and small image references per row. Several image rows may share
                // one bundleId, since imageId is the key.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `image` (
                            |`imageId` TEXT NOT NULL,
                            |`bundleId` TEXT NOT NULL,
                            |`large` TEXT,
                            |`small` TEXT,
                            |PRIMARY KEY(`imageId`),
                            |FOREIGN KEY(`bundleId`) REFERENCES `bundle`(`bundleId`)
                                    ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
                )

                // Each row links one bundle to a referenceBundleId key plus two optional id
                // columns.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `reference_bundle_id` (
                            |`referenceBundleId` TEXT NOT NULL,
                            |`bundleId` TEXT NOT NULL,
                            |`mgbId` TEXT,
                            |`subsysId` TEXT,
                            |PRIMARY KEY(`referenceBundleId`),
                            |FOREIGN KEY(`bundleId`) REFERENCES `bundle`(`bundleId`)
                                    ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
                )

                // parentId is NOT NULL but has no foreign key, so prices are not removed when any
                // other table is deleted. All amount columns are nullable REALs, and
                // appliedAdjustments is a TEXT column.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `price` (
                            |`priceId` TEXT NOT NULL,
                            |`parentId` TEXT NOT NULL,
                            |`articleGross` REAL,
                            |`articleNet` REAL,
                            |`articleVatAmount` REAL,
                            |`strikeThroughNet` REAL,
                            |`strikeThroughGross` REAL,
                            |`appliedAdjustments` TEXT,
                            |`depositGross` REAL,
                            |`depositNet` REAL,
                            |`currency` TEXT,
                            |`shelfPrice` REAL,
                            |PRIMARY KEY(`priceId`))
                        """.trimMargin(),
                )

                // References price rather than bundle, so deleting a price row cascades to its
                // promotions and from them to their labels. startDate and endDate are INTEGER
                // columns.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `promotion` (
                            |`promotionId` TEXT NOT NULL,
                            |`priceId` TEXT NOT NULL,
                            |`applied` INTEGER,
                            |`startDate` INTEGER,
                            |`endDate` INTEGER,
                            |PRIMARY KEY(`promotionId`),
                            |FOREIGN KEY(`priceId`) REFERENCES `price`(`priceId`)
                                    ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
                )

                // The third level under price: price → promotion → label.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `label` (
                            |`labelId` TEXT NOT NULL,
                            |`promotionId` TEXT NOT NULL,
                            |`text` TEXT,
                            |`key` TEXT,
                            |PRIMARY KEY(`labelId`),
                            |FOREIGN KEY(`promotionId`) REFERENCES `promotion`(`promotionId`)
                                    ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
                )

                // One insertionDate per articleId, stored as an INTEGER.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `cache_validity` (
                        |`articleId` TEXT NOT NULL,
                        |`insertionDate` INTEGER NOT NULL,
                        |PRIMARY KEY(`articleId`))
                        """.trimMargin(),
                )
                // Migration10To11 issues this same CREATE again, and migration20To21 drops the
                // table and rebuilds it with an extra `mockGroup` column.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `request_mock` (
                        |`requestTag` TEXT NOT NULL,
                        |`mockUrl` TEXT NOT NULL,
                        |`isEnable` INTEGER NOT NULL,
                        |PRIMARY KEY(`requestTag`))
                        """.trimMargin(),
                )
            }
        }

    /**
     * Adds four tables and repeats the `request_mock` CREATE from migration9To10. The repeated
     * CREATE leaves an existing table untouched.
     */
    val migration10To11 =
        object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Migration16To17 drops this table again.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `feature_customers` (
                        |`featureId` INTEGER NOT NULL,
                        |`updateTimestamp` INTEGER NOT NULL,
                        |`customers` TEXT NOT NULL,
                        |PRIMARY KEY(`featureId`))
                        """.trimMargin(),
                )

                // One stored filename per transactionId.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `invoice_pdf_file` (
                        |`transactionId` TEXT NOT NULL,
                        |`filename` TEXT NOT NULL,
                        |PRIMARY KEY(`transactionId`))
                        """.trimMargin(),
                )

                // `commit` is quoted because COMMIT is an SQL keyword. Keyed on versionName, so
                // storing metadata for a version name already present conflicts rather than adding
                // a second row.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `cloud_config_metadata` (
                        |`versionName` TEXT NOT NULL,
                        |`commit` TEXT NOT NULL,
                        |`timestamp` INTEGER NOT NULL,
                        |`country` TEXT NOT NULL,
                        |`fileHash` TEXT NOT NULL,
                        |PRIMARY KEY(`versionName`))
                        """.trimMargin(),
                )

                // On a database that went through migration9To10, this statement is a no-op and
                // the existing rows survive.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `request_mock` (
                        |`requestTag` TEXT NOT NULL,
                        |`mockUrl` TEXT NOT NULL,
                        |`isEnable` INTEGER NOT NULL,
                        |PRIMARY KEY(`requestTag`))
                        """.trimMargin(),
                )

                // count, checked and createdDate are NOT NULL with no default, so inserts must
                // give them explicitly. shopVariantId and selectedBundleId may be NULL.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `shopping_list_item` (
                        |`id` TEXT NOT NULL,
                        |`shopVariantId` TEXT,
                        |`name` TEXT,
                        |`count` INTEGER NOT NULL,
                        |`checked` INTEGER NOT NULL,
                        |`createdDate` INTEGER NOT NULL,
                        |`selectedBundleId` TEXT,
                        |PRIMARY KEY(`id`))
                        """.trimMargin(),
                )
            }
        }

    /**
     * Its single statement is the same CREATE as in migration10To11. A database already holding
     * `shopping_list_item` is left exactly as it was, while one without it gets an empty table.
     */
    val migration11To12 =
        object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `shopping_list_item` (
                        |`id` TEXT NOT NULL,
                        |`shopVariantId` TEXT,
                        |`name` TEXT,
                        |`count` INTEGER NOT NULL,
                        |`checked` INTEGER NOT NULL,
                        |`createdDate` INTEGER NOT NULL,
                        |`selectedBundleId` TEXT,
                        |PRIMARY KEY(`id`))
                        """.trimMargin(),
                )
            }
        }

    /**
     * Adds search hints, per-customer fetch timestamps and order lists with their articles.
     */
    val migration12To13 =
        object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The search text itself is the primary key, so each distinct text is stored once
                // together with its createdDate.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `search_hint` (
                        |`name` TEXT NOT NULL, 
                        |`createdDate` INTEGER NOT NULL, 
                        |PRIMARY KEY(`name`))
                        """.trimMargin(),
                )

                // Each nullable INTEGER holds a fetch time for one kind of customer data, and NULL
                // there means no time has been stored. Later steps extend this table column by
                // column through ADD COLUMN: migrations 19To20, 59To60, 64To65, 66To67 and 70To71.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `customer_metaData` (
                        |`customerId` TEXT NOT NULL, 
                        |`customerDetailsFetchDate` INTEGER, 
                        |`customerPhotoFetchDate` INTEGER, 
                        |`loyaltyPointsFetchDate` INTEGER, 
                        |`orderListFetchDate` INTEGER, 
                        |`addressesListFetchDate` INTEGER, 
                        |`kickbackFetchDate` INTEGER, 
                        |`shoppingListFetchDate` INTEGER, 
                        |PRIMARY KEY(`customerId`))
                        """.trimMargin(),
                )

                // isCipList and isRecentlyBoughtList are NOT NULL flags; articleCount may be NULL.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `order_list` (
                        |`listId` TEXT NOT NULL, 
                        |`articleCount` INTEGER, 
                        |`name` TEXT, 
                        |`storeNumber` TEXT, 
                        |`isCipList` INTEGER NOT NULL, 
                        |`isRecentlyBoughtList` INTEGER NOT NULL, 
                        |PRIMARY KEY(`listId`))
                        """.trimMargin(),
                )

                // Here the ON UPDATE line carries the "|" prefix, so trimMargin strips it together
                // with the rest. When foreign keys are enforced, deleting an order_list row
                // removes its articles.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `order_list_article` (
                        |`id` TEXT NOT NULL, 
                        |`listId` TEXT NOT NULL, 
                        |`shopBundleId` TEXT, 
                        |`shopVariantId` TEXT, 
                        |PRIMARY KEY(`id`), 
                        |FOREIGN KEY(`listId`) REFERENCES `order_list`(`listId`) 
                        |ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
                )
            }
        }

    /**
     * Repeats the two order_list CREATE statements from migration12To13. They only take effect on
     * a database where those tables are missing.
     */
    val migration13To14 =
        object : Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // A no-op whenever migration12To13 has already created `order_list`.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `order_list` (
                        |`listId` TEXT NOT NULL, 
                        |`articleCount` INTEGER, 
                        |`name` TEXT, 
                        |`storeNumber` TEXT, 
                        |`isCipList` INTEGER NOT NULL, 
                        |`isRecentlyBoughtList` INTEGER NOT NULL, 
                        |PRIMARY KEY(`listId`))
                        """.trimMargin(),
                )

                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `order_list_article` (
                        |`id` TEXT NOT NULL, 
                        |`listId` TEXT NOT NULL, 
                        |`shopBundleId` TEXT, 
                        |`shopVariantId` TEXT, 
                        |PRIMARY KEY(`id`), 
                        |FOREIGN KEY(`listId`) REFERENCES `order_list`(`listId`) 
                        |ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
                )
            }
        }

    /**
     * Replaces the nutrient value storage: per_100g is rebuilt, per_serving, gda,
     * net_content_weight and weight_per_piece are added, and value_unit is dropped.
     */
    val migration14To15 =
        object : Migration(14, 15) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Both drops use IF EXISTS, so a missing table does not abort the step. Existing
                // per_100g rows are lost, even though the table comes back below with the same
                // columns.
                database.execSQL("DROP TABLE IF EXISTS `per_100g`")
                database.execSQL("DROP TABLE IF EXISTS `value_unit`")

                // Same column list as in migration9To10, so only the rows are lost. It still hangs
                // off nutritional_information with cascading delete.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `per_100g` (
                        |`per100gId` TEXT NOT NULL,
                        |`nutritionalInfoId` TEXT NOT NULL,
                        |`unit` TEXT,
                        |`value` TEXT,
                        |PRIMARY KEY(`per100gId`),
                        |FOREIGN KEY(`nutritionalInfoId`) REFERENCES `nutritional_information`(`nutritionalInfoId`)
                        |ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
                )

                // per_serving and gda, in the next statement, share per_100g's shape: id,
                // nutritionalInfoId, unit, value. Each one cascades from nutritional_information.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `per_serving` (
                        |`id` TEXT NOT NULL,
                        |`nutritionalInfoId` TEXT NOT NULL,
                        |`unit` TEXT,
                        |`value` TEXT,
                        |PRIMARY KEY(`id`),
                        |FOREIGN KEY(`nutritionalInfoId`) REFERENCES `nutritional_information`(`nutritionalInfoId`)
                        |ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
                )

                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `gda` (
                        |`id` TEXT NOT NULL,
                        |`nutritionalInfoId` TEXT NOT NULL,
                        |`unit` TEXT,
                        |`value` TEXT,
                        |PRIMARY KEY(`id`),
                        |FOREIGN KEY(`nutritionalInfoId`) REFERENCES `nutritional_information`(`nutritionalInfoId`)
                        |ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
                )

                // This table and weight_per_piece below hang directly off bundle rather than off
                // nutritional_information, so deleting a bundle removes them in one cascade step.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `net_content_weight` (
                        |`id` TEXT NOT NULL,
                        |`bundleId` TEXT NOT NULL,
                        |`value` TEXT,
                        |`unit` TEXT,
                        |PRIMARY KEY(`id`),
                        |FOREIGN KEY(`bundleId`) REFERENCES `bundle`(`bundleId`)
                        |ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
                )

                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `weight_per_piece` (
                        |`id` TEXT NOT NULL,
                        |`bundleId` TEXT NOT NULL,
                        |`value` TEXT,
                        |`unit` TEXT,
                        |PRIMARY KEY(`id`),
                        |FOREIGN KEY(`bundleId`) REFERENCES `bundle`(`bundleId`)
                        |ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
                )
            }
        }

    /**
     * Adds block status, the customer/card/allow-list hierarchy, and a creationTime column on
     * `scan_go_basket`.
     */
    val migration15To16 =
        object : Migration(15, 16) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Keyed on barcodeNumber, with isBlocked and updateTimeStamp both required.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `mshop_block_status` (
                        |`barcodeNumber` TEXT NOT NULL,
                        |`isBlocked` INTEGER NOT NULL,
                        |`updateTimeStamp` INTEGER NOT NULL,
                        |PRIMARY KEY(`barcodeNumber`))
                        """.trimMargin(),
                )

                // Migration53To54 later adds `tier` to this table. Migration56To57 then rebuilds
                // it without usernameEncrypted and passwordEncrypted, copying only the remaining
                // columns.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `customer` (
                        |`id` TEXT NOT NULL, 
                        |`usernameEncrypted` TEXT NOT NULL, 
                        |`passwordEncrypted` TEXT NOT NULL, 
                        |`firstName` TEXT, 
                        |`middleName` TEXT, 
                        |`lastname` TEXT, 
                        |`fullname` TEXT, 
                        |`isSelected` INTEGER NOT NULL, 
                        |PRIMARY KEY(`id`))
                        """.trimMargin(),
                )

                // Rows depend on customer(id). When foreign keys are enforced, deleting a customer
                // removes its cards, which in turn removes their allow_list rows. The ten INTEGER
                // flag columns are NOT NULL, so an insert must supply 0 or 1 for each.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `card` (
                        |`cardId` TEXT NOT NULL, 
                        |`customerId` TEXT NOT NULL, 
                        |`barcodeNumber` TEXT NOT NULL, 
                        |`isActive` INTEGER NOT NULL, 
                        |`isCreditCustomer` INTEGER NOT NULL, 
                        |`isHorecaCustomer` INTEGER NOT NULL, 
                        |`isFSD` INTEGER NOT NULL, 
                        |`businessName` TEXT, 
                        |`businessBranch` TEXT, 
                        |`businessId` TEXT, 
                        |`email` TEXT, 
                        |`egatBarcodeNumber` TEXT, 
                        |`cardType` TEXT, 
                        |`isFoodCustomer` INTEGER NOT NULL, 
                        |`loyaltyPoints` TEXT, 
                        |`loyaltyQualificationPoints` TEXT, 
                        |`customerSegmentRealm` TEXT, 
                        |`isLegalRepresentative` INTEGER NOT NULL, 
                        |`isPendingBusiness` INTEGER NOT NULL, 
                        |`isSelected` INTEGER NOT NULL, 
                        |PRIMARY KEY(`cardId`), 
                        |FOREIGN KEY(`customerId`) REFERENCES `customer`(`id`) 
                        |ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
                )

                // allowListId alone is the key here, so one allowListId can map to only one card.
                // Migration47To48 widens the key to (allowListId, cardId).
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `allow_list` (
                        |`allowListId` TEXT NOT NULL, 
                        |`cardId` TEXT NOT NULL, 
                        |PRIMARY KEY(`allowListId`), 
                        |FOREIGN KEY(`cardId`) REFERENCES `card`(`cardId`) 
                        |ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
                )

                // SQLite will not add a NOT NULL column without a constant default, so the current
                // time is written into the SQL text. It is read once, when this line runs, so
                // every basket that already exists gets the same value. If the clock reads 1000
                // ms, the statement ends in "default 1000" and every old row reads creationTime
                // 1000.
                database.execSQL(
                    "ALTER TABLE `scan_go_basket` " +
                        "ADD COLUMN `creationTime` INTEGER NOT NULL default " +
                            System.currentTimeMillis(),
                )

            }
        }

    /**
     * Drops the table created in migration10To11. IF EXISTS keeps the step from failing when the
     * table is absent.
     */
    val migration16To17 =
        object : Migration(16, 17) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS `feature_customers`")

            }
        }

    /**
     * Adds store data: one wide `store` row per store id, plus department, management and fuel
     * price child tables keyed per store.
     */
    val migration17To18 =
        object : Migration(17, 18) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // An AUTOINCREMENT id with one nullable lastFetchDate. No other table here
                // references it.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `store_metadata` (
                        |`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        |`lastFetchDate` INTEGER)
                        """.trimMargin()
                )
                // Opening hours are flattened into columns: 3 customer types × 7 days × 6 fields
                // (from, to, closed, closedLabel, nonStop, nonStopLabel) gives 126 columns. With
                // the 13 base columns from id to description, the table has 139 columns. Every one
                // of them must match the entity's embedded field names for Room's check to pass.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `store` (
                        |`id` INTEGER NOT NULL,
                        |`name` TEXT NOT NULL,
                        |`city` TEXT NOT NULL,
                        |`storeRssName` TEXT NOT NULL,
                        |`address` TEXT,
                        |`latitude` REAL,
                        |`longitude` REAL,
                        |`phone` TEXT,
                        |`email` TEXT,
                        |`contactUsLink` TEXT,
                        |`storePlanLink` TEXT,
                        |`url` TEXT,
                        |`description` TEXT,
                        |`hoursCustomerType1_monday_from` TEXT,
                        |`hoursCustomerType1_monday_to` TEXT,
                        |`hoursCustomerType1_monday_closed` INTEGER,
                        |`hoursCustomerType1_monday_closedLabel` TEXT,
                        |`hoursCustomerType1_monday_nonStop` INTEGER,
                        |`hoursCustomerType1_monday_nonStopLabel` TEXT,
                        |`hoursCustomerType1_tuesday_from` TEXT, 
                        |`hoursCustomerType1_tuesday_to` TEXT,
                        |`hoursCustomerType1_tuesday_closed` INTEGER,
                        |`hoursCustomerType1_tuesday_closedLabel` TEXT,
                        |`hoursCustomerType1_tuesday_nonStop` INTEGER,
                        |`hoursCustomerType1_tuesday_nonStopLabel` TEXT,
                        |`hoursCustomerType1_wednesday_from` TEXT,
                        |`hoursCustomerType1_wednesday_to` TEXT,
                        |`hoursCustomerType1_wednesday_closed` INTEGER,
                        |`hoursCustomerType1_wednesday_closedLabel` TEXT,
                        |`hoursCustomerType1_wednesday_nonStop` INTEGER,
                        |`hoursCustomerType1_wednesday_nonStopLabel` TEXT,
                        |`hoursCustomerType1_thursday_from` TEXT, 
                        |`hoursCustomerType1_thursday_to` TEXT,
                        |`hoursCustomerType1_thursday_closed` INTEGER,
                        |`hoursCustomerType1_thursday_closedLabel` TEXT,
                        |`hoursCustomerType1_thursday_nonStop` INTEGER,
                        |`hoursCustomerType1_thursday_nonStopLabel` TEXT,
                        |`hoursCustomerType1_friday_from` TEXT,
                        |`hoursCustomerType1_friday_to` TEXT,
                        |`hoursCustomerType1_friday_closed` INTEGER,
                        |`hoursCustomerType1_friday_closedLabel` TEXT,
                        |`hoursCustomerType1_friday_nonStop` INTEGER,
                        |`hoursCustomerType1_friday_nonStopLabel` TEXT,
                        |`hoursCustomerType1_saturday_from` TEXT,
                        |`hoursCustomerType1_saturday_to` TEXT,
                        |`hoursCustomerType1_saturday_closed` INTEGER,
                        |`hoursCustomerType1_saturday_closedLabel` TEXT,
                        |`hoursCustomerType1_saturday_nonStop` INTEGER,
                        |`hoursCustomerType1_saturday_nonStopLabel` TEXT,
                        |`hoursCustomerType1_sunday_from` TEXT,
                        |`hoursCustomerType1_sunday_to` TEXT,
                        |`hoursCustomerType1_sunday_closed` INTEGER,
                        |`hoursCustomerType1_sunday_closedLabel` TEXT,
                        |`hoursCustomerType1_sunday_nonStop` INTEGER,
                        |`hoursCustomerType1_sunday_nonStopLabel` TEXT,
                        |`hoursCustomerType2_monday_from` TEXT,
                        |`hoursCustomerType2_monday_to` TEXT,
                        |`hoursCustomerType2_monday_closed` INTEGER,
                        |`hoursCustomerType2_monday_closedLabel` TEXT,
                        |`hoursCustomerType2_monday_nonStop` INTEGER,
                        |`hoursCustomerType2_monday_nonStopLabel` TEXT,
                        |`hoursCustomerType2_tuesday_from` TEXT, 
                        |`hoursCustomerType2_tuesday_to` TEXT,
                        |`hoursCustomerType2_tuesday_closed` INTEGER,
                        |`hoursCustomerType2_tuesday_closedLabel` TEXT,
                        |`hoursCustomerType2_tuesday_nonStop` INTEGER,
                        |`hoursCustomerType2_tuesday_nonStopLabel` TEXT,
                        |`hoursCustomerType2_wednesday_from` TEXT,
                        |`hoursCustomerType2_wednesday_to` TEXT,
                        |`hoursCustomerType2_wednesday_closed` INTEGER,
                        |`hoursCustomerType2_wednesday_closedLabel` TEXT,
                        |`hoursCustomerType2_wednesday_nonStop` INTEGER,
                        |`hoursCustomerType2_wednesday_nonStopLabel` TEXT,
                        |`hoursCustomerType2_thursday_from` TEXT, 
                        |`hoursCustomerType2_thursday_to` TEXT,
                        |`hoursCustomerType2_thursday_closed` INTEGER,
                        |`hoursCustomerType2_thursday_closedLabel` TEXT,
                        |`hoursCustomerType2_thursday_nonStop` INTEGER,
                        |`hoursCustomerType2_thursday_nonStopLabel` TEXT,
                        |`hoursCustomerType2_friday_from` TEXT,
                        |`hoursCustomerType2_friday_to` TEXT,
                        |`hoursCustomerType2_friday_closed` INTEGER,
                        |`hoursCustomerType2_friday_closedLabel` TEXT,
                        |`hoursCustomerType2_friday_nonStop` INTEGER,
                        |`hoursCustomerType2_friday_nonStopLabel` TEXT,
                        |`hoursCustomerType2_saturday_from` TEXT,
                        |`hoursCustomerType2_saturday_to` TEXT,
                        |`hoursCustomerType2_saturday_closed` INTEGER,
                        |`hoursCustomerType2_saturday_closedLabel` TEXT,
                        |`hoursCustomerType2_saturday_nonStop` INTEGER,
                        |`hoursCustomerType2_saturday_nonStopLabel` TEXT,
                        |`hoursCustomerType2_sunday_from` TEXT,
                        |`hoursCustomerType2_sunday_to` TEXT,
                        |`hoursCustomerType2_sunday_closed` INTEGER,
                        |`hoursCustomerType2_sunday_closedLabel` TEXT,
                        |`hoursCustomerType2_sunday_nonStop` INTEGER,
                        |`hoursCustomerType2_sunday_nonStopLabel` TEXT,
                        |`hoursCustomerType3_monday_from` TEXT,
                        |`hoursCustomerType3_monday_to` TEXT,
                        |`hoursCustomerType3_monday_closed` INTEGER,
                        |`hoursCustomerType3_monday_closedLabel` TEXT,
                        |`hoursCustomerType3_monday_nonStop` INTEGER,
                        |`hoursCustomerType3_monday_nonStopLabel` TEXT,
                        |`hoursCustomerType3_tuesday_from` TEXT, 
                        |`hoursCustomerType3_tuesday_to` TEXT,
                        |`hoursCustomerType3_tuesday_closed` INTEGER,
                        |`hoursCustomerType3_tuesday_closedLabel` TEXT,
                        |`hoursCustomerType3_tuesday_nonStop` INTEGER,
                        |`hoursCustomerType3_tuesday_nonStopLabel` TEXT,
                        |`hoursCustomerType3_wednesday_from` TEXT,
                        |`hoursCustomerType3_wednesday_to` TEXT,
                        |`hoursCustomerType3_wednesday_closed` INTEGER,
                        |`hoursCustomerType3_wednesday_closedLabel` TEXT,
                        |`hoursCustomerType3_wednesday_nonStop` INTEGER,
                        |`hoursCustomerType3_wednesday_nonStopLabel` TEXT,
                        |`hoursCustomerType3_thursday_from` TEXT, 
                        |`hoursCustomerType3_thursday_to` TEXT,
                        |`hoursCustomerType3_thursday_closed` INTEGER,
                        |`hoursCustomerType3_thursday_closedLabel` TEXT,
                        |`hoursCustomerType3_thursday_nonStop` INTEGER,
                        |`hoursCustomerType3_thursday_nonStopLabel` TEXT,
                        |`hoursCustomerType3_friday_from` TEXT,
                        |`hoursCustomerType3_friday_to` TEXT,
                        |`hoursCustomerType3_friday_closed` INTEGER,
                        |`hoursCustomerType3_friday_closedLabel` TEXT,
                        |`hoursCustomerType3_friday_nonStop` INTEGER,
                        |`hoursCustomerType3_friday_nonStopLabel` TEXT,
                        |`hoursCustomerType3_saturday_from` TEXT,
                        |`hoursCustomerType3_saturday_to` TEXT,
                        |`hoursCustomerType3_saturday_closed` INTEGER,
                        |`hoursCustomerType3_saturday_closedLabel` TEXT,
                        |`hoursCustomerType3_saturday_nonStop` INTEGER,
                        |`hoursCustomerType3_saturday_nonStopLabel` TEXT,
                        |`hoursCustomerType3_sunday_from` TEXT,
                        |`hoursCustomerType3_sunday_to` TEXT,
                        |`hoursCustomerType3_sunday_closed` INTEGER,
                        |`hoursCustomerType3_sunday_closedLabel` TEXT,
                        |`hoursCustomerType3_sunday_nonStop` INTEGER,
                        |`hoursCustomerType3_sunday_nonStopLabel` TEXT,
                        |PRIMARY KEY(`id`))
                        """.trimMargin()
                )
                // The composite key (id, storeId) lets department id 1 exist in store 10 and in
                // store 20 at the same time. When foreign keys are enforced, deleting store 10
                // removes only its own departments.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `store_department` (
                        |`id` INTEGER NOT NULL,
                        |`storeId` INTEGER NOT NULL,
                        |`email` TEXT,
                        |`name` TEXT,
                        |`phone` TEXT,
                        |PRIMARY KEY(`id`,`storeId`),
                        |FOREIGN KEY(`storeId`) REFERENCES `store`(`id`)
                        |ON UPDATE CASCADE ON DELETE CASCADE )
                    """.trimMargin()
                )
                // The opening triple quote sits on the execSQL line, but trimMargin still strips
                // each "|" line, so the resulting SQL matches the layout used elsewhere. It uses
                // the same (id, storeId) keying and cascade as store_department.
                database.execSQL("""CREATE TABLE IF NOT EXISTS `store_management` (
                        |`id` INTEGER NOT NULL,
                        |`storeId` INTEGER NOT NULL,
                        |`managerName` TEXT,
                        |`noteFromManagement` TEXT,
                        |`contactInformation` TEXT,
                        |`managerImage` TEXT,
                        |PRIMARY KEY(`id`,`storeId`),
                        |FOREIGN KEY(`storeId`) REFERENCES `store`(`id`)
                        |ON UPDATE CASCADE ON DELETE CASCADE )
                """.trimMargin()
                )

                // Fuel prices are kept as TEXT, in both `price` and `measure`. They follow the
                // same per-store composite key and cascading delete.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `store_fuelprice` (
                        |`id` INTEGER NOT NULL,
                        |`storeId` INTEGER NOT NULL,
                        |`measure` TEXT,
                        |`name` TEXT,
                        |`price` TEXT,
                        |PRIMARY KEY(`id`,`storeId`),
                        |FOREIGN KEY(`storeId`) REFERENCES `store`(`id`)
                        |ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin()
                )
            }
        }

    /**
     * Makes no structural rebuild: existing rows are kept and only the schema gains one column.
     */
    val migration18To19 =
        object : Migration(18, 19) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // ALTER TABLE fails if `RenmeBex_product` does not exist at version 18. `photos`
                // is nullable, so existing rows read NULL and no default is needed.
                database.execSQL(
                    """ALTER TABLE `RenmeBex_product`
                        |ADD COLUMN `photos` TEXT
                        """.trimMargin(),
                )
            }
        }

    /**
     * Extends customer_metaData in place and adds a category table.
     */
    val migration19To20 =
        object : Migration(19, 20) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // ADD COLUMN with a nullable type needs no default, so every existing
                // customer_metaData row reads NULL for categoriesFetchDate.
                database.execSQL(
                    """ALTER TABLE `customer_metaData` 
                        |ADD COLUMN 
                        |`categoriesFetchDate` INTEGER
                        """.trimMargin()
                )

                // Migration58To59 drops this table and creates `article_category` with a foreign
                // key to a new `categories` table.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `Article_category` (
                        |`id` TEXT NOT NULL, 
                        |`categoryIds` TEXT NOT NULL, 
                        |`name` TEXT NOT NULL,
                        |PRIMARY KEY(`id`))
                        """.trimMargin()
                )
            }
        }

    /**
     * Rebuilds `request_mock` to add `mockGroup` as NOT NULL without a default. SQLite's ADD
     * COLUMN does not accept such a column, so the table is recreated instead.
     */
    val migration20To21 =
        object : Migration(20, 21) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // DROP without IF EXISTS raises an error if the table is missing. All stored mock
                // rows are discarded and the rebuilt table starts empty.
                database.execSQL(
                    """DROP TABLE `request_mock`"""
                )
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `request_mock` (
                        |`requestTag` TEXT NOT NULL, 
                        |`mockUrl` TEXT NOT NULL, 
                        |`mockGroup` TEXT NOT NULL, 
                        |`isEnable` INTEGER NOT NULL, 
                        |PRIMARY KEY(`requestTag`))
                        """.trimMargin()
                )
            }
        }

    /**
     * Adds an assortment tracking session with events and session states, both cascading from the
     * session.
     */
    val migration21To22 =
        object : Migration(21, 22) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // All context fields except cardHolderId are NOT NULL, so a session can only be
                // stored once feature, scope, store, country, app version and OS details are all
                // known.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `Assortment_tracking_session` (
                            |`sessionId` TEXT NOT NULL, 
                            |`feature` TEXT NOT NULL, 
                            |`scope` TEXT NOT NULL, 
                            |`selectedStoreId` INTEGER NOT NULL, 
                            |`cardHolderId` TEXT, 
                            |`country` TEXT NOT NULL, 
                            |`appVersion` TEXT NOT NULL, 
                            |`osName` TEXT NOT NULL,
                            |`osVersion` TEXT NOT NULL,
                            |PRIMARY KEY(`sessionId`))
                        """.trimMargin(),
                )

                // parentEventId is a plain column and not a foreign key, so events can point at
                // one another without cascading. Only sessionId is enforced. Deleting a session
                // removes all of its events when foreign keys are enforced.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `Assortment_tracking_event` (
                            |`eventId` TEXT NOT NULL, 
                            |`sessionId` TEXT NOT NULL, 
                            |`parentEventId` TEXT, 
                            |`eventType` TEXT NOT NULL, 
                            |`interaction` TEXT, 
                            |`productId` TEXT, 
                            |`productTitle` TEXT, 
                            |`productPrice` REAL, 
                            |`productStrikeThroughPrice` REAL, 
                            |`timestamp` INTEGER NOT NULL, 
                            |`position` INTEGER, 
                            |`hasImage` INTEGER, 
                            |`isAvailable` INTEGER, 
                            |`onPromotion` INTEGER, 
                            |`cartId` TEXT,
                            |PRIMARY KEY(`eventId`),
                            |FOREIGN KEY(`sessionId`) REFERENCES `Assortment_tracking_session`(`sessionId`) 
                                ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
                )
                // The AUTOINCREMENT id lets one session accumulate many state rows over time, each
                // with its own timestamp.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `Assortment_tracking_session_state` (
                            |`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                            |`sessionId` TEXT NOT NULL, 
                            |`state` INTEGER NOT NULL, 
                            |`timestamp` INTEGER NOT NULL,
                            |FOREIGN KEY(`sessionId`) REFERENCES `Assortment_tracking_session`(`sessionId`)
                                ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin()
                )

            }
        }

    /**
     * Replaces `Catalogues_entity` with a version that has an autoincrement id, a nullable
     * lastFetchDate and a required storeId.
     */
    val migration22To23 =
        object : Migration(22, 23) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // DROP TABLE without IF EXISTS makes this step fail if `Catalogues_entity` is
                // absent at version 22. Any rows it held are discarded.
                database.execSQL("DROP TABLE `Catalogues_entity`")
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `Catalogues_entity` (
                    |`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                    |`lastFetchDate` INTEGER, 
                    |`storeId` INTEGER NOT NULL)
                """.trimMargin()
                )
            }
        }

    /**
     * `index` is quoted because INDEX is an SQL keyword. Migration52To53 later rebuilds this table
     * with a `tier` column, and migration72To73 adds `mediaId`.
     */
    val migration23To24 =
        object : Migration(23, 24) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `coupon_tracking_event` (
                    |`eventId` TEXT NOT NULL, 
                    |`timestamp` INTEGER NOT NULL, 
                    |`cardHolderId` TEXT, 
                    |`gcn` TEXT, 
                    |`title` TEXT, 
                    |`index` INTEGER NOT NULL, 
                    |`eventType` TEXT NOT NULL,
                    |`country` TEXT NOT NULL,
                    |PRIMARY KEY(`eventId`))
                """.trimMargin()
                )
            }
        }

    /**
     * The new `feature` column is nullable, so existing article rows read NULL, and no rows are
     * copied or rebuilt.
     */
    val migration24To25 =
        object : Migration(24, 25) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """ALTER TABLE
                    |`article`
                    |ADD COLUMN
                    |`feature` TEXT
                    """.trimMargin(),
                )
            }
        }

    /**
     * Adds suggestions and a join table mapping each suggestion to shop variant ids.
     */
    val migration25To26 =
        object : Migration(25, 26) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // trimIndent removes the common indentation, so the SQL keeps its line structure
                // but loses the leading spaces.
                database.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `Suggestions`(
                        `id` TEXT NOT NULL,
                        `fetchDate` INTEGER NOT NULL,
                    PRIMARY KEY(`id`))
                """.trimIndent()
                )

                // The composite key stores a given shopVariantId at most once per suggestion,
                // while still letting the same variant appear under different suggestions.
                // Deleting a Suggestions row removes its articles when foreign keys are enforced.
                database.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `Suggestions_article`(
                        `suggestionId` TEXT NOT NULL,
                        `shopVariantId` TEXT NOT NULL,
                    PRIMARY KEY(`suggestionId`, `shopVariantId`),
                    FOREIGN KEY(`suggestionId`) REFERENCES `Suggestions`(`id`) 
                    ON UPDATE CASCADE ON DELETE CASCADE)
                """.trimIndent()
                )
            }
        }

    /**
     * Adds catalog tracking with the same session/event/state layout as the assortment tracking
     * from migration21To22, but without a `feature` column.
     */
    val migration26To27 =
        object : Migration(26, 27) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `catalog_tracking_session` (
                            |`sessionId` TEXT NOT NULL, 
                            |`scope` TEXT NOT NULL, 
                            |`selectedStoreId` INTEGER NOT NULL, 
                            |`cardHolderId` TEXT, 
                            |`country` TEXT NOT NULL, 
                            |`appVersion` TEXT NOT NULL, 
                            |`osName` TEXT NOT NULL,
                            |`osVersion` TEXT NOT NULL,
                            |PRIMARY KEY(`sessionId`))
                        """.trimMargin(),
                )

                // In this first form, catalogId and title are TEXT NOT NULL and position and
                // targetPage are TEXT. Migration30To31 rebuilds the table with different types.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `catalog_tracking_event` (
                            |`eventId` TEXT NOT NULL, 
                            |`sessionId` TEXT NOT NULL, 
                            |`catalogId` TEXT NOT NULL, 
                            |`title` TEXT NOT NULL, 
                            |`eventType` TEXT NOT NULL, 
                            |`hotspotType` TEXT, 
                            |`hotspotUrl` TEXT, 
                            |`interaction` TEXT NOT NULL, 
                            |`position` TEXT NOT NULL, 
                            |`targetPage` TEXT NOT NULL, 
                            |`timestamp` INTEGER NOT NULL, 
                            |PRIMARY KEY(`eventId`),
                            |FOREIGN KEY(`sessionId`) REFERENCES `catalog_tracking_session`(`sessionId`) 
                                ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
                )
                // Same shape as the assortment state table: an autoincrement id per state change,
                // cascading from the session.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `catalog_tracking_session_state` (
                            |`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                            |`sessionId` TEXT NOT NULL, 
                            |`state` INTEGER NOT NULL, 
                            |`timestamp` INTEGER NOT NULL,
                            |FOREIGN KEY(`sessionId`) REFERENCES `catalog_tracking_session`(`sessionId`)
                                ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin()
                )

            }
        }

    /**
     * Adds a table of four required TEXT columns behind an autoincrement id. Migration57To58 drops
     * it again.
     */
    val migration27To28 =
        object : Migration(27, 28) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `datadog_entity` (
                    |`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                    |`title` TEXT NOT NULL, 
                    |`text` TEXT NOT NULL, 
                    |`tags` TEXT NOT NULL, 
                    |`alertType` TEXT NOT NULL)
                """.trimMargin()
                )
            }
        }

    /**
     * Adds a paged order overview: page rows keyed by cursor mark, sub orders that cascade from
     * their page, and product rows.
     */
    val migration28To29 =
        object : Migration(28, 29) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // trimMargin is called on text without "|" prefixes, so it only removes the blank
                // last line. The indentation stays, and SQLite ignores it.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `order_over_view`
                    (`currentCursorMark` TEXT NOT NULL, 
                    `nextCursorMark` TEXT NOT NULL, 
                    `fetchDate` INTEGER NOT NULL, 
                    PRIMARY KEY(`currentCursorMark`))
                """.trimMargin()
                )

                // parentOrderId holds the currentCursorMark of the page the sub order belongs to.
                // When foreign keys are enforced, deleting page "c1" removes every sub order whose
                // parentOrderId is "c1".
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `sub_orders` 
                    (`orderNumber` TEXT NOT NULL, 
                    `parentOrderId` TEXT NOT NULL, 
                    `combiOrderNumber` TEXT NOT NULL, 
                    `orderStatus` TEXT NOT NULL, 
                    `submissionTime` TEXT NOT NULL, 
                    `deliveryDate` INTEGER NOT NULL, 
                    `addressLines` TEXT NOT NULL, 
                    `gross` REAL NOT NULL, `net` REAL NOT NULL, 
                    PRIMARY KEY(`orderNumber`), FOREIGN KEY(`parentOrderId`) REFERENCES 
                    `order_over_view`(`currentCursorMark`) ON UPDATE CASCADE ON DELETE CASCADE )
                """.trimMargin()
                )

                // This table has no foreign key, so product rows outlive their sub orders. actual
                // and original are INTEGER here; migration32To33 changes them to REAL by
                // rebuilding the table.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `order_overview_products` (
                    `id` TEXT NOT NULL, 
                    `orderNumber` TEXT NOT NULL, 
                    `articleId` TEXT NOT NULL, 
                    `bundleId` TEXT, 
                    `description` TEXT NOT NULL, 
                    `positionNumber` INTEGER NOT NULL, 
                    `weightArticle` INTEGER NOT NULL, 
                    `actual` INTEGER NOT NULL, 
                    `original` INTEGER NOT NULL, 
                    `articleNet` REAL NOT NULL, `singleNet` REAL NOT NULL,
                    `replacedItemPositionNumber` INTEGER, 
                    `status` TEXT, 
                    PRIMARY KEY(`id`))
                """.trimMargin()
                )
            }
        }

    /**
     * One row per cardholder records whether the lead was shown, as 0 or 1.
     */
    val migration29To30 =
        object : Migration(29, 30) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `fsd_lead`
                    (`cardholder` TEXT NOT NULL, 
                    `shown` INTEGER NOT NULL, 
                    PRIMARY KEY(`cardholder`))
                """.trimMargin()
                )
            }
        }

    /**
     * Rebuilds `catalog_tracking_event` with catalogId INTEGER, title and interaction nullable,
     * and position and targetPage INTEGER. SQLite cannot change a column's type in place, so the
     * table is dropped and recreated.
     */
    val migration30To31 =
        object : Migration(30, 31) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Drops without IF EXISTS, so all queued catalog events are discarded. The session
                // and state tables are not touched.
                database.execSQL("DROP TABLE `catalog_tracking_event`")
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `catalog_tracking_event` (
                            |`eventId` TEXT NOT NULL, 
                            |`sessionId` TEXT NOT NULL, 
                            |`catalogId` INTEGER NOT NULL, 
                            |`title` TEXT, 
                            |`eventType` TEXT NOT NULL, 
                            |`hotspotType` TEXT, 
                            |`hotspotUrl` TEXT, 
                            |`interaction` TEXT, 
                            |`position` INTEGER, 
                            |`targetPage` INTEGER, 
                            |`timestamp` INTEGER NOT NULL, 
                            |PRIMARY KEY(`eventId`),
                            |FOREIGN KEY(`sessionId`) REFERENCES `catalog_tracking_session`(`sessionId`) 
                                ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
                )
            }
        }

    /**
     * Adds card tracking as a session/event/state trio, using the same cascade layout as the other
     * tracking features.
     */
    val migration31To32 = object : Migration(31, 32) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `card_tracking_session` (
                    |`sessionId` TEXT NOT NULL, 
                    |`cardHolderId` TEXT, 
                    |`country` TEXT NOT NULL, 
                    |`appVersion` TEXT NOT NULL, 
                    |`osName` TEXT NOT NULL, 
                    |`osVersion` TEXT NOT NULL, 
                    |PRIMARY KEY(`sessionId`)
                    |)""".trimMargin()
            )
            // cardNumber is nullable, so an event can be recorded without one. Only sessionId is
            // enforced against the session table.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `card_tracking_event` (
                            |`eventId` TEXT NOT NULL, 
                            |`sessionId` TEXT NOT NULL, 
                            |`cardNumber` TEXT, 
                            |`eventType` TEXT NOT NULL, 
                            |`timestamp` INTEGER NOT NULL, 
                            |PRIMARY KEY(`eventId`),
                            |FOREIGN KEY(`sessionId`) REFERENCES `card_tracking_session`(`sessionId`) 
                                ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
            )
            // Autoincrement state rows attached to a card tracking session.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `card_tracking_session_state` (
                            |`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                            |`sessionId` TEXT NOT NULL, 
                            |`state` INTEGER NOT NULL, 
                            |`timestamp` INTEGER NOT NULL,
                            |FOREIGN KEY(`sessionId`) REFERENCES `card_tracking_session`(`sessionId`)
                                ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin()
            )
        }
    }

    /**
     * Rebuilds `order_overview_products` so that actual and original become REAL instead of
     * INTEGER. Existing product rows are dropped.
     */
    val migration32To33 =
        object : Migration(32, 33) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS `order_overview_products`")
                // Apart from the REAL types, the columns match migration28To29. `)` closes on its
                // own line, and trimMargin, finding no "|" prefixes, leaves the text as written.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `order_overview_products` (
                    `id` TEXT NOT NULL, 
                    `orderNumber` TEXT NOT NULL, 
                    `articleId` TEXT NOT NULL, 
                    `bundleId` TEXT, 
                    `description` TEXT NOT NULL, 
                    `positionNumber` INTEGER NOT NULL, 
                    `weightArticle` INTEGER NOT NULL, 
                    `actual` REAL NOT NULL, 
                    `original` REAL NOT NULL, 
                    `articleNet` REAL NOT NULL, 
                    `singleNet` REAL NOT NULL,
                    `replacedItemPositionNumber` INTEGER,
                    `status` TEXT,
                    PRIMARY KEY(`id`)
                    )""".trimMargin()
                )
            }
        }

    /**
     * Adds a single status per order number. It has no link to the other order tables.
     */
    val migration33To34 =
        object : Migration(33, 34) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `order_overview_metadata` (
                    `orderNumber` TEXT NOT NULL, 
                    `orderStatus` TEXT NOT NULL, 
                    PRIMARY KEY(`orderNumber`)
                    )""".trimMargin()
                )
            }
        }

    /**
     * Empties `bundle` by dropping and recreating it, then adds the allergy tables beneath it.
     */
    val migration34To35 = object : Migration(34, 35) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // DROP without IF EXISTS fails if `bundle` is missing. The column list recreated below
            // is the same as in migration9To10, so the step discards the bundle rows but keeps the
            // shape.
            database.execSQL(
                """DROP TABLE `bundle`"""
            )
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `bundle` (
                        |`bundleId` TEXT NOT NULL,
                        |`articleShopVariantId` TEXT NOT NULL,
                        |`availabilityRealm` TEXT,
                        |`brand` TEXT,
                        |`bundleDescriptor` TEXT,
                        |`bundleSize` TEXT,
                        |`buyable` INTEGER,
                        |`description` TEXT,
                        |`displayId` TEXT,
                        |`longDescription` TEXT,
                        |`shopBundleId` TEXT,
                        |`shopUrl` TEXT,
                        |`weightArticle` INTEGER,
                        |PRIMARY KEY(`bundleId`),
                        |FOREIGN KEY(`articleShopVariantId`) REFERENCES `article`(`shopVariantId`)
                        |ON UPDATE CASCADE ON DELETE CASCADE )
                """.trimMargin(),
            )

            // This table references `allergies`, which is only created by the next statement.
            // SQLite does not check that a referenced table exists at CREATE time, only when rows
            // are written, so this order still works.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `allergy_meta_info` (
                        |`id` TEXT NOT NULL,
                        |`allergiesId` TEXT NOT NULL,
                        |`label` TEXT,
                        |`metaInfo` TEXT,
                        |PRIMARY KEY(`id`),
                        |FOREIGN KEY(`allergiesId`) REFERENCES `allergies`(`allergiesId`)
                        |ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
            )
            // allergies cascades from bundle, and allergy_meta_info cascades from allergies.
            // Deleting a bundle therefore reaches the meta info two levels down.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `allergies` (
                        |`allergiesId` TEXT NOT NULL,
                        |`bundleId` TEXT NOT NULL,
                        |`key` TEXT,
                        |`label` TEXT,
                        |PRIMARY KEY(`allergiesId`),
                        |FOREIGN KEY(`bundleId`) REFERENCES `bundle`(`bundleId`)
                        |ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
            )

        }
    }

    /**
     * Rebuilds `order_overview_products` again to add a required articleGross column. SQLite
     * cannot add a NOT NULL column without a default, so the table is recreated and its rows are
     * lost.
     */
    val migration35To36 = object : Migration(35, 36) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Unlike migration32To33, this DROP has no IF EXISTS, so the table has to be present
            // at version 35.
            database.execSQL("DROP TABLE `order_overview_products`")
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `order_overview_products` (
                    `id` TEXT NOT NULL, 
                    `orderNumber` TEXT NOT NULL, 
                    `articleId` TEXT NOT NULL, 
                    `bundleId` TEXT, 
                    `description` TEXT NOT NULL, 
                    `positionNumber` INTEGER NOT NULL, 
                    `weightArticle` INTEGER NOT NULL, 
                    `actual` REAL NOT NULL, 
                    `original` REAL NOT NULL, 
                    `articleNet` REAL NOT NULL, 
                    `articleGross` REAL NOT NULL, 
                    `singleNet` REAL NOT NULL,
                    `replacedItemPositionNumber` INTEGER,
                    `status` TEXT,
                    PRIMARY KEY(`id`)
                    )""".trimMargin()
            )
        }
    }



    /**
     * Replaces the four order overview tables with `overview_` tables that have new names and a
     * stricter product key. Nothing is copied, so all cached order overview data starts empty.
     */
    val migration36To37 = object : Migration(36, 37) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Each of these four drops lacks IF EXISTS, so every one of these tables has to exist
            // at version 36 or the step fails.
            database.execSQL("DROP TABLE `order_overview_products`")
            database.execSQL("DROP TABLE `sub_orders`")
            database.execSQL("DROP TABLE `order_over_view`")
            database.execSQL("DROP TABLE `order_overview_metadata`")
            // Same columns as the dropped `order_overview_metadata`, under a new name.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `overview_order_metadata` (
                `orderNumber` TEXT NOT NULL, 
                `orderStatus` TEXT NOT NULL, 
                PRIMARY KEY(`orderNumber`)
                )""".trimMargin()
            )
            // Same columns as the dropped `order_over_view`. It is the parent that the suborder
            // table below references.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `overview_orders_page` (
                    `currentCursorMark` TEXT NOT NULL, 
                    `nextCursorMark` TEXT NOT NULL, 
                    `fetchDate` INTEGER NOT NULL, 
                    PRIMARY KEY(`currentCursorMark`)
                    )""".trimMargin()
            )
            // Parent link and cascade are the same as in the old `sub_orders`, now pointing at
            // `overview_orders_page`.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `overview_order_suborders` 
                (`orderNumber` TEXT NOT NULL, 
                `parentOrderId` TEXT NOT NULL, 
                `combiOrderNumber` TEXT NOT NULL, 
                `orderStatus` TEXT NOT NULL, 
                `submissionTime` TEXT NOT NULL, 
                `deliveryDate` INTEGER NOT NULL, 
                `addressLines` TEXT NOT NULL, 
                `gross` REAL NOT NULL, `net` REAL NOT NULL, 
                PRIMARY KEY(`orderNumber`), FOREIGN KEY(`parentOrderId`) REFERENCES 
                `overview_orders_page`(`currentCursorMark`) ON UPDATE CASCADE ON DELETE CASCADE )
                """.trimMargin()
            )

            // bundleId is now NOT NULL because it is part of the primary key. The four-column key
            // lets one order hold the same article and bundle at different positionNumbers. For
            // example, ("o1","a1","b1",1) and ("o1","a1","b1",2) are distinct rows. Products now
            // cascade from their sub order.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `overview_order_products` (
                    `orderNumber` TEXT NOT NULL, 
                    `articleId` TEXT NOT NULL, 
                    `bundleId` TEXT NOT NULL, 
                    `description` TEXT NOT NULL, 
                    `positionNumber` INTEGER NOT NULL, 
                    `weightArticle` INTEGER NOT NULL, 
                    `actual` REAL NOT NULL, 
                    `original` REAL NOT NULL, 
                    `articleNet` REAL NOT NULL, 
                    `articleGross` REAL NOT NULL,
                    `singleNet` REAL NOT NULL,
                    `replacedItemPositionNumber` INTEGER,
                    `status` TEXT,
                    PRIMARY KEY(`orderNumber`, `articleId`, `bundleId`, `positionNumber`),
                    FOREIGN KEY(`orderNumber`) REFERENCES `overview_order_suborders`(`orderNumber`) 
                    ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
            )
        }
    }

    /**
     * `${0}` is a Kotlin string template that inserts the text "0", so SQLite receives "default
     * 0". Every existing product row therefore reads sequenceNumber 0.
     */
    val migration37To38 = object : Migration(37, 38) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                """ALTER TABLE `overview_order_products` 
                        ADD COLUMN `sequenceNumber` INTEGER NOT NULL default ${0}
                    """.trimIndent()
            )
            // Existing rows read singleGross 0.0 once the default applies. SQLite needs that
            // default to add a NOT NULL column.
            database.execSQL(
                """ALTER TABLE `overview_order_products` 
                        ADD COLUMN `singleGross` REAL NOT NULL default ${0}
                    """.trimIndent()
            )
        }
    }

    /**
     * Adds two nullable TEXT columns. SQLite's ADD COLUMN takes only one column per statement,
     * hence two calls.
     */
    val migration38To39 =
        object : Migration(38, 39) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """ALTER TABLE `feature_introduction`
                        ADD COLUMN `visibilityFeature` TEXT
                    """.trimIndent()
                )
                database.execSQL(
                    """ALTER TABLE `feature_introduction`
                        ADD COLUMN `presentationFeature` TEXT
                    """.trimIndent()
                )
            }
        }

    /**
     * onBMPL is nullable, so existing assortment events read NULL.
     */
    val migration39To40 = object : Migration(39, 40) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                """ALTER TABLE `Assortment_tracking_event`
                        ADD COLUMN `onBMPL` INTEGER
                    """.trimIndent()
            )
        }
    }

    /**
     * imageUrl is added as nullable. isPromoted is NOT NULL and needs the default of 0, which
     * existing rows then read.
     */
    val migration40To41 = object : Migration(40, 41) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                """ALTER TABLE `scan_go_article`
                        ADD COLUMN `imageUrl` TEXT
                    """.trimIndent()
            )
            // The template `${0}` expands to the literal 0 in the SQL text.
            database.execSQL(
                """ALTER TABLE `scan_go_article`
                        ADD COLUMN `isPromoted` INTEGER NOT NULL default ${0}
                    """.trimIndent()
            )
        }
    }

    /**
     * `trigger` is quoted because TRIGGER is an SQL keyword. As the primary key, it allows only
     * one queued row per trigger value.
     */
    val migration41To42 = object : Migration(41, 42) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `QualtricsTriggersQueue` (
                    |`trigger` TEXT NOT NULL, 
                    |`surveyId` TEXT NOT NULL, 
                    |`triggerTime` INTEGER NOT NULL, 
                    |`triggerDelay` INTEGER, 
                    |PRIMARY KEY(`trigger`))
                    """.trimMargin(),
            )
        }
    }

    /**
     * The new column is nullable, so existing scan_go_article rows read NULL.
     */
    val migration42To43 = object : Migration(42, 43) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                """ALTER TABLE `scan_go_article`
                        ADD COLUMN `articleWebshopId` TEXT
                    """.trimIndent()
            )
        }
    }

    /**
     * Existing block status rows read isShown 0 through the default.
     */
    val migration43To44 = object : Migration(43, 44) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                """ALTER TABLE `mshop_block_status`
                        ADD COLUMN `isShown` INTEGER NOT NULL default ${0}
                    """.trimIndent()
            )
        }
    }

    /**
     * Adds a paged invoice cache: one row per page URL, plus invoice items that record their page
     * URL.
     */
    val migration44To45 = object : Migration(44, 45) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `mr_invoices` 
                    |(`currentPageUrl` TEXT NOT NULL,
                    |`nextPageUrl` TEXT,
                    |`timeStamp` INTEGER NOT NULL,
                    |PRIMARY KEY(`currentPageUrl`))
                    """.trimMargin()
            )

            // In this form the items have no foreign key to `mr_invoices`. Migration45To46
            // rebuilds both tables and adds that link.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `mr_invoices_items`
                    (`invoiceNumber` TEXT NOT NULL,
                    `articleIdList` TEXT,
                    `currency` TEXT, 
                    `customerCardholderNumber` INTEGER, 
                    `customerCountryCode` TEXT,
                    `customerId` INTEGER, 
                    `customerStoreId` INTEGER, 
                    `invoiceDate` INTEGER, 
                    `netAmount` REAL,
                    `orderIdList` TEXT, 
                    `grossAmount` REAL,
                    `customerInvoiceType` TEXT, 
                    `transactionId` TEXT,
                    `currentPageUrl` TEXT NOT NULL, 
                    `articleLink` TEXT, 
                    `downloadLink` TEXT, 
                    `selfLink` TEXT, 
                    PRIMARY KEY(`invoiceNumber`)
                    )""".trimMargin()
            )
        }
    }

    /**
     * Rebuilds both invoice tables so that items cascade from their page, and adds an index on the
     * linking column. All cached invoices are discarded.
     */
    val migration45To46 = object : Migration(45, 46) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Both drops use IF EXISTS, so a database missing either table still migrates.
            database.execSQL(
                """DROP TABLE IF EXISTS `mr_invoices`"""
            )

            database.execSQL(
                """DROP TABLE IF EXISTS `mr_invoices_items`"""
            )

            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `mr_invoices` 
                    |(`currentPageUrl` TEXT NOT NULL,
                    |`nextPageUrl` TEXT,
                    |`timeStamp` INTEGER NOT NULL,
                    |PRIMARY KEY(`currentPageUrl`))
                    """.trimMargin()
            )

            // With the foreign key, deleting the page row for URL "u1" removes every item whose
            // currentPageUrl is "u1", when foreign keys are enforced.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `mr_invoices_items`
                    (`invoiceNumber` TEXT NOT NULL,
                    `articleIdList` TEXT,
                    `currency` TEXT, 
                    `customerCardholderNumber` INTEGER, 
                    `customerCountryCode` TEXT,
                    `customerId` INTEGER, 
                    `customerStoreId` INTEGER, 
                    `invoiceDate` INTEGER, 
                    `netAmount` REAL,
                    `orderIdList` TEXT, 
                    `grossAmount` REAL,
                    `customerInvoiceType` TEXT, 
                    `transactionId` TEXT,
                    `currentPageUrl` TEXT NOT NULL, 
                    `articleLink` TEXT, 
                    `downloadLink` TEXT, 
                    `selfLink` TEXT, 
                    PRIMARY KEY(`invoiceNumber`),
                    FOREIGN KEY(`currentPageUrl`) REFERENCES `mr_invoices`(`currentPageUrl`) ON UPDATE CASCADE ON DELETE CASCADE)
                    """.trimMargin()
            )

            // The name follows Room's index_<table>_<column> pattern. Room compares indices too,
            // so the name and column list have to match the entity's declared index.
            database.execSQL(
                """CREATE INDEX IF NOT EXISTS `index_mr_invoices_items_currentPageUrl` ON `mr_invoices_items` (`currentPageUrl`)"""
            )
        }
    }

    /**
     * Adds a web shop search cache keyed per query and page, plus a join table from a search page
     * to article ids.
     */
    val migration46To47 = object : Migration(46, 47) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The primary key (queryParameters, page) stores each page of a query separately. For
            // a query "q", pages 1 and 2 are two rows.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `WebShopSearch`
                    (
                    `queryParameters` TEXT NOT NULL, 
                    `page` INTEGER NOT NULL, 
                    `headers` TEXT,
                    `totalCount` INTEGER NOT NULL, 
                    `timestamp` INTEGER NOT NULL, 
                    `categories` TEXT, 
                    `next` TEXT, 
                    PRIMARY KEY(`queryParameters`, `page`)
                    )""".trimMargin()
            )

            // The composite foreign key (webShopSearchEntityId, page) points at WebShopSearch's
            // composite primary key; SQLite requires the parent columns to be a primary key or
            // unique. The primary key here leaves out page, so article "A" can be linked only once
            // per query. If it is cached under "q" page 1, caching it again under "q" page 2
            // conflicts.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `WebShopArticleCache`
                    (
                    `webShopSearchEntityId` TEXT NOT NULL, 
                    `page` INTEGER NOT NULL, 
                    `articleEntityId` TEXT NOT NULL,
                    PRIMARY KEY(`webShopSearchEntityId`, `articleEntityId`),
                    FOREIGN KEY(`webShopSearchEntityId`, `page`) REFERENCES `WebShopSearch`(`queryParameters`, `page`) ON UPDATE CASCADE ON DELETE CASCADE
                    )""".trimMargin()
            )

            // Indexes the two foreign key columns in the same order as the reference, with the
            // name Room expects for that entity index.
            database.execSQL(
                """CREATE INDEX IF NOT EXISTS `index_WebShopArticleCache_webShopSearchEntityId_page` ON `WebShopArticleCache` (`webShopSearchEntityId`, `page`)"""
            )
        }
    }

    /**
     * Widens allow_list's primary key to (allowListId, cardId) while keeping the rows. SQLite
     * cannot change a primary key in place, so the rows are read out first, the table is rebuilt,
     * and each row is inserted again with bound "?" parameters. Binding means an id containing a
     * quote character cannot break the SQL text.
     */
    val migration47To48 = object : Migration(47, 48) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // read existing entities
            val fetch = database.query("SELECT * FROM `allow_list`")

            // This list is the only copy of the rows between the DROP and the inserts below, so
            // reading has to finish before the table is dropped.
            val entities = mutableListOf<RoomAllowListEntity>()
            // repeat(count) with moveToPosition(index) visits positions 0 to count−1; a table with
            // 3 rows is read at 0, 1 and 2. An empty table gives count 0, the body never runs, and
            // the new table is created empty.
            fetch.also {
                repeat(it.count) { index ->
                    if (it.moveToPosition(index)) {
                        // Columns are looked up by name, so the column order that SELECT * returns
                        // does not matter. getColumnIndexOrThrow throws if a name is missing.
                        val allowListId =
                            it.getString(it.getColumnIndexOrThrow("allowListId"))
                        val cardId = it.getString(it.getColumnIndexOrThrow("cardId"))
                        // The old key made allowListId unique, so no two copied rows can share the
                        // same (allowListId, cardId) pair, and none of the reinserts can conflict.
                        // Old rows (L1,C1) and (L2,C1) come back unchanged, and the new key would
                        // also allow (L1,C2) later.
                        entities.add(RoomAllowListEntity(allowListId, cardId))
                    }
                }
            }

            // drop the existing table
            database.execSQL("DROP TABLE IF EXISTS `allow_list`")

            // create new table with primary key(allowListId, cardId)
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `allow_list` (
                            `allowListId` TEXT NOT NULL, 
                            `cardId` TEXT NOT NULL, 
                            PRIMARY KEY(`allowListId`, `cardId`), 
                            FOREIGN KEY(`cardId`) REFERENCES `card`(`cardId`) 
                            ON UPDATE CASCADE ON DELETE CASCADE )
            """.trimIndent()
            )

            // repopulate the data
            entities.forEach { allowListEntity ->
                database.execSQL(
                    """
                    INSERT INTO allow_list (allowListId, cardId) VALUES (?, ?)
            """.trimIndent(),
                    arrayOf<Any?>(allowListEntity.allowListId, allowListEntity.cardId),
                )
            }
        }
    }

    /**
     * Existing catalogue rows take the default and read isFromNativeBanner 1. Here `${1}` expands
     * to the literal 1.
     */
    val migration48To49 = object : Migration(48, 49) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                """ALTER TABLE `catalogue`
                ADD COLUMN `isFromNativeBanner` INTEGER NOT NULL default ${1}
            """.trimIndent()
            )
        }
    }

    /**
     * Adds seven nullable video columns to `catalogue_hotspot`, one ALTER per column because
     * SQLite's ADD COLUMN adds exactly one column per statement. Existing hotspots read NULL in
     * all seven.
     */
    val migration49To50 = object : Migration(49, 50) {
        override fun migrate(database: SupportSQLiteDatabase) {

            database.execSQL(
                """ALTER TABLE `catalogue_hotspot` 
                ADD COLUMN `videoId` TEXT
            """.trimIndent()
            )
            database.execSQL(
                """ALTER TABLE `catalogue_hotspot` 
                ADD COLUMN `videoProvider` TEXT
            """.trimIndent()
            )
            database.execSQL(
                """ALTER TABLE `catalogue_hotspot` 
                ADD COLUMN `videoUrl` TEXT
            """.trimIndent()
            )
            database.execSQL(
                """ALTER TABLE `catalogue_hotspot` 
                ADD COLUMN `videoOverlayContent` INTEGER
            """.trimIndent()
            )
            database.execSQL(
                """ALTER TABLE `catalogue_hotspot` 
                ADD COLUMN `videoAutoPlay` INTEGER
            """.trimIndent()
            )
            database.execSQL(
                """ALTER TABLE `catalogue_hotspot` 
                ADD COLUMN `videoShowPreview` INTEGER
            """.trimIndent()
            )
            database.execSQL(
                """ALTER TABLE `catalogue_hotspot` 
                ADD COLUMN `videoLoop` INTEGER
            """.trimIndent()
            )
        }
    }

    /**
     * Adds push notification tracking. Here the event table is the root and state rows hang off
     * eventId, instead of off a session.
     */
    val migration50To51 = object : Migration(50, 51) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `push_notification_tracking_event` (
                    |`eventId` TEXT NOT NULL, 
                    |`appVersion` TEXT NOT NULL, 
                    |`country` TEXT NOT NULL, 
                    |`timestamp` INTEGER NOT NULL, 
                    |`cardHolderId` TEXT,
                    |`transitionDenied` INTEGER NOT NULL,
                    |`notificationRequestId` TEXT NOT NULL,
                    |PRIMARY KEY(`eventId`)
                    |)""".trimMargin()
            )
            // States cascade from their event, so deleting event "e1" removes all of its state
            // rows when foreign keys are enforced.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `push_notification_tracking_session_state` (
                            |`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                            |`eventId` TEXT NOT NULL, 
                            |`state` INTEGER NOT NULL, 
                            |`timestamp` INTEGER NOT NULL,
                            |FOREIGN KEY(`eventId`) REFERENCES `push_notification_tracking_event`(`eventId`)
                                ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin()
            )
        }
    }


    /**
     * The nullable activationDate leaves existing invoice page rows with NULL.
     */
    val migration51To52 = object : Migration(51, 52) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                """ALTER TABLE `mr_invoices` 
                ADD COLUMN `activationDate` INTEGER
            """.trimIndent()
            )
        }
    }
    /**
     * Rebuilds four tracking tables so each gains `tier TEXT NOT NULL`. SQLite refuses to ADD
     * COLUMN a NOT NULL column without a non-null default, so each table is dropped and recreated,
     * and the stored tracking rows are discarded.
     */
    val migration52To53 = object : Migration(52, 53) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // These tables are being migrated without any content then added a new column tier to them
            database.execSQL("DROP TABLE IF EXISTS `Assortment_tracking_session`")
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `Assortment_tracking_session` (
                            |`sessionId` TEXT NOT NULL, 
                            |`feature` TEXT NOT NULL, 
                            |`scope` TEXT NOT NULL, 
                            |`selectedStoreId` INTEGER NOT NULL, 
                            |`cardHolderId` TEXT, 
                            |`tier` TEXT NOT NULL,
                            |`country` TEXT NOT NULL, 
                            |`appVersion` TEXT NOT NULL, 
                            |`osName` TEXT NOT NULL,
                            |`osVersion` TEXT NOT NULL,
                            |PRIMARY KEY(`sessionId`))
                        """.trimMargin(),
            )
            // The rebuilt coupon table also has `mediaId` added later by migration72To73, through
            // a nullable ADD COLUMN.
            database.execSQL("DROP TABLE IF EXISTS `coupon_tracking_event`")
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `coupon_tracking_event` (
                    |`eventId` TEXT NOT NULL, 
                    |`timestamp` INTEGER NOT NULL, 
                    |`cardHolderId` TEXT, 
                    |`tier` TEXT NOT NULL,
                    |`gcn` TEXT, 
                    |`title` TEXT, 
                    |`index` INTEGER NOT NULL, 
                    |`eventType` TEXT NOT NULL,
                    |`country` TEXT NOT NULL,
                    |PRIMARY KEY(`eventId`))
                """.trimMargin()
            )
            // Only the session table is rebuilt here. The catalog event and state tables keep
            // their rows and still reference `catalog_tracking_session` by name.
            database.execSQL("DROP TABLE IF EXISTS `catalog_tracking_session`")
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `catalog_tracking_session` (
                            |`sessionId` TEXT NOT NULL, 
                            |`scope` TEXT NOT NULL, 
                            |`selectedStoreId` INTEGER NOT NULL, 
                            |`cardHolderId` TEXT, 
                            |`tier` TEXT NOT NULL,
                            |`country` TEXT NOT NULL, 
                            |`appVersion` TEXT NOT NULL, 
                            |`osName` TEXT NOT NULL,
                            |`osVersion` TEXT NOT NULL,
                            |PRIMARY KEY(`sessionId`))
                        """.trimMargin(),
            )
            // The state table from migration50To51 keeps referencing this table by name after the
            // rebuild.
            database.execSQL("DROP TABLE IF EXISTS `push_notification_tracking_event`")

            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `push_notification_tracking_event` (
                    |`eventId` TEXT NOT NULL, 
                    |`appVersion` TEXT NOT NULL, 
                    |`country` TEXT NOT NULL, 
                    |`timestamp` INTEGER NOT NULL, 
                    |`cardHolderId` TEXT,
                    |`tier` TEXT NOT NULL,
                    |`transitionDenied` INTEGER NOT NULL,
                    |`notificationRequestId` TEXT NOT NULL,
                    |PRIMARY KEY(`eventId`)
                    |)""".trimMargin()
            )


        }
    }

    /**
     * `tier` is nullable here on `customer`, unlike the NOT NULL tier columns of the tracking
     * tables. Existing customers read NULL, and migration56To57 reads this column when it copies
     * customers.
     */
    val migration53To54 = object : Migration(53, 54) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                """ALTER TABLE `customer` ADD COLUMN `tier` TEXT
                """.trimIndent()
            )
        }
    }

    /**
     * Adds banner tracking: one session table, separate web and native event tables, and state
     * rows, all three cascading from the session.
     */
    val migration54To55 = object : Migration(54, 55) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `banner_tracking_session` (
                            |`sessionId` TEXT NOT NULL, 
                            |`cardHolderId` TEXT, 
                            |`tier` TEXT NOT NULL,
                            |`country` TEXT NOT NULL, 
                            |PRIMARY KEY(`sessionId`))
                        """.trimMargin(),
            )
            // `index` is quoted because it is an SQL keyword. The web and native event tables
            // differ only by native's nullable `link` column.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `banner_web_tracking_event` (
                            |`eventId` TEXT NOT NULL, 
                            |`sessionId` TEXT NOT NULL, 
                            |`mediaId` TEXT, 
                            |`customReportId` TEXT, 
                            |`index` INTEGER NOT NULL, 
                            |`eventType` TEXT NOT NULL, 
                            |`timestamp` INTEGER NOT NULL, 
                            |PRIMARY KEY(`eventId`),
                            |FOREIGN KEY(`sessionId`) REFERENCES `banner_tracking_session`(`sessionId`) 
                                ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
            )
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `banner_native_tracking_event` (
                            |`eventId` TEXT NOT NULL, 
                            |`sessionId` TEXT NOT NULL, 
                            |`mediaId` TEXT, 
                            |`customReportId` TEXT, 
                            |`index` INTEGER NOT NULL, 
                            |`eventType` TEXT NOT NULL,
                            |`link` TEXT,
                            |`timestamp` INTEGER NOT NULL, 
                            |PRIMARY KEY(`eventId`),
                            |FOREIGN KEY(`sessionId`) REFERENCES `banner_tracking_session`(`sessionId`) 
                                ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin(),
            )
            // Autoincrement state rows per banner session, using the same pattern as the other
            // tracking state tables.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `banner_tracking_session_state` (
                            |`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                            |`sessionId` TEXT NOT NULL, 
                            |`state` INTEGER NOT NULL, 
                            |`timestamp` INTEGER NOT NULL,
                            |FOREIGN KEY(`sessionId`) REFERENCES `banner_tracking_session`(`sessionId`)
                                ON UPDATE CASCADE ON DELETE CASCADE )
                        """.trimMargin()
            )
        }
    }

    /**
     * Adds preferred stores: one parent row per customer and ranked store rows linked to it
     * through storesEntityId.
     */
    val migration55To56 = object : Migration(55, 56) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // This table references `preferred_stores`, which the third statement creates; SQLite
            // accepts a reference to a table that does not exist yet. The key (id, storeNumber)
            // allows several store numbers under one id. storesEntityId carries the parent's
            // customerId.
            database.execSQL(
                """
                |CREATE TABLE IF NOT EXISTS `preferred_store` (
                |`id` TEXT NOT NULL, 
                |`storesEntityId` TEXT NOT NULL, 
                |`storeNumber` INTEGER NOT NULL, 
                |`rank` INTEGER, 
                |`frequency` INTEGER, 
                |PRIMARY KEY(`id`, `storeNumber`), 
                |FOREIGN KEY(`storesEntityId`) REFERENCES `preferred_stores`(`customerId`) 
                |ON UPDATE CASCADE ON DELETE CASCADE)""".trimMargin()
            )
            // Indexes the foreign key column under the name Room derives for this entity's index.
            database.execSQL(
                """
                |CREATE INDEX IF NOT EXISTS `index_preferred_store_storesEntityId` ON 
                |`preferred_store` (`storesEntityId`)""".trimMargin()
            )
            // One row per customer with the time its preferred stores were stored. When foreign
            // keys are enforced, deleting it removes the linked preferred_store rows.
            database.execSQL(
                """
                |CREATE TABLE IF NOT EXISTS `preferred_stores` (
                |`customerId` TEXT NOT NULL, 
                |`timestamp` INTEGER NOT NULL, 
                |PRIMARY KEY(`customerId`))""".trimMargin()
            )
        }
    }

    /**
     * Rebuilds two tables. `token` is recreated empty with split token columns. `customer` is
     * rebuilt without its encrypted username and password columns and with a new isPasswordless
     * flag, and its other columns are copied through memory.
     */
    val migration56To57 = object : Migration(56, 57) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Every stored token is discarded; nothing is copied into the new token table.
            database.execSQL("DROP TABLE IF EXISTS `token`")

            // Keeps the (userName, name) key from migration8To9. The single `value` column is
            // replaced by accessToken, which is required, and nativeSsoToken and refreshToken,
            // which are nullable.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `token` (
                            |`userName` INTEGER NOT NULL, 
                            |`name` TEXT NOT NULL, 
                            |`expiresAt` INTEGER NOT NULL, 
                            |`accessToken` TEXT NOT NULL,
                            |`nativeSsoToken` TEXT,
                            |`refreshToken` TEXT,
                            |PRIMARY KEY(`userName`, `name`))
                            """.trimMargin(),
            )
            // read existing entities
            val fetch = database.query("SELECT * FROM `customer`")

            // Holds the customer rows in memory across the DROP and CREATE below, the same way
            // migration47To48 does for allow_list.
            val entities = mutableListOf<RoomCustomerEntity>()
            // Walks the cursor position by position. An empty `customer` table leaves the list
            // empty, and the rebuilt table starts with no rows.
            fetch.also {
                // moveToPosition returns false for a position it cannot reach, and that row is
                // then skipped instead of failing the step.
                repeat(it.count) { index ->
                    if (it.moveToPosition(index)) {
                        // Only id, the name fields, tier and isSelected are read.
                        // usernameEncrypted and passwordEncrypted are never read, so they do not
                        // reach the new table.
                        val id = it.getString(it.getColumnIndexOrThrow("id"))
                        val firstName = it.getString(it.getColumnIndexOrThrow("firstName"))
                        val middleName = it.getString(it.getColumnIndexOrThrow("middleName"))
                        val lastname = it.getString(it.getColumnIndexOrThrow("lastname"))
                        val fullname = it.getString(it.getColumnIndexOrThrow("fullname"))
                        // `tier` exists only since migration53To54, so getColumnIndexOrThrow
                        // relies on that step having run.
                        val tier = it.getString(it.getColumnIndexOrThrow("tier"))
                        // isSelected is stored as an INTEGER, and only 1 maps to true. Stored 1
                        // becomes true and is written back as 1; stored 0, or any other number
                        // such as 2, becomes false and is written back as 0.
                        val isSelected = it.getInt(it.getColumnIndexOrThrow("isSelected"))
                        // Every copied customer gets isPasswordless = false, which is written as
                        // 0. The new column is NOT NULL without a default, so each insert has to
                        // supply it.
                        entities.add(
                            RoomCustomerEntity(
                                id = id,
                                firstName = firstName,
                                middleName = middleName,
                                lastname = lastname,
                                fullname = fullname,
                                tier = tier,
                                isPasswordless = false,
                                isSelected = isSelected == 1,
                            ),
                        )
                    }
                }
            }

            // drop the existing table
            database.execSQL("DROP TABLE IF EXISTS `customer`")

            // create new table with `isPasswordless`
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `customer` (
                    `id` TEXT NOT NULL, 
                    `firstName` TEXT, 
                    `middleName` TEXT, 
                    `lastname` TEXT, 
                    `fullname` TEXT,
                    `tier` TEXT, 
                    `isPasswordless` INTEGER NOT NULL, 
                    `isSelected` INTEGER NOT NULL, 
                    PRIMARY KEY(`id`))
                """.trimIndent(),
            )

            // repopulate the data
            entities.forEach { entity ->
                database.execSQL(
                    """
                     INSERT INTO customer (
                        id, 
                        firstName, 
                        middleName, 
                        lastname, 
                        fullname, 
                        tier, 
                        isPasswordless, 
                        isSelected) 
                        VALUES (?, ?, ?, ?, ?, ?, ?, ?)
            """.trimIndent(),
                    arrayOf<Any?>(
                        entity.id,
                        entity.firstName,
                        entity.middleName,
                        entity.lastname,
                        entity.fullname,
                        entity.tier,
                        if (entity.isPasswordless) 1 else 0,
                        if (entity.isSelected) 1 else 0,
                    ),
                )
            }
        }
    }

    /**
     * Drops the table added in migration27To28. IF EXISTS keeps the step from failing if it is
     * already gone.
     */
    val migration57To58 = object : Migration(57, 58) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("DROP TABLE IF EXISTS `datadog_entity`")
        }
    }

    /**
     * Replaces `Article_category` with a `categories` parent and an `article_category` child
     * linked by categoriesId.
     */
    val migration58To59 = object : Migration(58, 59) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // SQLite table names are not case-sensitive, so `Article_category` and
            // `article_category` name the same table. The drop has to come first. Otherwise the
            // CREATE ... IF NOT EXISTS below would find the old table and keep its old columns.
            db.execSQL("DROP TABLE IF EXISTS `Article_category`")
            // Each categories row records a store id, an optional customer and a timestamp. Its
            // integer id is what article_category rows point to.
            db.execSQL(
                """CREATE TABLE IF NOT EXISTS `categories`(
                `id` INTEGER NOT NULL, 
                `customerId` TEXT,
                `storeId` INTEGER NOT NULL,
                `timestamp` INTEGER NOT NULL,
                PRIMARY KEY(`id`))
                """.trimIndent(),
            )
            // When foreign keys are enforced, deleting categories row 7 removes every
            // article_category row whose categoriesId is 7.
            db.execSQL(
                """CREATE TABLE IF NOT EXISTS `article_category` (
                `id` TEXT NOT NULL, 
                `categoriesId` INTEGER NOT NULL,
                `categoryIds` TEXT NOT NULL,
                `name` TEXT NOT NULL,
                PRIMARY KEY(`id`),
                FOREIGN KEY(`categoriesId`) REFERENCES `categories`(`id`) 
                ON UPDATE CASCADE ON DELETE CASCADE)
                """.trimIndent(),
            )
        }
    }

    /**
     * Adds a credit table and a creditFetchDate column on customer_metaData.
     */
    val migration59To60 = object : Migration(59, 60) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Migration61To62 drops `credit` and recreates it keyed by cardHolderId, without the
            // `id` column.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `credit` (
                `id` TEXT NOT NULL, 
                `cardHolderId` TEXT NOT NULL, 
                `grantedCredit` REAL NOT NULL, 
                `exhaustedCredit` REAL NOT NULL,
                `availableCredit` REAL NOT NULL, 
                `reservedCredit` REAL NOT NULL, 
                PRIMARY KEY(`id`)
                )
            """.trimIndent(),
            )
            // The nullable column leaves existing customer_metaData rows with NULL
            // creditFetchDate.
            db.execSQL(
                """
                ALTER TABLE `customer_metaData` 
                ADD COLUMN `creditFetchDate` INTEGER
            """.trimIndent(),
            )
            db.execSQL(
                """
                    CREATE TABLE IF NOT EXISTS `credit` (
                            `cardHolderId` TEXT NOT NULL,
                            `grantedCredit` REAL NOT NULL,
                            `exhaustedCredit` REAL NOT NULL, 
                            `availableCredit` REAL NOT NULL, 
                            `reservedCredit` REAL NOT NULL, 
                            PRIMARY KEY(`cardHolderId`)
                            )
                        """.trimIndent(),
            )
        }
    }


    /**
     * Adds a ranked promotions cache keyed by barcodeNumber and page, plus a join table to article
     * ids. It uses the same composite foreign key pattern as WebShopSearch in migration46To47.
     */
    val migration60To61 = object : Migration(60, 61) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Page 1 and page 2 for barcode "123" are separate rows under the (barcodeNumber,
            // page) key.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `ranked_promotions` (
                    `barcodeNumber` TEXT NOT NULL,
                    `page` INTEGER NOT NULL,
                    `timestamp` INTEGER NOT NULL,
                    PRIMARY KEY(`barcodeNumber`, `page`)
                )
                """.trimIndent(),
            )
            // The key (rankedPromotionsEntityId, articleEntityId) lets an article appear once per
            // barcode across all pages. The foreign key ties each row to the specific barcode page
            // it came from.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `ranked_promotions_article_cache` (
                    `rankedPromotionsEntityId` TEXT NOT NULL, 
                    `page` INTEGER NOT NULL, 
                    `articleEntityId` TEXT NOT NULL,
                    PRIMARY KEY(`rankedPromotionsEntityId`, `articleEntityId`),
                    FOREIGN KEY(`rankedPromotionsEntityId`, `page`) REFERENCES `ranked_promotions`(`barcodeNumber`, `page`) ON UPDATE CASCADE ON DELETE CASCADE
                )
                """.trimIndent(),
            )
            // The index columns match the composite foreign key in order, and the name matches the
            // one Room expects.
            db.execSQL(
                """
                CREATE INDEX IF NOT EXISTS `index_ranked_promotions_article_cache_rankedPromotionsEntityId_page` ON `ranked_promotions_article_cache` (`rankedPromotionsEntityId`, `page`)
                """.trimIndent(),
            )
        }
    }

    /**
     * Leaves `credit` keyed by cardHolderId, discarding any rows stored under the earlier layout.
     */
    val migration61To62 = object : Migration(61, 62) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // IF EXISTS keeps this from failing on a database without a credit table.
            db.execSQL(
                """
                DROP TABLE IF EXISTS `credit`
            """.trimIndent(),
            )

            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `credit` (
                    `cardHolderId` TEXT NOT NULL,
                    `grantedCredit` REAL NOT NULL,
                    `exhaustedCredit` REAL NOT NULL,
                    `availableCredit` REAL NOT NULL,
                    `reservedCredit` REAL NOT NULL,
                    PRIMARY KEY(`cardHolderId`)
                )
                """.trimIndent(),
            )
        }
    }

    /**
     * Rebuilds both ranked promotions tables so the parent key uses `currentPage` and gains a
     * nullable `nextPage`. Cached ranked promotions are discarded.
     */
    val migration62To63 = object : Migration(62, 63) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Both drops use IF EXISTS. The cache table is recreated below with a reference to the
            // renamed parent column.
            db.execSQL(
                """
                DROP TABLE IF EXISTS `ranked_promotions`
            """.trimIndent(),
            )
            db.execSQL(
                """
                DROP TABLE IF EXISTS `ranked_promotions_article_cache`
            """.trimIndent(),
            )
            // The key is now (barcodeNumber, currentPage); nextPage can stay NULL.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `ranked_promotions` (
                    `barcodeNumber` TEXT NOT NULL,
                    `currentPage` INTEGER NOT NULL,
                    `nextPage` INTEGER,
                    `timestamp` INTEGER NOT NULL,
                    PRIMARY KEY(`barcodeNumber`, `currentPage`)
                )
                """.trimIndent(),
            )
            // The child column keeps the name `page` but now references ranked_promotions'
            // `currentPage`. Only the parent side of the mapping changed.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `ranked_promotions_article_cache` (
                    `rankedPromotionsEntityId` TEXT NOT NULL, 
                    `page` INTEGER NOT NULL, 
                    `articleEntityId` TEXT NOT NULL,
                    PRIMARY KEY(`rankedPromotionsEntityId`, `articleEntityId`),
                    FOREIGN KEY(`rankedPromotionsEntityId`, `page`) REFERENCES `ranked_promotions`(`barcodeNumber`, `currentPage`) ON UPDATE CASCADE ON DELETE CASCADE
                )
                """.trimIndent(),
            )
            // Recreated because dropping the cache table also removed the index built on it.
            db.execSQL(
                """
                CREATE INDEX IF NOT EXISTS `index_ranked_promotions_article_cache_rankedPromotionsEntityId_page` ON `ranked_promotions_article_cache` (`rankedPromotionsEntityId`, `page`)
                """.trimIndent(),
            )
        }
    }

    /**
     * One photo record per businessId, holding a required path, a validity flag and a timestamp.
     */
    val migration63To64 = object : Migration(63, 64) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                    CREATE TABLE IF NOT EXISTS `customer_card_photo` (
                        `businessId` TEXT NOT NULL, 
                        `path` TEXT NOT NULL, 
                        `isValid` INTEGER NOT NULL,
                        `timestamp` INTEGER NOT NULL,
                        PRIMARY KEY(`businessId`)
                    )
                """.trimIndent(),
            )
        }
    }

    /**
     * Adds a per-cardholder widget content table and one more nullable fetch date on
     * customer_metaData.
     */
    val migration64To65 = object : Migration(64, 65) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `delivery_status_widget` (
                `cardholder` TEXT NOT NULL,
                `content` TEXT NOT NULL,
                PRIMARY KEY(`cardholder`))
                """.trimIndent(),
            )
            // Existing customer_metaData rows read NULL for the new fetch date.
            db.execSQL(
                """
                    ALTER TABLE `customer_metaData` ADD COLUMN `lordaTixFetchDate` INTEGER
                """.trimIndent(),
            )
        }
    }

    /**
     * Existing cards read isBlocked 0 from the default; `${0}` expands to the literal 0 in the SQL
     * text.
     */
    val migration65To66 = object : Migration(65, 66) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                ALTER TABLE `card` 
                ADD COLUMN `isBlocked` INTEGER NOT NULL default ${0}
            """.trimIndent(),
            )
        }
    }

    /**
     * Adds a product recommendations table and a matching nullable fetch date on
     * customer_metaData.
     */
    val migration66To67 = object : Migration(66, 67) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // The whole article collection of a recommendation row sits in the single `articles`
            // TEXT column. currentPage and nextPage are nullable.
            db.execSQL(
                """
                    CREATE TABLE IF NOT EXISTS `product_recommendations` (
                        `id` TEXT NOT NULL,
                        `businessId` TEXT NOT NULL,
                        `store` INTEGER NOT NULL,
                        `currentPage` INTEGER,
                        `nextPage` INTEGER,
                        `articles` TEXT NOT NULL,
                        PRIMARY KEY(`id`)
                    )
                """.trimIndent(),
            )

            db.execSQL(
                """
                    ALTER TABLE `customer_metaData` ADD COLUMN `productRecommendationsFetchDate` INTEGER
                """.trimIndent(),
            )
        }
    }

    /**
     * Adds personal lists and their articles, with articles cascading from their list.
     */
    val migration67To68 = object : Migration(67, 68) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Every field except `store` is NOT NULL without a default, so inserts must supply all
            // of them.
            db.execSQL(
                """
                    CREATE TABLE IF NOT EXISTS `personal_list` (
                        `listId` TEXT NOT NULL,
                        `fetchDate` INTEGER NOT NULL,
                        `articleCount` INTEGER NOT NULL,
                        `editableByCustomer` INTEGER NOT NULL,
                        `globallyVisible` INTEGER NOT NULL,
                        `lastEditTime` INTEGER NOT NULL,
                        `name` TEXT NOT NULL,
                        `readOnlyForEmployees` INTEGER NOT NULL,
                        `store` INTEGER,
                        PRIMARY KEY(`listId`)
                    )
                """.trimIndent(),
            )

            // In this first form, the key (listId, shopVariantId) stores one bundle per variant
            // per list. Migration71To72 widens it.
            db.execSQL(
                """
                    CREATE TABLE IF NOT EXISTS `personal_list_article` (
                        `listId` TEXT NOT NULL,
                        `shopVariantId` TEXT NOT NULL,
                        `shopBundleId` TEXT NOT NULL,
                        PRIMARY KEY(`listId`, `shopVariantId`),
                        FOREIGN KEY(`listId`) REFERENCES `personal_list`(`listId`)
                        ON UPDATE CASCADE ON DELETE CASCADE
                    )
                """.trimIndent(),
            )
        }
    }

    /**
     * The nullable column leaves existing cards with NULL gracePeriodValidUntilDate.
     */
    val migration68To69 = object : Migration(68, 69) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                ALTER TABLE `card` ADD COLUMN `gracePeriodValidUntilDate` INTEGER
                """.trimIndent()
            )
        }
    }

    /**
     * Rebuilds `feature_introduction`. The new table includes visibilityFeature and
     * presentationFeature, which migration38To39 added, and has no featureType column. All rows
     * are discarded.
     */
    val migration69To70 = object : Migration(69, 70) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                DROP TABLE IF EXISTS `feature_introduction`
                """.trimIndent()
            )
            // trimMargin finds no "|" prefixes here and only removes the blank last line. SQLite
            // ignores the remaining indentation.
            db.execSQL(
                """CREATE TABLE IF NOT EXISTS `feature_introduction` (
                            `id` TEXT NOT NULL, 
                            `appVersion` TEXT, 
                            `country` TEXT, 
                            `buttonType` TEXT, 
                            `visibilityFeature` TEXT,
                            `presentationFeature` TEXT,
                            `timestamp` TEXT, 
                            `tag` TEXT, 
                            `wasShown` INTEGER NOT NULL, 
                            PRIMARY KEY(`id`))
                            """.trimMargin(),
            )
        }
    }

    /**
     * Two more nullable fetch dates on customer_metaData, each added by its own ALTER.
     */
    val migration70To71 = object : Migration(70, 71) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                    ALTER TABLE `customer_metaData` ADD COLUMN `cipListFetchDate` INTEGER
                """.trimIndent(),
            )
            db.execSQL(
                """
                    ALTER TABLE `customer_metaData` ADD COLUMN `recentlyBoughtListFetchDate` INTEGER
                """.trimIndent(),
            )
        }
    }

    /**
     * Rebuilds `personal_list_article` with shopBundleId in the key, so list L can now hold
     * variant V with bundle B1 and with bundle B2 as two rows. Existing list articles are
     * discarded.
     */
    val migration71To72 = object : Migration(71, 72) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                    DROP TABLE IF EXISTS `personal_list_article`
                """.trimIndent(),
            )
            // The foreign key and the cascade from personal_list are unchanged; only the primary
            // key gains a column.
            db.execSQL(
                """
                    CREATE TABLE IF NOT EXISTS `personal_list_article` (
                        `listId` TEXT NOT NULL,
                        `shopVariantId` TEXT NOT NULL,
                        `shopBundleId` TEXT NOT NULL,
                        PRIMARY KEY(`listId`, `shopVariantId`, `shopBundleId`),
                        FOREIGN KEY(`listId`) REFERENCES `personal_list`(`listId`)
                        ON UPDATE CASCADE ON DELETE CASCADE
                    )
                """.trimIndent(),
            )
        }
    }

    /**
     * The nullable column leaves existing coupon events with NULL mediaId.
     */
    val migration72To73 = object : Migration(72, 73) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                    ALTER TABLE `coupon_tracking_event` ADD COLUMN `mediaId` TEXT
                """.trimIndent(),
            )
        }
    }

    /**
     * The get-prefixed vals hold references to the same Migration objects, not copies. A Kotlin
     * object initializes its properties in declaration order, so each alias has to stay below the
     * migration it reads. Moved above it, the alias would read the property before initialization
     * and hold null.
     */
    val getMigration38To39 = migration38To39
    val getMigration39To40 = migration39To40
    val getMigration40To41 = migration40To41
    val getMigration41To42 = migration41To42
    val getMigration42To43 = migration42To43
    val getMigration43To44 = migration43To44
    val getMigration44To45 = migration44To45
    val getMigration45To46 = migration45To46
    val getMigration46To47 = migration46To47
    val getMigration47To48 = migration47To48
    val getMigration48To49 = migration48To49
    val getMigration49To50 = migration49To50
    val getMigration50To51 = migration50To51
    val getMigration51To52 = migration51To52
    val getMigration52To53 = migration52To53
    val getMigration53To54 = migration53To54
    val getMigration54To55 = migration54To55
    val getMigration55To56 = migration55To56
    val getMigration56To57 = migration56To57
    val getMigration57To58 = migration57To58
    val getMigration58To59 = migration58To59
    val getMigration59To60 = migration59To60
    val getMigration60To61 = migration60To61
    val getMigration61To62 = migration61To62
    val getMigration62To63 = migration62To63
    val getMigration63To64 = migration63To64
    val getMigration64To65 = migration64To65
    val getMigration65To66 = migration65To66
    val getMigration66To67 = migration66To67
    val getMigration67To68 = migration67To68
    val getMigration68To69 = migration68To69
    val getMigration69To70 = migration69To70
    val getMigration70To71 = migration70To71
    val getMigration71To72 = migration71To72
    val getMigration72To73 = migration72To73
    /**
     * The same aliasing continues for steps 10→11 through 37→38. The textual order of these
     * aliases matters only relative to the migrations they read, not relative to each other.
     */
    val getMigration10To11 = migration10To11
    val getMigration11To12 = migration11To12
    val getMigration12To13 = migration12To13
    val getMigration13To14 = migration13To14
    val getMigration14To15 = migration14To15
    val getMigration15To16 = migration15To16
    val getMigration16To17 = migration16To17
    val getMigration17To18 = migration17To18
    val getMigration18To19 = migration18To19
    val getMigration19To20 = migration19To20
    val getMigration20To21 = migration20To21
    val getMigration21To22 = migration21To22
    val getMigration22To23 = migration22To23
    val getMigration23To24 = migration23To24
    val getMigration24To25 = migration24To25
    val getMigration25To26 = migration25To26
    val getMigration26To27 = migration26To27
    val getMigration27To28 = migration27To28
    val getMigration28To29 = migration28To29
    val getMigration29To30 = migration29To30
    val getMigration30To31 = migration30To31
    val getMigration31To32 = migration31To32
    val getMigration32To33 = migration32To33
    val getMigration33To34 = migration33To34
    val getMigration34To35 = migration34To35
    val getMigration35To36 = migration35To36
    val getMigration36To37 = migration36To37
    val getMigration37To38 = migration37To38

    /**
     * Aliases for the earliest steps, 6→7 through 9→10. They are safe here for the same reason:
     * all four migrations are declared above.
     */
    val getMigration6To7 = migration6To7
    val getMigration7To8 = migration7To8
    val getMigration8To9 = migration8To9
    val getMigration9To10 = migration9To10
}
