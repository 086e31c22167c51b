/*
 * Stores and reads rows of the delivery_status_widget table, each holding a cardholder string and
 * a content string. Every method is a suspend function that hands its work to
 * CoroutinesRoom.execute and returns through the given Continuation. Writes run inside an explicit
 * transaction. insert replaces any clashing row, and deleteAll empties the table. get binds the
 * cardholder, reads only the first matching row and maps its two columns into a LordaTixEntity, or
 * returns null when no row matches.
 */
package com.pelratro.app.companion.database.model.lordatix;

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
public final class LordaTixDao_ReleaseDatabase_Impl implements LordaTixDao {
  // Database that every statement below is compiled against; it also owns the transactions that
  // wrap each write.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LordaTixEntity> __insertionAdapterOfLordaTixEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LordaTixDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE deletes any row that clashes on a primary-key or unique constraint and
    // then writes the new one. If cardholder is that key, two inserts for the same cardholder
    // leave one row holding the later content.
    this.__insertionAdapterOfLordaTixEntity = new EntityInsertionAdapter<LordaTixEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `delivery_status_widget` (`cardholder`,`content`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LordaTixEntity entity) {
        // Indexes 1 and 2 follow the column order in the INSERT text. A null getter value is
        // stored as SQL NULL rather than as an empty string.
        if (entity.getCardholder() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCardholder());
        }
        if (entity.getContent() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getContent());
        }
      }
    };
    // This statement is compiled once and handed out by acquire. It must be released after each
    // use so that later calls can reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from delivery_status_widget";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final LordaTixEntity lordaTixEntity,
      final Continuation<? super Unit> arg1) {
    // Passing true runs the Callable on Room's transaction dispatcher and suspends the caller
    // until it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLordaTixEntity.insert(lordaTixEntity);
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
        // The statement is acquired outside the transaction, and the outer finally releases it
        // even when the delete or the commit throws.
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
  public Object get(final String cardholderId, final Continuation<? super LordaTixEntity> arg1) {
    final String _sql = "Select * from delivery_status_widget where cardholder=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null cardholderId is bound as NULL. In SQL, `cardholder=NULL` never matches, so get(null)
    // finds no row and returns null.
    if (cardholderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardholderId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs the read without a transaction. The cancellation signal ties this call to
    // coroutine cancellation through CoroutinesRoom.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LordaTixEntity>() {
      @Override
      @Nullable
      public LordaTixEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if the SELECT * result lacks the column, for example when the table no longer
          // matches the entity.
          final int _cursorIndexOfCardholder = CursorUtil.getColumnIndexOrThrow(_cursor, "cardholder");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final LordaTixEntity _result;
          // Only the first row is mapped. The query has no ORDER BY, so if several rows share a
          // cardholder, SQLite's row order decides which one is returned.
          if (_cursor.moveToFirst()) {
            final String _tmpCardholder;
            if (_cursor.isNull(_cursorIndexOfCardholder)) {
              _tmpCardholder = null;
            } else {
              _tmpCardholder = _cursor.getString(_cursorIndexOfCardholder);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _result = new LordaTixEntity(_tmpCardholder,_tmpContent);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released on success and on failure alike, so
          // _statement serves only this one call.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // All columns map straight to String, so no type converters are listed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
