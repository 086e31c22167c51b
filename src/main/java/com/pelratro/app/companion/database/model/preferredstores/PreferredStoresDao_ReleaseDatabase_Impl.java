/*
 * Saves and loads each customer's preferred-store list across two tables: a parent row in
 * preferred_stores keyed by customerId with a timestamp, and child rows in preferred_store that
 * point back to it through storesEntityId. insert writes the parent and its children in one
 * transaction. getForCustomer reads the parent and then fills its child list with one batched IN
 * query from the private relation fetcher, all inside a single transaction. deleteAll and
 * deleteForCustomer run reusable DELETE statements on the parent table only, and every public
 * method hands its work to CoroutinesRoom and returns through the given continuation.
 */
package com.pelratro.app.companion.database.model.preferredstores;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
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
import java.util.Set;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PreferredStoresDao_ReleaseDatabase_Impl implements PreferredStoresDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomPreferredStoresEntity> __insertionAdapterOfRoomPreferredStoresEntity;

  // One converter instance serves both directions, so a Timestamp bound through timestampToLong on
  // insert is rebuilt through longToTimestamp of the same object on read.
  private final DatabaseTypeConverters __databaseTypeConverters = new DatabaseTypeConverters();

  private final EntityInsertionAdapter<RoomPreferredStoreEntity> __insertionAdapterOfRoomPreferredStoreEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteForCustomer;

  public PreferredStoresDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomPreferredStoresEntity = new EntityInsertionAdapter<RoomPreferredStoresEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a parent row that collides with an existing one on a primary or unique
        // key replaces it instead of failing the insert.
        return "INSERT OR REPLACE INTO `preferred_stores` (`customerId`,`timestamp`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomPreferredStoresEntity entity) {
        // Slot numbers follow the column order of the INSERT text, customerId in slot 1 and
        // timestamp in slot 2; a null customerId is written as SQL NULL through bindNull.
        if (entity.getCustomerId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCustomerId());
        }
        // The timestamp has no null branch: whatever timestampToLong returns is always bound as a
        // long in slot 2.
        final long _tmp = __databaseTypeConverters.timestampToLong(entity.getTimestamp());
        statement.bindLong(2, _tmp);
      }
    };
    this.__insertionAdapterOfRoomPreferredStoreEntity = new EntityInsertionAdapter<RoomPreferredStoreEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `preferred_store` (`id`,`storesEntityId`,`storeNumber`,`rank`,`frequency`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomPreferredStoreEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getStoresEntityId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getStoresEntityId());
        }
        // storeNumber is a primitive and is bound as it is, while rank and frequency are nullable
        // and become SQL NULL when absent; the relation fetcher reads such a NULL back as a null
        // Integer.
        statement.bindLong(3, entity.getStoreNumber());
        if (entity.getRank() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getRank());
        }
        if (entity.getFrequency() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getFrequency());
        }
      }
    };
    // SharedSQLiteStatement compiles its DELETE once and hands the same statement out through
    // acquire and release, so repeated deletes reuse one compiled statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM preferred_stores";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteForCustomer = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM preferred_stores WHERE customerId=?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final RoomPreferredStoresEntity storesEntity,
      final List<RoomPreferredStoreEntity> stores, final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The parent and child inserts share one transaction: if inserting any child throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the parent row as
        // well, so this call leaves either both written or neither.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomPreferredStoresEntity.insert(storesEntity);
          __insertionAdapterOfRoomPreferredStoreEntity.insert(stores);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg2);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the outer finally, so the shared
        // statement is handed back even when the DELETE or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object deleteForCustomer(final String customerId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForCustomer.acquire();
        int _argIndex = 1;
        // A null customerId is bound as NULL, and customerId=NULL is never true in SQL, so such a
        // call deletes no rows.
        if (customerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, customerId);
        }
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
          __preparedStmtOfDeleteForCustomer.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object getForCustomer(final String customerId,
      final Continuation<? super RoomPreferredStores> arg1) {
    final String _sql = "SELECT * FROM preferred_stores WHERE customerId=?";
    // One bind slot, matching the single ? in the text; as with deleting, a null customerId
    // matches no row and the method then yields null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    // The cancellation signal lets a cancelled coroutine abort the query while it is running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing true and opening an explicit transaction keeps the parent query and the child query
    // of the fetcher on the same state of the database.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RoomPreferredStores>() {
      @Override
      @Nullable
      public RoomPreferredStores call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            // First pass: every distinct non-null customerId becomes a key with one empty list;
            // two rows with the same id share that key. These lists are later filled in place by
            // the relation fetcher.
            final ArrayMap<String, ArrayList<RoomPreferredStoreEntity>> _collectionStores = new ArrayMap<String, ArrayList<RoomPreferredStoreEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfCustomerId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfCustomerId);
              }
              if (_tmpKey != null) {
                if (!_collectionStores.containsKey(_tmpKey)) {
                  _collectionStores.put(_tmpKey, new ArrayList<RoomPreferredStoreEntity>());
                }
              }
            }
            // Rewinds after the key scan; the result itself is then built from the first row only
            // through moveToFirst.
            _cursor.moveToPosition(-1);
            __fetchRelationshippreferredStoreAscomPelratroAppCompanionDatabaseModelPreferredstoresRoomPreferredStoreEntity(_collectionStores);
            final RoomPreferredStores _result;
            // Only the first matching row becomes the result; with no row the method returns null,
            // and any further rows with the same customerId are ignored.
            if (_cursor.moveToFirst()) {
              final String _tmpCustomerId;
              if (_cursor.isNull(_cursorIndexOfCustomerId)) {
                _tmpCustomerId = null;
              } else {
                _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
              }
              final Timestamp _tmpTimestamp;
              final long _tmp;
              _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
              // The stored long is turned back into a Timestamp by the same converter that
              // produced it on insert.
              _tmpTimestamp = __databaseTypeConverters.longToTimestamp(_tmp);
              final ArrayList<RoomPreferredStoreEntity> _tmpStoresCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfCustomerId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfCustomerId);
              }
              // The list taken from the map is the same instance the fetcher filled, so the result
              // holds every preferred_store row whose storesEntityId equals this customerId; a
              // null customerId gets a fresh empty list instead.
              if (_tmpKey_1 != null) {
                _tmpStoresCollection = _collectionStores.get(_tmpKey_1);
              } else {
                _tmpStoresCollection = new ArrayList<RoomPreferredStoreEntity>();
              }
              _result = new RoomPreferredStores(_tmpCustomerId,_tmpTimestamp,_tmpStoresCollection);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list: the only converter this class uses is the DatabaseTypeConverters
    // instance it creates itself.
    return Collections.emptyList();
  }

  // Fills each list in the map, in place, with the preferred_store rows whose storesEntityId
  // equals that list's key; keys with no matching rows keep their empty list.
  private void __fetchRelationshippreferredStoreAscomPelratroAppCompanionDatabaseModelPreferredstoresRoomPreferredStoreEntity(
      @NonNull final ArrayMap<String, ArrayList<RoomPreferredStoreEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no query at all, so an IN list with zero placeholders is never built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // With more keys than MAX_BIND_PARAMETER_CNT (999), RelationUtil splits the map into chunks
    // and calls this method once per chunk, e.g. 2,100 keys run as 999, 999 and 102. The true flag
    // marks list values, which are filled in place, so nothing needs copying back.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshippreferredStoreAscomPelratroAppCompanionDatabaseModelPreferredstoresRoomPreferredStoreEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list gets one placeholder per key: three keys give IN (?,?,?) with three bind slots,
    // bound below in key-set order starting at slot 1.
    _stringBuilder.append("SELECT `id`,`storesEntityId`,`storeNumber`,`rank`,`frequency` FROM `preferred_store` WHERE `storesEntityId` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // maybeCopy is false because this cursor is walked only once.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "storesEntityId");
      // If the result has no storesEntityId column, the method returns with every list still empty
      // rather than failing.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed column positions are valid because the SELECT names its five columns in exactly this
      // order.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfStoresEntityId = 1;
      final int _cursorIndexOfStoreNumber = 2;
      final int _cursorIndexOfRank = 3;
      final int _cursorIndexOfFrequency = 4;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Rows with a null storesEntityId or a key outside the map are skipped; each other row is
        // appended to its key's list, so a customer with four stored stores gets four entries in
        // cursor order.
        if (_tmpKey != null) {
          final ArrayList<RoomPreferredStoreEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final RoomPreferredStoreEntity _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpStoresEntityId;
            if (_cursor.isNull(_cursorIndexOfStoresEntityId)) {
              _tmpStoresEntityId = null;
            } else {
              _tmpStoresEntityId = _cursor.getString(_cursorIndexOfStoresEntityId);
            }
            final int _tmpStoreNumber;
            _tmpStoreNumber = _cursor.getInt(_cursorIndexOfStoreNumber);
            final Integer _tmpRank;
            if (_cursor.isNull(_cursorIndexOfRank)) {
              _tmpRank = null;
            } else {
              _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            }
            final Integer _tmpFrequency;
            if (_cursor.isNull(_cursorIndexOfFrequency)) {
              _tmpFrequency = null;
            } else {
              _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
            }
            _item_1 = new RoomPreferredStoreEntity(_tmpId,_tmpStoresEntityId,_tmpStoreNumber,_tmpRank,_tmpFrequency);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
