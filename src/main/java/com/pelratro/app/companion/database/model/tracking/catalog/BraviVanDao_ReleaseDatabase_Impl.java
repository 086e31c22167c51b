/*
 * Stores and reads catalog tracking data in a Room database across three linked tables: sessions,
 * per-session state rows and per-session events. The constructor builds the insertion, update and
 * shared-statement objects once, all bound to the same RoomDatabase. Each write is a suspending
 * call that opens its own transaction around one adapter or statement. Reads take session rows,
 * collect their sessionIds, then fill in each session's state and event list with two batched IN
 * queries, all inside one transaction, before building RoomBraviVanSession objects. A single
 * DatabaseTypeConverters instance encodes tracking states as ints and event timestamps as longs,
 * and decodes them on the way back.
 */
package com.pelratro.app.companion.database.model.tracking.catalog;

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
public final class BraviVanDao_ReleaseDatabase_Impl implements BraviVanDao {
  // Every adapter, shared statement and query in this class runs against this database, and each
  // method begins and ends its transactions on it directly.
  private final RoomDatabase __db;

  // Writes a whole session row and flattens its embedded device into the last three columns; a
  // conflict on a unique key replaces the stored row instead of failing.
  private final EntityInsertionAdapter<RoomBraviVanSessionEntity> __insertionAdapterOfRoomBraviVanSessionEntity;

  // Adds one state row; an id of 0 becomes NULL in the SQL so SQLite picks the id, and a
  // conflicting row is skipped rather than raising an error.
  private final EntityInsertionAdapter<RoomBraviVanSessionStateEntity> __insertionAdapterOfRoomBraviVanSessionStateEntity;

  // Both directions use this one instance: bindings encode with it and the relation loaders decode
  // with it, so a value always comes back as the value that was stored.
  private final DatabaseTypeConverters __databaseTypeConverters = new DatabaseTypeConverters();

  // Writes one event row with REPLACE semantics, so re-inserting an event whose key is already
  // stored overwrites the earlier copy.
  private final EntityInsertionAdapter<RoomBraviVanEventEntity> __insertionAdapterOfRoomBraviVanEventEntity;

  // Rewrites all four columns of the state row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<RoomBraviVanSessionStateEntity> __updateAdapterOfRoomBraviVanSessionStateEntity;

  // Each SharedSQLiteStatement field holds one compiled statement. acquire hands it out and
  // release gives it back, so repeated calls reuse it instead of compiling the SQL again.
  private final SharedSQLiteStatement __preparedStmtOfStopAllSessions;

  private final SharedSQLiteStatement __preparedStmtOfSetSessionState;

  private final SharedSQLiteStatement __preparedStmtOfSetAllSessionsState;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSession;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSessions;

