/*
 * Keeps each customer's business addresses in the business_address table using Room's runtime
 * helpers. The constructor prepares one insert adapter and three reusable statements. Each suspend
 * method hands its work to CoroutinesRoom.execute and runs it inside a transaction on the shared
 * RoomDatabase. Inserts replace any row that conflicts on a key or unique column. delete and
 * setAllNotSelectedByCustomerId act on every row of one customerId, deleteAll empties the table,
 * and get maps a customer's rows back to RoomBusinessAddressEntity objects. isSelected is a plain
 * 0/1 column, and nothing here limits a customer to one selected row.
 */
package com.pelratro.app.companion.database.model.businessAddress;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BusinessAddressRoomDao_ReleaseDatabase_Impl implements BusinessAddressRoomDao {
  // This is the database that every statement and transaction below runs on.
  private final RoomDatabase __db;

  // Binds one entity to the nine placeholders of the insert. It is reused for both single inserts
  // and list inserts.
  private final EntityInsertionAdapter<RoomBusinessAddressEntity> __insertionAdapterOfRoomBusinessAddressEntity;

  // The shared statement reuses one compiled statement while it is free, so each acquire must be
  // paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfSetAllNotSelectedByCustomerId;

  // No query runs here; the statements are only set up.
  public BusinessAddressRoomDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomBusinessAddressEntity = new EntityInsertionAdapter<RoomBusinessAddressEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order must match the bind indexes below, from id at 1 and isSelected at 3 up
        // to storeNumber at 9. Reordering the columns would write values into the wrong columns.
        return "INSERT OR REPLACE INTO `business_address` (`id`,`customerId`,`isSelected`,`addressId`,`country`,`line1`,`line2`,`name`,`storeNumber`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomBusinessAddressEntity entity) {
        // Each nullable text field binds SQL NULL when it is missing, because bindString does not
        // accept null.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getCustomerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCustomerId());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        final int _tmp = entity.isSelected() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (entity.getAddressId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAddressId());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCountry());
        }
        if (entity.getLine1() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLine1());
        }
        if (entity.getLine2() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLine2());
        }
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getName());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getStoreNumber());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A null customerId binds NULL, and customerId=NULL matches no row in SQL, so nothing is
        // deleted.
        final String _query = "Delete from business_address where customerId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so the addresses of every customer are removed.
        final String _query = "Delete from business_address";
        return _query;
      }
    };
    this.__preparedStmtOfSetAllNotSelectedByCustomerId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only this customer's rows lose the flag; the rows are kept, and other customers'
        // selections stay as they are.
        final String _query = "Update business_address set isSelected=0 where customerId=?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final RoomBusinessAddressEntity businessAddress,
      final Continuation<? super Unit> arg1) {
    // Passing true makes CoroutinesRoom run the Callable as a transaction, and the suspended
    // caller resumes with the Callable's return value.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomBusinessAddressEntity.insert(businessAddress);
          // If insert throws, this line is skipped, so endTransaction rolls the row back instead
          // of committing it.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertAll(final List<RoomBusinessAddressEntity> businessAddresses,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction, so if any entity fails, none of the list is
          // written. An empty list commits no rows.
          __insertionAdapterOfRoomBusinessAddressEntity.insert(businessAddresses);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object delete(final String customerId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is bound before the transaction opens, and the outer finally releases it
        // even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (customerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, customerId);
        }
        try {
          __db.beginTransaction();
          try {
            // The count of changed rows is dropped, so deleting a customer who has no rows still
            // succeeds.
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
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // This follows the same acquire, transaction and release steps as delete, with no
            // argument to bind.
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
  public Object setAllNotSelectedByCustomerId(final String customerId,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllNotSelectedByCustomerId.acquire();
        int _argIndex = 1;
        if (customerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, customerId);
        }
        try {
          __db.beginTransaction();
          try {
            // As with delete, the count of affected rows is ignored.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetAllNotSelectedByCustomerId.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object get(final String customerId,
      final Continuation<? super List<RoomBusinessAddressEntity>> arg1) {
    final String _sql = "Select * from business_address where customerId=?";
    // A pooled query with one argument slot is taken for each call and released once the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    // The signal lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<RoomBusinessAddressEntity>>() {
      @Override
      @NonNull
      public List<RoomBusinessAddressEntity> call() throws Exception {
        // The read is wrapped in a transaction, just like the writes.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws IllegalArgumentException rather than reading the wrong index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
            final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
            final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "line1");
            final int _cursorIndexOfLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "line2");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
            // The list is sized to the row count, so a customer with no rows gets an empty list,
            // not null.
            final List<RoomBusinessAddressEntity> _result = new ArrayList<RoomBusinessAddressEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RoomBusinessAddressEntity _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpCustomerId;
              if (_cursor.isNull(_cursorIndexOfCustomerId)) {
                _tmpCustomerId = null;
              } else {
                _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
              }
              final boolean _tmpIsSelected;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
              // Any non-zero value reads as selected, which matches the 1 that the insert writes.
              _tmpIsSelected = _tmp != 0;
              final String _tmpAddressId;
              if (_cursor.isNull(_cursorIndexOfAddressId)) {
                _tmpAddressId = null;
              } else {
                _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
              }
              final String _tmpCountry;
              if (_cursor.isNull(_cursorIndexOfCountry)) {
                _tmpCountry = null;
              } else {
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              }
              final String _tmpLine1;
              if (_cursor.isNull(_cursorIndexOfLine1)) {
                _tmpLine1 = null;
              } else {
                _tmpLine1 = _cursor.getString(_cursorIndexOfLine1);
              }
              final String _tmpLine2;
              if (_cursor.isNull(_cursorIndexOfLine2)) {
                _tmpLine2 = null;
              } else {
                _tmpLine2 = _cursor.getString(_cursorIndexOfLine2);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpStoreNumber;
              if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
                _tmpStoreNumber = null;
              } else {
                _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
              }
              // The argument order follows the insert's column order, from id first to storeNumber
              // last.
              _item = new RoomBusinessAddressEntity(_tmpId,_tmpCustomerId,_tmpIsSelected,_tmpAddressId,_tmpCountry,_tmpLine1,_tmpLine2,_tmpName,_tmpStoreNumber);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor and the pooled query are both released even if mapping a row throws, and
            // only after that is the transaction ended.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // The list is empty because every column is either text or the 0/1 flag.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
