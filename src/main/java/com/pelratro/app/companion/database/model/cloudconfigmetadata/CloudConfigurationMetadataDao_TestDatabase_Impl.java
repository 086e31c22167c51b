/*
 * Stores and reads RoomCloudConfigurationMetadataEntity rows in the cloud_config_metadata table
 * through a Room database, with five columns per entity. Each DAO call hands its work to
 * CoroutinesRoom.execute, which suspends the caller's Continuation until the work finishes; writes
 * pass true so they run as transactions, and reads pass false. Writes reuse statements built once
 * in the constructor and acquired and released on each call, while reads take a pooled query on
 * each call. Only the timestamp column goes through DatabaseTypeConverters: Date to Long when
 * writing, and Long back to Date when reading.
 */
package com.pelratro.app.companion.database.model.cloudconfigmetadata;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CloudConfigurationMetadataDao_TestDatabase_Impl implements CloudConfigurationMetadataDao {
  // This is the single database that every statement, query and transaction in this class runs
  // against.
  private final RoomDatabase __db;

  // Binds one entity to the insert and runs it, reusing its compiled statement between inserts.
  private final EntityInsertionAdapter<RoomCloudConfigurationMetadataEntity> __insertionAdapterOfRoomCloudConfigurationMetadataEntity;

  // A single converter instance is shared by the insert binding and by both read loops for the
  // timestamp column.
  private final DatabaseTypeConverters __converters = new DatabaseTypeConverters();

  // Each SharedSQLiteStatement must be released after acquire. Otherwise the next call cannot
  // reuse it and has to compile a new one.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CloudConfigurationMetadataDao_TestDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomCloudConfigurationMetadataEntity = new EntityInsertionAdapter<RoomCloudConfigurationMetadataEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // If the new row conflicts on a unique or primary key, OR REPLACE deletes the old row and
        // inserts this one, so inserting the same key twice leaves one row.
        return "INSERT OR REPLACE INTO `cloud_config_metadata` (`versionName`,`commit`,`timestamp`,`country`,`fileHash`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final RoomCloudConfigurationMetadataEntity value) {
        // Bind positions are 1-based and follow the column list: versionName 1, commit 2,
        // timestamp 3, country 4, fileHash 5.
        stmt.bindString(1, value.getVersionName());
        stmt.bindString(2, value.getCommit());
        final Long _tmp = __converters.dateToLong(value.getTimestamp());
        // A null from the converter is stored as SQL NULL rather than passed to bindLong.
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        stmt.bindString(4, value.getCountry());
        stmt.bindString(5, value.getFileHash());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // The single placeholder is bound to versionName in delete().
        final String _query = "Delete from cloud_config_metadata where versionName=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // With no WHERE clause, this empties the table.
        final String _query = "Delete from cloud_config_metadata";
        return _query;
      }
    };
  }

  // No converters have to be supplied from outside, because DatabaseTypeConverters is created
  // directly in a field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object delete(final String versionName, final Continuation<? super Unit> arg1) {
    // The true flag makes Room run the Callable as a transaction. The caller resumes with Unit
    // once it returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // If no row has this versionName, nothing is deleted and the call still completes
        // normally. The affected-row count from executeUpdateDelete is discarded.
        _stmt.bindString(_argIndex, versionName);
        try {
          // If executeUpdateDelete throws, setTransactionSuccessful is skipped, so endTransaction
          // rolls the delete back and the exception reaches the caller.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The statement is released in the outer finally, so it goes back for reuse even when
          // the transaction fails.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> arg0) {
    // Same acquire, transaction and release sequence as delete(), but with no argument to bind.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removes every row. An empty table simply results in zero deletions.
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
  public Object get(
      final Continuation<? super List<RoomCloudConfigurationMetadataEntity>> arg0) {
    final String _sql = "Select * from cloud_config_metadata";
    // The 0 means the query has no bind arguments. The pooled query is given back by
    // _statement.release() after the cursor is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room cancel the query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomCloudConfigurationMetadataEntity>>() {
      @Override
      @Nullable
      public List<RoomCloudConfigurationMetadataEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up once before the loop. If a column is missing from the
          // result, getColumnIndexOrThrow throws instead of reading a wrong index.
          final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
          final int _cursorIndexOfCommit = CursorUtil.getColumnIndexOrThrow(_cursor, "commit");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfFileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "fileHash");
          // The list is presized to the row count. For example, 3 rows give capacity 3 and three
          // entities. An empty table returns an empty list.
          final List<RoomCloudConfigurationMetadataEntity> _result = new ArrayList<RoomCloudConfigurationMetadataEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomCloudConfigurationMetadataEntity _item;
            final String _tmpVersionName;
            _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
            final String _tmpCommit;
            _tmpCommit = _cursor.getString(_cursorIndexOfCommit);
            final Date _tmpTimestamp;
            final Long _tmp;
            // A SQL NULL timestamp becomes a null Long here instead of being read with getLong.
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            final Date _tmp_1 = __converters.longToDate(_tmp);
            // If the converter yields null for any row, the whole read fails with
            // IllegalStateException, because the entity takes a non-null Date.
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpTimestamp = _tmp_1;
            }
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpFileHash;
            _tmpFileHash = _cursor.getString(_cursorIndexOfFileHash);
            // Entities are added in cursor order. The query has no ORDER BY, so SQL does not fix
            // that order.
            _item = new RoomCloudConfigurationMetadataEntity(_tmpVersionName,_tmpCommit,_tmpTimestamp,_tmpCountry,_tmpFileHash);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, on both success and failure.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  @Override
  public Object getAll(
      final Continuation<? super List<RoomCloudConfigurationMetadataEntity>> arg0) {
    // Runs the same unfiltered select as get(), with the same row mapping and the same
    // null-timestamp failure.
    final String _sql = "Select * from cloud_config_metadata";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomCloudConfigurationMetadataEntity>>() {
      @Override
      @NonNull
      public List<RoomCloudConfigurationMetadataEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
          final int _cursorIndexOfCommit = CursorUtil.getColumnIndexOrThrow(_cursor, "commit");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfFileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "fileHash");
          final List<RoomCloudConfigurationMetadataEntity> _result = new ArrayList<RoomCloudConfigurationMetadataEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomCloudConfigurationMetadataEntity _item;
            final String _tmpVersionName;
            _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
            final String _tmpCommit;
            _tmpCommit = _cursor.getString(_cursorIndexOfCommit);
            final Date _tmpTimestamp;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            final Date _tmp_1 = __converters.longToDate(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpTimestamp = _tmp_1;
            }
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpFileHash;
            _tmpFileHash = _cursor.getString(_cursorIndexOfFileHash);
            _item = new RoomCloudConfigurationMetadataEntity(_tmpVersionName,_tmpCommit,_tmpTimestamp,_tmpCountry,_tmpFileHash);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // Wraps the insert in a transaction. If the adapter throws, endTransaction rolls it back because
  // setTransactionSuccessful was never reached.
  @Override
  public Object insert(final RoomCloudConfigurationMetadataEntity cloudConfigurationMetadata,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Here the adapter binds the entity's five fields and runs INSERT OR REPLACE.
          __insertionAdapterOfRoomCloudConfigurationMetadataEntity.insert(cloudConfigurationMetadata);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }
}
