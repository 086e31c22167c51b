/*
 * Stores banner tracking sessions, their state rows and their native and web banner events in
 * SQLite through Room, and reads sessions back with their state and events attached. Writes go
 * through four insertion adapters and seven shared UPDATE/DELETE statements, all built once in the
 * constructor and reused on every call. Each DAO method runs its work inside a transaction within
 * CoroutinesRoom.execute, so callers suspend instead of blocking. The three read methods run one
 * session query, collect the distinct session ids, fill state and event maps with one IN query per
 * related table, then assemble RoomBannerTrackingSession objects in a second pass over the same
 * cursor. A single DatabaseTypeConverters instance converts tracking states and Timestamp values
 * to and from stored integers in both directions.
 */
package com.pelratro.app.companion.database.model.tracking.banners;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelratro.app.companion.core.Timestamp;
import com.pelratro.app.companion.database.DatabaseTypeConverters;
import com.pelratro.app.companion.database.model.tracking.RoomTrackingState;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements BannerTrackingDao against one RoomDatabase. Every adapter and shared statement below
 * is bound to that database and must not be used with another.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BannerTrackingDao_ReleaseDatabase_Impl implements BannerTrackingDao {
  // Supplies transactions and queries for every method; also passed to each adapter and shared
  // statement so they compile against the same connection.
  private final RoomDatabase db;

  // Insertion adapters hold one reusable compiled INSERT each; Room acquires, binds and executes
  // it per call to insert().
  private final EntityInsertionAdapter<RoomBannerTrackingSessionEntity> __insertionAdapterOfRoomBannerTrackingSessionEntity;

  private final EntityInsertionAdapter<RoomBannerTrackingSessionStateEntity> __insertionAdapterOfRoomBannerTrackingSessionStateEntity;

  private final EntityInsertionAdapter<RoomNativeBannerTrackingEventEntity> __insertionAdapterOfRoomNativeBannerTrackingEventEntity;

  private final EntityInsertionAdapter<RoomWebBannerTrackingEventEntity> __insertionAdapterOfRoomWebBannerTrackingEventEntity;

  // Used for writes and reads alike, so whatever int or long it stores for a state or Timestamp
  // must convert back to the same value when read.
  private final DatabaseTypeConverters __databaseTypeConverters = new DatabaseTypeConverters();

  // Shared statements are acquired and released per call so a single compiled statement can be
  // reused.
  private final SharedSQLiteStatement __preparedStmtOfSetSessionState;

  private final SharedSQLiteStatement __preparedStmtOfStopAllSessions;

  private final SharedSQLiteStatement __preparedStmtOfSetAllSessionsState;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSession;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllNativeEventForSession;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllWebEventForSession;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSessions;

  // Only creates the adapter and statement objects here; their SQL is not compiled until the first
  // time each one is acquired.
  public BannerTrackingDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfRoomBannerTrackingSessionEntity = new EntityInsertionAdapter<RoomBannerTrackingSessionEntity>(db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final RoomBannerTrackingSessionEntity value) {
        // Bind positions are 1-based and follow the column order in createQuery below, so
        // reordering either side alone puts values in the wrong columns.
        stmt.bindString(1, value.getSessionId());
        // bindString does not accept null, so a missing card holder id is bound as SQL NULL
        // explicitly; tier and country are bound directly.
        if (value.getCardHolderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCardHolderId());
        }
        stmt.bindString(3, value.getTier());
        stmt.bindString(4, value.getCountry());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a row that clashes with a uniqueness constraint replaces the older row
        // instead of raising an error.
        return "INSERT OR REPLACE INTO `banner_tracking_session` (`sessionId`,`cardHolderId`,`tier`,`country`) VALUES (?,?,?,?)";
      }
    };
    this.__insertionAdapterOfRoomBannerTrackingSessionStateEntity = new EntityInsertionAdapter<RoomBannerTrackingSessionStateEntity>(db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final RoomBannerTrackingSessionStateEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getSessionId());
        // The state enum is stored as the integer the converter chooses; getLaunchedSessions and
        // getInactiveSessions compare against that same integer.
        stmt.bindLong(3, __databaseTypeConverters.trackingStateToInt(value.getState()));
        stmt.bindLong(4, value.getTimestamp());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a new state entity with a zero id is written with
        // a NULL id; for an INTEGER PRIMARY KEY column SQLite then assigns a fresh key instead of
        // storing 0.
        return "INSERT OR REPLACE INTO `banner_tracking_session_state` (`id`,`sessionId`,`state`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
      }
    };
    this.__insertionAdapterOfRoomNativeBannerTrackingEventEntity = new EntityInsertionAdapter<RoomNativeBannerTrackingEventEntity>(db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final RoomNativeBannerTrackingEventEntity value) {
        stmt.bindString(1, value.getEventId());
        stmt.bindString(2, value.getSessionId());
        // Media id, custom report id and link are the nullable fields of a native event; each is
        // bound as SQL NULL when absent so the row still inserts.
        if (value.getMediaId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMediaId());
        }
        if (value.getCustomReportId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCustomReportId());
        }
        stmt.bindLong(5, value.getIndex());
        stmt.bindString(6, value.getEventType());
        if (value.getLink() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLink());
        }
        // Timestamp is written as a long via the converter; fetchNativeEventRelationship turns it
        // back with longToTimestamp.
        final long _tmp = __databaseTypeConverters.timestampToLong(value.getTimestamp());
        stmt.bindLong(8, _tmp);
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Eight columns, matching bind positions 1 to 8 above; the link column exists only in the
        // native event table.
        return "INSERT OR REPLACE INTO `banner_native_tracking_event` (`eventId`,`sessionId`,`mediaId`,`customReportId`,`index`,`eventType`,`link`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)";
      }
    };
    this.__insertionAdapterOfRoomWebBannerTrackingEventEntity = new EntityInsertionAdapter<RoomWebBannerTrackingEventEntity>(db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final RoomWebBannerTrackingEventEntity value) {
        // Same binding as the native adapter except there is no link, so the timestamp moves to
        // position 7.
        stmt.bindString(1, value.getEventId());
        stmt.bindString(2, value.getSessionId());
        if (value.getMediaId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMediaId());
        }
        if (value.getCustomReportId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCustomReportId());
        }
        stmt.bindLong(5, value.getIndex());
        stmt.bindString(6, value.getEventType());
        final long _tmp = __databaseTypeConverters.timestampToLong(value.getTimestamp());
        stmt.bindLong(7, _tmp);
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Seven columns matching bind positions 1 to 7; fetchWebEventRelationship reads them back
        // in this same order.
        return "INSERT OR REPLACE INTO `banner_web_tracking_event` (`eventId`,`sessionId`,`mediaId`,`customReportId`,`index`,`eventType`,`timestamp`) VALUES (?,?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfSetSessionState = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches by sessionId only, so every state row of that session gets the new state and
        // timestamp; if none exists nothing is inserted.
        final String _query = "UPDATE banner_tracking_session_state SET state = ?, timestamp = ? WHERE sessionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfStopAllSessions = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every state row in the table changes; timestamps are left as they
        // were.
        final String _query = "UPDATE banner_tracking_session_state SET state = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAllSessionsState = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        // Like the statement above but also overwrites the timestamp of every state row.
        final String _query = "UPDATE banner_tracking_session_state SET state = ?, timestamp = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSession = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes only the session row; its state and event rows are not named here, and the event
        // tables have their own delete statements below.
        final String _query = "DELETE FROM banner_tracking_session WHERE sessionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllNativeEventForSession = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM banner_native_tracking_event WHERE sessionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllWebEventForSession = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM banner_web_tracking_event WHERE sessionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSessions = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        // Empties the session table; state and event tables are not named in this statement.
        final String _query = "DELETE FROM banner_tracking_session";
        return _query;
      }
    };
  }

  // Writes the session row and its state row in one transaction. If the state insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls back the session row too, so
  // either both rows are stored or neither is.
  @Override
  public Object insert(final RoomBannerTrackingSessionEntity session,
      final RoomBannerTrackingSessionStateEntity state,
      final Continuation<? super Unit> $completion) {
    // The true flag marks the work as transactional for Room; the call suspends until the callable
    // finishes or throws.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfRoomBannerTrackingSessionEntity.insert(session);
          __insertionAdapterOfRoomBannerTrackingSessionStateEntity.insert(state);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // A single insert still runs inside an explicit transaction, matching the pattern of every other
  // write method.
  @Override
  public Object insert(final RoomNativeBannerTrackingEventEntity event,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfRoomNativeBannerTrackingEventEntity.insert(event);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final RoomWebBannerTrackingEventEntity event,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfRoomWebBannerTrackingEventEntity.insert(event);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Bind order follows the placeholders in the SQL: state first, timestamp second, sessionId
  // third.
  @Override
  public Object setSessionState(final String sessionId, final int state, final long timestamp,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSessionState.acquire();
        _stmt.bindLong(1, state);
        _stmt.bindLong(2, timestamp);
        _stmt.bindString(3, sessionId);
        // The outer finally returns the statement to its shared holder even when the update
        // throws; the inner finally ends the transaction first, so the statement is released only
        // after the transaction has closed.
        try {
          db.beginTransaction();
          try {
            // The count of changed rows is discarded, so callers cannot tell whether any row
            // matched sessionId.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetSessionState.release(_stmt);
        }
      }
    }, $completion);
  }

  // The caller supplies the integer to write; every state row gets it and no timestamp is touched.
  @Override
  public Object stopAllSessions(final int state, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfStopAllSessions.acquire();
        _stmt.bindLong(1, state);
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfStopAllSessions.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets one state and one timestamp on all state rows at once, e.g. state 2 and timestamp 1000
  // turn every row into (2, 1000) regardless of session.
  @Override
  public Object setAllSessionsState(final int state, final long timestamp,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllSessionsState.acquire();
        _stmt.bindLong(1, state);
        _stmt.bindLong(2, timestamp);
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetAllSessionsState.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes at most the one session row matching sessionId; a missing id changes nothing and
  // raises no error.
  @Override
  public Object deleteSession(final String sessionId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSession.acquire();
        _stmt.bindString(1, sessionId);
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteSession.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes every native event of the session; web events need deleteAllWebEventForSession
  // separately.
  @Override
  public Object deleteAllNativeEventForSession(final String sessionId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNativeEventForSession.acquire();
        _stmt.bindString(1, sessionId);
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllNativeEventForSession.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes every web event of the session; native events need deleteAllNativeEventForSession
  // separately.
  @Override
  public Object deleteAllWebEventForSession(final String sessionId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWebEventForSession.acquire();
        _stmt.bindString(1, sessionId);
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllWebEventForSession.release(_stmt);
        }
      }
    }, $completion);
  }

  // No arguments are bound because the DELETE has no placeholders.
  @Override
  public Object deleteAllSessions(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSessions.acquire();
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllSessions.release(_stmt);
        }
      }
    }, $completion);
  }

  // The query is built and bound on the caller's thread; the callable runs later inside execute
  // and releases the query in its finally block.
  @Override
  public Object getLaunchedSessions(final RoomTrackingState state,
      final Continuation<? super List<RoomBannerTrackingSession>> $completion) {
    // The join has no ON clause; the WHERE pairs each session with its state rows and keeps those
    // whose stored state integer equals the argument. A session with no state row is dropped, and
    // one with two matching state rows appears twice.
    final String _sql = "SELECT * FROM banner_tracking_session as session INNER JOIN banner_tracking_session_state as state WHERE state.sessionId = session.sessionId AND state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, __databaseTypeConverters.trackingStateToInt(state));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, true, _cancellationSignal, new Callable<List<RoomBannerTrackingSession>>() {
      @Override
      @NonNull
      public List<RoomBannerTrackingSession> call() throws Exception {
        // The main query and the three relation queries share one transaction, so the state and
        // event rows read match the sessions read.
        db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(db, _statement, true, null);
          try {
            // SELECT * returns sessionId from both joined tables; the WHERE makes both copies
            // equal, so whichever index is returned reads the right value.
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfCardHolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderId");
            final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            // Keyed by sessionId: the state map starts with null values, and each event map starts
            // with one empty list per session.
            final ArrayMap<String, RoomBannerTrackingSessionStateEntity> _collectionListRoomBannerTrackingSessionState = new ArrayMap<String, RoomBannerTrackingSessionStateEntity>();
            final ArrayMap<String, ArrayList<RoomWebBannerTrackingEventEntity>> _collectionListRoomWebBannerTrackingEvent = new ArrayMap<String, ArrayList<RoomWebBannerTrackingEventEntity>>();
            final ArrayMap<String, ArrayList<RoomNativeBannerTrackingEventEntity>> _collectionListRoomNativeBannerTrackingEvent = new ArrayMap<String, ArrayList<RoomNativeBannerTrackingEventEntity>>();
            // First pass only gathers keys. Rows s1, s2, s1 give each map the two keys s1 and s2.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfSessionId);
              // Putting null again for a repeated key leaves one entry, so each session id is
              // queried once.
              _collectionListRoomBannerTrackingSessionState.put(_tmpKey, null);
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfSessionId);
              // The containsKey guard keeps the list created on the first row for a session, so
              // later rows of that session share it.
              if (!_collectionListRoomWebBannerTrackingEvent.containsKey(_tmpKey_1)) {
                _collectionListRoomWebBannerTrackingEvent.put(_tmpKey_1, new ArrayList<RoomWebBannerTrackingEventEntity>());
              }
              final String _tmpKey_2 = _cursor.getString(_cursorIndexOfSessionId);
              if (!_collectionListRoomNativeBannerTrackingEvent.containsKey(_tmpKey_2)) {
                _collectionListRoomNativeBannerTrackingEvent.put(_tmpKey_2, new ArrayList<RoomNativeBannerTrackingEventEntity>());
              }
            }
            // Rewinds to before the first row so the second loop starts again at row one.
            _cursor.moveToPosition(-1);
            // Each fetch replaces the null state values and appends events to the lists, in place
            // in the maps built above.
            fetchSessionStateRelationship(_collectionListRoomBannerTrackingSessionState);
            fetchWebEventRelationship(_collectionListRoomWebBannerTrackingEvent);
            fetchNativeEventRelationship(_collectionListRoomNativeBannerTrackingEvent);
            // One result per cursor row, not per distinct session, so rows s1, s2, s1 yield three
            // sessions.
            final List<RoomBannerTrackingSession> _result = new ArrayList<RoomBannerTrackingSession>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RoomBannerTrackingSession _item;
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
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
              final RoomBannerTrackingSessionStateEntity _tmpResultSessionState;
              final String _tmpKey_3 = _cursor.getString(_cursorIndexOfSessionId);
              // Stays null when the state fetch found no row for this id.
              _tmpResultSessionState = _collectionListRoomBannerTrackingSessionState.get(_tmpKey_3);
              final ArrayList<RoomWebBannerTrackingEventEntity> _tmpWebEventList;
              final String _tmpKey_4 = _cursor.getString(_cursorIndexOfSessionId);
              // Never null for a key collected above; it is an empty list when the session has no
              // web events.
              _tmpWebEventList = _collectionListRoomWebBannerTrackingEvent.get(_tmpKey_4);
              final ArrayList<RoomNativeBannerTrackingEventEntity> _tmpNativeEventList;
              final String _tmpKey_5 = _cursor.getString(_cursorIndexOfSessionId);
              _tmpNativeEventList = _collectionListRoomNativeBannerTrackingEvent.get(_tmpKey_5);
              // Results built from repeated rows of one session hold the same list objects, so
              // changing one list changes them all.
              _item = new RoomBannerTrackingSession(_tmpSessionId,_tmpCardHolderId,_tmpTier,_tmpCountry,_tmpResultSessionState,_tmpWebEventList,_tmpNativeEventList);
              _result.add(_item);
            }
            // Marking success only after every row is built means an exception during assembly
            // ends the transaction without committing it.
            db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closes the cursor and releases the query even when reading fails; release must come
            // after the cursor is closed.
            _cursor.close();
            _statement.release();
          }
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same assembly as getLaunchedSessions, but keeps sessions whose state integer differs from the
  // argument; sessions without any state row are still excluded by the join.
  @Override
  public Object getInactiveSessions(final RoomTrackingState state,
      final Continuation<? super List<RoomBannerTrackingSession>> $completion) {
    // With != , a session with two state rows, one equal to the argument and one not, appears once
    // for the non-matching row.
    final String _sql = "SELECT * FROM banner_tracking_session as session INNER JOIN banner_tracking_session_state as state WHERE state.sessionId = session.sessionId AND state != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, __databaseTypeConverters.trackingStateToInt(state));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, true, _cancellationSignal, new Callable<List<RoomBannerTrackingSession>>() {
      @Override
      @NonNull
      public List<RoomBannerTrackingSession> call() throws Exception {
        db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(db, _statement, true, null);
          try {
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfCardHolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderId");
            final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final ArrayMap<String, RoomBannerTrackingSessionStateEntity> _collectionListRoomBannerTrackingSessionState = new ArrayMap<String, RoomBannerTrackingSessionStateEntity>();
            final ArrayMap<String, ArrayList<RoomWebBannerTrackingEventEntity>> _collectionListRoomWebBannerTrackingEvent = new ArrayMap<String, ArrayList<RoomWebBannerTrackingEventEntity>>();
            final ArrayMap<String, ArrayList<RoomNativeBannerTrackingEventEntity>> _collectionListRoomNativeBannerTrackingEvent = new ArrayMap<String, ArrayList<RoomNativeBannerTrackingEventEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfSessionId);
              _collectionListRoomBannerTrackingSessionState.put(_tmpKey, null);
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfSessionId);
              if (!_collectionListRoomWebBannerTrackingEvent.containsKey(_tmpKey_1)) {
                _collectionListRoomWebBannerTrackingEvent.put(_tmpKey_1, new ArrayList<RoomWebBannerTrackingEventEntity>());
              }
              final String _tmpKey_2 = _cursor.getString(_cursorIndexOfSessionId);
              if (!_collectionListRoomNativeBannerTrackingEvent.containsKey(_tmpKey_2)) {
                _collectionListRoomNativeBannerTrackingEvent.put(_tmpKey_2, new ArrayList<RoomNativeBannerTrackingEventEntity>());
              }
            }
            _cursor.moveToPosition(-1);
            fetchSessionStateRelationship(_collectionListRoomBannerTrackingSessionState);
            fetchWebEventRelationship(_collectionListRoomWebBannerTrackingEvent);
            fetchNativeEventRelationship(_collectionListRoomNativeBannerTrackingEvent);
            final List<RoomBannerTrackingSession> _result = new ArrayList<RoomBannerTrackingSession>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RoomBannerTrackingSession _item;
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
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
              final RoomBannerTrackingSessionStateEntity _tmpResultSessionState;
              final String _tmpKey_3 = _cursor.getString(_cursorIndexOfSessionId);
              _tmpResultSessionState = _collectionListRoomBannerTrackingSessionState.get(_tmpKey_3);
              final ArrayList<RoomWebBannerTrackingEventEntity> _tmpWebEventList;
              final String _tmpKey_4 = _cursor.getString(_cursorIndexOfSessionId);
              _tmpWebEventList = _collectionListRoomWebBannerTrackingEvent.get(_tmpKey_4);
              final ArrayList<RoomNativeBannerTrackingEventEntity> _tmpNativeEventList;
              final String _tmpKey_5 = _cursor.getString(_cursorIndexOfSessionId);
              _tmpNativeEventList = _collectionListRoomNativeBannerTrackingEvent.get(_tmpKey_5);
              _item = new RoomBannerTrackingSession(_tmpSessionId,_tmpCardHolderId,_tmpTier,_tmpCountry,_tmpResultSessionState,_tmpWebEventList,_tmpNativeEventList);
              _result.add(_item);
            }
            db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Reads only the session table, so sessions without a state row are included with a null state
  // and each session appears exactly once per session row.
  @Override
  public Object getAllSessions(
      final Continuation<? super List<RoomBannerTrackingSession>> $completion) {
    final String _sql = "SELECT * FROM banner_tracking_session";
    // Zero arguments because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, true, _cancellationSignal, new Callable<List<RoomBannerTrackingSession>>() {
      @Override
      @NonNull
      public List<RoomBannerTrackingSession> call() throws Exception {
        db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(db, _statement, true, null);
          try {
            // Without a join, every column index here comes from the session table alone.
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfCardHolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderId");
            final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final ArrayMap<String, RoomBannerTrackingSessionStateEntity> _collectionListRoomBannerTrackingSessionState = new ArrayMap<String, RoomBannerTrackingSessionStateEntity>();
            final ArrayMap<String, ArrayList<RoomWebBannerTrackingEventEntity>> _collectionListRoomWebBannerTrackingEvent = new ArrayMap<String, ArrayList<RoomWebBannerTrackingEventEntity>>();
            final ArrayMap<String, ArrayList<RoomNativeBannerTrackingEventEntity>> _collectionListRoomNativeBannerTrackingEvent = new ArrayMap<String, ArrayList<RoomNativeBannerTrackingEventEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfSessionId);
              // Same key collection as in the filtered queries; the empty-table case yields empty
              // maps and each fetch returns at once.
              _collectionListRoomBannerTrackingSessionState.put(_tmpKey, null);
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfSessionId);
              if (!_collectionListRoomWebBannerTrackingEvent.containsKey(_tmpKey_1)) {
                _collectionListRoomWebBannerTrackingEvent.put(_tmpKey_1, new ArrayList<RoomWebBannerTrackingEventEntity>());
              }
              final String _tmpKey_2 = _cursor.getString(_cursorIndexOfSessionId);
              if (!_collectionListRoomNativeBannerTrackingEvent.containsKey(_tmpKey_2)) {
                _collectionListRoomNativeBannerTrackingEvent.put(_tmpKey_2, new ArrayList<RoomNativeBannerTrackingEventEntity>());
              }
            }
            _cursor.moveToPosition(-1);
            fetchSessionStateRelationship(_collectionListRoomBannerTrackingSessionState);
            fetchWebEventRelationship(_collectionListRoomWebBannerTrackingEvent);
            fetchNativeEventRelationship(_collectionListRoomNativeBannerTrackingEvent);
            final List<RoomBannerTrackingSession> _result = new ArrayList<RoomBannerTrackingSession>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RoomBannerTrackingSession _item;
              final String _tmpSessionId;
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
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
              final RoomBannerTrackingSessionStateEntity _tmpResultSessionState;
              // Null when no state row exists for this session, which the join-free query allows.
              final String _tmpKey_3 = _cursor.getString(_cursorIndexOfSessionId);
              _tmpResultSessionState = _collectionListRoomBannerTrackingSessionState.get(_tmpKey_3);
              final ArrayList<RoomWebBannerTrackingEventEntity> _tmpWebEventList;
              final String _tmpKey_4 = _cursor.getString(_cursorIndexOfSessionId);
              _tmpWebEventList = _collectionListRoomWebBannerTrackingEvent.get(_tmpKey_4);
              final ArrayList<RoomNativeBannerTrackingEventEntity> _tmpNativeEventList;
              final String _tmpKey_5 = _cursor.getString(_cursorIndexOfSessionId);
              _tmpNativeEventList = _collectionListRoomNativeBannerTrackingEvent.get(_tmpKey_5);
              _item = new RoomBannerTrackingSession(_tmpSessionId,_tmpCardHolderId,_tmpTier,_tmpCountry,_tmpResultSessionState,_tmpWebEventList,_tmpNativeEventList);
              _result.add(_item);
            }
            db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Fills _map's null values with the state row found for each session id key; keys with no state
  // row keep null.
  private void fetchSessionStateRelationship(
      @NonNull final ArrayMap<String, RoomBannerTrackingSessionStateEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // Nothing to query; also covers a session query that returned no rows.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one IN list: the helper splits _map into chunks of at most
    // MAX_BIND_PARAMETER_CNT keys and calls this method on each. The false flag marks the values
    // as single entities, so each chunk's results are copied back into _map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        fetchSessionStateRelationship(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Column order is fixed here and read back by the position constants below; reordering one
    // side alone mixes up the fields.
    _stringBuilder.append("SELECT `id`,`sessionId`,`state`,`timestamp` FROM `banner_tracking_session_state` WHERE `sessionId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one comma-separated placeholder per key, e.g. 3 keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the IN list has placeholders, so the argument count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in the key set's iteration order to positions 1 to n, one per placeholder.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Runs inside the caller's transaction; this method opens none of its own.
    final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sessionId");
      // Without a sessionId column nothing can be matched, so every value stays null.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions follow the SELECT list above rather than looked-up names.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfSessionId = 1;
      final int _cursorIndexOfState = 2;
      final int _cursorIndexOfTimestamp = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows for ids not in _map are skipped.
        if (_map.containsKey(_tmpKey)) {
          final RoomBannerTrackingSessionStateEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpSessionId;
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
          final RoomTrackingState _tmpState;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfState);
          _tmpState = __databaseTypeConverters.intToTrackingState(_tmp);
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          _item_1 = new RoomBannerTrackingSessionStateEntity(_tmpId,_tmpSessionId,_tmpState,_tmpTimestamp);
          // A later state row for the same session overwrites an earlier one; the query has no
          // ORDER BY, so which row is kept when there are several is not fixed.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends every native event row to the list of its session id in _map; sessions without events
  // keep their empty list.
  private void fetchNativeEventRelationship(
      @NonNull final ArrayMap<String, ArrayList<RoomNativeBannerTrackingEventEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The true flag marks the values as lists; chunks share those lists with _map, so appended
      // events need no copying back.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        fetchNativeEventRelationship(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Eight columns whose order matches the position constants 0 to 7 below.
    _stringBuilder.append("SELECT `eventId`,`sessionId`,`mediaId`,`customReportId`,`index`,`eventType`,`link`,`timestamp` FROM `banner_native_tracking_event` WHERE `sessionId` IN (");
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
    final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sessionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfEventId = 0;
      final int _cursorIndexOfSessionId = 1;
      final int _cursorIndexOfMediaId = 2;
      final int _cursorIndexOfCustomReportId = 3;
      final int _cursorIndexOfIndex = 4;
      final int _cursorIndexOfEventType = 5;
      final int _cursorIndexOfLink = 6;
      final int _cursorIndexOfTimestamp = 7;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Null means the row's session id is not a key here, and such rows are skipped.
        final ArrayList<RoomNativeBannerTrackingEventEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final RoomNativeBannerTrackingEventEntity _item_1;
          final String _tmpEventId;
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
          final String _tmpSessionId;
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
          final String _tmpMediaId;
          // Media id, custom report id and link are read as null when the column holds NULL,
          // mirroring how the adapter binds them.
          if (_cursor.isNull(_cursorIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
          }
          final String _tmpCustomReportId;
          if (_cursor.isNull(_cursorIndexOfCustomReportId)) {
            _tmpCustomReportId = null;
          } else {
            _tmpCustomReportId = _cursor.getString(_cursorIndexOfCustomReportId);
          }
          final int _tmpIndex;
          _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
          final String _tmpEventType;
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
          final String _tmpLink;
          if (_cursor.isNull(_cursorIndexOfLink)) {
            _tmpLink = null;
          } else {
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
          }
          final Timestamp _tmpTimestamp;
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
          // Converts the stored long back to a Timestamp with the counterpart of timestampToLong.
          _tmpTimestamp = __databaseTypeConverters.longToTimestamp(_tmp);
          _item_1 = new RoomNativeBannerTrackingEventEntity(_tmpEventId,_tmpSessionId,_tmpMediaId,_tmpCustomReportId,_tmpIndex,_tmpEventType,_tmpLink,_tmpTimestamp);
          // Events are appended in cursor order; the query has no ORDER BY.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same approach as fetchNativeEventRelationship for the web event table, which has no link
  // column.
  private void fetchWebEventRelationship(
      @NonNull final ArrayMap<String, ArrayList<RoomWebBannerTrackingEventEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        fetchWebEventRelationship(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Seven columns, so the timestamp sits at position 6 instead of 7.
    _stringBuilder.append("SELECT `eventId`,`sessionId`,`mediaId`,`customReportId`,`index`,`eventType`,`timestamp` FROM `banner_web_tracking_event` WHERE `sessionId` IN (");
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
    final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sessionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfEventId = 0;
      final int _cursorIndexOfSessionId = 1;
      final int _cursorIndexOfMediaId = 2;
      final int _cursorIndexOfCustomReportId = 3;
      final int _cursorIndexOfIndex = 4;
      final int _cursorIndexOfEventType = 5;
      final int _cursorIndexOfTimestamp = 6;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<RoomWebBannerTrackingEventEntity> _tmpRelation = _map.get(_tmpKey);
        // Skips rows whose session id was not requested; otherwise the event joins its session's
        // shared list.
        if (_tmpRelation != null) {
          final RoomWebBannerTrackingEventEntity _item_1;
          final String _tmpEventId;
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
          final String _tmpSessionId;
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
          final String _tmpMediaId;
          if (_cursor.isNull(_cursorIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
          }
          final String _tmpCustomReportId;
          if (_cursor.isNull(_cursorIndexOfCustomReportId)) {
            _tmpCustomReportId = null;
          } else {
            _tmpCustomReportId = _cursor.getString(_cursorIndexOfCustomReportId);
          }
          final int _tmpIndex;
          _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
          final String _tmpEventType;
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
          final Timestamp _tmpTimestamp;
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
          _tmpTimestamp = __databaseTypeConverters.longToTimestamp(_tmp);
          _item_1 = new RoomWebBannerTrackingEventEntity(_tmpEventId,_tmpSessionId,_tmpMediaId,_tmpCustomReportId,_tmpIndex,_tmpEventType,_tmpTimestamp);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns an empty list because this class creates its own DatabaseTypeConverters instance
  // instead of needing one supplied.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
