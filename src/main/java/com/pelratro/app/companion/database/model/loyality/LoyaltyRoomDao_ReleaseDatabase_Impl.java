/*
 * Keeps one loyalty record per customer in the loyalty table, with status and both point values
 * stored as text. insert writes or replaces a row. delete removes one customer's row, and
 * deleteAll clears the table; each runs in its own transaction with a statement shared across
 * calls. get binds the customer id, maps the first matching row into a RoomLoyaltyEntity or
 * returns null, and, unlike the writes' callers would expect, it also runs inside a transaction.
 */
package com.pelratro.app.companion.database.model.loyality;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LoyaltyRoomDao_ReleaseDatabase_Impl implements LoyaltyRoomDao {
  // Database that compiles every statement and provides the transactions used by all five methods.
  private final RoomDatabase __db;

  // Each call to its insert acquires the compiled INSERT, binds the entity through bind below,
  // runs it and releases it.
  private final EntityInsertionAdapter<RoomLoyaltyEntity> __insertionAdapterOfRoomLoyaltyEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LoyaltyRoomDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomLoyaltyEntity = new EntityInsertionAdapter<RoomLoyaltyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a new row whose key clashes with a stored one replaces it completely,
        // so all four columns take the new values, including nulls.
        return "INSERT OR REPLACE INTO `loyalty` (`customerId`,`status`,`availablePoints`,`availableQualificationPoints`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomLoyaltyEntity entity) {
        // Binding indexes 1 to 4 must stay in the same order as the column list in the INSERT text
        // above.
        if (entity.getCustomerId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCustomerId());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getStatus());
        }
        if (entity.getAvailablePoints() == null) {
          statement.bindNull(3);
        } else {
          // The points are Strings and are bound as text. No number parsing or formatting happens
          // here, so a value like "1200" is stored exactly as given.
          statement.bindString(3, entity.getAvailablePoints());
        }
        if (entity.getAvailableQualificationPoints() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAvailableQualificationPoints());
        }
      }
    };
    // Compiled once with one placeholder. delete binds the customer id into it on each call before
    // running it.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from loyalty where customerId=?";
        return _query;
      }
    };
    // Has no WHERE clause, so it removes every loyalty row.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from loyalty";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final RoomLoyaltyEntity loyalty,
      final Continuation<? super Unit> arg1) {
    // Passing true dispatches the Callable to the transaction executor. The explicit begin/end
    // pair then makes a failed insert roll back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomLoyaltyEntity.insert(loyalty);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object delete(final String customerId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Binding happens on the shared statement before the try. The outer finally returns the
        // statement to the shared slot once the delete has run or failed.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and `customerId=NULL` matches nothing, so delete(null) removes
        // zero rows without an error.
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
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> arg0) {
    // Same acquire, transaction and release sequence as delete, with nothing to bind.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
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
  public Object get(final String customerId, final Continuation<? super RoomLoyaltyEntity> arg1) {
    final String _sql = "Select * from loyalty where customerId=?";
    // Takes a query object from Room's pool sized for one argument. It is returned to the pool by
    // release in the inner finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Unlike the other reads in these DAOs, this query runs with inTransaction true and opens its
    // own transaction. Mapping the row and marking success both happen before the transaction
    // ends.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RoomLoyaltyEntity>() {
      @Override
      @Nullable
      public RoomLoyaltyEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // The column indexes are looked up by name once, before the row is read. A missing
            // column throws here rather than producing partial data.
            final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfAvailablePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "availablePoints");
            final int _cursorIndexOfAvailableQualificationPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "availableQualificationPoints");
            final RoomLoyaltyEntity _result;
            // An empty result gives null. When several rows match, only the first one the cursor
            // returns is used.
            if (_cursor.moveToFirst()) {
              final String _tmpCustomerId;
              // Each column keeps SQL NULL as a Java null instead of an empty string, so callers
              // must handle null fields.
              if (_cursor.isNull(_cursorIndexOfCustomerId)) {
                _tmpCustomerId = null;
              } else {
                _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
              }
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              final String _tmpAvailablePoints;
              if (_cursor.isNull(_cursorIndexOfAvailablePoints)) {
                _tmpAvailablePoints = null;
              } else {
                _tmpAvailablePoints = _cursor.getString(_cursorIndexOfAvailablePoints);
              }
              final String _tmpAvailableQualificationPoints;
              if (_cursor.isNull(_cursorIndexOfAvailableQualificationPoints)) {
                _tmpAvailableQualificationPoints = null;
              } else {
                _tmpAvailableQualificationPoints = _cursor.getString(_cursorIndexOfAvailableQualificationPoints);
              }
              _result = new RoomLoyaltyEntity(_tmpCustomerId,_tmpStatus,_tmpAvailablePoints,_tmpAvailableQualificationPoints);
            } else {
              _result = null;
            }
            // Success is marked only after the entity is built. An exception while mapping rolls
            // back, which for this read leaves the data unchanged.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Inner cleanup runs first, closing the cursor and releasing the pooled query, and
            // only then does the outer finally end the transaction.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Columns are all Strings, so no type converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
