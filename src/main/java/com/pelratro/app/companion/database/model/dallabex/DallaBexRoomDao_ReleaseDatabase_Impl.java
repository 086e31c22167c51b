/*
 * Stores and reads price_checker rows, each a cardHolderId with a shouldShow flag, through suspend
 * calls on a RoomDatabase. Each method wraps its SQL in a Callable that CoroutinesRoom.execute
 * runs on Room's transaction executor, then resumes the caller's continuation with the result.
 * Inserts replace a row that clashes on a uniqueness constraint. The two deletes reuse statements
 * compiled once in the constructor. get reads at most one row back into a RoomDallaBexEntity.
 */
package com.pelratro.app.companion.database.model.dallabex;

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
public final class DallaBexRoomDao_ReleaseDatabase_Impl implements DallaBexRoomDao {
  // Database that every adapter, shared statement and query below runs against; each transaction
  // here begins and ends on it.
  private final RoomDatabase __db;

  // Built once and reused for each insert; it binds an entity's two fields into the INSERT OR
  // REPLACE statement.
  private final EntityInsertionAdapter<RoomDallaBexEntity> __insertionAdapterOfRoomDallaBexEntity;

  // Compiled DELETE reused across calls; each acquire must be matched by a release so the next
  // call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DallaBexRoomDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomDallaBexEntity = new EntityInsertionAdapter<RoomDallaBexEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that violates a uniqueness constraint is removed and the new one
        // written, so inserting again with a key already stored acts as an update instead of
        // throwing.
        return "INSERT OR REPLACE INTO `price_checker` (`cardHolderId`,`shouldShow`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomDallaBexEntity entity) {
        // Placeholder 1 is cardHolderId; a null id is stored as SQL NULL rather than failing the
        // bind.
        if (entity.getCardHolderId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCardHolderId());
        }
        // SQLite has no boolean type, so shouldShow is stored as 1 for true and 0 for false; get
        // turns any non-zero value back into true.
        final int _tmp = entity.getShouldShow() ? 1 : 0;
        statement.bindLong(2, _tmp);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from price_checker where cardHolderId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from price_checker";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final RoomDallaBexEntity roomDallaBexEntity,
      final Continuation<? super Unit> arg1) {
    // true asks CoroutinesRoom to run the Callable on the transaction executor, which matches the
    // explicit transaction opened inside it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomDallaBexEntity.insert(roomDallaBexEntity);
          // Marking success before endTransaction commits the insert; if insert throws, this line
          // is skipped and endTransaction rolls the work back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object delete(final String cardHolderId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared compiled statement is bound before the transaction opens, and the outer
        // finally releases it even when execution or commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and cardHolderId=NULL is never true in SQL, so delete(null)
        // removes no rows.
        if (cardHolderId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, cardHolderId);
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
          // Returning the statement here lets the next delete call reuse the same compiled DELETE.
          __preparedStmtOfDelete.release(_stmt);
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
        // Same acquire, transaction and release nesting as delete, but with no argument, so every
        // row in price_checker is removed.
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
  public Object get(final String cardHolderId,
      final Continuation<? super RoomDallaBexEntity> arg1) {
    final String _sql = "Select * from price_checker where cardHolderId=?";
    // The query object comes from Room's pool with one bind slot and is bound on the caller's
    // thread before the Callable runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cardHolderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardHolderId);
    }
    // The signal is handed to CoroutinesRoom.execute so that cancelling the calling coroutine can
    // cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RoomDallaBexEntity>() {
      @Override
      @Nullable
      public RoomDallaBexEntity call() throws Exception {
        // The read runs inside a transaction even though it only selects; setTransactionSuccessful
        // below commits it.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column indexes are looked up by name and throw if the result lacks either column.
            final int _cursorIndexOfCardHolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderId");
            final int _cursorIndexOfShouldShow = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldShow");
            final RoomDallaBexEntity _result;
            // Only the first matching row is read; if none matches, including when cardHolderId
            // was null, the caller receives null.
            if (_cursor.moveToFirst()) {
              final String _tmpCardHolderId;
              if (_cursor.isNull(_cursorIndexOfCardHolderId)) {
                _tmpCardHolderId = null;
              } else {
                _tmpCardHolderId = _cursor.getString(_cursorIndexOfCardHolderId);
              }
              final boolean _tmpShouldShow;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfShouldShow);
              // Any non-zero stored value maps to true: 1 or 5 both give shouldShow = true, and
              // only 0 gives false.
              _tmpShouldShow = _tmp != 0;
              _result = new RoomDallaBexEntity(_tmpCardHolderId,_tmpShouldShow);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Returns the pooled query object after the cursor is closed; it must not be used
            // again afterwards.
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
    // No type converter classes are listed for this DAO.
    return Collections.emptyList();
  }
}
