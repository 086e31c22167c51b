/*
 * Stores invoice pages in mr_invoices, with the page URL, next-page URL and two dates, and their
 * invoices in mr_invoices_items, where each item points back to its page through its own
 * currentPageUrl column. Writes go through insertion adapters, deletion adapters or shared DELETE
 * statements, each inside a transaction run by CoroutinesRoom.execute. insert(wrapper) and the
 * no-argument delete instead run InvoiceRoomDao's default bodies inside
 * RoomDatabaseKt.withTransaction. get and getByPageUrl read page rows in two passes: the first
 * collects page URLs, a helper loads the items for those URLs in a single IN query, and the second
 * builds each RoomMrInvoicesToInvoiceItems. All Date and string-list conversions go through one
 * shared DatabaseTypeConverters instance.
 */
package com.pelratro.app.companion.database.model.invoices;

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
public final class InvoiceRoomDao_ReleaseDatabase_Impl implements InvoiceRoomDao {
  // Every query, adapter and transaction in this DAO uses this database.
  private final RoomDatabase __db;

  // Writes a page row with INSERT OR REPLACE. A page whose key conflicts with a stored row
  // replaces that row instead of failing.
  private final EntityInsertionAdapter<RoomMrInvoicesEntity> __insertionAdapterOfRoomMrInvoicesEntity;

  // One converter instance is shared by all adapters and readers. It turns Dates into longs, longs
  // into Dates, string lists into JSON, and JSON back into string lists.
  private final DatabaseTypeConverters __databaseTypeConverters = new DatabaseTypeConverters();

  // Writes invoice rows with INSERT OR REPLACE, so writing the same invoice again overwrites the
  // stored copy.
  private final EntityInsertionAdapter<RoomInvoiceItemEntity> __insertionAdapterOfRoomInvoiceItemEntity;

  // Deletes page rows by currentPageUrl. The entity's other fields play no part in the match.
  private final EntityDeletionOrUpdateAdapter<RoomMrInvoicesEntity> __deletionAdapterOfRoomMrInvoicesEntity;

  // Deletes invoice rows by invoiceNumber alone.
  private final EntityDeletionOrUpdateAdapter<RoomInvoiceItemEntity> __deletionAdapterOfRoomInvoiceItemEntity;

  // Shared statement that empties mr_invoices. It is reused across calls through acquire and
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared statement that empties mr_invoices_items. It is separate from the page delete, so each
  // table is cleared by its own call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllInvoiceItems;

