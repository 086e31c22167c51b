/*
 * Reads and writes card tracking data for the ZenraLorDao interface across three tables: sessions
 * in `card_tracking_session`, their states in `card_tracking_session_state` and their events in
 * `card_tracking_event`. Writes pair a prebuilt insert adapter, update adapter or shared statement
 * with a begin/setSuccessful/end transaction inside CoroutinesRoom.execute, which runs the work
 * off the caller's thread and resumes the continuation. The three session readers share one order:
 * walk the cursor to collect session ids, rewind it, fill an id-to-state map and an id-to-events
 * map with two batched IN queries, then walk the cursor again to build RoomZenraLorSession
 * objects.
 */
package com.pelratro.app.companion.database.model.tracking.card;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ZenraLorDao_ReleaseDatabase_Impl implements ZenraLorDao {
  // Every adapter, shared statement and query in this class is bound to this database, and each
  // transaction begins and ends on it.
  private final RoomDatabase __db;

  // Used by insert(state), which gets back the new row id from it.
  private final EntityInsertionAdapter<RoomZenraLorSessionStateEntity> __insertionAdapterOfRoomZenraLorSessionStateEntity;

  // Shared by the adapters and readers to map RoomTrackingState to and from int and Timestamp to
  // and from long.
  private final DatabaseTypeConverters __databaseTypeConverters = new DatabaseTypeConverters();

  private final EntityInsertionAdapter<RoomZenraLorSessionEntity> __insertionAdapterOfRoomZenraLorSessionEntity;

  private final EntityInsertionAdapter<RoomZenraLorEventEntity> __insertionAdapterOfRoomZenraLorEventEntity;

  // Rewrites a state row found by its id; a state whose id matches no row changes nothing.
  private final EntityDeletionOrUpdateAdapter<RoomZenraLorSessionStateEntity> __updateAdapterOfRoomZenraLorSessionStateEntity;

  // Each shared statement below is reused across calls: a method acquires it, binds its arguments,
  // runs it and releases it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfStopAllSessions;

  private final SharedSQLiteStatement __preparedStmtOfSetSessionState;

  private final SharedSQLiteStatement __preparedStmtOfSetAllSessionsState;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSession;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSessions;

  public ZenraLorDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomZenraLorSessionStateEntity = new EntityInsertionAdapter<RoomZenraLorSessionStateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the database can assign the id; OR IGNORE
        // skips a row that breaks a constraint instead of failing. For a skipped row
        // insertAndReturnId reports -1 instead of a row id.
        return "INSERT OR IGNORE INTO `card_tracking_session_state` (`id`,`sessionId`,`state`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomZenraLorSessionStateEntity entity) {
        // Placeholder order: 1 id, 2 sessionId, 3 state, 4 timestamp, matching the column list
        // above.
        statement.bindLong(1, entity.getId());
        if (entity.getSessionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSessionId());
        }
        // The enum state is stored as the int the converter gives; intToTrackingState in the state
        // fetch helper maps it back.
        final int _tmp = __databaseTypeConverters.trackingStateToInt(entity.getState());
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.getTimestamp());
      }
    };
    this.__insertionAdapterOfRoomZenraLorSessionEntity = new EntityInsertionAdapter<RoomZenraLorSessionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE: saving a session that clashes with an existing row replaces that row, so
        // this insert acts as an upsert.
        return "INSERT OR REPLACE INTO `card_tracking_session` (`sessionId`,`cardHolderId`,`country`,`appVersion`,`osName`,`osVersion`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomZenraLorSessionEntity entity) {
        if (entity.getSessionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSessionId());
        }
        if (entity.getCardHolderId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCardHolderId());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCountry());
        }
        // The device's three fields are flattened into the appVersion, osName and osVersion
        // columns; getDevice is used without a null check, so a session must carry a device when
        // saved.
        final RoomTrackingDeviceEntity _tmpDevice = entity.getDevice();
        if (_tmpDevice.getAppVersion() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmpDevice.getAppVersion());
        }
        if (_tmpDevice.getOsName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmpDevice.getOsName());
        }
        if (_tmpDevice.getOsVersion() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmpDevice.getOsVersion());
        }
      }
    };
    this.__insertionAdapterOfRoomZenraLorEventEntity = new EntityInsertionAdapter<RoomZenraLorEventEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Event rows also replace any row they clash with.
        return "INSERT OR REPLACE INTO `card_tracking_event` (`eventId`,`sessionId`,`cardNumber`,`eventType`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomZenraLorEventEntity entity) {
        if (entity.getEventId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getEventId());
        }
        if (entity.getSessionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSessionId());
        }
        if (entity.getCardNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCardNumber());
        }
        if (entity.getEventType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEventType());
        }
        // The Timestamp is always bound as a number, so this column is never written as NULL here.
        final long _tmp = __databaseTypeConverters.timestampToLong(entity.getTimestamp());
        statement.bindLong(5, _tmp);
      }
    };
    this.__updateAdapterOfRoomZenraLorSessionStateEntity = new EntityDeletionOrUpdateAdapter<RoomZenraLorSessionStateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id is bound twice, once as the new value of `id` and once in the WHERE clause, so
        // the row keeps its id while the other columns change.
        return "UPDATE OR ABORT `card_tracking_session_state` SET `id` = ?,`sessionId` = ?,`state` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomZenraLorSessionStateEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getSessionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSessionId());
        }
        final int _tmp = __databaseTypeConverters.trackingStateToInt(entity.getState());
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.getTimestamp());
        // The fifth placeholder is the id used to find the row.
        statement.bindLong(5, entity.getId());
      }
    };
    this.__preparedStmtOfStopAllSessions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets the state of every state row, for all sessions, and leaves timestamp unchanged,
        // unlike the statement for setAllSessionsState.
        final String _query = "UPDATE card_tracking_session_state SET state = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSessionState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders are bound as state, timestamp, then sessionId; only rows for that one
        // session change.
        final String _query = "UPDATE card_tracking_session_state SET state = ?, timestamp = ? WHERE sessionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAllSessionsState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets state and timestamp on every state row with no WHERE clause.
        final String _query = "UPDATE card_tracking_session_state SET state = ?, timestamp = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSession = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This statement names only the session table; it deletes the session row with this id.
        final String _query = "DELETE FROM card_tracking_session WHERE sessionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSessions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM card_tracking_session";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final RoomZenraLorSessionStateEntity state,
      final Continuation<? super Long> arg1) {
    // The true flag asks execute for a transaction context, and the Callable also opens its own
    // transaction on __db.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Resumes with the new row id, or with -1 when OR IGNORE skipped the row.
          final Long _result = __insertionAdapterOfRoomZenraLorSessionStateEntity.insertAndReturnId(state);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insert(final RoomZenraLorSessionEntity session,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Goes through the REPLACE adapter, so saving an existing session overwrites it.
          __insertionAdapterOfRoomZenraLorSessionEntity.insert(session);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insert(final RoomZenraLorEventEntity event, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomZenraLorEventEntity.insert(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object update(final RoomZenraLorSessionStateEntity state,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the count of updated rows, which this method does not pass on.
          __updateAdapterOfRoomZenraLorSessionStateEntity.handle(state);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insert(final RoomZenraLorSessionEntity session,
      final RoomZenraLorSessionStateEntity state, final Continuation<? super Unit> arg2) {
    // Runs the interface's default insert body with this DAO inside one suspending
    // withTransaction, so the DAO calls that body makes commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ZenraLorDao.DefaultImpls.insert(ZenraLorDao_ReleaseDatabase_Impl.this, session, state, __cont), arg2);
  }

  @Override
  public Object upsert(final RoomZenraLorSessionStateEntity state,
      final Continuation<? super Unit> arg1) {
    // Same pattern as the two-argument insert: the default upsert body runs inside one
    // withTransaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ZenraLorDao.DefaultImpls.upsert(ZenraLorDao_ReleaseDatabase_Impl.this, state, __cont), arg1);
  }

  @Override
  public Object stopAllSessions(final int state, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfStopAllSessions.acquire();
        int _argIndex = 1;
        // The only argument is the new state for all rows.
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
    }, arg1);
  }

  @Override
  public Object setSessionState(final String sessionId, final int state, final long timestamp,
      final Continuation<? super Unit> arg3) {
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
        if (sessionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sessionId);
        }
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the count of changed rows, which is dropped here.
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
    }, arg3);
  }

  @Override
  public Object setAllSessionsState(final int state, final long timestamp,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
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
    }, arg2);
  }

  @Override
  public Object deleteSession(final String sessionId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSession.acquire();
        int _argIndex = 1;
        if (sessionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sessionId);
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
          __preparedStmtOfDeleteSession.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAllSessions(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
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
    }, arg0);
  }

  @Override
  public Object getAllSessions(final Continuation<? super List<RoomZenraLorSession>> arg0) {
    final String _sql = "SELECT * FROM card_tracking_session";
    // Zero arguments because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<RoomZenraLorSession>>() {
      @Override
      @NonNull
      public List<RoomZenraLorSession> call() throws Exception {
        __db.beginTransaction();
        try {
          // The cursor is walked twice below, once to collect keys and once to build sessions.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Columns are found by name and a missing one throws, so the column names of the
            // session table must match these strings.
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfCardHolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderId");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
            final int _cursorIndexOfOsName = CursorUtil.getColumnIndexOrThrow(_cursor, "osName");
            final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
            // Keys are session ids; values start as null for state and as empty lists for events
            // and are filled by the fetch helpers below.
            final ArrayMap<String, RoomZenraLorSessionStateEntity> _collectionState = new ArrayMap<String, RoomZenraLorSessionStateEntity>();
            final ArrayMap<String, ArrayList<RoomZenraLorEventEntity>> _collectionEvents = new ArrayMap<String, ArrayList<RoomZenraLorEventEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfSessionId);
              }
              // A row with a NULL sessionId adds no key, so nothing is fetched for it.
              if (_tmpKey != null) {
                _collectionState.put(_tmpKey, null);
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfSessionId);
              }
              if (_tmpKey_1 != null) {
                // A session id seen on several rows gets one list, because containsKey keeps the
                // first list instead of replacing it.
                if (!_collectionEvents.containsKey(_tmpKey_1)) {
                  _collectionEvents.put(_tmpKey_1, new ArrayList<RoomZenraLorEventEntity>());
                }
              }
            }
            // Rewinds to before the first row so the second moveToNext loop starts from the first
            // row again.
            _cursor.moveToPosition(-1);
            // Both helpers must finish before the second pass, which only reads from the maps they
            // fill.
            __fetchRelationshipcardTrackingSessionStateAscomPelratroAppCompanionDatabaseModelTrackingCardRoomZenraLorSessionStateEntity(_collectionState);
            __fetchRelationshipcardTrackingEventAscomPelratroAppCompanionDatabaseModelTrackingCardRoomZenraLorEventEntity(_collectionEvents);
            // Sized to the row count since the second pass adds one session for each row.
            final List<RoomZenraLorSession> _result = new ArrayList<RoomZenraLorSession>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RoomZenraLorSession _item;
              final String _tmpSessionId;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpSessionId = null;
              } else {
                _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              }
              final String _tmpCardHolderId;
              if (_cursor.isNull(_cursorIndexOfCardHolderId)) {
                _tmpCardHolderId = null;
              } else {
                _tmpCardHolderId = _cursor.getString(_cursorIndexOfCardHolderId);
              }
              final String _tmpCountry;
              if (_cursor.isNull(_cursorIndexOfCountry)) {
                _tmpCountry = null;
              } else {
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              }
              final RoomTrackingDeviceEntity _tmpDevice;
              final String _tmpAppVersion;
              if (_cursor.isNull(_cursorIndexOfAppVersion)) {
                _tmpAppVersion = null;
              } else {
                _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
              }
              final String _tmpOsName;
              if (_cursor.isNull(_cursorIndexOfOsName)) {
                _tmpOsName = null;
              } else {
                _tmpOsName = _cursor.getString(_cursorIndexOfOsName);
              }
              final String _tmpOsVersion;
              if (_cursor.isNull(_cursorIndexOfOsVersion)) {
                _tmpOsVersion = null;
              } else {
                _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
              }
              // The device object is rebuilt from the three flattened columns.
              _tmpDevice = new RoomTrackingDeviceEntity(_tmpAppVersion,_tmpOsName,_tmpOsVersion);
              final RoomZenraLorSessionStateEntity _tmpState;
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfSessionId);
              }
              if (_tmpKey_2 != null) {
                // A session with no state row gets null, because the helper leaves the placeholder
                // null in the map for that key.
                _tmpState = _collectionState.get(_tmpKey_2);
              } else {
                _tmpState = null;
              }
              final ArrayList<RoomZenraLorEventEntity> _tmpEventsCollection;
              final String _tmpKey_3;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfSessionId);
              }
              if (_tmpKey_3 != null) {
                _tmpEventsCollection = _collectionEvents.get(_tmpKey_3);
              } else {
                // A NULL sessionId gets a fresh empty list; for a non-null key the list was
                // created in the first pass, so get returns that list.
                _tmpEventsCollection = new ArrayList<RoomZenraLorEventEntity>();
              }
              _item = new RoomZenraLorSession(_tmpSessionId,_tmpDevice,_tmpCardHolderId,_tmpCountry,_tmpState,_tmpEventsCollection);
              _result.add(_item);
            }
            // Marked successful before endTransaction, like every transaction in this class.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed and the pooled query released before the outer finally ends the
            // transaction.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg0);
  }

  @Override
  public Object getLaunchedSessionForId(final String sessionId, final RoomTrackingState active,
      final Continuation<? super RoomZenraLorSession> arg2) {
    // Joins each session with its state rows; the WHERE clause both links the tables and applies
    // the two filters.
    final String _sql = "SELECT * FROM card_tracking_session as session INNER JOIN card_tracking_session_state as state WHERE state.sessionId = session.sessionId AND state = ? AND session.sessionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The enum is converted to its stored int before binding, so the query compares ints.
    final int _tmp = __databaseTypeConverters.trackingStateToInt(active);
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RoomZenraLorSession>() {
      @Override
      @Nullable
      public RoomZenraLorSession call() throws Exception {
        // The join and the two relation queries run in one transaction, so they see the same rows.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfCardHolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderId");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
            final int _cursorIndexOfOsName = CursorUtil.getColumnIndexOrThrow(_cursor, "osName");
            final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
            final ArrayMap<String, RoomZenraLorSessionStateEntity> _collectionState = new ArrayMap<String, RoomZenraLorSessionStateEntity>();
            final ArrayMap<String, ArrayList<RoomZenraLorEventEntity>> _collectionEvents = new ArrayMap<String, ArrayList<RoomZenraLorEventEntity>>();
            // The first pass still collects keys from every joined row even though only one
            // session is built.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfSessionId);
              }
              if (_tmpKey != null) {
                _collectionState.put(_tmpKey, null);
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfSessionId);
              }
              if (_tmpKey_1 != null) {
                if (!_collectionEvents.containsKey(_tmpKey_1)) {
                  _collectionEvents.put(_tmpKey_1, new ArrayList<RoomZenraLorEventEntity>());
                }
              }
            }
            // Rewinds so moveToFirst below reads the first joined row after the relation maps are
            // filled.
            _cursor.moveToPosition(-1);
            __fetchRelationshipcardTrackingSessionStateAscomPelratroAppCompanionDatabaseModelTrackingCardRoomZenraLorSessionStateEntity(_collectionState);
            __fetchRelationshipcardTrackingEventAscomPelratroAppCompanionDatabaseModelTrackingCardRoomZenraLorEventEntity(_collectionEvents);
            final RoomZenraLorSession _result;
            // Only the first joined row becomes a session; further rows are ignored.
            if (_cursor.moveToFirst()) {
              final String _tmpSessionId;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpSessionId = null;
              } else {
                _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              }
              final String _tmpCardHolderId;
              if (_cursor.isNull(_cursorIndexOfCardHolderId)) {
                _tmpCardHolderId = null;
              } else {
                _tmpCardHolderId = _cursor.getString(_cursorIndexOfCardHolderId);
              }
              final String _tmpCountry;
              if (_cursor.isNull(_cursorIndexOfCountry)) {
                _tmpCountry = null;
              } else {
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              }
              final RoomTrackingDeviceEntity _tmpDevice;
              final String _tmpAppVersion;
              if (_cursor.isNull(_cursorIndexOfAppVersion)) {
                _tmpAppVersion = null;
              } else {
                _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
              }
              final String _tmpOsName;
              if (_cursor.isNull(_cursorIndexOfOsName)) {
                _tmpOsName = null;
              } else {
                _tmpOsName = _cursor.getString(_cursorIndexOfOsName);
              }
              final String _tmpOsVersion;
              if (_cursor.isNull(_cursorIndexOfOsVersion)) {
                _tmpOsVersion = null;
              } else {
                _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
              }
              _tmpDevice = new RoomTrackingDeviceEntity(_tmpAppVersion,_tmpOsName,_tmpOsVersion);
              final RoomZenraLorSessionStateEntity _tmpState;
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfSessionId);
              }
              if (_tmpKey_2 != null) {
                _tmpState = _collectionState.get(_tmpKey_2);
              } else {
                _tmpState = null;
              }
              final ArrayList<RoomZenraLorEventEntity> _tmpEventsCollection;
              final String _tmpKey_3;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfSessionId);
              }
              if (_tmpKey_3 != null) {
                _tmpEventsCollection = _collectionEvents.get(_tmpKey_3);
              } else {
                _tmpEventsCollection = new ArrayList<RoomZenraLorEventEntity>();
              }
              _result = new RoomZenraLorSession(_tmpSessionId,_tmpDevice,_tmpCardHolderId,_tmpCountry,_tmpState,_tmpEventsCollection);
            } else {
              // No row matched the id and state, so the continuation gets null.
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
    }, arg2);
  }

  @Override
  public Object getLaunchedSessions(final RoomTrackingState active,
      final Continuation<? super List<RoomZenraLorSession>> arg1) {
    // Same join as getLaunchedSessionForId without the id filter.
    final String _sql = "SELECT * FROM card_tracking_session as session INNER JOIN card_tracking_session_state as state WHERE state.sessionId = session.sessionId AND state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The state filter is bound as the converter's int for the given enum.
    final int _tmp = __databaseTypeConverters.trackingStateToInt(active);
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<RoomZenraLorSession>>() {
      @Override
      @NonNull
      public List<RoomZenraLorSession> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfCardHolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderId");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
            final int _cursorIndexOfOsName = CursorUtil.getColumnIndexOrThrow(_cursor, "osName");
            final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
            final ArrayMap<String, RoomZenraLorSessionStateEntity> _collectionState = new ArrayMap<String, RoomZenraLorSessionStateEntity>();
            final ArrayMap<String, ArrayList<RoomZenraLorEventEntity>> _collectionEvents = new ArrayMap<String, ArrayList<RoomZenraLorEventEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfSessionId);
              }
              if (_tmpKey != null) {
                _collectionState.put(_tmpKey, null);
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfSessionId);
              }
              if (_tmpKey_1 != null) {
                if (!_collectionEvents.containsKey(_tmpKey_1)) {
                  _collectionEvents.put(_tmpKey_1, new ArrayList<RoomZenraLorEventEntity>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipcardTrackingSessionStateAscomPelratroAppCompanionDatabaseModelTrackingCardRoomZenraLorSessionStateEntity(_collectionState);
            __fetchRelationshipcardTrackingEventAscomPelratroAppCompanionDatabaseModelTrackingCardRoomZenraLorEventEntity(_collectionEvents);
            // One slot per joined row, not per distinct session.
            final List<RoomZenraLorSession> _result = new ArrayList<RoomZenraLorSession>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RoomZenraLorSession _item;
              final String _tmpSessionId;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpSessionId = null;
              } else {
                _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              }
              final String _tmpCardHolderId;
              if (_cursor.isNull(_cursorIndexOfCardHolderId)) {
                _tmpCardHolderId = null;
              } else {
                _tmpCardHolderId = _cursor.getString(_cursorIndexOfCardHolderId);
              }
              final String _tmpCountry;
              if (_cursor.isNull(_cursorIndexOfCountry)) {
                _tmpCountry = null;
              } else {
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              }
              final RoomTrackingDeviceEntity _tmpDevice;
              final String _tmpAppVersion;
              if (_cursor.isNull(_cursorIndexOfAppVersion)) {
                _tmpAppVersion = null;
              } else {
                _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
              }
              final String _tmpOsName;
              if (_cursor.isNull(_cursorIndexOfOsName)) {
                _tmpOsName = null;
              } else {
                _tmpOsName = _cursor.getString(_cursorIndexOfOsName);
              }
              final String _tmpOsVersion;
              if (_cursor.isNull(_cursorIndexOfOsVersion)) {
                _tmpOsVersion = null;
              } else {
                _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
              }
              _tmpDevice = new RoomTrackingDeviceEntity(_tmpAppVersion,_tmpOsName,_tmpOsVersion);
              final RoomZenraLorSessionStateEntity _tmpState;
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfSessionId);
              }
              if (_tmpKey_2 != null) {
                // The attached state is whatever the relation helper stored for this session id,
                // not necessarily the row that passed the join filter.
                _tmpState = _collectionState.get(_tmpKey_2);
              } else {
                _tmpState = null;
              }
              final ArrayList<RoomZenraLorEventEntity> _tmpEventsCollection;
              final String _tmpKey_3;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfSessionId);
              }
              if (_tmpKey_3 != null) {
                _tmpEventsCollection = _collectionEvents.get(_tmpKey_3);
              } else {
                _tmpEventsCollection = new ArrayList<RoomZenraLorEventEntity>();
              }
              _item = new RoomZenraLorSession(_tmpSessionId,_tmpDevice,_tmpCardHolderId,_tmpCountry,_tmpState,_tmpEventsCollection);
              _result.add(_item);
            }
            // As in the other readers, the read transaction is marked successful before it ends.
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
    }, arg1);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills _map in place: for each session id key it queries card_tracking_session_state for rows
  // with that sessionId and stores the entity under the key. Keys with no row keep their null
  // value, and when several rows share a sessionId each put overwrites the previous one, so the
  // last row the cursor returns wins.
  private void __fetchRelationshipcardTrackingSessionStateAscomPelratroAppCompanionDatabaseModelTrackingCardRoomZenraLorSessionStateEntity(
      @NonNull final ArrayMap<String, RoomZenraLorSessionStateEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to fetch, and returning here avoids building an empty IN ()
    // clause.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // When there are more keys than Room allows as bind parameters in one statement,
    // recursiveFetchArrayMap splits them into smaller maps and calls this method for each; false
    // marks this relation as one value per key rather than a list.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipcardTrackingSessionStateAscomPelratroAppCompanionDatabaseModelTrackingCardRoomZenraLorSessionStateEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds the IN list by hand because its length depends on the key count.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`sessionId`,`state`,`timestamp` FROM `card_tracking_session_state` WHERE `sessionId` IN (");
    // The key set is non-empty by now, so this is the key count; keys {"a","b","c"} give "IN
    // (?,?,?)" and three arguments.
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The keys are the only arguments, so the argument count equals the placeholder count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Keys are bound from index 1 in key-set order; order does not matter inside IN.
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Runs directly on __db without opening its own transaction; the calling readers already hold
    // one.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sessionId");
      // getColumnIndex gives -1 when the result has no sessionId column, and the map is then left
      // unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions that follow the SELECT column list above; changing that list means
      // changing these indices.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfSessionId = 1;
      final int _cursorIndexOfState = 2;
      final int _cursorIndexOfTimestamp = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Skips rows whose sessionId is not one of this call's keys.
          if (_map.containsKey(_tmpKey)) {
            final RoomZenraLorSessionStateEntity _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final RoomTrackingState _tmpState;
            final int _tmp;
            // The state column is read as an int and mapped back to the enum by the converter.
            _tmp = _cursor.getInt(_cursorIndexOfState);
            _tmpState = __databaseTypeConverters.intToTrackingState(_tmp);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item_1 = new RoomZenraLorSessionStateEntity(_tmpId,_tmpSessionId,_tmpState,_tmpTimestamp);
            // Replaces the null placeholder for this key with the loaded state.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends each event row to the list its sessionId maps to, in the order the cursor returns
  // them; keys with no events keep the empty list the caller created.
  private void __fetchRelationshipcardTrackingEventAscomPelratroAppCompanionDatabaseModelTrackingCardRoomZenraLorEventEntity(
      @NonNull final ArrayMap<String, ArrayList<RoomZenraLorEventEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // true marks each value as a list of events rather than one object.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipcardTrackingEventAscomPelratroAppCompanionDatabaseModelTrackingCardRoomZenraLorEventEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the five event columns in the order the fixed indices below expect.
    _stringBuilder.append("SELECT `eventId`,`sessionId`,`cardNumber`,`eventType`,`timestamp` FROM `card_tracking_event` WHERE `sessionId` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Like the state helper, this query runs inside the caller's transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sessionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions follow the SELECT column list: eventId, sessionId, cardNumber, eventType,
      // timestamp.
      final int _cursorIndexOfEventId = 0;
      final int _cursorIndexOfSessionId = 1;
      final int _cursorIndexOfCardNumber = 2;
      final int _cursorIndexOfEventType = 3;
      final int _cursorIndexOfTimestamp = 4;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // A null list means the row's sessionId is not a key of this map, and the row is
          // skipped.
          final ArrayList<RoomZenraLorEventEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final RoomZenraLorEventEntity _item_1;
            final String _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            }
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final String _tmpCardNumber;
            if (_cursor.isNull(_cursorIndexOfCardNumber)) {
              _tmpCardNumber = null;
            } else {
              _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
            }
            final String _tmpEventType;
            if (_cursor.isNull(_cursorIndexOfEventType)) {
              _tmpEventType = null;
            } else {
              _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            }
            final Timestamp _tmpTimestamp;
            final long _tmp;
            // The timestamp is read as a long without a NULL check, unlike the text columns, and
            // turned into a Timestamp.
            _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
            _tmpTimestamp = __databaseTypeConverters.longToTimestamp(_tmp);
            _item_1 = new RoomZenraLorEventEntity(_tmpEventId,_tmpSessionId,_tmpCardNumber,_tmpEventType,_tmpTimestamp);
            // Adds to the list the caller holds in its map, so the reader sees the events without
            // anything being put back.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
