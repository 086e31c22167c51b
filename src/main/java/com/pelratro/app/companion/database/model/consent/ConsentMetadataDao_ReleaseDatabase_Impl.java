/*
 * Stores and reads per-card-holder consent flags in the consent_metadata table through Room,
 * exposing each operation as a Kotlin suspend call that takes a Continuation and returns whatever
 * CoroutinesRoom.execute yields. The constructor builds one insertion adapter and two pooled
 * delete statements tied to the shared RoomDatabase, and the methods borrow them on each call.
 * Writes run inside an explicit transaction that commits only if setTransactionSuccessful is
 * reached before endTransaction. The lookup runs without a transaction, can be cancelled, and maps
 * the first matching row back to an entity, or gives null.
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
public final class ConsentMetadataDao_ReleaseDatabase_Impl implements ConsentMetadataDao {
  // Database that every statement and query here runs against; it also supplies the begin,
  // mark-successful and end transaction calls.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomConsentMetadataEntity> __insertionAdapterOfRoomConsentMetadataEntity;

  // Pooled statements: acquire hands out a compiled statement and release returns it, so each
  // acquire below is paired with a release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteConsentMetadata;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllConsentMetadata;

  public ConsentMetadataDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomConsentMetadataEntity = new EntityInsertionAdapter<RoomConsentMetadataEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE makes a row that clashes with an existing one on a unique or primary
        // key constraint replace it instead of failing, so insertConsentMetadata also serves as an
        // update.
        return "INSERT OR REPLACE INTO `consent_metadata` (`cardHolder`,`appearCount`,`hasBeenRequested`,`hasBeenClosed`,`hasBeenProcessed`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomConsentMetadataEntity entity) {
        // Parameter positions follow the column order in createQuery; changing one side without
        // the other would store values in the wrong columns.
        statement.bindString(1, entity.getCardHolder());
        statement.bindLong(2, entity.getAppearCount());
        // SQLite has no boolean type, so each flag is bound as 1 or 0; for example requested=true,
        // closed=false, processed=true binds 1, 0, 1 at positions 3 to 5.
        final int _tmp = entity.getHasBeenRequested() ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1 = entity.getHasBeenClosed() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        final int _tmp_2 = entity.getHasBeenProcessed() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
      }
    };
    this.__preparedStmtOfDeleteConsentMetadata = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from consent_metadata where cardHolder=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllConsentMetadata = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from consent_metadata";
        return _query;
      }
    };
  }

  @Override
  public Object insertConsentMetadata(final RoomConsentMetadataEntity consentEntity,
      final Continuation<? super Unit> continuation) {
    // The true argument marks this as a transactional write for CoroutinesRoom; the returned
    // Object is the suspend result that the Continuation receives.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomConsentMetadataEntity.insert(consentEntity);
          // Marks the transaction to commit; if insert throws, this line is skipped and
          // endTransaction in the finally rolls the write back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteConsentMetadata(final String cardHolder,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The card holder is bound before the transaction opens, and the outer finally returns the
        // statement to the pool even when the delete throws. A cardHolder with no row changes
        // nothing and still completes normally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConsentMetadata.acquire();
        int _argIndex = 1;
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
          __preparedStmtOfDeleteConsentMetadata.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllConsentMetadata(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllConsentMetadata.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removes every row in the table; the affected-row count returned here is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllConsentMetadata.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getConsentMetadata(final String cardHolder,
      final Continuation<? super RoomConsentMetadataEntity> continuation) {
    final String _sql = "Select * from consent_metadata where cardHolder=?";
    // Taken from the query pool with room for one argument and bound outside the Callable, so it
    // is released only in the Callable's finally block, after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, cardHolder);
    // Lets the running query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomConsentMetadataEntity>() {
      @Override
      @Nullable
      public RoomConsentMetadataEntity call() throws Exception {
        // getColumnIndexOrThrow fails at once if the result lacks any expected column, instead of
        // reading a wrong index.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolder");
          final int _cursorIndexOfAppearCount = CursorUtil.getColumnIndexOrThrow(_cursor, "appearCount");
          final int _cursorIndexOfHasBeenRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeenRequested");
          final int _cursorIndexOfHasBeenClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeenClosed");
          final int _cursorIndexOfHasBeenProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeenProcessed");
          final RoomConsentMetadataEntity _result;
          // Only the first row is read; when nothing matches, moveToFirst is false and the method
          // yields null.
          if(_cursor.moveToFirst()) {
            final String _tmpCardHolder;
            _tmpCardHolder = _cursor.getString(_cursorIndexOfCardHolder);
            final int _tmpAppearCount;
            _tmpAppearCount = _cursor.getInt(_cursorIndexOfAppearCount);
            final boolean _tmpHasBeenRequested;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasBeenRequested);
            // Any nonzero value reads as true, so a stored 2 still gives true, matching the 1/0
            // written by bind.
            _tmpHasBeenRequested = _tmp != 0;
            final boolean _tmpHasBeenClosed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasBeenClosed);
            _tmpHasBeenClosed = _tmp_1 != 0;
            final boolean _tmpHasBeenProcessed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasBeenProcessed);
            _tmpHasBeenProcessed = _tmp_2 != 0;
            _result = new RoomConsentMetadataEntity(_tmpCardHolder,_tmpAppearCount,_tmpHasBeenRequested,_tmpHasBeenClosed,_tmpHasBeenProcessed);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list because every column maps directly to String, int or boolean without a
  // type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
