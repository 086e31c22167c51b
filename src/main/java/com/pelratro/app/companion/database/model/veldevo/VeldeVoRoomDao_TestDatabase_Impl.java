/*
 * Stores feature-introduction rows and their message rows in SQLite through Room, and exposes each
 * operation as a Kotlin suspend function that takes a Continuation and returns Object. Writes go
 * through two insertion adapters and four reusable update or delete statements, all built once in
 * the constructor and shared by every call. Each read selects feature rows, collects their ids,
 * loads all messages whose featureId matches those ids in one batched query, and then builds
 * RoomVeldeVo objects that carry their message lists. Every operation runs inside a database
 * transaction, so a read sees features and messages from the same database state.
 */
package com.pelratro.app.companion.database.model.veldevo;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements VeldeVoRoomDao against a single RoomDatabase. Apart from the shared adapters and
 * statements it keeps no state between calls, so each method can be called on its own and in any
 * order.
 */
public final class VeldeVoRoomDao_TestDatabase_Impl implements VeldeVoRoomDao {
  /**
   * The database that every statement, query and transaction in this class runs against. It is
   * supplied once by the caller and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole feature rows with INSERT OR REPLACE. A row that conflicts with an existing one on
   * a uniqueness constraint replaces the stored row instead of making the insert fail.
   */
  private final EntityInsertionAdapter<RoomVeldeVoEntity> __insertionAdapterOfRoomVeldeVoEntity;

  /**
   * Writes message rows with INSERT OR REPLACE into feature_introduction_messages. The featureId
   * column links each message to a feature row's id.
   */
  private final EntityInsertionAdapter<RoomVeldeVoMessageEntity> __insertionAdapterOfRoomVeldeVoMessageEntity;

