/*
 * Stores and reads personal lists and their article entries in a Room SQLite database, and loads
 * articles together with their full tree of bundle data. Writes go through insertion, deletion and
 * update adapters or shared prepared statements, and each write opens its own transaction on
 * Room's coroutine executor. Reads of lists and articles first scan the main cursor to collect
 * parent keys into ArrayMaps, then call private relation fetchers that query child tables with IN
 * lists and may recurse into their own children, then rewind and scan again to build result
 * objects from the filled maps. Two methods hand their work to PersonalListsDao.DefaultImpls
 * inside one withTransaction block. Every date, JSON string list and feature key conversion goes
 * through one shared DatabaseTypeConverters instance.
 */
package com.pelratro.app.companion.database.model.productrecommendations;

import kotlin.Unit;
import kotlin.Pair;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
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

import com.pelratro.app.companion.core.Feature;
import com.pelratro.app.companion.database.DatabaseTypeConverters;
import com.pelratro.app.companion.database.model.webshop.RoomAllergies;
import com.pelratro.app.companion.database.model.webshop.RoomAllergyMetaInfoEntity;
import com.pelratro.app.companion.database.model.webshop.RoomArticle;
import com.pelratro.app.companion.database.model.webshop.RoomBundle;
import com.pelratro.app.companion.database.model.webshop.RoomDnrLevelEntity;
import com.pelratro.app.companion.database.model.webshop.RoomFulfillment;
import com.pelratro.app.companion.database.model.webshop.RoomGdaEntity;
import com.pelratro.app.companion.database.model.webshop.RoomImageEntity;
import com.pelratro.app.companion.database.model.webshop.RoomInfoEntity;
import com.pelratro.app.companion.database.model.webshop.RoomLabelEntity;
import com.pelratro.app.companion.database.model.webshop.RoomNetContentWeightEntity;
import com.pelratro.app.companion.database.model.webshop.RoomNutritionalInformation;
import com.pelratro.app.companion.database.model.webshop.RoomPer100gEntity;
import com.pelratro.app.companion.database.model.webshop.RoomPerServingEntity;
import com.pelratro.app.companion.database.model.webshop.RoomPrice;
import com.pelratro.app.companion.database.model.webshop.RoomPromotion;
import com.pelratro.app.companion.database.model.webshop.RoomReferencedBundleIdEntity;
import com.pelratro.app.companion.database.model.webshop.RoomWeightPerPieceEntity;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Builds one adapter or prepared statement per write shape in the constructor against the database
 * it is given, and reuses them on every later call; the relation fetchers hold no state between
 * calls beyond the maps passed to them.
 */
