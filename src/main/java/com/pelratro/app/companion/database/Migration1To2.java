/*
 * Upgrades the Room database schema from version 1 to 2 by renaming one table and creating the
 * catalogue tables. It then passes the database to an auto-migration spec's post-migrate hook. The
 * statements run in the order written, and the hook runs last, after every table exists.
 */
package com.pelratro.app.companion.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration1To2 extends Migration {

	@NonNull
	private final AutoMigrationSpec autoMigrationSpec = new TestDatabase.Migration1To2Spec();

	public Migration1To2() {
		super(1, 2);
	}

	@Override
	public void migrate(@NonNull SupportSQLiteDatabase db) {
		// SQLite's rename keeps the table's rows, so data already stored under the old name
		// carries over.
		db.execSQL("ALTER TABLE `kickbackTarget` RENAME TO `kickback_target`");
		// `catalogue` references `Catalogues_entity`, and `catalogue_spread` references
		// `catalogue_details`, both created further down; SQLite checks foreign keys only when
		// rows are written, so this creation order does not fail.
		db.execSQL("CREATE TABLE IF NOT EXISTS `catalogue` (`id` INTEGER NOT NULL, `listId` INTEGER NOT NULL, `name` TEXT, `url` TEXT, `previewUrl` TEXT, `sequenceCurrent` INTEGER, `sequenceSoon` INTEGER, `validFrom` INTEGER, `validTo` INTEGER, `visibleFrom` INTEGER, `visibleTo` INTEGER, `groupSlug` TEXT, `slug` TEXT, `isNew` INTEGER NOT NULL, `minSizeSuffix` TEXT, `maxSizeSuffix` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`listId`) REFERENCES `Catalogues_entity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		db.execSQL("CREATE TABLE IF NOT EXISTS `catalogue_spread` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `detailsId` TEXT NOT NULL, `catalogueId` INTEGER NOT NULL, `pages` TEXT NOT NULL, FOREIGN KEY(`detailsId`, `catalogueId`) REFERENCES `catalogue_details`(`id`, `catalogueId`) ON UPDATE CASCADE ON DELETE CASCADE )");
		db.execSQL("CREATE TABLE IF NOT EXISTS `catalogue_hotspot` (`id` INTEGER NOT NULL, `spreadId` INTEGER NOT NULL, `title` TEXT, `type` TEXT, `url` TEXT, `left` REAL NOT NULL, `top` REAL NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, `iconLeft` REAL NOT NULL, `iconTop` REAL NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`spreadId`) REFERENCES `catalogue_spread`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		db.execSQL("CREATE TABLE IF NOT EXISTS `catalogue_details` (`id` TEXT NOT NULL, `catalogueId` INTEGER NOT NULL, `lastFetchDate` INTEGER, PRIMARY KEY(`id`, `catalogueId`))");
		db.execSQL("CREATE TABLE IF NOT EXISTS `Catalogues_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lastFetchDate` INTEGER)");

		// Runs after every statement above, so the hook acts on the complete version-2 tables.
		autoMigrationSpec.onPostMigrate(db);
	}
}
