/*
 * Stores order lists in order_list and their articles in order_list_article, linked by listId, and
 * reads lists back as RoomOrderList objects with their articles attached. Writes each run in one
 * transaction, so a list row and its article rows are inserted together or not at all. Every read
 * runs in a transaction and walks its cursor twice. The first pass gathers the distinct listIds as
 * ArrayMap keys with empty lists. The private fetch method then fills those lists with one IN
 * query over order_list_article. The second pass builds each RoomOrderList from its columns and
 * its filled list.
 */
package com.pelratro.app.companion.database.model.orderlist;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderListRoomDao_ReleaseDatabase_Impl implements OrderListRoomDao {
  // Database that compiles every statement here and provides the transactions that each read and
  // write uses.
  private final RoomDatabase __db;

  // Writes order_list rows and is used by both insert overloads.
  private final EntityInsertionAdapter<RoomOrderListEntity> __insertionAdapterOfRoomOrderListEntity;

  // Writes order_list_article rows and is used by both insert overloads and by
  // insertOrderListArticles.
  private final EntityInsertionAdapter<RoomOrderListArticleEntity> __insertionAdapterOfRoomOrderListArticleEntity;

  // Each SharedSQLiteStatement below is compiled once and reused across calls. Every use acquires
  // it and releases it in a finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOrderList;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCipList;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecentlyBoughtList;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrderListArticleCount;

  public OrderListRoomDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a list whose key is already stored is rewritten as a whole, so its
    // flags and articleCount take the new values.
    this.__insertionAdapterOfRoomOrderListEntity = new EntityInsertionAdapter<RoomOrderListEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `order_list` (`listId`,`articleCount`,`name`,`storeNumber`,`isCipList`,`isRecentlyBoughtList`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomOrderListEntity entity) {
        if (entity.getListId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getListId());
        }
        // articleCount is a nullable Integer. Null is stored as SQL NULL, and the reads below turn
        // it back into null rather than 0.
        if (entity.getArticleCount() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getArticleCount());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStoreNumber());
        }
        // The flags are stored as 1 for true and 0 for false. The `=1` filters in
        // deleteAllCipList, getCipList and the recently-bought methods rely on true being exactly
        // 1.
        final int _tmp = entity.isCipList() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = entity.isRecentlyBoughtList() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
      }
    };
    // Each article row carries the listId of its list. That column is the only link the fetch
    // method uses to attach articles to lists.
    this.__insertionAdapterOfRoomOrderListArticleEntity = new EntityInsertionAdapter<RoomOrderListArticleEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `order_list_article` (`id`,`listId`,`shopBundleId`,`shopVariantId`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomOrderListArticleEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getListId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getListId());
        }
        if (entity.getShopBundleId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getShopBundleId());
        }
        if (entity.getShopVariantId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getShopVariantId());
        }
      }
    };
    // Has no WHERE clause, so it deletes every order_list row. The statement itself names only
    // order_list and not order_list_article.
    this.__preparedStmtOfDeleteAllOrderList = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from order_list";
        return _query;
      }
    };
    // Deletes only the lists whose isCipList value is stored as 1. Their rows in
    // order_list_article are not named by this statement.
    this.__preparedStmtOfDeleteAllCipList = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from order_list WHERE isCipList=1";
        return _query;
      }
    };
    // Same as the statement above, but it filters on isRecentlyBoughtList instead.
    this.__preparedStmtOfDeleteAllRecentlyBoughtList = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from order_list WHERE isRecentlyBoughtList=1";
        return _query;
      }
    };
    // Sets articleCount to the value supplied by the caller. It does not count the article rows.
    this.__preparedStmtOfUpdateOrderListArticleCount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Update order_list set articleCount=? where listId=?";
        return _query;
      }
    };
  }

  // Writes the list row first and then each article in the same transaction, so an error in any
  // article rolls back the list row too. Articles already stored for that list but absent from
  // orderListArticles stay in the table.
  @Override
  public Object insert(final RoomOrderListEntity orderList,
      final List<RoomOrderListArticleEntity> orderListArticles,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomOrderListEntity.insert(orderList);
          // The Iterable form of insert runs the same compiled statement once per element. An
          // empty list inserts nothing, and the list row is still kept.
          __insertionAdapterOfRoomOrderListArticleEntity.insert(orderListArticles);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg2);
  }

  // Bulk form of the method above. Articles are not paired with lists by position; each article's
  // own listId decides which list it belongs to when it is read back.
  @Override
  public Object insert(final List<? extends RoomOrderListEntity> orderLists,
      final List<RoomOrderListArticleEntity> orderListArticles,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomOrderListEntity.insert(orderLists);
          __insertionAdapterOfRoomOrderListArticleEntity.insert(orderListArticles);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg2);
  }

  // Inserts or replaces article rows only, in one transaction. The articleCount column in
  // order_list is not changed here.
  @Override
  public Object insertOrderListArticles(final List<RoomOrderListArticleEntity> orderListArticles,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomOrderListArticleEntity.insert(orderListArticles);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Acquires the shared statement, deletes within a transaction and releases the statement in the
  // outer finally, even when the delete throws.
  @Override
  public Object deleteAllOrderList(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOrderList.acquire();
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
          __preparedStmtOfDeleteAllOrderList.release(_stmt);
        }
      }
    }, arg0);
  }

  // Same sequence as deleteAllOrderList, using the statement that keeps lists with isCipList 0.
  @Override
  public Object deleteAllCipList(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCipList.acquire();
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
          __preparedStmtOfDeleteAllCipList.release(_stmt);
        }
      }
    }, arg0);
  }

  // Same sequence again, using the isRecentlyBoughtList statement.
  @Override
  public Object deleteAllRecentlyBoughtList(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecentlyBoughtList.acquire();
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
          __preparedStmtOfDeleteAllRecentlyBoughtList.release(_stmt);
        }
      }
    }, arg0);
  }

  // Binding order follows the UPDATE text: articleCount at 1 and listId at 2. A null listId binds
  // NULL and matches no row, and an unknown listId also updates nothing.
  @Override
  public Object updateOrderListArticleCount(final String listId, final int articleCount,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrderListArticleCount.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, articleCount);
        _argIndex = 2;
        if (listId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, listId);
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
          __preparedStmtOfUpdateOrderListArticleCount.release(_stmt);
        }
      }
    }, arg2);
  }

  // Returns every stored list with its articles, in cursor order. When the table is empty, the
  // result is an empty list.
  @Override
  public Object getOrderList(final Continuation<? super List<RoomOrderList>> arg0) {
    final String _sql = "Select * from order_list";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs with inTransaction true and an explicit transaction, so the list query and the article
    // query in the fetch method see the same data.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<RoomOrderList>>() {
      @Override
      @NonNull
      public List<RoomOrderList> call() throws Exception {
        __db.beginTransaction();
        try {
          // Passing true lets DBUtil return an in-memory copy of the cursor when needed. This
          // cursor is walked twice, with the article query run in between.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
            final int _cursorIndexOfArticleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "articleCount");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
            final int _cursorIndexOfIsCipList = CursorUtil.getColumnIndexOrThrow(_cursor, "isCipList");
            final int _cursorIndexOfIsRecentlyBoughtList = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecentlyBoughtList");
            // The keys are the distinct listIds. Each value starts as an empty list that the fetch
            // method fills in place, and the second pass picks the lists up by key.
            final ArrayMap<String, ArrayList<RoomOrderListArticleEntity>> _collectionArticles = new ArrayMap<String, ArrayList<RoomOrderListArticleEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfListId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfListId);
              }
              // A row with a null listId gets no key. It cannot match any article through the IN
              // clause and is handled separately in the second pass.
              if (_tmpKey != null) {
                // The containsKey check keeps one list per id. For example, two rows with listId
                // "A" would both receive the same list object.
                if (!_collectionArticles.containsKey(_tmpKey)) {
                  _collectionArticles.put(_tmpKey, new ArrayList<RoomOrderListArticleEntity>());
                }
              }
            }
            // Rewinds to before the first row. Without this, the cursor would still sit past the
            // last row and the second loop would add nothing.
            _cursor.moveToPosition(-1);
            // Must run before the second pass. Otherwise every RoomOrderList would be built around
            // an empty article list.
            __fetchRelationshiporderListArticleAscomPelratroAppCompanionDatabaseModelOrderlistRoomOrderListArticleEntity(_collectionArticles);
            // Pre-sized to the row count because the second pass adds exactly one RoomOrderList
            // per row.
            final List<RoomOrderList> _result = new ArrayList<RoomOrderList>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RoomOrderList _item;
              final String _tmpListId;
              if (_cursor.isNull(_cursorIndexOfListId)) {
                _tmpListId = null;
              } else {
                _tmpListId = _cursor.getString(_cursorIndexOfListId);
              }
              // Integer keeps a NULL count as null. Reading it with getInt alone would not tell
              // NULL apart from 0.
              final Integer _tmpArticleCount;
              if (_cursor.isNull(_cursorIndexOfArticleCount)) {
                _tmpArticleCount = null;
              } else {
                _tmpArticleCount = _cursor.getInt(_cursorIndexOfArticleCount);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpStoreNumber;
              if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
                _tmpStoreNumber = null;
              } else {
                _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
              }
              // Converts the stored integer back to a boolean: 0 is false and any other value is
              // true.
              final boolean _tmpIsCipList;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsCipList);
              _tmpIsCipList = _tmp != 0;
              final boolean _tmpIsRecentlyBoughtList;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecentlyBoughtList);
              _tmpIsRecentlyBoughtList = _tmp_1 != 0;
              // The listId is read again as the lookup key, just as in the first pass, so the same
              // rows find the same keys.
              final ArrayList<RoomOrderListArticleEntity> _tmpArticlesCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfListId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfListId);
              }
              // Rows with a key get the list the fetch method filled. Rows with a null listId get
              // a fresh empty list, so articles are not null for any row.
              if (_tmpKey_1 != null) {
                _tmpArticlesCollection = _collectionArticles.get(_tmpKey_1);
              } else {
                _tmpArticlesCollection = new ArrayList<RoomOrderListArticleEntity>();
              }
              _item = new RoomOrderList(_tmpListId,_tmpArticleCount,_tmpName,_tmpStoreNumber,_tmpIsCipList,_tmpIsRecentlyBoughtList,_tmpArticlesCollection);
              _result.add(_item);
            }
            // Success is marked only after every row is mapped. Since this is a read, a rollback
            // caused by a mapping error changes no data.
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

  // A null or unknown listId gives an empty cursor. The key map stays empty, the fetch method
  // returns without querying, and the result is null.
  @Override
  public Object getOrderListById(final String listId,
      final Continuation<? super RoomOrderList> arg1) {
    final String _sql = "Select * from order_list where listId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (listId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, listId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RoomOrderList>() {
      @Override
      @Nullable
      public RoomOrderList call() throws Exception {
        __db.beginTransaction();
        try {
          // Same two-pass read as getOrderList, but only the first row is turned into a result.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
            final int _cursorIndexOfArticleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "articleCount");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
            final int _cursorIndexOfIsCipList = CursorUtil.getColumnIndexOrThrow(_cursor, "isCipList");
            final int _cursorIndexOfIsRecentlyBoughtList = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecentlyBoughtList");
            final ArrayMap<String, ArrayList<RoomOrderListArticleEntity>> _collectionArticles = new ArrayMap<String, ArrayList<RoomOrderListArticleEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfListId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfListId);
              }
              if (_tmpKey != null) {
                if (!_collectionArticles.containsKey(_tmpKey)) {
                  _collectionArticles.put(_tmpKey, new ArrayList<RoomOrderListArticleEntity>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshiporderListArticleAscomPelratroAppCompanionDatabaseModelOrderlistRoomOrderListArticleEntity(_collectionArticles);
            final RoomOrderList _result;
            // moveToFirst jumps straight to row 0, so it works even though the first pass left the
            // cursor rewound to before the start.
            if (_cursor.moveToFirst()) {
              final String _tmpListId;
              if (_cursor.isNull(_cursorIndexOfListId)) {
                _tmpListId = null;
              } else {
                _tmpListId = _cursor.getString(_cursorIndexOfListId);
              }
              final Integer _tmpArticleCount;
              if (_cursor.isNull(_cursorIndexOfArticleCount)) {
                _tmpArticleCount = null;
              } else {
                _tmpArticleCount = _cursor.getInt(_cursorIndexOfArticleCount);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpStoreNumber;
              if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
                _tmpStoreNumber = null;
              } else {
                _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
              }
              final boolean _tmpIsCipList;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsCipList);
              _tmpIsCipList = _tmp != 0;
              final boolean _tmpIsRecentlyBoughtList;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecentlyBoughtList);
              _tmpIsRecentlyBoughtList = _tmp_1 != 0;
              final ArrayList<RoomOrderListArticleEntity> _tmpArticlesCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfListId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfListId);
              }
              if (_tmpKey_1 != null) {
                _tmpArticlesCollection = _collectionArticles.get(_tmpKey_1);
              } else {
                _tmpArticlesCollection = new ArrayList<RoomOrderListArticleEntity>();
              }
              _result = new RoomOrderList(_tmpListId,_tmpArticleCount,_tmpName,_tmpStoreNumber,_tmpIsCipList,_tmpIsRecentlyBoughtList,_tmpArticlesCollection);
            } else {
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
    }, arg1);
  }

  // If more than one list has isCipList stored as 1, the first pass fetches articles for all of
  // them. Only the first row in cursor order is returned, and the query has no ORDER BY, so which
  // row comes first is up to SQLite.
  @Override
  public Object getCipList(final Continuation<? super RoomOrderList> arg0) {
    final String _sql = "Select * from order_list where isCipList = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RoomOrderList>() {
      @Override
      @Nullable
      public RoomOrderList call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
            final int _cursorIndexOfArticleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "articleCount");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
            final int _cursorIndexOfIsCipList = CursorUtil.getColumnIndexOrThrow(_cursor, "isCipList");
            final int _cursorIndexOfIsRecentlyBoughtList = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecentlyBoughtList");
            final ArrayMap<String, ArrayList<RoomOrderListArticleEntity>> _collectionArticles = new ArrayMap<String, ArrayList<RoomOrderListArticleEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfListId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfListId);
              }
              if (_tmpKey != null) {
                if (!_collectionArticles.containsKey(_tmpKey)) {
                  _collectionArticles.put(_tmpKey, new ArrayList<RoomOrderListArticleEntity>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshiporderListArticleAscomPelratroAppCompanionDatabaseModelOrderlistRoomOrderListArticleEntity(_collectionArticles);
            final RoomOrderList _result;
            // With no flagged list, the cursor is empty, the fetch issues no query, and the result
            // is null.
            if (_cursor.moveToFirst()) {
              final String _tmpListId;
              if (_cursor.isNull(_cursorIndexOfListId)) {
                _tmpListId = null;
              } else {
                _tmpListId = _cursor.getString(_cursorIndexOfListId);
              }
              final Integer _tmpArticleCount;
              if (_cursor.isNull(_cursorIndexOfArticleCount)) {
                _tmpArticleCount = null;
              } else {
                _tmpArticleCount = _cursor.getInt(_cursorIndexOfArticleCount);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpStoreNumber;
              if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
                _tmpStoreNumber = null;
              } else {
                _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
              }
              final boolean _tmpIsCipList;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsCipList);
              _tmpIsCipList = _tmp != 0;
              final boolean _tmpIsRecentlyBoughtList;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecentlyBoughtList);
              _tmpIsRecentlyBoughtList = _tmp_1 != 0;
              final ArrayList<RoomOrderListArticleEntity> _tmpArticlesCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfListId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfListId);
              }
              if (_tmpKey_1 != null) {
                _tmpArticlesCollection = _collectionArticles.get(_tmpKey_1);
              } else {
                _tmpArticlesCollection = new ArrayList<RoomOrderListArticleEntity>();
              }
              _result = new RoomOrderList(_tmpListId,_tmpArticleCount,_tmpName,_tmpStoreNumber,_tmpIsCipList,_tmpIsRecentlyBoughtList,_tmpArticlesCollection);
            } else {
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
    }, arg0);
  }

  // Follows the same two-pass steps as getCipList, filtering on isRecentlyBoughtList = 1 instead.
  // Several flagged rows yield only the first one the cursor returns.
  @Override
  public Object getRecentlyBoughtList(final Continuation<? super RoomOrderList> arg0) {
    final String _sql = "Select * from order_list where isRecentlyBoughtList = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RoomOrderList>() {
      @Override
      @Nullable
      public RoomOrderList call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
            final int _cursorIndexOfArticleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "articleCount");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
            final int _cursorIndexOfIsCipList = CursorUtil.getColumnIndexOrThrow(_cursor, "isCipList");
            final int _cursorIndexOfIsRecentlyBoughtList = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecentlyBoughtList");
            final ArrayMap<String, ArrayList<RoomOrderListArticleEntity>> _collectionArticles = new ArrayMap<String, ArrayList<RoomOrderListArticleEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfListId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfListId);
              }
              if (_tmpKey != null) {
                if (!_collectionArticles.containsKey(_tmpKey)) {
                  _collectionArticles.put(_tmpKey, new ArrayList<RoomOrderListArticleEntity>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshiporderListArticleAscomPelratroAppCompanionDatabaseModelOrderlistRoomOrderListArticleEntity(_collectionArticles);
            final RoomOrderList _result;
            if (_cursor.moveToFirst()) {
              final String _tmpListId;
              if (_cursor.isNull(_cursorIndexOfListId)) {
                _tmpListId = null;
              } else {
                _tmpListId = _cursor.getString(_cursorIndexOfListId);
              }
              final Integer _tmpArticleCount;
              if (_cursor.isNull(_cursorIndexOfArticleCount)) {
                _tmpArticleCount = null;
              } else {
                _tmpArticleCount = _cursor.getInt(_cursorIndexOfArticleCount);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpStoreNumber;
              if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
                _tmpStoreNumber = null;
              } else {
                _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
              }
              final boolean _tmpIsCipList;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsCipList);
              _tmpIsCipList = _tmp != 0;
              final boolean _tmpIsRecentlyBoughtList;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecentlyBoughtList);
              _tmpIsRecentlyBoughtList = _tmp_1 != 0;
              final ArrayList<RoomOrderListArticleEntity> _tmpArticlesCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfListId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfListId);
              }
              if (_tmpKey_1 != null) {
                _tmpArticlesCollection = _collectionArticles.get(_tmpKey_1);
              } else {
                _tmpArticlesCollection = new ArrayList<RoomOrderListArticleEntity>();
              }
              _result = new RoomOrderList(_tmpListId,_tmpArticleCount,_tmpName,_tmpStoreNumber,_tmpIsCipList,_tmpIsRecentlyBoughtList,_tmpArticlesCollection);
            } else {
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
    }, arg0);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list stored in _map with the order_list_article rows whose listId equals that
  // list's key. It changes the lists in place and returns nothing, so callers read the results
  // back from the same map.
  private void __fetchRelationshiporderListArticleAscomPelratroAppCompanionDatabaseModelOrderlistRoomOrderListArticleEntity(
      @NonNull final ArrayMap<String, ArrayList<RoomOrderListArticleEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set would produce an `IN ()` query, so the method returns early. This is the
    // path taken for an empty table or an unmatched id.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // MAX_BIND_PARAMETER_CNT caps the placeholders in one statement. A larger map is split by
    // RelationUtil into smaller maps that are passed back into this method one at a time. Those
    // smaller maps hold the caller's own list objects, so the rows added there end up in the
    // caller's lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshiporderListArticleAscomPelratroAppCompanionDatabaseModelOrderlistRoomOrderListArticleEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are listed explicitly and in a fixed order. The hard-coded cursor indexes below
    // depend on that order.
    _stringBuilder.append("SELECT `id`,`listId`,`shopBundleId`,`shopVariantId` FROM `order_list_article` WHERE `listId` IN (");
    // One placeholder is added per key. For example, keys {"A","B","C"} give `IN (?,?,?)` and an
    // argument count of 3.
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
      // Keys are bound at indexes 1 to n in set iteration order. Order does not matter for IN, but
      // the count must equal the number of placeholders.
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Passing false and no cancellation signal means the cursor is read directly, with no copy.
    // The rows are consumed in a single pass.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 when the column is missing. In that case, the method returns and
      // leaves every list empty instead of throwing.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "listId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These indexes follow the SELECT column order: id 0, listId 1, shopBundleId 2,
      // shopVariantId 3. Reordering the SELECT without changing them would swap the fields.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfListId = 1;
      final int _cursorIndexOfShopBundleId = 2;
      final int _cursorIndexOfShopVariantId = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Rows whose listId is null or has no list in _map are skipped. Because of the IN filter,
        // each matching row's listId is normally one of the keys.
        if (_tmpKey != null) {
          final ArrayList<RoomOrderListArticleEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final RoomOrderListArticleEntity _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpListId;
            if (_cursor.isNull(_cursorIndexOfListId)) {
              _tmpListId = null;
            } else {
              _tmpListId = _cursor.getString(_cursorIndexOfListId);
            }
            final String _tmpShopBundleId;
            if (_cursor.isNull(_cursorIndexOfShopBundleId)) {
              _tmpShopBundleId = null;
            } else {
              _tmpShopBundleId = _cursor.getString(_cursorIndexOfShopBundleId);
            }
            final String _tmpShopVariantId;
            if (_cursor.isNull(_cursorIndexOfShopVariantId)) {
              _tmpShopVariantId = null;
            } else {
              _tmpShopVariantId = _cursor.getString(_cursorIndexOfShopVariantId);
            }
            _item_1 = new RoomOrderListArticleEntity(_tmpId,_tmpListId,_tmpShopBundleId,_tmpShopVariantId);
            // Articles are appended in cursor order. The query has no ORDER BY, so the order
            // within a list depends on SQLite.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closes the cursor even when building an article throws, so the exception reaches the
      // caller's transaction, which then rolls back.
      _cursor.close();
    }
  }
}
