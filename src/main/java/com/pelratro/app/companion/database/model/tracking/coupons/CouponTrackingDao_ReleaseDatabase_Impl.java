/*
 * Stores, deletes and lists coupon tracking events in the coupon_tracking_event table for
 * CouponTrackingDao. Each public method wraps its work in a Callable and hands it to
 * CoroutinesRoom.execute, which turns it into a suspending call. Each Callable opens and ends a
 * transaction on the shared RoomDatabase. The insert adapter and the delete statement are built
 * once in the constructor and reused by later calls. One DatabaseTypeConverters instance turns the
 * Timestamp field into a long on insert and back into a Timestamp on read.
 */
package com.pelratro.app.companion.database.model.tracking.coupons;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CouponTrackingDao_ReleaseDatabase_Impl implements CouponTrackingDao {
  // All three methods run against this database, and each must keep its beginTransaction and
  // endTransaction calls paired.
  private final RoomDatabase __db;

  // Built once in the constructor. Its SQL uses INSERT OR REPLACE, so an insert that clashes with
  // a unique key already in the table replaces that row instead of throwing.
  private final EntityInsertionAdapter<RoomPersonalizedCouponTrackingEventEntity> __insertionAdapterOfRoomPersonalizedCouponTrackingEventEntity;

  // This DAO creates its own converter instead of having one supplied from outside, which is why
  // getRequiredConverters returns an empty list.
  private final DatabaseTypeConverters __databaseTypeConverters = new DatabaseTypeConverters();

  // Reusable delete statement: each acquire in deleteEvent is paired with a release, so the next
  // call can get it back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEvent;

  public CouponTrackingDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomPersonalizedCouponTrackingEventEntity = new EntityInsertionAdapter<RoomPersonalizedCouponTrackingEventEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Columns and placeholders match by position: bind() must use index 1 for eventId through
        // 10 for country in this exact order, so adding a column means changing both. `index` is
        // backquoted because INDEX is an SQL keyword.
        return "INSERT OR REPLACE INTO `coupon_tracking_event` (`eventId`,`timestamp`,`mediaId`,`cardHolderId`,`tier`,`gcn`,`title`,`index`,`eventType`,`country`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomPersonalizedCouponTrackingEventEntity entity) {
        // When a nullable string field is absent, its slot gets an explicit SQL NULL instead of
        // passing null to bindString.
        if (entity.getEventId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getEventId());
        }
        // Timestamp has no null branch: the converter always turns it into a long before it is
        // bound to slot 2.
        final long _tmp = __databaseTypeConverters.timestampToLong(entity.getTimestamp());
        statement.bindLong(2, _tmp);
        if (entity.getMediaId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMediaId());
        }
        if (entity.getCardHolderId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCardHolderId());
        }
        if (entity.getTier() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTier());
        }
        if (entity.getGcn() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getGcn());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTitle());
        }
        // index is a primitive int, bound as a long with no null case.
        statement.bindLong(8, entity.getIndex());
        if (entity.getEventType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getEventType());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCountry());
        }
      }
    };
    // The single placeholder is bound on each call in deleteEvent, not here.
    this.__preparedStmtOfDeleteEvent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM coupon_tracking_event WHERE eventId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final RoomPersonalizedCouponTrackingEventEntity event,
      final Continuation<? super Unit> arg1) {
    // The true argument declares the Callable to Room as transactional work.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only when insert returns normally. If insert throws,
        // endTransaction in the finally block ends the transaction without committing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomPersonalizedCouponTrackingEventEntity.insert(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteEvent(final String eventId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally,
        // after endTransaction, so it is returned for reuse whether the delete succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvent.acquire();
        int _argIndex = 1;
        // A null eventId binds NULL. Because eventId = NULL is never true in SQL, such a call
        // deletes nothing.
        if (eventId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, eventId);
        }
        try {
          __db.beginTransaction();
          try {
            // The deleted-row count is discarded, so deleting an id that isn't stored finishes
            // without error.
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
    }, arg1);
  }

  @Override
  public Object getAllEvents(
      final Continuation<? super List<RoomPersonalizedCouponTrackingEventEntity>> arg0) {
    final String _sql = "SELECT * FROM coupon_tracking_event";
    // No arguments are bound. This pooled query object is released in the inner finally together
    // with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<RoomPersonalizedCouponTrackingEventEntity>>() {
      @Override
      @NonNull
      public List<RoomPersonalizedCouponTrackingEventEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up by name once, before the loop. A column missing from
            // the result throws instead of yielding -1.
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
            final int _cursorIndexOfCardHolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderId");
            final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
            final int _cursorIndexOfGcn = CursorUtil.getColumnIndexOrThrow(_cursor, "gcn");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            // The list is sized to the row count, so an empty table gives an empty list, not null.
            final List<RoomPersonalizedCouponTrackingEventEntity> _result = new ArrayList<RoomPersonalizedCouponTrackingEventEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RoomPersonalizedCouponTrackingEventEntity _item;
              final String _tmpEventId;
              if (_cursor.isNull(_cursorIndexOfEventId)) {
                _tmpEventId = null;
              } else {
                _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
              }
              final Timestamp _tmpTimestamp;
              final long _tmp;
              // timestamp and index are read without an isNull check, which mirrors insert: it
              // never binds NULL to either column.
              _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
              _tmpTimestamp = __databaseTypeConverters.longToTimestamp(_tmp);
              final String _tmpMediaId;
              if (_cursor.isNull(_cursorIndexOfMediaId)) {
                _tmpMediaId = null;
              } else {
                _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
              }
              final String _tmpCardHolderId;
              if (_cursor.isNull(_cursorIndexOfCardHolderId)) {
                _tmpCardHolderId = null;
              } else {
                _tmpCardHolderId = _cursor.getString(_cursorIndexOfCardHolderId);
              }
              final String _tmpTier;
              if (_cursor.isNull(_cursorIndexOfTier)) {
                _tmpTier = null;
              } else {
                _tmpTier = _cursor.getString(_cursorIndexOfTier);
              }
              final String _tmpGcn;
              if (_cursor.isNull(_cursorIndexOfGcn)) {
                _tmpGcn = null;
              } else {
                _tmpGcn = _cursor.getString(_cursorIndexOfGcn);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
              final String _tmpEventType;
              if (_cursor.isNull(_cursorIndexOfEventType)) {
                _tmpEventType = null;
              } else {
                _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
              }
              final String _tmpCountry;
              if (_cursor.isNull(_cursorIndexOfCountry)) {
                _tmpCountry = null;
              } else {
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              }
              // Arguments go by position, in the entity constructor's order, which here matches
              // the insert's column order.
              _item = new RoomPersonalizedCouponTrackingEventEntity(_tmpEventId,_tmpTimestamp,_tmpMediaId,_tmpCardHolderId,_tmpTier,_tmpGcn,_tmpTitle,_tmpIndex,_tmpEventType,_tmpCountry);
              _result.add(_item);
            }
            // The transaction is marked successful only after every row has been read, so a
            // failure mid-loop ends it uncommitted.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Both the cursor and the pooled query are released before endTransaction runs in the
            // outer finally.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg0);
  }

  // Empty because the converter is created in a field of this class rather than provided to Room
  // from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
