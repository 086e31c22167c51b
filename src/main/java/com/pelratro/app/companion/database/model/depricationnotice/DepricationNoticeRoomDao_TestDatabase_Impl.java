/*
 * Persists and loads deprecation notice rows in the `deprecation_notice` table via a RoomDatabase,
 * offering insert, delete-all and read-all as methods that take a Continuation and pass their
 * Callable to CoroutinesRoom.execute. The constructor prepares an insertion adapter and a shared
 * delete statement once, and each method reuses them. Writes run inside a transaction, and the
 * read runs outside one under a cancellation signal.
 */
package com.pelratro.app.companion.database.model.depricationnotice;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class DepricationNoticeRoomDao_TestDatabase_Impl implements DepricationNoticeRoomDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<RoomDeprecationNoticeEntity> insertionAdapterOfRoomDeprecationNoticeEntity;

  private final SharedSQLiteStatement preparedStmtOfDeleteAll;

  public DepricationNoticeRoomDao_TestDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.db = __db;
    // The insert SQL wraps the id in nullif(?, 0), so an id of 0 reaches SQLite as NULL; OR
    // REPLACE makes a conflicting key overwrite the existing row rather than raise an error.
    this.insertionAdapterOfRoomDeprecationNoticeEntity = new EntityInsertionAdapter<RoomDeprecationNoticeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `deprecation_notice` (`id`,`info`,`warning`,`error`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomDeprecationNoticeEntity entity) {
        // Binding positions 1 to 4 must match the column list id, info, warning, error in
        // createQuery; int fields are passed as long.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getInfo());
        statement.bindLong(3, entity.getWarning());
        statement.bindLong(4, entity.getError());
      }
    };
    this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from deprecation_notice";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final RoomDeprecationNoticeEntity deprecationNoticeEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Begin, mark successful, then end in finally: if insert throws, the transaction ends
        // without success and nothing is committed.
        db.beginTransaction();
        try {
          insertionAdapterOfRoomDeprecationNoticeEntity.insert(deprecationNoticeEntity);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquire happens before the transaction starts and release sits in the outermost finally,
        // so the pooled statement is always given back even when a write fails.
        final SupportSQLiteStatement _stmt = preparedStmtOfDeleteAll.acquire();
        try {
          db.beginTransaction();
          try {
            // With no WHERE clause this clears the whole table; zero affected rows is not an
            // error.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object get(final Continuation<? super List<RoomDeprecationNoticeEntity>> $completion) {
    final String _sql = "Select * from deprecation_notice";
    // Zero bind arguments; the query object is released after the cursor is closed in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The read is submitted with false, so it runs without a surrounding transaction and can be
    // stopped through the cancellation signal.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<RoomDeprecationNoticeEntity>>() {
      @Override
      @Nullable
      public List<RoomDeprecationNoticeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Looking up each column index once, and throwing if one is absent, keeps the row loop
          // to plain positional reads.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfWarning = CursorUtil.getColumnIndexOrThrow(_cursor, "warning");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
          // Capacity comes from the cursor's row count; with no rows the loop never runs and an
          // empty list is returned.
          final List<RoomDeprecationNoticeEntity> _result = new ArrayList<RoomDeprecationNoticeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoomDeprecationNoticeEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpInfo;
            _tmpInfo = _cursor.getInt(_cursorIndexOfInfo);
            final int _tmpWarning;
            _tmpWarning = _cursor.getInt(_cursorIndexOfWarning);
            final int _tmpError;
            _tmpError = _cursor.getInt(_cursorIndexOfError);
            _item = new RoomDeprecationNoticeEntity(_tmpId,_tmpInfo,_tmpWarning,_tmpError);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns an empty list because the entity's columns are all primitives that need no converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
