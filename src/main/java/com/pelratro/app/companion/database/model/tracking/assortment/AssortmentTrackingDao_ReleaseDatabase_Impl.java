/*
 * Stores and reads assortment tracking data in three SQLite tables through Room: sessions, events
 * linked to a session by sessionId, and per-session state rows. Each session row also holds the
 * device details as flat columns. Every write runs in a transaction on Room's coroutine executor,
 * using either an entity adapter or a shared prepared statement that is acquired, bound, run and
 * then released. The three read methods query sessions and collect their sessionIds in a first
 * cursor pass. They then load matching state and event rows with IN queries, rewind, and build
 * each RoomAssortmentTrackingSession from the cursor row and the two lookup maps. The two
 * composite methods run interface default bodies inside withTransaction, so all the DAO calls
 * those bodies make commit or roll back together.
 */
package com.pelratro.app.companion.database.model.tracking.assortment;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelratro.app.companion.core.Timestamp;
import com.pelratro.app.companion.database.DatabaseTypeConverters;
import com.pelratro.app.companion.database.model.tracking.RoomTrackingDeviceEntity;
import com.pelratro.app.companion.database.model.tracking.RoomTrackingState;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements AssortmentTrackingDao over the RoomDatabase passed to the constructor. All adapters
 * and shared statements are built once there and reused by every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AssortmentTrackingDao_ReleaseDatabase_Impl implements AssortmentTrackingDao {
  // Database that every adapter, shared statement, transaction and cursor in this class works
  // against.
  private final RoomDatabase __db;

  // Writes whole session rows, replacing any existing row that conflicts on a unique key instead
  // of failing.
  private final EntityInsertionAdapter<RoomAssortmentTrackingSessionEntity> __insertionAdapterOfRoomAssortmentTrackingSessionEntity;

  // Writes whole event rows with the same replace-on-conflict rule as the session adapter.
  private final EntityInsertionAdapter<RoomAssortmentTrackingEventEntity> __insertionAdapterOfRoomAssortmentTrackingEventEntity;

  // Writes state rows, but silently skips a row that conflicts instead of replacing it, so an
  // existing state is never overwritten by an insert.
  private final EntityInsertionAdapter<RoomAssortmentTrackingSessionStateEntity> __insertionAdapterOfRoomAssortmentTrackingSessionStateEntity;

  // Rewrites all columns of a state row that is matched by its id; used only by update.
  private final EntityDeletionOrUpdateAdapter<RoomAssortmentTrackingSessionStateEntity> __updateAdapterOfRoomAssortmentTrackingSessionStateEntity;

  // Each SharedSQLiteStatement holds one compiled statement that is reused across calls. acquire
  // hands it out and release returns it, so every acquire below is paired with a release in a
  // finally block.
  private final SharedSQLiteStatement __preparedStmtOfSetSessionState;

  private final SharedSQLiteStatement __preparedStmtOfStopAllSessions;

  private final SharedSQLiteStatement __preparedStmtOfSetAllSessionsState;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSession;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSessions;

  // Converter instance used for Timestamp and RoomTrackingState columns; it is created here rather
  // than supplied by the database, which is why getRequiredConverters returns an empty list.
  private final DatabaseTypeConverters __converters = new DatabaseTypeConverters();

  public AssortmentTrackingDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomAssortmentTrackingSessionEntity = new EntityInsertionAdapter<RoomAssortmentTrackingSessionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The ten placeholders are filled by position in bind below, so the column order here and
        // the bind indexes must change together.
        return "INSERT OR REPLACE INTO `Assortment_tracking_session` (`sessionId`,`feature`,`scope`,`selectedStoreId`,`cardHolderId`,`tier`,`country`,`appVersion`,`osName`,`osVersion`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomAssortmentTrackingSessionEntity entity) {
        // Non-nullable fields are bound directly; only cardHolderId may be null and is written as
        // SQL NULL.
        statement.bindString(1, entity.getSessionId());
        statement.bindString(2, entity.getFeature());
        statement.bindString(3, entity.getScope());
        statement.bindLong(4, entity.getSelectedStoreId());
        if (entity.getCardHolderId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCardHolderId());
        }
        statement.bindString(6, entity.getTier());
        statement.bindString(7, entity.getCountry());
        // The device object is not a column of its own: its three fields are flattened into
        // columns 8 to 10, and the read methods rebuild it from those columns.
        final RoomTrackingDeviceEntity _tmpDevice = entity.getDevice();
        statement.bindString(8, _tmpDevice.getAppVersion());
        statement.bindString(9, _tmpDevice.getOsName());
        statement.bindString(10, _tmpDevice.getOsVersion());
      }
    };
    this.__insertionAdapterOfRoomAssortmentTrackingEventEntity = new EntityInsertionAdapter<RoomAssortmentTrackingEventEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Sixteen placeholders; positions 3, 5 to 9 and 11 to 16 accept NULL, while eventId,
        // sessionId, eventType and timestamp are always bound with a value.
        return "INSERT OR REPLACE INTO `Assortment_tracking_event` (`eventId`,`sessionId`,`parentEventId`,`eventType`,`interaction`,`productId`,`productTitle`,`productPrice`,`productStrikeThroughPrice`,`timestamp`,`position`,`hasImage`,`isAvailable`,`onPromotion`,`onBMPL`,`cartId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomAssortmentTrackingEventEntity entity) {
        statement.bindString(1, entity.getEventId());
        statement.bindString(2, entity.getSessionId());
        if (entity.getParentEventId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getParentEventId());
        }
        statement.bindString(4, entity.getEventType());
        if (entity.getInteraction() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getInteraction());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getProductId());
        }
        if (entity.getProductTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getProductTitle());
        }
        // Prices are nullable Double values, stored as REAL when present and as NULL otherwise.
        if (entity.getProductPrice() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getProductPrice());
        }
        if (entity.getProductStrikeThroughPrice() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getProductStrikeThroughPrice());
        }
        // The Timestamp is turned into a long by the shared converter; the events relation fetch
        // uses longToTimestamp to reverse it.
        statement.bindLong(10, __converters.timestampToLong(entity.getTimestamp()));
        if (entity.getPosition() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getPosition());
        }
        // Nullable Booleans are stored as three-state integers: null becomes NULL, true becomes 1,
        // false becomes 0. The same pattern repeats for the next three flags.
        final Integer _tmp;
        _tmp = entity.getHasImage() == null ? null : (entity.getHasImage() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = entity.isAvailable() == null ? null : (entity.isAvailable() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = entity.getOnPromotion() == null ? null : (entity.getOnPromotion() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_2);
        }
        final Integer _tmp_3;
        _tmp_3 = entity.getOnBMPL() == null ? null : (entity.getOnBMPL() ? 1 : 0);
        if (_tmp_3 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_3);
        }
        if (entity.getCartId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getCartId());
        }
      }
    };
    this.__insertionAdapterOfRoomAssortmentTrackingSessionStateEntity = new EntityInsertionAdapter<RoomAssortmentTrackingSessionStateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id is still 0 does not
        // insert a literal 0 into the id column.
        return "INSERT OR IGNORE INTO `Assortment_tracking_session_state` (`id`,`sessionId`,`state`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomAssortmentTrackingSessionStateEntity entity) {
        // Bound as a long even when 0, because the nullif in the query does the zero-to-NULL step.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getSessionId());
        // The state enum is stored as the int produced by trackingStateToInt; the read path
        // converts it back with intToTrackingState.
        statement.bindLong(3, __converters.trackingStateToInt(entity.getState()));
        statement.bindLong(4, entity.getTimestamp());
      }
    };
    this.__updateAdapterOfRoomAssortmentTrackingSessionStateEntity = new EntityDeletionOrUpdateAdapter<RoomAssortmentTrackingSessionStateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches the row by id and sets every column, id included; OR ABORT makes a constraint
        // violation fail the statement.
        return "UPDATE OR ABORT `Assortment_tracking_session_state` SET `id` = ?,`sessionId` = ?,`state` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomAssortmentTrackingSessionStateEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getSessionId());
        statement.bindLong(3, __converters.trackingStateToInt(entity.getState()));
        statement.bindLong(4, entity.getTimestamp());
        // The WHERE id is bound from the same getter as the SET id at index 1, so the row keeps
        // its id while the other columns are replaced.
        statement.bindLong(5, entity.getId());
      }
    };
    this.__preparedStmtOfSetSessionState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Touches every state row with the given sessionId; if none exists nothing is changed and
        // no row is created.
        final String _query = "UPDATE Assortment_tracking_session_state SET state = ?, timestamp = ? WHERE sessionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfStopAllSessions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Changes only the state column of every state row, leaving all timestamps as they were,
        // unlike the next statement.
        final String _query = "UPDATE Assortment_tracking_session_state SET state = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAllSessionsState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets the same state and the same timestamp on every state row in the table.
        final String _query = "UPDATE Assortment_tracking_session_state SET state = ?, timestamp = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSession = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes only the session row; the statement itself does not touch event or state rows.
        final String _query = "DELETE FROM Assortment_tracking_session WHERE sessionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSessions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Empties the session table in one statement.
        final String _query = "DELETE FROM Assortment_tracking_session";
        return _query;
      }
    };
  }

  // Inserts or replaces one session row and suspends the caller until the write finishes.
  @Override
  public Object insert(final RoomAssortmentTrackingSessionEntity session,
      final Continuation<? super Unit> $completion) {
    // Passing true to CoroutinesRoom.execute runs the callable on Room's transaction executor
    // instead of the calling thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only when the insert did not throw, so an exception
        // leads endTransaction to roll back instead of commit.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomAssortmentTrackingSessionEntity.insert(session);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts or replaces one event row inside its own transaction.
  @Override
  public Object insert(final RoomAssortmentTrackingEventEntity event,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomAssortmentTrackingEventEntity.insert(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts one state row and resumes with the new row id; when OR IGNORE skips a conflicting row,
  // insertAndReturnId reports -1 instead.
  @Override
  public Object insert(final RoomAssortmentTrackingSessionStateEntity state,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomAssortmentTrackingSessionStateEntity.insertAndReturnId(state);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the interface default insert for a session plus its state inside withTransaction, so its
  // DAO calls share one transaction and fail together.
  @Override
  public Object insert(final RoomAssortmentTrackingSessionEntity session,
      final RoomAssortmentTrackingSessionStateEntity state,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> AssortmentTrackingDao.DefaultImpls.insert(AssortmentTrackingDao_ReleaseDatabase_Impl.this, session, state, __cont), $completion);
  }

  // Deletes every session row in a transaction that wraps the shared statement.
  @Override
  public Object deleteAllSessions(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts and released in the outer
        // finally, so it goes back to the shared pool even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSessions.acquire();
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
          __preparedStmtOfDeleteAllSessions.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes the session row whose sessionId matches; a sessionId with no row deletes nothing.
  @Override
  public Object deleteSession(final String sessionId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSession.acquire();
        int _argIndex = 1;
        // The single placeholder is bound before the transaction opens; the bound value stays on
        // the statement until it is released.
        _stmt.bindString(_argIndex, sessionId);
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
          __preparedStmtOfDeleteSession.release(_stmt);
        }
      }
    }, $completion);
  }

  // Loads every session together with its state row and its events.
  @Override
  public Object getAllSessions(
      final Continuation<? super List<RoomAssortmentTrackingSession>> $completion) {
    final String _sql = "SELECT * FROM Assortment_tracking_session";
    // Zero bind arguments because the query has no placeholders; the pooled query object is
    // released in the finally block inside the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal passed to CoroutinesRoom.execute lets Room cancel the running query when the
    // calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<RoomAssortmentTrackingSession>>() {
      @Override
      @NonNull
      public List<RoomAssortmentTrackingSession> call() throws Exception {
        // One transaction spans the session query and both relation queries, so sessions, states
        // and events are read from the same snapshot.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Columns are found by name and a missing column throws, so a change to the table
            // schema fails loudly here instead of reading the wrong column.
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
            final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
            final int _cursorIndexOfSelectedStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedStoreId");
            final int _cursorIndexOfCardHolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderId");
            final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
            final int _cursorIndexOfOsName = CursorUtil.getColumnIndexOrThrow(_cursor, "osName");
            final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
            // Both maps are keyed by sessionId. States start as null placeholders and each session
            // gets an empty event list, so the relation fetches only need to fill them in.
            final ArrayMap<String, RoomAssortmentTrackingSessionStateEntity> _collectionState = new ArrayMap<String, RoomAssortmentTrackingSessionStateEntity>();
            final ArrayMap<String, ArrayList<RoomAssortmentTrackingEventEntity>> _collectionEvents = new ArrayMap<String, ArrayList<RoomAssortmentTrackingEventEntity>>();
            // First pass: it only collects the sessionIds that the relation queries will look up.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfSessionId);
              _collectionState.put(_tmpKey, null);
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfSessionId);
              // The containsKey check keeps one shared list per sessionId, so a repeated id does
              // not replace a list that may already be in use.
              if (!_collectionEvents.containsKey(_tmpKey_1)) {
                _collectionEvents.put(_tmpKey_1, new ArrayList<RoomAssortmentTrackingEventEntity>());
              }
            }
            // Rewinds to before the first row so the second pass, which also uses moveToNext,
            // starts again at row 0.
            _cursor.moveToPosition(-1);
            // Both relation maps must be filled before the second pass, because each built session
            // reads its state and events from them.
            __fetchRelationshipAssortmentTrackingSessionStateAscomPelratroAppCompanionDatabaseModelTrackingAssortmentRoomAssortmentTrackingSessionStateEntity(_collectionState);
            __fetchRelationshipAssortmentTrackingEventAscomPelratroAppCompanionDatabaseModelTrackingAssortmentRoomAssortmentTrackingEventEntity(_collectionEvents);
            // getCount is used only as the initial capacity; the list still grows one row at a
            // time.
            final List<RoomAssortmentTrackingSession> _result = new ArrayList<RoomAssortmentTrackingSession>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RoomAssortmentTrackingSession _item;
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final String _tmpFeature;
              _tmpFeature = _cursor.getString(_cursorIndexOfFeature);
              final String _tmpScope;
              _tmpScope = _cursor.getString(_cursorIndexOfScope);
              final int _tmpSelectedStoreId;
              // selectedStoreId is read back as an int even though the insert adapter bound it
              // with bindLong.
              _tmpSelectedStoreId = _cursor.getInt(_cursorIndexOfSelectedStoreId);
              final String _tmpCardHolderId;
              if (_cursor.isNull(_cursorIndexOfCardHolderId)) {
                _tmpCardHolderId = null;
              } else {
                _tmpCardHolderId = _cursor.getString(_cursorIndexOfCardHolderId);
              }
              final String _tmpTier;
              _tmpTier = _cursor.getString(_cursorIndexOfTier);
              final String _tmpCountry;
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              final RoomTrackingDeviceEntity _tmpDevice;
              final String _tmpAppVersion;
              _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
              final String _tmpOsName;
              _tmpOsName = _cursor.getString(_cursorIndexOfOsName);
              final String _tmpOsVersion;
              _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
              // Rebuilds the device object from the three flattened columns, in the order
              // appVersion, osName, osVersion.
              _tmpDevice = new RoomTrackingDeviceEntity(_tmpAppVersion,_tmpOsName,_tmpOsVersion);
              final RoomAssortmentTrackingSessionStateEntity _tmpState;
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfSessionId);
              // Stays null when no state row exists for this sessionId, because the placeholder
              // put in the first pass was never replaced.
              _tmpState = _collectionState.get(_tmpKey_2);
              final ArrayList<RoomAssortmentTrackingEventEntity> _tmpEventsCollection;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfSessionId);
              // Never null: every sessionId received a list in the first pass, so a session
              // without events gets an empty list.
              _tmpEventsCollection = _collectionEvents.get(_tmpKey_3);
              _item = new RoomAssortmentTrackingSession(_tmpSessionId,_tmpFeature,_tmpScope,_tmpSelectedStoreId,_tmpDevice,_tmpCardHolderId,_tmpTier,_tmpCountry,_tmpState,_tmpEventsCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns the first session that has a state row equal to the given state and whose feature
  // matches, or null if there is none.
  @Override
  public Object getLaunchedSessionForFeature(final RoomTrackingState state, final String feature,
      final Continuation<? super RoomAssortmentTrackingSession> $completion) {
    // Joins each session to its state rows through sessionId; state is bound as its converted int
    // and feature as text.
    final String _sql = "SELECT * FROM Assortment_tracking_session as session INNER JOIN Assortment_tracking_session_state as state WHERE state.sessionId = session.sessionId AND state = ? AND session.feature = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The enum goes through the same converter as the state insert, so the int compared here
    // matches the stored value.
    _statement.bindLong(_argIndex, __converters.trackingStateToInt(state));
    _argIndex = 2;
    _statement.bindString(_argIndex, feature);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RoomAssortmentTrackingSession>() {
      @Override
      @Nullable
      public RoomAssortmentTrackingSession call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
            final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
            final int _cursorIndexOfSelectedStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedStoreId");
            final int _cursorIndexOfCardHolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderId");
            final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
            final int _cursorIndexOfOsName = CursorUtil.getColumnIndexOrThrow(_cursor, "osName");
            final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
            final ArrayMap<String, RoomAssortmentTrackingSessionStateEntity> _collectionState = new ArrayMap<String, RoomAssortmentTrackingSessionStateEntity>();
            final ArrayMap<String, ArrayList<RoomAssortmentTrackingEventEntity>> _collectionEvents = new ArrayMap<String, ArrayList<RoomAssortmentTrackingEventEntity>>();
            // Keys are collected from every matching row, so relations are loaded for all matches
            // even though only the first row becomes the result.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfSessionId);
              _collectionState.put(_tmpKey, null);
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfSessionId);
              if (!_collectionEvents.containsKey(_tmpKey_1)) {
                _collectionEvents.put(_tmpKey_1, new ArrayList<RoomAssortmentTrackingEventEntity>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipAssortmentTrackingSessionStateAscomPelratroAppCompanionDatabaseModelTrackingAssortmentRoomAssortmentTrackingSessionStateEntity(_collectionState);
            __fetchRelationshipAssortmentTrackingEventAscomPelratroAppCompanionDatabaseModelTrackingAssortmentRoomAssortmentTrackingEventEntity(_collectionEvents);
            final RoomAssortmentTrackingSession _result;
            // Only the first row is mapped. With two matching sessions, for example, the one
            // SQLite returns first wins and the second is ignored.
            if (_cursor.moveToFirst()) {
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final String _tmpFeature;
              _tmpFeature = _cursor.getString(_cursorIndexOfFeature);
              final String _tmpScope;
              _tmpScope = _cursor.getString(_cursorIndexOfScope);
              final int _tmpSelectedStoreId;
              _tmpSelectedStoreId = _cursor.getInt(_cursorIndexOfSelectedStoreId);
              final String _tmpCardHolderId;
              if (_cursor.isNull(_cursorIndexOfCardHolderId)) {
                _tmpCardHolderId = null;
              } else {
                _tmpCardHolderId = _cursor.getString(_cursorIndexOfCardHolderId);
              }
              final String _tmpTier;
              _tmpTier = _cursor.getString(_cursorIndexOfTier);
              final String _tmpCountry;
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              final RoomTrackingDeviceEntity _tmpDevice;
              final String _tmpAppVersion;
              _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
              final String _tmpOsName;
              _tmpOsName = _cursor.getString(_cursorIndexOfOsName);
              final String _tmpOsVersion;
              _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
              _tmpDevice = new RoomTrackingDeviceEntity(_tmpAppVersion,_tmpOsName,_tmpOsVersion);
              final RoomAssortmentTrackingSessionStateEntity _tmpState;
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfSessionId);
              _tmpState = _collectionState.get(_tmpKey_2);
              final ArrayList<RoomAssortmentTrackingEventEntity> _tmpEventsCollection;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfSessionId);
              _tmpEventsCollection = _collectionEvents.get(_tmpKey_3);
              _result = new RoomAssortmentTrackingSession(_tmpSessionId,_tmpFeature,_tmpScope,_tmpSelectedStoreId,_tmpDevice,_tmpCardHolderId,_tmpTier,_tmpCountry,_tmpState,_tmpEventsCollection);
            } else {
              // Empty result: the caller receives null instead of an exception.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns every session that has a state row equal to the given state, each with its state and
  // events attached.
  @Override
  public Object getLaunchedSessions(final RoomTrackingState state,
      final Continuation<? super List<RoomAssortmentTrackingSession>> $completion) {
    // Same join as the feature lookup but without the feature filter. A session with several
    // matching state rows appears once per matching row.
    final String _sql = "SELECT * FROM Assortment_tracking_session as session INNER JOIN Assortment_tracking_session_state as state WHERE state.sessionId = session.sessionId AND state = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, __converters.trackingStateToInt(state));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<RoomAssortmentTrackingSession>>() {
      @Override
      @NonNull
      public List<RoomAssortmentTrackingSession> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
            final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
            final int _cursorIndexOfSelectedStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedStoreId");
            final int _cursorIndexOfCardHolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderId");
            final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
            final int _cursorIndexOfOsName = CursorUtil.getColumnIndexOrThrow(_cursor, "osName");
            final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
            final ArrayMap<String, RoomAssortmentTrackingSessionStateEntity> _collectionState = new ArrayMap<String, RoomAssortmentTrackingSessionStateEntity>();
            final ArrayMap<String, ArrayList<RoomAssortmentTrackingEventEntity>> _collectionEvents = new ArrayMap<String, ArrayList<RoomAssortmentTrackingEventEntity>>();
            // First pass over the joined rows, collecting sessionIds for the two relation queries
            // exactly as getAllSessions does.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfSessionId);
              _collectionState.put(_tmpKey, null);
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfSessionId);
              if (!_collectionEvents.containsKey(_tmpKey_1)) {
                _collectionEvents.put(_tmpKey_1, new ArrayList<RoomAssortmentTrackingEventEntity>());
              }
            }
            // Rewind so the build pass below revisits every joined row from the start.
            _cursor.moveToPosition(-1);
            __fetchRelationshipAssortmentTrackingSessionStateAscomPelratroAppCompanionDatabaseModelTrackingAssortmentRoomAssortmentTrackingSessionStateEntity(_collectionState);
            __fetchRelationshipAssortmentTrackingEventAscomPelratroAppCompanionDatabaseModelTrackingAssortmentRoomAssortmentTrackingEventEntity(_collectionEvents);
            final List<RoomAssortmentTrackingSession> _result = new ArrayList<RoomAssortmentTrackingSession>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RoomAssortmentTrackingSession _item;
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              final String _tmpFeature;
              _tmpFeature = _cursor.getString(_cursorIndexOfFeature);
              final String _tmpScope;
              _tmpScope = _cursor.getString(_cursorIndexOfScope);
              final int _tmpSelectedStoreId;
              _tmpSelectedStoreId = _cursor.getInt(_cursorIndexOfSelectedStoreId);
              final String _tmpCardHolderId;
              if (_cursor.isNull(_cursorIndexOfCardHolderId)) {
                _tmpCardHolderId = null;
              } else {
                _tmpCardHolderId = _cursor.getString(_cursorIndexOfCardHolderId);
              }
              final String _tmpTier;
              _tmpTier = _cursor.getString(_cursorIndexOfTier);
              final String _tmpCountry;
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              final RoomTrackingDeviceEntity _tmpDevice;
              final String _tmpAppVersion;
              _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
              final String _tmpOsName;
              _tmpOsName = _cursor.getString(_cursorIndexOfOsName);
              final String _tmpOsVersion;
              _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
              _tmpDevice = new RoomTrackingDeviceEntity(_tmpAppVersion,_tmpOsName,_tmpOsVersion);
              final RoomAssortmentTrackingSessionStateEntity _tmpState;
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfSessionId);
              // The attached state comes from the relation map, which holds one state row per
              // sessionId, not from the state columns of this joined row.
              _tmpState = _collectionState.get(_tmpKey_2);
              final ArrayList<RoomAssortmentTrackingEventEntity> _tmpEventsCollection;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfSessionId);
              _tmpEventsCollection = _collectionEvents.get(_tmpKey_3);
              _item = new RoomAssortmentTrackingSession(_tmpSessionId,_tmpFeature,_tmpScope,_tmpSelectedStoreId,_tmpDevice,_tmpCardHolderId,_tmpTier,_tmpCountry,_tmpState,_tmpEventsCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Takes the state as a raw int, unlike the query methods, so callers must pass the value that
  // trackingStateToInt would produce.
  @Override
  public Object setAllSessionsState(final int state, final long timestamp,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired, then state goes to placeholder 1 and timestamp to placeholder
        // 2, matching the SET order of the query.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllSessionsState.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, state);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, timestamp);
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
          __preparedStmtOfSetAllSessionsState.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets state and timestamp on the state rows of one session; it never inserts, so a session with
  // no state row stays without one.
  @Override
  public Object setSessionState(final String sessionId, final int state, final long timestamp,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSessionState.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, state);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, timestamp);
        _argIndex = 3;
        // sessionId fills the third placeholder, the WHERE clause, after the two SET values.
        _stmt.bindString(_argIndex, sessionId);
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
          __preparedStmtOfSetSessionState.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes the given int state into every state row while keeping each row's timestamp.
  @Override
  public Object stopAllSessions(final int state,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfStopAllSessions.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, state);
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
          __preparedStmtOfStopAllSessions.release(_stmt);
        }
      }
    }, $completion);
  }

  // Rewrites the state row that has the entity's id. If no row has that id, nothing changes and no
  // error is raised.
  @Override
  public Object update(final RoomAssortmentTrackingSessionStateEntity state,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE for this one entity; the affected row count it returns is
          // dropped here.
          __updateAdapterOfRoomAssortmentTrackingSessionStateEntity.handle(state);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the interface default upsert inside withTransaction, so every DAO call it makes commits
  // or rolls back as a unit.
  @Override
  public Object upsert(final RoomAssortmentTrackingSessionStateEntity state,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> AssortmentTrackingDao.DefaultImpls.upsert(AssortmentTrackingDao_ReleaseDatabase_Impl.this, state, __cont), $completion);
  }

  // Fills each sessionId's event list in the map with the event rows that carry that sessionId.
  private void __fetchRelationshipAssortmentTrackingEventAscomPelratroAppCompanionDatabaseModelTrackingAssortmentRoomAssortmentTrackingEventEntity(
      @NonNull final ArrayMap<String, ArrayList<RoomAssortmentTrackingEventEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No sessions means no keys, so the method returns without running an IN query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // More keys than SQLite bind parameters allow: RelationUtil splits the map into smaller maps
    // and calls this method again for each one. The true flag marks the values as collections.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipAssortmentTrackingEventAscomPelratroAppCompanionDatabaseModelTrackingAssortmentRoomAssortmentTrackingEventEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built at run time because its length depends on how many sessionIds were
    // collected.
    _stringBuilder.append("SELECT `eventId`,`sessionId`,`parentEventId`,`eventType`,`interaction`,`productId`,`productTitle`,`productPrice`,`productStrikeThroughPrice`,`timestamp`,`position`,`hasImage`,`isAvailable`,`onPromotion`,`onBMPL`,`cartId` FROM `Assortment_tracking_event` WHERE `sessionId` IN (");
    final int _inputSize = __mapKeySet.size();
    // appendPlaceholders writes one question mark per key separated by commas; for 3 keys it gives
    // ?,?,? and the closing parenthesis follows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bind argument per key. They are bound from index 1 in key-set order, so the placeholders
    // and the keys line up exactly.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The false flag means the cursor is used directly, not copied, since it is read only once.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sessionId");
      // Without a sessionId column there is no way to match rows to sessions, so the lists are
      // left empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes 0 to 15 follow the column order of the explicit SELECT above; reordering
      // that list requires renumbering these.
      final int _cursorIndexOfEventId = 0;
      final int _cursorIndexOfSessionId = 1;
      final int _cursorIndexOfParentEventId = 2;
      final int _cursorIndexOfEventType = 3;
      final int _cursorIndexOfInteraction = 4;
      final int _cursorIndexOfProductId = 5;
      final int _cursorIndexOfProductTitle = 6;
      final int _cursorIndexOfProductPrice = 7;
      final int _cursorIndexOfProductStrikeThroughPrice = 8;
      final int _cursorIndexOfTimestamp = 9;
      final int _cursorIndexOfPosition = 10;
      final int _cursorIndexOfHasImage = 11;
      final int _cursorIndexOfIsAvailable = 12;
      final int _cursorIndexOfOnPromotion = 13;
      final int _cursorIndexOfOnBMPL = 14;
      final int _cursorIndexOfCartId = 15;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // A row is added only when its sessionId is a key of this map, so rows from other batches
        // or sessions are skipped.
        final ArrayList<RoomAssortmentTrackingEventEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final RoomAssortmentTrackingEventEntity _item_1;
          final String _tmpEventId;
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
          final String _tmpSessionId;
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
          final String _tmpParentEventId;
          if (_cursor.isNull(_cursorIndexOfParentEventId)) {
            _tmpParentEventId = null;
          } else {
            _tmpParentEventId = _cursor.getString(_cursorIndexOfParentEventId);
          }
          final String _tmpEventType;
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
          final String _tmpInteraction;
          if (_cursor.isNull(_cursorIndexOfInteraction)) {
            _tmpInteraction = null;
          } else {
            _tmpInteraction = _cursor.getString(_cursorIndexOfInteraction);
          }
          final String _tmpProductId;
          if (_cursor.isNull(_cursorIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
          }
          final String _tmpProductTitle;
          if (_cursor.isNull(_cursorIndexOfProductTitle)) {
            _tmpProductTitle = null;
          } else {
            _tmpProductTitle = _cursor.getString(_cursorIndexOfProductTitle);
          }
          final Double _tmpProductPrice;
          if (_cursor.isNull(_cursorIndexOfProductPrice)) {
            _tmpProductPrice = null;
          } else {
            _tmpProductPrice = _cursor.getDouble(_cursorIndexOfProductPrice);
          }
          final Double _tmpProductStrikeThroughPrice;
          if (_cursor.isNull(_cursorIndexOfProductStrikeThroughPrice)) {
            _tmpProductStrikeThroughPrice = null;
          } else {
            _tmpProductStrikeThroughPrice = _cursor.getDouble(_cursorIndexOfProductStrikeThroughPrice);
          }
          final Timestamp _tmpTimestamp;
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
          // Reverses the conversion the insert adapter applied to the timestamp column.
          _tmpTimestamp = __converters.longToTimestamp(_tmp);
          final Integer _tmpPosition;
          if (_cursor.isNull(_cursorIndexOfPosition)) {
            _tmpPosition = null;
          } else {
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          }
          final Boolean _tmpHasImage;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfHasImage)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasImage);
          }
          // Any non-zero integer reads back as true: 1 or 2 gives true, 0 gives false, and NULL
          // stays null.
          _tmpHasImage = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpIsAvailable;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsAvailable)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAvailable);
          }
          _tmpIsAvailable = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpOnPromotion;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfOnPromotion)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfOnPromotion);
          }
          _tmpOnPromotion = _tmp_3 == null ? null : _tmp_3 != 0;
          final Boolean _tmpOnBMPL;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfOnBMPL)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfOnBMPL);
          }
          _tmpOnBMPL = _tmp_4 == null ? null : _tmp_4 != 0;
          final String _tmpCartId;
          if (_cursor.isNull(_cursorIndexOfCartId)) {
            _tmpCartId = null;
          } else {
            _tmpCartId = _cursor.getString(_cursorIndexOfCartId);
          }
          _item_1 = new RoomAssortmentTrackingEventEntity(_tmpEventId,_tmpSessionId,_tmpParentEventId,_tmpEventType,_tmpInteraction,_tmpProductId,_tmpProductTitle,_tmpProductPrice,_tmpProductStrikeThroughPrice,_tmpTimestamp,_tmpPosition,_tmpHasImage,_tmpIsAvailable,_tmpOnPromotion,_tmpOnBMPL,_tmpCartId);
          // Events are appended in the order the cursor returns them; the query has no ORDER BY,
          // so the list order is whatever SQLite produces.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces the null placeholder for each sessionId in the map with that session's state row.
  private void __fetchRelationshipAssortmentTrackingSessionStateAscomPelratroAppCompanionDatabaseModelTrackingAssortmentRoomAssortmentTrackingSessionStateEntity(
      @NonNull final ArrayMap<String, RoomAssortmentTrackingSessionStateEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The false flag tells RelationUtil that each value is a single entity rather than a list,
      // so batch results are put back into the caller's map one entry per key.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipAssortmentTrackingSessionStateAscomPelratroAppCompanionDatabaseModelTrackingAssortmentRoomAssortmentTrackingSessionStateEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`sessionId`,`state`,`timestamp` FROM `Assortment_tracking_session_state` WHERE `sessionId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sessionId");
      // With no sessionId column, every state stays null and each session is built without one.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfSessionId = 1;
      final int _cursorIndexOfState = 2;
      final int _cursorIndexOfTimestamp = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // containsKey is used instead of get because every value still holds the null placeholder
        // from the first pass.
        if (_map.containsKey(_tmpKey)) {
          final RoomAssortmentTrackingSessionStateEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpSessionId;
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
          final RoomTrackingState _tmpState;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfState);
          // The stored int is mapped back to the RoomTrackingState enum by the same converter that
          // wrote it.
          _tmpState = __converters.intToTrackingState(_tmp);
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          _item_1 = new RoomAssortmentTrackingSessionStateEntity(_tmpId,_tmpSessionId,_tmpState,_tmpTimestamp);
          // put overwrites on each match, so when a session has several state rows, the last one
          // the cursor returns is the one kept.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Empty because this DAO creates its own DatabaseTypeConverters instance in a field instead of
  // needing one supplied.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
