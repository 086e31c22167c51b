/*
 * Keeps one row of fetch timestamps per customer id in the customer_metaData table and exposes
 * coroutine-based insert-or-replace, delete-by-id, delete-all and single-row lookup over a
 * RoomDatabase. Write paths bind arguments into reusable compiled statements and run them inside
 * an explicit transaction. The read path builds a pooled query, reads one row through a cursor and
 * rebuilds the entity from it. Every Date column goes through the shared DatabaseTypeConverters
 * instance as a nullable Long, so SQL NULL and a null Date map to each other in both directions.
 */
package com.pelratro.app.companion.database.model.metadata;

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

import com.pelratro.app.companion.database.DatabaseTypeConverters;

import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each public method hands its work to CoroutinesRoom.execute and returns that call's result, so
 * callers suspend until the database work finishes; the fields below are built once in the
 * constructor and reused by every call.
 */
public final class CustomerMetadataDao_TestDatabase_Impl implements CustomerMetadataDao {
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE text once and binds an entity's fields into it on each insert
   * call.
   */
  private final EntityInsertionAdapter<RoomCustomerMetaDataEntity> __insertionAdapterOfRoomCustomerMetaDataEntity;

  /**
   * Converts between Date and Long in both directions, and is used by both the insert binding and
   * the row reading in get, so the two must stay symmetric for a stored date to read back
   * unchanged.
   */
  private final DatabaseTypeConverters __converters = new DatabaseTypeConverters();

  /**
   * Reusable statements for the two deletes; each must be acquired before use and released
   * afterwards so that later calls can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CustomerMetadataDao_TestDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The bind method below must fill placeholders in the same order as the column list in
    // createQuery, because SQLite binds by position, not by name.
    this.__insertionAdapterOfRoomCustomerMetaDataEntity = new EntityInsertionAdapter<RoomCustomerMetaDataEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means that inserting a row whose key conflicts with an existing one removes
        // the old row and writes the new one, so insert also works as a full overwrite of all 14
        // columns.
        return "INSERT OR REPLACE INTO `customer_metaData` (`customerId`,`customerDetailsFetchDate`,`customerPhotoFetchDate`,`loyaltyPointsFetchDate`,`orderListFetchDate`,`cipListFetchDate`,`recentlyBoughtListFetchDate`,`addressesListFetchDate`,`kickbackFetchDate`,`shoppingListFetchDate`,`categoriesFetchDate`,`lordaTixFetchDate`,`productRecommendationsFetchDate`,`creditFetchDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomCustomerMetaDataEntity value) {
        // Placeholder 1 is customerId and placeholders 2 to 14 are the 13 fetch dates in column
        // order; for example the credit date goes to 14 because it is the fourteenth column
        // listed.
        statement.bindString(1, value.getCustomerId());
        // A null Date is bound as SQL NULL rather than as a number, so "never fetched" stays
        // distinct from any stored value; the same null check repeats for each of the following
        // date columns.
        final Long _tmp = __converters.dateToLong(value.getCustomerDetailsFetchDate());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final Long _tmp_1 = __converters.dateToLong(value.getCustomerPhotoFetchDate());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        final Long _tmp_2 = __converters.dateToLong(value.getLoyaltyPointsFetchDate());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_2);
        }
        final Long _tmp_3 = __converters.dateToLong(value.getOrderListFetchDate());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_3);
        }
        final Long _tmp_4 = __converters.dateToLong(value.getCipListFetchDate());
        if (_tmp_4 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_4);
        }
        final Long _tmp_5 = __converters.dateToLong(value.getRecentlyBoughtListFetchDate());
        if (_tmp_5 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_5);
        }
        final Long _tmp_6 = __converters.dateToLong(value.getAddressesListFetchDate());
        if (_tmp_6 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_6);
        }
        final Long _tmp_7 = __converters.dateToLong(value.getKickbackFetchDate());
        if (_tmp_7 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_7);
        }
        final Long _tmp_8 = __converters.dateToLong(value.getShoppingListFetchDate());
        if (_tmp_8 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_8);
        }
        final Long _tmp_9 = __converters.dateToLong(value.getCategoriesFetchDate());
        if (_tmp_9 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_9);
        }
        final Long _tmp_10 = __converters.dateToLong(value.getLordaTixFetchDate());
        if (_tmp_10 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_10);
        }
        final Long _tmp_11 = __converters.dateToLong(value.getProductRecommendationsFetchDate());
        if (_tmp_11 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_11);
        }
        final Long _tmp_12 = __converters.dateToLong(value.getCreditFetchDate());
        if (_tmp_12 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_12);
        }
      }
    };
    // The customer id is the statement's only placeholder and is bound at index 1 by delete.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from customer_metaData where customerId=?";
        return _query;
      }
    };
    // Has no placeholders, so it removes every row in the table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from customer_metaData";
        return _query;
      }
    };
  }

  /**
   * Returns Unit once the row is stored; the true flag makes CoroutinesRoom run the callable on
   * the database's transaction executor.
   */
  @Override
  public Object insert(final RoomCustomerMetaDataEntity customerMetaDataEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The explicit transaction makes the write commit as a single unit; if the insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the change back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomCustomerMetaDataEntity.insert(customerMetaDataEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both success and failure, so the transaction begun above is always closed.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deleting an id that has no row changes nothing and still completes normally, because the
   * update count from executeUpdateDelete is ignored.
   */
  @Override
  public Object delete(final String customerId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Binding happens before the transaction opens, and the outer try exists only so that the
        // statement goes back to the shared holder even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, customerId);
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
          // Skipping this release would leave the shared statement marked as in use, so every
          // later delete would have to compile a new statement instead of reusing it.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Follows the same acquire, transaction and release order as delete, but binds nothing.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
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
    }, $completion);
  }

