/*
 * Persists consent records in the `consent` table, each holding cardHolder, name and value
 * strings, through suspending Room calls. Writes either insert or replace one record, delete the
 * records for one cardHolder, or delete them all, and each write runs in its own transaction. Both
 * deletes borrow a shared statement and release it on every call. getConsent maps the first record
 * for a cardHolder, or returns null when there is none.
 */
package com.pelratro.app.companion.database.model.consent;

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
public final class ConsentDao_ReleaseDatabase_Impl implements ConsentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomConsentEntity> __insertionAdapterOfRoomConsentEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllConsent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteConsent;

  public ConsentDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Every column is a nullable string bound as NULL or as text; INSERT OR REPLACE overwrites a
    // row that clashes on a unique or primary key, so a repeated key replaces the earlier consent.
    this.__insertionAdapterOfRoomConsentEntity = new EntityInsertionAdapter<RoomConsentEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `consent` (`cardHolder`,`name`,`value`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomConsentEntity entity) {
        if (entity.getCardHolder() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCardHolder());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getValue());
        }
      }
    };
    // Two shared statements: an unconditional delete and one keyed by cardHolder, each borrowed
    // per call and handed back afterwards.
    this.__preparedStmtOfDeleteAllConsent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from consent";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteConsent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from consent where cardHolder=?";
        return _query;
      }
    };
  }

  @Override
  public Object insertConsent(final RoomConsentEntity consentEntity,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Commits only if the insert returns; an exception skips setTransactionSuccessful, so
          // endTransaction rolls the insert back.
          __insertionAdapterOfRoomConsentEntity.insert(consentEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAllConsent(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Releasing in the outer finally returns the statement to the shared pool even when the
        // delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllConsent.acquire();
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
          __preparedStmtOfDeleteAllConsent.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object deleteConsent(final String cardHolder, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConsent.acquire();
        int _argIndex = 1;
        // The parameter is bound on the borrowed statement before the transaction opens; a null
        // cardHolder binds NULL, and cardHolder=NULL matches no row, so nothing is deleted.
        if (cardHolder == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, cardHolder);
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
          __preparedStmtOfDeleteConsent.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object getConsent(final String cardHolder,
      final Continuation<? super RoomConsentEntity> arg1) {
    // A null cardHolder binds NULL, which matches no row, so the call then returns null.
    final String _sql = "Select * from consent where cardHolder=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cardHolder == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardHolder);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomConsentEntity>() {
      @Override
      @Nullable
      public RoomConsentEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolder");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final RoomConsentEntity _result;
          // Only the first matching row is mapped and any further rows are ignored; a NULL column
          // becomes a null field.
          if (_cursor.moveToFirst()) {
            final String _tmpCardHolder;
            if (_cursor.isNull(_cursorIndexOfCardHolder)) {
              _tmpCardHolder = null;
            } else {
              _tmpCardHolder = _cursor.getString(_cursorIndexOfCardHolder);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _result = new RoomConsentEntity(_tmpCardHolder,_tmpName,_tmpValue);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query released in finally, so both are freed whether the
          // mapping succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No external type converters are needed because every consent column is a plain string.
    return Collections.emptyList();
  }
}
