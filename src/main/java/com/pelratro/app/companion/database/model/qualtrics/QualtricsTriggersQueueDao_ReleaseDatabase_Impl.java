/*
 * Stores trigger queue entries in one SQLite table through Room, where each entry has a trigger, a
 * survey id, a trigger time and a delay. Every operation is a suspending call that takes a
 * Continuation and runs through CoroutinesRoom. The insert and both deletes run inside an explicit
 * transaction. The two reads run outside a transaction with a cancellation signal. The insertion
 * adapter and both delete statements are built once in the constructor and reused on every call,
 * so each acquire is paired with a release in a finally block.
 */
package com.pelratro.app.companion.database.model.qualtrics;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QualtricsTriggersQueueDao_ReleaseDatabase_Impl implements QualtricsTriggersQueueDao {
  // Database handle that every adapter, shared statement, transaction and query in this class runs
  // against.
  private final RoomDatabase __db;

  // Builds and binds the insert statement, and is reused for every call to insert.
  private final EntityInsertionAdapter<RoomQualtricsTriggersQueueEntity> __insertionAdapterOfRoomQualtricsTriggersQueueEntity;

  // One converter instance serves both directions: the insert binding turns a Date into a Long,
  // and both reads turn the Long back into a Date.
  private final DatabaseTypeConverters __databaseTypeConverters = new DatabaseTypeConverters();

  // Holds a single compiled delete-all statement that is reused across calls; it must be acquired
  // and released around each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEntries;

  // Holds a single compiled delete-by-trigger statement that is reused across calls; its one
  // parameter is rebound on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEntry;

  public QualtricsTriggersQueueDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomQualtricsTriggersQueueEntity = new EntityInsertionAdapter<RoomQualtricsTriggersQueueEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a row that conflicts on a key or unique constraint is replaced instead
        // of making the insert fail.
        return "INSERT OR REPLACE INTO `QualtricsTriggersQueue` (`trigger`,`surveyId`,`triggerTime`,`triggerDelay`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomQualtricsTriggersQueueEntity entity) {
        // Bind positions 1 to 4 follow the column order in the query above, so any change to the
        // column list must change these indices to match.
        if (entity.getTrigger() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTrigger());
        }
        if (entity.getSurveyId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSurveyId());
        }
        // If the converter returns null, it is bound as SQL NULL, so a missing trigger time is
        // stored as NULL rather than as a number.
        final Long _tmp = __databaseTypeConverters.dateToLong(entity.getTriggerTime());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (entity.getTriggerDelay() == null) {
          statement.bindNull(4);
        } else {
          // The Integer delay is widened to a long for binding. For example, a delay of 30 is
          // stored as 30 and read back with getInt as 30.
          statement.bindLong(4, entity.getTriggerDelay());
        }
      }
    };
    this.__preparedStmtOfDeleteAllEntries = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SQLite ignores keyword case, so this statement runs the same as a plain DELETE FROM.
        final String _query = "DELETE FRoM QualtricsTriggersQueue";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEntry = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM QualtricsTriggersQueue WHERE `trigger`=?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final RoomQualtricsTriggersQueueEntity entry,
      final Continuation<? super Unit> arg1) {
    // The true flag asks CoroutinesRoom to run the callable as a transaction, which the explicit
    // begin/end below wraps around the insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomQualtricsTriggersQueueEntity.insert(entry);
          // endTransaction commits only if this mark was reached first, so an exception from the
          // insert rolls the write back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAllEntries(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts, and the outer finally releases
        // it even when the transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEntries.acquire();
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
          __preparedStmtOfDeleteAllEntries.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object deleteEntry(final String trigger, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEntry.acquire();
        int _argIndex = 1;
        // A null trigger binds NULL, and trigger = NULL matches no row in SQL, so nothing is
        // deleted in that case.
        if (trigger == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, trigger);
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
          __preparedStmtOfDeleteEntry.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object getAllEntries(
      final Continuation<? super List<RoomQualtricsTriggersQueueEntity>> arg0) {
    final String _sql = "SELECT * FROM QualtricsTriggersQueue";
    // The query takes zero bind arguments, and it is released in the finally block inside the
    // callable once the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction, and the cancellation signal lets a
    // cancelled coroutine stop the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomQualtricsTriggersQueueEntity>>() {
      @Override
      @NonNull
      public List<RoomQualtricsTriggersQueueEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name once, before the row loop.
          // getColumnIndexOrThrow fails at once if the table lacks that column.
          final int _cursorIndexOfTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "trigger");
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
          final int _cursorIndexOfTriggerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerTime");
          final int _cursorIndexOfTriggerDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerDelay");
          // The list is presized to the row count. An empty table gives an empty list, never null.
          final List<RoomQualtricsTriggersQueueEntity> _result = new ArrayList<RoomQualtricsTriggersQueueEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoomQualtricsTriggersQueueEntity _item;
            final String _tmpTrigger;
            if (_cursor.isNull(_cursorIndexOfTrigger)) {
              _tmpTrigger = null;
            } else {
              _tmpTrigger = _cursor.getString(_cursorIndexOfTrigger);
            }
            final String _tmpSurveyId;
            if (_cursor.isNull(_cursorIndexOfSurveyId)) {
              _tmpSurveyId = null;
            } else {
              _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
            }
            final Date _tmpTriggerTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTriggerTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTriggerTime);
            }
            // When the column is NULL, the converter is called with null, so what it returns
            // decides the Date of a stored NULL.
            _tmpTriggerTime = __databaseTypeConverters.longToDate(_tmp);
            final Integer _tmpTriggerDelay;
            if (_cursor.isNull(_cursorIndexOfTriggerDelay)) {
              _tmpTriggerDelay = null;
            } else {
              // Delays are read with getInt, matching the Integer field of the entity.
              _tmpTriggerDelay = _cursor.getInt(_cursorIndexOfTriggerDelay);
            }
            _item = new RoomQualtricsTriggersQueueEntity(_tmpTrigger,_tmpSurveyId,_tmpTriggerTime,_tmpTriggerDelay);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, and both happen even if
          // mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  @Override
  public Object getEntryForTrigger(final String trigger,
      final Continuation<? super RoomQualtricsTriggersQueueEntity> arg1) {
    final String _sql = "SELECT * FROM QualtricsTriggersQueue WHERE `trigger`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in deleteEntry, a null trigger compares with = NULL, so no row can match and the result
    // is null.
    if (trigger == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trigger);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomQualtricsTriggersQueueEntity>() {
      @Override
      @Nullable
      public RoomQualtricsTriggersQueueEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "trigger");
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
          final int _cursorIndexOfTriggerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerTime");
          final int _cursorIndexOfTriggerDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerDelay");
          final RoomQualtricsTriggersQueueEntity _result;
          // Only the first row the cursor returns is mapped. Any later matching rows are ignored,
          // and no match at all gives a null result.
          if (_cursor.moveToFirst()) {
            final String _tmpTrigger;
            if (_cursor.isNull(_cursorIndexOfTrigger)) {
              _tmpTrigger = null;
            } else {
              _tmpTrigger = _cursor.getString(_cursorIndexOfTrigger);
            }
            final String _tmpSurveyId;
            if (_cursor.isNull(_cursorIndexOfSurveyId)) {
              _tmpSurveyId = null;
            } else {
              _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
            }
            final Date _tmpTriggerTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTriggerTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTriggerTime);
            }
            _tmpTriggerTime = __databaseTypeConverters.longToDate(_tmp);
            final Integer _tmpTriggerDelay;
            if (_cursor.isNull(_cursorIndexOfTriggerDelay)) {
              _tmpTriggerDelay = null;
            } else {
              _tmpTriggerDelay = _cursor.getInt(_cursorIndexOfTriggerDelay);
            }
            _result = new RoomQualtricsTriggersQueueEntity(_tmpTrigger,_tmpSurveyId,_tmpTriggerTime,_tmpTriggerDelay);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Reports that the database needs no type converters supplied from outside. The converter used
    // here is created directly in the field above.
    return Collections.emptyList();
  }
}
