/*
 * Stores and reads a paged overview of orders across four SQLite tables through Room: pages keyed
 * by a cursor mark, per-order metadata, sub-orders and their products. Writes go through insertion
 * adapters that use INSERT OR REPLACE, and deletes reuse shared prepared statements that are
 * acquired and released around each call. Every public method hands its work to
 * CoroutinesRoom.execute, then binds parameters, reads cursor columns into entity objects and
 * turns dates and address lists into column values and back through one shared
 * DatabaseTypeConverters instance. The page read first loads page rows, then attaches the
 * sub-orders whose parentOrderId equals each page's currentCursorMark through a private helper
 * that splits large key sets into batches.
 */
package com.pelratro.app.companion.database.model.orderoverview;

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

import com.pelratro.app.companion.database.DatabaseTypeConverters;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Each method takes a Continuation and returns Object, the Java shape of a Kotlin suspend
 * function. CoroutinesRoom.execute either returns the result at once or suspends until the
 * database work finishes on its executor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderOverViewDao_ReleaseDatabase_Impl implements OrderOverViewDao {
  // Every adapter, shared statement and transaction in this class runs against this one database,
  // so a transaction begun here covers all writes made through the helpers below.
  private final RoomDatabase __db;

  // INSERT OR REPLACE means a page row that conflicts with an existing key or unique constraint
  // replaces the old row instead of failing.
  private final EntityInsertionAdapter<RoomOverviewOrdersPageEntity> __insertionAdapterOfRoomOverviewOrdersPageEntity;

  private final EntityInsertionAdapter<RoomOverviewOrderMetadataEntity> __insertionAdapterOfRoomOverviewOrderMetadataEntity;

  private final EntityInsertionAdapter<RoomOverviewSubOrderEntity> __insertionAdapterOfRoomOverviewSubOrderEntity;

  private final EntityInsertionAdapter<RoomOverviewProductEntity> __insertionAdapterOfRoomOverviewProductEntity;

  // Shared statements are reused across calls: each delete method acquires one, runs it and
  // releases it in a finally block so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllProducts;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMetadata;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWithCursorMark;

  // One converter instance serves both directions: Date to Long for writes and Long to Date for
  // reads, and address lists to JSON text and back.
  private final DatabaseTypeConverters __converters = new DatabaseTypeConverters();

  // The constructor only creates the adapters and statements around the given database and runs no
  // SQL itself.
  public OrderOverViewDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomOverviewOrdersPageEntity = new EntityInsertionAdapter<RoomOverviewOrdersPageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The three placeholders bind by position, so the column order here must match the indices
        // 1 to 3 used in bind below.
        return "INSERT OR REPLACE INTO `overview_orders_page` (`currentCursorMark`,`nextCursorMark`,`fetchDate`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomOverviewOrdersPageEntity entity) {
        statement.bindString(1, entity.getCurrentCursorMark());
        statement.bindString(2, entity.getNextCursorMark());
        // The fetch date is stored as a Long. A null conversion result is stored as SQL NULL, but
        // getOrdersPageWithCursorMark throws when it reads a NULL back.
        final Long _tmp = __converters.dateToLong(entity.getFetchDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
      }
    };
    this.__insertionAdapterOfRoomOverviewOrderMetadataEntity = new EntityInsertionAdapter<RoomOverviewOrderMetadataEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `overview_order_metadata` (`orderNumber`,`orderStatus`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomOverviewOrderMetadataEntity entity) {
        statement.bindString(1, entity.getOrderNumber());
        statement.bindString(2, entity.getOrderStatus());
      }
    };
    this.__insertionAdapterOfRoomOverviewSubOrderEntity = new EntityInsertionAdapter<RoomOverviewSubOrderEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The nine columns flatten the sub-order: the delivery information supplies deliveryDate
        // and addressLines, and the price summary supplies gross and net.
        return "INSERT OR REPLACE INTO `overview_order_suborders` (`orderNumber`,`parentOrderId`,`combiOrderNumber`,`orderStatus`,`submissionTime`,`deliveryDate`,`addressLines`,`gross`,`net`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomOverviewSubOrderEntity entity) {
        statement.bindString(1, entity.getOrderNumber());
        statement.bindString(2, entity.getParentOrderId());
        statement.bindString(3, entity.getCombiOrderNumber());
        statement.bindString(4, entity.getOrderStatus());
        statement.bindString(5, entity.getSubmissionTime());
        // The nested delivery information is not stored as a row of its own; its date goes to
        // column 6 and its address lines to column 7.
        final DeliveryInformationEntity _tmpDeliveryInformation = entity.getDeliveryInformation();
        final Long _tmp = __converters.dateToLong(_tmpDeliveryInformation.getDeliveryDate());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        // The whole address list becomes one JSON string in a single column, which the readers
        // turn back with jsonToStringList.
        final String _tmp_1 = __converters.listToJson(_tmpDeliveryInformation.getAddressLines());
        statement.bindString(7, _tmp_1);
        // Gross and net are bound as REAL values in columns 8 and 9 and are read back with
        // getDouble.
        final PriceSummaryEntity _tmpPriceSummary = entity.getPriceSummary();
        statement.bindDouble(8, _tmpPriceSummary.getGross());
        statement.bindDouble(9, _tmpPriceSummary.getNet());
      }
    };
    this.__insertionAdapterOfRoomOverviewProductEntity = new EntityInsertionAdapter<RoomOverviewProductEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Fifteen columns flatten the product: the quantity fills actual and original, the price
        // data fills four price columns, and the optional replacement fills the last two.
        return "INSERT OR REPLACE INTO `overview_order_products` (`orderNumber`,`articleId`,`bundleId`,`description`,`positionNumber`,`sequenceNumber`,`weightArticle`,`actual`,`original`,`articleNet`,`articleGross`,`singleNet`,`singleGross`,`replacedItemPositionNumber`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomOverviewProductEntity entity) {
        statement.bindString(1, entity.getOrderNumber());
        statement.bindString(2, entity.getArticleId());
        statement.bindString(3, entity.getBundleId());
        statement.bindString(4, entity.getDescription());
        statement.bindLong(5, entity.getPositionNumber());
        statement.bindLong(6, entity.getSequenceNumber());
        // The boolean is stored as 1 or 0. The reader treats any non-zero integer as true, so a
        // stored value of 2 would also read back as true.
        final int _tmp = entity.getWeightArticle() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final QuantityEntity _tmpQuantity = entity.getQuantity();
        statement.bindDouble(8, _tmpQuantity.getActual());
        statement.bindDouble(9, _tmpQuantity.getOriginal());
        final PriceDataEntity _tmpPriceData = entity.getPriceData();
        statement.bindDouble(10, _tmpPriceData.getArticleNet());
        statement.bindDouble(11, _tmpPriceData.getArticleGross());
        statement.bindDouble(12, _tmpPriceData.getSingleNet());
        statement.bindDouble(13, _tmpPriceData.getSingleGross());
        final ReplacementEntity _tmpReplacement = entity.getReplacement();
        // The replacement is optional. When it is absent, both of its columns are bound NULL, and
        // getAllProductsForOrder maps two NULLs back to a null replacement.
        if (_tmpReplacement != null) {
          statement.bindLong(14, _tmpReplacement.getReplacedItemPositionNumber());
          statement.bindString(15, _tmpReplacement.getStatus());
        } else {
          statement.bindNull(14);
          statement.bindNull(15);
        }
      }
    };
    // No WHERE clause, so this removes every page row while the other three tables keep their
    // rows.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM overview_orders_page";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllProducts = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM overview_order_products";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMetadata = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM overview_order_metadata";
        return _query;
      }
    };
    // Removes only the page rows whose currentCursorMark equals the one parameter bound in
    // deleteWithCursorMark.
    this.__preparedStmtOfDeleteWithCursorMark = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM overview_orders_page WHERE currentCursorMark=?";
        return _query;
      }
    };
  }

  // Writes the page, its metadata, sub-orders and products in that order, inside one transaction,
  // so either all of them are stored or none are. Empty lists simply insert nothing.
  @Override
  public Object insertOrdersPage(final RoomOverviewOrdersPageEntity ordersPage,
      final List<RoomOverviewOrderMetadataEntity> orderMetadata,
      final List<RoomOverviewSubOrderEntity> subOrders,
      final List<RoomOverviewProductEntity> products, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If any insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls back every row written so far in this call.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomOverviewOrdersPageEntity.insert(ordersPage);
          __insertionAdapterOfRoomOverviewOrderMetadataEntity.insert(orderMetadata);
          __insertionAdapterOfRoomOverviewSubOrderEntity.insert(subOrders);
          __insertionAdapterOfRoomOverviewProductEntity.insert(products);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Clears only the overview_orders_page table. Products and metadata have their own delete
  // methods, and callers that want them gone must call those as well.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is released in the outer finally, so it goes back for reuse even when the
        // delete or the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes every product row for every order, not just the products of one order.
  @Override
  public Object deleteAllProducts(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllProducts.acquire();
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
          __preparedStmtOfDeleteAllProducts.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes every metadata row for every order number.
  @Override
  public Object deleteAllMetadata(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMetadata.acquire();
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
          __preparedStmtOfDeleteAllMetadata.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes the page stored under the given cursor mark. If no page matches, nothing is deleted
  // and no error is raised.
  @Override
  public Object deleteWithCursorMark(final String cursorMark,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithCursorMark.acquire();
        int _argIndex = 1;
        // The cursor mark is bound once before the transaction begins, as the only parameter at
        // index 1.
        _stmt.bindString(_argIndex, cursorMark);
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
          __preparedStmtOfDeleteWithCursorMark.release(_stmt);
        }
      }
    }, $completion);
  }

  // Counts rows in the sub-order table, not pages, so the result is the number of stored
  // sub-orders across all pages.
  @Override
  public Object getCount(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT count() FROM overview_order_suborders";
    // The query has no placeholders, so it is acquired with a bind count of zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction. The cancellation signal lets a cancelled
    // coroutine stop the query early.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // A count query yields one row, so the else branch returning 0 only guards against an
          // empty cursor.
          if (_cursor.moveToFirst()) {
            final int __intResult = _cursor.getInt(0);
            _result = __intResult;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object goes back to its pool only after the cursor is closed, and must not
          // be used again after release.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the page stored under the given cursor mark together with its sub-orders, or null when
  // no page matches. The page row and the sub-order rows are read in one transaction so both come
  // from the same state.
  @Override
  public Object getOrdersPageWithCursorMark(final String cursorMark,
      final Continuation<? super RoomOverviewOrdersPage> $completion) {
    final String _sql = "SELECT * FROM overview_orders_page WHERE currentCursorMark=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, cursorMark);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RoomOverviewOrdersPage>() {
      @Override
      @Nullable
      public RoomOverviewOrdersPage call() throws Exception {
        __db.beginTransaction();
        try {
          final RoomOverviewOrdersPage _result;
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCurrentCursorMark = CursorUtil.getColumnIndexOrThrow(_cursor, "currentCursorMark");
            final int _cursorIndexOfNextCursorMark = CursorUtil.getColumnIndexOrThrow(_cursor, "nextCursorMark");
            final int _cursorIndexOfFetchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchDate");
            // Maps each page's currentCursorMark to the list that will collect its sub-orders. It
            // is filled with keys in a first pass, before any page object is built.
            final ArrayMap<String, ArrayList<RoomOverviewSubOrderEntity>> _collectionsubOrders = new ArrayMap<String, ArrayList<RoomOverviewSubOrderEntity>>();
            // First pass: collect one empty list per distinct cursor mark. Duplicate marks share a
            // single list because a key is added only once.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfCurrentCursorMark);
              if (!_collectionsubOrders.containsKey(_tmpKey)) {
                _collectionsubOrders.put(_tmpKey, new ArrayList<RoomOverviewSubOrderEntity>());
              }
            }
            // Rewinds to before the first row so the moveToFirst below reads the page from the
            // start after the key-collecting pass.
            _cursor.moveToPosition(-1);
            // Fills each list with the sub-orders whose parentOrderId equals that list's key.
            __fetchRelationshipoverviewOrderSubordersAscomPelratroAppCompanionDatabaseModelOrderoverviewRoomOverviewSubOrderEntity(_collectionsubOrders);
            // Only the first matching row becomes the result, and any further rows are ignored.
            if (_cursor.moveToFirst()) {
              final String _tmpCurrentCursorMark;
              _tmpCurrentCursorMark = _cursor.getString(_cursorIndexOfCurrentCursorMark);
              final String _tmpNextCursorMark;
              _tmpNextCursorMark = _cursor.getString(_cursorIndexOfNextCursorMark);
              final Long _tmpFetchDate;
              if (_cursor.isNull(_cursorIndexOfFetchDate)) {
                _tmpFetchDate = null;
              } else {
                _tmpFetchDate = _cursor.getLong(_cursorIndexOfFetchDate);
              }
              final Date _tmpFetchDate_1 = __converters.longToDate(_tmpFetchDate);
              // A stored NULL fetch date aborts the read with an exception instead of returning a
              // page without a date.
              if (_tmpFetchDate_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              }
              // Looks the list up again by the row's cursor mark. Because every key received a
              // list in the first pass, a page with no sub-orders gets an empty list, not null.
              final ArrayList<RoomOverviewSubOrderEntity> _tmpSubOrdersCollection = _collectionsubOrders.get(_cursor.getString(_cursorIndexOfCurrentCursorMark));
              _result = new RoomOverviewOrdersPage(_tmpCurrentCursorMark,_tmpNextCursorMark,_tmpFetchDate_1,_tmpSubOrdersCollection);
            } else {
              _result = null;
            }
            // Marked successful even though nothing was written, so the transaction ends normally
            // instead of rolling back.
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

  // Returns the first sub-order row with the given orderNumber, rebuilt with its nested delivery
  // and price objects, or null when no row matches.
  @Override
  public Object getSubOrder(final String orderNumber,
      final Continuation<? super RoomOverviewSubOrderEntity> $completion) {
    final String _sql = "SELECT * FROM overview_order_suborders WHERE orderNumber=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, orderNumber);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomOverviewSubOrderEntity>() {
      @Override
      @Nullable
      public RoomOverviewSubOrderEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfParentOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentOrderId");
          final int _cursorIndexOfCombiOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "combiOrderNumber");
          final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
          final int _cursorIndexOfSubmissionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionTime");
          final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDate");
          final int _cursorIndexOfAddressLines = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLines");
          final int _cursorIndexOfGross = CursorUtil.getColumnIndexOrThrow(_cursor, "gross");
          final int _cursorIndexOfNet = CursorUtil.getColumnIndexOrThrow(_cursor, "net");
          final RoomOverviewSubOrderEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpOrderNumber;
            _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
            final String _tmpParentOrderId;
            _tmpParentOrderId = _cursor.getString(_cursorIndexOfParentOrderId);
            final String _tmpCombiOrderNumber;
            _tmpCombiOrderNumber = _cursor.getString(_cursorIndexOfCombiOrderNumber);
            final String _tmpOrderStatus;
            _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
            final String _tmpSubmissionTime;
            _tmpSubmissionTime = _cursor.getString(_cursorIndexOfSubmissionTime);
            final Long _tmpDeliveryDate;
            if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
              _tmpDeliveryDate = null;
            } else {
              _tmpDeliveryDate = _cursor.getLong(_cursorIndexOfDeliveryDate);
            }
            final Date _tmpDeliveryDate_1 = __converters.longToDate(_tmpDeliveryDate);
            // A NULL delivery date throws, so a sub-order is never returned with a missing date.
            if (_tmpDeliveryDate_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAddressLines);
            final List<String> _tmpAddressLines;
            // Turns the stored JSON text back into the address list written by listToJson on
            // insert.
            _tmpAddressLines = __converters.jsonToStringList(_tmp);
            final DeliveryInformationEntity _tmpDeliveryInformation;
            _tmpDeliveryInformation = new DeliveryInformationEntity(_tmpDeliveryDate_1,_tmpAddressLines);
            final PriceSummaryEntity _tmpPriceSummary;
            final double _tmpGross;
            _tmpGross = _cursor.getDouble(_cursorIndexOfGross);
            final double _tmpNet;
            _tmpNet = _cursor.getDouble(_cursorIndexOfNet);
            _tmpPriceSummary = new PriceSummaryEntity(_tmpGross,_tmpNet);
            _result = new RoomOverviewSubOrderEntity(_tmpOrderNumber,_tmpParentOrderId,_tmpCombiOrderNumber,_tmpOrderStatus,_tmpSubmissionTime,_tmpDeliveryInformation,_tmpPriceSummary);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns all products of one order sorted by sequenceNumber ascending, or an empty list when
  // the order has none. For example, rows with sequence numbers 3, 1 and 2 come back in the order
  // 1, 2, 3.
  @Override
  public Object getAllProductsForOrder(final String orderNumber,
      final Continuation<? super List<RoomOverviewProductEntity>> $completion) {
    final String _sql = "Select * from overview_order_products where orderNumber=? ORDER BY sequenceNumber ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, orderNumber);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomOverviewProductEntity>>() {
      @Override
      @NonNull
      public List<RoomOverviewProductEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
          final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPositionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "positionNumber");
          final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNumber");
          final int _cursorIndexOfWeightArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "weightArticle");
          final int _cursorIndexOfActual = CursorUtil.getColumnIndexOrThrow(_cursor, "actual");
          final int _cursorIndexOfOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "original");
          final int _cursorIndexOfArticleNet = CursorUtil.getColumnIndexOrThrow(_cursor, "articleNet");
          final int _cursorIndexOfArticleGross = CursorUtil.getColumnIndexOrThrow(_cursor, "articleGross");
          final int _cursorIndexOfSingleNet = CursorUtil.getColumnIndexOrThrow(_cursor, "singleNet");
          final int _cursorIndexOfSingleGross = CursorUtil.getColumnIndexOrThrow(_cursor, "singleGross");
          final int _cursorIndexOfReplacedItemPositionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "replacedItemPositionNumber");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // The list is sized to the cursor's row count up front, since every row adds exactly one
          // product.
          final List<RoomOverviewProductEntity> _result = new ArrayList<RoomOverviewProductEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoomOverviewProductEntity _item;
            final String _tmpOrderNumber;
            _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
            final String _tmpArticleId;
            _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
            final String _tmpBundleId;
            _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final int _tmpPositionNumber;
            _tmpPositionNumber = _cursor.getInt(_cursorIndexOfPositionNumber);
            final int _tmpSequenceNumber;
            _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
            final boolean _tmpWeightArticle;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWeightArticle);
            _tmpWeightArticle = _tmp != 0;
            final QuantityEntity _tmpQuantity;
            final double _tmpActual;
            _tmpActual = _cursor.getDouble(_cursorIndexOfActual);
            final double _tmpOriginal;
            _tmpOriginal = _cursor.getDouble(_cursorIndexOfOriginal);
            _tmpQuantity = new QuantityEntity(_tmpActual,_tmpOriginal);
            final PriceDataEntity _tmpPriceData;
            final double _tmpArticleNet;
            _tmpArticleNet = _cursor.getDouble(_cursorIndexOfArticleNet);
            final double _tmpArticleGross;
            _tmpArticleGross = _cursor.getDouble(_cursorIndexOfArticleGross);
            final double _tmpSingleNet;
            _tmpSingleNet = _cursor.getDouble(_cursorIndexOfSingleNet);
            final double _tmpSingleGross;
            _tmpSingleGross = _cursor.getDouble(_cursorIndexOfSingleGross);
            _tmpPriceData = new PriceDataEntity(_tmpArticleNet,_tmpArticleGross,_tmpSingleNet,_tmpSingleGross);
            final ReplacementEntity _tmpReplacement;
            // A replacement is dropped only when both of its columns are NULL. If just one is
            // NULL, a replacement object is still built from whatever the cursor returns for each
            // column.
            if (_cursor.isNull(_cursorIndexOfReplacedItemPositionNumber) && _cursor.isNull(_cursorIndexOfStatus)) {
              _tmpReplacement = null;
            } else {
              final int _tmpReplacedItemPositionNumber;
              _tmpReplacedItemPositionNumber = _cursor.getInt(_cursorIndexOfReplacedItemPositionNumber);
              final String _tmpStatus;
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              _tmpReplacement = new ReplacementEntity(_tmpReplacedItemPositionNumber,_tmpStatus);
            }
            _item = new RoomOverviewProductEntity(_tmpOrderNumber,_tmpArticleId,_tmpBundleId,_tmpDescription,_tmpPositionNumber,_tmpSequenceNumber,_tmpWeightArticle,_tmpQuantity,_tmpPriceData,_tmpReplacement);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the first metadata row for the order number, or null when the order has no metadata.
  @Override
  public Object getOrderMetadata(final String orderNumber,
      final Continuation<? super RoomOverviewOrderMetadataEntity> $completion) {
    final String _sql = "SELECT * FROM overview_order_metadata WHERE orderNumber=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, orderNumber);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomOverviewOrderMetadataEntity>() {
      @Override
      @Nullable
      public RoomOverviewOrderMetadataEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
          final RoomOverviewOrderMetadataEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpOrderNumber;
            _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
            final String _tmpOrderStatus;
            _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
            _result = new RoomOverviewOrderMetadataEntity(_tmpOrderNumber,_tmpOrderStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Adds to each list in the map the sub-orders whose parentOrderId equals that list's key. It
  // returns at once for an empty map, so no query runs with an empty IN list.
  private void __fetchRelationshipoverviewOrderSubordersAscomPelratroAppCompanionDatabaseModelOrderoverviewRoomOverviewSubOrderEntity(
      @NonNull final ArrayMap<String, ArrayList<RoomOverviewSubOrderEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query's bind parameters: fetch in batches
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The helper splits the map into smaller maps and calls this method on each one, so every
      // batch stays within the limit and takes the single-query path below.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipoverviewOrderSubordersAscomPelratroAppCompanionDatabaseModelOrderoverviewRoomOverviewSubOrderEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder is appended per key. For example, three keys produce WHERE `parentOrderId`
    // IN (?,?,?).
    _stringBuilder.append("SELECT `orderNumber`,`parentOrderId`,`combiOrderNumber`,`orderStatus`,`submissionTime`,`deliveryDate`,`addressLines`,`gross`,`net` FROM `overview_order_suborders` WHERE `parentOrderId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The keys are the only parameters, so the argument count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the key set's iteration order, starting at index 1 to match the
    // placeholders.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is found by name. If it is absent, the method returns and the lists stay
      // empty; the finally block still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentOrderId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indices are used because the SELECT lists its columns explicitly, in exactly this
      // order.
      final int _cursorIndexOfOrderNumber = 0;
      final int _cursorIndexOfParentOrderId = 1;
      final int _cursorIndexOfCombiOrderNumber = 2;
      final int _cursorIndexOfOrderStatus = 3;
      final int _cursorIndexOfSubmissionTime = 4;
      final int _cursorIndexOfDeliveryDate = 5;
      final int _cursorIndexOfAddressLines = 6;
      final int _cursorIndexOfGross = 7;
      final int _cursorIndexOfNet = 8;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<RoomOverviewSubOrderEntity> _tmpRelation = _map.get(_tmpKey);
        // A row whose parentOrderId is not a key in this map is skipped.
        if (_tmpRelation != null) {
          final String _tmpOrderNumber;
          _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
          final String _tmpParentOrderId;
          _tmpParentOrderId = _cursor.getString(_cursorIndexOfParentOrderId);
          final String _tmpCombiOrderNumber;
          _tmpCombiOrderNumber = _cursor.getString(_cursorIndexOfCombiOrderNumber);
          final String _tmpOrderStatus;
          _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
          final String _tmpSubmissionTime;
          _tmpSubmissionTime = _cursor.getString(_cursorIndexOfSubmissionTime);
          final Long _tmpDeliveryDate;
          if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
            _tmpDeliveryDate = null;
          } else {
            _tmpDeliveryDate = _cursor.getLong(_cursorIndexOfDeliveryDate);
          }
          final Date _tmpDeliveryDate_1 = __converters.longToDate(_tmpDeliveryDate);
          // A NULL delivery date throws here, which also aborts the page read that called this
          // helper.
          if (_tmpDeliveryDate_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          }
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfAddressLines);
          final List<String> _tmpAddressLines;
          _tmpAddressLines = __converters.jsonToStringList(_tmp);
          final DeliveryInformationEntity _tmpDeliveryInformation;
          _tmpDeliveryInformation = new DeliveryInformationEntity(_tmpDeliveryDate_1,_tmpAddressLines);
          final PriceSummaryEntity _tmpPriceSummary;
          final double _tmpGross;
          _tmpGross = _cursor.getDouble(_cursorIndexOfGross);
          final double _tmpNet;
          _tmpNet = _cursor.getDouble(_cursorIndexOfNet);
          _tmpPriceSummary = new PriceSummaryEntity(_tmpGross,_tmpNet);
          final RoomOverviewSubOrderEntity _item_1 = new RoomOverviewSubOrderEntity(_tmpOrderNumber,_tmpParentOrderId,_tmpCombiOrderNumber,_tmpOrderStatus,_tmpSubmissionTime,_tmpDeliveryInformation,_tmpPriceSummary);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns an empty list because the converters are created directly in the field above and none
  // need to be supplied from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
