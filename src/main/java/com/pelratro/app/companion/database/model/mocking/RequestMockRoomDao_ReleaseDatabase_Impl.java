/*
 * Stores and reads request mock rows in the request_mock table through Room, with every operation
 * exposed as a suspending call that CoroutinesRoom.execute runs and resumes through the passed
 * Continuation. The constructor prepares two reusable pieces that the write methods share: an
 * insertion adapter used by insert and insertAll, and a shared delete statement used by deleteAll.
 * Writes run inside an explicit transaction; get and getAll build their query before execution and
 * hand a cancellation signal to the library so a cancelled coroutine can stop the read. Every path
 * closes or releases what it acquired in finally blocks.
 */
package com.pelratro.app.companion.database.model.mocking;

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

public final class RequestMockRoomDao_ReleaseDatabase_Impl implements RequestMockRoomDao {
  private final RoomDatabase __db;

  /**
   * Prepared once per DAO and reused for every insert; it holds the SQL from createQuery and the
   * bind step that fills its four placeholders.
   */
  private final EntityInsertionAdapter<RoomRequestMockEntity> __insertionAdapterOfRoomRequestMockEntity;

  /**
   * Reusable DELETE statement; each acquire must be matched by a release, which deleteAll does in
   * an outer finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RequestMockRoomDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomRequestMockEntity = new EntityInsertionAdapter<RoomRequestMockEntity>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomRequestMockEntity entity) {
        statement.bindString(1, entity.getRequestTag());
        statement.bindString(2, entity.getMockUrl());
        statement.bindString(3, entity.getMockGroup());
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1 and
        // false becomes 0, the reverse of the read mapping in get and getAll.
        final int _tmp = entity.isEnable() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that collides with an existing row on a unique or primary key
        // overwrites it instead of making the insert fail.
        return "INSERT OR REPLACE INTO `request_mock` (`requestTag`,`mockUrl`,`mockGroup`,`isEnable`) VALUES (?,?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from request_mock";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // An empty list because no column needs a type converter; the only non-string field is mapped
    // to an integer by hand.
    return Collections.emptyList();
  }

  @Override
  public Object insert(final RoomRequestMockEntity requestMock,
      final Continuation<? super Unit> $completion) {
    // The true flag makes the library treat the block as a transactional write before it runs the
    // callable.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back, so the row is either fully stored or absent.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomRequestMockEntity.insert(requestMock);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<RoomRequestMockEntity> requestMocks,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes through one transaction, so a failure on any row rolls back the
          // rows before it too; an empty list commits a transaction that changes nothing.
          __insertionAdapterOfRoomRequestMockEntity.insert(requestMocks);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts, and the outer finally releases
        // it even when the delete or commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removes every row; the affected row count it returns is discarded and callers only
            // get Unit.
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
    }, $completion);
  }

  @Override
  public Object get(final String requestTag,
      final Continuation<? super RoomRequestMockEntity> $completion) {
    // The query is built and its single argument bound on the caller's side, before execute, so
    // the callable only has to run it.
    final String _sql = "Select * from request_mock where requestTag=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, requestTag);
    // Passed to execute so the library can cancel the running query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomRequestMockEntity>() {
      @Override
      @Nullable
      public RoomRequestMockEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so a table missing one of these columns fails here with
          // an exception instead of reading a wrong column.
          final int _cursorIndexOfRequestTag = CursorUtil.getColumnIndexOrThrow(_cursor, "requestTag");
          final int _cursorIndexOfMockUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mockUrl");
          final int _cursorIndexOfMockGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "mockGroup");
          final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
          final RoomRequestMockEntity _result;
          // Only the first matching row is read; if several rows share the tag the rest are
          // ignored, and no match gives null.
          if (_cursor.moveToFirst()) {
            final String _tmpRequestTag;
            _tmpRequestTag = _cursor.getString(_cursorIndexOfRequestTag);
            final String _tmpMockUrl;
            _tmpMockUrl = _cursor.getString(_cursorIndexOfMockUrl);
            final String _tmpMockGroup;
            _tmpMockGroup = _cursor.getString(_cursorIndexOfMockGroup);
            final boolean _tmpIsEnable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEnable);
            // Any nonzero integer reads as true: stored 1 gives true, 0 gives false.
            _tmpIsEnable = _tmp != 0;
            _result = new RoomRequestMockEntity(_tmpRequestTag,_tmpMockUrl,_tmpMockGroup,_tmpIsEnable);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query in finally frees both even when
          // mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<RoomRequestMockEntity>> $completion) {
    // Takes no arguments, so the pooled query is acquired with zero bind slots.
    final String _sql = "Select * from request_mock";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomRequestMockEntity>>() {
      @Override
      @NonNull
      public List<RoomRequestMockEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRequestTag = CursorUtil.getColumnIndexOrThrow(_cursor, "requestTag");
          final int _cursorIndexOfMockUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mockUrl");
          final int _cursorIndexOfMockGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "mockGroup");
          final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
          // Sized from the row count so the list does not grow while filling; an empty table
          // yields an empty list, never null.
          final List<RoomRequestMockEntity> _result = new ArrayList<RoomRequestMockEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row exactly once in
          // cursor order.
          while (_cursor.moveToNext()) {
            final RoomRequestMockEntity _item;
            final String _tmpRequestTag;
            _tmpRequestTag = _cursor.getString(_cursorIndexOfRequestTag);
            final String _tmpMockUrl;
            _tmpMockUrl = _cursor.getString(_cursorIndexOfMockUrl);
            final String _tmpMockGroup;
            _tmpMockGroup = _cursor.getString(_cursorIndexOfMockGroup);
            final boolean _tmpIsEnable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEnable);
            _tmpIsEnable = _tmp != 0;
            _item = new RoomRequestMockEntity(_tmpRequestTag,_tmpMockUrl,_tmpMockGroup,_tmpIsEnable);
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
}
