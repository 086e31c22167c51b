/*
 * Upgrades the schema from version 2 to 3 by adding two product tables that are linked in a chain
 * to catalogue hotspots.
 */
package com.pelratro.app.companion.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * RenmeBex_product.productId references Hotspot_product, so deleting a hotspot cascades through
 * both product tables.
 */
final class Migration2To3 extends Migration {
	public Migration2To3() {
		super(2, 3);
	}

	@Override
	public void migrate(@NonNull SupportSQLiteDatabase database) {
		// `IF NOT EXISTS` makes this a no-op on a database that already has the table, and that
		// table's rows are kept.
		database.execSQL("CREATE TABLE IF NOT EXISTS `Hotspot_product` (`id` INTEGER NOT NULL, `hotspotId` INTEGER NOT NULL, `stub` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`hotspotId`) REFERENCES `catalogue_hotspot`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		// `description` and `webshopUrl` are NOT NULL here; the next migration rebuilds the table
		// to drop those constraints.
		database.execSQL("CREATE TABLE IF NOT EXISTS `RenmeBex_product` (`id` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `title` TEXT, `description` TEXT NOT NULL, `shopVariantId` TEXT, `shopBundleId` TEXT, `webshopUrl` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`productId`) REFERENCES `Hotspot_product`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
	}
}
