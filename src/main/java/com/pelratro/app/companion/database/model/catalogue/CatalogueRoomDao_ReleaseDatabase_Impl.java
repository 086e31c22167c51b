/*
 * Stores and loads the catalogue data model in SQLite through Room. The constructor builds one
 * insertion adapter per table and conflict policy, one update adapter per table, and two shared
 * delete statements; the DAO methods then reuse these objects. Each write method runs its adapter
 * call inside a database transaction on Room's coroutine executor, so the caller suspends until
 * the change commits or rolls back. Reads that return nested objects first read the parent rows
 * and collect their keys in LongSparseArrays, then run one IN query per child table and attach the
 * children by key: spreads get images and hotspots, hotspots get products, and products get
 * RenmeBex_product rows. Every adapter and query uses the same DatabaseTypeConverters instance to
 * turn dates and string lists into column values and back.
 */
package com.pelratro.app.companion.database.model.catalogue;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.pelratro.app.companion.database.DatabaseTypeConverters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CatalogueRoomDao_ReleaseDatabase_Impl implements CatalogueRoomDao {
  // Every adapter, shared statement and query in this class runs against this database. When a
  // method here is called while a transaction is already open on the current thread, as inside
  // withTransaction, CoroutinesRoom.execute runs the callable directly, and its begin/end pair
  // nests inside the outer transaction. The outer transaction then decides whether the work
  // commits.
  private final RoomDatabase __db;

  // Writes Catalogues_entity with INSERT OR REPLACE, so an existing row with the same key is
  // removed and the new values take its place instead of causing a conflict. Only insertCatalogue
  // uses it. The two insertCataloguesList overloads use the OR IGNORE twin below for the same
  // table.
  private final EntityInsertionAdapter<RoomCataloguesEntity> __insertionAdapterOfRoomCataloguesEntity;

  // This one converter instance serves every bind and every cursor read in the class. Dates pass
  // through dateToLong/longToDate and string lists through listToJson/jsonToStringList. Stored
  // values and loaded values therefore always go through the same pair of conversions.
  private final DatabaseTypeConverters __databaseTypeConverters = new DatabaseTypeConverters();

  // Same table and column binding as the REPLACE adapter, but INSERT OR IGNORE leaves an existing
  // row with the same key unchanged and drops the new values silently. On the Android SQLite
  // driver, insertAndReturnId then yields -1 instead of a row id.
  private final EntityInsertionAdapter<RoomCataloguesEntity> __insertionAdapterOfRoomCataloguesEntity_1;

  // These insertion adapters, from here down to the images one, all use INSERT OR IGNORE. A
  // duplicate key never raises an error or overwrites data; the conflicting row is simply skipped.
  // To change an existing row, callers must use the matching update adapter instead.
  private final EntityInsertionAdapter<RoomCatalogueEntity> __insertionAdapterOfRoomCatalogueEntity;

  private final EntityInsertionAdapter<RoomRenmeBexProductEntity> __insertionAdapterOfRoomRenmeBexProductEntity;

  private final EntityInsertionAdapter<RoomCatalogDetailsEntity> __insertionAdapterOfRoomCatalogDetailsEntity;

  private final EntityInsertionAdapter<RoomCatalogueSpreadEntity> __insertionAdapterOfRoomCatalogueSpreadEntity;

  private final EntityInsertionAdapter<RoomCatalogueHotspotEntity> __insertionAdapterOfRoomCatalogueHotspotEntity;

  private final EntityInsertionAdapter<RoomHotspotProductEntity> __insertionAdapterOfRoomHotspotProductEntity;

  private final EntityInsertionAdapter<RoomImagesEntity> __insertionAdapterOfRoomImagesEntity;

  // Each update adapter issues UPDATE OR ABORT keyed on the entity's primary key. If no row has
  // that key, nothing changes and no error occurs. A constraint violation aborts the statement and
  // throws, which rolls back the surrounding transaction because setTransactionSuccessful is never
  // reached.
  private final EntityDeletionOrUpdateAdapter<RoomCatalogDetailsEntity> __updateAdapterOfRoomCatalogDetailsEntity;

  private final EntityDeletionOrUpdateAdapter<RoomCataloguesEntity> __updateAdapterOfRoomCataloguesEntity;

  private final EntityDeletionOrUpdateAdapter<RoomCatalogueEntity> __updateAdapterOfRoomCatalogueEntity;

  private final EntityDeletionOrUpdateAdapter<RoomRenmeBexProductEntity> __updateAdapterOfRoomRenmeBexProductEntity;

  private final EntityDeletionOrUpdateAdapter<RoomCatalogueSpreadEntity> __updateAdapterOfRoomCatalogueSpreadEntity;

  private final EntityDeletionOrUpdateAdapter<RoomCatalogueHotspotEntity> __updateAdapterOfRoomCatalogueHotspotEntity;

  private final EntityDeletionOrUpdateAdapter<RoomHotspotProductEntity> __updateAdapterOfRoomHotspotProductEntity;

  private final EntityDeletionOrUpdateAdapter<RoomImagesEntity> __updateAdapterOfRoomImagesEntity;

  // Holds one reusable compiled DELETE for catalogue_details. It must be taken with acquire() and
  // always handed back with release(), so that later calls can reuse the same compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDetails;

  // Same acquire/release rule as the details statement, for clearing Catalogues_entity; it deletes
  // catalogue rows in no other table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCatalogue;

  // Only builds the adapter objects and does not touch the database. Each one is a
  // SharedSQLiteStatement and compiles its SQL the first time it is acquired. The SQL text and the
  // bind positions inside each adapter must stay in step with the column order of its table's
  // entity.
  public CatalogueRoomDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomCataloguesEntity = new EntityInsertionAdapter<RoomCataloguesEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a new entity with id 0 is inserted
        // without a caller-chosen key. A non-zero id such as 12 is kept as 12 and, under REPLACE,
        // overwrites any existing row 12.
        return "INSERT OR REPLACE INTO `Catalogues_entity` (`id`,`lastFetchDate`,`storeId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomCataloguesEntity entity) {
        // Bind positions follow the column list exactly: 1 is id, 2 is lastFetchDate and 3 is
        // storeId. Reordering the columns in the SQL without renumbering these calls would write
        // values into the wrong columns.
        statement.bindLong(1, entity.getId());
        // The converter may return null, for example when the entity has no fetch date. In that
        // case the column gets SQL NULL rather than a number, and getFetchDate later turns that
        // NULL back into a null Date.
        final Long _tmp = __databaseTypeConverters.dateToLong(entity.getLastFetchDate());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        statement.bindLong(3, entity.getStoreId());
      }
    };
    this.__insertionAdapterOfRoomCataloguesEntity_1 = new EntityInsertionAdapter<RoomCataloguesEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Differs from the adapter above only in OR IGNORE. With a zero id, nullif still produces
        // NULL, so the row is always new. A non-zero id that already exists leaves the stored
        // fetch date and store untouched.
        return "INSERT OR IGNORE INTO `Catalogues_entity` (`id`,`lastFetchDate`,`storeId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomCataloguesEntity entity) {
        statement.bindLong(1, entity.getId());
        final Long _tmp = __databaseTypeConverters.dateToLong(entity.getLastFetchDate());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        statement.bindLong(3, entity.getStoreId());
      }
    };
    this.__insertionAdapterOfRoomCatalogueEntity = new EntityInsertionAdapter<RoomCatalogueEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // No nullif here, so the catalogue id is stored exactly as given, and 0 is stored as 0.
        // listId is the column the catalogues relation matches against Catalogues_entity.id when
        // getCatalogues loads the list.
        return "INSERT OR IGNORE INTO `catalogue` (`id`,`listId`,`name`,`url`,`previewUrl`,`sequenceCurrent`,`sequenceSoon`,`validFrom`,`validTo`,`visibleFrom`,`visibleTo`,`groupSlug`,`slug`,`isNew`,`isFromNativeBanner`,`minSizeSuffix`,`maxSizeSuffix`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomCatalogueEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getListId());
        // Each nullable text field follows the same rule: a Kotlin null becomes SQL NULL, never an
        // empty string. The readers in getCatalogue and the relation fetch map NULL back to null
        // with isNull checks.
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUrl());
        }
        if (entity.getPreviewUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPreviewUrl());
        }
        // The two sequence numbers are nullable Integers. Null is stored as NULL and not as 0, so
        // "no sequence" stays distinct from sequence 0 after a round trip.
        if (entity.getSequenceCurrent() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getSequenceCurrent());
        }
        if (entity.getSequenceSoon() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getSequenceSoon());
        }
        // validFrom, validTo, visibleFrom and visibleTo each go through dateToLong in turn and
        // land in positions 8 to 11. A null result from the converter binds NULL for that column
        // alone.
        final Long _tmp = __databaseTypeConverters.dateToLong(entity.getValidFrom());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        final Long _tmp_1 = __databaseTypeConverters.dateToLong(entity.getValidTo());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        final Long _tmp_2 = __databaseTypeConverters.dateToLong(entity.getVisibleFrom());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        final Long _tmp_3 = __databaseTypeConverters.dateToLong(entity.getVisibleTo());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_3);
        }
        if (entity.getGroupSlug() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getGroupSlug());
        }
        if (entity.getSlug() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSlug());
        }
        // Booleans are stored as 1 or 0. On reading, any non-zero value counts as true.
        // catalogsCount relies on this encoding when it filters on isFromNativeBanner=0.
        final int _tmp_4 = entity.isNew() ? 1 : 0;
        statement.bindLong(14, _tmp_4);
        final int _tmp_5 = entity.isFromNativeBanner() ? 1 : 0;
        statement.bindLong(15, _tmp_5);
        if (entity.getMinSizeSuffix() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getMinSizeSuffix());
        }
        if (entity.getMaxSizeSuffix() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getMaxSizeSuffix());
        }
      }
    };
    this.__insertionAdapterOfRoomRenmeBexProductEntity = new EntityInsertionAdapter<RoomRenmeBexProductEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Both id and productId are bound as given. productId is the column that the product
        // relation and getRenmeBexProduct search on, so two rows sharing a productId can both be
        // stored as long as their ids differ.
        return "INSERT OR IGNORE INTO `RenmeBex_product` (`id`,`productId`,`title`,`description`,`shopVariantId`,`shopBundleId`,`webshopUrl`,`photos`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomRenmeBexProductEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getProductId());
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        if (entity.getShopVariantId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getShopVariantId());
        }
        if (entity.getShopBundleId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getShopBundleId());
        }
        if (entity.getWebshopUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getWebshopUrl());
        }
        // The photo list is stored as one text column produced by listToJson. jsonToStringList
        // reverses it when the row is read back, and a null from the converter stores NULL.
        final String _tmp = __databaseTypeConverters.listToJson(entity.getPhotos());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
      }
    };
    this.__insertionAdapterOfRoomCatalogDetailsEntity = new EntityInsertionAdapter<RoomCatalogDetailsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // catalogue_details uses a text id, so there is no nullif. A null id binds NULL. The
        // update adapter for this table matches on id together with catalogueId.
        return "INSERT OR IGNORE INTO `catalogue_details` (`id`,`catalogueId`,`lastFetchDate`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomCatalogDetailsEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // catalogueId is the value that getDetails filters on and that deleteCatalogsDetail
        // matches in its IN list.
        statement.bindLong(2, entity.getCatalogueId());
        final Long _tmp = __databaseTypeConverters.dateToLong(entity.getLastFetchDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
      }
    };
    this.__insertionAdapterOfRoomCatalogueSpreadEntity = new EntityInsertionAdapter<RoomCatalogueSpreadEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif lets a spread built with id 0 receive a key chosen by the database. insertSpread
        // returns that key so the caller can put it into the spreadId of images and hotspots. A
        // skipped duplicate returns -1 instead.
        return "INSERT OR IGNORE INTO `catalogue_spread` (`id`,`detailsId`,`catalogueId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomCatalogueSpreadEntity entity) {
        statement.bindLong(1, entity.getId());
        // detailsId is the text link that getSpreads filters on. A null detailsId is stored as
        // NULL, and the equality query in getSpreads can never find such a spread.
        if (entity.getDetailsId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDetailsId());
        }
        statement.bindLong(3, entity.getCatalogueId());
      }
    };
    this.__insertionAdapterOfRoomCatalogueHotspotEntity = new EntityInsertionAdapter<RoomCatalogueHotspotEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Twenty columns are written. The last six, from left to iconTop, are not fields of the
        // hotspot itself but the flattened RoomPositionEntity returned by getPosition().
        return "INSERT OR IGNORE INTO `catalogue_hotspot` (`id`,`spreadId`,`title`,`type`,`url`,`slideShow`,`pageNumber`,`videoId`,`videoProvider`,`videoUrl`,`videoOverlayContent`,`videoAutoPlay`,`videoShowPreview`,`videoLoop`,`left`,`top`,`width`,`height`,`iconLeft`,`iconTop`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomCatalogueHotspotEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSpreadId());
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getType());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUrl());
        }
        // slideShow is a string list stored as text through listToJson. The hotspot relation
        // reader decodes it with jsonToStringList.
        final String _tmp = __databaseTypeConverters.listToJson(entity.getSlideShow());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        if (entity.getPageNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getPageNumber());
        }
        if (entity.getVideoId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getVideoId());
        }
        if (entity.getVideoProvider() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getVideoProvider());
        }
        if (entity.getVideoUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getVideoUrl());
        }
        // The four video flags are nullable Booleans stored in three states: null becomes NULL,
        // true becomes 1 and false becomes 0. The reader maps NULL back to null, so "unset"
        // survives a round trip.
        final Integer _tmp_1 = entity.getVideoOverlayContent() == null ? null : (entity.getVideoOverlayContent() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_1);
        }
        final Integer _tmp_2 = entity.getVideoAutoPlay() == null ? null : (entity.getVideoAutoPlay() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_2);
        }
        final Integer _tmp_3 = entity.getVideoShowPreview() == null ? null : (entity.getVideoShowPreview() ? 1 : 0);
        if (_tmp_3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_3);
        }
        final Integer _tmp_4 = entity.getVideoLoop() == null ? null : (entity.getVideoLoop() ? 1 : 0);
        if (_tmp_4 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_4);
        }
        // The position object must be non-null, because its six coordinates are read directly.
        // Each is stored as a REAL, and the hotspot reader rebuilds a new RoomPositionEntity from
        // columns 14 to 19.
        final RoomPositionEntity _tmpPosition = entity.getPosition();
        statement.bindDouble(15, _tmpPosition.getLeft());
        statement.bindDouble(16, _tmpPosition.getTop());
        statement.bindDouble(17, _tmpPosition.getWidth());
        statement.bindDouble(18, _tmpPosition.getHeight());
        statement.bindDouble(19, _tmpPosition.getIconLeft());
        statement.bindDouble(20, _tmpPosition.getIconTop());
      }
    };
    this.__insertionAdapterOfRoomHotspotProductEntity = new EntityInsertionAdapter<RoomHotspotProductEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // hotspotId links a product row to catalogue_hotspot.id. The product row's own id is also
        // the key that the relation readers look up in RenmeBex_product.productId, so those two
        // values must match for a product to get its details.
        return "INSERT OR IGNORE INTO `Hotspot_product` (`id`,`hotspotId`,`stub`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomHotspotProductEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getHotspotId());
        if (entity.getStub() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStub());
        }
      }
    };
    this.__insertionAdapterOfRoomImagesEntity = new EntityInsertionAdapter<RoomImagesEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif again lets id 0 mean "assign a new key". spreadId ties each image row to a
        // catalogue_spread row, and getSpreads groups images by that column. The eight at-columns
        // are optional text values, each stored as NULL when absent.
        return "INSERT OR IGNORE INTO `Spread_images` (`id`,`spreadId`,`at2400`,`at2000`,`at1600`,`at1200`,`at1000`,`at800`,`at600`,`at200`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomImagesEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSpreadId());
        if (entity.getAt2400() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAt2400());
        }
        if (entity.getAt2000() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAt2000());
        }
        if (entity.getAt1600() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAt1600());
        }
        if (entity.getAt1200() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAt1200());
        }
        if (entity.getAt1000() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAt1000());
        }
        if (entity.getAt800() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAt800());
        }
        if (entity.getAt600() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAt600());
        }
        if (entity.getAt200() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAt200());
        }
      }
    };
    // catalogue_details is matched on both id and catalogueId. A row whose catalogueId differs
    // from the entity's is not touched, even if its id matches.
    this.__updateAdapterOfRoomCatalogDetailsEntity = new EntityDeletionOrUpdateAdapter<RoomCatalogDetailsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `catalogue_details` SET `id` = ?,`catalogueId` = ?,`lastFetchDate` = ? WHERE `id` = ? AND `catalogueId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomCatalogDetailsEntity entity) {
        // The SET and WHERE values come from the same entity, so the key columns are rewritten
        // with the values they already have and only lastFetchDate really changes. With a null id,
        // the WHERE clause compares with NULL and matches no row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindLong(2, entity.getCatalogueId());
        final Long _tmp = __databaseTypeConverters.dateToLong(entity.getLastFetchDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getId());
        }
        statement.bindLong(5, entity.getCatalogueId());
      }
    };
    this.__updateAdapterOfRoomCataloguesEntity = new EntityDeletionOrUpdateAdapter<RoomCataloguesEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on id only and rewrites lastFetchDate and storeId. The fourth parameter repeats
        // the id so the WHERE clause finds the row being rewritten.
        return "UPDATE OR ABORT `Catalogues_entity` SET `id` = ?,`lastFetchDate` = ?,`storeId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomCataloguesEntity entity) {
        statement.bindLong(1, entity.getId());
        final Long _tmp = __databaseTypeConverters.dateToLong(entity.getLastFetchDate());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        statement.bindLong(3, entity.getStoreId());
        // Position 4 is the WHERE id. It must be the same value as position 1, otherwise the
        // update would move a row to a new key.
        statement.bindLong(4, entity.getId());
      }
    };
    this.__updateAdapterOfRoomCatalogueEntity = new EntityDeletionOrUpdateAdapter<RoomCatalogueEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rewrites all seventeen catalogue columns for the row whose id equals parameter 18.
        // Positions 1 to 17 must follow the SET list in order, exactly as the insertion adapter
        // binds them.
        return "UPDATE OR ABORT `catalogue` SET `id` = ?,`listId` = ?,`name` = ?,`url` = ?,`previewUrl` = ?,`sequenceCurrent` = ?,`sequenceSoon` = ?,`validFrom` = ?,`validTo` = ?,`visibleFrom` = ?,`visibleTo` = ?,`groupSlug` = ?,`slug` = ?,`isNew` = ?,`isFromNativeBanner` = ?,`minSizeSuffix` = ?,`maxSizeSuffix` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomCatalogueEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getListId());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUrl());
        }
        if (entity.getPreviewUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPreviewUrl());
        }
        if (entity.getSequenceCurrent() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getSequenceCurrent());
        }
        if (entity.getSequenceSoon() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getSequenceSoon());
        }
        final Long _tmp = __databaseTypeConverters.dateToLong(entity.getValidFrom());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        final Long _tmp_1 = __databaseTypeConverters.dateToLong(entity.getValidTo());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        final Long _tmp_2 = __databaseTypeConverters.dateToLong(entity.getVisibleFrom());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        final Long _tmp_3 = __databaseTypeConverters.dateToLong(entity.getVisibleTo());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_3);
        }
        if (entity.getGroupSlug() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getGroupSlug());
        }
        if (entity.getSlug() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSlug());
        }
        final int _tmp_4 = entity.isNew() ? 1 : 0;
        statement.bindLong(14, _tmp_4);
        final int _tmp_5 = entity.isFromNativeBanner() ? 1 : 0;
        statement.bindLong(15, _tmp_5);
        if (entity.getMinSizeSuffix() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getMinSizeSuffix());
        }
        if (entity.getMaxSizeSuffix() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getMaxSizeSuffix());
        }
        // Parameter 18 is the WHERE id. An entity whose id is missing from the table updates
        // nothing, and the call still succeeds.
        statement.bindLong(18, entity.getId());
      }
    };
    this.__updateAdapterOfRoomRenmeBexProductEntity = new EntityDeletionOrUpdateAdapter<RoomRenmeBexProductEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rewrites every RenmeBex_product column for the row with this id; parameter 9 repeats the
        // id for the WHERE clause.
        return "UPDATE OR ABORT `RenmeBex_product` SET `id` = ?,`productId` = ?,`title` = ?,`description` = ?,`shopVariantId` = ?,`shopBundleId` = ?,`webshopUrl` = ?,`photos` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomRenmeBexProductEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getProductId());
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        if (entity.getShopVariantId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getShopVariantId());
        }
        if (entity.getShopBundleId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getShopBundleId());
        }
        if (entity.getWebshopUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getWebshopUrl());
        }
        final String _tmp = __databaseTypeConverters.listToJson(entity.getPhotos());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        // Matching is by the row id, not by productId, so updating an entity whose id is not
        // stored has no effect even if its productId exists.
        statement.bindLong(9, entity.getId());
      }
    };
    this.__updateAdapterOfRoomCatalogueSpreadEntity = new EntityDeletionOrUpdateAdapter<RoomCatalogueSpreadEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rewrites detailsId and catalogueId of an existing spread; parameter 4 is the WHERE id.
        return "UPDATE OR ABORT `catalogue_spread` SET `id` = ?,`detailsId` = ?,`catalogueId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomCatalogueSpreadEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDetailsId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDetailsId());
        }
        statement.bindLong(3, entity.getCatalogueId());
        // The WHERE id repeats the SET id, so the spread keeps its key and its images and hotspots
        // stay linked to it.
        statement.bindLong(4, entity.getId());
      }
    };
    this.__updateAdapterOfRoomCatalogueHotspotEntity = new EntityDeletionOrUpdateAdapter<RoomCatalogueHotspotEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rewrites all twenty hotspot columns, including the six position values, for the row
        // whose id equals parameter 21.
        return "UPDATE OR ABORT `catalogue_hotspot` SET `id` = ?,`spreadId` = ?,`title` = ?,`type` = ?,`url` = ?,`slideShow` = ?,`pageNumber` = ?,`videoId` = ?,`videoProvider` = ?,`videoUrl` = ?,`videoOverlayContent` = ?,`videoAutoPlay` = ?,`videoShowPreview` = ?,`videoLoop` = ?,`left` = ?,`top` = ?,`width` = ?,`height` = ?,`iconLeft` = ?,`iconTop` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomCatalogueHotspotEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSpreadId());
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getType());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUrl());
        }
        final String _tmp = __databaseTypeConverters.listToJson(entity.getSlideShow());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        if (entity.getPageNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getPageNumber());
        }
        if (entity.getVideoId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getVideoId());
        }
        if (entity.getVideoProvider() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getVideoProvider());
        }
        if (entity.getVideoUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getVideoUrl());
        }
        final Integer _tmp_1 = entity.getVideoOverlayContent() == null ? null : (entity.getVideoOverlayContent() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_1);
        }
        final Integer _tmp_2 = entity.getVideoAutoPlay() == null ? null : (entity.getVideoAutoPlay() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_2);
        }
        final Integer _tmp_3 = entity.getVideoShowPreview() == null ? null : (entity.getVideoShowPreview() ? 1 : 0);
        if (_tmp_3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_3);
        }
        final Integer _tmp_4 = entity.getVideoLoop() == null ? null : (entity.getVideoLoop() ? 1 : 0);
        if (_tmp_4 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_4);
        }
        final RoomPositionEntity _tmpPosition = entity.getPosition();
        statement.bindDouble(15, _tmpPosition.getLeft());
        statement.bindDouble(16, _tmpPosition.getTop());
        statement.bindDouble(17, _tmpPosition.getWidth());
        statement.bindDouble(18, _tmpPosition.getHeight());
        statement.bindDouble(19, _tmpPosition.getIconLeft());
        statement.bindDouble(20, _tmpPosition.getIconTop());
        // Parameter 21 is the WHERE id. As with insertion, the position must be non-null before
        // this bind runs.
        statement.bindLong(21, entity.getId());
      }
    };
    this.__updateAdapterOfRoomHotspotProductEntity = new EntityDeletionOrUpdateAdapter<RoomHotspotProductEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rewrites hotspotId and stub for the product with this id. Moving a product to another
        // hotspot means changing hotspotId here.
        return "UPDATE OR ABORT `Hotspot_product` SET `id` = ?,`hotspotId` = ?,`stub` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomHotspotProductEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getHotspotId());
        if (entity.getStub() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStub());
        }
        // The WHERE id is the same product id that links to RenmeBex_product.productId, so an
        // update never breaks that link.
        statement.bindLong(4, entity.getId());
      }
    };
    this.__updateAdapterOfRoomImagesEntity = new EntityDeletionOrUpdateAdapter<RoomImagesEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rewrites all image URLs and the spreadId for the row with this id; parameter 11 is the
        // WHERE id.
        return "UPDATE OR ABORT `Spread_images` SET `id` = ?,`spreadId` = ?,`at2400` = ?,`at2000` = ?,`at1600` = ?,`at1200` = ?,`at1000` = ?,`at800` = ?,`at600` = ?,`at200` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomImagesEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSpreadId());
        if (entity.getAt2400() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAt2400());
        }
        if (entity.getAt2000() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAt2000());
        }
        if (entity.getAt1600() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAt1600());
        }
        if (entity.getAt1200() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAt1200());
        }
        if (entity.getAt1000() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAt1000());
        }
        if (entity.getAt800() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAt800());
        }
        if (entity.getAt600() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAt600());
        }
        if (entity.getAt200() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAt200());
        }
        // Binding the id twice keeps it fixed while every other column is overwritten, even with
        // NULLs for absent values.
        statement.bindLong(11, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAllDetails = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every catalogue_details row with no filter. Other tables, such as
        // catalogue_spread, are not cleared by this statement.
        final String _query = "Delete from catalogue_details";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCatalogue = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every Catalogues_entity row. The catalogue rows that point to it through listId
        // stay in their own table.
        final String _query = "Delete from Catalogues_entity";
        return _query;
      }
    };
  }

  // Writes one list header with REPLACE semantics, so a header with the same id overwrites the
  // stored one. Nothing is returned beyond Unit.
  @Override
  public Object insertCatalogue(final RoomCataloguesEntity catalogue,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Every write method uses the same steps: begin, run the adapter, mark success, then end
        // in finally. If the adapter throws, setTransactionSuccessful is skipped and
        // endTransaction rolls the change back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomCataloguesEntity.insert(catalogue);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Returns the new row id, or -1 on the Android driver when OR IGNORE skipped a duplicate. A
  // header with id 0 always gets a fresh key through nullif.
  @Override
  public Object insertCataloguesList(final RoomCataloguesEntity catalogue,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomCataloguesEntity_1.insertAndReturnId(catalogue);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Inserts the header and its catalogue rows in one transaction. The header goes first, and if a
  // catalogue insert throws, the header insert is rolled back with it. Duplicate catalogues are
  // skipped one by one and do not fail the batch.
  @Override
  public Object insertCataloguesList(final RoomCataloguesEntity catalogue,
      final List<? extends RoomCatalogueEntity> catalogues, final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomCataloguesEntity_1.insert(catalogue);
          __insertionAdapterOfRoomCatalogueEntity.insert(catalogues);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg2);
  }

  // Returns the inserted row id, or -1 when a row with the same id already exists and OR IGNORE
  // skipped it.
  @Override
  public Object insertRenmeBexProduct(final RoomRenmeBexProductEntity product,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomRenmeBexProductEntity.insertAndReturnId(product);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Details rows have a text id, so the returned value is SQLite's row id rather than the entity's
  // id. It is -1 when the insert was skipped.
  @Override
  public Object insertCatalogueDetails(final RoomCatalogDetailsEntity catalogueDetails,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomCatalogDetailsEntity.insertAndReturnId(catalogueDetails);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Inserts each catalogue in list order and returns one id per input in the same order. A skipped
  // duplicate contributes -1 at its position. An empty list returns an empty list inside an empty
  // transaction.
  @Override
  public Object insertCatalogues(final List<? extends RoomCatalogueEntity> catalogues,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfRoomCatalogueEntity.insertAndReturnIdsList(catalogues);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Returns the key the spread was stored under, which is the one the database generated when the
  // entity's id was 0. That key is what images and hotspots need as spreadId.
  @Override
  public Object insertSpread(final RoomCatalogueSpreadEntity spread,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomCatalogueSpreadEntity.insertAndReturnId(spread);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // One id per hotspot, in input order. A hotspot with a null position throws during binding,
  // which rolls back the whole batch.
  @Override
  public Object insertHotspots(final List<? extends RoomCatalogueHotspotEntity> hotspots,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfRoomCatalogueHotspotEntity.insertAndReturnIdsList(hotspots);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Inserts products in list order; ignored duplicates appear as -1 in the returned list.
  @Override
  public Object insertProducts(final List<? extends RoomHotspotProductEntity> products,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfRoomHotspotProductEntity.insertAndReturnIdsList(products);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Image rows with id 0 get generated keys. The returned list gives them in input order, so
  // callers can pair each key with its input.
  @Override
  public Object insertImages(final List<? extends RoomImagesEntity> images,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfRoomImagesEntity.insertAndReturnIdsList(images);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // handle() runs the composite-key update. The changed-row count it returns is discarded, so
  // callers cannot tell whether a row matched.
  @Override
  public Object updateCatalogueDetails(final RoomCatalogDetailsEntity catalogueDetails,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfRoomCatalogDetailsEntity.handle(catalogueDetails);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Updates one list header by id. A header that is not stored yet is not created here.
  @Override
  public Object updateCataloguesList(final RoomCataloguesEntity catalogue,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfRoomCataloguesEntity.handle(catalogue);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // handleMultiple runs the update once per entity inside the same transaction. A failure on any
  // entity rolls back all of them.
  @Override
  public Object updateCatalogues(final List<? extends RoomCatalogueEntity> catalogues,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfRoomCatalogueEntity.handleMultiple(catalogues);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Updates the RenmeBex row by its id, inside its own transaction.
  @Override
  public Object updateRenmeBexProduct(final RoomRenmeBexProductEntity product,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfRoomRenmeBexProductEntity.handle(product);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Updates one spread by id; rows that link to it are left as they are.
  @Override
  public Object updateSpread(final RoomCatalogueSpreadEntity spread,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfRoomCatalogueSpreadEntity.handle(spread);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Updates each hotspot by id within one transaction, position included.
  @Override
  public Object updateHotspots(final List<? extends RoomCatalogueHotspotEntity> hotspots,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfRoomCatalogueHotspotEntity.handleMultiple(hotspots);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Updates each product by id in one transaction; rows that do not exist are skipped without
  // error.
  @Override
  public Object updateProducts(final List<? extends RoomHotspotProductEntity> products,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfRoomHotspotProductEntity.handleMultiple(products);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Updates each image row by id in one transaction.
  @Override
  public Object updateImages(final List<? extends RoomImagesEntity> images,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfRoomImagesEntity.handleMultiple(images);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Runs the interface's default body inside a suspending Room transaction. The reads it makes
  // through this DAO then see one consistent state of the database.
  @Override
  public Object getCatalogueDetails(final long catalogueId,
      final Continuation<? super RoomCatalogDetails> arg1) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CatalogueRoomDao.DefaultImpls.getCatalogueDetails(CatalogueRoomDao_ReleaseDatabase_Impl.this, catalogueId, __cont), arg1);
  }

  // Each upsert delegates to the interface default inside withTransaction. Any insert or update
  // calls that body makes on this DAO join the outer transaction, so the combined steps commit or
  // roll back together.
  @Override
  public Object upsertCatalogueDetails(final RoomCatalogDetailsEntity catalogueDetails,
      final Continuation<? super Unit> arg1) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CatalogueRoomDao.DefaultImpls.upsertCatalogueDetails(CatalogueRoomDao_ReleaseDatabase_Impl.this, catalogueDetails, __cont), arg1);
  }

  @Override
  public Object upsertCataloguesList(final RoomCataloguesEntity catalogue,
      final Continuation<? super Unit> arg1) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CatalogueRoomDao.DefaultImpls.upsertCataloguesList(CatalogueRoomDao_ReleaseDatabase_Impl.this, catalogue, __cont), arg1);
  }

  @Override
  public Object upsertRenmeBexProduct(final RoomRenmeBexProductEntity product,
      final Continuation<? super Unit> arg1) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CatalogueRoomDao.DefaultImpls.upsertRenmeBexProduct(CatalogueRoomDao_ReleaseDatabase_Impl.this, product, __cont), arg1);
  }

  @Override
  public Object upsertCatalogues(final List<? extends RoomCatalogueEntity> catalogues,
      final Continuation<? super Unit> arg1) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CatalogueRoomDao.DefaultImpls.upsertCatalogues(CatalogueRoomDao_ReleaseDatabase_Impl.this, catalogues, __cont), arg1);
  }

  @Override
  public Object upsertSpread(final RoomCatalogueSpreadEntity spread,
      final Continuation<? super Unit> arg1) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CatalogueRoomDao.DefaultImpls.upsertSpread(CatalogueRoomDao_ReleaseDatabase_Impl.this, spread, __cont), arg1);
  }

  @Override
  public Object upsertHotspots(final List<? extends RoomCatalogueHotspotEntity> hotspots,
      final Continuation<? super Unit> arg1) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CatalogueRoomDao.DefaultImpls.upsertHotspots(CatalogueRoomDao_ReleaseDatabase_Impl.this, hotspots, __cont), arg1);
  }

  @Override
  public Object upsertProducts(final List<? extends RoomHotspotProductEntity> products,
      final Continuation<? super Unit> arg1) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CatalogueRoomDao.DefaultImpls.upsertProducts(CatalogueRoomDao_ReleaseDatabase_Impl.this, products, __cont), arg1);
  }

  @Override
  public Object upsertImages(final List<? extends RoomImagesEntity> images,
      final Continuation<? super Unit> arg1) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CatalogueRoomDao.DefaultImpls.upsertImages(CatalogueRoomDao_ReleaseDatabase_Impl.this, images, __cont), arg1);
  }

  // The shared statement is acquired before the transaction and released in the outer finally. It
  // is therefore returned to the pool even when the delete or the commit throws.
  @Override
  public Object deleteAllDetails(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire() hands out the one compiled statement held by this SharedSQLiteStatement.
        // Releasing it is what lets the next deleteAllDetails call reuse it instead of compiling
        // again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDetails.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllDetails.release(_stmt);
        }
      }
    }, arg0);
  }

  // Same acquire, transaction and release steps as deleteAllDetails, aimed at Catalogues_entity.
  @Override
  public Object deleteAllCatalogue(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCatalogue.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllCatalogue.release(_stmt);
        }
      }
    }, arg0);
  }

  // Loads the list header together with its catalogues. The steps are: read the header rows,
  // collect their ids, fetch every catalogue whose listId is among them, then build the result
  // from the first header row only.
  @Override
  public Object getCatalogues(final Continuation<? super RoomCatalogues> arg0) {
    final String _sql = "SELECT * FROM Catalogues_entity";
    // The query is prepared outside the callable and released in the inner finally. It must not be
    // used after the callable finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RoomCatalogues>() {
      @Override
      @Nullable
      public RoomCatalogues call() throws Exception {
        // The header read and the catalogue read run in one transaction, so a write cannot land
        // between them and leave headers and catalogues out of step.
        __db.beginTransaction();
        try {
          // Passing true lets DBUtil copy the rows into memory when needed. This cursor is walked
          // twice, with another query run between the two passes.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLastFetchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFetchDate");
            final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
            final LongSparseArray<ArrayList<RoomCatalogueEntity>> _collectionCatalogues = new LongSparseArray<ArrayList<RoomCatalogueEntity>>();
            // First pass: one empty list per distinct header id. Putting a list for every key
            // means the later lookup never returns null, even for a header with no catalogues.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionCatalogues.containsKey(_tmpKey)) {
                _collectionCatalogues.put(_tmpKey, new ArrayList<RoomCatalogueEntity>());
              }
            }
            // Rewinds the cursor to before the first row so it can be read again after the
            // relation query has filled the lists.
            _cursor.moveToPosition(-1);
            // Fills each list with the catalogue rows whose listId equals that header id.
            __fetchRelationshipcatalogueAscomPelratroAppCompanionDatabaseModelCatalogueRoomCatalogueEntity(_collectionCatalogues);
            final RoomCatalogues _result;
            // Only the first header row is turned into the result; any further rows only added
            // keys to the relation query. An empty table gives null.
            if (_cursor.moveToFirst()) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final Date _tmpLastFetchDate;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfLastFetchDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfLastFetchDate);
              }
              _tmpLastFetchDate = __databaseTypeConverters.longToDate(_tmp);
              final int _tmpStoreId;
              _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
              final ArrayList<RoomCatalogueEntity> _tmpCataloguesCollection;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              // Returns the list created in the first pass, filled or still empty. For example,
              // header id 3 with catalogues listed under listId 3 receives exactly those rows.
              _tmpCataloguesCollection = _collectionCatalogues.get(_tmpKey_1);
              _result = new RoomCatalogues(_tmpId,_tmpLastFetchDate,_tmpStoreId,_tmpCataloguesCollection);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg0);
  }

  // Loads every spread of one details row, each with its image rows and its hotspots, and through
  // the hotspots their products and product details.
  @Override
  public Object getSpreads(final String detailsId,
      final Continuation<? super List<RoomCatalogueSpread>> arg1) {
    final String _sql = "SELECT * FROM catalogue_spread WHERE detailsId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null detailsId is bound as NULL. detailsId=NULL is never true in SQL, so this call then
    // returns an empty list.
    if (detailsId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, detailsId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<RoomCatalogueSpread>>() {
      @Override
      @NonNull
      public List<RoomCatalogueSpread> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDetailsId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsId");
            final int _cursorIndexOfCatalogueId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogueId");
            final LongSparseArray<ArrayList<RoomImagesEntity>> _collectionPages = new LongSparseArray<ArrayList<RoomImagesEntity>>();
            final LongSparseArray<ArrayList<RoomCatalogueHotspot>> _collectionHotspots = new LongSparseArray<ArrayList<RoomCatalogueHotspot>>();
            // Both maps are keyed by the same spread id, one for images and one for hotspots. Each
            // distinct spread gets one empty list in each map.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionPages.containsKey(_tmpKey)) {
                _collectionPages.put(_tmpKey, new ArrayList<RoomImagesEntity>());
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionHotspots.containsKey(_tmpKey_1)) {
                _collectionHotspots.put(_tmpKey_1, new ArrayList<RoomCatalogueHotspot>());
              }
            }
            _cursor.moveToPosition(-1);
            // Images are matched on Spread_images.spreadId; hotspots are matched on
            // catalogue_hotspot.spreadId, and the hotspot fetch goes on to load products.
            __fetchRelationshipSpreadImagesAscomPelratroAppCompanionDatabaseModelCatalogueRoomImagesEntity(_collectionPages);
            __fetchRelationshipcatalogueHotspotAscomPelratroAppCompanionDatabaseModelCatalogueRoomCatalogueHotspot(_collectionHotspots);
            // Sized to the row count, because the second pass adds exactly one spread per cursor
            // row.
            final List<RoomCatalogueSpread> _result = new ArrayList<RoomCatalogueSpread>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RoomCatalogueSpread _item;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpDetailsId;
              if (_cursor.isNull(_cursorIndexOfDetailsId)) {
                _tmpDetailsId = null;
              } else {
                _tmpDetailsId = _cursor.getString(_cursorIndexOfDetailsId);
              }
              final long _tmpCatalogueId;
              _tmpCatalogueId = _cursor.getLong(_cursorIndexOfCatalogueId);
              final ArrayList<RoomImagesEntity> _tmpPagesCollection;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              // Both lookups use the spread id that was put into the maps in the first pass, so
              // each spread gets non-null lists, which may be empty.
              _tmpPagesCollection = _collectionPages.get(_tmpKey_2);
              final ArrayList<RoomCatalogueHotspot> _tmpHotspotsCollection;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpHotspotsCollection = _collectionHotspots.get(_tmpKey_3);
              _item = new RoomCatalogueSpread(_tmpId,_tmpDetailsId,_tmpCatalogueId,_tmpPagesCollection,_tmpHotspotsCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Reads the details row for one catalogue. It runs outside a transaction because it makes a
  // single query and loads no relations.
  @Override
  public Object getDetails(final long catalogueId,
      final Continuation<? super RoomCatalogDetailsEntity> arg1) {
    final String _sql = "SELECT * FROM catalogue_details WHERE catalogueId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, catalogueId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomCatalogDetailsEntity>() {
      @Override
      @Nullable
      public RoomCatalogDetailsEntity call() throws Exception {
        // Only the first matching row is used; a catalogue with no details row yields null.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCatalogueId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogueId");
          final int _cursorIndexOfLastFetchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFetchDate");
          final RoomCatalogDetailsEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final long _tmpCatalogueId;
            _tmpCatalogueId = _cursor.getLong(_cursorIndexOfCatalogueId);
            final Date _tmpLastFetchDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastFetchDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastFetchDate);
            }
            _tmpLastFetchDate = __databaseTypeConverters.longToDate(_tmp);
            _result = new RoomCatalogDetailsEntity(_tmpId,_tmpCatalogueId,_tmpLastFetchDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Loads one hotspot product by its own id, together with the RenmeBex_product row whose
  // productId equals that same id.
  @Override
  public Object getProduct(final long id, final Continuation<? super RoomHotspotProduct> arg1) {
    final String _sql = "SELECT * FROM Hotspot_product WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RoomHotspotProduct>() {
      @Override
      @Nullable
      public RoomHotspotProduct call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfHotspotId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotspotId");
            final int _cursorIndexOfStub = CursorUtil.getColumnIndexOrThrow(_cursor, "stub");
            final LongSparseArray<RoomRenmeBexProductEntity> _collectionRenmeBexProduct = new LongSparseArray<RoomRenmeBexProductEntity>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              // Each key starts out mapped to null. The relation fetch replaces the value when it
              // finds a RenmeBex row, so a product without one keeps a null detail.
              _collectionRenmeBexProduct.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipRenmeBexProductAscomPelratroAppCompanionDatabaseModelCatalogueRoomRenmeBexProductEntity(_collectionRenmeBexProduct);
            final RoomHotspotProduct _result;
            if (_cursor.moveToFirst()) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final int _tmpHotspotId;
              _tmpHotspotId = _cursor.getInt(_cursorIndexOfHotspotId);
              final String _tmpStub;
              if (_cursor.isNull(_cursorIndexOfStub)) {
                _tmpStub = null;
              } else {
                _tmpStub = _cursor.getString(_cursorIndexOfStub);
              }
              final RoomRenmeBexProductEntity _tmpRenmeBexProduct;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              // Example: a product with id 42 gets the RenmeBex row whose productId is 42, or null
              // if none exists.
              _tmpRenmeBexProduct = _collectionRenmeBexProduct.get(_tmpKey_1);
              _result = new RoomHotspotProduct(_tmpId,_tmpHotspotId,_tmpStub,_tmpRenmeBexProduct);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Returns the first RenmeBex_product row with this productId, or null. If several rows share the
  // productId, which one is first is left to SQLite because there is no ORDER BY.
  @Override
  public Object getRenmeBexProduct(final long productId,
      final Continuation<? super RoomRenmeBexProductEntity> arg1) {
    final String _sql = "SELECT * FROM RenmeBex_product WHERE productId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomRenmeBexProductEntity>() {
      @Override
      @Nullable
      public RoomRenmeBexProductEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfShopVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopVariantId");
          final int _cursorIndexOfShopBundleId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopBundleId");
          final int _cursorIndexOfWebshopUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webshopUrl");
          final int _cursorIndexOfPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
          final RoomRenmeBexProductEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpShopVariantId;
            if (_cursor.isNull(_cursorIndexOfShopVariantId)) {
              _tmpShopVariantId = null;
            } else {
              _tmpShopVariantId = _cursor.getString(_cursorIndexOfShopVariantId);
            }
            final String _tmpShopBundleId;
            if (_cursor.isNull(_cursorIndexOfShopBundleId)) {
              _tmpShopBundleId = null;
            } else {
              _tmpShopBundleId = _cursor.getString(_cursorIndexOfShopBundleId);
            }
            final String _tmpWebshopUrl;
            if (_cursor.isNull(_cursorIndexOfWebshopUrl)) {
              _tmpWebshopUrl = null;
            } else {
              _tmpWebshopUrl = _cursor.getString(_cursorIndexOfWebshopUrl);
            }
            final List<String> _tmpPhotos;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPhotos)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPhotos);
            }
            // The photos text goes back through jsonToStringList, the reverse of the listToJson
            // call used when writing.
            _tmpPhotos = __databaseTypeConverters.jsonToStringList(_tmp);
            _result = new RoomRenmeBexProductEntity(_tmpId,_tmpProductId,_tmpTitle,_tmpDescription,_tmpShopVariantId,_tmpShopBundleId,_tmpWebshopUrl,_tmpPhotos);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Reads one catalogue by its primary key. The int argument is widened to a long for binding.
  // Although there is no relation to load here, the read runs inside a transaction.
  @Override
  public Object getCatalogue(final int catalogueId,
      final Continuation<? super RoomCatalogueEntity> arg1) {
    final String _sql = "Select * from catalogue where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, catalogueId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RoomCatalogueEntity>() {
      @Override
      @Nullable
      public RoomCatalogueEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
            final int _cursorIndexOfSequenceCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceCurrent");
            final int _cursorIndexOfSequenceSoon = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceSoon");
            final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
            final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
            final int _cursorIndexOfVisibleFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleFrom");
            final int _cursorIndexOfVisibleTo = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleTo");
            final int _cursorIndexOfGroupSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSlug");
            final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
            final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
            final int _cursorIndexOfIsFromNativeBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromNativeBanner");
            final int _cursorIndexOfMinSizeSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "minSizeSuffix");
            final int _cursorIndexOfMaxSizeSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSizeSuffix");
            final RoomCatalogueEntity _result;
            if (_cursor.moveToFirst()) {
              final int _tmpId;
              // The id is read with getInt to match the int the constructor takes, while listId is
              // read as a long.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final long _tmpListId;
              _tmpListId = _cursor.getLong(_cursorIndexOfListId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              final String _tmpPreviewUrl;
              if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                _tmpPreviewUrl = null;
              } else {
                _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
              }
              final Integer _tmpSequenceCurrent;
              if (_cursor.isNull(_cursorIndexOfSequenceCurrent)) {
                _tmpSequenceCurrent = null;
              } else {
                _tmpSequenceCurrent = _cursor.getInt(_cursorIndexOfSequenceCurrent);
              }
              final Integer _tmpSequenceSoon;
              if (_cursor.isNull(_cursorIndexOfSequenceSoon)) {
                _tmpSequenceSoon = null;
              } else {
                _tmpSequenceSoon = _cursor.getInt(_cursorIndexOfSequenceSoon);
              }
              final Date _tmpValidFrom;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfValidFrom)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfValidFrom);
              }
              _tmpValidFrom = __databaseTypeConverters.longToDate(_tmp);
              final Date _tmpValidTo;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfValidTo)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfValidTo);
              }
              _tmpValidTo = __databaseTypeConverters.longToDate(_tmp_1);
              final Date _tmpVisibleFrom;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfVisibleFrom)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfVisibleFrom);
              }
              _tmpVisibleFrom = __databaseTypeConverters.longToDate(_tmp_2);
              final Date _tmpVisibleTo;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfVisibleTo)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfVisibleTo);
              }
              _tmpVisibleTo = __databaseTypeConverters.longToDate(_tmp_3);
              final String _tmpGroupSlug;
              if (_cursor.isNull(_cursorIndexOfGroupSlug)) {
                _tmpGroupSlug = null;
              } else {
                _tmpGroupSlug = _cursor.getString(_cursorIndexOfGroupSlug);
              }
              final String _tmpSlug;
              if (_cursor.isNull(_cursorIndexOfSlug)) {
                _tmpSlug = null;
              } else {
                _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
              }
              final boolean _tmpIsNew;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsNew);
              // Any non-zero stored value reads as true, matching the 1/0 written by both
              // adapters.
              _tmpIsNew = _tmp_4 != 0;
              final boolean _tmpIsFromNativeBanner;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsFromNativeBanner);
              _tmpIsFromNativeBanner = _tmp_5 != 0;
              final String _tmpMinSizeSuffix;
              if (_cursor.isNull(_cursorIndexOfMinSizeSuffix)) {
                _tmpMinSizeSuffix = null;
              } else {
                _tmpMinSizeSuffix = _cursor.getString(_cursorIndexOfMinSizeSuffix);
              }
              final String _tmpMaxSizeSuffix;
              if (_cursor.isNull(_cursorIndexOfMaxSizeSuffix)) {
                _tmpMaxSizeSuffix = null;
              } else {
                _tmpMaxSizeSuffix = _cursor.getString(_cursorIndexOfMaxSizeSuffix);
              }
              _result = new RoomCatalogueEntity(_tmpId,_tmpListId,_tmpName,_tmpUrl,_tmpPreviewUrl,_tmpSequenceCurrent,_tmpSequenceSoon,_tmpValidFrom,_tmpValidTo,_tmpVisibleFrom,_tmpVisibleTo,_tmpGroupSlug,_tmpSlug,_tmpIsNew,_tmpIsFromNativeBanner,_tmpMinSizeSuffix,_tmpMaxSizeSuffix);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Looks up a catalogue id by the pair of slugs. Both must match exactly, and a null slug binds
  // NULL, which never matches, so the result is then null.
  @Override
  public Object getCatalougIdByGroupSlugAndSlug(final String groupSlug, final String slug,
      final Continuation<? super Integer> arg2) {
    final String _sql = "Select id from catalogue where groupSlug=? AND slug=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (groupSlug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupSlug);
    }
    _argIndex = 2;
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Takes the first matching row only. If no row matches or the id is NULL, the result is
          // null.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  // Counts catalogue rows whose isFromNativeBanner is stored as 0, meaning false.
  @Override
  public Object catalogsCount(final Continuation<? super Integer> arg0) {
    final String _sql = "SELECT count() FROM catalogue where isFromNativeBanner=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count() always produces exactly one row. For an empty table it holds 0, so the null
          // branches here only cover a result with no row.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // Reads lastFetchDate from the first Catalogues_entity row. If several headers exist, there is
  // no ORDER BY to say which one is used.
  @Override
  public Object getFetchDate(final Continuation<? super Date> arg0) {
    final String _sql = "SELECT lastFetchDate FROM Catalogues_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Date>() {
      @Override
      @Nullable
      public Date call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Date _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            // A NULL column becomes a null Long, and longToDate decides the result. No row at all
            // skips the converter and yields null directly.
            _result = __databaseTypeConverters.longToDate(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // Reads storeId from the first Catalogues_entity row. It yields null both when the table is
  // empty and when the column is NULL.
  @Override
  public Object getStore(final Continuation<? super Integer> arg0) {
    final String _sql = "SELECT storeId FROM Catalogues_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // Deletes the details rows of several catalogues in one statement, building its IN list at call
  // time from the size of the list.
  @Override
  public Object deleteCatalogsDetail(final List<Long> catalogIDs,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM catalogue_details WHERE catalogueId in (");
        final int _inputSize = catalogIDs.size();
        // Adds one placeholder per id. For example, [4, 7, 9] gives "IN (?,?,?)", and the loop
        // below binds 4, 7 and 9 to positions 1, 2 and 3.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Placeholders are numbered from 1 in list order. A null entry binds NULL, which matches
        // no row under IN.
        for (Long _item : catalogIDs) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // The statement is compiled and bound first; only the delete itself runs inside the
        // transaction.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Returns an empty list because the single DatabaseTypeConverters object is created in this
  // class's own field initializer and never has to be supplied from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each header id's list with the catalogue rows whose listId equals that id. The map's
  // keys are the input, and its lists are changed in place.
  private void __fetchRelationshipcatalogueAscomPelratroAppCompanionDatabaseModelCatalogueRoomCatalogueEntity(
      @NonNull final LongSparseArray<ArrayList<RoomCatalogueEntity>> _map) {
    // With no keys there is nothing to match, so no query runs and the lists stay as they are.
    if (_map.isEmpty()) {
      return;
    }
    // More keys than the bind-parameter limit are split into smaller maps, and this method runs
    // once per chunk. For example, with a limit of 999, 2,500 keys become three queries. Because
    // the lists are shared, filling a chunk fills the caller's map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipcatalogueAscomPelratroAppCompanionDatabaseModelCatalogueRoomCatalogueEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`listId`,`name`,`url`,`previewUrl`,`sequenceCurrent`,`sequenceSoon`,`validFrom`,`validTo`,`visibleFrom`,`visibleTo`,`groupSlug`,`slug`,`isNew`,`isFromNativeBanner`,`minSizeSuffix`,`maxSizeSuffix` FROM `catalogue` WHERE `listId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bind argument per key, with no other parameters in the query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      // keyAt walks the keys in ascending order. Only the number and the values of the keys
      // matter, since IN ignores their order.
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Finds the cursor column for the foreign key. If it is missing, the method returns and
      // leaves every list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "listId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes rely on the order of the SELECT column list above. Changing one
      // without the other would read the wrong columns.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfListId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfUrl = 3;
      final int _cursorIndexOfPreviewUrl = 4;
      final int _cursorIndexOfSequenceCurrent = 5;
      final int _cursorIndexOfSequenceSoon = 6;
      final int _cursorIndexOfValidFrom = 7;
      final int _cursorIndexOfValidTo = 8;
      final int _cursorIndexOfVisibleFrom = 9;
      final int _cursorIndexOfVisibleTo = 10;
      final int _cursorIndexOfGroupSlug = 11;
      final int _cursorIndexOfSlug = 12;
      final int _cursorIndexOfIsNew = 13;
      final int _cursorIndexOfIsFromNativeBanner = 14;
      final int _cursorIndexOfMinSizeSuffix = 15;
      final int _cursorIndexOfMaxSizeSuffix = 16;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose listId is not one of the keys gets no list and is skipped. The map only ever
        // holds the keys that were requested.
        final ArrayList<RoomCatalogueEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final RoomCatalogueEntity _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final long _tmpListId;
          _tmpListId = _cursor.getLong(_cursorIndexOfListId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final String _tmpPreviewUrl;
          if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
            _tmpPreviewUrl = null;
          } else {
            _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
          }
          final Integer _tmpSequenceCurrent;
          if (_cursor.isNull(_cursorIndexOfSequenceCurrent)) {
            _tmpSequenceCurrent = null;
          } else {
            _tmpSequenceCurrent = _cursor.getInt(_cursorIndexOfSequenceCurrent);
          }
          final Integer _tmpSequenceSoon;
          if (_cursor.isNull(_cursorIndexOfSequenceSoon)) {
            _tmpSequenceSoon = null;
          } else {
            _tmpSequenceSoon = _cursor.getInt(_cursorIndexOfSequenceSoon);
          }
          final Date _tmpValidFrom;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfValidFrom)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfValidFrom);
          }
          _tmpValidFrom = __databaseTypeConverters.longToDate(_tmp);
          final Date _tmpValidTo;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfValidTo)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfValidTo);
          }
          _tmpValidTo = __databaseTypeConverters.longToDate(_tmp_1);
          final Date _tmpVisibleFrom;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfVisibleFrom)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfVisibleFrom);
          }
          _tmpVisibleFrom = __databaseTypeConverters.longToDate(_tmp_2);
          final Date _tmpVisibleTo;
          final Long _tmp_3;
          if (_cursor.isNull(_cursorIndexOfVisibleTo)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfVisibleTo);
          }
          _tmpVisibleTo = __databaseTypeConverters.longToDate(_tmp_3);
          final String _tmpGroupSlug;
          if (_cursor.isNull(_cursorIndexOfGroupSlug)) {
            _tmpGroupSlug = null;
          } else {
            _tmpGroupSlug = _cursor.getString(_cursorIndexOfGroupSlug);
          }
          final String _tmpSlug;
          if (_cursor.isNull(_cursorIndexOfSlug)) {
            _tmpSlug = null;
          } else {
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
          }
          final boolean _tmpIsNew;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsNew);
          _tmpIsNew = _tmp_4 != 0;
          final boolean _tmpIsFromNativeBanner;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsFromNativeBanner);
          _tmpIsFromNativeBanner = _tmp_5 != 0;
          final String _tmpMinSizeSuffix;
          if (_cursor.isNull(_cursorIndexOfMinSizeSuffix)) {
            _tmpMinSizeSuffix = null;
          } else {
            _tmpMinSizeSuffix = _cursor.getString(_cursorIndexOfMinSizeSuffix);
          }
          final String _tmpMaxSizeSuffix;
          if (_cursor.isNull(_cursorIndexOfMaxSizeSuffix)) {
            _tmpMaxSizeSuffix = null;
          } else {
            _tmpMaxSizeSuffix = _cursor.getString(_cursorIndexOfMaxSizeSuffix);
          }
          _item_1 = new RoomCatalogueEntity(_tmpId,_tmpListId,_tmpName,_tmpUrl,_tmpPreviewUrl,_tmpSequenceCurrent,_tmpSequenceSoon,_tmpValidFrom,_tmpValidTo,_tmpVisibleFrom,_tmpVisibleTo,_tmpGroupSlug,_tmpSlug,_tmpIsNew,_tmpIsFromNativeBanner,_tmpMinSizeSuffix,_tmpMaxSizeSuffix);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each spread id's list with its Spread_images rows, matched on spreadId.
  private void __fetchRelationshipSpreadImagesAscomPelratroAppCompanionDatabaseModelCatalogueRoomImagesEntity(
      @NonNull final LongSparseArray<ArrayList<RoomImagesEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Splits into chunks past the bind-parameter limit, in the same way as the catalogue fetch.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipSpreadImagesAscomPelratroAppCompanionDatabaseModelCatalogueRoomImagesEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`spreadId`,`at2400`,`at2000`,`at1600`,`at1200`,`at1000`,`at800`,`at600`,`at200` FROM `Spread_images` WHERE `spreadId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without a spreadId column the method returns and each list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "spreadId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfSpreadId = 1;
      final int _cursorIndexOfAt2400 = 2;
      final int _cursorIndexOfAt2000 = 3;
      final int _cursorIndexOfAt1600 = 4;
      final int _cursorIndexOfAt1200 = 5;
      final int _cursorIndexOfAt1000 = 6;
      final int _cursorIndexOfAt800 = 7;
      final int _cursorIndexOfAt600 = 8;
      final int _cursorIndexOfAt200 = 9;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows are appended in cursor order. Several images for one spread all go into that
        // spread's list.
        final ArrayList<RoomImagesEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final RoomImagesEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpSpreadId;
          _tmpSpreadId = _cursor.getLong(_cursorIndexOfSpreadId);
          final String _tmpAt2400;
          if (_cursor.isNull(_cursorIndexOfAt2400)) {
            _tmpAt2400 = null;
          } else {
            _tmpAt2400 = _cursor.getString(_cursorIndexOfAt2400);
          }
          final String _tmpAt2000;
          if (_cursor.isNull(_cursorIndexOfAt2000)) {
            _tmpAt2000 = null;
          } else {
            _tmpAt2000 = _cursor.getString(_cursorIndexOfAt2000);
          }
          final String _tmpAt1600;
          if (_cursor.isNull(_cursorIndexOfAt1600)) {
            _tmpAt1600 = null;
          } else {
            _tmpAt1600 = _cursor.getString(_cursorIndexOfAt1600);
          }
          final String _tmpAt1200;
          if (_cursor.isNull(_cursorIndexOfAt1200)) {
            _tmpAt1200 = null;
          } else {
            _tmpAt1200 = _cursor.getString(_cursorIndexOfAt1200);
          }
          final String _tmpAt1000;
          if (_cursor.isNull(_cursorIndexOfAt1000)) {
            _tmpAt1000 = null;
          } else {
            _tmpAt1000 = _cursor.getString(_cursorIndexOfAt1000);
          }
          final String _tmpAt800;
          if (_cursor.isNull(_cursorIndexOfAt800)) {
            _tmpAt800 = null;
          } else {
            _tmpAt800 = _cursor.getString(_cursorIndexOfAt800);
          }
          final String _tmpAt600;
          if (_cursor.isNull(_cursorIndexOfAt600)) {
            _tmpAt600 = null;
          } else {
            _tmpAt600 = _cursor.getString(_cursorIndexOfAt600);
          }
          final String _tmpAt200;
          if (_cursor.isNull(_cursorIndexOfAt200)) {
            _tmpAt200 = null;
          } else {
            _tmpAt200 = _cursor.getString(_cursorIndexOfAt200);
          }
          _item_1 = new RoomImagesEntity(_tmpId,_tmpSpreadId,_tmpAt2400,_tmpAt2000,_tmpAt1600,_tmpAt1200,_tmpAt1000,_tmpAt800,_tmpAt600,_tmpAt200);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills single values rather than lists: each key, which is a hotspot product id, is mapped to
  // the RenmeBex_product row whose productId equals it.
  private void __fetchRelationshipRenmeBexProductAscomPelratroAppCompanionDatabaseModelCatalogueRoomRenmeBexProductEntity(
      @NonNull final LongSparseArray<RoomRenmeBexProductEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // false marks this as a one-value relation. The chunk results are then copied back into the
      // caller's map, because they cannot be filled in place the way shared lists are.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipRenmeBexProductAscomPelratroAppCompanionDatabaseModelCatalogueRoomRenmeBexProductEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`productId`,`title`,`description`,`shopVariantId`,`shopBundleId`,`webshopUrl`,`photos` FROM `RenmeBex_product` WHERE `productId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "productId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfProductId = 1;
      final int _cursorIndexOfTitle = 2;
      final int _cursorIndexOfDescription = 3;
      final int _cursorIndexOfShopVariantId = 4;
      final int _cursorIndexOfShopBundleId = 5;
      final int _cursorIndexOfWebshopUrl = 6;
      final int _cursorIndexOfPhotos = 7;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only keys the caller requested are filled. The map starts with null placeholders, so
        // containsKey is the test here, not a null check.
        if (_map.containsKey(_tmpKey)) {
          final RoomRenmeBexProductEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpProductId;
          _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpShopVariantId;
          if (_cursor.isNull(_cursorIndexOfShopVariantId)) {
            _tmpShopVariantId = null;
          } else {
            _tmpShopVariantId = _cursor.getString(_cursorIndexOfShopVariantId);
          }
          final String _tmpShopBundleId;
          if (_cursor.isNull(_cursorIndexOfShopBundleId)) {
            _tmpShopBundleId = null;
          } else {
            _tmpShopBundleId = _cursor.getString(_cursorIndexOfShopBundleId);
          }
          final String _tmpWebshopUrl;
          if (_cursor.isNull(_cursorIndexOfWebshopUrl)) {
            _tmpWebshopUrl = null;
          } else {
            _tmpWebshopUrl = _cursor.getString(_cursorIndexOfWebshopUrl);
          }
          final List<String> _tmpPhotos;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfPhotos)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfPhotos);
          }
          _tmpPhotos = __databaseTypeConverters.jsonToStringList(_tmp);
          _item_1 = new RoomRenmeBexProductEntity(_tmpId,_tmpProductId,_tmpTitle,_tmpDescription,_tmpShopVariantId,_tmpShopBundleId,_tmpWebshopUrl,_tmpPhotos);
          // put replaces whatever the key held. If two RenmeBex rows share one productId, the one
          // read last from the cursor is kept.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each hotspot id's list with its Hotspot_product rows, each paired with its RenmeBex
  // detail or with null.
  private void __fetchRelationshipHotspotProductAscomPelratroAppCompanionDatabaseModelCatalogueRoomHotspotProduct(
      @NonNull final LongSparseArray<ArrayList<RoomHotspotProduct>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipHotspotProductAscomPelratroAppCompanionDatabaseModelCatalogueRoomHotspotProduct(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`hotspotId`,`stub` FROM `Hotspot_product` WHERE `hotspotId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // true lets the cursor be copied, because it is read twice with the nested RenmeBex query run
    // in between.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "hotspotId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfHotspotId = 1;
      final int _cursorIndexOfStub = 2;
      // The nested map is keyed by each product's own id, which is the value matched against
      // RenmeBex_product.productId.
      final LongSparseArray<RoomRenmeBexProductEntity> _collectionRenmeBexProduct = new LongSparseArray<RoomRenmeBexProductEntity>();
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfId);
        _collectionRenmeBexProduct.put(_tmpKey, null);
      }
      // Rewinds after collecting the product ids, so the second pass can build products once their
      // details are loaded.
      _cursor.moveToPosition(-1);
      __fetchRelationshipRenmeBexProductAscomPelratroAppCompanionDatabaseModelCatalogueRoomRenmeBexProductEntity(_collectionRenmeBexProduct);
      // Second pass: each product is grouped under its hotspotId, and a product whose hotspot was
      // not requested is skipped.
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        final ArrayList<RoomHotspotProduct> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final RoomHotspotProduct _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final int _tmpHotspotId;
          _tmpHotspotId = _cursor.getInt(_cursorIndexOfHotspotId);
          final String _tmpStub;
          if (_cursor.isNull(_cursorIndexOfStub)) {
            _tmpStub = null;
          } else {
            _tmpStub = _cursor.getString(_cursorIndexOfStub);
          }
          final RoomRenmeBexProductEntity _tmpRenmeBexProduct;
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          // Yields the RenmeBex row loaded for this product id, or null when the nested fetch
          // found none.
          _tmpRenmeBexProduct = _collectionRenmeBexProduct.get(_tmpKey_2);
          _item_1 = new RoomHotspotProduct(_tmpId,_tmpHotspotId,_tmpStub,_tmpRenmeBexProduct);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each spread id's list with its hotspots. Each hotspot in turn carries its products,
  // loaded through a further fetch before the hotspots are built.
  private void __fetchRelationshipcatalogueHotspotAscomPelratroAppCompanionDatabaseModelCatalogueRoomCatalogueHotspot(
      @NonNull final LongSparseArray<ArrayList<RoomCatalogueHotspot>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipcatalogueHotspotAscomPelratroAppCompanionDatabaseModelCatalogueRoomCatalogueHotspot(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`spreadId`,`title`,`type`,`url`,`slideShow`,`pageNumber`,`videoId`,`videoProvider`,`videoUrl`,`videoOverlayContent`,`videoAutoPlay`,`videoShowPreview`,`videoLoop`,`left`,`top`,`width`,`height`,`iconLeft`,`iconTop` FROM `catalogue_hotspot` WHERE `spreadId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The cursor may be copied because it is walked twice, with the product fetch, and through it
    // the RenmeBex fetch, run between the two passes.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "spreadId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfSpreadId = 1;
      final int _cursorIndexOfTitle = 2;
      final int _cursorIndexOfType = 3;
      final int _cursorIndexOfUrl = 4;
      final int _cursorIndexOfSlideShow = 5;
      final int _cursorIndexOfPageNumber = 6;
      final int _cursorIndexOfVideoId = 7;
      final int _cursorIndexOfVideoProvider = 8;
      final int _cursorIndexOfVideoUrl = 9;
      final int _cursorIndexOfVideoOverlayContent = 10;
      final int _cursorIndexOfVideoAutoPlay = 11;
      final int _cursorIndexOfVideoShowPreview = 12;
      final int _cursorIndexOfVideoLoop = 13;
      final int _cursorIndexOfLeft = 14;
      final int _cursorIndexOfTop = 15;
      final int _cursorIndexOfWidth = 16;
      final int _cursorIndexOfHeight = 17;
      final int _cursorIndexOfIconLeft = 18;
      final int _cursorIndexOfIconTop = 19;
      // Keyed by hotspot id, with an empty list for every hotspot found, so each built hotspot
      // gets a non-null product list.
      final LongSparseArray<ArrayList<RoomHotspotProduct>> _collectionProducts = new LongSparseArray<ArrayList<RoomHotspotProduct>>();
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionProducts.containsKey(_tmpKey)) {
          _collectionProducts.put(_tmpKey, new ArrayList<RoomHotspotProduct>());
        }
      }
      _cursor.moveToPosition(-1);
      // Loads the products and their RenmeBex details for all hotspots found in this query, in one
      // level of IN queries per table.
      __fetchRelationshipHotspotProductAscomPelratroAppCompanionDatabaseModelCatalogueRoomHotspotProduct(_collectionProducts);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // Hotspots are grouped under the spreadId key they belong to; hotspots for spreads that
        // were not requested are dropped.
        final ArrayList<RoomCatalogueHotspot> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final RoomCatalogueHotspot _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final long _tmpSpreadId;
          _tmpSpreadId = _cursor.getLong(_cursorIndexOfSpreadId);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final List<String> _tmpSlideShow;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfSlideShow)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfSlideShow);
          }
          // Decodes the stored slideShow text back into a string list with the same converter used
          // when writing.
          _tmpSlideShow = __databaseTypeConverters.jsonToStringList(_tmp);
          final Integer _tmpPageNumber;
          if (_cursor.isNull(_cursorIndexOfPageNumber)) {
            _tmpPageNumber = null;
          } else {
            _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
          }
          final String _tmpVideoId;
          if (_cursor.isNull(_cursorIndexOfVideoId)) {
            _tmpVideoId = null;
          } else {
            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
          }
          final String _tmpVideoProvider;
          if (_cursor.isNull(_cursorIndexOfVideoProvider)) {
            _tmpVideoProvider = null;
          } else {
            _tmpVideoProvider = _cursor.getString(_cursorIndexOfVideoProvider);
          }
          final String _tmpVideoUrl;
          if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
            _tmpVideoUrl = null;
          } else {
            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
          }
          final Boolean _tmpVideoOverlayContent;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfVideoOverlayContent)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfVideoOverlayContent);
          }
          // Restores the three-state flag: NULL gives null, 0 gives false, and any other number
          // gives true.
          _tmpVideoOverlayContent = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpVideoAutoPlay;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfVideoAutoPlay)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfVideoAutoPlay);
          }
          _tmpVideoAutoPlay = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpVideoShowPreview;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfVideoShowPreview)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfVideoShowPreview);
          }
          _tmpVideoShowPreview = _tmp_3 == null ? null : _tmp_3 != 0;
          final Boolean _tmpVideoLoop;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfVideoLoop)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfVideoLoop);
          }
          _tmpVideoLoop = _tmp_4 == null ? null : _tmp_4 != 0;
          final RoomPositionEntity _tmpPosition;
          final double _tmpLeft;
          _tmpLeft = _cursor.getDouble(_cursorIndexOfLeft);
          final double _tmpTop;
          _tmpTop = _cursor.getDouble(_cursorIndexOfTop);
          final double _tmpWidth;
          _tmpWidth = _cursor.getDouble(_cursorIndexOfWidth);
          final double _tmpHeight;
          _tmpHeight = _cursor.getDouble(_cursorIndexOfHeight);
          final double _tmpIconLeft;
          _tmpIconLeft = _cursor.getDouble(_cursorIndexOfIconLeft);
          final double _tmpIconTop;
          _tmpIconTop = _cursor.getDouble(_cursorIndexOfIconTop);
          // Rebuilds the position from the six REAL columns in the same order in which the
          // adapters wrote them.
          _tmpPosition = new RoomPositionEntity(_tmpLeft,_tmpTop,_tmpWidth,_tmpHeight,_tmpIconLeft,_tmpIconTop);
          final ArrayList<RoomHotspotProduct> _tmpProductsCollection;
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          // Looks up the list prepared for this hotspot id in the first pass, now filled by the
          // product fetch.
          _tmpProductsCollection = _collectionProducts.get(_tmpKey_2);
          // The constructor takes the fields in a different order from the table columns:
          // position, url and products come before slideShow. This call has to follow the
          // constructor's order, not the cursor's.
          _item_1 = new RoomCatalogueHotspot(_tmpId,_tmpSpreadId,_tmpTitle,_tmpType,_tmpPosition,_tmpUrl,_tmpProductsCollection,_tmpSlideShow,_tmpPageNumber,_tmpVideoId,_tmpVideoProvider,_tmpVideoUrl,_tmpVideoOverlayContent,_tmpVideoAutoPlay,_tmpVideoShowPreview,_tmpVideoLoop);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
