/*
 * Tracks a block status per barcode number in the mshop_block_status table, as two flags stored as
 * 0 or 1 and a long timestamp. insert writes or replaces a whole row, update rewrites only the two
 * flags for one barcode, and delete and deleteAll remove rows. Each of these writes runs in one
 * transaction on a statement compiled once in the constructor. get maps the first row for a
 * barcode into a RoomMShopBlockStatusEntity, turning the stored integers back into booleans, or
 * returns null when nothing matches.
 */
package com.pelratro.app.companion.database.model.mshopblockstatus;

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
public final class MShopBlockStatusDao_ReleaseDatabase_Impl implements MShopBlockStatusDao {
  // Database that owns the compiled statements and the transactions used by every write here.
  private final RoomDatabase __db;

  // Writes all four columns of an entity in one INSERT OR REPLACE, so a row with the same key is
  // replaced, timestamp included.
  private final EntityInsertionAdapter<RoomMShopBlockStatusEntity> __insertionAdapterOfRoomMShopBlockStatusEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public MShopBlockStatusDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomMShopBlockStatusEntity = new EntityInsertionAdapter<RoomMShopBlockStatusEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `mshop_block_status` (`barcodeNumber`,`isBlocked`,`updateTimeStamp`,`isShown`) VALUES (?,?,?,?)";
      }

      // Binding order is barcode 1, isBlocked 2, updateTimeStamp 3, isShown 4, matching the column
      // list in the INSERT text.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomMShopBlockStatusEntity entity) {
        if (entity.getBarcodeNumber() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBarcodeNumber());
        }
        // Booleans become integers: true is stored as 1 and false as 0. get below reads any
        // nonzero value back as true.
        final int _tmp = entity.isBlocked() ? 1 : 0;
        statement.bindLong(2, _tmp);
        // The timestamp is a primitive long, so it is bound directly with no null case.
        statement.bindLong(3, entity.getUpdateTimeStamp());
        final int _tmp_1 = entity.isShown() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
      }
    };
    // Removes one barcode's row. A barcode with no stored row makes it affect zero rows.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from mshop_block_status WHERE barcodeNumber=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from mshop_block_status";
        return _query;
      }
    };
    // Rewrites only isBlocked and isShown. updateTimeStamp keeps whatever value the last insert
    // stored.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Update mshop_block_status SET isBlocked=?, isShown=? WHERE barcodeNumber=?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final RoomMShopBlockStatusEntity blockStatus,
      final Continuation<? super Unit> arg1) {
    // Runs the insert on the transaction dispatcher inside an explicit transaction, so a failed
    // insert is rolled back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomMShopBlockStatusEntity.insert(blockStatus);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object delete(final String barcodeNumber, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquires the shared statement and binds the barcode before the try. The outer finally
        // hands the statement back after the delete has run or failed.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null barcode binds NULL, and `barcodeNumber=NULL` matches no row, so nothing is
        // deleted.
        if (barcodeNumber == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, barcodeNumber);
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
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> arg0) {
    // Same sequence as delete with no argument, so every row in the table is removed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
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

  // The flags arrive as plain ints and are stored unchanged, with no clamping to 0 or 1. For
  // example, isBlocked=2 is stored as 2, and get later reads it as true because only 0 maps to
  // false.
  @Override
  public Object update(final String barcodeNumber, final int isBlocked, final int isShown,
      final Continuation<? super Unit> arg3) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        int _argIndex = 1;
        // Placeholder order in the UPDATE is isBlocked, isShown, barcodeNumber, so the indexes are
        // set as 1, 2, 3 in that order.
        _stmt.bindLong(_argIndex, isBlocked);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, isShown);
        _argIndex = 3;
        // A null barcode binds NULL and updates no row. A barcode with no stored row also updates
        // nothing, because UPDATE does not create rows.
        if (barcodeNumber == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, barcodeNumber);
        }
        try {
          __db.beginTransaction();
          try {
            // The affected-row count returned here is discarded, so callers cannot tell whether
            // any row changed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdate.release(_stmt);
        }
      }
    }, arg3);
  }

  @Override
  public Object get(final String barcodeNumber,
      final Continuation<? super RoomMShopBlockStatusEntity> arg1) {
    final String _sql = "Select * from mshop_block_status WHERE barcodeNumber=?";
    // Takes a one-argument query from Room's pool. It is released in the finally once the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (barcodeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, barcodeNumber);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs this read outside a transaction. The cancellation signal follows the
    // calling coroutine.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomMShopBlockStatusEntity>() {
      @Override
      @Nullable
      public RoomMShopBlockStatusEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBarcodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeNumber");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final int _cursorIndexOfUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeStamp");
          final int _cursorIndexOfIsShown = CursorUtil.getColumnIndexOrThrow(_cursor, "isShown");
          final RoomMShopBlockStatusEntity _result;
          // Only the first matching row is mapped. With no match, the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpBarcodeNumber;
            if (_cursor.isNull(_cursorIndexOfBarcodeNumber)) {
              _tmpBarcodeNumber = null;
            } else {
              _tmpBarcodeNumber = _cursor.getString(_cursorIndexOfBarcodeNumber);
            }
            final boolean _tmpIsBlocked;
            final int _tmp;
            // Reads the stored integer and converts it: 0 becomes false and any other value
            // becomes true.
            _tmp = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp != 0;
            final long _tmpUpdateTimeStamp;
            // The timestamp comes back as the same long value that insert bound.
            _tmpUpdateTimeStamp = _cursor.getLong(_cursorIndexOfUpdateTimeStamp);
            final boolean _tmpIsShown;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsShown);
            _tmpIsShown = _tmp_1 != 0;
            _result = new RoomMShopBlockStatusEntity(_tmpBarcodeNumber,_tmpIsBlocked,_tmpUpdateTimeStamp,_tmpIsShown);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Booleans and longs are converted inline, so no type converters are listed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