  /**
   * Returns the stored entity for customerId, or null when no row matches.
   */
  @Override
  public Object get(final String customerId,
      final Continuation<? super RoomCustomerMetaDataEntity> $completion) {
    final String _sql = "Select * from customer_metaData where customerId=?";
    // Takes a pooled query object sized for one argument; it is handed back to the pool in the
    // finally block only after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, customerId);
    // Passed to CoroutinesRoom.execute along with the false flag, so the read runs outside a
    // transaction and is tied to the calling coroutine's cancellation.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomCustomerMetaDataEntity>() {
      @Override
      @Nullable
      public RoomCustomerMetaDataEntity call() throws Exception {
        // Column indexes are looked up by name below, so the order of columns in the SELECT *
        // result does not matter.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the named column is absent from the result, so a table without
          // one of these 14 columns fails here before any row is read.
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfCustomerDetailsFetchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "customerDetailsFetchDate");
          final int _cursorIndexOfCustomerPhotoFetchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "customerPhotoFetchDate");
          final int _cursorIndexOfLoyaltyPointsFetchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyPointsFetchDate");
          final int _cursorIndexOfOrderListFetchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "orderListFetchDate");
          final int _cursorIndexOfCipListFetchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cipListFetchDate");
          final int _cursorIndexOfRecentlyBoughtListFetchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recentlyBoughtListFetchDate");
          final int _cursorIndexOfAddressesListFetchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "addressesListFetchDate");
          final int _cursorIndexOfKickbackFetchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "kickbackFetchDate");
          final int _cursorIndexOfShoppingListFetchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingListFetchDate");
          final int _cursorIndexOfCategoriesFetchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "categoriesFetchDate");
          final int _cursorIndexOfLordaTixFetchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lordaTixFetchDate");
          final int _cursorIndexOfProductRecommendationsFetchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "productRecommendationsFetchDate");
          final int _cursorIndexOfCreditFetchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creditFetchDate");
          final RoomCustomerMetaDataEntity _result;
          // Only the first row is read; when the query matches nothing, moveToFirst returns false
          // and the method returns null.
          if (_cursor.moveToFirst()) {
            final String _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
            // Each date is read with isNull first because getLong would return 0 for a NULL
            // column, which would turn "never fetched" into a real timestamp.
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCustomerDetailsFetchDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCustomerDetailsFetchDate);
            }
            // Reverses the conversion used by insert; the same read-then-convert pattern follows
            // for each of the remaining 12 date columns.
            final Date _tmpCustomerDetailsFetchDate = __converters.longToDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCustomerPhotoFetchDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCustomerPhotoFetchDate);
            }
            final Date _tmpCustomerPhotoFetchDate = __converters.longToDate(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLoyaltyPointsFetchDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLoyaltyPointsFetchDate);
            }
            final Date _tmpLoyaltyPointsFetchDate = __converters.longToDate(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOrderListFetchDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfOrderListFetchDate);
            }
            final Date _tmpOrderListFetchDate = __converters.longToDate(_tmp_3);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCipListFetchDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfCipListFetchDate);
            }
            final Date _tmpCipListFetchDate = __converters.longToDate(_tmp_4);
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfRecentlyBoughtListFetchDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfRecentlyBoughtListFetchDate);
            }
            final Date _tmpRecentlyBoughtListFetchDate = __converters.longToDate(_tmp_5);
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAddressesListFetchDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfAddressesListFetchDate);
            }
            final Date _tmpAddressesListFetchDate = __converters.longToDate(_tmp_6);
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfKickbackFetchDate)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfKickbackFetchDate);
            }
            final Date _tmpKickbackFetchDate = __converters.longToDate(_tmp_7);
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfShoppingListFetchDate)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfShoppingListFetchDate);
            }
            final Date _tmpShoppingListFetchDate = __converters.longToDate(_tmp_8);
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfCategoriesFetchDate)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfCategoriesFetchDate);
            }
            final Date _tmpCategoriesFetchDate = __converters.longToDate(_tmp_9);
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLordaTixFetchDate)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfLordaTixFetchDate);
            }
            final Date _tmpLordaTixFetchDate = __converters.longToDate(_tmp_10);
            final Long _tmp_11;
            if (_cursor.isNull(_cursorIndexOfProductRecommendationsFetchDate)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfProductRecommendationsFetchDate);
            }
            final Date _tmpProductRecommendationsFetchDate = __converters.longToDate(_tmp_11);
            final Long _tmp_12;
            if (_cursor.isNull(_cursorIndexOfCreditFetchDate)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfCreditFetchDate);
            }
            final Date _tmpCreditFetchDate = __converters.longToDate(_tmp_12);
            // Arguments are passed positionally, so their order must match the entity
            // constructor's parameter order exactly, otherwise dates would land in the wrong
            // fields without any error.
            _result = new RoomCustomerMetaDataEntity(_tmpCustomerId,_tmpCustomerDetailsFetchDate,_tmpCustomerPhotoFetchDate,_tmpLoyaltyPointsFetchDate,_tmpOrderListFetchDate,_tmpCipListFetchDate,_tmpRecentlyBoughtListFetchDate,_tmpAddressesListFetchDate,_tmpKickbackFetchDate,_tmpShoppingListFetchDate,_tmpCategoriesFetchDate,_tmpLordaTixFetchDate,_tmpProductRecommendationsFetchDate,_tmpCreditFetchDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor before releasing the statement ensures that the pooled query is not
          // handed to another caller while this cursor still depends on it.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns an empty list because the only converter this class uses is the DatabaseTypeConverters
   * instance it creates itself, so no converter has to be supplied from outside.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
