/*
 * Upgrades the schema from version 5 to 6 by adding a nullable `pageNumber` column to hotspots. It
 * also creates tables for a token, a basket with its session and articles, and scan error reports.
 * No table is rebuilt, so existing rows are untouched and read NULL in the new column.
 */
package com.pelratro.app.companion.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration5To6 extends Migration {
	public Migration5To6() {
		super(5, 6);
	}

	@Override
	public void migrate(@NonNull SupportSQLiteDatabase database) {
		database.execSQL("ALTER TABLE `catalogue_hotspot` ADD COLUMN `pageNumber` INTEGER DEFAULT NULL");
		// Keyed by `userName`, so at most one token row exists per value.
		database.execSQL("CREATE TABLE IF NOT EXISTS `token` (`userName` INTEGER NOT NULL, `name` TEXT NOT NULL, `expiresAt` INTEGER NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`userName`))");
		// The basket is created before the tables whose `basketId` references its `uuid`; deleting
		// a basket cascades to its session and articles.
		database.execSQL("CREATE TABLE IF NOT EXISTS `scan_go_basket` (`uuid` TEXT NOT NULL, `totalSalePrice` REAL NOT NULL, `totalNetPrice` REAL NOT NULL, `wasPurchased` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
		// `basketId` is nullable here, so a session can exist without a basket; SQLite does not
		// check a foreign key whose value is NULL.
		database.execSQL("CREATE TABLE IF NOT EXISTS `scan_go_supersmart_session` (`id` TEXT NOT NULL, `basketId` TEXT, `cartCode` INTEGER, `scaleCode` INTEGER, `superSmartOrderId` INTEGER, `startTime` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`basketId`) REFERENCES `scan_go_basket`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )");
		// `articleId` alone is the primary key, so the same article id cannot be stored in two
		// baskets at once.
		database.execSQL("CREATE TABLE IF NOT EXISTS `scan_go_article` (`articleId` TEXT NOT NULL, `basketId` TEXT NOT NULL, `articleBarcode` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `articleDescription` TEXT NOT NULL, `netTotalPrice` REAL NOT NULL, `grossTotalPrice` REAL NOT NULL, `weight` REAL, `updateTimeStamp` INTEGER NOT NULL, `isQuantityChangeAllowed` INTEGER NOT NULL, PRIMARY KEY(`articleId`), FOREIGN KEY(`basketId`) REFERENCES `scan_go_basket`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )");
		// One row per barcode, holding whether error reports are allowed for it.
		database.execSQL("CREATE TABLE IF NOT EXISTS `scan_error_report` (`barcodeNumber` TEXT NOT NULL, `reportErrorsAllowed` INTEGER NOT NULL, PRIMARY KEY(`barcodeNumber`))");
	}
}
