/*
 * Upgrades the schema from version 4 to 5. It adds a `Spread_images` table with eight nullable
 * text columns tied to a spread, then rebuilds `catalogue_spread` without its `pages` column.
 * Finally it runs the auto-migration spec's post-migrate hook. The image table and the hotspot
 * table both reference spread ids, which the rebuild preserves.
 */
package com.pelratro.app.companion.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration4To5 extends Migration {

	@NonNull
	private final AutoMigrationSpec autoMigrationSpec = new TestDatabase.Migration4To5Spec();

	public Migration4To5() {
		super(4, 5);
	}

	@Override
	public void migrate(@NonNull SupportSQLiteDatabase database) {
		database.execSQL("CREATE TABLE IF NOT EXISTS `Spread_images` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `spreadId` INTEGER NOT NULL, `at2400` TEXT, `at2000` TEXT, `at1600` TEXT, `at1200` TEXT, `at1000` TEXT, `at800` TEXT, `at600` TEXT, `at200` TEXT, FOREIGN KEY(`spreadId`) REFERENCES `catalogue_spread`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		// The new table keeps `id` AUTOINCREMENT and the composite foreign key to
		// `catalogue_details`, but it drops `pages`.
		database.execSQL("CREATE TABLE IF NOT EXISTS `_new_catalogue_spread` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `detailsId` TEXT NOT NULL, `catalogueId` INTEGER NOT NULL, FOREIGN KEY(`detailsId`, `catalogueId`) REFERENCES `catalogue_details`(`id`, `catalogueId`) ON UPDATE CASCADE ON DELETE CASCADE )");
		// Copying ids unchanged keeps the `spreadId` values in `Spread_images` and
		// `catalogue_hotspot` valid; `pages` is not copied, so its contents are discarded.
		database.execSQL("INSERT INTO `_new_catalogue_spread` (`id`,`detailsId`,`catalogueId`) SELECT `id`,`detailsId`,`catalogueId` FROM `catalogue_spread`");
		database.execSQL("DROP TABLE `catalogue_spread`");
		database.execSQL("ALTER TABLE `_new_catalogue_spread` RENAME TO `catalogue_spread`");
		// Checks the rebuilt table's rows against `catalogue_details`; Room's helper throws on any
		// violation.
		DBUtil.foreignKeyCheck(database, "catalogue_spread");

		// Runs last, on the final version-5 tables.
		autoMigrationSpec.onPostMigrate(database);
	}
}