  // Builds every adapter and shared statement up front. None of them touches the database until a
  // DAO method runs, and all keep a reference to the same __db.
  public BraviVanDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomBraviVanSessionEntity = new EntityInsertionAdapter<RoomBraviVanSessionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // REPLACE removes the stored row holding the same unique key and then inserts this one, so
        // all nine columns take the new values.
        return "INSERT OR REPLACE INTO `catalog_tracking_session` (`sessionId`,`scope`,`selectedStoreId`,`cardHolderId`,`tier`,`country`,`appVersion`,`osName`,`osVersion`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder positions follow the column list in createQuery: 1 is sessionId through 6
      // country, then 7 to 9 hold the device fields.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomBraviVanSessionEntity entity) {
        if (entity.getSessionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSessionId());
        }
        if (entity.getScope() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getScope());
        }
        // selectedStoreId is a primitive, so it is always bound and never stored as NULL.
        statement.bindLong(3, entity.getSelectedStoreId());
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
        if (entity.getCountry() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCountry());
        }
        // The device is dereferenced without a null check, so a session passed here needs a
        // non-null device, otherwise binding throws before anything is written.
        final RoomTrackingDeviceEntity _tmpDevice = entity.getDevice();
        if (_tmpDevice.getAppVersion() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmpDevice.getAppVersion());
        }
        if (_tmpDevice.getOsName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmpDevice.getOsName());
        }
        if (_tmpDevice.getOsVersion() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmpDevice.getOsVersion());
        }
      }
    };
    this.__insertionAdapterOfRoomBraviVanSessionStateEntity = new EntityInsertionAdapter<RoomBraviVanSessionStateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns a bound id of 0 into NULL and lets SQLite assign the row id. An entity with
        // id 0 gets a fresh id; one with id 7 is stored as 7, or skipped by OR IGNORE if 7 already
        // exists.
        return "INSERT OR IGNORE INTO `catalog_tracking_session_state` (`id`,`sessionId`,`state`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomBraviVanSessionStateEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getSessionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSessionId());
        }
        // The enum is stored as the int the converter returns; the relation loader turns it back
        // with intToTrackingState.
        final int _tmp = __databaseTypeConverters.trackingStateToInt(entity.getState());
        statement.bindLong(3, _tmp);
        // The state row's timestamp is already a plain long and is bound unconverted, unlike the
        // event Timestamp.
        statement.bindLong(4, entity.getTimestamp());
      }
    };
    this.__insertionAdapterOfRoomBraviVanEventEntity = new EntityInsertionAdapter<RoomBraviVanEventEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Eleven placeholders in the same order as the listed columns; the bind method below fills
        // them by that position.
        return "INSERT OR REPLACE INTO `catalog_tracking_event` (`eventId`,`sessionId`,`catalogId`,`title`,`eventType`,`hotspotType`,`hotspotUrl`,`interaction`,`position`,`targetPage`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomBraviVanEventEntity entity) {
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
        // catalogId is a primitive and is always bound as a number.
        statement.bindLong(3, entity.getCatalogId());
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getEventType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEventType());
        }
        if (entity.getHotspotType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getHotspotType());
        }
        if (entity.getHotspotUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getHotspotUrl());
        }
        if (entity.getInteraction() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getInteraction());
        }
        // position and targetPage are nullable integers, so an absent value is stored as NULL and
        // read back later as a null Integer.
        if (entity.getPosition() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getPosition());
        }
        if (entity.getTargetPage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getTargetPage());
        }
        // The Timestamp object is turned into a long here; longToTimestamp in the event loader
        // reverses it.
        final long _tmp = __databaseTypeConverters.timestampToLong(entity.getTimestamp());
        statement.bindLong(11, _tmp);
      }
    };
    this.__updateAdapterOfRoomBraviVanSessionStateEntity = new EntityDeletionOrUpdateAdapter<RoomBraviVanSessionStateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // ABORT ends the statement with an error on a constraint failure; the exception leaves
        // update before setTransactionSuccessful, so the transaction rolls back.
        return "UPDATE OR ABORT `catalog_tracking_session_state` SET `id` = ?,`sessionId` = ?,`state` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomBraviVanSessionStateEntity entity) {
        // Parameters 1 to 4 are the new values and parameter 5 is the WHERE key. Both id
        // parameters come from getId, so the id itself never changes, and an id absent from the
        // table updates no row.
        statement.bindLong(1, entity.getId());
        if (entity.getSessionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSessionId());
        }
        final int _tmp = __databaseTypeConverters.trackingStateToInt(entity.getState());
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.getTimestamp());
        statement.bindLong(5, entity.getId());
      }
    };
    // No WHERE clause: the bound state goes onto every row of the state table, and timestamps stay
    // as they were.
    this.__preparedStmtOfStopAllSessions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE catalog_tracking_session_state SET state = ?";
        return _query;
      }
    };
    // Only rows whose sessionId equals the third parameter change; state and timestamp are set
    // together.
    this.__preparedStmtOfSetSessionState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE catalog_tracking_session_state SET state = ?, timestamp = ? WHERE sessionId = ?";
        return _query;
      }
    };
    // Like the stop statement, but every row's timestamp is overwritten as well as its state.
    this.__preparedStmtOfSetAllSessionsState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE catalog_tracking_session_state SET state = ?, timestamp = ?";
        return _query;
      }
    };
    // The DELETE names only the session table and removes the row whose sessionId equals the bound
    // value.
    this.__preparedStmtOfDeleteSession = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM catalog_tracking_session WHERE sessionId = ?";
        return _query;
      }
    };
    // Empties the session table in one statement with no parameters.
    this.__preparedStmtOfDeleteAllSessions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM catalog_tracking_session";
        return _query;
      }
    };
  }

  // Writes one session. CoroutinesRoom.execute runs the callable away from the caller's thread and
  // resumes the suspended call with Unit.
  @Override
  public Object insert(final RoomBraviVanSessionEntity session,
      final Continuation<? super Unit> arg1) {
    // The true flag marks this as a transactional call, so Room runs the callable on its
    // transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomBraviVanSessionEntity.insert(session);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Resumes with the row id SQLite reports for the new state row. When OR IGNORE skips a
  // conflicting row nothing is inserted and the reported id is -1.
  @Override
  public Object insert(final RoomBraviVanSessionStateEntity state,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomBraviVanSessionStateEntity.insertAndReturnId(state);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Writes one event in its own transaction; a conflict replaces the stored event as set up by the
  // event adapter.
  @Override
  public Object insert(final RoomBraviVanEventEntity event, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomBraviVanEventEntity.insert(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Updates the state row matching the entity's id. handle returns the number of changed rows, but
  // the method resumes with Unit, so the caller cannot tell whether any row matched.
  @Override
  public Object update(final RoomBraviVanSessionStateEntity state,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfRoomBraviVanSessionStateEntity.handle(state);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Runs the interface's default two-argument insert body inside withTransaction, so the writes it
  // makes through this DAO commit together or roll back together; the transactions the
  // single-entity inserts open nest inside this outer one.
  @Override
  public Object insert(final RoomBraviVanSessionEntity session,
      final RoomBraviVanSessionStateEntity state, final Continuation<? super Unit> arg2) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> BraviVanDao.DefaultImpls.insert(BraviVanDao_ReleaseDatabase_Impl.this, session, state, __cont), arg2);
  }

  // Same pattern for upsert: every read and write the default body performs on this DAO shares one
  // transaction.
  @Override
  public Object upsert(final RoomBraviVanSessionStateEntity state,
      final Continuation<? super Unit> arg1) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> BraviVanDao.DefaultImpls.upsert(BraviVanDao_ReleaseDatabase_Impl.this, state, __cont), arg1);
  }

  // The int is bound as given with no converter, so callers pass the encoded form that
  // trackingStateToInt writes; otherwise the stored value would not decode to the intended state.
  @Override
  public Object stopAllSessions(final int state, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction begins. The outer finally
        // releases it even when the update throws, so the next call can reuse the compiled
        // statement.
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
    }, arg1);
  }

  // Updates state and timestamp for a single session, with parameters bound in the SQL's order:
  // state, timestamp, then sessionId.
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
        // A null sessionId is bound as NULL; in SQL sessionId = NULL is never true, so such a call
        // changes no rows.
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
          __preparedStmtOfSetSessionState.release(_stmt);
        }
      }
    }, arg3);
  }

  // Applies one state and one timestamp to every state row at once. It has no session filter,
  // unlike setSessionState.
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

  // Removes one session row by its id through the shared delete statement.
  @Override
  public Object deleteSession(final String sessionId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSession.acquire();
        int _argIndex = 1;
        // With a null id the comparison matches nothing and no row is deleted, but the call still
        // completes normally.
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

  // Clears every session row; the statement has no parameters, so nothing is bound before
  // executing.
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

  // Reads every session together with its state and events. The query has no parameters, hence the
  // 0 passed to acquire. The pooled query is released in the callable's finally block once the
  // cursor is done.
  @Override
  public Object getAllSessions(final Continuation<? super List<RoomBraviVanSession>> arg0) {
    final String _sql = "SELECT * FROM catalog_tracking_session";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal goes to CoroutinesRoom.execute, which cancels it when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<RoomBraviVanSession>>() {
      @Override
      @NonNull
      public List<RoomBraviVanSession> call() throws Exception {
        // The session query and both relation queries run in one transaction, so the states and
        // events belong to the same snapshot as the session rows.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // getColumnIndexOrThrow raises an exception right away if a column is missing, rather
            // than reading a wrong position later.
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
            final int _cursorIndexOfSelectedStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedStoreId");
            final int _cursorIndexOfCardHolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderId");
            final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
            final int _cursorIndexOfOsName = CursorUtil.getColumnIndexOrThrow(_cursor, "osName");
            final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
            // Both maps are keyed by sessionId. The first pass fills only keys: a null placeholder
            // for state and an empty list for events. The fetch methods then replace or append the
            // values.
            final ArrayMap<String, RoomBraviVanSessionStateEntity> _collectionState = new ArrayMap<String, RoomBraviVanSessionStateEntity>();
            final ArrayMap<String, ArrayList<RoomBraviVanEventEntity>> _collectionEvents = new ArrayMap<String, ArrayList<RoomBraviVanEventEntity>>();
            // First pass: collect each distinct non-null sessionId. A repeated id just puts the
            // null placeholder again, and containsKey keeps an existing list, so rows with ids a,
            // a, b leave two keys.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfSessionId);
              }
              // Rows whose sessionId is NULL are never keyed, so no relation query asks for them.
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
                  _collectionEvents.put(_tmpKey_1, new ArrayList<RoomBraviVanEventEntity>());
                }
              }
            }
            // Rewinds to before the first row so that the second moveToNext loop walks the same
            // rows again from the start.
            _cursor.moveToPosition(-1);
            // Both fetches must finish before the second pass, because that pass reads the loaded
            // states and event lists from these maps.
            __fetchRelationshipcatalogTrackingSessionStateAscomPelratroAppCompanionDatabaseModelTrackingCatalogRoomBraviVanSessionStateEntity(_collectionState);
            __fetchRelationshipcatalogTrackingEventAscomPelratroAppCompanionDatabaseModelTrackingCatalogRoomBraviVanEventEntity(_collectionEvents);
            // Sized to the row count, since each cursor row yields exactly one session.
            final List<RoomBraviVanSession> _result = new ArrayList<RoomBraviVanSession>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RoomBraviVanSession _item;
              final String _tmpSessionId;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpSessionId = null;
              } else {
                _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              }
              final String _tmpScope;
              if (_cursor.isNull(_cursorIndexOfScope)) {
                _tmpScope = null;
              } else {
                _tmpScope = _cursor.getString(_cursorIndexOfScope);
              }
              final int _tmpSelectedStoreId;
              _tmpSelectedStoreId = _cursor.getInt(_cursorIndexOfSelectedStoreId);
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
              // The three device columns are regrouped into one RoomTrackingDeviceEntity,
              // reversing the flattening done on insert.
              _tmpDevice = new RoomTrackingDeviceEntity(_tmpAppVersion,_tmpOsName,_tmpOsVersion);
              final RoomBraviVanSessionStateEntity _tmpState;
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfSessionId);
              }
              // A session with no state row still finds its key, but the value is the null
              // placeholder from the first pass, so its state is null.
              if (_tmpKey_2 != null) {
                _tmpState = _collectionState.get(_tmpKey_2);
              } else {
                _tmpState = null;
              }
              final ArrayList<RoomBraviVanEventEntity> _tmpEventsCollection;
              final String _tmpKey_3;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfSessionId);
              }
              if (_tmpKey_3 != null) {
                _tmpEventsCollection = _collectionEvents.get(_tmpKey_3);
              } else {
                // A session whose id is NULL gets a fresh empty list, so the events field is never
                // null; a keyed session with no events gets the empty list made in the first pass.
                _tmpEventsCollection = new ArrayList<RoomBraviVanEventEntity>();
              }
              // Constructor order differs from column order: device comes fourth, before
              // cardHolderId, tier and country, then state and events.
              _item = new RoomBraviVanSession(_tmpSessionId,_tmpScope,_tmpSelectedStoreId,_tmpDevice,_tmpCardHolderId,_tmpTier,_tmpCountry,_tmpState,_tmpEventsCollection);
              _result.add(_item);
            }
            // Reached only after every row is built. Any exception above skips this, and
            // endTransaction then rolls the read transaction back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed and the pooled query released even on failure, before the outer
            // finally ends the transaction.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg0);
  }

  // Returns only sessions that have a state row in the given state, then assembles them the same
  // way getAllSessions does.
  @Override
  public Object getLaunchedSessions(final RoomTrackingState active,
      final Continuation<? super List<RoomBraviVanSession>> arg1) {
    // The join pairs each session with its state rows, so a session with two state rows in the
    // wanted state appears twice in the result.
    final String _sql = "SELECT * FROM catalog_tracking_session as session INNER JOIN catalog_tracking_session_state as state WHERE state.sessionId = session.sessionId AND state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The enum argument is encoded before binding so that it compares equal to the ints the state
    // adapters stored.
    final int _tmp = __databaseTypeConverters.trackingStateToInt(active);
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<RoomBraviVanSession>>() {
      @Override
      @NonNull
      public List<RoomBraviVanSession> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
            final int _cursorIndexOfSelectedStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedStoreId");
            final int _cursorIndexOfCardHolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderId");
            final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
            final int _cursorIndexOfOsName = CursorUtil.getColumnIndexOrThrow(_cursor, "osName");
            final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
            final ArrayMap<String, RoomBraviVanSessionStateEntity> _collectionState = new ArrayMap<String, RoomBraviVanSessionStateEntity>();
            final ArrayMap<String, ArrayList<RoomBraviVanEventEntity>> _collectionEvents = new ArrayMap<String, ArrayList<RoomBraviVanEventEntity>>();
            // Same two passes as getAllSessions: gather keys, fetch the relations, then rewind and
            // build the objects.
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
                  _collectionEvents.put(_tmpKey_1, new ArrayList<RoomBraviVanEventEntity>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipcatalogTrackingSessionStateAscomPelratroAppCompanionDatabaseModelTrackingCatalogRoomBraviVanSessionStateEntity(_collectionState);
            __fetchRelationshipcatalogTrackingEventAscomPelratroAppCompanionDatabaseModelTrackingCatalogRoomBraviVanEventEntity(_collectionEvents);
            final List<RoomBraviVanSession> _result = new ArrayList<RoomBraviVanSession>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RoomBraviVanSession _item;
              final String _tmpSessionId;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpSessionId = null;
              } else {
                _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              }
              final String _tmpScope;
              if (_cursor.isNull(_cursorIndexOfScope)) {
                _tmpScope = null;
              } else {
                _tmpScope = _cursor.getString(_cursorIndexOfScope);
              }
              final int _tmpSelectedStoreId;
              _tmpSelectedStoreId = _cursor.getInt(_cursorIndexOfSelectedStoreId);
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
              final RoomBraviVanSessionStateEntity _tmpState;
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfSessionId);
              }
              // The state comes from the relation fetch keyed by sessionId, not from the joined
              // state columns of this row.
              if (_tmpKey_2 != null) {
                _tmpState = _collectionState.get(_tmpKey_2);
              } else {
                _tmpState = null;
              }
              final ArrayList<RoomBraviVanEventEntity> _tmpEventsCollection;
              final String _tmpKey_3;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfSessionId);
              }
              // As in getAllSessions, a NULL sessionId yields an empty event list rather than
              // null.
              if (_tmpKey_3 != null) {
                _tmpEventsCollection = _collectionEvents.get(_tmpKey_3);
              } else {
                _tmpEventsCollection = new ArrayList<RoomBraviVanEventEntity>();
              }
              _item = new RoomBraviVanSession(_tmpSessionId,_tmpScope,_tmpSelectedStoreId,_tmpDevice,_tmpCardHolderId,_tmpTier,_tmpCountry,_tmpState,_tmpEventsCollection);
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
    }, arg1);
  }

  // Like getLaunchedSessions but also limited to one sessionId. It resumes with at most one
  // session, or null when nothing matches.
  @Override
  public Object getLaunchedSessionForId(final String sessionId, final RoomTrackingState active,
      final Continuation<? super RoomBraviVanSession> arg2) {
    final String _sql = "SELECT * FROM catalog_tracking_session as session INNER JOIN catalog_tracking_session_state as state WHERE state.sessionId = session.sessionId AND state = ? AND session.sessionId = ?";
    // Two placeholders: the first is the encoded state, the second is the session id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp = __databaseTypeConverters.trackingStateToInt(active);
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null sessionId matches no row through the equality test, so the call resumes with null.
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RoomBraviVanSession>() {
      @Override
      @Nullable
      public RoomBraviVanSession call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
            final int _cursorIndexOfSelectedStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedStoreId");
            final int _cursorIndexOfCardHolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderId");
            final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
            final int _cursorIndexOfOsName = CursorUtil.getColumnIndexOrThrow(_cursor, "osName");
            final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
            final ArrayMap<String, RoomBraviVanSessionStateEntity> _collectionState = new ArrayMap<String, RoomBraviVanSessionStateEntity>();
            final ArrayMap<String, ArrayList<RoomBraviVanEventEntity>> _collectionEvents = new ArrayMap<String, ArrayList<RoomBraviVanEventEntity>>();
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
                  _collectionEvents.put(_tmpKey_1, new ArrayList<RoomBraviVanEventEntity>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipcatalogTrackingSessionStateAscomPelratroAppCompanionDatabaseModelTrackingCatalogRoomBraviVanSessionStateEntity(_collectionState);
            __fetchRelationshipcatalogTrackingEventAscomPelratroAppCompanionDatabaseModelTrackingCatalogRoomBraviVanEventEntity(_collectionEvents);
            final RoomBraviVanSession _result;
            // Only the first row becomes the result. Any further rows still added keys for the
            // relation fetches but are otherwise ignored.
            if (_cursor.moveToFirst()) {
              final String _tmpSessionId;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpSessionId = null;
              } else {
                _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
              }
              final String _tmpScope;
              if (_cursor.isNull(_cursorIndexOfScope)) {
                _tmpScope = null;
              } else {
                _tmpScope = _cursor.getString(_cursorIndexOfScope);
              }
              final int _tmpSelectedStoreId;
              _tmpSelectedStoreId = _cursor.getInt(_cursorIndexOfSelectedStoreId);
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
              final RoomBraviVanSessionStateEntity _tmpState;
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
              final ArrayList<RoomBraviVanEventEntity> _tmpEventsCollection;
              final String _tmpKey_3;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfSessionId);
              }
              if (_tmpKey_3 != null) {
                _tmpEventsCollection = _collectionEvents.get(_tmpKey_3);
              } else {
                _tmpEventsCollection = new ArrayList<RoomBraviVanEventEntity>();
              }
              _result = new RoomBraviVanSession(_tmpSessionId,_tmpScope,_tmpSelectedStoreId,_tmpDevice,_tmpCardHolderId,_tmpTier,_tmpCountry,_tmpState,_tmpEventsCollection);
            } else {
              // No row matched, so the suspending call resumes with null.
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

  // Returns an empty list: no converter has to be supplied from outside, because this class
  // creates its own DatabaseTypeConverters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each key with the state row whose sessionId equals it. Keys without a matching row keep
  // their old value, which is null when called from the session readers.
  private void __fetchRelationshipcatalogTrackingSessionStateAscomPelratroAppCompanionDatabaseModelTrackingCatalogRoomBraviVanSessionStateEntity(
      @NonNull final ArrayMap<String, RoomBraviVanSessionStateEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map means there are no sessions to look up, so no query is issued.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Room limits a statement to 999 bound parameters. With more keys, recursiveFetchArrayMap
    // splits the map into chunks of at most 999 and calls this method on each, so 1500 keys run as
    // 999 and then 501.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // false marks a single-value relation, so each chunk's filled values are copied back into
      // the original map.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipcatalogTrackingSessionStateAscomPelratroAppCompanionDatabaseModelTrackingCatalogRoomBraviVanSessionStateEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds an IN list with one placeholder per key; for keys a and b the SQL ends with IN (?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`sessionId`,`state`,`timestamp` FROM `catalog_tracking_session_state` WHERE `sessionId` IN (");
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
      // Keys are bound in key-set order starting at parameter 1, matching the placeholders one to
      // one.
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Runs inside the caller's transaction; the false argument means the cursor is not copied into
    // memory.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Looked up by name; if the result lacks the key column, the method returns and the map
      // keeps its placeholders.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sessionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The other positions are fixed because the SELECT lists id, sessionId, state and timestamp
      // in that order.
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
          // Only requested keys are filled. If two state rows share a sessionId, the row read last
          // replaces the earlier one in the map.
          if (_map.containsKey(_tmpKey)) {
            final RoomBraviVanSessionStateEntity _item_1;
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
            _tmp = _cursor.getInt(_cursorIndexOfState);
            // The stored int is turned back into the enum by the converter that encoded it.
            _tmpState = __databaseTypeConverters.intToTrackingState(_tmp);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item_1 = new RoomBraviVanSessionStateEntity(_tmpId,_tmpSessionId,_tmpState,_tmpTimestamp);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // The cursor is closed on every exit, including the early return when the key column is
      // missing.
      _cursor.close();
    }
  }

  // Appends every event row to the list stored under its sessionId. Each key must already map to a
  // list, as the session readers ensure; rows for keys not in the map are dropped.
  private void __fetchRelationshipcatalogTrackingEventAscomPelratroAppCompanionDatabaseModelTrackingCatalogRoomBraviVanEventEntity(
      @NonNull final ArrayMap<String, ArrayList<RoomBraviVanEventEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no sessions were read, so no event query runs.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // true marks a collection relation: the chunks share the original list objects, so events
      // are appended in place and nothing has to be copied back.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipcatalogTrackingEventAscomPelratroAppCompanionDatabaseModelTrackingCatalogRoomBraviVanEventEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Lists the eleven event columns in a fixed order that the hard-coded indexes below rely on.
    _stringBuilder.append("SELECT `eventId`,`sessionId`,`catalogId`,`title`,`eventType`,`hotspotType`,`hotspotUrl`,`interaction`,`position`,`targetPage`,`timestamp` FROM `catalog_tracking_event` WHERE `sessionId` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Looked up by name; without a sessionId column every list stays as it was, which is empty
      // for the session readers.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sessionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 10 follow the column order written in the SELECT above.
      final int _cursorIndexOfEventId = 0;
      final int _cursorIndexOfSessionId = 1;
      final int _cursorIndexOfCatalogId = 2;
      final int _cursorIndexOfTitle = 3;
      final int _cursorIndexOfEventType = 4;
      final int _cursorIndexOfHotspotType = 5;
      final int _cursorIndexOfHotspotUrl = 6;
      final int _cursorIndexOfInteraction = 7;
      final int _cursorIndexOfPosition = 8;
      final int _cursorIndexOfTargetPage = 9;
      final int _cursorIndexOfTimestamp = 10;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // A null result means this row's sessionId was not requested, so the row is skipped.
          final ArrayList<RoomBraviVanEventEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final RoomBraviVanEventEntity _item_1;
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
            final int _tmpCatalogId;
            _tmpCatalogId = _cursor.getInt(_cursorIndexOfCatalogId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpEventType;
            if (_cursor.isNull(_cursorIndexOfEventType)) {
              _tmpEventType = null;
            } else {
              _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            }
            final String _tmpHotspotType;
            if (_cursor.isNull(_cursorIndexOfHotspotType)) {
              _tmpHotspotType = null;
            } else {
              _tmpHotspotType = _cursor.getString(_cursorIndexOfHotspotType);
            }
            final String _tmpHotspotUrl;
            if (_cursor.isNull(_cursorIndexOfHotspotUrl)) {
              _tmpHotspotUrl = null;
            } else {
              _tmpHotspotUrl = _cursor.getString(_cursorIndexOfHotspotUrl);
            }
            final String _tmpInteraction;
            if (_cursor.isNull(_cursorIndexOfInteraction)) {
              _tmpInteraction = null;
            } else {
              _tmpInteraction = _cursor.getString(_cursorIndexOfInteraction);
            }
            // position and targetPage keep NULL as null Integers instead of collapsing to 0.
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final Integer _tmpTargetPage;
            if (_cursor.isNull(_cursorIndexOfTargetPage)) {
              _tmpTargetPage = null;
            } else {
              _tmpTargetPage = _cursor.getInt(_cursorIndexOfTargetPage);
            }
            final Timestamp _tmpTimestamp;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
            // Converts the stored long back into a Timestamp, the reverse of timestampToLong in
            // the event adapter.
            _tmpTimestamp = __databaseTypeConverters.longToTimestamp(_tmp);
            _item_1 = new RoomBraviVanEventEntity(_tmpEventId,_tmpSessionId,_tmpCatalogId,_tmpTitle,_tmpEventType,_tmpHotspotType,_tmpHotspotUrl,_tmpInteraction,_tmpPosition,_tmpTargetPage,_tmpTimestamp);
            // Rows are appended in cursor order; the query has no ORDER BY, so event order is
            // whatever SQLite returns.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed whether the loop finishes, returns early or throws.
      _cursor.close();
    }
  }
}
