/*
 * Stores and reads one credit record per card holder in the `credit` table through a RoomDatabase.
 * The constructor builds the insert adapter and the two delete statements once, and every call
 * reuses them. Each DAO method wraps its work in a Callable and passes it, with the caller's
 * Continuation, to CoroutinesRoom.execute, so each call suspends. The writers pass true so the
 * work runs in a transaction, and the single reader passes false along with a cancellation signal.
 * Each write is bracketed by beginTransaction, setTransactionSuccessful and endTransaction, so an
 * exception before the success mark rolls the change back.
 */
package com.pelratro.app.companion.database.model.credit;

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
public final class CreditDao_ReleaseDatabase_Impl implements CreditDao {
  // All statements and queries run against this database, and every method opens and ends its
  // transactions on it.
  private final RoomDatabase __db;

  // Because the SQL uses INSERT OR REPLACE, inserting a row that clashes with an existing key
  // replaces the old row instead of failing.
  private final EntityInsertionAdapter<RoomCreditEntity> __insertionAdapterOfRoomCreditEntity;

  // Each shared statement is acquired at the start of a call and released in a finally block, so
  // the next call can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public CreditDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomCreditEntity = new EntityInsertionAdapter<RoomCreditEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here must match the bind indexes 1 to 5 in bind below. If a column is
        // added or moved, both places have to change together.
        return "INSERT OR REPLACE INTO `credit` (`cardHolderId`,`grantedCredit`,`exhaustedCredit`,`availableCredit`,`reservedCredit`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomCreditEntity entity) {
        // A null id is written as SQL NULL rather than passed to bindString.
        if (entity.getCardHolderId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCardHolderId());
        }
        // The four amounts are primitive doubles, so they are bound as REAL with no null branch.
        statement.bindDouble(2, entity.getGrantedCredit());
        statement.bindDouble(3, entity.getExhaustedCredit());
        statement.bindDouble(4, entity.getAvailableCredit());
        statement.bindDouble(5, entity.getReservedCredit());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from credit";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from credit where cardHolderId=?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final RoomCreditEntity creditEntity, final Continuation<? super Unit> arg1) {
    // The true argument runs the Callable inside a transaction. The call suspends until the row is
    // written.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful must come before endTransaction. If insert throws,
        // endTransaction runs without the mark and the insert is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomCreditEntity.insert(creditEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts and released in the outer
        // finally, so it goes back even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // Deletes every credit row. The affected-row count is not used.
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
  public Object delete(final String cardHolder, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // Index 1 is the only ? in the WHERE clause.
        _stmt.bindString(_argIndex, cardHolder);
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
  public Object get(final String cardHolder, final Continuation<? super RoomCreditEntity> arg1) {
    // The query object is acquired here but released only in the Callable's finally, after the
    // cursor has been read.
    final String _sql = "Select * from credit where cardHolderId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cardHolder == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardHolder);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // False means no transaction for this single read. The cancellation signal lets the query stop
    // if the calling coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomCreditEntity>() {
      @Override
      @Nullable
      public RoomCreditEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // If a column is missing from the result, getColumnIndexOrThrow throws, so a schema
          // mismatch fails here instead of returning wrong data.
          final int _cursorIndexOfCardHolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderId");
          final int _cursorIndexOfGrantedCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "grantedCredit");
          final int _cursorIndexOfExhaustedCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "exhaustedCredit");
          final int _cursorIndexOfAvailableCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "availableCredit");
          final int _cursorIndexOfReservedCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "reservedCredit");
          final RoomCreditEntity _result;
          // Only the first matching row is read. With no match the result is null, and any later
          // rows are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpCardHolderId;
            if (_cursor.isNull(_cursorIndexOfCardHolderId)) {
              _tmpCardHolderId = null;
            } else {
              _tmpCardHolderId = _cursor.getString(_cursorIndexOfCardHolderId);
            }
            final double _tmpGrantedCredit;
            _tmpGrantedCredit = _cursor.getDouble(_cursorIndexOfGrantedCredit);
            final double _tmpExhaustedCredit;
            _tmpExhaustedCredit = _cursor.getDouble(_cursorIndexOfExhaustedCredit);
            final double _tmpAvailableCredit;
            _tmpAvailableCredit = _cursor.getDouble(_cursorIndexOfAvailableCredit);
            final double _tmpReservedCredit;
            _tmpReservedCredit = _cursor.getDouble(_cursorIndexOfReservedCredit);
            _result = new RoomCreditEntity(_tmpCardHolderId,_tmpGrantedCredit,_tmpExhaustedCredit,_tmpAvailableCredit,_tmpReservedCredit);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, and both happen whether mapping
          // succeeded or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list, so no type converters are declared for this class.
    return Collections.emptyList();
  }
}
