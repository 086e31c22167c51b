/*
 * Persists and reads a per-barcode flag in the scan_error_report table of a Room database,
 * offering insert, delete by barcode, lookup by barcode and delete-all as suspending calls. Each
 * method wraps its SQL in a Callable that CoroutinesRoom.execute runs for the caller's coroutine,
 * and the write methods open an explicit transaction around their statement. The insertion adapter
 * and the two shared delete statements are built once in the constructor against the same database
 * and reused by every call. The lookup instead acquires a pooled query per call. The boolean
 * column is written as 1 or 0 and read back as nonzero-means-true.
 */
package com.pelratro.app.companion.database.model.scanerrorreport;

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

public final class ScanErrorReportRoomDao_ReleaseDatabase_Impl implements ScanErrorReportRoomDao {
  private final RoomDatabase __db;

  /**
   * Reused by every insertStatus call; INSERT OR REPLACE means a row that conflicts on a unique
   * key is replaced instead of raising an error.
   */
  private final EntityInsertionAdapter<RoomScanErrorReportEntity> __insertionAdapterOfRoomScanErrorReportEntity;

  /**
   * Shared statement reused by deleteStatus; each acquire must be matched by a release so later
   * calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteStatus;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ScanErrorReportRoomDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomScanErrorReportEntity = new EntityInsertionAdapter<RoomScanErrorReportEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `scan_error_report` (`barcodeNumber`,`reportErrorsAllowed`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomScanErrorReportEntity entity) {
        statement.bindString(1, entity.getBarcodeNumber());
        // SQLite has no boolean type, so true is stored as 1 and false as 0; getStatus reverses
        // this with a nonzero test.
        final int _tmp = entity.getReportErrorsAllowed() ? 1 : 0;
        statement.bindLong(2, _tmp);
      }
    };
    this.__preparedStmtOfDeleteStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM scan_error_report WHERE barcodeNumber=?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM scan_error_report";
        return _query;
      }
    };
  }

  /**
   * Empty because the entity's columns are a String and a boolean, which need no type converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertStatus(final RoomScanErrorReportEntity entity,
      final Continuation<? super Unit> continuation) {
    // Passing true marks the block as a write run inside a transaction; the returned Object is
    // either Unit or the coroutine suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomScanErrorReportEntity.insert(entity);
          // If this is skipped, for example because insert throws, endTransaction rolls the insert
          // back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteStatus(final String barcode, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
        @Override
        @NonNull
        public Unit call() throws Exception {
          // The argument is bound again on every call because acquire can hand back the same
          // cached statement; the outer finally releases it even when the delete throws.
          final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStatus.acquire();
          _stmt.bindString(1, barcode);
          try {
            __db.beginTransaction();
            try {
              // A barcode with no matching row deletes zero rows and still completes normally.
              _stmt.executeUpdateDelete();
              __db.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              __db.endTransaction();
            }
          } finally {
            __preparedStmtOfDeleteStatus.release(_stmt);
          }
        }
      }, continuation);
    }

  @Override
  public Object getStatus(final String barcode,
      final Continuation<? super RoomScanErrorReportEntity> continuation) {
    final String _sql = "SELECT * FROM scan_error_report WHERE barcodeNumber=?";
    // Pooled query with one argument slot; the finally below releases it after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, barcode);
    // Lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false means the read runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomScanErrorReportEntity>() {
      @Override
      @Nullable
      public RoomScanErrorReportEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so SELECT * works whatever the column order; a missing
          // column throws.
          final int _cursorIndexOfBarcodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeNumber");
          final int _cursorIndexOfReportErrorsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "reportErrorsAllowed");
          final RoomScanErrorReportEntity _result;
          // Only the first row is read; when nothing matches, for example any barcode on an empty
          // table, the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpBarcodeNumber;
            _tmpBarcodeNumber = _cursor.getString(_cursorIndexOfBarcodeNumber);
            final boolean _tmpReportErrorsAllowed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfReportErrorsAllowed);
            // A stored 1 yields true and a stored 0 yields false.
            _tmpReportErrorsAllowed = _tmp != 0;
            _result = new RoomScanErrorReportEntity(_tmpBarcodeNumber,_tmpReportErrorsAllowed);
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

  @Override
  public Object clear(final Continuation<? super Unit> continuation) {
      // Removes every row; the affected-row count from executeUpdateDelete is discarded.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
        @Override
        @NonNull
        public Unit call() throws Exception {
          final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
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
            __preparedStmtOfClear.release(_stmt);
          }
        }
      }, continuation);
    }
}
