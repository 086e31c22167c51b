/*
 * Keeps the PDF file name saved for each invoice transaction in the invoice_pdf_file table, and
 * implements InvoicePdfFileNameRoomDao on a RoomDatabase. Each operation is a suspend call run
 * through CoroutinesRoom.execute. insert and deleteAll are writes wrapped in a transaction, and
 * get is a read that can be cancelled. The constructor builds the insertion adapter and the shared
 * delete statement once, and every call on the same instance reuses them.
 */
package com.pelratro.app.companion.database.model.invoices;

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
public final class InvoicePdfFileNameRoomDao_ReleaseDatabase_Impl implements InvoicePdfFileNameRoomDao {
  // Every statement in this DAO runs against this database. Each write is wrapped in its begin/end
  // transaction calls.
  private final RoomDatabase __db;

  // Because the SQL is INSERT OR REPLACE, a row that conflicts on a unique key overwrites the
  // stored row instead of raising a constraint error.
  private final EntityInsertionAdapter<RoomInvoicePdfFileNameEntity> __insertionAdapterOfRoomInvoicePdfFileNameEntity;

  // A single compiled statement for the delete. deleteAll acquires it and releases it after use,
  // so it is not recompiled on every call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public InvoicePdfFileNameRoomDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomInvoicePdfFileNameEntity = new EntityInsertionAdapter<RoomInvoicePdfFileNameEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `invoice_pdf_file` (`transactionId`,`filename`) VALUES (?,?)";
      }

      // Bind positions 1 and 2 follow the column order in createQuery,
      // (`transactionId`,`filename`). A null field is written as SQL NULL rather than skipped.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomInvoicePdfFileNameEntity entity) {
        if (entity.getTransactionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTransactionId());
        }
        if (entity.getFilename() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFilename());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from invoice_pdf_file";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final RoomInvoicePdfFileNameEntity fileNameEntity,
      final Continuation<? super Unit> arg1) {
    // Passing true runs the work as a transaction, off the caller's thread. The suspend call
    // resumes once the row is written.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The commit happens only if setTransactionSuccessful runs. If the insert throws,
        // endTransaction in the finally block rolls the transaction back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomInvoicePdfFileNameEntity.insert(fileNameEntity);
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
        // The statement is acquired outside the transaction and released in the outer finally, so
        // it goes back to the shared pool even when the delete or the commit throws.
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

  // Returns the entity whose transactionId matches, or null when there is none. The cancellation
  // signal lets coroutine cancellation stop the query.
  @Override
  public Object get(final String transactionId,
      final Continuation<? super RoomInvoicePdfFileNameEntity> arg1) {
    final String _sql = "Select * from invoice_pdf_file where transactionId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // If transactionId is null, NULL is bound. In SQL, transactionId=NULL is never true, so the
    // lookup finds nothing and returns null.
    if (transactionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, transactionId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomInvoicePdfFileNameEntity>() {
      @Override
      @Nullable
      public RoomInvoicePdfFileNameEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final RoomInvoicePdfFileNameEntity _result;
          // Only the first row is read, and any further matches are ignored. An empty cursor gives
          // a null result.
          if (_cursor.moveToFirst()) {
            final String _tmpTransactionId;
            if (_cursor.isNull(_cursorIndexOfTransactionId)) {
              _tmpTransactionId = null;
            } else {
              _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
            }
            final String _tmpFilename;
            if (_cursor.isNull(_cursorIndexOfFilename)) {
              _tmpFilename = null;
            } else {
              _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            }
            _result = new RoomInvoicePdfFileNameEntity(_tmpTransactionId,_tmpFilename);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query object is released on both the success and the
          // error paths. After release, _statement must not be touched again.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // None of the columns in this table needs a type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