  public InvoiceRoomDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomMrInvoicesEntity = new EntityInsertionAdapter<RoomMrInvoicesEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `mr_invoices` (`currentPageUrl`,`nextPageUrl`,`timeStamp`,`activationDate`) VALUES (?,?,?,?)";
      }

      // The two Date fields are stored as the longs that dateToLong returns. If the converter
      // returns null, the column is bound as NULL.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomMrInvoicesEntity entity) {
        if (entity.getCurrentPageUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCurrentPageUrl());
        }
        if (entity.getNextPageUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNextPageUrl());
        }
        final Long _tmp = __databaseTypeConverters.dateToLong(entity.getTimeStamp());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        final Long _tmp_1 = __databaseTypeConverters.dateToLong(entity.getActivationDate());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfRoomInvoiceItemEntity = new EntityInsertionAdapter<RoomInvoiceItemEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `mr_invoices_items` (`invoiceNumber`,`articleIdList`,`currency`,`customerCardholderNumber`,`customerCountryCode`,`customerId`,`customerStoreId`,`invoiceDate`,`netAmount`,`orderIdList`,`grossAmount`,`customerInvoiceType`,`transactionId`,`currentPageUrl`,`articleLink`,`downloadLink`,`selfLink`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The 17 bind positions follow the column list in createQuery. The article and order id
      // lists are stored as JSON strings from listToJson. The three link columns come from the
      // nested links object.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomInvoiceItemEntity entity) {
        if (entity.getInvoiceNumber() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getInvoiceNumber());
        }
        final String _tmp = __databaseTypeConverters.listToJson(entity.getArticleIdList());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCurrency());
        }
        if (entity.getCustomerCardholderNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCustomerCardholderNumber());
        }
        if (entity.getCustomerCountryCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCustomerCountryCode());
        }
        if (entity.getCustomerId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getCustomerId());
        }
        if (entity.getCustomerStoreId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getCustomerStoreId());
        }
        final Long _tmp_1 = __databaseTypeConverters.dateToLong(entity.getInvoiceDate());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        if (entity.getNetAmount() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getNetAmount());
        }
        final String _tmp_2 = __databaseTypeConverters.listToJson(entity.getOrderIdList());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        if (entity.getGrossAmount() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getGrossAmount());
        }
        if (entity.getCustomerInvoiceType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCustomerInvoiceType());
        }
        if (entity.getTransactionId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getTransactionId());
        }
        if (entity.getCurrentPageUrl() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCurrentPageUrl());
        }
        // The links are flattened into three columns. A null links object writes NULL into all
        // three, positions 15 to 17.
        final RoomInvoiceLinks _tmpLinks = entity.getLinks();
        if (_tmpLinks != null) {
          if (_tmpLinks.getArticleLink() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpLinks.getArticleLink());
          }
          if (_tmpLinks.getDownloadLink() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpLinks.getDownloadLink());
          }
          if (_tmpLinks.getSelfLink() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpLinks.getSelfLink());
          }
        } else {
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
        }
      }
    };
    this.__deletionAdapterOfRoomMrInvoicesEntity = new EntityDeletionOrUpdateAdapter<RoomMrInvoicesEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `mr_invoices` WHERE `currentPageUrl` = ?";
      }

      // Only the key is bound. A page with a null currentPageUrl binds NULL, and `= NULL` never
      // matches, so no row is deleted.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomMrInvoicesEntity entity) {
        if (entity.getCurrentPageUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCurrentPageUrl());
        }
      }
    };
    this.__deletionAdapterOfRoomInvoiceItemEntity = new EntityDeletionOrUpdateAdapter<RoomInvoiceItemEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `mr_invoices_items` WHERE `invoiceNumber` = ?";
      }

      // Only invoiceNumber is bound, so any stored item that shares this number is deleted,
      // whatever its other fields hold.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomInvoiceItemEntity entity) {
        if (entity.getInvoiceNumber() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getInvoiceNumber());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from mr_invoices";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllInvoiceItems = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete from mr_invoices_items";
        return _query;
      }
    };
  }

  // Inserts the page and then all of its items in one transaction. If any insert throws, the page
  // and the items already inserted are rolled back together.
  @Override
  public Object insertInvoices(final RoomMrInvoicesEntity mrInvoicesRoomEntity,
      final List<RoomInvoiceItemEntity> mrInvoices, final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomMrInvoicesEntity.insert(mrInvoicesRoomEntity);
          // The list overload runs the insert once for each item, in list order, on the same
          // statement. An empty list inserts no items but still commits the page.
          __insertionAdapterOfRoomInvoiceItemEntity.insert(mrInvoices);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg2);
  }

  // Deletes the single page row keyed by invoiceEntity's currentPageUrl. If no row matches,
  // nothing changes and no error is raised.
  @Override
  public Object delete(final RoomMrInvoicesEntity invoiceEntity,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity's key and runs the DELETE once.
          __deletionAdapterOfRoomMrInvoicesEntity.handle(invoiceEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Deletes several pages in one transaction. If one delete fails, none of them are kept.
  @Override
  public Object delete(final List<? extends RoomMrInvoicesEntity> invoices,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the DELETE once for each entity in the list. An empty list commits
          // an empty transaction.
          __deletionAdapterOfRoomMrInvoicesEntity.handleMultiple(invoices);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Deletes items by their invoiceNumber, all inside one transaction.
  @Override
  public Object deleteItems(final List<RoomInvoiceItemEntity> invoiceItemEntities,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfRoomInvoiceItemEntity.handleMultiple(invoiceItemEntities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Runs the interface's default insert body, which is not shown here, inside withTransaction. The
  // DAO calls that body makes then share this one transaction.
  @Override
  public Object insert(final RoomMrInvoicesToInvoiceItems wrapper,
      final Continuation<? super Unit> arg1) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> InvoiceRoomDao.DefaultImpls.insert(InvoiceRoomDao_ReleaseDatabase_Impl.this, wrapper, __cont), arg1);
  }

  // Runs the interface's default no-argument delete body inside one withTransaction block, so its
  // steps commit or roll back as a unit.
  @Override
  public Object delete(final Continuation<? super Unit> arg0) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> InvoiceRoomDao.DefaultImpls.delete(InvoiceRoomDao_ReleaseDatabase_Impl.this, __cont), arg0);
  }

  // The statement empties mr_invoices only. Item rows are cleared separately by
  // deleteAllInvoiceItems.
  @Override
  public Object deleteAll(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released in the outer
        // finally, so it returns to the pool even after a failure.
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
    }, arg0);
  }

  // Empties mr_invoices_items and leaves the page rows in place.
  @Override
  public Object deleteAllInvoiceItems(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllInvoiceItems.acquire();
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
          __preparedStmtOfDeleteAllInvoiceItems.release(_stmt);
        }
      }
    }, arg0);
  }

  // Loads every page together with its items. A page whose currentPageUrl is null gets an empty
  // item list.
  @Override
  public Object get(final Continuation<? super List<RoomMrInvoicesToInvoiceItems>> arg0) {
    final String _sql = "Select * from mr_invoices";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomMrInvoicesToInvoiceItems>>() {
      @Override
      @NonNull
      public List<RoomMrInvoicesToInvoiceItems> call() throws Exception {
        // The cursor holds every page row. It is walked twice, once to gather keys and once to
        // build results.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfCurrentPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPageUrl");
          final int _cursorIndexOfNextPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPageUrl");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfActivationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "activationDate");
          // Maps each distinct non-null page URL to the list that the relation helper fills with
          // that page's items.
          final ArrayMap<String, ArrayList<RoomInvoiceItemEntity>> _collectionInvoices = new ArrayMap<String, ArrayList<RoomInvoiceItemEntity>>();
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfCurrentPageUrl)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfCurrentPageUrl);
            }
            // Null URLs are left out of the map, because no item could be matched to them by key.
            if (_tmpKey != null) {
              if (!_collectionInvoices.containsKey(_tmpKey)) {
                _collectionInvoices.put(_tmpKey, new ArrayList<RoomInvoiceItemEntity>());
              }
            }
          }
          // Moves the cursor back to before the first row, so the next moveToNext starts again at
          // row 0. Without this step the second pass would see no rows.
          _cursor.moveToPosition(-1);
          // Fills each list in the map with its items, using the whole key set in a single query.
          // For example, pages A and B with items stored under A, A and B leave the map as A →
          // [i1, i2] and B → [i3].
          __fetchRelationshipmrInvoicesItemsAscomPelratroAppCompanionDatabaseModelInvoicesRoomInvoiceItemEntity(_collectionInvoices);
          // The capacity is the page count, since exactly one result is added for each cursor row.
          final List<RoomMrInvoicesToInvoiceItems> _result = new ArrayList<RoomMrInvoicesToInvoiceItems>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoomMrInvoicesToInvoiceItems _item;
            final String _tmpCurrentPageUrl;
            if (_cursor.isNull(_cursorIndexOfCurrentPageUrl)) {
              _tmpCurrentPageUrl = null;
            } else {
              _tmpCurrentPageUrl = _cursor.getString(_cursorIndexOfCurrentPageUrl);
            }
            final String _tmpNextPageUrl;
            if (_cursor.isNull(_cursorIndexOfNextPageUrl)) {
              _tmpNextPageUrl = null;
            } else {
              _tmpNextPageUrl = _cursor.getString(_cursorIndexOfNextPageUrl);
            }
            final Date _tmpTimeStamp;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimeStamp);
            }
            _tmpTimeStamp = __databaseTypeConverters.longToDate(_tmp);
            final Date _tmpActivationDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfActivationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfActivationDate);
            }
            _tmpActivationDate = __databaseTypeConverters.longToDate(_tmp_1);
            final ArrayList<RoomInvoiceItemEntity> _tmpInvoicesCollection;
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfCurrentPageUrl)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfCurrentPageUrl);
            }
            // A URL found in the first pass always has a list, possibly empty. Two page rows with
            // the same URL would share that same list object.
            if (_tmpKey_1 != null) {
              _tmpInvoicesCollection = _collectionInvoices.get(_tmpKey_1);
            } else {
              _tmpInvoicesCollection = new ArrayList<RoomInvoiceItemEntity>();
            }
            _item = new RoomMrInvoicesToInvoiceItems(_tmpCurrentPageUrl,_tmpNextPageUrl,_tmpTimeStamp,_tmpActivationDate,_tmpInvoicesCollection);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // Returns the page whose currentPageUrl equals the argument, with its items, or null. A null
  // argument binds NULL and so never matches.
  @Override
  public Object getByPageUrl(final String currentPageUrl,
      final Continuation<? super RoomMrInvoicesToInvoiceItems> arg1) {
    final String _sql = "Select * from mr_invoices WHERE currentPageUrl=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (currentPageUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentPageUrl);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomMrInvoicesToInvoiceItems>() {
      @Override
      @Nullable
      public RoomMrInvoicesToInvoiceItems call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfCurrentPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPageUrl");
          final int _cursorIndexOfNextPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPageUrl");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfActivationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "activationDate");
          final ArrayMap<String, ArrayList<RoomInvoiceItemEntity>> _collectionInvoices = new ArrayMap<String, ArrayList<RoomInvoiceItemEntity>>();
          // This first pass runs even though at most one row is built, so the helper loads items
          // for every row the query returned.
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfCurrentPageUrl)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfCurrentPageUrl);
            }
            if (_tmpKey != null) {
              if (!_collectionInvoices.containsKey(_tmpKey)) {
                _collectionInvoices.put(_tmpKey, new ArrayList<RoomInvoiceItemEntity>());
              }
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipmrInvoicesItemsAscomPelratroAppCompanionDatabaseModelInvoicesRoomInvoiceItemEntity(_collectionInvoices);
          final RoomMrInvoicesToInvoiceItems _result;
          // Only the first matching row becomes the result. If no row matches, the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpCurrentPageUrl;
            if (_cursor.isNull(_cursorIndexOfCurrentPageUrl)) {
              _tmpCurrentPageUrl = null;
            } else {
              _tmpCurrentPageUrl = _cursor.getString(_cursorIndexOfCurrentPageUrl);
            }
            final String _tmpNextPageUrl;
            if (_cursor.isNull(_cursorIndexOfNextPageUrl)) {
              _tmpNextPageUrl = null;
            } else {
              _tmpNextPageUrl = _cursor.getString(_cursorIndexOfNextPageUrl);
            }
            final Date _tmpTimeStamp;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimeStamp);
            }
            _tmpTimeStamp = __databaseTypeConverters.longToDate(_tmp);
            final Date _tmpActivationDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfActivationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfActivationDate);
            }
            _tmpActivationDate = __databaseTypeConverters.longToDate(_tmp_1);
            final ArrayList<RoomInvoiceItemEntity> _tmpInvoicesCollection;
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfCurrentPageUrl)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfCurrentPageUrl);
            }
            if (_tmpKey_1 != null) {
              _tmpInvoicesCollection = _collectionInvoices.get(_tmpKey_1);
            } else {
              _tmpInvoicesCollection = new ArrayList<RoomInvoiceItemEntity>();
            }
            _result = new RoomMrInvoicesToInvoiceItems(_tmpCurrentPageUrl,_tmpNextPageUrl,_tmpTimeStamp,_tmpActivationDate,_tmpInvoicesCollection);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Counts the page rows whose stored timeStamp long is at least fromDate. Rows with a NULL
  // timeStamp fail the comparison and are never counted.
  @Override
  public Object getInvoiceCount(final long fromDate, final Continuation<? super Integer> arg1) {
    final String _sql = "SELECT count() FROM mr_invoices WHERE timeStamp>=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromDate);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count() always yields exactly one row. The null checks cover a cursor with no row or a
          // NULL value, either of which gives a null result.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Callers learn from this empty list that no converter has to be supplied from outside the DAO.
  // The DAO creates its DatabaseTypeConverters itself.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Adds to each list in _map the item rows whose currentPageUrl equals that list's key. The
  // caller's map is changed in place.
  private void __fetchRelationshipmrInvoicesItemsAscomPelratroAppCompanionDatabaseModelInvoicesRoomInvoiceItemEntity(
      @NonNull final ArrayMap<String, ArrayList<RoomInvoiceItemEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there would be an empty IN list, so the method returns before any query runs
    // and the lists stay empty.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits how many bound parameters one statement can take. Above that limit,
    // RelationUtil splits the map into smaller maps, calls this method on each, and merges the
    // filled lists back into _map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipmrInvoicesItemsAscomPelratroAppCompanionDatabaseModelInvoicesRoomInvoiceItemEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `invoiceNumber`,`articleIdList`,`currency`,`customerCardholderNumber`,`customerCountryCode`,`customerId`,`customerStoreId`,`invoiceDate`,`netAmount`,`orderIdList`,`grossAmount`,`customerInvoiceType`,`transactionId`,`currentPageUrl`,`articleLink`,`downloadLink`,`selfLink` FROM `mr_invoices_items` WHERE `currentPageUrl` IN (");
    // One ? placeholder is appended per key, so that three page URLs build IN (?,?,?) with three
    // bound arguments.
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
      // Keys are bound in key-set order, starting at index 1. The order has no effect on the
      // result, because rows are matched to lists by value.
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
      // The key column is looked up by name. If it is missing from the cursor, the method returns
      // and every list stays as it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "currentPageUrl");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the column order of the SELECT built above. A change to that
      // SELECT list must keep them in step.
      final int _cursorIndexOfInvoiceNumber = 0;
      final int _cursorIndexOfArticleIdList = 1;
      final int _cursorIndexOfCurrency = 2;
      final int _cursorIndexOfCustomerCardholderNumber = 3;
      final int _cursorIndexOfCustomerCountryCode = 4;
      final int _cursorIndexOfCustomerId = 5;
      final int _cursorIndexOfCustomerStoreId = 6;
      final int _cursorIndexOfInvoiceDate = 7;
      final int _cursorIndexOfNetAmount = 8;
      final int _cursorIndexOfOrderIdList = 9;
      final int _cursorIndexOfGrossAmount = 10;
      final int _cursorIndexOfCustomerInvoiceType = 11;
      final int _cursorIndexOfTransactionId = 12;
      final int _cursorIndexOfCurrentPageUrl = 13;
      final int _cursorIndexOfArticleLink = 14;
      final int _cursorIndexOfDownloadLink = 15;
      final int _cursorIndexOfSelfLink = 16;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Rows with a null key, or with a key that has no list in _map, are skipped and not added
        // anywhere.
        if (_tmpKey != null) {
          final ArrayList<RoomInvoiceItemEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final RoomInvoiceItemEntity _item_1;
            final String _tmpInvoiceNumber;
            if (_cursor.isNull(_cursorIndexOfInvoiceNumber)) {
              _tmpInvoiceNumber = null;
            } else {
              _tmpInvoiceNumber = _cursor.getString(_cursorIndexOfInvoiceNumber);
            }
            final List<String> _tmpArticleIdList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfArticleIdList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfArticleIdList);
            }
            // The article and order id columns hold JSON text, which jsonToStringList turns back
            // into lists. A NULL column is passed to the converter as null.
            _tmpArticleIdList = __databaseTypeConverters.jsonToStringList(_tmp);
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final Integer _tmpCustomerCardholderNumber;
            if (_cursor.isNull(_cursorIndexOfCustomerCardholderNumber)) {
              _tmpCustomerCardholderNumber = null;
            } else {
              _tmpCustomerCardholderNumber = _cursor.getInt(_cursorIndexOfCustomerCardholderNumber);
            }
            final String _tmpCustomerCountryCode;
            if (_cursor.isNull(_cursorIndexOfCustomerCountryCode)) {
              _tmpCustomerCountryCode = null;
            } else {
              _tmpCustomerCountryCode = _cursor.getString(_cursorIndexOfCustomerCountryCode);
            }
            final Long _tmpCustomerId;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
            }
            final Integer _tmpCustomerStoreId;
            if (_cursor.isNull(_cursorIndexOfCustomerStoreId)) {
              _tmpCustomerStoreId = null;
            } else {
              _tmpCustomerStoreId = _cursor.getInt(_cursorIndexOfCustomerStoreId);
            }
            final Date _tmpInvoiceDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfInvoiceDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfInvoiceDate);
            }
            _tmpInvoiceDate = __databaseTypeConverters.longToDate(_tmp_1);
            final Double _tmpNetAmount;
            if (_cursor.isNull(_cursorIndexOfNetAmount)) {
              _tmpNetAmount = null;
            } else {
              _tmpNetAmount = _cursor.getDouble(_cursorIndexOfNetAmount);
            }
            final List<String> _tmpOrderIdList;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOrderIdList)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOrderIdList);
            }
            _tmpOrderIdList = __databaseTypeConverters.jsonToStringList(_tmp_2);
            final Double _tmpGrossAmount;
            if (_cursor.isNull(_cursorIndexOfGrossAmount)) {
              _tmpGrossAmount = null;
            } else {
              _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
            }
            final String _tmpCustomerInvoiceType;
            if (_cursor.isNull(_cursorIndexOfCustomerInvoiceType)) {
              _tmpCustomerInvoiceType = null;
            } else {
              _tmpCustomerInvoiceType = _cursor.getString(_cursorIndexOfCustomerInvoiceType);
            }
            final String _tmpTransactionId;
            if (_cursor.isNull(_cursorIndexOfTransactionId)) {
              _tmpTransactionId = null;
            } else {
              _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
            }
            final String _tmpCurrentPageUrl;
            if (_cursor.isNull(_cursorIndexOfCurrentPageUrl)) {
              _tmpCurrentPageUrl = null;
            } else {
              _tmpCurrentPageUrl = _cursor.getString(_cursorIndexOfCurrentPageUrl);
            }
            final RoomInvoiceLinks _tmpLinks;
            // A links object is created only when at least one of the three link columns is
            // non-null. An item stored with all three links null reads back with links set to
            // null.
            if (!(_cursor.isNull(_cursorIndexOfArticleLink) && _cursor.isNull(_cursorIndexOfDownloadLink) && _cursor.isNull(_cursorIndexOfSelfLink))) {
              final String _tmpArticleLink;
              if (_cursor.isNull(_cursorIndexOfArticleLink)) {
                _tmpArticleLink = null;
              } else {
                _tmpArticleLink = _cursor.getString(_cursorIndexOfArticleLink);
              }
              final String _tmpDownloadLink;
              if (_cursor.isNull(_cursorIndexOfDownloadLink)) {
                _tmpDownloadLink = null;
              } else {
                _tmpDownloadLink = _cursor.getString(_cursorIndexOfDownloadLink);
              }
              final String _tmpSelfLink;
              if (_cursor.isNull(_cursorIndexOfSelfLink)) {
                _tmpSelfLink = null;
              } else {
                _tmpSelfLink = _cursor.getString(_cursorIndexOfSelfLink);
              }
              _tmpLinks = new RoomInvoiceLinks(_tmpArticleLink,_tmpDownloadLink,_tmpSelfLink);
            } else {
              _tmpLinks = null;
            }
            _item_1 = new RoomInvoiceItemEntity(_tmpInvoiceNumber,_tmpArticleIdList,_tmpCurrency,_tmpCustomerCardholderNumber,_tmpCustomerCountryCode,_tmpCustomerId,_tmpCustomerStoreId,_tmpInvoiceDate,_tmpNetAmount,_tmpOrderIdList,_tmpGrossAmount,_tmpCustomerInvoiceType,_tmpTransactionId,_tmpCurrentPageUrl,_tmpLinks);
            // Items are added in the order the cursor returns them, so each page's list follows
            // the query's row order.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return when the key column is
      // missing.
      _cursor.close();
    }
  }
}
