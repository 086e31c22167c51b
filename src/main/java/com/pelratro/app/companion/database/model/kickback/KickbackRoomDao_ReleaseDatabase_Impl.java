/*
 * Stores and reads per-customer kickback records and their targets in SQLite through Room,
 * implementing KickbackRoomDao with suspend-style methods that each hand their work to
 * CoroutinesRoom.execute. Writes go through two insertion adapters that upsert into the kickback
 * and kickback_target tables. Deletes reuse shared prepared statements, each acquired, bound,
 * executed in a transaction and then released. A read loads one kickback row, collects its
 * customerId, then fetches the matching targets with a second IN query and attaches them to the
 * result. All methods share one RoomDatabase handle and one DatabaseTypeConverters instance that
 * maps Date to and from Long.
 */
package com.pelratro.app.companion.database.model.kickback;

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
import com.pelratro.app.companion.database.DatabaseTypeConverters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KickbackRoomDao_ReleaseDatabase_Impl implements KickbackRoomDao {
  // Database that every query, transaction and statement in this class runs against.
  private final RoomDatabase __db;

  // Upserts a RoomKickbackEntity, flattening its nested date object into the end and start
  // columns.
  private final EntityInsertionAdapter<RoomKickbackEntity> __insertionAdapterOfRoomKickbackEntity;

  // One converter instance serves both date binding on insert and date rebuilding on read, so both
  // directions use the same Long mapping.
  private final DatabaseTypeConverters __databaseTypeConverters = new DatabaseTypeConverters();

  // Upserts RoomTargetEntity rows; insertKickback passes it a whole list so one call writes every
  // target.
  private final EntityInsertionAdapter<RoomTargetEntity> __insertionAdapterOfRoomTargetEntity;

  // Reusable delete statements: each call acquires one, binds it, runs it and releases it, so the
  // compiled statement can be shared between calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteKickback;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllKickback;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTarget;

  // Builds all adapters and statements once against the given database; none of them runs SQL
  // until a DAO method uses it.
  public KickbackRoomDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomKickbackEntity = new EntityInsertionAdapter<RoomKickbackEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE means a row that clashes with an existing key or unique constraint
        // replaces the old row instead of raising an error.
        return "INSERT OR REPLACE INTO `kickback` (`customerId`,`currentKickback`,`currentRevenue`,`end`,`start`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomKickbackEntity entity) {
        // Bind indexes are 1-based and follow the column order in the INSERT above; a null id is
        // written as NULL rather than skipped.
        if (entity.getCustomerId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCustomerId());
        }
        statement.bindDouble(2, entity.getCurrentKickback());
        statement.bindDouble(3, entity.getCurrentRevenue());
        // The date object is read without a null check, so the entity must carry a non-null date;
        // its end goes to column 4 and its start to column 5, each bound as NULL when the
        // converter returns null.
        final KickbackDateRoomEntity _tmpDate = entity.getDate();
        final Long _tmp = __databaseTypeConverters.dateToLong(_tmpDate.getEnd());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        final Long _tmp_1 = __databaseTypeConverters.dateToLong(_tmpDate.getStart());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfRoomTargetEntity = new EntityInsertionAdapter<RoomTargetEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same replace-on-conflict rule; target rows are tied to a kickback only through the
        // shared customerId value.
        return "INSERT OR REPLACE INTO `kickback_target` (`targetId`,`customerId`,`targetBenefitLabel`,`targetPercentage`,`targetValue`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomTargetEntity entity) {
        if (entity.getTargetId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTargetId());
        }
        if (entity.getCustomerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCustomerId());
        }
        if (entity.getTargetBenefitLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTargetBenefitLabel());
        }
        // Percentage and value come from float getters and are bound as doubles; they have no null
        // case.
        statement.bindDouble(4, entity.getTargetPercentage());
        statement.bindDouble(5, entity.getTargetValue());
      }
    };
    this.__preparedStmtOfDeleteKickback = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With a null customerId bound, customerId=? is never true in SQL, so no rows are removed.
        final String _query = "Delete from kickback where customerId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllKickback = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so it clears the whole kickback table; kickback_target rows are
        // left as they are.
        final String _query = "Delete from kickback";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTarget = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes only target rows; deleteKickback does not touch this table, so callers clear
        // both separately.
        final String _query = "Delete from kickback_target where customerId=?";
        return _query;
      }
    };
  }

  // Writes the kickback and all its targets in one transaction: if a target insert throws,
  // endTransaction runs without setTransactionSuccessful and the kickback insert is rolled back as
  // well, so neither table changes.
  @Override
  public Object insertKickback(final RoomKickbackEntity kickbackCustomerRoomEntity,
      final List<RoomTargetEntity> targetRoomEntities, final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomKickbackEntity.insert(kickbackCustomerRoomEntity);
          // An empty list writes no target rows but still commits the kickback row.
          __insertionAdapterOfRoomTargetEntity.insert(targetRoomEntities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg2);
  }

  @Override
  public Object deleteKickback(final String customerId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is bound before the transaction opens and released in the outer finally,
        // so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteKickback.acquire();
        int _argIndex = 1;
        if (customerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, customerId);
        }
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is ignored, so deleting a customer that has no rows still
            // completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteKickback.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAllKickback(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Takes no parameters, so the statement is executed exactly as acquired.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllKickback.acquire();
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
          __preparedStmtOfDeleteAllKickback.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object deleteTarget(final String customerId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Follows the same acquire, bind, execute and release order as deleteKickback, against
        // kickback_target.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTarget.acquire();
        int _argIndex = 1;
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
          __preparedStmtOfDeleteTarget.release(_stmt);
        }
      }
    }, arg1);
  }

  // Returns the kickback for one customer with its targets filled in, or null when no row matches.
  // The query is acquired and bound on the calling thread, while the cursor work runs inside a
  // transaction so the kickback row and its target rows are read from one consistent state.
  @Override
  public Object getKickback(final String customerId,
      final Continuation<? super RoomKickback> arg1) {
    final String _sql = "Select * from kickback where customerId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    // Lets cancellation of the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RoomKickback>() {
      @Override
      @Nullable
      public RoomKickback call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // These lookups throw if a column is missing, unlike the relation fetch below, which
            // just returns.
            final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
            final int _cursorIndexOfCurrentKickback = CursorUtil.getColumnIndexOrThrow(_cursor, "currentKickback");
            final int _cursorIndexOfCurrentRevenue = CursorUtil.getColumnIndexOrThrow(_cursor, "currentRevenue");
            final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
            final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
            // First pass: each distinct non-null customerId becomes a key with an empty list,
            // which the relation fetch then fills in place.
            final ArrayMap<String, ArrayList<RoomTargetEntity>> _collectionTargets = new ArrayMap<String, ArrayList<RoomTargetEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfCustomerId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfCustomerId);
              }
              if (_tmpKey != null) {
                if (!_collectionTargets.containsKey(_tmpKey)) {
                  _collectionTargets.put(_tmpKey, new ArrayList<RoomTargetEntity>());
                }
              }
            }
            // Rewinds the cursor so the same rows can be read again after the keys were gathered.
            _cursor.moveToPosition(-1);
            __fetchRelationshipkickbackTargetAscomPelratroAppCompanionDatabaseModelKickbackRoomTargetEntity(_collectionTargets);
            final RoomKickback _result;
            // Only the first row is turned into a result; any further rows with the same
            // customerId are not read.
            if (_cursor.moveToFirst()) {
              final String _tmpCustomerId;
              if (_cursor.isNull(_cursorIndexOfCustomerId)) {
                _tmpCustomerId = null;
              } else {
                _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
              }
              final float _tmpCurrentKickback;
              // Values stored as doubles are read back as floats to match the entity's float
              // fields.
              _tmpCurrentKickback = _cursor.getFloat(_cursorIndexOfCurrentKickback);
              final float _tmpCurrentRevenue;
              _tmpCurrentRevenue = _cursor.getFloat(_cursorIndexOfCurrentRevenue);
              final KickbackDateRoomEntity _tmpDate;
              final Date _tmpEnd;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfEnd)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfEnd);
              }
              // The Long, null for a NULL column, is passed to the converter to rebuild the Date.
              _tmpEnd = __databaseTypeConverters.longToDate(_tmp);
              final Date _tmpStart;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfStart)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfStart);
              }
              _tmpStart = __databaseTypeConverters.longToDate(_tmp_1);
              // Constructor order is end then start, the same order in which the insert binds
              // them.
              _tmpDate = new KickbackDateRoomEntity(_tmpEnd,_tmpStart);
              final ArrayList<RoomTargetEntity> _tmpTargetsCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfCustomerId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfCustomerId);
              }
              // A non-null id always has a list here because the first pass added it, and that
              // list is empty if no targets matched; a null id gets a new empty list, so targets
              // is never null on this path.
              if (_tmpKey_1 != null) {
                _tmpTargetsCollection = _collectionTargets.get(_tmpKey_1);
              } else {
                _tmpTargetsCollection = new ArrayList<RoomTargetEntity>();
              }
              _result = new RoomKickback(_tmpCustomerId,_tmpCurrentKickback,_tmpCurrentRevenue,_tmpDate,_tmpTargetsCollection);
            } else {
              _result = null;
            }
            // Marked successful only after the result is fully built; the cursor and query are
            // released before the transaction ends.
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

  // Reports that no extra type converters are needed to build this DAO, by returning an empty
  // list.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in _map with the kickback_target rows whose customerId equals that list's key,
  // changing the lists in place and returning nothing.
  private void __fetchRelationshipkickbackTargetAscomPelratroAppCompanionDatabaseModelKickbackRoomTargetEntity(
      @NonNull final ArrayMap<String, ArrayList<RoomTargetEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set means there are no parent rows, so no query is run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Bound parameters per statement are capped; above RoomDatabase.MAX_BIND_PARAMETER_CNT keys,
    // RelationUtil splits the map into smaller maps and calls this method on each one, so every
    // query stays within the limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipkickbackTargetAscomPelratroAppCompanionDatabaseModelKickbackRoomTargetEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `targetId`,`customerId`,`targetBenefitLabel`,`targetPercentage`,`targetValue` FROM `kickback_target` WHERE `customerId` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    // Appends one placeholder per key, comma-separated; with three keys the query ends in IN
    // (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Binds the keys in key-set order starting at index 1, so each placeholder receives exactly
      // one key.
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A missing customerId column makes this return quietly, leaving every list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "customerId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions match the column order written in the SELECT above.
      final int _cursorIndexOfTargetId = 0;
      final int _cursorIndexOfCustomerId = 1;
      final int _cursorIndexOfTargetBenefitLabel = 2;
      final int _cursorIndexOfTargetPercentage = 3;
      final int _cursorIndexOfTargetValue = 4;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Rows whose customerId is not a requested key are skipped; matching is by string
          // equality through the map lookup.
          final ArrayList<RoomTargetEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final RoomTargetEntity _item_1;
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            final String _tmpCustomerId;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
            }
            final String _tmpTargetBenefitLabel;
            if (_cursor.isNull(_cursorIndexOfTargetBenefitLabel)) {
              _tmpTargetBenefitLabel = null;
            } else {
              _tmpTargetBenefitLabel = _cursor.getString(_cursorIndexOfTargetBenefitLabel);
            }
            final float _tmpTargetPercentage;
            _tmpTargetPercentage = _cursor.getFloat(_cursorIndexOfTargetPercentage);
            final float _tmpTargetValue;
            _tmpTargetValue = _cursor.getFloat(_cursorIndexOfTargetValue);
            _item_1 = new RoomTargetEntity(_tmpTargetId,_tmpCustomerId,_tmpTargetBenefitLabel,_tmpTargetPercentage,_tmpTargetValue);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closes the cursor even if building a row throws.
      _cursor.close();
    }
  }
}