public final class PersonalListsDao_ReleaseDatabase_Impl implements PersonalListsDao {
  /**
   * Single converter instance used by all binders and readers here: Date to Long and back for the
   * list and promotion timestamps, JSON text to string lists for info values, applied adjustments
   * and category ids, and text keys to Feature for articles.
   */
  private final DatabaseTypeConverters __converters = new DatabaseTypeConverters();
  /**
   * Every query, statement compile and transaction in this class runs against this database; the
   * adapters and shared statements below are bound to the same instance.
   */
  private final RoomDatabase __db;
  /**
   * Both insertion adapters use INSERT OR REPLACE, so inserting a row that conflicts with an
   * existing key overwrites it instead of failing.
   */
  private final EntityInsertionAdapter<RoomPersonalListEntity> __insertionAdapterOfRoomPersonalListEntity;
  private final EntityInsertionAdapter<RoomPersonalListArticleEntity> __insertionAdapterOfRoomPersonalListArticleEntity;
  /**
   * Deletes personal_list_article rows by matching all three of their columns at once.
   */
  private final EntityDeletionOrUpdateAdapter<RoomPersonalListArticleEntity> __deletionAdapterOfRoomPersonalListArticleEntity;
  /**
   * Rewrites every column of a personal_list row found by its listId.
   */
  private final EntityDeletionOrUpdateAdapter<RoomPersonalListEntity> __updateAdapterOfRoomPersonalListEntity;
  /**
   * These four shared statements are compiled lazily and handed out with acquire and returned with
   * release; each method that uses one releases it in a finally block so the next caller can reuse
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateList;
  private final SharedSQLiteStatement __preparedStmtOfDeletePersonalList;
  private final SharedSQLiteStatement __preparedStmtOfUpdateArticleCount;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLists;

  /**
   * Only wires the adapters and statements to the database; nothing here touches the database, and
   * none of the adapters opens a transaction itself, so the public methods below do that around
   * each use.
   */
  public PersonalListsDao_ReleaseDatabase_Impl(@NonNull RoomDatabase database) {
    __db = database;
    __insertionAdapterOfRoomPersonalListEntity = new EntityInsertionAdapter<RoomPersonalListEntity>(database) {
      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull RoomPersonalListEntity entity) {
        // Bind indexes 1 to 9 follow the column order in createQuery below; reordering columns
        // there means renumbering every bind here.
        statement.bindString(1, entity.getListId());
        // A null fetch date becomes SQL NULL; getPersonalList and getPersonalLists throw when they
        // read back a NULL here, so callers should always set it.
        Long fetchDate = __converters.dateToLong(entity.getFetchDate());
        if (fetchDate == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, fetchDate);
        }
        statement.bindLong(3, entity.getArticleCount());
        // Booleans are stored as 1 or 0, and the readers turn any nonzero value back into true.
        statement.bindLong(4, (long) (entity.getEditableByCustomer() ? 1 : 0));
        statement.bindLong(5, (long) (entity.getGloballyVisible() ? 1 : 0));
        Long lastEditTime = __converters.dateToLong(entity.getLastEditTime());
        if (lastEditTime == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, lastEditTime);
        }
        statement.bindString(7, entity.getName());
        statement.bindLong(8, (long) (entity.getReadOnlyForEmployees() ? 1 : 0));
        // The store number is optional and stored as NULL when absent; such a list is then only
        // returned by getPersonalLists when it is globally visible.
        if (entity.getStore() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getStore().intValue());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // The nine placeholders match the nine binds above one for one.
        return "INSERT OR REPLACE INTO `personal_list` (`listId`,`fetchDate`,`articleCount`,`editableByCustomer`,`globallyVisible`,`lastEditTime`,`name`,`readOnlyForEmployees`,`store`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
    __insertionAdapterOfRoomPersonalListArticleEntity = new EntityInsertionAdapter<RoomPersonalListArticleEntity>(database) {
      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          @NonNull RoomPersonalListArticleEntity entity) {
        // The three identifiers are bound in the same order as the column list in the query below.
        statement.bindString(1, entity.getListId());
        statement.bindString(2, entity.getShopVariantId());
        statement.bindString(3, entity.getShopBundleId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Replacing on conflict means inserting an article that is already in a list leaves one
        // row rather than raising a constraint error.
        return "INSERT OR REPLACE INTO `personal_list_article` (`listId`,`shopVariantId`,`shopBundleId`) VALUES (?,?,?)";
      }
    };
    __deletionAdapterOfRoomPersonalListArticleEntity = new EntityDeletionOrUpdateAdapter<RoomPersonalListArticleEntity>(database) {
      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          @NonNull RoomPersonalListArticleEntity entity) {
        // The three binds fill the three WHERE placeholders below in order.
        statement.bindString(1, entity.getListId());
        statement.bindString(2, entity.getShopVariantId());
        statement.bindString(3, entity.getShopBundleId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // A row is removed only when listId, shopVariantId and shopBundleId all match; for example
        // an entity for list L1, variant V1, bundle B2 leaves a row for L1, V1, B1 untouched.
        return "DELETE FROM `personal_list_article` WHERE `listId` = ? AND `shopVariantId` = ? AND `shopBundleId` = ?";
      }
    };
    __updateAdapterOfRoomPersonalListEntity = new EntityDeletionOrUpdateAdapter<RoomPersonalListEntity>(database) {
      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull RoomPersonalListEntity entity) {
        // Index 1 writes the listId column with the entity's own id, so the key never changes
        // through this adapter.
        statement.bindString(1, entity.getListId());
        Long fetchDate = __converters.dateToLong(entity.getFetchDate());
        if (fetchDate == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, fetchDate);
        }
        statement.bindLong(3, entity.getArticleCount());
        statement.bindLong(4, (long) (entity.getEditableByCustomer() ? 1 : 0));
        statement.bindLong(5, (long) (entity.getGloballyVisible() ? 1 : 0));
        Long lastEditTime = __converters.dateToLong(entity.getLastEditTime());
        if (lastEditTime == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, lastEditTime);
        }
        statement.bindString(7, entity.getName());
        statement.bindLong(8, (long) (entity.getReadOnlyForEmployees() ? 1 : 0));
        if (entity.getStore() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getStore().intValue());
        }
        // Index 10 is the WHERE placeholder, again the entity's listId, which picks the row to
        // overwrite; if no such row exists nothing is written and no error is raised.
        statement.bindString(10, entity.getListId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT stops this single statement on a constraint violation and raises an error,
        // which rolls back the surrounding transaction in updateList.
        return "UPDATE OR ABORT `personal_list` SET `listId` = ?,`fetchDate` = ?,`articleCount` = ?,`editableByCustomer` = ?,`globallyVisible` = ?,`lastEditTime` = ?,`name` = ?,`readOnlyForEmployees` = ?,`store` = ? WHERE `listId` = ?";
      }
    };
    __preparedStmtOfUpdateList = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Touches only name and the two flags; fetchDate, lastEditTime, articleCount and store
        // keep their stored values.
        return "Update personal_list SET name = ?, globallyVisible = ?, readOnlyForEmployees = ? WHERE listId = ?";
      }
    };
    __preparedStmtOfDeletePersonalList = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes the one list row; this statement itself deletes no personal_list_article rows.
        return "DELETE FROM personal_list WHERE listId = ?";
      }
    };
    __preparedStmtOfUpdateArticleCount = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Both placeholders take the same list id: the subquery counts that list's article rows
        // and the outer WHERE picks the list row to store the count in. For example three article
        // rows for L1 set L1's articleCount to 3; with none it becomes 0.
        return "UPDATE personal_list SET articleCount=(SELECT count() FROM personal_list_article WHERE listId=?) WHERE listId=?";
      }
    };
    __preparedStmtOfDeleteAllLists = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Empties the personal_list table; personal_list_article is not named in this statement.
        return "DELETE FROM personal_list";
      }
    };
  }

  /**
   * Writes a list and its article rows atomically: both inserts share one transaction, so a
   * failure in either leaves the database as it was before the call.
   */
  @Override
  public Object insert(RoomPersonalListEntity list, List<RoomPersonalListArticleEntity> articles,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomPersonalListEntity.insert(list);
          // The list's articleCount is stored as the entity carries it; nothing here recounts the
          // inserted article rows, which updateArticleCount does.
          __insertionAdapterOfRoomPersonalListArticleEntity.insert(articles);
          // Reached only if both inserts succeed; if either throws, endTransaction in finally runs
          // without this mark and everything is rolled back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Hands the work to PersonalListsDao.DefaultImpls.updateArticleCount with this DAO and the id
   * list, inside one withTransaction block, so the DAO calls that body makes commit or roll back
   * together.
   */
  @Override
  public Object updateArticleCount(List<String> listIds, Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db,
        (transactionContinuation) -> PersonalListsDao.DefaultImpls.updateArticleCount(
            PersonalListsDao_ReleaseDatabase_Impl.this, listIds, transactionContinuation),
        continuation);
  }

  /**
   * Overwrites a whole list row from the entity through the update adapter, in its own
   * transaction; a list id with no stored row is silently ignored.
   */
  @Override
  public Object updateList(RoomPersonalListEntity list, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected row count returned by handle is discarded, so the caller cannot tell
          // whether a row was found.
          __updateAdapterOfRoomPersonalListEntity.handle(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inserts or replaces all given article rows in one transaction; one failing row rolls back the
   * whole batch, and an empty list commits without writing anything.
   */
  @Override
  public Object insert(List<RoomPersonalListArticleEntity> articles, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomPersonalListArticleEntity.insert(articles);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Recomputes one list's articleCount from its current article rows using the shared count
   * statement.
   */
  @Override
  public Object updateArticleCount(String listId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        SupportSQLiteStatement statement = __preparedStmtOfUpdateArticleCount.acquire();
        // The same id fills both placeholders, the counting subquery and the outer WHERE.
        statement.bindString(1, listId);
        statement.bindString(2, listId);
        Unit result;
        try {
          __db.beginTransaction();
          try {
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
            result = Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Release runs in the outer finally, so the shared statement goes back for reuse even
          // when the update or the commit throws.
          __preparedStmtOfUpdateArticleCount.release(statement);
        }
        return result;
      }
    }, continuation);
  }

  /**
   * Changes a list's name, global visibility and employee read-only flag by id, leaving its other
   * columns as they are.
   */
  @Override
  public Object updateList(String name, boolean globallyVisible, boolean readOnlyForEmployees, String listId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        SupportSQLiteStatement statement = __preparedStmtOfUpdateList.acquire();
        statement.bindString(1, name);
        // Both flags are bound as 1 or 0, matching how the insertion and update adapters store
        // them.
        statement.bindLong(2, (long) (globallyVisible ? 1 : 0));
        statement.bindLong(3, (long) (readOnlyForEmployees ? 1 : 0));
        statement.bindString(4, listId);
        Unit result;
        try {
          __db.beginTransaction();
          try {
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
            result = Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateList.release(statement);
        }
        return result;
      }
    }, continuation);
  }

  /**
   * Inserts or replaces one article row in its own transaction; it does the same thing as
   * insertArticle through the same adapter.
   */
  @Override
  public Object insert(RoomPersonalListArticleEntity bundle, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomPersonalListArticleEntity.insert(bundle);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Fills a map from bundleId to that bundle's single allergies row, with its meta info attached;
   * the caller seeds every key with null, and keys without a matching row keep null.
   */
  private void __fetchRelationshipallergiesAscomPelratroAppCompanionDatabaseModelWebshopRoomAllergies(@NonNull ArrayMap<String, RoomAllergies> map) {
    Set<String> keys = map.keySet();
    // An empty map would give an empty IN list, so it returns before building any SQL.
    if (keys.isEmpty()) {
      return;
    }
    // SQLite limits the number of bound variables, so large maps are fetched in chunks
    if (map.size() > 999) {
      // False tells RelationUtil the map holds one entity per key rather than a list, matching
      // this map's value type; each chunk of at most 999 keys comes back through this same method.
      RelationUtil.recursiveFetchArrayMap(map, false, (chunk) -> {
        __fetchRelationshipallergiesAscomPelratroAppCompanionDatabaseModelWebshopRoomAllergies(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT `allergiesId`,`bundleId`,`key`,`label` FROM `allergies` WHERE `bundleId` IN (");
    int size = keys.size();
    // One placeholder per key, so three keys give IN (?,?,?), bound from index 1 in key-set order
    // below.
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
    int argIndex = 1;
    for (String key : keys) {
      query.bindString(argIndex, key);
      argIndex++;
    }
    // The true flag is set here as in every method of this class that rewinds its cursor for a
    // second pass; it lets DBUtil copy the rows into memory when needed so both passes see the
    // same rows.
    Cursor cursor = DBUtil.query(__db, query, true, null);
    try {
      int columnIndex = CursorUtil.getColumnIndex(cursor, "bundleId");
      // If the result lacks the key column, nothing is filled and the caller's seeded nulls stay
      // in place.
      if (columnIndex == -1) {
        return;
      }
      ArrayMap<String, ArrayList<RoomAllergyMetaInfoEntity>> metaInfoMap = new ArrayMap<>();
      while (cursor.moveToNext()) {
        // Column 0 is allergiesId by the SELECT order, and that id is the key the meta info table
        // is searched by; each distinct id gets one empty list.
        String allergiesKey = cursor.getString(0);
        if (!metaInfoMap.containsKey(allergiesKey)) {
          metaInfoMap.put(allergiesKey, new ArrayList<>());
        }
      }
      // Rewinds before the child fetch so the second loop can start from the first row again.
      cursor.moveToPosition(-1);
      // The meta info lists must be filled before the second pass, because each RoomAllergies
      // below takes its list from this map.
      __fetchRelationshipallergyMetaInfoAscomPelratroAppCompanionDatabaseModelWebshopRoomAllergyMetaInfoEntity(metaInfoMap);
      while (cursor.moveToNext()) {
        String relationKey = cursor.getString(columnIndex);
        // Rows for keys the caller did not ask for are skipped; if two rows share a bundleId, the
        // later row overwrites the earlier one in the map.
        if (map.containsKey(relationKey)) {
          String allergiesId = cursor.getString(0);
          String bundleId = cursor.getString(1);
          String key = cursor.isNull(2) ? null : cursor.getString(2);
          String label = cursor.isNull(3) ? null : cursor.getString(3);
          // Always a list, possibly empty, since the first pass created an entry for every
          // allergiesId read.
          ArrayList<RoomAllergyMetaInfoEntity> metaInfo = metaInfoMap.get(cursor.getString(0));
          map.put(relationKey, new RoomAllergies(allergiesId, bundleId, key, label, metaInfo));
        }
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * Appends every allergy_meta_info row to the list keyed by its allergiesId; the caller
   * pre-creates one empty list per key, so an allergy without meta info keeps an empty list.
   */
  private void __fetchRelationshipallergyMetaInfoAscomPelratroAppCompanionDatabaseModelWebshopRoomAllergyMetaInfoEntity(@NonNull ArrayMap<String, ArrayList<RoomAllergyMetaInfoEntity>> map) {
    Set<String> keys = map.keySet();
    if (keys.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      // True marks list values, so chunks of at most 999 keys are fetched through this method and
      // their lists filled.
      RelationUtil.recursiveFetchArrayMap(map, true, (chunk) -> {
        __fetchRelationshipallergyMetaInfoAscomPelratroAppCompanionDatabaseModelWebshopRoomAllergyMetaInfoEntity(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT `id`,`allergiesId`,`label`,`metaInfo` FROM `allergy_meta_info` WHERE `allergiesId` IN (");
    int size = keys.size();
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
    int argIndex = 1;
    for (String key : keys) {
      query.bindString(argIndex, key);
      argIndex++;
    }
    Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      int columnIndex = CursorUtil.getColumnIndex(cursor, "allergiesId");
      if (columnIndex == -1) {
        return;
      }
      while (cursor.moveToNext()) {
        // A row whose allergiesId has no list in the map is skipped rather than creating a new
        // entry.
        ArrayList<RoomAllergyMetaInfoEntity> collection = map.get(cursor.getString(columnIndex));
        if (collection != null) {
          String id = cursor.getString(0);
          String allergiesId = cursor.getString(1);
          String label = cursor.isNull(2) ? null : cursor.getString(2);
          String metaInfo = cursor.isNull(3) ? null : cursor.getString(3);
          collection.add(new RoomAllergyMetaInfoEntity(id, allergiesId, label, metaInfo));
        }
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * Fills the list of bundles for each article variant id key, matching
   * bundle.articleShopVariantId, and loads nine kinds of child data for every bundle before
   * building it.
   */
  private void __fetchRelationshipbundleAscomPelratroAppCompanionDatabaseModelWebshopRoomBundle(@NonNull ArrayMap<String, ArrayList<RoomBundle>> map) {
    Set<String> keys = map.keySet();
    if (keys.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(map, true, (chunk) -> {
        __fetchRelationshipbundleAscomPelratroAppCompanionDatabaseModelWebshopRoomBundle(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT `bundleId`,`articleShopVariantId`,`availabilityRealm`,`brand`,`bundleDescriptor`,`bundleSize`,`buyable`,`description`,`displayId`,`longDescription`,`shopBundleId`,`shopUrl`,`weightArticle` FROM `bundle` WHERE `articleShopVariantId` IN (");
    int size = keys.size();
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
    int argIndex = 1;
    for (String key : keys) {
      query.bindString(argIndex, key);
      argIndex++;
    }
    Cursor cursor = DBUtil.query(__db, query, true, null);
    try {
      // The map keys are compared against articleShopVariantId, so each article's list receives
      // every bundle row pointing at it.
      int columnIndex = CursorUtil.getColumnIndex(cursor, "articleShopVariantId");
      if (columnIndex == -1) {
        return;
      }
      // All nine child maps are keyed by the bundle's own bundleId, column 0 of this query.
      ArrayMap<String, RoomPrice> priceMap = new ArrayMap<>();
      ArrayMap<String, RoomWeightPerPieceEntity> weightPerPieceMap = new ArrayMap<>();
      ArrayMap<String, RoomNetContentWeightEntity> netContentWeightMap = new ArrayMap<>();
      ArrayMap<String, RoomAllergies> allergiesMap = new ArrayMap<>();
      ArrayMap<String, ArrayList<RoomImageEntity>> imageMap = new ArrayMap<>();
      ArrayMap<String, ArrayList<RoomInfoEntity>> infoMap = new ArrayMap<>();
      ArrayMap<String, ArrayList<RoomNutritionalInformation>> nutritionalInformationMap = new ArrayMap<>();
      ArrayMap<String, ArrayList<RoomReferencedBundleIdEntity>> referenceBundleIdMap = new ArrayMap<>();
      ArrayMap<String, ArrayList<RoomFulfillment>> fulfillmentMap = new ArrayMap<>();
      while (cursor.moveToNext()) {
        // Single-valued children are seeded with null, so a bundle without a price, weight per
        // piece, net content weight or allergies row gets null there.
        priceMap.put(cursor.getString(0), null);
        weightPerPieceMap.put(cursor.getString(0), null);
        netContentWeightMap.put(cursor.getString(0), null);
        allergiesMap.put(cursor.getString(0), null);
        String imageKey = cursor.getString(0);
        // List-valued children get an empty list once per distinct bundleId, so a bundle without
        // images, infos, nutrition, references or fulfillments still gets an empty list, not null.
        if (!imageMap.containsKey(imageKey)) {
          imageMap.put(imageKey, new ArrayList<>());
        }
        String infoKey = cursor.getString(0);
        if (!infoMap.containsKey(infoKey)) {
          infoMap.put(infoKey, new ArrayList<>());
        }
        String nutritionalInformationKey = cursor.getString(0);
        if (!nutritionalInformationMap.containsKey(nutritionalInformationKey)) {
          nutritionalInformationMap.put(nutritionalInformationKey, new ArrayList<>());
        }
        String referenceBundleIdKey = cursor.getString(0);
        if (!referenceBundleIdMap.containsKey(referenceBundleIdKey)) {
          referenceBundleIdMap.put(referenceBundleIdKey, new ArrayList<>());
        }
        String fulfillmentKey = cursor.getString(0);
        if (!fulfillmentMap.containsKey(fulfillmentKey)) {
          fulfillmentMap.put(fulfillmentKey, new ArrayList<>());
        }
      }
      // Rewinds so the building loop below can read the same rows again after the child fetches.
      cursor.moveToPosition(-1);
      // Every child fetch has to finish before the second pass, because each RoomBundle is built
      // from these maps; price, allergies, nutrition and fulfillment fetches recurse further into
      // their own child tables.
      __fetchRelationshippriceAscomPelratroAppCompanionDatabaseModelWebshopRoomPrice(priceMap);
      __fetchRelationshipweightPerPieceAscomPelratroAppCompanionDatabaseModelWebshopRoomWeightPerPieceEntity(weightPerPieceMap);
      __fetchRelationshipnetContentWeightAscomPelratroAppCompanionDatabaseModelWebshopRoomNetContentWeightEntity(netContentWeightMap);
      __fetchRelationshipallergiesAscomPelratroAppCompanionDatabaseModelWebshopRoomAllergies(allergiesMap);
      __fetchRelationshipimageAscomPelratroAppCompanionDatabaseModelWebshopRoomImageEntity(imageMap);
      __fetchRelationshipinfoAscomPelratroAppCompanionDatabaseModelWebshopRoomInfoEntity(infoMap);
      __fetchRelationshipnutritionalInformationAscomPelratroAppCompanionDatabaseModelWebshopRoomNutritionalInformation(nutritionalInformationMap);
      __fetchRelationshipreferenceBundleIdAscomPelratroAppCompanionDatabaseModelWebshopRoomReferencedBundleIdEntity(referenceBundleIdMap);
      __fetchRelationshipfulfillmentAscomPelratroAppCompanionDatabaseModelWebshopRoomFulfillment(fulfillmentMap);
      while (cursor.moveToNext()) {
        // Bundles whose articleShopVariantId has no list in the caller's map are skipped.
        ArrayList<RoomBundle> collection = map.get(cursor.getString(columnIndex));
        if (collection != null) {
          String bundleId = cursor.getString(0);
          String articleShopVariantId = cursor.getString(1);
          String availabilityRealm = cursor.isNull(2) ? null : cursor.getString(2);
          String brand = cursor.isNull(3) ? null : cursor.getString(3);
          String bundleDescriptor = cursor.isNull(4) ? null : cursor.getString(4);
          String bundleSize = cursor.isNull(5) ? null : cursor.getString(5);
          // A NULL buyable column stays null, 0 becomes false and any other number becomes true;
          // for example a stored 2 reads as true.
          Integer buyableValue;
          if (cursor.isNull(6)) {
            buyableValue = null;
          } else {
            buyableValue = cursor.getInt(6);
          }
          Boolean buyable = buyableValue == null ? null : Boolean.valueOf(buyableValue.intValue() != 0);
          String description = cursor.isNull(7) ? null : cursor.getString(7);
          String displayId = cursor.isNull(8) ? null : cursor.getString(8);
          String longDescription = cursor.isNull(9) ? null : cursor.getString(9);
          String shopBundleId = cursor.isNull(10) ? null : cursor.getString(10);
          String shopUrl = cursor.isNull(11) ? null : cursor.getString(11);
          // Decoded like buyable: NULL keeps null, 0 is false, every other value is true.
          Integer weightArticleValue;
          if (cursor.isNull(12)) {
            weightArticleValue = null;
          } else {
            weightArticleValue = cursor.getInt(12);
          }
          Boolean weightArticle = weightArticleValue == null ? null : Boolean.valueOf(weightArticleValue.intValue() != 0);
          // These lookups use the same bundleId the first pass seeded, so each bundle receives
          // exactly the children collected for it.
          RoomPrice price = priceMap.get(cursor.getString(0));
          RoomWeightPerPieceEntity weightPerPiece = weightPerPieceMap.get(cursor.getString(0));
          RoomNetContentWeightEntity netContentWeight = netContentWeightMap.get(cursor.getString(0));
          RoomAllergies allergies = allergiesMap.get(cursor.getString(0));
          ArrayList<RoomImageEntity> images = imageMap.get(cursor.getString(0));
          ArrayList<RoomInfoEntity> infos = infoMap.get(cursor.getString(0));
          ArrayList<RoomNutritionalInformation> nutritionalInformation = nutritionalInformationMap.get(cursor.getString(0));
          ArrayList<RoomReferencedBundleIdEntity> referenceBundleIds = referenceBundleIdMap.get(cursor.getString(0));
          ArrayList<RoomFulfillment> fulfillments = fulfillmentMap.get(cursor.getString(0));
          collection.add(new RoomBundle(bundleId, articleShopVariantId, availabilityRealm, brand, bundleDescriptor,
              bundleSize, buyable, description, displayId, longDescription, shopBundleId, shopUrl, weightArticle,
              price, weightPerPiece, netContentWeight, allergies, images, infos, nutritionalInformation,
              referenceBundleIds, fulfillments));
        }
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * Appends each dnr_level row to the list for its fulfillmentId; the fulfillment fetch
   * pre-creates one list per fulfillment, so one with no levels keeps an empty list.
   */
  private void __fetchRelationshipdnrLevelAscomPelratroAppCompanionDatabaseModelWebshopRoomDnrLevelEntity(@NonNull ArrayMap<String, ArrayList<RoomDnrLevelEntity>> map) {
    Set<String> keys = map.keySet();
    if (keys.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(map, true, (chunk) -> {
        __fetchRelationshipdnrLevelAscomPelratroAppCompanionDatabaseModelWebshopRoomDnrLevelEntity(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT `dnrId`,`fulfillmentId`,`threshold`,`singleGross`,`singleNet`,`relativeDiscount` FROM `dnr_level` WHERE `fulfillmentId` IN (");
    int size = keys.size();
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
    int argIndex = 1;
    for (String key : keys) {
      query.bindString(argIndex, key);
      argIndex++;
    }
    Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      int columnIndex = CursorUtil.getColumnIndex(cursor, "fulfillmentId");
      if (columnIndex == -1) {
        return;
      }
      while (cursor.moveToNext()) {
        ArrayList<RoomDnrLevelEntity> collection = map.get(cursor.getString(columnIndex));
        if (collection != null) {
          String dnrId = cursor.getString(0);
          String fulfillmentId = cursor.getString(1);
          // Each of the four numeric columns stays null when NULL in the row and is boxed to a
          // Double otherwise.
          Double threshold = cursor.isNull(2) ? null : Double.valueOf(cursor.getDouble(2));
          Double singleGross = cursor.isNull(3) ? null : Double.valueOf(cursor.getDouble(3));
          Double singleNet = cursor.isNull(4) ? null : Double.valueOf(cursor.getDouble(4));
          Double relativeDiscount = cursor.isNull(5) ? null : Double.valueOf(cursor.getDouble(5));
          collection.add(new RoomDnrLevelEntity(dnrId, fulfillmentId, threshold, singleGross, singleNet,
              relativeDiscount));
        }
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * Fills each bundle's list of fulfillments, matching fulfillment.bundleId, and attaches to every
   * fulfillment its price and its dnr levels.
   */
  private void __fetchRelationshipfulfillmentAscomPelratroAppCompanionDatabaseModelWebshopRoomFulfillment(@NonNull ArrayMap<String, ArrayList<RoomFulfillment>> map) {
    Set<String> keys = map.keySet();
    if (keys.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(map, true, (chunk) -> {
        __fetchRelationshipfulfillmentAscomPelratroAppCompanionDatabaseModelWebshopRoomFulfillment(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT `fulfillmentId`,`bundleId`,`fulfillmentTypeRealm`,`deliveryMode`,`deliveryDate`,`availabilityRealm` FROM `fulfillment` WHERE `bundleId` IN (");
    int size = keys.size();
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
    int argIndex = 1;
    for (String key : keys) {
      query.bindString(argIndex, key);
      argIndex++;
    }
    Cursor cursor = DBUtil.query(__db, query, true, null);
    try {
      int columnIndex = CursorUtil.getColumnIndex(cursor, "bundleId");
      if (columnIndex == -1) {
        return;
      }
      // Keyed by fulfillmentId, column 0; the price fetch matches price.parentId against these ids
      // here and against bundle ids in the bundle fetch, so one price table serves both parents.
      ArrayMap<String, RoomPrice> priceMap = new ArrayMap<>();
      ArrayMap<String, ArrayList<RoomDnrLevelEntity>> dnrLevelMap = new ArrayMap<>();
      while (cursor.moveToNext()) {
        priceMap.put(cursor.getString(0), null);
        String dnrLevelKey = cursor.getString(0);
        if (!dnrLevelMap.containsKey(dnrLevelKey)) {
          dnrLevelMap.put(dnrLevelKey, new ArrayList<>());
        }
      }
      cursor.moveToPosition(-1);
      // Both child fetches run before the second pass so each RoomFulfillment below can take a
      // filled price and level list.
      __fetchRelationshippriceAscomPelratroAppCompanionDatabaseModelWebshopRoomPrice(priceMap);
      __fetchRelationshipdnrLevelAscomPelratroAppCompanionDatabaseModelWebshopRoomDnrLevelEntity(dnrLevelMap);
      while (cursor.moveToNext()) {
        // Fulfillments whose bundleId has no list in the map are skipped.
        ArrayList<RoomFulfillment> collection = map.get(cursor.getString(columnIndex));
        if (collection != null) {
          String fulfillmentId = cursor.getString(0);
          String bundleId = cursor.getString(1);
          String fulfillmentTypeRealm = cursor.isNull(2) ? null : cursor.getString(2);
          String deliveryMode = cursor.isNull(3) ? null : cursor.getString(3);
          String deliveryDate = cursor.isNull(4) ? null : cursor.getString(4);
          String availabilityRealm = cursor.isNull(5) ? null : cursor.getString(5);
          RoomPrice price = priceMap.get(cursor.getString(0));
          ArrayList<RoomDnrLevelEntity> dnrLevels = dnrLevelMap.get(cursor.getString(0));
          collection.add(new RoomFulfillment(fulfillmentId, bundleId, fulfillmentTypeRealm, deliveryMode,
              deliveryDate, availabilityRealm, price, dnrLevels));
        }
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * Sets the single gda row for each nutritionalInfoId key; keys without a row keep the null the
   * nutritional information fetch seeded.
   */
  private void __fetchRelationshipgdaAscomPelratroAppCompanionDatabaseModelWebshopRoomGdaEntity(@NonNull ArrayMap<String, RoomGdaEntity> map) {
    Set<String> keys = map.keySet();
    if (keys.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(map, false, (chunk) -> {
        __fetchRelationshipgdaAscomPelratroAppCompanionDatabaseModelWebshopRoomGdaEntity(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT `id`,`nutritionalInfoId`,`unit`,`value` FROM `gda` WHERE `nutritionalInfoId` IN (");
    int size = keys.size();
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
    int argIndex = 1;
    for (String key : keys) {
      query.bindString(argIndex, key);
      argIndex++;
    }
    Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      int columnIndex = CursorUtil.getColumnIndex(cursor, "nutritionalInfoId");
      if (columnIndex == -1) {
        return;
      }
      while (cursor.moveToNext()) {
        String relationKey = cursor.getString(columnIndex);
        if (map.containsKey(relationKey)) {
          String id = cursor.getString(0);
          String nutritionalInfoId = cursor.getString(1);
          String unit = cursor.isNull(2) ? null : cursor.getString(2);
          String value = cursor.isNull(3) ? null : cursor.getString(3);
          // If two gda rows share a nutritionalInfoId, the one read last is the one kept.
          map.put(relationKey, new RoomGdaEntity(id, nutritionalInfoId, unit, value));
        }
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * Appends image rows to the list of their bundleId; keys with no rows keep the empty list they
   * were given.
   */
  private void __fetchRelationshipimageAscomPelratroAppCompanionDatabaseModelWebshopRoomImageEntity(@NonNull ArrayMap<String, ArrayList<RoomImageEntity>> map) {
    Set<String> keys = map.keySet();
    if (keys.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(map, true, (chunk) -> {
        __fetchRelationshipimageAscomPelratroAppCompanionDatabaseModelWebshopRoomImageEntity(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT `imageId`,`bundleId`,`large`,`small` FROM `image` WHERE `bundleId` IN (");
    int size = keys.size();
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
    int argIndex = 1;
    for (String key : keys) {
      query.bindString(argIndex, key);
      argIndex++;
    }
    Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      int columnIndex = CursorUtil.getColumnIndex(cursor, "bundleId");
      if (columnIndex == -1) {
        return;
      }
      while (cursor.moveToNext()) {
        ArrayList<RoomImageEntity> collection = map.get(cursor.getString(columnIndex));
        if (collection != null) {
          String imageId = cursor.getString(0);
          String bundleId = cursor.getString(1);
          String large = cursor.isNull(2) ? null : cursor.getString(2);
          String small = cursor.isNull(3) ? null : cursor.getString(3);
          collection.add(new RoomImageEntity(imageId, bundleId, large, small));
        }
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * Appends info rows to the list of their bundleId, turning each stored value from JSON text into
   * a string list.
   */
  private void __fetchRelationshipinfoAscomPelratroAppCompanionDatabaseModelWebshopRoomInfoEntity(@NonNull ArrayMap<String, ArrayList<RoomInfoEntity>> map) {
    Set<String> keys = map.keySet();
    if (keys.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(map, true, (chunk) -> {
        __fetchRelationshipinfoAscomPelratroAppCompanionDatabaseModelWebshopRoomInfoEntity(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT `infoId`,`bundleId`,`key`,`label`,`value` FROM `info` WHERE `bundleId` IN (");
    int size = keys.size();
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
    int argIndex = 1;
    for (String key : keys) {
      query.bindString(argIndex, key);
      argIndex++;
    }
    Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      int columnIndex = CursorUtil.getColumnIndex(cursor, "bundleId");
      if (columnIndex == -1) {
        return;
      }
      while (cursor.moveToNext()) {
        ArrayList<RoomInfoEntity> collection = map.get(cursor.getString(columnIndex));
        if (collection != null) {
          String infoId = cursor.getString(0);
          String bundleId = cursor.getString(1);
          String key = cursor.isNull(2) ? null : cursor.getString(2);
          String label = cursor.isNull(3) ? null : cursor.getString(3);
          String valueString = cursor.isNull(4) ? null : cursor.getString(4);
          // The JSON text, possibly null, is handed to the shared converter as is, and the
          // converter decides what a null becomes.
          List value = __converters.jsonToStringList(valueString);
          collection.add(new RoomInfoEntity(infoId, bundleId, key, label, value));
        }
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * Appends label rows to the list of their promotionId; the promotion fetch pre-creates one list
   * per promotion, so one with no labels gets an empty list.
   */
  private void __fetchRelationshiplabelAscomPelratroAppCompanionDatabaseModelWebshopRoomLabelEntity(@NonNull ArrayMap<String, ArrayList<RoomLabelEntity>> map) {
    Set<String> keys = map.keySet();
    if (keys.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(map, true, (chunk) -> {
        __fetchRelationshiplabelAscomPelratroAppCompanionDatabaseModelWebshopRoomLabelEntity(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT `labelId`,`promotionId`,`text`,`key` FROM `label` WHERE `promotionId` IN (");
    int size = keys.size();
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
    int argIndex = 1;
    for (String key : keys) {
      query.bindString(argIndex, key);
      argIndex++;
    }
    Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      int columnIndex = CursorUtil.getColumnIndex(cursor, "promotionId");
      if (columnIndex == -1) {
        return;
      }
      while (cursor.moveToNext()) {
        ArrayList<RoomLabelEntity> collection = map.get(cursor.getString(columnIndex));
        if (collection != null) {
          String labelId = cursor.getString(0);
          String promotionId = cursor.getString(1);
          String text = cursor.isNull(2) ? null : cursor.getString(2);
          String key = cursor.isNull(3) ? null : cursor.getString(3);
          collection.add(new RoomLabelEntity(labelId, promotionId, text, key));
        }
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * Sets the single net_content_weight row per bundleId; keys without a row keep their seeded
   * null, and with duplicate rows the last read wins.
   */
  private void __fetchRelationshipnetContentWeightAscomPelratroAppCompanionDatabaseModelWebshopRoomNetContentWeightEntity(@NonNull ArrayMap<String, RoomNetContentWeightEntity> map) {
    Set<String> keys = map.keySet();
    if (keys.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(map, false, (chunk) -> {
        __fetchRelationshipnetContentWeightAscomPelratroAppCompanionDatabaseModelWebshopRoomNetContentWeightEntity(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT `id`,`bundleId`,`value`,`unit` FROM `net_content_weight` WHERE `bundleId` IN (");
    int size = keys.size();
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
    int argIndex = 1;
    for (String key : keys) {
      query.bindString(argIndex, key);
      argIndex++;
    }
    Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      int columnIndex = CursorUtil.getColumnIndex(cursor, "bundleId");
      if (columnIndex == -1) {
        return;
      }
      while (cursor.moveToNext()) {
        String relationKey = cursor.getString(columnIndex);
        if (map.containsKey(relationKey)) {
          String id = cursor.getString(0);
          String bundleId = cursor.getString(1);
          String value = cursor.isNull(2) ? null : cursor.getString(2);
          String unit = cursor.isNull(3) ? null : cursor.getString(3);
          map.put(relationKey, new RoomNetContentWeightEntity(id, bundleId, value, unit));
        }
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * Fills each bundle's list of nutritional information rows, and attaches to each row its per 100
   * g, per serving and gda values looked up by nutritionalInfoId.
   */
  private void __fetchRelationshipnutritionalInformationAscomPelratroAppCompanionDatabaseModelWebshopRoomNutritionalInformation(@NonNull ArrayMap<String, ArrayList<RoomNutritionalInformation>> map) {
    Set<String> keys = map.keySet();
    if (keys.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(map, true, (chunk) -> {
        __fetchRelationshipnutritionalInformationAscomPelratroAppCompanionDatabaseModelWebshopRoomNutritionalInformation(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT `nutritionalInfoId`,`bundleId`,`label` FROM `nutritional_information` WHERE `bundleId` IN (");
    int size = keys.size();
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
    int argIndex = 1;
    for (String key : keys) {
      query.bindString(argIndex, key);
      argIndex++;
    }
    Cursor cursor = DBUtil.query(__db, query, true, null);
    try {
      int columnIndex = CursorUtil.getColumnIndex(cursor, "bundleId");
      if (columnIndex == -1) {
        return;
      }
      // All three child maps are single-valued and keyed by nutritionalInfoId, column 0, seeded
      // with null so a missing child stays null.
      ArrayMap<String, RoomPer100gEntity> per100gMap = new ArrayMap<>();
      ArrayMap<String, RoomPerServingEntity> perServingMap = new ArrayMap<>();
      ArrayMap<String, RoomGdaEntity> gdaMap = new ArrayMap<>();
      while (cursor.moveToNext()) {
        per100gMap.put(cursor.getString(0), null);
        perServingMap.put(cursor.getString(0), null);
        gdaMap.put(cursor.getString(0), null);
      }
      cursor.moveToPosition(-1);
      // The three child fetches complete before the second pass reads from their maps.
      __fetchRelationshipper100gAscomPelratroAppCompanionDatabaseModelWebshopRoomPer100gEntity(per100gMap);
      __fetchRelationshipperServingAscomPelratroAppCompanionDatabaseModelWebshopRoomPerServingEntity(perServingMap);
      __fetchRelationshipgdaAscomPelratroAppCompanionDatabaseModelWebshopRoomGdaEntity(gdaMap);
      while (cursor.moveToNext()) {
        ArrayList<RoomNutritionalInformation> collection = map.get(cursor.getString(columnIndex));
        if (collection != null) {
          String nutritionalInfoId = cursor.getString(0);
          String bundleId = cursor.getString(1);
          String label = cursor.isNull(2) ? null : cursor.getString(2);
          RoomPer100gEntity per100g = per100gMap.get(cursor.getString(0));
          RoomPerServingEntity perServing = perServingMap.get(cursor.getString(0));
          RoomGdaEntity gda = gdaMap.get(cursor.getString(0));
          collection.add(new RoomNutritionalInformation(nutritionalInfoId, bundleId, label, per100g, perServing, gda));
        }
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * Sets the single per_100g row for each nutritionalInfoId; a later row with the same key
   * replaces an earlier one.
   */
  private void __fetchRelationshipper100gAscomPelratroAppCompanionDatabaseModelWebshopRoomPer100gEntity(@NonNull ArrayMap<String, RoomPer100gEntity> map) {
    Set<String> keys = map.keySet();
    if (keys.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(map, false, (chunk) -> {
        __fetchRelationshipper100gAscomPelratroAppCompanionDatabaseModelWebshopRoomPer100gEntity(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT `per100gId`,`nutritionalInfoId`,`unit`,`value` FROM `per_100g` WHERE `nutritionalInfoId` IN (");
    int size = keys.size();
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
    int argIndex = 1;
    for (String key : keys) {
      query.bindString(argIndex, key);
      argIndex++;
    }
    Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      int columnIndex = CursorUtil.getColumnIndex(cursor, "nutritionalInfoId");
      if (columnIndex == -1) {
        return;
      }
      while (cursor.moveToNext()) {
        String relationKey = cursor.getString(columnIndex);
        if (map.containsKey(relationKey)) {
          String per100gId = cursor.getString(0);
          String nutritionalInfoId = cursor.getString(1);
          String unit = cursor.isNull(2) ? null : cursor.getString(2);
          String value = cursor.isNull(3) ? null : cursor.getString(3);
          map.put(relationKey, new RoomPer100gEntity(per100gId, nutritionalInfoId, unit, value));
        }
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * Sets the single per_serving row for each nutritionalInfoId, keeping the seeded null where the
   * table has none.
   */
  private void __fetchRelationshipperServingAscomPelratroAppCompanionDatabaseModelWebshopRoomPerServingEntity(@NonNull ArrayMap<String, RoomPerServingEntity> map) {
    Set<String> keys = map.keySet();
    if (keys.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(map, false, (chunk) -> {
        __fetchRelationshipperServingAscomPelratroAppCompanionDatabaseModelWebshopRoomPerServingEntity(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT `id`,`nutritionalInfoId`,`unit`,`value` FROM `per_serving` WHERE `nutritionalInfoId` IN (");
    int size = keys.size();
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
    int argIndex = 1;
    for (String key : keys) {
      query.bindString(argIndex, key);
      argIndex++;
    }
    Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      int columnIndex = CursorUtil.getColumnIndex(cursor, "nutritionalInfoId");
      if (columnIndex == -1) {
        return;
      }
      while (cursor.moveToNext()) {
        String relationKey = cursor.getString(columnIndex);
        if (map.containsKey(relationKey)) {
          String id = cursor.getString(0);
          String nutritionalInfoId = cursor.getString(1);
          String unit = cursor.isNull(2) ? null : cursor.getString(2);
          String value = cursor.isNull(3) ? null : cursor.getString(3);
          map.put(relationKey, new RoomPerServingEntity(id, nutritionalInfoId, unit, value));
        }
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * Appends each personal_list_article row to the list of its listId; both list readers pre-create
   * one list per list id, so a list with no articles gets an empty list.
   */
  private void __fetchRelationshippersonalListArticleAscomPelratroAppCompanionDatabaseModelProductrecommendationsRoomPersonalListArticleEntity(@NonNull ArrayMap<String, ArrayList<RoomPersonalListArticleEntity>> map) {
    Set<String> keys = map.keySet();
    if (keys.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(map, true, (chunk) -> {
        __fetchRelationshippersonalListArticleAscomPelratroAppCompanionDatabaseModelProductrecommendationsRoomPersonalListArticleEntity(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT `listId`,`shopVariantId`,`shopBundleId` FROM `personal_list_article` WHERE `listId` IN (");
    int size = keys.size();
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
    int argIndex = 1;
    for (String key : keys) {
      query.bindString(argIndex, key);
      argIndex++;
    }
    // One pass only, so the cursor flag is false, unlike the fetchers that rewind.
    Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      int columnIndex = CursorUtil.getColumnIndex(cursor, "listId");
      if (columnIndex == -1) {
        return;
      }
      while (cursor.moveToNext()) {
        ArrayList<RoomPersonalListArticleEntity> collection = map.get(cursor.getString(columnIndex));
        if (collection != null) {
          String listId = cursor.getString(0);
          String shopVariantId = cursor.getString(1);
          String shopBundleId = cursor.getString(2);
          collection.add(new RoomPersonalListArticleEntity(listId, shopVariantId, shopBundleId));
        }
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * Sets the single price row for each parent id key, which can be a bundleId or a fulfillmentId,
   * and attaches the promotion for that price.
   */
  private void __fetchRelationshippriceAscomPelratroAppCompanionDatabaseModelWebshopRoomPrice(@NonNull ArrayMap<String, RoomPrice> map) {
    Set<String> keys = map.keySet();
    if (keys.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(map, false, (chunk) -> {
        __fetchRelationshippriceAscomPelratroAppCompanionDatabaseModelWebshopRoomPrice(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT `priceId`,`parentId`,`articleGross`,`articleNet`,`articleVatAmount`,`strikeThroughNet`,`strikeThroughGross`,`appliedAdjustments`,`depositGross`,`depositNet`,`currency`,`shelfPrice` FROM `price` WHERE `parentId` IN (");
    int size = keys.size();
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
    int argIndex = 1;
    for (String key : keys) {
      query.bindString(argIndex, key);
      argIndex++;
    }
    Cursor cursor = DBUtil.query(__db, query, true, null);
    try {
      int columnIndex = CursorUtil.getColumnIndex(cursor, "parentId");
      if (columnIndex == -1) {
        return;
      }
      ArrayMap<String, RoomPromotion> promotionMap = new ArrayMap<>();
      while (cursor.moveToNext()) {
        // Keyed by priceId, column 0, and seeded with null so a price without a promotion row
        // keeps null.
        promotionMap.put(cursor.getString(0), null);
      }
      cursor.moveToPosition(-1);
      // Must finish before the second pass, which reads each price's promotion from this map.
      __fetchRelationshippromotionAscomPelratroAppCompanionDatabaseModelWebshopRoomPromotion(promotionMap);
      while (cursor.moveToNext()) {
        String relationKey = cursor.getString(columnIndex);
        // Unrequested parent ids are skipped; with several price rows for one parent, the last one
        // read is kept.
        if (map.containsKey(relationKey)) {
          String priceId = cursor.getString(0);
          String parentId = cursor.getString(1);
          Double articleGross = cursor.isNull(2) ? null : Double.valueOf(cursor.getDouble(2));
          Double articleNet = cursor.isNull(3) ? null : Double.valueOf(cursor.getDouble(3));
          Double articleVatAmount = cursor.isNull(4) ? null : Double.valueOf(cursor.getDouble(4));
          Double strikeThroughNet = cursor.isNull(5) ? null : Double.valueOf(cursor.getDouble(5));
          Double strikeThroughGross = cursor.isNull(6) ? null : Double.valueOf(cursor.getDouble(6));
          String appliedAdjustmentsString = cursor.isNull(7) ? null : cursor.getString(7);
          // Like info values, applied adjustments are stored as JSON text and turned into a string
          // list by the shared converter.
          List appliedAdjustments = __converters.jsonToStringList(appliedAdjustmentsString);
          Double depositGross = cursor.isNull(8) ? null : Double.valueOf(cursor.getDouble(8));
          Double depositNet = cursor.isNull(9) ? null : Double.valueOf(cursor.getDouble(9));
          String currency = cursor.isNull(10) ? null : cursor.getString(10);
          Double shelfPrice = cursor.isNull(11) ? null : Double.valueOf(cursor.getDouble(11));
          RoomPromotion promotion = promotionMap.get(cursor.getString(0));
          map.put(relationKey,
              new RoomPrice(priceId, parentId, articleGross, articleNet, articleVatAmount, strikeThroughNet,
                  strikeThroughGross, appliedAdjustments, depositGross, depositNet, currency, shelfPrice,
                  promotion));
        }
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * Sets the single promotion row for each priceId and attaches its labels, which are fetched by
   * promotionId before the building pass.
   */
  private void __fetchRelationshippromotionAscomPelratroAppCompanionDatabaseModelWebshopRoomPromotion(@NonNull ArrayMap<String, RoomPromotion> map) {
    Set<String> keys = map.keySet();
    if (keys.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(map, false, (chunk) -> {
        __fetchRelationshippromotionAscomPelratroAppCompanionDatabaseModelWebshopRoomPromotion(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT `promotionId`,`priceId`,`applied`,`startDate`,`endDate` FROM `promotion` WHERE `priceId` IN (");
    int size = keys.size();
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
    int argIndex = 1;
    for (String key : keys) {
      query.bindString(argIndex, key);
      argIndex++;
    }
    Cursor cursor = DBUtil.query(__db, query, true, null);
    try {
      int columnIndex = CursorUtil.getColumnIndex(cursor, "priceId");
      if (columnIndex == -1) {
        return;
      }
      ArrayMap<String, ArrayList<RoomLabelEntity>> labelMap = new ArrayMap<>();
      // Column 0 is promotionId by the SELECT order, which is what the label table is searched by.
      while (cursor.moveToNext()) {
        String labelKey = cursor.getString(0);
        if (!labelMap.containsKey(labelKey)) {
          labelMap.put(labelKey, new ArrayList<>());
        }
      }
      cursor.moveToPosition(-1);
      __fetchRelationshiplabelAscomPelratroAppCompanionDatabaseModelWebshopRoomLabelEntity(labelMap);
      while (cursor.moveToNext()) {
        String relationKey = cursor.getString(columnIndex);
        if (map.containsKey(relationKey)) {
          String promotionId = cursor.getString(0);
          String priceId = cursor.getString(1);
          // NULL keeps null, 0 reads as false and any other stored number as true.
          Integer appliedValue;
          if (cursor.isNull(2)) {
            appliedValue = null;
          } else {
            appliedValue = cursor.getInt(2);
          }
          Boolean applied = appliedValue == null ? null : Boolean.valueOf(appliedValue.intValue() != 0);
          // Start and end are stored as longs; NULL columns are passed to the converter as null
          // Long values.
          Long startTimestamp = cursor.isNull(3) ? null : Long.valueOf(cursor.getLong(3));
          Date startDate = __converters.longToDate(startTimestamp);
          Long endTimestamp = cursor.isNull(4) ? null : Long.valueOf(cursor.getLong(4));
          Date endDate = __converters.longToDate(endTimestamp);
          ArrayList<RoomLabelEntity> labels = labelMap.get(cursor.getString(0));
          map.put(relationKey, new RoomPromotion(promotionId, priceId, applied, startDate, endDate, labels));
        }
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * Appends reference_bundle_id rows to the list of their bundleId, leaving the pre-created empty
   * list for bundles with none.
   */
  private void __fetchRelationshipreferenceBundleIdAscomPelratroAppCompanionDatabaseModelWebshopRoomReferencedBundleIdEntity(@NonNull ArrayMap<String, ArrayList<RoomReferencedBundleIdEntity>> map) {
    Set<String> keys = map.keySet();
    if (keys.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(map, true, (chunk) -> {
        __fetchRelationshipreferenceBundleIdAscomPelratroAppCompanionDatabaseModelWebshopRoomReferencedBundleIdEntity(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT `referenceBundleId`,`bundleId`,`mgbId`,`subsysId` FROM `reference_bundle_id` WHERE `bundleId` IN (");
    int size = keys.size();
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
    int argIndex = 1;
    for (String key : keys) {
      query.bindString(argIndex, key);
      argIndex++;
    }
    Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      int columnIndex = CursorUtil.getColumnIndex(cursor, "bundleId");
      if (columnIndex == -1) {
        return;
      }
      while (cursor.moveToNext()) {
        ArrayList<RoomReferencedBundleIdEntity> collection = map.get(cursor.getString(columnIndex));
        if (collection != null) {
          String referenceBundleId = cursor.getString(0);
          String bundleId = cursor.getString(1);
          String mgbId = cursor.isNull(2) ? null : cursor.getString(2);
          String subsysId = cursor.isNull(3) ? null : cursor.getString(3);
          collection.add(new RoomReferencedBundleIdEntity(referenceBundleId, bundleId, mgbId, subsysId));
        }
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * Sets the single weight_per_piece row per bundleId; keys without a row keep null, and duplicate
   * rows leave the last one read.
   */
  private void __fetchRelationshipweightPerPieceAscomPelratroAppCompanionDatabaseModelWebshopRoomWeightPerPieceEntity(@NonNull ArrayMap<String, RoomWeightPerPieceEntity> map) {
    Set<String> keys = map.keySet();
    if (keys.isEmpty()) {
      return;
    }
    if (map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(map, false, (chunk) -> {
        __fetchRelationshipweightPerPieceAscomPelratroAppCompanionDatabaseModelWebshopRoomWeightPerPieceEntity(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT `id`,`bundleId`,`value`,`unit` FROM `weight_per_piece` WHERE `bundleId` IN (");
    int size = keys.size();
    StringUtil.appendPlaceholders(builder, size);
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
    int argIndex = 1;
    for (String key : keys) {
      query.bindString(argIndex, key);
      argIndex++;
    }
    Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      int columnIndex = CursorUtil.getColumnIndex(cursor, "bundleId");
      if (columnIndex == -1) {
        return;
      }
      while (cursor.moveToNext()) {
        String relationKey = cursor.getString(columnIndex);
        if (map.containsKey(relationKey)) {
          String id = cursor.getString(0);
          String bundleId = cursor.getString(1);
          String value = cursor.isNull(2) ? null : cursor.getString(2);
          String unit = cursor.isNull(3) ? null : cursor.getString(3);
          map.put(relationKey, new RoomWeightPerPieceEntity(id, bundleId, value, unit));
        }
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * Returns an empty list because the only converter used here is the instance this class creates
   * itself in its field.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Deletes the given article rows, each matched on all three of its columns, in one transaction;
   * rows that do not exist are ignored.
   */
  @Override
  public Object delete(List<RoomPersonalListArticleEntity> personalListArticleEntity,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // One DELETE is run per entity, all inside the transaction opened above, so a failure
          // part way rolls back the earlier deletions.
          __deletionAdapterOfRoomPersonalListArticleEntity.handleMultiple(personalListArticleEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Clears all list rows using the shared delete-all statement in its own transaction.
   */
  @Override
  public Object deleteAllLists(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        SupportSQLiteStatement statement = __preparedStmtOfDeleteAllLists.acquire();
        Unit result;
        try {
          __db.beginTransaction();
          try {
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
            result = Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllLists.release(statement);
        }
        return result;
      }
    }, continuation);
  }

  /**
   * Removes from one list the article rows whose shopBundleId is in the given ids, whatever their
   * shopVariantId.
   */
  @Override
  public Object deleteArticlesFromPersonalList(List<String> ids, String listId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM personal_list_article WHERE shopBundleId in (");
        int size = ids.size();
        StringUtil.appendPlaceholders(builder, size);
        // For ids ["a", "b"] this builds DELETE FROM personal_list_article WHERE shopBundleId in
        // (?,?) AND listId = ?, with the two ids at indexes 1 and 2.
        String sql = builder.append(") AND listId = ").append("?").toString();
        // Compiled on each call rather than shared, because the number of placeholders changes
        // with the size of ids.
        SupportSQLiteStatement statement = __db.compileStatement(sql);
        int argIndex = 1;
        for (String id : ids) {
          statement.bindString(argIndex, id);
          argIndex++;
        }
        // The list id always takes the placeholder right after the last id; with two ids that is
        // index 3.
        statement.bindString(size + 1, listId);
        __db.beginTransaction();
        try {
          statement.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes one list row by id through the shared statement, in its own transaction.
   */
  @Override
  public Object deletePersonalList(String id, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        SupportSQLiteStatement statement = __preparedStmtOfDeletePersonalList.acquire();
        statement.bindString(1, id);
        Unit result;
        try {
          __db.beginTransaction();
          try {
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
            result = Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeletePersonalList.release(statement);
        }
        return result;
      }
    }, continuation);
  }

  /**
   * Runs PersonalListsDao.DefaultImpls.get with this DAO and the list id inside one
   * withTransaction block, so every read it makes sees the same committed state.
   */
  @Override
  public Object get(String listId, Continuation<? super Pair<RoomPersonalList, ? extends List<RoomArticle>>> continuation) {
    return RoomDatabaseKt.withTransaction(__db,
        (transactionContinuation) -> PersonalListsDao.DefaultImpls.get(
            PersonalListsDao_ReleaseDatabase_Impl.this, listId, transactionContinuation),
        continuation);
  }

  /**
   * Counts article rows with this variant and bundle across all lists, for example 2 when the pair
   * sits in two lists.
   */
  @Override
  public Object getArticleBundleCount(String shopVariantId, String shopBundleId,
      Continuation<? super Integer> continuation) {
    // The query is acquired and bound before the callable runs and is released in its finally
    // block after the cursor closes.
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count() FROM personal_list_article WHERE shopVariantId=? AND shopBundleId=?",
        2);
    _statement.bindString(1, shopVariantId);
    _statement.bindString(2, shopBundleId);
    CancellationSignal signal = DBUtil.createCancellationSignal();
    // False: a single count query needs no transaction.
    return CoroutinesRoom.execute(__db, false, signal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        Cursor cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A count query yields one row; if the cursor has none the result falls back to 0.
          return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
        } finally {
          cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Same count as getArticleBundleCount but restricted to one list, so with the three-column match
   * the result is normally 0 or 1.
   */
  @Override
  public Object getArticleBundleCountInList(String listId, String shopVariantId, String shopBundleId,
      Continuation<? super Integer> continuation) {
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count() FROM personal_list_article WHERE listId=? AND shopVariantId=? AND shopBundleId=?",
        3);
    _statement.bindString(1, listId);
    _statement.bindString(2, shopVariantId);
    _statement.bindString(3, shopBundleId);
    CancellationSignal signal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, signal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        Cursor cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
        } finally {
          cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Loads the articles for the given variant ids, each with its bundles and all of their nested
   * child data; ids that match no article simply produce no entry.
   */
  @Override
  public Object getArticles(List<String> shopVariantIds, Continuation<? super List<RoomArticle>> continuation) {
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append("SELECT * FROM article WHERE shopVariantId in (");
    int size = shopVariantIds.size();
    StringUtil.appendPlaceholders(builder, size);
    // One placeholder per id, bound in list order from index 1; five ids give five placeholders.
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
    int argIndex = 1;
    for (String shopVariantId : shopVariantIds) {
      _statement.bindString(argIndex, shopVariantId);
      argIndex++;
    }
    CancellationSignal signal = DBUtil.createCancellationSignal();
    // True places the read on the transaction dispatcher, since the method opens a transaction for
    // its many queries.
    return CoroutinesRoom.execute(__db, true, signal, new Callable<List<RoomArticle>>() {
      @Override
      @NonNull
      public List<RoomArticle> call() throws Exception {
        // The main query and every nested relation query run in one transaction, so articles and
        // their children are read from the same database state.
        __db.beginTransaction();
        List<RoomArticle> result;
        try {
          Cursor cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Throws if the article table lacks one of these columns, instead of returning partial
            // objects.
            int shopVariantIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shopVariantId");
            int featureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "feature");
            int availabilityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "availability");
            int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int categoryIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryIds");
            ArrayMap<String, ArrayList<RoomBundle>> bundleMap = new ArrayMap<>();
            // First pass collects each distinct shopVariantId once, giving the bundle fetch one
            // key per article.
            while (cursor.moveToNext()) {
              String bundleKey = cursor.getString(shopVariantIdIndex);
              if (!bundleMap.containsKey(bundleKey)) {
                bundleMap.put(bundleKey, new ArrayList<>());
              }
            }
            cursor.moveToPosition(-1);
            __fetchRelationshipbundleAscomPelratroAppCompanionDatabaseModelWebshopRoomBundle(bundleMap);
            // Sized from the row count because the second pass adds exactly one article per row.
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
              String shopVariantId = cursor.getString(shopVariantIdIndex);
              String featureString = cursor.isNull(featureIndex) ? null
                  : cursor.getString(featureIndex);
              // The stored feature text, possibly null, is mapped to a Feature by the shared
              // converter.
              Feature feature = __converters.keyToFeature(featureString);
              String availability = cursor.isNull(availabilityIndex) ? null
                  : cursor.getString(availabilityIndex);
              String imageUrl = cursor.isNull(imageUrlIndex) ? null
                  : cursor.getString(imageUrlIndex);
              String name = cursor.isNull(nameIndex) ? null
                  : cursor.getString(nameIndex);
              // categoryIds is read without a NULL check, unlike the other optional columns, and
              // passed through the JSON list converter.
              String categoryIdsString = cursor.getString(categoryIdsIndex);
              List categoryIds = __converters.jsonToStringList(categoryIdsString);
              // Every article row has an entry here from the first pass, so its bundle list is
              // never null, only possibly empty.
              ArrayList<RoomBundle> bundles = bundleMap.get(cursor.getString(shopVariantIdIndex));
              result.add(new RoomArticle(shopVariantId, feature, availability, imageUrl, name, categoryIds, bundles));
            }
            __db.setTransactionSuccessful();
          } finally {
            cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
        return result;
      }
    }, continuation);
  }

  /**
   * Loads one list by id with its article rows, or returns null when no list has that id.
   */
  @Override
  public Object getPersonalList(String listId, Continuation<? super RoomPersonalList> continuation) {
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM personal_list WHERE listId = ?", 1);
    _statement.bindString(1, listId);
    CancellationSignal signal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, signal, new Callable<RoomPersonalList>() {
      @Override
      @Nullable
      public RoomPersonalList call() throws Exception {
        __db.beginTransaction();
        RoomPersonalList result;
        try {
          // Stays null when the query returns no row, which is the not-found result.
          result = null;
          Cursor cursor = DBUtil.query(__db, _statement, true, null);
          try {
            int listIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "listId");
            int fetchDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fetchDate");
            int articleCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "articleCount");
            int editableByCustomerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editableByCustomer");
            int globallyVisibleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "globallyVisible");
            int lastEditTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastEditTime");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int readOnlyForEmployeesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readOnlyForEmployees");
            int storeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "store");
            ArrayMap<String, ArrayList<RoomPersonalListArticleEntity>> articleMap = new ArrayMap<>();
            // For one id this collects at most one key, used to fetch that list's article rows.
            while (cursor.moveToNext()) {
              String articleKey = cursor.getString(listIdIndex);
              if (!articleMap.containsKey(articleKey)) {
                articleMap.put(articleKey, new ArrayList<>());
              }
            }
            cursor.moveToPosition(-1);
            __fetchRelationshippersonalListArticleAscomPelratroAppCompanionDatabaseModelProductrecommendationsRoomPersonalListArticleEntity(articleMap);
            // Only the first row is read; the query filters on listId, so at most one list is
            // expected.
            if (cursor.moveToFirst()) {
              String id = cursor.getString(listIdIndex);
              Long fetchTimestamp = cursor.isNull(fetchDateIndex) ? null
                  : Long.valueOf(cursor.getLong(fetchDateIndex));
              Date fetchDate = __converters.longToDate(fetchTimestamp);
              // A NULL fetch date in the row aborts the read with an IllegalStateException instead
              // of returning a list without it.
              if (fetchDate == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              }
              int articleCount = cursor.getInt(articleCountIndex);
              // Zero reads as false and any other stored value as true, matching the 1 and 0
              // written by the adapters.
              boolean editableByCustomer = cursor.getInt(editableByCustomerIndex) != 0;
              boolean globallyVisible = cursor.getInt(globallyVisibleIndex) != 0;
              Long lastEditTimestamp = cursor.isNull(lastEditTimeIndex) ? null
                  : Long.valueOf(cursor.getLong(lastEditTimeIndex));
              Date lastEditTime = __converters.longToDate(lastEditTimestamp);
              // Same rule as fetchDate: a NULL last edit time makes the read throw.
              if (lastEditTime == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              }
              String name = cursor.getString(nameIndex);
              boolean readOnlyForEmployees = cursor.getInt(readOnlyForEmployeesIndex) != 0;
              Integer store = cursor.isNull(storeIndex) ? null
                  : Integer.valueOf(cursor.getInt(storeIndex));
              // Present for this id because the first pass created an entry for every listId read.
              ArrayList<RoomPersonalListArticleEntity> articles = articleMap.get(cursor.getString(listIdIndex));
              result = new RoomPersonalList(id, fetchDate, articleCount, editableByCustomer, globallyVisible,
                  lastEditTime, name, readOnlyForEmployees, store, articles);
            }
            __db.setTransactionSuccessful();
          } finally {
            cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
        return result;
      }
    }, continuation);
  }

  /**
   * Returns every list of the given store plus every globally visible list, sorted by name, each
   * with its article rows.
   */
  @Override
  public Object getPersonalLists(int store, Continuation<? super List<RoomPersonalList>> continuation) {
    // Example with store 5: a row with store 5 and globallyVisible 0 is returned, a row with store
    // 7 and globallyVisible 1 is returned, and a row with NULL store and globallyVisible 0 is not,
    // since NULL never equals the bound number.
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM personal_list WHERE store=? OR globallyVisible = 1 ORDER BY name",
        1);
    _statement.bindLong(1, store);
    CancellationSignal signal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, signal, new Callable<List<RoomPersonalList>>() {
      @Override
      @NonNull
      public List<RoomPersonalList> call() throws Exception {
        __db.beginTransaction();
        List<RoomPersonalList> result;
        try {
          Cursor cursor = DBUtil.query(__db, _statement, true, null);
          try {
            int listIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "listId");
            int fetchDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fetchDate");
            int articleCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "articleCount");
            int editableByCustomerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editableByCustomer");
            int globallyVisibleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "globallyVisible");
            int lastEditTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastEditTime");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int readOnlyForEmployeesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readOnlyForEmployees");
            int storeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "store");
            ArrayMap<String, ArrayList<RoomPersonalListArticleEntity>> articleMap = new ArrayMap<>();
            // Collects each distinct listId once so one batched query loads the articles of all
            // returned lists.
            while (cursor.moveToNext()) {
              String articleKey = cursor.getString(listIdIndex);
              if (!articleMap.containsKey(articleKey)) {
                articleMap.put(articleKey, new ArrayList<>());
              }
            }
            cursor.moveToPosition(-1);
            __fetchRelationshippersonalListArticleAscomPelratroAppCompanionDatabaseModelProductrecommendationsRoomPersonalListArticleEntity(articleMap);
            // One list per cursor row, so the result has the row count as its capacity.
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
              String id = cursor.getString(listIdIndex);
              Long fetchTimestamp = cursor.isNull(fetchDateIndex) ? null
                  : Long.valueOf(cursor.getLong(fetchDateIndex));
              Date fetchDate = __converters.longToDate(fetchTimestamp);
              // As in getPersonalList, any row with a NULL fetch date or last edit time makes the
              // whole call throw.
              if (fetchDate == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              }
              int articleCount = cursor.getInt(articleCountIndex);
              boolean editableByCustomer = cursor.getInt(editableByCustomerIndex) != 0;
              boolean globallyVisible = cursor.getInt(globallyVisibleIndex) != 0;
              Long lastEditTimestamp = cursor.isNull(lastEditTimeIndex) ? null
                  : Long.valueOf(cursor.getLong(lastEditTimeIndex));
              Date lastEditTime = __converters.longToDate(lastEditTimestamp);
              if (lastEditTime == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              }
              String name = cursor.getString(nameIndex);
              boolean readOnlyForEmployees = cursor.getInt(readOnlyForEmployeesIndex) != 0;
              // Named apart from the store parameter, since a globally visible list can belong to
              // a different store or to none.
              Integer listStore = cursor.isNull(storeIndex) ? null
                  : Integer.valueOf(cursor.getInt(storeIndex));
              ArrayList<RoomPersonalListArticleEntity> articles = articleMap.get(cursor.getString(listIdIndex));
              result.add(new RoomPersonalList(id, fetchDate, articleCount, editableByCustomer, globallyVisible,
                  lastEditTime, name, readOnlyForEmployees, listStore, articles));
            }
            __db.setTransactionSuccessful();
          } finally {
            cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
        return result;
      }
    }, continuation);
  }

  /**
   * Inserts or replaces one article row in its own transaction through the shared insertion
   * adapter, exactly like insert with a single entity.
   */
  @Override
  public Object insertArticle(RoomPersonalListArticleEntity bundle, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomPersonalListArticleEntity.insert(bundle);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
