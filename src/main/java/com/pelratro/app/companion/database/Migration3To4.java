/*
 * Upgrades the schema from version 3 to 4 in two steps. It adds a nullable `slideShow` column to
 * hotspots and rebuilds the product table so that `description` and `webshopUrl` accept NULL.
 * SQLite cannot change column constraints in place, so the rows are copied into a new table, which
 * then replaces the old one by drop and rename, and its foreign keys are checked afterwards.
 */
package com.pelratro.app.companion.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration3To4 extends Migration {
	public Migration3To4() {
		super(3, 4);
	}

	@Override
	public void migrate(@NonNull SupportSQLiteDatabase database) {
		// Existing hotspot rows read NULL in the new column.
		database.execSQL("ALTER TABLE `catalogue_hotspot` ADD COLUMN `slideShow` TEXT DEFAULT NULL");
		database.execSQL(
			"CREATE TABLE IF NOT EXISTS `_new_RenmeBex_product` (`id` INTEGER NOT NULL," +
				" `productId` INTEGER NOT NULL, `title` TEXT, `description` TEXT," +
				" `shopVariantId` TEXT, `shopBundleId` TEXT, `webshopUrl` TEXT," +
				" PRIMARY KEY(`id`), FOREIGN KEY(`productId`) REFERENCES `Hotspot_product`(`id`)" +
				" ON UPDATE CASCADE ON DELETE CASCADE )"
		);
		// Copies every row with its original ids, so `productId` links to Hotspot_product are
		// unchanged.
		database.execSQL(
			"INSERT INTO `_new_RenmeBex_product` (`id`,`productId`,`title`,`description`," +
				"`shopVariantId`,`shopBundleId`,`webshopUrl`) SELECT `id`,`productId`,`title`," +
				"`description`,`shopVariantId`,`shopBundleId`,`webshopUrl` FROM" +
				" `RenmeBex_product`"
		);
		database.execSQL("DROP TABLE `RenmeBex_product`");
		database.execSQL("ALTER TABLE `_new_RenmeBex_product` RENAME TO `RenmeBex_product`");
		// Verifies that product rows still point at existing Hotspot_product rows after the swap;
		// Room's helper throws if any do not.
		DBUtil.foreignKeyCheck(database, "RenmeBex_product");
	}
}
