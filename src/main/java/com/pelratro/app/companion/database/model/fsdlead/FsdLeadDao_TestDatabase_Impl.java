/*
 * Writes and reads fsd_lead rows, each a cardholder string with a shown flag, against the Room
 * database passed in at construction. Inserts replace clashing rows, and deletes remove one
 * cardholder's row or every row; all three run as suspend calls in a transaction via
 * CoroutinesRoom. The lookup returns the first matching row or null without a transaction. One
 * insert adapter and two delete statements live per instance and are shared by all its calls,
 * which acquire and release them each time.
 */
package com.pelratro.app.companion.database.model.fsdlead;

import kotlin.Unit;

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

import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FsdLeadDao_TestDatabase_Impl implements FsdLeadDao {
  private final RoomDatabase __db;

  // Holds the INSERT compiled once; each call binds the entity's cardholder then its shown flag.
  private final EntityInsertionAdapter<RoomFsdLeadEntity> __insertionAdapterOfRoomFsdLeadEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFsdLead;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFsdLead;

  public FsdLeadDao_TestDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomFsdLeadEntity = new EntityInsertionAdapter<RoomFsdLeadEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row clashing on a unique or primary key is replaced by the new one rather than raising
        // a constraint error.
        return "INSERT OR REPLACE INTO `fsd_lead` (`cardholder`,`shown`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          @NonNull RoomFsdLeadEntity entity) {
        statement.bindString(1, entity.getCardholder());
        final int _tmp;
        // Booleans are kept as integers, 1 for true and 0 for false; reading treats any nonzero
        // value as true.
        _tmp = entity.getShown() ? 1 : 0;
        statement.bindLong(2, _tmp);
      }
    };
    this.__preparedStmtOfDeleteFsdLead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Column names are case-insensitive in SQLite, so cardHolder selects the cardholder
        // column.
        final String _query = "Delete from fsd_lead where cardHolder=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFsdLead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from fsd_lead";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converters are needed since both fields map directly to SQLite text and integer values.
    return Collections.emptyList();
  }

  @Override
  public Object insertFsdLead(final RoomFsdLeadEntity lead,
      final Continuation<? super Unit> $completion) {
    // Passing true runs the callable in a transaction on Room's executor; the Object result is
    // Unit or the coroutine suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomFsdLeadEntity.insert(lead);
          // Marking success is what lets endTransaction commit; if insert throws first, the insert
          // is rolled back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteFsdLead(final String cardHolder, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Hands out the shared compiled statement, or a new one if it is busy, so the cardholder
        // is rebound on every call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFsdLead.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, cardHolder);
        try {
          __db.beginTransaction();
          try {
            // Deleting a cardholder with no row changes nothing and is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Done in finally so the statement returns to the shared slot even after a failure.
          __preparedStmtOfDeleteFsdLead.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllFsdLead(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFsdLead.acquire();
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
          __preparedStmtOfDeleteAllFsdLead.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getFsdLead(final String cardHolder,
      final Continuation<? super RoomFsdLeadEntity> $completion) {
    final String _sql = "Select * from fsd_lead where cardHolder=?";
    // Pooled query with one argument slot; the finally below releases it after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, cardHolder);
    // Cancelling the caller's coroutine uses this signal to stop the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: the single read needs no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomFsdLeadEntity>() {
      @Override
      @Nullable
      public RoomFsdLeadEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name lookups throw if the result lacks a column, instead of reading a wrong index.
          final int _cursorIndexOfCardholder = CursorUtil.getColumnIndexOrThrow(_cursor, "cardholder");
          final int _cursorIndexOfShown = CursorUtil.getColumnIndexOrThrow(_cursor, "shown");
          final RoomFsdLeadEntity _result;
          // Only the first row counts and no row gives null. For example, a row with shown stored
          // as 1 becomes an entity with shown true, and a cardholder not in the table returns
          // null.
          if(_cursor.moveToFirst()) {
            final String _tmpCardholder;
            _tmpCardholder = _cursor.getString(_cursorIndexOfCardholder);
            final boolean _tmpShown;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShown);
            _tmpShown = _tmp != 0;
            _result = new RoomFsdLeadEntity(_tmpCardholder,_tmpShown);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Both the cursor and the pooled query are freed on every path, including when reading
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
