/*
 * Stores, deletes and lists push notification tracking events in the
 * push_notification_tracking_event table through Room, exposing each operation as a suspending
 * call that takes a Continuation. The constructor prepares an insert adapter and a reusable delete
 * statement once, and each method then runs its work through CoroutinesRoom.execute inside a
 * database transaction. Timestamps pass through the shared converter as long values, the boolean
 * flag is stored as 1 or 0, and cardHolderId is the only column handled as nullable in both
 * directions.
 */
package com.pelratro.app.companion.database.model.tracking.pushnotification;

import kotlin.Unit;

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

import com.pelratro.app.companion.core.Timestamp;
import com.pelratro.app.companion.database.DatabaseTypeConverters;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class PushNotificationTrackingDao_ReleaseDatabase_Impl implements PushNotificationTrackingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomPushNotificationTrackingEventEntity> __insertionAdapterOfRoomPushNotificationTrackingEventEntity;

  /**
   * One converter instance serves both directions: timestampToLong when binding an insert and
   * longToTimestamp when reading rows back.
   */
  private final DatabaseTypeConverters __converters = new DatabaseTypeConverters();

  /**
   * Holds one compiled DELETE that deleteEvent acquires, binds and releases, so repeated deletes
   * reuse it rather than recompiling the SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEvent;

  public PushNotificationTrackingDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomPushNotificationTrackingEventEntity = new EntityInsertionAdapter<RoomPushNotificationTrackingEventEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique or primary key overwrite the existing
        // one instead of failing; the column order here fixes the bind indexes 1 to 8 below.
        return "INSERT OR REPLACE INTO `push_notification_tracking_event` (`eventId`,`appVersion`,`country`,`timestamp`,`cardHolderId`,`tier`,`transitionDenied`,`notificationRequestId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final RoomPushNotificationTrackingEventEntity value) {
        stmt.bindString(1, value.getEventId());
        stmt.bindString(2, value.getAppVersion());
        stmt.bindString(3, value.getCountry());
        // SQLite has no column type for Timestamp, so it is stored as a long; getAllEvents
        // reverses this with longToTimestamp.
        final Long _tmp = __converters.timestampToLong(value.getTimestamp());
        stmt.bindLong(4, _tmp);
        // A null cardHolderId is bound as SQL NULL at index 5, while every other text column is
        // bound with bindString.
        if (value.getCardHolderId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCardHolderId());
        }
        stmt.bindString(6, value.getTier());
        // SQLite has no boolean type, so true is written as 1 and false as 0.
        final int _tmp_1 = value.getTransitionDenied() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindString(8, value.getNotificationRequestId());
      }
    };
    this.__preparedStmtOfDeleteEvent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM push_notification_tracking_event WHERE eventId = ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final RoomPushNotificationTrackingEventEntity event,
      final Continuation<? super Unit> $completion) {
    // The true argument asks Room to run the callable inside a transaction away from the caller's
    // thread and resume the coroutine with its result.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The commit happens only once setTransactionSuccessful is reached; if the insert throws,
        // endTransaction in finally rolls it back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomPushNotificationTrackingEventEntity.insert(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteEvent(final String eventId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is bound before the transaction opens, and the outer finally releases it
        // on every path, including when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvent.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, eventId);
        try {
          __db.beginTransaction();
          try {
            // An eventId that matches no row deletes nothing and raises nothing; the affected-row
            // count is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteEvent.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllEvents(
      final Continuation<? super List<RoomPushNotificationTrackingEventEntity>> $completion) {
    final String _sql = "SELECT * FROM push_notification_tracking_event";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<RoomPushNotificationTrackingEventEntity>>() {
      @Override
      @NonNull
      public List<RoomPushNotificationTrackingEventEntity> call() throws Exception {
        // Reading inside a transaction makes every returned row come from the same transaction.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column indexes are resolved by name once before the loop, and a missing column
            // throws here.
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfCardHolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderId");
            final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
            final int _cursorIndexOfTransitionDenied = CursorUtil.getColumnIndexOrThrow(_cursor, "transitionDenied");
            final int _cursorIndexOfNotificationRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationRequestId");
            // The list is presized from the row count, so an empty table yields an empty list
            // rather than null.
            final List<RoomPushNotificationTrackingEventEntity> _result = new ArrayList<RoomPushNotificationTrackingEventEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final String _tmpEventId;
              _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
              final String _tmpAppVersion;
              _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
              final String _tmpCountry;
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              final Timestamp _tmpTimestamp;
              final Long _tmp;
              _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
              _tmpTimestamp = __converters.longToTimestamp(_tmp);
              final String _tmpCardHolderId;
              if (_cursor.isNull(_cursorIndexOfCardHolderId)) {
                _tmpCardHolderId = null;
              } else {
                _tmpCardHolderId = _cursor.getString(_cursorIndexOfCardHolderId);
              }
              final String _tmpTier;
              _tmpTier = _cursor.getString(_cursorIndexOfTier);
              final boolean _tmpTransitionDenied;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfTransitionDenied);
              // Any nonzero value reads as true, so a stored 1 gives true and 0 gives false.
              _tmpTransitionDenied = _tmp_1 != 0;
              final String _tmpNotificationRequestId;
              _tmpNotificationRequestId = _cursor.getString(_cursorIndexOfNotificationRequestId);
              _result.add(new RoomPushNotificationTrackingEventEntity(_tmpEventId,_tmpAppVersion,_tmpCountry,_tmpTimestamp,_tmpCardHolderId,_tmpTier,_tmpTransitionDenied,_tmpNotificationRequestId));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed and the query released even if building a row throws, before
            // endTransaction runs in the outer finally.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
