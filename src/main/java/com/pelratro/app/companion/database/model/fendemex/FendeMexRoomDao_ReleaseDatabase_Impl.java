/*
 * Implements FendeMexRoomDao on a RoomDatabase: each suspend method wraps its work in a Callable
 * that CoroutinesRoom.execute runs on Room's query or transaction executor, opening and committing
 * a transaction around writes and multi-query reads. Writes go through insertion adapters (INSERT
 * OR REPLACE), deletion adapters keyed on articleId, id or uuid, or DELETE-all statements built
 * once in the constructor. Basket reads scan the basket rows to collect uuids, then two private
 * fetchers load matching articles and sessions by basketId with one IN query each, and a second
 * scan assembles RoomFendeMexBasket objects from the filled maps. Dates and image URL lists pass
 * through one shared DatabaseTypeConverters instance.
 */
package com.pelratro.app.companion.database.model.fendemex;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.pelratro.app.companion.database.DatabaseTypeConverters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FendeMexRoomDao_ReleaseDatabase_Impl implements FendeMexRoomDao {
  // Database that every adapter, shared statement and query below runs against.
  private final RoomDatabase __db;

  // Upserts basket rows: binds uuid, both prices, wasPurchased as 1 or 0, and creationTime
  // converted to a long.
  private final EntityInsertionAdapter<RoomFendeMexBasketEntity> __insertionAdapterOfRoomFendeMexBasketEntity;

  // One converter instance for the whole DAO; it turns Date to and from Long and image URL lists
  // to and from JSON text, for writes and reads alike.
  private final DatabaseTypeConverters __databaseTypeConverters = new DatabaseTypeConverters();

  // Used by both insertArticleList and insertArticle; the list form runs the same compiled
  // statement once per element.
  private final EntityInsertionAdapter<RoomFendeMexArticleEntity> __insertionAdapterOfRoomFendeMexArticleEntity;

  private final EntityInsertionAdapter<RoomFendeMexSuperSmartSessionEntity> __insertionAdapterOfRoomFendeMexSuperSmartSessionEntity;

  // Deletion adapters delete by key only: articles by articleId, sessions by id, baskets by uuid;
  // the other fields of the passed entity play no part.
  private final EntityDeletionOrUpdateAdapter<RoomFendeMexArticleEntity> __deletionAdapterOfRoomFendeMexArticleEntity;

  private final EntityDeletionOrUpdateAdapter<RoomFendeMexSuperSmartSessionEntity> __deletionAdapterOfRoomFendeMexSuperSmartSessionEntity;

  private final EntityDeletionOrUpdateAdapter<RoomFendeMexBasketEntity> __deletionAdapterOfRoomFendeMexBasketEntity;

  // Compiled once and shared across calls; each of these three statements deletes an entire table
  // and takes no arguments.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllArticles;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSupersmartSessions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBaskets;

  public FendeMexRoomDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomFendeMexBasketEntity = new EntityInsertionAdapter<RoomFendeMexBasketEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE: a basket whose row clashes on a unique key replaces the stored row
        // instead of failing.
        return "INSERT OR REPLACE INTO `scan_go_basket` (`uuid`,`totalSalePrice`,`totalNetPrice`,`wasPurchased`,`creationTime`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomFendeMexBasketEntity entity) {
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUuid());
        }
        // Both prices are primitive doubles, so they are always bound; there is no null case for
        // them.
        statement.bindDouble(2, entity.getTotalSalePrice());
        statement.bindDouble(3, entity.getTotalNetPrice());
        final int _tmp = entity.getWasPurchased() ? 1 : 0;
        statement.bindLong(4, _tmp);
        // creationTime goes through dateToLong; a null result from the converter is stored as NULL
        // in column 5.
        final Long _tmp_1 = __databaseTypeConverters.dateToLong(entity.getCreationTime());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfRoomFendeMexArticleEntity = new EntityInsertionAdapter<RoomFendeMexArticleEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Thirteen placeholders follow the column list in order, and bind below must fill them in
        // that same order, 1 through 13.
        return "INSERT OR REPLACE INTO `scan_go_article` (`articleId`,`basketId`,`articleBarcode`,`quantity`,`articleDescription`,`articleWebshopId`,`imageUrl`,`netTotalPrice`,`grossTotalPrice`,`weight`,`updateTimeStamp`,`isQuantityChangeAllowed`,`isPromoted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomFendeMexArticleEntity entity) {
        if (entity.getArticleId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getArticleId());
        }
        if (entity.getBasketId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBasketId());
        }
        if (entity.getArticleBarcode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getArticleBarcode());
        }
        // quantity is a primitive int and is bound directly as an integer.
        statement.bindLong(4, entity.getQuantity());
        if (entity.getArticleDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getArticleDescription());
        }
        if (entity.getArticleWebshopId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getArticleWebshopId());
        }
        // The imageUrl list is stored as JSON text from listToJson; NULL is bound when the
        // converter returns null.
        final String _tmp = __databaseTypeConverters.listToJson(entity.getImageUrl());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        statement.bindDouble(8, entity.getNetTotalPrice());
        statement.bindDouble(9, entity.getGrossTotalPrice());
        // weight is nullable, so a missing weight stays NULL in the table instead of becoming 0.0.
        if (entity.getWeight() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getWeight());
        }
        // updateTimeStamp is a primitive long and is always bound.
        statement.bindLong(11, entity.getUpdateTimeStamp());
        // Both flags are stored as 1 or 0; the article fetcher below reads any non-zero value back
        // as true.
        final int _tmp_1 = entity.isQuantityChangeAllowed() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        final int _tmp_2 = entity.isPromoted() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
      }
    };
    this.__insertionAdapterOfRoomFendeMexSuperSmartSessionEntity = new EntityInsertionAdapter<RoomFendeMexSuperSmartSessionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Six placeholders in column order; the three numeric codes are nullable and startTime
        // uses the same date converter as creationTime.
        return "INSERT OR REPLACE INTO `scan_go_supersmart_session` (`id`,`basketId`,`cartCode`,`scaleCode`,`superSmartOrderId`,`startTime`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomFendeMexSuperSmartSessionEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getBasketId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBasketId());
        }
        // cartCode, scaleCode and superSmartOrderId are bound as integers when present and as NULL
        // otherwise, so an absent code never turns into 0.
        if (entity.getCartCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getCartCode());
        }
        if (entity.getScaleCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getScaleCode());
        }
        if (entity.getSuperSmartOrderId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getSuperSmartOrderId());
        }
        final Long _tmp = __databaseTypeConverters.dateToLong(entity.getStartTime());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
      }
    };
    this.__deletionAdapterOfRoomFendeMexArticleEntity = new EntityDeletionOrUpdateAdapter<RoomFendeMexArticleEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Binds only articleId; handle and handleMultiple run this DELETE once per entity.
        return "DELETE FROM `scan_go_article` WHERE `articleId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomFendeMexArticleEntity entity) {
        // A null articleId binds NULL, which matches no row under =, so such an entity deletes
        // nothing.
        if (entity.getArticleId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getArticleId());
        }
      }
    };
    this.__deletionAdapterOfRoomFendeMexSuperSmartSessionEntity = new EntityDeletionOrUpdateAdapter<RoomFendeMexSuperSmartSessionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `scan_go_supersmart_session` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomFendeMexSuperSmartSessionEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    // This statement touches scan_go_basket only; it does not itself delete the basket's article
    // or session rows.
    this.__deletionAdapterOfRoomFendeMexBasketEntity = new EntityDeletionOrUpdateAdapter<RoomFendeMexBasketEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `scan_go_basket` WHERE `uuid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomFendeMexBasketEntity entity) {
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUuid());
        }
      }
    };
    // With no parameters, each DELETE-all call only needs acquire, execute and release.
    this.__preparedStmtOfDeleteAllArticles = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM scan_go_article";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSupersmartSessions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM scan_go_supersmart_session";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllBaskets = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM scan_go_basket";
        return _query;
      }
    };
  }

  // Every write method below opens a transaction inside the Callable and commits it with
  // setTransactionSuccessful before endTransaction; an exception skips the commit and the write is
  // rolled back.
  @Override
  public Object insertBasket(final RoomFendeMexBasketEntity basket,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomFendeMexBasketEntity.insert(basket);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertArticleList(final List<RoomFendeMexArticleEntity> articles,
      final Continuation<? super Unit> arg1) {
    // The whole list is written under one transaction, so a failure part-way leaves none of it
    // stored; an empty list commits with no rows changed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomFendeMexArticleEntity.insert(articles);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertArticle(final RoomFendeMexArticleEntity article,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Same adapter as insertArticleList, run for a single article under its own transaction.
          __insertionAdapterOfRoomFendeMexArticleEntity.insert(article);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertSuperSmartSession(final RoomFendeMexSuperSmartSessionEntity session,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Upserts the session; a session sharing a unique key with a stored one replaces it.
          __insertionAdapterOfRoomFendeMexSuperSmartSessionEntity.insert(session);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteArticles(final List<RoomFendeMexArticleEntity> articles,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple deletes each listed article by articleId inside the one transaction; an
          // article with no stored row simply deletes nothing.
          __deletionAdapterOfRoomFendeMexArticleEntity.handleMultiple(articles);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteSupersmartSession(final RoomFendeMexSuperSmartSessionEntity session,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Removes the session whose id matches; nothing happens if none does.
          __deletionAdapterOfRoomFendeMexSuperSmartSessionEntity.handle(session);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteBasket(final RoomFendeMexBasketEntity basket,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Removes only the basket row matching uuid.
          __deletionAdapterOfRoomFendeMexBasketEntity.handle(basket);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAllArticles(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is taken before the transaction and released in the outer finally, so it
        // is returned even if the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllArticles.acquire();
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
          __preparedStmtOfDeleteAllArticles.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object deleteAllSupersmartSessions(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Same acquire, transaction and release nesting as deleteAllArticles, applied to the
        // session table.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSupersmartSessions.acquire();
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
          __preparedStmtOfDeleteAllSupersmartSessions.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object deleteAllBaskets(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Same nesting again for the basket table; article and session rows are not cleared by
        // this call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBaskets.acquire();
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
          __preparedStmtOfDeleteAllBaskets.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object getSupersmartSessionById(final String id,
      final Continuation<? super RoomFendeMexSuperSmartSessionEntity> arg1) {
    final String _sql = "SELECT * FROM scan_go_supersmart_session WHERE id=?";
    // Pooled query with one bind slot, bound on the caller's thread before the Callable runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Cancelling the calling coroutine cancels this signal, which lets the running query be
    // abandoned.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false opens no transaction: this reads one table with one query, unlike the basket reads,
    // which run three.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomFendeMexSuperSmartSessionEntity>() {
      @Override
      @Nullable
      public RoomFendeMexSuperSmartSessionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBasketId = CursorUtil.getColumnIndexOrThrow(_cursor, "basketId");
          final int _cursorIndexOfCartCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cartCode");
          final int _cursorIndexOfScaleCode = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleCode");
          final int _cursorIndexOfSuperSmartOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "superSmartOrderId");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final RoomFendeMexSuperSmartSessionEntity _result;
          // Only the first row is read; with no match, including a null id, the caller receives
          // null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpBasketId;
            if (_cursor.isNull(_cursorIndexOfBasketId)) {
              _tmpBasketId = null;
            } else {
              _tmpBasketId = _cursor.getString(_cursorIndexOfBasketId);
            }
            // Nullable numeric columns are read into Long objects so a stored NULL stays null
            // instead of becoming 0.
            final Long _tmpCartCode;
            if (_cursor.isNull(_cursorIndexOfCartCode)) {
              _tmpCartCode = null;
            } else {
              _tmpCartCode = _cursor.getLong(_cursorIndexOfCartCode);
            }
            final Long _tmpScaleCode;
            if (_cursor.isNull(_cursorIndexOfScaleCode)) {
              _tmpScaleCode = null;
            } else {
              _tmpScaleCode = _cursor.getLong(_cursorIndexOfScaleCode);
            }
            final Long _tmpSuperSmartOrderId;
            if (_cursor.isNull(_cursorIndexOfSuperSmartOrderId)) {
              _tmpSuperSmartOrderId = null;
            } else {
              _tmpSuperSmartOrderId = _cursor.getLong(_cursorIndexOfSuperSmartOrderId);
            }
            final Date _tmpStartTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartTime);
            }
            // longToDate receives null when startTime is NULL; the converter decides the resulting
            // Date.
            _tmpStartTime = __databaseTypeConverters.longToDate(_tmp);
            _result = new RoomFendeMexSuperSmartSessionEntity(_tmpId,_tmpBasketId,_tmpCartCode,_tmpScaleCode,_tmpSuperSmartOrderId,_tmpStartTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is returned only after the cursor is closed.
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object getBasketById(final String uuid,
      final Continuation<? super RoomFendeMexBasket> arg1) {
    final String _sql = "SELECT * FROM scan_go_basket WHERE uuid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true, and the explicit transaction below, cover three separate queries (basket, articles,
    // session) so they read one consistent state.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RoomFendeMexBasket>() {
      @Override
      @Nullable
      public RoomFendeMexBasket call() throws Exception {
        __db.beginTransaction();
        try {
          // Scan 1 of 2: each row's uuid is registered as a key in both maps before any relation
          // query runs.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfTotalSalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSalePrice");
            final int _cursorIndexOfTotalNetPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNetPrice");
            final int _cursorIndexOfWasPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "wasPurchased");
            final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
            // Keyed by basket uuid: each basket starts with an empty article list that the article
            // fetcher fills, while session entries start as null and are filled only where a
            // session row exists.
            final ArrayMap<String, ArrayList<RoomFendeMexArticleEntity>> _collectionItems = new ArrayMap<String, ArrayList<RoomFendeMexArticleEntity>>();
            final ArrayMap<String, RoomFendeMexSuperSmartSessionEntity> _collectionSuperSmartSession = new ArrayMap<String, RoomFendeMexSuperSmartSessionEntity>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfUuid);
              }
              if (_tmpKey != null) {
                // The containsKey guard keeps a list already created for a repeated uuid rather
                // than replacing it with a new one.
                if (!_collectionItems.containsKey(_tmpKey)) {
                  _collectionItems.put(_tmpKey, new ArrayList<RoomFendeMexArticleEntity>());
                }
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfUuid);
              }
              if (_tmpKey_1 != null) {
                // The null value marks the key for the session query; it stays null if no session
                // row references this basket.
                _collectionSuperSmartSession.put(_tmpKey_1, null);
              }
            }
            // Rewinds to before the first row so the second scan, or moveToFirst, starts again
            // from the top.
            _cursor.moveToPosition(-1);
            // Both fetchers must run before scan 2, which only reads the filled maps. Example:
            // baskets b1 and b2, articles a1 and a2 with basketId b1, and one session s with
            // basketId b2 give items {b1:[a1,a2], b2:[]} and sessions {b1:null, b2:s}.
            __fetchRelationshipscanGoArticleAscomPelratroAppCompanionDatabaseModelFendemexRoomFendeMexArticleEntity(_collectionItems);
            __fetchRelationshipscanGoSupersmartSessionAscomPelratroAppCompanionDatabaseModelFendemexRoomFendeMexSuperSmartSessionEntity(_collectionSuperSmartSession);
            final RoomFendeMexBasket _result;
            // Only the first basket row is built; if none matched the uuid, the caller receives
            // null.
            if (_cursor.moveToFirst()) {
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              final double _tmpTotalSalePrice;
              _tmpTotalSalePrice = _cursor.getDouble(_cursorIndexOfTotalSalePrice);
              final double _tmpTotalNetPrice;
              _tmpTotalNetPrice = _cursor.getDouble(_cursorIndexOfTotalNetPrice);
              final boolean _tmpWasPurchased;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfWasPurchased);
              _tmpWasPurchased = _tmp != 0;
              final ArrayList<RoomFendeMexArticleEntity> _tmpItemsCollection;
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfUuid);
              }
              if (_tmpKey_2 != null) {
                // Takes the list filled for this uuid; a row with a NULL uuid gets a fresh empty
                // list here and no session below.
                _tmpItemsCollection = _collectionItems.get(_tmpKey_2);
              } else {
                _tmpItemsCollection = new ArrayList<RoomFendeMexArticleEntity>();
              }
              final RoomFendeMexSuperSmartSessionEntity _tmpSuperSmartSession;
              final String _tmpKey_3;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfUuid);
              }
              if (_tmpKey_3 != null) {
                _tmpSuperSmartSession = _collectionSuperSmartSession.get(_tmpKey_3);
              } else {
                _tmpSuperSmartSession = null;
              }
              // creationTime is not a constructor argument, so it is converted and assigned
              // through setCreationTime after construction.
              _result = new RoomFendeMexBasket(_tmpUuid,_tmpTotalSalePrice,_tmpTotalNetPrice,_tmpWasPurchased,_tmpItemsCollection,_tmpSuperSmartSession);
              final Date _tmpCreationTime;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCreationTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfCreationTime);
              }
              _tmpCreationTime = __databaseTypeConverters.longToDate(_tmp_1);
              _result.setCreationTime(_tmpCreationTime);
            } else {
              _result = null;
            }
            // Commits the read transaction; the cursor and query are closed and released in the
            // finally blocks either way.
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

  // Same two-scan approach as getBasketById, but the second scan builds one basket per row instead
  // of only the first.
  @Override
  public Object getBasketList(final Continuation<? super List<RoomFendeMexBasket>> arg0) {
    final String _sql = "SELECT * FROM scan_go_basket";
    // Zero bind arguments: the query selects every basket.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<RoomFendeMexBasket>>() {
      @Override
      @Nullable
      public List<RoomFendeMexBasket> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfTotalSalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSalePrice");
            final int _cursorIndexOfTotalNetPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNetPrice");
            final int _cursorIndexOfWasPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "wasPurchased");
            final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
            final ArrayMap<String, ArrayList<RoomFendeMexArticleEntity>> _collectionItems = new ArrayMap<String, ArrayList<RoomFendeMexArticleEntity>>();
            final ArrayMap<String, RoomFendeMexSuperSmartSessionEntity> _collectionSuperSmartSession = new ArrayMap<String, RoomFendeMexSuperSmartSessionEntity>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfUuid);
              }
              if (_tmpKey != null) {
                if (!_collectionItems.containsKey(_tmpKey)) {
                  _collectionItems.put(_tmpKey, new ArrayList<RoomFendeMexArticleEntity>());
                }
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfUuid);
              }
              if (_tmpKey_1 != null) {
                _collectionSuperSmartSession.put(_tmpKey_1, null);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipscanGoArticleAscomPelratroAppCompanionDatabaseModelFendemexRoomFendeMexArticleEntity(_collectionItems);
            __fetchRelationshipscanGoSupersmartSessionAscomPelratroAppCompanionDatabaseModelFendemexRoomFendeMexSuperSmartSessionEntity(_collectionSuperSmartSession);
            // Capacity is sized to the row count; an empty table yields an empty list, so the
            // result is never null.
            final List<RoomFendeMexBasket> _result = new ArrayList<RoomFendeMexBasket>(_cursor.getCount());
            // The earlier moveToPosition(-1) makes this loop start at the first row again.
            while (_cursor.moveToNext()) {
              final RoomFendeMexBasket _item;
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              final double _tmpTotalSalePrice;
              _tmpTotalSalePrice = _cursor.getDouble(_cursorIndexOfTotalSalePrice);
              final double _tmpTotalNetPrice;
              _tmpTotalNetPrice = _cursor.getDouble(_cursorIndexOfTotalNetPrice);
              final boolean _tmpWasPurchased;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfWasPurchased);
              _tmpWasPurchased = _tmp != 0;
              final ArrayList<RoomFendeMexArticleEntity> _tmpItemsCollection;
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfUuid);
              }
              if (_tmpKey_2 != null) {
                // Lookups use the same uuid keys registered in scan 1, so every non-null uuid
                // finds its list, possibly empty.
                _tmpItemsCollection = _collectionItems.get(_tmpKey_2);
              } else {
                _tmpItemsCollection = new ArrayList<RoomFendeMexArticleEntity>();
              }
              final RoomFendeMexSuperSmartSessionEntity _tmpSuperSmartSession;
              final String _tmpKey_3;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfUuid);
              }
              if (_tmpKey_3 != null) {
                _tmpSuperSmartSession = _collectionSuperSmartSession.get(_tmpKey_3);
              } else {
                _tmpSuperSmartSession = null;
              }
              _item = new RoomFendeMexBasket(_tmpUuid,_tmpTotalSalePrice,_tmpTotalNetPrice,_tmpWasPurchased,_tmpItemsCollection,_tmpSuperSmartSession);
              final Date _tmpCreationTime;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCreationTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfCreationTime);
              }
              _tmpCreationTime = __databaseTypeConverters.longToDate(_tmp_1);
              // Set after construction, as in getBasketById, because the constructor does not take
              // creationTime.
              _item.setCreationTime(_tmpCreationTime);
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
    }, arg0);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converter classes are listed here; conversions go through the shared instance held
    // in a field.
    return Collections.emptyList();
  }

  // Fills each list in _map with the articles whose basketId equals its key, using one SELECT with
  // an IN list over all keys.
  private void __fetchRelationshipscanGoArticleAscomPelratroAppCompanionDatabaseModelFendemexRoomFendeMexArticleEntity(
      @NonNull final ArrayMap<String, ArrayList<RoomFendeMexArticleEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there are no baskets to fill, so no query is run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above the bind-parameter limit the map is split into smaller maps and this method is called
    // again on each, so no single IN list exceeds the limit; true marks list-valued entries, while
    // the session fetcher passes false.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipscanGoArticleAscomPelratroAppCompanionDatabaseModelFendemexRoomFendeMexArticleEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are named explicitly, which fixes their positions; the hard-coded indexes 0 to 12
    // below depend on this order.
    _stringBuilder.append("SELECT `articleId`,`basketId`,`articleBarcode`,`quantity`,`articleDescription`,`articleWebshopId`,`imageUrl`,`netTotalPrice`,`grossTotalPrice`,`weight`,`updateTimeStamp`,`isQuantityChangeAllowed`,`isPromoted` FROM `scan_go_article` WHERE `basketId` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    // One ? per key: for keys b1 and b2 the SQL ends in WHERE `basketId` IN (?,?), and the loop
    // below binds b1 at 1 and b2 at 2 in key-set order.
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
      // Found by name; -1 means the column is absent, and the method returns with every list left
      // unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "basketId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfArticleId = 0;
      final int _cursorIndexOfBasketId = 1;
      final int _cursorIndexOfArticleBarcode = 2;
      final int _cursorIndexOfQuantity = 3;
      final int _cursorIndexOfArticleDescription = 4;
      final int _cursorIndexOfArticleWebshopId = 5;
      final int _cursorIndexOfImageUrl = 6;
      final int _cursorIndexOfNetTotalPrice = 7;
      final int _cursorIndexOfGrossTotalPrice = 8;
      final int _cursorIndexOfWeight = 9;
      final int _cursorIndexOfUpdateTimeStamp = 10;
      final int _cursorIndexOfIsQuantityChangeAllowed = 11;
      final int _cursorIndexOfIsPromoted = 12;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Rows whose basketId is not a key are skipped; matches are appended, so each list keeps
          // the order in which the cursor returns its rows.
          final ArrayList<RoomFendeMexArticleEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final RoomFendeMexArticleEntity _item_1;
            final String _tmpArticleId;
            if (_cursor.isNull(_cursorIndexOfArticleId)) {
              _tmpArticleId = null;
            } else {
              _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
            }
            final String _tmpBasketId;
            if (_cursor.isNull(_cursorIndexOfBasketId)) {
              _tmpBasketId = null;
            } else {
              _tmpBasketId = _cursor.getString(_cursorIndexOfBasketId);
            }
            final String _tmpArticleBarcode;
            if (_cursor.isNull(_cursorIndexOfArticleBarcode)) {
              _tmpArticleBarcode = null;
            } else {
              _tmpArticleBarcode = _cursor.getString(_cursorIndexOfArticleBarcode);
            }
            final int _tmpQuantity;
            // quantity and the two prices are read as primitives, so a stored NULL would come back
            // as 0.
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final String _tmpArticleDescription;
            if (_cursor.isNull(_cursorIndexOfArticleDescription)) {
              _tmpArticleDescription = null;
            } else {
              _tmpArticleDescription = _cursor.getString(_cursorIndexOfArticleDescription);
            }
            final String _tmpArticleWebshopId;
            if (_cursor.isNull(_cursorIndexOfArticleWebshopId)) {
              _tmpArticleWebshopId = null;
            } else {
              _tmpArticleWebshopId = _cursor.getString(_cursorIndexOfArticleWebshopId);
            }
            final List<String> _tmpImageUrl;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImageUrl);
            }
            // The JSON text, or null when the column is NULL, is turned back into the image URL
            // list by the shared converter.
            _tmpImageUrl = __databaseTypeConverters.jsonToStringList(_tmp);
            final double _tmpNetTotalPrice;
            _tmpNetTotalPrice = _cursor.getDouble(_cursorIndexOfNetTotalPrice);
            final double _tmpGrossTotalPrice;
            _tmpGrossTotalPrice = _cursor.getDouble(_cursorIndexOfGrossTotalPrice);
            final Double _tmpWeight;
            // weight is read as a Double object so a NULL weight stays null.
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight);
            }
            final long _tmpUpdateTimeStamp;
            _tmpUpdateTimeStamp = _cursor.getLong(_cursorIndexOfUpdateTimeStamp);
            final boolean _tmpIsQuantityChangeAllowed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsQuantityChangeAllowed);
            // Any non-zero stored value is read as true, matching the 1 or 0 written by the
            // insertion adapter.
            _tmpIsQuantityChangeAllowed = _tmp_1 != 0;
            final boolean _tmpIsPromoted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPromoted);
            _tmpIsPromoted = _tmp_2 != 0;
            _item_1 = new RoomFendeMexArticleEntity(_tmpArticleId,_tmpBasketId,_tmpArticleBarcode,_tmpQuantity,_tmpArticleDescription,_tmpArticleWebshopId,_tmpImageUrl,_tmpNetTotalPrice,_tmpGrossTotalPrice,_tmpWeight,_tmpUpdateTimeStamp,_tmpIsQuantityChangeAllowed,_tmpIsPromoted);
            // Adds to the list object held in the map, which is the same list the basket reads
            // later take for the matching uuid.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces the null placeholder for each key with the session row whose basketId equals it; keys
  // without such a row stay null.
  private void __fetchRelationshipscanGoSupersmartSessionAscomPelratroAppCompanionDatabaseModelFendemexRoomFendeMexSuperSmartSessionEntity(
      @NonNull final ArrayMap<String, RoomFendeMexSuperSmartSessionEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same splitting as the article fetcher, with false because each key holds a single session
      // rather than a list.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipscanGoSupersmartSessionAscomPelratroAppCompanionDatabaseModelFendemexRoomFendeMexSuperSmartSessionEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`basketId`,`cartCode`,`scaleCode`,`superSmartOrderId`,`startTime` FROM `scan_go_supersmart_session` WHERE `basketId` IN (");
    // One placeholder per basket key, bound in key-set order exactly as in the article fetcher.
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
      // A missing basketId column leaves every placeholder null and returns.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "basketId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfBasketId = 1;
      final int _cursorIndexOfCartCode = 2;
      final int _cursorIndexOfScaleCode = 3;
      final int _cursorIndexOfSuperSmartOrderId = 4;
      final int _cursorIndexOfStartTime = 5;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Tests containsKey rather than the value, because each key still holds the null
          // placeholder at this point.
          if (_map.containsKey(_tmpKey)) {
            final RoomFendeMexSuperSmartSessionEntity _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpBasketId;
            if (_cursor.isNull(_cursorIndexOfBasketId)) {
              _tmpBasketId = null;
            } else {
              _tmpBasketId = _cursor.getString(_cursorIndexOfBasketId);
            }
            final Long _tmpCartCode;
            if (_cursor.isNull(_cursorIndexOfCartCode)) {
              _tmpCartCode = null;
            } else {
              _tmpCartCode = _cursor.getLong(_cursorIndexOfCartCode);
            }
            final Long _tmpScaleCode;
            if (_cursor.isNull(_cursorIndexOfScaleCode)) {
              _tmpScaleCode = null;
            } else {
              _tmpScaleCode = _cursor.getLong(_cursorIndexOfScaleCode);
            }
            final Long _tmpSuperSmartOrderId;
            if (_cursor.isNull(_cursorIndexOfSuperSmartOrderId)) {
              _tmpSuperSmartOrderId = null;
            } else {
              _tmpSuperSmartOrderId = _cursor.getLong(_cursorIndexOfSuperSmartOrderId);
            }
            final Date _tmpStartTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartTime);
            }
            // startTime is converted from its stored long, or from null, by the shared converter.
            _tmpStartTime = __databaseTypeConverters.longToDate(_tmp);
            _item_1 = new RoomFendeMexSuperSmartSessionEntity(_tmpId,_tmpBasketId,_tmpCartCode,_tmpScaleCode,_tmpSuperSmartOrderId,_tmpStartTime);
            // put overwrites, so if several sessions share a basketId the last row the cursor
            // returns is the one kept.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
