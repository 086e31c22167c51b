/*
 * Stores and reads category records in the `categories` table, with their child rows in
 * `article_category`, through suspending calls on a RoomDatabase. Writes either insert one parent
 * and its child list in a single transaction or delete every parent row. Reads select one parent
 * by store and by either a customer id or a null customer id. They then fetch the child rows whose
 * categoriesId matches in a second query and attach them as a list. One DatabaseTypeConverters
 * instance, shared by every binder and reader, maps Timestamp to a long and string lists to JSON
 * text.
 */
package com.pelratro.app.companion.database.model.categories;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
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
import com.pelratro.app.companion.core.Timestamp;
import com.pelratro.app.companion.database.DatabaseTypeConverters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoriesDao_ReleaseDatabase_Impl implements CategoriesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomCategoriesEntity> __insertionAdapterOfRoomCategoriesEntity;

  // The converter is created here, which is why getRequiredConverters can return an empty list.
  private final DatabaseTypeConverters __databaseTypeConverters = new DatabaseTypeConverters();

  private final EntityInsertionAdapter<RoomArticleCategoryEntity> __insertionAdapterOfRoomArticleCategoryEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CategoriesDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds a parent row in column order id, customerId, storeId, timestamp; INSERT OR REPLACE
    // overwrites a row that clashes on a unique or primary key instead of raising a constraint
    // error.
    this.__insertionAdapterOfRoomCategoriesEntity = new EntityInsertionAdapter<RoomCategoriesEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `categories` (`id`,`customerId`,`storeId`,`timestamp`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomCategoriesEntity entity) {
        statement.bindLong(1, entity.getId());
        // A null customerId is stored as SQL NULL, which is the case getAllWithoutCustomerId
        // selects.
        if (entity.getCustomerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCustomerId());
        }
        statement.bindLong(3, entity.getStoreId());
        // The Timestamp is stored as the long the converter returns and is read back through
        // longToTimestamp.
        final long _tmp = __databaseTypeConverters.timestampToLong(entity.getTimestamp());
        statement.bindLong(4, _tmp);
      }
    };
    // Child rows bind id, categoriesId, categoryIds and name; categoriesId holds the parent id
    // that the relation query matches on.
    this.__insertionAdapterOfRoomArticleCategoryEntity = new EntityInsertionAdapter<RoomArticleCategoryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `article_category` (`id`,`categoriesId`,`categoryIds`,`name`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomArticleCategoryEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindLong(2, entity.getCategoriesId());
        // The id list becomes one JSON text column; if the converter returns null the column is
        // NULL, and jsonToStringList receives that null on read.
        final String _tmp = __databaseTypeConverters.listToJson(entity.getCategoryIds());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
      }
    };
    // Shared statement used by deleteAll, borrowed with acquire and handed back with release on
    // every call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE from categories";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final RoomCategoriesEntity categories,
      final List<RoomArticleCategoryEntity> articleCategories,
      final Continuation<? super Unit> arg2) {
    // The true flag marks the work as transactional for the coroutine dispatcher; the callable
    // still opens its own transaction so the parent and its children commit together.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomCategoriesEntity.insert(categories);
          __insertionAdapterOfRoomArticleCategoryEntity.insert(articleCategories);
          // Reached only if both inserts succeed; if either throws, endTransaction runs without
          // this mark and rolls back the parent and every child row.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg2);
  }

  @Override
  public Object getAll(final String customerId, final int storeId,
      final Continuation<? super RoomCategories> arg2) {
    // Runs the interface's default getAll body inside withTransaction, so any queries it issues
    // see one consistent database state.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CategoriesDao.DefaultImpls.getAll(CategoriesDao_ReleaseDatabase_Impl.this, customerId, storeId, __cont), arg2);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is borrowed from the shared pool and is released in the outer finally even
        // when the delete fails, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removes every row of categories; this statement does not touch article_category.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object getAllWithCustomerId(final String customerId, final int storeId,
      final Continuation<? super RoomCategories> arg2) {
    final String _sql = "SELECT * FROM categories WHERE customerId=? AND storeId=?";
    // Two placeholders: index 1 takes customerId and index 2 takes storeId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null customerId binds NULL, and customerId=NULL is never true in SQL, so this query then
    // returns no row; rows with a null customer are read through getAllWithoutCustomerId.
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, storeId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomCategories>() {
      @Override
      @Nullable
      public RoomCategories call() throws Exception {
        // Reads pass false to CoroutinesRoom.execute, so this runs as a plain query without a
        // surrounding transaction.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Maps each parent id to its child list, filled first so that one batched query can
          // fetch the children of every selected parent.
          final LongSparseArray<ArrayList<RoomArticleCategoryEntity>> _collectionCategories = new LongSparseArray<ArrayList<RoomArticleCategoryEntity>>();
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            // A repeated id keeps its existing list, so the keys bound in the relation query are
            // distinct.
            if (!_collectionCategories.containsKey(_tmpKey)) {
              _collectionCategories.put(_tmpKey, new ArrayList<RoomArticleCategoryEntity>());
            }
          }
          // Rewinds after the key pass; the children are loaded before any row is turned into a
          // result.
          _cursor.moveToPosition(-1);
          __fetchRelationshiparticleCategoryAscomPelratroAppCompanionDatabaseModelCategoriesRoomArticleCategoryEntity(_collectionCategories);
          final RoomCategories _result;
          // Only the first row becomes the result, and any further matching rows are dropped after
          // their children were fetched; no row gives null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCustomerId;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
            }
            final int _tmpStoreId;
            _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
            final Timestamp _tmpTimestamp;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
            _tmpTimestamp = __databaseTypeConverters.longToTimestamp(_tmp);
            final ArrayList<RoomArticleCategoryEntity> _tmpCategoriesCollection;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            // Every key was registered in the first pass, so this lookup yields a list, which is
            // empty when no child row matched.
            _tmpCategoriesCollection = _collectionCategories.get(_tmpKey_1);
            _result = new RoomCategories(_tmpId,_tmpCustomerId,_tmpStoreId,_tmpTimestamp,_tmpCategoriesCollection);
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

  @Override
  public Object getAllWithoutCustomerId(final int storeId,
      final Continuation<? super RoomCategories> arg1) {
    // IS NULL is used because an equality test against NULL never matches; storeId is the only
    // bound parameter.
    final String _sql = "SELECT * FROM categories WHERE customerId IS NULL AND storeId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomCategories>() {
      @Override
      @Nullable
      public RoomCategories call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final LongSparseArray<ArrayList<RoomArticleCategoryEntity>> _collectionCategories = new LongSparseArray<ArrayList<RoomArticleCategoryEntity>>();
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            if (!_collectionCategories.containsKey(_tmpKey)) {
              _collectionCategories.put(_tmpKey, new ArrayList<RoomArticleCategoryEntity>());
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshiparticleCategoryAscomPelratroAppCompanionDatabaseModelCategoriesRoomArticleCategoryEntity(_collectionCategories);
          final RoomCategories _result;
          // Same row-to-object mapping as getAllWithCustomerId: first row only, children attached
          // by id, and null when nothing matched.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCustomerId;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
            }
            final int _tmpStoreId;
            _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
            final Timestamp _tmpTimestamp;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
            _tmpTimestamp = __databaseTypeConverters.longToTimestamp(_tmp);
            final ArrayList<RoomArticleCategoryEntity> _tmpCategoriesCollection;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpCategoriesCollection = _collectionCategories.get(_tmpKey_1);
            _result = new RoomCategories(_tmpId,_tmpCustomerId,_tmpStoreId,_tmpTimestamp,_tmpCategoriesCollection);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter has to be supplied from outside; DatabaseTypeConverters is built in the field
    // above.
    return Collections.emptyList();
  }

  // Appends to each list in the map the article_category rows whose categoriesId equals its key;
  // an empty map returns at once with no query.
  private void __fetchRelationshiparticleCategoryAscomPelratroAppCompanionDatabaseModelCategoriesRoomArticleCategoryEntity(
      @NonNull final LongSparseArray<ArrayList<RoomArticleCategoryEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits how many parameters one statement can bind; a larger map is split by
    // RelationUtil into chunks, each passed back into this method, so every query stays within
    // RoomDatabase.MAX_BIND_PARAMETER_CNT.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshiparticleCategoryAscomPelratroAppCompanionDatabaseModelCategoriesRoomArticleCategoryEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`categoriesId`,`categoryIds`,`name` FROM `article_category` WHERE `categoriesId` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key: three parents give "... IN (?,?,?)", with the keys bound at indices
    // 1 to 3 in keyAt order.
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "categoriesId");
      // If the categoriesId column is absent, no row can be matched, so every list is left as it
      // was.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indices hold because the SELECT names the four columns in exactly this order.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCategoriesId = 1;
      final int _cursorIndexOfCategoryIds = 2;
      final int _cursorIndexOfName = 3;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<RoomArticleCategoryEntity> _tmpRelation = _map.get(_tmpKey);
        // A row whose key is not in the map is skipped rather than given a new list.
        if (_tmpRelation != null) {
          final RoomArticleCategoryEntity _item_1;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final long _tmpCategoriesId;
          _tmpCategoriesId = _cursor.getLong(_cursorIndexOfCategoriesId);
          final List<String> _tmpCategoryIds;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCategoryIds)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCategoryIds);
          }
          _tmpCategoryIds = __databaseTypeConverters.jsonToStringList(_tmp);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item_1 = new RoomArticleCategoryEntity(_tmpId,_tmpCategoriesId,_tmpCategoryIds,_tmpName);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
