/*
 * Saves, looks up and deletes rows of the `token` table for the TokenRoomDao interface on a Room
 * database. Each method hands its work to CoroutinesRoom.execute, which runs a Callable off the
 * calling thread and resumes the given continuation with the result, so callers see suspending
 * functions. The two delete methods and save run inside a begin/setSuccessful/end transaction,
 * while get reads without one. The constructor builds the insert adapter and the two delete
 * statements once, and every call reuses them.
 */
package com.pelratro.app.companion.database.model.token;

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
import com.pelratro.app.companion.database.DatabaseTypeConverters;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TokenRoomDao_ReleaseDatabase_Impl implements TokenRoomDao {
  private final RoomDatabase __db;

  // Reused by every save; it binds the six columns of a RoomTokenEntity in the order they are
  // listed in its INSERT statement.
  private final EntityInsertionAdapter<RoomTokenEntity> __insertionAdapterOfRoomTokenEntity;

  // Converts the entity's Date expiry to the Long stored in `expiresAt` when writing, and back
  // again in get.
  private final DatabaseTypeConverters __databaseTypeConverters = new DatabaseTypeConverters();

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTokens;

  public TokenRoomDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomTokenEntity = new EntityInsertionAdapter<RoomTokenEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a save that clashes with an existing row on a key deletes that row and
        // writes the new one, so save behaves as an upsert.
        return "INSERT OR REPLACE INTO `token` (`userName`,`name`,`expiresAt`,`accessToken`,`nativeSsoToken`,`refreshToken`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomTokenEntity entity) {
        // Placeholder numbers must follow the column list above: 1 userName, 2 name, 3 expiresAt,
        // 4 accessToken, 5 nativeSsoToken, 6 refreshToken.
        statement.bindLong(1, entity.getUserName());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        // A null Date comes back as a null Long, which is stored as SQL NULL rather than as a
        // number.
        final Long _tmp = __databaseTypeConverters.dateToLong(entity.getExpiresAt());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (entity.getAccessToken() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAccessToken());
        }
        if (entity.getNativeSsoToken() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNativeSsoToken());
        }
        if (entity.getRefreshToken() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRefreshToken());
        }
      }
    };
    // Shared between calls through acquire and release, so delete must release it in its finally
    // block or later calls cannot reuse it.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from token where name=? AND userName=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTokens = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from token";
        return _query;
      }
    };
  }

  @Override
  public Object save(final RoomTokenEntity tokenEntity, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The insert commits only because setTransactionSuccessful runs before endTransaction; if
        // insert throws, endTransaction runs without it and the write is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomTokenEntity.insert(tokenEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // A null name binds NULL, and `name=NULL` is never true in SQL, so in that case no row is
  // deleted.
  @Override
  public Object delete(final String name, final int userName,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        _argIndex = 2;
        // The int userName is bound with bindLong, which widens it without loss.
        _stmt.bindLong(_argIndex, userName);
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
    }, arg2);
  }

  // Deletes every token row for all users in one statement.
  @Override
  public Object deleteAllTokens(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTokens.acquire();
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
          __preparedStmtOfDeleteAllTokens.release(_stmt);
        }
      }
    }, arg0);
  }

  // Resumes the continuation with the single matching entity, or with null when no row matches.
  @Override
  public Object get(final String name, final int userName,
      final Continuation<? super RoomTokenEntity> arg2) {
    final String _sql = "Select * from token where name=? AND userName=?";
    // Taken from Room's query pool sized for two arguments; the finally block inside call gives it
    // back with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userName);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read is not wrapped in a transaction; the cancellation signal is handed to
    // execute together with the Callable.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomTokenEntity>() {
      @Override
      @Nullable
      public RoomTokenEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
          final int _cursorIndexOfNativeSsoToken = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeSsoToken");
          final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
          final RoomTokenEntity _result;
          // Only the first row is turned into an entity; any further matching rows are ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpUserName;
            _tmpUserName = _cursor.getInt(_cursorIndexOfUserName);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Date _tmpExpiresAt;
            final Long _tmp;
            // A NULL expiry reaches longToDate as a null Long, not as 0.
            if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfExpiresAt);
            }
            _tmpExpiresAt = __databaseTypeConverters.longToDate(_tmp);
            final String _tmpAccessToken;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmpAccessToken = null;
            } else {
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            }
            final String _tmpNativeSsoToken;
            if (_cursor.isNull(_cursorIndexOfNativeSsoToken)) {
              _tmpNativeSsoToken = null;
            } else {
              _tmpNativeSsoToken = _cursor.getString(_cursorIndexOfNativeSsoToken);
            }
            final String _tmpRefreshToken;
            if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
              _tmpRefreshToken = null;
            } else {
              _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
            }
            _result = new RoomTokenEntity(_tmpUserName,_tmpName,_tmpExpiresAt,_tmpAccessToken,_tmpNativeSsoToken,_tmpRefreshToken);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even when a column lookup throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
