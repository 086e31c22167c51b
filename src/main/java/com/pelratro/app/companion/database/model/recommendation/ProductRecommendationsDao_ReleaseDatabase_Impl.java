/*
 * Stores and reads product recommendation rows in the product_recommendations table through Room's
 * runtime classes. Writes go through a prepared insert adapter or a shared delete statement; each
 * runs in its own transaction as a suspending call. Reads bind businessId and store, walk the
 * cursor once and rebuild ProductRecommendationEntity objects. The shared DatabaseTypeConverters
 * instance turns the articles list into one text column on the way in and back into a list on the
 * way out.
 */
package com.pelratro.app.companion.database.model.recommendation;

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
import com.pelratro.app.companion.database.DatabaseTypeConverters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductRecommendationsDao_ReleaseDatabase_Impl implements ProductRecommendationsDao {
  private final RoomDatabase __db;

  // Holds the compiled INSERT and the bind logic that maps one entity onto its six placeholders;
  // insert reuses it on every call.
  private final EntityInsertionAdapter<ProductRecommendationEntity> __insertionAdapterOfProductRecommendationEntity;

  // This class creates its own converter instance and uses it both when binding the insert and
  // when reading the articles column back.
  private final DatabaseTypeConverters __databaseTypeConverters = new DatabaseTypeConverters();

  // Prepared once and lent out per call, so repeated clears do not recompile the DELETE.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProductRecommendationsDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductRecommendationEntity = new EntityInsertionAdapter<ProductRecommendationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE turns a key conflict into a replacement of the old row, so inserting the same
        // recommendation again updates it instead of failing.
        return "INSERT OR REPLACE INTO `product_recommendations` (`id`,`businessId`,`store`,`currentPage`,`nextPage`,`articles`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProductRecommendationEntity entity) {
        // Placeholder numbers follow the column list above: 1 id, 2 businessId, 3 store, 4
        // currentPage, 5 nextPage, 6 articles. A null value is bound as SQL NULL.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getBusinessId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBusinessId());
        }
        // store is a primitive int and is bound without a null check.
        statement.bindLong(3, entity.getStore());
        if (entity.getCurrentPage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCurrentPage());
        }
        if (entity.getNextPage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getNextPage());
        }
        // listToJson flattens the list into one string; if it returns null, the column is stored
        // as NULL.
        final String _tmp = __databaseTypeConverters.listToJson(entity.getArticles());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from product_recommendations";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ProductRecommendationEntity recommendation,
      final Continuation<? super Unit> arg1) {
    // The true flag marks this as a write run in the transaction context. The explicit begin and
    // commit inside make the insert all-or-nothing: an exception skips setTransactionSuccessful,
    // so endTransaction rolls it back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProductRecommendationEntity.insert(recommendation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Borrows the shared statement; the outer finally hands it back even if the delete or the
        // transaction throws, so the next caller can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // Deletes every row, whatever its businessId or store.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, arg0);
  }

  // Returns every row whose businessId and store both match, in the order the database yields
  // them, since the query has no ORDER BY.
  @Override
  public Object get(final String businessId, final int store,
      final Continuation<? super List<ProductRecommendationEntity>> arg2) {
    final String _sql = "Select * from product_recommendations where businessId=? AND store=?";
    // Parameters are bound before the background call starts: 1 is businessId, 2 is store. A null
    // businessId binds NULL, and businessId=NULL matches no row in SQL, so the result is then
    // empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (businessId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, businessId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, store);
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProductRecommendationEntity>>() {
      @Override
      @NonNull
      public List<ProductRecommendationEntity> call() throws Exception {
        // The false flag fits a cursor that is read once from start to end with no nested queries.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
          final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
          final int _cursorIndexOfCurrentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPage");
          final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
          final int _cursorIndexOfArticles = CursorUtil.getColumnIndexOrThrow(_cursor, "articles");
          // Sized from the row count; no matching row gives an empty list, never null.
          final List<ProductRecommendationEntity> _result = new ArrayList<ProductRecommendationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProductRecommendationEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpBusinessId;
            if (_cursor.isNull(_cursorIndexOfBusinessId)) {
              _tmpBusinessId = null;
            } else {
              _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
            }
            final int _tmpStore;
            _tmpStore = _cursor.getInt(_cursorIndexOfStore);
            final Integer _tmpCurrentPage;
            if (_cursor.isNull(_cursorIndexOfCurrentPage)) {
              _tmpCurrentPage = null;
            } else {
              _tmpCurrentPage = _cursor.getInt(_cursorIndexOfCurrentPage);
            }
            final Integer _tmpNextPage;
            if (_cursor.isNull(_cursorIndexOfNextPage)) {
              _tmpNextPage = null;
            } else {
              _tmpNextPage = _cursor.getInt(_cursorIndexOfNextPage);
            }
            final List<String> _tmpArticles;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfArticles)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfArticles);
            }
            // jsonToStringList is called even for a NULL column; what it returns then becomes the
            // articles value.
            _tmpArticles = __databaseTypeConverters.jsonToStringList(_tmp);
            _item = new ProductRecommendationEntity(_tmpId,_tmpBusinessId,_tmpStore,_tmpCurrentPage,_tmpNextPage,_tmpArticles);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released on every path, including a failed row
          // conversion.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  // Reports no converters to be supplied from outside; the converters this class uses come from
  // the field it creates itself.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