  /**
   * Compiled once and reused to set wasShown on every feature row; see updateAllVeldeVoSeen.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllVeldeVoSeen;

  /**
   * Compiled once and reused to set wasShown on the single feature row whose id matches; see
   * updateVeldeVoSeenStatus.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateVeldeVoSeenStatus;

  /**
   * Compiled once and reused to remove one feature row by id; see deleteVeldeVo.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteVeldeVo;

  /**
   * Compiled once and reused to empty feature_introduction; see deleteAllVeldeVo.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllVeldeVo;

  public VeldeVoRoomDao_TestDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds a RoomVeldeVoEntity's properties, by position, to the nine placeholders of its insert
    // statement.
    this.__insertionAdapterOfRoomVeldeVoEntity = new EntityInsertionAdapter<RoomVeldeVoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indexes below. Index 1 is id, indexes 2 to 8 are
        // the text columns in the listed order, and index 9 is wasShown. Adding or moving a column
        // means renumbering every bind call to match.
        return "INSERT OR REPLACE INTO `feature_introduction` (`id`,`appVersion`,`country`,`buttonType`,`timestamp`,`visibilityFeature`,`presentationFeature`,`tag`,`wasShown`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomVeldeVoEntity entity) {
        // The id is bound with no null branch, so the entity's id must be non-null. Every other
        // text column maps a null property to SQL NULL.
        statement.bindString(1, entity.getId());
        if (entity.getAppVersion() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAppVersion());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCountry());
        }
        if (entity.getButtonType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getButtonType());
        }
        if (entity.getTimestamp() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTimestamp());
        }
        if (entity.getVisibilityFeature() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getVisibilityFeature());
        }
        if (entity.getPresentationFeature() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPresentationFeature());
        }
        if (entity.getTag() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTag());
        }
        // The boolean is stored as an integer, true as 1 and false as 0. The read methods turn it
        // back with getInt != 0, so any non-zero value reads as true.
        final int _tmp = entity.getWasShown() ? 1 : 0;
        statement.bindLong(9, _tmp);
      }
    };
    // Binds a RoomVeldeVoMessageEntity's properties, by position, to the five placeholders of the
    // message insert statement.
    this.__insertionAdapterOfRoomVeldeVoMessageEntity = new EntityInsertionAdapter<RoomVeldeVoMessageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) sends NULL for the id whenever the bound value is 0, and sends any other
        // value unchanged. So an id of 7 is written as 7, while an id of 0 leaves SQLite to supply
        // the value the column takes for NULL.
        return "INSERT OR REPLACE INTO `feature_introduction_messages` (`id`,`languageTag`,`featureId`,`title`,`content`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomVeldeVoMessageEntity entity) {
        // The id is bound as a long. The value 0 is the one the nullif in the query turns into
        // NULL.
        statement.bindLong(1, entity.getId());
        if (entity.getLanguageTag() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLanguageTag());
        }
        // featureId is bound with no null branch, so it must be non-null. The relation fetch later
        // matches this value against feature ids to attach the message to its feature.
        statement.bindString(3, entity.getFeatureId());
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getContent() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getContent());
        }
      }
    };
    // A SharedSQLiteStatement hands out one compiled statement through acquire, and release
    // returns it for the next call. That is why every use below releases it in a finally block.
    this.__preparedStmtOfUpdateAllVeldeVoSeen = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // There is no WHERE clause, so the single placeholder sets wasShown on every row in
        // feature_introduction.
        final String _query = "UPDATE feature_introduction SET wasShown=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVeldeVoSeenStatus = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Placeholder 1 is the new wasShown value and placeholder 2 is the id. If no row has that
        // id, nothing changes and no error is raised.
        final String _query = "UPDATE feature_introduction SET wasShown=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVeldeVo = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Matches on the feature introduction's id.
        final String _query = "Delete FROM feature_introduction WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllVeldeVo = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Removes every feature row and leaves feature_introduction_messages untouched.
        final String _query = "DELETE FROM feature_introduction";
        return _query;
      }
    };
  }

  /**
   * Fills the lists in the given map. Each key is a feature id, and the list under that key
   * receives every message whose featureId equals it. The caller owns the map and must put an
   * empty list under each key first, because messages are only added to lists that already exist.
   * It runs one SELECT ... IN query and returns nothing.
   */
  private void __fetchRelationshipfeatureIntroductionMessagesAscomPelratroAppCompanionDatabaseModelVeldevoRoomVeldeVoMessageEntity(
      @NonNull final ArrayMap<String, ArrayList<RoomVeldeVoMessageEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map means the calling read found no feature rows. Returning here avoids building an
    // IN () clause that has no placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query's bind parameters: fetch in chunks.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // RelationUtil splits the map into smaller maps that each stay within the bind-parameter
      // limit and calls this method again on each one. It copies the fetched lists back into the
      // original map, so the caller sees the same result as from a single query.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipfeatureIntroductionMessagesAscomPelratroAppCompanionDatabaseModelVeldevoRoomVeldeVoMessageEntity((ArrayMap<String, ArrayList<RoomVeldeVoMessageEntity>>)map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds one IN list with a placeholder for each key. For keys {"a","b"} the SQL becomes
    // SELECT `id`,`languageTag`,`featureId`,`title`,`content` FROM `feature_introduction_messages`
    // WHERE `featureId` IN (?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`languageTag`,`featureId`,`title`,`content` FROM `feature_introduction_messages` WHERE `featureId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query is acquired with the same number of arguments as placeholders, so every index from
    // 1 to _inputSize is bound by the loop below.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Keys are bound in key-set iteration order starting at index 1. With keys "a" and "b", "a"
    // goes to index 1 and "b" to index 2. Which key lands at which index does not matter for an IN
    // test.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The query opens no transaction of its own. Every caller in this class calls it inside the
    // transaction it already holds, so the messages match the feature rows that caller has just
    // read.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "featureId");
      // If the result has no featureId column, no row can be matched to a key. Every list is then
      // left empty rather than the call failing.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the explicit column list in the SELECT built above: id,
      // languageTag, featureId, title, content. They must change together with that list.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfLanguageTag = 1;
      final int _cursorIndexOfFeatureId = 2;
      final int _cursorIndexOfTitle = 3;
      final int _cursorIndexOfContent = 4;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Looks up the list for this row's featureId. A null result means the key is not in the
        // map, and the row is skipped rather than added to a new list.
        final ArrayList<RoomVeldeVoMessageEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final RoomVeldeVoMessageEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpLanguageTag;
          if (_cursor.isNull(_cursorIndexOfLanguageTag)) {
            _tmpLanguageTag = null;
          } else {
            _tmpLanguageTag = _cursor.getString(_cursorIndexOfLanguageTag);
          }
          final String _tmpFeatureId;
          _tmpFeatureId = _cursor.getString(_cursorIndexOfFeatureId);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpContent;
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          // The constructor arguments follow the same order as the selected columns. languageTag,
          // title and content may be null, while id and featureId are read directly.
          _item_1 = new RoomVeldeVoMessageEntity(_tmpId,_tmpLanguageTag,_tmpFeatureId,_tmpTitle,_tmpContent);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closing in finally frees the cursor even when building an entity throws.
      _cursor.close();
    }
  }

  /**
   * Inserts a batch of feature rows and a batch of message rows as one unit. Both lists are
   * written, or neither is.
   */
  @Override
  public Object insertVeldeVo(
      final List<? extends RoomVeldeVoEntity> roomVeldeVoEntity,
      final List<RoomVeldeVoMessageEntity> messageEntity,
      final Continuation<? super Unit> continuation) {
    // CoroutinesRoom.execute runs the Callable off the caller's thread and resumes the caller's
    // coroutine with its result, here Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // One transaction covers both inserts. If the second insert throws,
        // setTransactionSuccessful is never reached and endTransaction rolls back the feature rows
        // as well.
        __db.beginTransaction();
        try {
          // Feature rows are written before message rows, each list in its own iteration order.
          __insertionAdapterOfRoomVeldeVoEntity.insert(roomVeldeVoEntity);
          __insertionAdapterOfRoomVeldeVoMessageEntity.insert(messageEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Sets the wasShown flag on every feature row at once. A seen value of true writes 1 and false
   * writes 0.
   */
  @Override
  public Object updateAllVeldeVoSeen(final boolean seen,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction starts. The outer
        // finally returns it to the pool whether the update succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllVeldeVoSeen.acquire();
        int _argIndex = 1;
        final int _tmp = seen ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of changed rows, which this method discards,
            // so callers cannot tell whether any row existed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateAllVeldeVoSeen.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Sets wasShown on the one feature row whose id equals the given id. An unknown id changes
   * nothing.
   */
  @Override
  public Object updateVeldeVoSeenStatus(final boolean seen, final String id,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVeldeVoSeenStatus.acquire();
        int _argIndex = 1;
        final int _tmp = seen ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // The id goes to the second placeholder, matching the WHERE id=? in the shared statement's
        // SQL.
        _stmt.bindString(_argIndex, id);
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
          __preparedStmtOfUpdateVeldeVoSeenStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes the feature row with the given id inside a transaction and returns Unit whether or not
   * a row matched.
   */
  @Override
  public Object deleteVeldeVo(final String id,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquires the shared statement and binds its only placeholder. The finally block releases
        // it for later deletes.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVeldeVo.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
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
          __preparedStmtOfDeleteVeldeVo.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Empties feature_introduction. No value is bound because the statement has no placeholders.
   */
  @Override
  public Object deleteAllVeldeVo(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllVeldeVo.acquire();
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
          __preparedStmtOfDeleteAllVeldeVo.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns the features whose presentationFeature equals the given text and whose wasShown flag
   * equals the given boolean, each with its message list. The result is an empty list when nothing
   * matches.
   */
  @Override
  public Object getVeldeVo(final String presentationFeature, final boolean wasShown,
      final Continuation<? super List<RoomVeldeVo>> continuation) {
    final String _sql = "SELECT * FROM feature_introduction where presentationFeature=? AND wasShown=?";
    // The query is acquired and bound on the calling thread before execute runs. Binding the
    // boolean as 1 or 0 matches how wasShown is stored. A row whose presentationFeature is NULL
    // never matches, because NULL = ? is not true in SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, presentationFeature);
    _argIndex = 2;
    final int _tmp = wasShown ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The cancellation signal is handed to execute so the work can be cancelled when the calling
    // coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<RoomVeldeVo>>() {
      @Override
      @NonNull
      public List<RoomVeldeVo> call() throws Exception {
        // A transaction keeps the feature query and the message query that follows it consistent
        // with each other, so a write between the two cannot split a feature from its messages.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Because the SQL uses SELECT *, column positions are looked up by name.
            // getColumnIndexOrThrow throws if a column is missing, so a schema change that drops
            // one fails here rather than yielding wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfButtonType = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonType");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfVisibilityFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "visibilityFeature");
            final int _cursorIndexOfPresentationFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "presentationFeature");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfWasShown = CursorUtil.getColumnIndexOrThrow(_cursor, "wasShown");
            // Maps each feature id to the list that will hold its messages. It is shared between
            // the first cursor pass, the relation fetch and the second pass.
            final ArrayMap<String, ArrayList<RoomVeldeVoMessageEntity>> _collectionMessages = new ArrayMap<String, ArrayList<RoomVeldeVoMessageEntity>>();
            // The first pass only collects ids. Checking containsKey means a repeated id gets one
            // list, so its messages are not fetched or added twice.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (!_collectionMessages.containsKey(_tmpKey)) {
                _collectionMessages.put(_tmpKey, new ArrayList<RoomVeldeVoMessageEntity>());
              }
            }
            // Rewinds to before the first row so that the second loop's moveToNext starts again at
            // row 0. Without this, the second loop would find the cursor already exhausted and
            // return an empty list.
            _cursor.moveToPosition(-1);
            // Loads every matching message into the lists created above before any RoomVeldeVo is
            // built, because each object takes its list at construction.
            __fetchRelationshipfeatureIntroductionMessagesAscomPelratroAppCompanionDatabaseModelVeldevoRoomVeldeVoMessageEntity(_collectionMessages);
            // The result is sized to the row count, so building it needs no regrowth.
            final List<RoomVeldeVo> _result = new ArrayList<RoomVeldeVo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RoomVeldeVo _item;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpAppVersion;
              if (_cursor.isNull(_cursorIndexOfAppVersion)) {
                _tmpAppVersion = null;
              } else {
                _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
              }
              final String _tmpCountry;
              if (_cursor.isNull(_cursorIndexOfCountry)) {
                _tmpCountry = null;
              } else {
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              }
              final String _tmpButtonType;
              if (_cursor.isNull(_cursorIndexOfButtonType)) {
                _tmpButtonType = null;
              } else {
                _tmpButtonType = _cursor.getString(_cursorIndexOfButtonType);
              }
              final String _tmpTimestamp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpTimestamp = null;
              } else {
                _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
              }
              final String _tmpVisibilityFeature;
              if (_cursor.isNull(_cursorIndexOfVisibilityFeature)) {
                _tmpVisibilityFeature = null;
              } else {
                _tmpVisibilityFeature = _cursor.getString(_cursorIndexOfVisibilityFeature);
              }
              final String _tmpPresentationFeature;
              if (_cursor.isNull(_cursorIndexOfPresentationFeature)) {
                _tmpPresentationFeature = null;
              } else {
                _tmpPresentationFeature = _cursor.getString(_cursorIndexOfPresentationFeature);
              }
              final String _tmpTag;
              if (_cursor.isNull(_cursorIndexOfTag)) {
                _tmpTag = null;
              } else {
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
              }
              final boolean _tmpWasShown;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfWasShown);
              // Any non-zero stored value becomes true, and 0 becomes false.
              _tmpWasShown = _tmp_1 != 0;
              final ArrayList<RoomVeldeVoMessageEntity> _tmpMessagesCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              // Every id read in this pass was put into the map during the first pass, so the
              // lookup finds a list. A feature with no messages gets an empty list, not null.
              _tmpMessagesCollection = _collectionMessages.get(_tmpKey_1);
              // The constructor takes tag before visibilityFeature and presentationFeature, which
              // differs from the order the columns were read. Any change to the RoomVeldeVo
              // constructor must keep these arguments aligned.
              _item = new RoomVeldeVo(_tmpId,_tmpAppVersion,_tmpCountry,_tmpButtonType,_tmpTimestamp,_tmpTag,_tmpVisibilityFeature,_tmpPresentationFeature,_tmpWasShown,_tmpMessagesCollection);
              _result.add(_item);
            }
            // Nothing is written here. Marking the transaction successful lets endTransaction
            // commit instead of rolling back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed and the pooled query released in finally, so both are freed
            // even when building a row throws.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns the features whose wasShown equals the given flag and whose appVersion equals the
   * given text, each with its messages. The flag decides the filter, so passing false selects rows
   * not yet shown and passing true selects rows already shown.
   */
  @Override
  public Object getUnSeenFeatures(final boolean wasShown, final String appVersion,
      final Continuation<? super List<RoomVeldeVo>> continuation) {
    // appVersion is compared with =, so only exact text matches count, and rows whose appVersion
    // is NULL never match.
    final String _sql = "Select * from feature_introduction where wasShown=? AND appVersion=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp = wasShown ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // The version text fills the second placeholder, after the 1 or 0 for wasShown.
    _statement.bindString(_argIndex, appVersion);
    // Same cancellable, transactional read as getVeldeVo; only the WHERE clause and its bound
    // values differ.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<RoomVeldeVo>>() {
      @Override
      @NonNull
      public List<RoomVeldeVo> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfButtonType = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonType");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfVisibilityFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "visibilityFeature");
            final int _cursorIndexOfPresentationFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "presentationFeature");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfWasShown = CursorUtil.getColumnIndexOrThrow(_cursor, "wasShown");
            final ArrayMap<String, ArrayList<RoomVeldeVoMessageEntity>> _collectionMessages = new ArrayMap<String, ArrayList<RoomVeldeVoMessageEntity>>();
            // First pass, collecting each distinct id once as a key with an empty message list.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (!_collectionMessages.containsKey(_tmpKey)) {
                _collectionMessages.put(_tmpKey, new ArrayList<RoomVeldeVoMessageEntity>());
              }
            }
            // Rewinds so the second pass reads every row again from the start.
            _cursor.moveToPosition(-1);
            // Fills all message lists in one batched query before the objects are built.
            __fetchRelationshipfeatureIntroductionMessagesAscomPelratroAppCompanionDatabaseModelVeldevoRoomVeldeVoMessageEntity(_collectionMessages);
            final List<RoomVeldeVo> _result = new ArrayList<RoomVeldeVo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RoomVeldeVo _item;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpAppVersion;
              if (_cursor.isNull(_cursorIndexOfAppVersion)) {
                _tmpAppVersion = null;
              } else {
                _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
              }
              final String _tmpCountry;
              if (_cursor.isNull(_cursorIndexOfCountry)) {
                _tmpCountry = null;
              } else {
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              }
              final String _tmpButtonType;
              if (_cursor.isNull(_cursorIndexOfButtonType)) {
                _tmpButtonType = null;
              } else {
                _tmpButtonType = _cursor.getString(_cursorIndexOfButtonType);
              }
              final String _tmpTimestamp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpTimestamp = null;
              } else {
                _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
              }
              final String _tmpVisibilityFeature;
              if (_cursor.isNull(_cursorIndexOfVisibilityFeature)) {
                _tmpVisibilityFeature = null;
              } else {
                _tmpVisibilityFeature = _cursor.getString(_cursorIndexOfVisibilityFeature);
              }
              final String _tmpPresentationFeature;
              if (_cursor.isNull(_cursorIndexOfPresentationFeature)) {
                _tmpPresentationFeature = null;
              } else {
                _tmpPresentationFeature = _cursor.getString(_cursorIndexOfPresentationFeature);
              }
              final String _tmpTag;
              if (_cursor.isNull(_cursorIndexOfTag)) {
                _tmpTag = null;
              } else {
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
              }
              final boolean _tmpWasShown;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfWasShown);
              _tmpWasShown = _tmp_1 != 0;
              final ArrayList<RoomVeldeVoMessageEntity> _tmpMessagesCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              // The list is always present, because its id was added in the first pass, and it is
              // empty when the feature has no messages.
              _tmpMessagesCollection = _collectionMessages.get(_tmpKey_1);
              // As in getVeldeVo, tag precedes visibilityFeature and presentationFeature in the
              // constructor's arguments.
              _item = new RoomVeldeVo(_tmpId,_tmpAppVersion,_tmpCountry,_tmpButtonType,_tmpTimestamp,_tmpTag,_tmpVisibilityFeature,_tmpPresentationFeature,_tmpWasShown,_tmpMessagesCollection);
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
    }, continuation);
  }

  /**
   * Returns the feature row with the given id together with its messages, or null when no row has
   * that id.
   */
  @Override
  public Object getVeldeVoById(final String id,
      final Continuation<? super RoomVeldeVo> continuation) {
    final String _sql = "SELECT * FROM feature_introduction where id=?";
    // One placeholder holds the id; the query is bound on the calling thread before execute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The Callable is marked Nullable because a missing id resolves the call with null instead of
    // throwing.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RoomVeldeVo>() {
      @Override
      @Nullable
      public RoomVeldeVo call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfButtonType = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonType");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfVisibilityFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "visibilityFeature");
            final int _cursorIndexOfPresentationFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "presentationFeature");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfWasShown = CursorUtil.getColumnIndexOrThrow(_cursor, "wasShown");
            final ArrayMap<String, ArrayList<RoomVeldeVoMessageEntity>> _collectionMessages = new ArrayMap<String, ArrayList<RoomVeldeVoMessageEntity>>();
            // The first pass still walks every row returned, even though only the first row is
            // used below. So the message fetch covers every id the query returned.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (!_collectionMessages.containsKey(_tmpKey)) {
                _collectionMessages.put(_tmpKey, new ArrayList<RoomVeldeVoMessageEntity>());
              }
            }
            // Rewinds so that moveToFirst below starts from a known position.
            _cursor.moveToPosition(-1);
            __fetchRelationshipfeatureIntroductionMessagesAscomPelratroAppCompanionDatabaseModelVeldevoRoomVeldeVoMessageEntity(_collectionMessages);
            final RoomVeldeVo _result;
            // moveToFirst is false when the query returned no rows, which leads to the null
            // result. When several rows came back, only the first becomes the result.
            if (_cursor.moveToFirst()) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpAppVersion;
              if (_cursor.isNull(_cursorIndexOfAppVersion)) {
                _tmpAppVersion = null;
              } else {
                _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
              }
              final String _tmpCountry;
              if (_cursor.isNull(_cursorIndexOfCountry)) {
                _tmpCountry = null;
              } else {
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              }
              final String _tmpButtonType;
              if (_cursor.isNull(_cursorIndexOfButtonType)) {
                _tmpButtonType = null;
              } else {
                _tmpButtonType = _cursor.getString(_cursorIndexOfButtonType);
              }
              final String _tmpTimestamp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpTimestamp = null;
              } else {
                _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
              }
              final String _tmpVisibilityFeature;
              if (_cursor.isNull(_cursorIndexOfVisibilityFeature)) {
                _tmpVisibilityFeature = null;
              } else {
                _tmpVisibilityFeature = _cursor.getString(_cursorIndexOfVisibilityFeature);
              }
              final String _tmpPresentationFeature;
              if (_cursor.isNull(_cursorIndexOfPresentationFeature)) {
                _tmpPresentationFeature = null;
              } else {
                _tmpPresentationFeature = _cursor.getString(_cursorIndexOfPresentationFeature);
              }
              final String _tmpTag;
              if (_cursor.isNull(_cursorIndexOfTag)) {
                _tmpTag = null;
              } else {
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
              }
              final boolean _tmpWasShown;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfWasShown);
              _tmpWasShown = _tmp != 0;
              final ArrayList<RoomVeldeVoMessageEntity> _tmpMessagesCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _tmpMessagesCollection = _collectionMessages.get(_tmpKey_1);
              // The message list comes from the map filled before this point, and is empty when
              // the feature has no messages.
              _result = new RoomVeldeVo(_tmpId,_tmpAppVersion,_tmpCountry,_tmpButtonType,_tmpTimestamp,_tmpTag,_tmpVisibilityFeature,_tmpPresentationFeature,_tmpWasShown,_tmpMessagesCollection);
            } else {
              // No row had the id, so the caller receives null.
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
    }, continuation);
  }

  /**
   * Returns every feature row with its messages, or an empty list when the table is empty. The
   * message query then has no keys and is skipped.
   */
  @Override
  public Object getAllVeldeVo(
      final Continuation<? super List<RoomVeldeVo>> continuation) {
    final String _sql = "SELECT * FROM feature_introduction";
    // Acquired with zero arguments because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<RoomVeldeVo>>() {
      @Override
      @NonNull
      public List<RoomVeldeVo> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfButtonType = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonType");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfVisibilityFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "visibilityFeature");
            final int _cursorIndexOfPresentationFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "presentationFeature");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfWasShown = CursorUtil.getColumnIndexOrThrow(_cursor, "wasShown");
            final ArrayMap<String, ArrayList<RoomVeldeVoMessageEntity>> _collectionMessages = new ArrayMap<String, ArrayList<RoomVeldeVoMessageEntity>>();
            // First pass over every feature row, giving each distinct id an empty message list.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (!_collectionMessages.containsKey(_tmpKey)) {
                _collectionMessages.put(_tmpKey, new ArrayList<RoomVeldeVoMessageEntity>());
              }
            }
            // Rewinds for the second pass that builds the result objects.
            _cursor.moveToPosition(-1);
            // One batched message query covers all collected ids, split into chunks only past the
            // bind-parameter limit.
            __fetchRelationshipfeatureIntroductionMessagesAscomPelratroAppCompanionDatabaseModelVeldevoRoomVeldeVoMessageEntity(_collectionMessages);
            final List<RoomVeldeVo> _result = new ArrayList<RoomVeldeVo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RoomVeldeVo _item;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpAppVersion;
              if (_cursor.isNull(_cursorIndexOfAppVersion)) {
                _tmpAppVersion = null;
              } else {
                _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
              }
              final String _tmpCountry;
              if (_cursor.isNull(_cursorIndexOfCountry)) {
                _tmpCountry = null;
              } else {
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              }
              final String _tmpButtonType;
              if (_cursor.isNull(_cursorIndexOfButtonType)) {
                _tmpButtonType = null;
              } else {
                _tmpButtonType = _cursor.getString(_cursorIndexOfButtonType);
              }
              final String _tmpTimestamp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpTimestamp = null;
              } else {
                _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
              }
              final String _tmpVisibilityFeature;
              if (_cursor.isNull(_cursorIndexOfVisibilityFeature)) {
                _tmpVisibilityFeature = null;
              } else {
                _tmpVisibilityFeature = _cursor.getString(_cursorIndexOfVisibilityFeature);
              }
              final String _tmpPresentationFeature;
              if (_cursor.isNull(_cursorIndexOfPresentationFeature)) {
                _tmpPresentationFeature = null;
              } else {
                _tmpPresentationFeature = _cursor.getString(_cursorIndexOfPresentationFeature);
              }
              final String _tmpTag;
              if (_cursor.isNull(_cursorIndexOfTag)) {
                _tmpTag = null;
              } else {
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
              }
              final boolean _tmpWasShown;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfWasShown);
              _tmpWasShown = _tmp != 0;
              final ArrayList<RoomVeldeVoMessageEntity> _tmpMessagesCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _tmpMessagesCollection = _collectionMessages.get(_tmpKey_1);
              // Same constructor order as in the other reads, with tag before the two feature
              // columns.
              _item = new RoomVeldeVo(_tmpId,_tmpAppVersion,_tmpCountry,_tmpButtonType,_tmpTimestamp,_tmpTag,_tmpVisibilityFeature,_tmpPresentationFeature,_tmpWasShown,_tmpMessagesCollection);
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
    }, continuation);
  }

  /**
   * Returns the features whose appVersion equals the given text, each with its messages. Rows
   * whose appVersion is NULL are never returned.
   */
  @Override
  public Object getAllVeldeVoByAppVersion(final String appVersion,
      final Continuation<? super List<RoomVeldeVo>> continuation) {
    final String _sql = "SELECT * FROM feature_introduction WHERE appVersion=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The version text fills the only placeholder and is compared exactly.
    _statement.bindString(_argIndex, appVersion);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<RoomVeldeVo>>() {
      @Override
      @NonNull
      public List<RoomVeldeVo> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfButtonType = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonType");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfVisibilityFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "visibilityFeature");
            final int _cursorIndexOfPresentationFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "presentationFeature");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfWasShown = CursorUtil.getColumnIndexOrThrow(_cursor, "wasShown");
            final ArrayMap<String, ArrayList<RoomVeldeVoMessageEntity>> _collectionMessages = new ArrayMap<String, ArrayList<RoomVeldeVoMessageEntity>>();
            // Collects each distinct id before rewinding, so the message fetch sees the full set.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (!_collectionMessages.containsKey(_tmpKey)) {
                _collectionMessages.put(_tmpKey, new ArrayList<RoomVeldeVoMessageEntity>());
              }
            }
            // Rewinds so that the build loop below reads every row from the first.
            _cursor.moveToPosition(-1);
            __fetchRelationshipfeatureIntroductionMessagesAscomPelratroAppCompanionDatabaseModelVeldevoRoomVeldeVoMessageEntity(_collectionMessages);
            final List<RoomVeldeVo> _result = new ArrayList<RoomVeldeVo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RoomVeldeVo _item;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpAppVersion;
              if (_cursor.isNull(_cursorIndexOfAppVersion)) {
                _tmpAppVersion = null;
              } else {
                _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
              }
              final String _tmpCountry;
              if (_cursor.isNull(_cursorIndexOfCountry)) {
                _tmpCountry = null;
              } else {
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              }
              final String _tmpButtonType;
              if (_cursor.isNull(_cursorIndexOfButtonType)) {
                _tmpButtonType = null;
              } else {
                _tmpButtonType = _cursor.getString(_cursorIndexOfButtonType);
              }
              final String _tmpTimestamp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpTimestamp = null;
              } else {
                _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
              }
              final String _tmpVisibilityFeature;
              if (_cursor.isNull(_cursorIndexOfVisibilityFeature)) {
                _tmpVisibilityFeature = null;
              } else {
                _tmpVisibilityFeature = _cursor.getString(_cursorIndexOfVisibilityFeature);
              }
              final String _tmpPresentationFeature;
              if (_cursor.isNull(_cursorIndexOfPresentationFeature)) {
                _tmpPresentationFeature = null;
              } else {
                _tmpPresentationFeature = _cursor.getString(_cursorIndexOfPresentationFeature);
              }
              final String _tmpTag;
              if (_cursor.isNull(_cursorIndexOfTag)) {
                _tmpTag = null;
              } else {
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
              }
              final boolean _tmpWasShown;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfWasShown);
              _tmpWasShown = _tmp != 0;
              final ArrayList<RoomVeldeVoMessageEntity> _tmpMessagesCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              // The list always exists for this id and is empty when the feature has no messages.
              _tmpMessagesCollection = _collectionMessages.get(_tmpKey_1);
              _item = new RoomVeldeVo(_tmpId,_tmpAppVersion,_tmpCountry,_tmpButtonType,_tmpTimestamp,_tmpTag,_tmpVisibilityFeature,_tmpPresentationFeature,_tmpWasShown,_tmpMessagesCollection);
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
    }, continuation);
  }

  /**
   * Returns an empty list because every column here is read and written with the cursor's and
   * statement's own string, long and int calls. No type converter class is needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
