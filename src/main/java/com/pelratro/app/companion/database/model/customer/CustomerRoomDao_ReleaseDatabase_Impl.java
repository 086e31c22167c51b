/*
 * Persists customers, their cards, per-card allow-list entries and card photos in four tables
 * (`customer`, `card`, `allow_list`, `customer_card_photo`), and rebuilds them as nested objects
 * on read. Writes use INSERT OR REPLACE adapters and shared UPDATE/DELETE statements, and each
 * runs in its own transaction through CoroutinesRoom.execute. The customer readers run inside a
 * transaction so that their three queries see one consistent state. First they query customer rows
 * and collect the distinct ids. Then they load all cards for those ids in one IN query, which in
 * turn loads allow-list rows for those card ids, before building the results. The
 * DatabaseTypeConverters instance is shared by the card and photo mapping code, for both writes
 * and reads.
 */
package com.pelratro.app.companion.database.model.customer;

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
import com.pelratro.app.companion.core.Timestamp;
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
public final class CustomerRoomDao_ReleaseDatabase_Impl implements CustomerRoomDao {
  // Every adapter, statement and query in this class runs on this database, and every transaction
  // is opened and ended on it.
  private final RoomDatabase __db;

  // Writes customer rows. With INSERT OR REPLACE, a row that clashes on a key replaces the stored
  // one instead of failing.
  private final EntityInsertionAdapter<RoomCustomerEntity> __insertionAdapterOfRoomCustomerEntity;

  // Writes card rows, including the nullable grace-period date, which goes through the type
  // converters.
  private final EntityInsertionAdapter<RoomCustomerCardEntity> __insertionAdapterOfRoomCustomerCardEntity;

  // Converts between Date and Long and between Timestamp and long. It is used both when binding
  // card and photo rows and when reading them back.
  private final DatabaseTypeConverters __databaseTypeConverters = new DatabaseTypeConverters();

  // Writes allow-list rows, each of which refers to a card through its cardId column.
  private final EntityInsertionAdapter<RoomAllowListEntity> __insertionAdapterOfRoomAllowListEntity;

  // Writes card photo rows, keyed in the queries below by businessId.
  private final EntityInsertionAdapter<RoomCustomerCardPhotoEntity> __insertionAdapterOfRoomCustomerCardPhotoEntity;

  // The shared statements below are built once in the constructor. Each call acquires one and
  // releases it in a finally block so it can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfRemoveSelection;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCardByCustomerId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCustomerCardPhoto;

  // This is the keyed variant of the photo delete. It has the _1 suffix because both photo delete
  // methods share one name.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCustomerCardPhoto_1;

  public CustomerRoomDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomCustomerEntity = new EntityInsertionAdapter<RoomCustomerEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order must match bind indexes 1 to 8. isPasswordless and isSelected are
        // stored as integers.
        return "INSERT OR REPLACE INTO `customer` (`id`,`firstName`,`middleName`,`lastname`,`fullname`,`tier`,`isPasswordless`,`isSelected`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomCustomerEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFirstName());
        }
        if (entity.getMiddleName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMiddleName());
        }
        if (entity.getLastname() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLastname());
        }
        if (entity.getFullname() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFullname());
        }
        if (entity.getTier() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTier());
        }
        // Booleans are stored as 1 or 0. The readers treat any nonzero value as true.
        final int _tmp = entity.isPasswordless() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.isSelected() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
      }
    };
    this.__insertionAdapterOfRoomCustomerCardEntity = new EntityInsertionAdapter<RoomCustomerCardEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Twenty-two columns, bound in this exact order. The relation query at the end of the
        // class selects the same columns in the same order and reads them by fixed index, so both
        // lists have to change together.
        return "INSERT OR REPLACE INTO `card` (`cardId`,`customerId`,`barcodeNumber`,`isActive`,`isCreditCustomer`,`isHorecaCustomer`,`isFSD`,`businessName`,`businessBranch`,`businessId`,`email`,`egatBarcodeNumber`,`cardType`,`isFoodCustomer`,`loyaltyPoints`,`loyaltyQualificationPoints`,`customerSegmentRealm`,`isLegalRepresentative`,`isBlocked`,`isPendingBusiness`,`isSelected`,`gracePeriodValidUntilDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomCustomerCardEntity entity) {
        if (entity.getCardId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCardId());
        }
        if (entity.getCustomerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCustomerId());
        }
        if (entity.getBarcodeNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBarcodeNumber());
        }
        // Every card flag is bound as 1 or 0, following the same rule as the customer flags.
        final int _tmp = entity.isActive() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.isCreditCustomer() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2 = entity.isHorecaCustomer() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        final int _tmp_3 = entity.isFSD() ? 1 : 0;
        statement.bindLong(7, _tmp_3);
        if (entity.getBusinessName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBusinessName());
        }
        if (entity.getBusinessBranch() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getBusinessBranch());
        }
        if (entity.getBusinessId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getBusinessId());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getEmail());
        }
        if (entity.getEgatBarcodeNumber() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getEgatBarcodeNumber());
        }
        if (entity.getCardType() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCardType());
        }
        final int _tmp_4 = entity.isFoodCustomer() ? 1 : 0;
        statement.bindLong(14, _tmp_4);
        // The loyalty values are stored as text, not numbers, and null stays NULL.
        if (entity.getLoyaltyPoints() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getLoyaltyPoints());
        }
        if (entity.getLoyaltyQualificationPoints() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getLoyaltyQualificationPoints());
        }
        if (entity.getCustomerSegmentRealm() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getCustomerSegmentRealm());
        }
        final int _tmp_5 = entity.isLegalRepresentative() ? 1 : 0;
        statement.bindLong(18, _tmp_5);
        final int _tmp_6 = entity.isBlocked() ? 1 : 0;
        statement.bindLong(19, _tmp_6);
        final int _tmp_7 = entity.isPendingBusiness() ? 1 : 0;
        statement.bindLong(20, _tmp_7);
        final int _tmp_8 = entity.isSelected() ? 1 : 0;
        statement.bindLong(21, _tmp_8);
        // The converter turns the Date into a Long. A null result is bound as NULL, so a card
        // without a grace date keeps the column empty.
        final Long _tmp_9 = __databaseTypeConverters.dateToLong(entity.getGracePeriodValidUntilDate());
        if (_tmp_9 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_9);
        }
      }
    };
    this.__insertionAdapterOfRoomAllowListEntity = new EntityInsertionAdapter<RoomAllowListEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Two columns. cardId is the link the allow-list relation query matches on.
        return "INSERT OR REPLACE INTO `allow_list` (`allowListId`,`cardId`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomAllowListEntity entity) {
        if (entity.getAllowListId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAllowListId());
        }
        if (entity.getCardId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCardId());
        }
      }
    };
    this.__insertionAdapterOfRoomCustomerCardPhotoEntity = new EntityInsertionAdapter<RoomCustomerCardPhotoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The photo row keeps a path string, a validity flag and a timestamp stored as a number.
        return "INSERT OR REPLACE INTO `customer_card_photo` (`businessId`,`path`,`isValid`,`timestamp`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomCustomerCardPhotoEntity entity) {
        if (entity.getBusinessId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBusinessId());
        }
        if (entity.getPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPath());
        }
        final int _tmp = entity.isValid() ? 1 : 0;
        statement.bindLong(3, _tmp);
        // The timestamp goes in as a primitive long with no null branch, so the converter has to
        // produce a value for the entity's timestamp.
        final long _tmp_1 = __databaseTypeConverters.timestampToLong(entity.getTimestamp());
        statement.bindLong(4, _tmp_1);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row from `customer` only. This statement does not touch the card,
        // allow_list and photo tables.
        final String _query = "DELETE FROM customer";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveSelection = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Resets isSelected to 0 on every customer row and leaves the card table's own isSelected
        // column as it is.
        final String _query = "UPDATE customer SET isSelected=0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCardByCustomerId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every card belonging to one customer. Any allow-list rows for those cards are
        // not removed by this statement.
        final String _query = "DELETE FROM card WHERE customerId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes one customer row by id. This statement does not remove the customer's cards.
        final String _query = "DELETE FROM customer WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCustomerCardPhoto = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every stored card photo, used by the no-argument deleteCustomerCardPhoto.
        final String _query = "DELETE FROM customer_card_photo";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCustomerCardPhoto_1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes only the photo rows whose businessId matches the argument.
        final String _query = "DELETE FROM customer_card_photo WHERE businessId=?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final RoomCustomerEntity customer,
      final List<? extends RoomCustomerCardEntity> cards, final List<RoomAllowListEntity> allowList,
      final Continuation<? super Unit> arg3) {
    // All three inserts share one transaction, so the customer, its cards and the allow-list rows
    // are either all stored or, if any insert throws, none are.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomCustomerEntity.insert(customer);
          // The list overload inserts each element in turn with the same bound statement. An empty
          // list inserts nothing and is not an error.
          __insertionAdapterOfRoomCustomerCardEntity.insert(cards);
          __insertionAdapterOfRoomAllowListEntity.insert(allowList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg3);
  }

  @Override
  public Object insertCustomerPhoto(final RoomCustomerCardPhotoEntity customerCardPhotoEntity,
      final Continuation<? super Unit> arg1) {
    // The single photo row is written in its own transaction, and an existing row with the same
    // key is replaced.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomCustomerCardPhotoEntity.insert(customerCardPhotoEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertList(final List<? extends RoomCustomerEntity> customers,
      final List<? extends RoomCustomerCardEntity> cards, final List<RoomAllowListEntity> allowList,
      final Continuation<? super Unit> arg3) {
    // Same as insert, but for many customers. Every customer, card and allow-list row in the three
    // lists is committed together or rolled back together.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomCustomerEntity.insert(customers);
          __insertionAdapterOfRoomCustomerCardEntity.insert(cards);
          __insertionAdapterOfRoomAllowListEntity.insert(allowList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg3);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally, so
        // it is returned even when the delete throws.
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

  @Override
  public Object removeSelection(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSelection.acquire();
        try {
          __db.beginTransaction();
          try {
            // The number of rows changed is not used. Calling this when nothing is selected is
            // harmless.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfRemoveSelection.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object deleteCardByCustomerId(final String id, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCardByCustomerId.acquire();
        int _argIndex = 1;
        // A null id is bound as NULL. In SQL, customerId = NULL is never true, so that call
        // deletes no cards.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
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
          __preparedStmtOfDeleteCardByCustomerId.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteById(final String id, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // Same null handling as deleteCardByCustomerId: a null id matches no customer row.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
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
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteCustomerCardPhoto(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement has no parameters, so nothing is bound before it runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCustomerCardPhoto.acquire();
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
          __preparedStmtOfDeleteCustomerCardPhoto.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object deleteCustomerCardPhoto(final String businessId,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // This uses the keyed statement. A null businessId is bound as NULL and matches no row.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCustomerCardPhoto_1.acquire();
        int _argIndex = 1;
        if (businessId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, businessId);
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
          __preparedStmtOfDeleteCustomerCardPhoto_1.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object getCustomerCardPhoto(final String businessId,
      final Continuation<? super RoomCustomerCardPhotoEntity> arg1) {
    // The query object is acquired here and released in the Callable's finally, after mapping.
    final String _sql = "SELECT * FROM customer_card_photo WHERE businessId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (businessId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, businessId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // This single-table read runs without a transaction (false). The cancellation signal lets it
    // stop if the coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomCustomerCardPhotoEntity>() {
      @Override
      @Nullable
      public RoomCustomerCardPhotoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final RoomCustomerCardPhotoEntity _result;
          // Only the first row is mapped, and null is returned when no photo exists for the
          // businessId.
          if (_cursor.moveToFirst()) {
            final String _tmpBusinessId;
            if (_cursor.isNull(_cursorIndexOfBusinessId)) {
              _tmpBusinessId = null;
            } else {
              _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final boolean _tmpIsValid;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsValid);
            // The stored integer becomes a boolean by testing for nonzero, so 1 gives true and 0
            // gives false.
            _tmpIsValid = _tmp != 0;
            final Timestamp _tmpTimestamp;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
            // The raw long read from the column is turned back into a Timestamp by the shared
            // converter.
            _tmpTimestamp = __databaseTypeConverters.longToTimestamp(_tmp_1);
            _result = new RoomCustomerCardPhotoEntity(_tmpBusinessId,_tmpPath,_tmpIsValid,_tmpTimestamp);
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

  @Override
  public Object getById(final String id, final Continuation<? super RoomCustomer> arg1) {
    final String _sql = "SELECT * FROM customer WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // True runs this read inside a transaction because it issues three queries (customer, card,
    // allow_list). The transaction keeps the cards consistent with the customer rows read first.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RoomCustomer>() {
      @Override
      @Nullable
      public RoomCustomer call() throws Exception {
        __db.beginTransaction();
        try {
          // Passing true as maybeCopy lets DBUtil copy the cursor into memory. That fits here,
          // because the cursor is walked twice.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
            final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
            final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
            final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
            final int _cursorIndexOfIsPasswordless = CursorUtil.getColumnIndexOrThrow(_cursor, "isPasswordless");
            final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
            // Maps each customer id to an empty card list. The relation fetch fills these lists,
            // and the customer objects built later take them by reference.
            final ArrayMap<String, ArrayList<RoomCustomerCard>> _collectionCards = new ArrayMap<String, ArrayList<RoomCustomerCard>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              // Rows with a null id are skipped, so they get no card lookup. The containsKey check
              // keeps repeated ids from overwriting an existing list.
              if (_tmpKey != null) {
                if (!_collectionCards.containsKey(_tmpKey)) {
                  _collectionCards.put(_tmpKey, new ArrayList<RoomCustomerCard>());
                }
              }
            }
            // This rewinds to before the first row so the mapping pass below starts from the top.
            _cursor.moveToPosition(-1);
            // This one call loads the cards, and their allow-list entries, for every collected id
            // with a single IN query per batch.
            __fetchRelationshipcardAscomPelratroAppCompanionDatabaseModelCustomerRoomCustomerCard(_collectionCards);
            final RoomCustomer _result;
            // Only the first customer row becomes the result. If no row matches the id, the result
            // is null.
            if (_cursor.moveToFirst()) {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpFirstName;
              if (_cursor.isNull(_cursorIndexOfFirstName)) {
                _tmpFirstName = null;
              } else {
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              }
              final String _tmpMiddleName;
              if (_cursor.isNull(_cursorIndexOfMiddleName)) {
                _tmpMiddleName = null;
              } else {
                _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
              }
              final String _tmpLastname;
              if (_cursor.isNull(_cursorIndexOfLastname)) {
                _tmpLastname = null;
              } else {
                _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
              }
              final String _tmpFullname;
              if (_cursor.isNull(_cursorIndexOfFullname)) {
                _tmpFullname = null;
              } else {
                _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
              }
              final String _tmpTier;
              if (_cursor.isNull(_cursorIndexOfTier)) {
                _tmpTier = null;
              } else {
                _tmpTier = _cursor.getString(_cursorIndexOfTier);
              }
              final boolean _tmpIsPasswordless;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsPasswordless);
              _tmpIsPasswordless = _tmp != 0;
              final boolean _tmpIsSelected;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
              _tmpIsSelected = _tmp_1 != 0;
              final ArrayList<RoomCustomerCard> _tmpCardsCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              }
              // A customer with a null id could not be looked up, so it gets a fresh empty card
              // list instead of a map entry.
              if (_tmpKey_1 != null) {
                _tmpCardsCollection = _collectionCards.get(_tmpKey_1);
              } else {
                _tmpCardsCollection = new ArrayList<RoomCustomerCard>();
              }
              _result = new RoomCustomer(_tmpId,_tmpFirstName,_tmpMiddleName,_tmpLastname,_tmpFullname,_tmpTier,_tmpIsPasswordless,_tmpIsSelected,_tmpCardsCollection);
            } else {
              _result = null;
            }
            // The transaction is marked successful only after mapping finishes, so an exception
            // during mapping rolls back the read transaction.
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

  @Override
  public Object getAll(final Continuation<? super List<RoomCustomer>> arg0) {
    // No parameters: the query takes zero arguments and returns every customer.
    final String _sql = "SELECT * FROM customer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<RoomCustomer>>() {
      @Override
      @NonNull
      public List<RoomCustomer> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
            final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
            final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
            final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
            final int _cursorIndexOfIsPasswordless = CursorUtil.getColumnIndexOrThrow(_cursor, "isPasswordless");
            final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
            final ArrayMap<String, ArrayList<RoomCustomerCard>> _collectionCards = new ArrayMap<String, ArrayList<RoomCustomerCard>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                if (!_collectionCards.containsKey(_tmpKey)) {
                  _collectionCards.put(_tmpKey, new ArrayList<RoomCustomerCard>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipcardAscomPelratroAppCompanionDatabaseModelCustomerRoomCustomerCard(_collectionCards);
            // The list is presized to the row count. An empty table yields an empty list, never
            // null.
            final List<RoomCustomer> _result = new ArrayList<RoomCustomer>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RoomCustomer _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpFirstName;
              if (_cursor.isNull(_cursorIndexOfFirstName)) {
                _tmpFirstName = null;
              } else {
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              }
              final String _tmpMiddleName;
              if (_cursor.isNull(_cursorIndexOfMiddleName)) {
                _tmpMiddleName = null;
              } else {
                _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
              }
              final String _tmpLastname;
              if (_cursor.isNull(_cursorIndexOfLastname)) {
                _tmpLastname = null;
              } else {
                _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
              }
              final String _tmpFullname;
              if (_cursor.isNull(_cursorIndexOfFullname)) {
                _tmpFullname = null;
              } else {
                _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
              }
              final String _tmpTier;
              if (_cursor.isNull(_cursorIndexOfTier)) {
                _tmpTier = null;
              } else {
                _tmpTier = _cursor.getString(_cursorIndexOfTier);
              }
              final boolean _tmpIsPasswordless;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsPasswordless);
              _tmpIsPasswordless = _tmp != 0;
              final boolean _tmpIsSelected;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
              _tmpIsSelected = _tmp_1 != 0;
              final ArrayList<RoomCustomerCard> _tmpCardsCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_1 != null) {
                // The list taken here is the same object the relation fetch filled, so it already
                // holds this customer's cards.
                _tmpCardsCollection = _collectionCards.get(_tmpKey_1);
              } else {
                _tmpCardsCollection = new ArrayList<RoomCustomerCard>();
              }
              _item = new RoomCustomer(_tmpId,_tmpFirstName,_tmpMiddleName,_tmpLastname,_tmpFullname,_tmpTier,_tmpIsPasswordless,_tmpIsSelected,_tmpCardsCollection);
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

  @Override
  public Object getSelected(final Continuation<? super List<RoomCustomer>> arg0) {
    // Only rows with isSelected equal to 1 are returned. Rows written through the customer adapter
    // store exactly 0 or 1.
    final String _sql = "SELECT * FROM customer WHERE isSelected=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<RoomCustomer>>() {
      @Override
      @Nullable
      public List<RoomCustomer> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
            final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
            final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
            final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
            final int _cursorIndexOfIsPasswordless = CursorUtil.getColumnIndexOrThrow(_cursor, "isPasswordless");
            final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
            final ArrayMap<String, ArrayList<RoomCustomerCard>> _collectionCards = new ArrayMap<String, ArrayList<RoomCustomerCard>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                if (!_collectionCards.containsKey(_tmpKey)) {
                  _collectionCards.put(_tmpKey, new ArrayList<RoomCustomerCard>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipcardAscomPelratroAppCompanionDatabaseModelCustomerRoomCustomerCard(_collectionCards);
            // This is built the same way as getAll: an empty list when no customer is selected.
            final List<RoomCustomer> _result = new ArrayList<RoomCustomer>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RoomCustomer _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpFirstName;
              if (_cursor.isNull(_cursorIndexOfFirstName)) {
                _tmpFirstName = null;
              } else {
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              }
              final String _tmpMiddleName;
              if (_cursor.isNull(_cursorIndexOfMiddleName)) {
                _tmpMiddleName = null;
              } else {
                _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
              }
              final String _tmpLastname;
              if (_cursor.isNull(_cursorIndexOfLastname)) {
                _tmpLastname = null;
              } else {
                _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
              }
              final String _tmpFullname;
              if (_cursor.isNull(_cursorIndexOfFullname)) {
                _tmpFullname = null;
              } else {
                _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
              }
              final String _tmpTier;
              if (_cursor.isNull(_cursorIndexOfTier)) {
                _tmpTier = null;
              } else {
                _tmpTier = _cursor.getString(_cursorIndexOfTier);
              }
              final boolean _tmpIsPasswordless;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsPasswordless);
              _tmpIsPasswordless = _tmp != 0;
              final boolean _tmpIsSelected;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
              _tmpIsSelected = _tmp_1 != 0;
              final ArrayList<RoomCustomerCard> _tmpCardsCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_1 != null) {
                _tmpCardsCollection = _collectionCards.get(_tmpKey_1);
              } else {
                _tmpCardsCollection = new ArrayList<RoomCustomerCard>();
              }
              _item = new RoomCustomer(_tmpId,_tmpFirstName,_tmpMiddleName,_tmpLastname,_tmpFullname,_tmpTier,_tmpIsPasswordless,_tmpIsSelected,_tmpCardsCollection);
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

  @Override
  public Object getByBarcode(final String barcodeNumber,
      final Continuation<? super List<RoomCustomer>> arg1) {
    // The WHERE clause on card.barcodeNumber drops the join rows whose card does not match. A
    // customer appears once for each matching card row.
    final String _sql = "SELECT * FROM customer LEFT JOIN card ON customer.id = card.customerId WHERE card.barcodeNumber=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (barcodeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, barcodeNumber);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<RoomCustomer>>() {
      @Override
      @NonNull
      public List<RoomCustomer> call() throws Exception {
        __db.beginTransaction();
        try {
          // With SELECT * over a join, the cursor carries both tables' columns. Mapping reads only
          // the customer columns, by name.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
            final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
            final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
            final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
            final int _cursorIndexOfIsPasswordless = CursorUtil.getColumnIndexOrThrow(_cursor, "isPasswordless");
            final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
            final ArrayMap<String, ArrayList<RoomCustomerCard>> _collectionCards = new ArrayMap<String, ArrayList<RoomCustomerCard>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                if (!_collectionCards.containsKey(_tmpKey)) {
                  _collectionCards.put(_tmpKey, new ArrayList<RoomCustomerCard>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            // Cards are loaded separately by customerId. Each result's card list therefore holds
            // all of that customer's cards, not only the card whose barcode matched.
            __fetchRelationshipcardAscomPelratroAppCompanionDatabaseModelCustomerRoomCustomerCard(_collectionCards);
            final List<RoomCustomer> _result = new ArrayList<RoomCustomer>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RoomCustomer _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpFirstName;
              if (_cursor.isNull(_cursorIndexOfFirstName)) {
                _tmpFirstName = null;
              } else {
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              }
              final String _tmpMiddleName;
              if (_cursor.isNull(_cursorIndexOfMiddleName)) {
                _tmpMiddleName = null;
              } else {
                _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
              }
              final String _tmpLastname;
              if (_cursor.isNull(_cursorIndexOfLastname)) {
                _tmpLastname = null;
              } else {
                _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
              }
              final String _tmpFullname;
              if (_cursor.isNull(_cursorIndexOfFullname)) {
                _tmpFullname = null;
              } else {
                _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
              }
              final String _tmpTier;
              if (_cursor.isNull(_cursorIndexOfTier)) {
                _tmpTier = null;
              } else {
                _tmpTier = _cursor.getString(_cursorIndexOfTier);
              }
              final boolean _tmpIsPasswordless;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsPasswordless);
              _tmpIsPasswordless = _tmp != 0;
              final boolean _tmpIsSelected;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
              _tmpIsSelected = _tmp_1 != 0;
              final ArrayList<RoomCustomerCard> _tmpCardsCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_1 != null) {
                // If two matching cards belong to customer "c1", the first pass stores one key
                // "c1", and both result items get the same list object.
                _tmpCardsCollection = _collectionCards.get(_tmpKey_1);
              } else {
                _tmpCardsCollection = new ArrayList<RoomCustomerCard>();
              }
              _item = new RoomCustomer(_tmpId,_tmpFirstName,_tmpMiddleName,_tmpLastname,_tmpFullname,_tmpTier,_tmpIsPasswordless,_tmpIsSelected,_tmpCardsCollection);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list, so no type converters are declared for this class.
    return Collections.emptyList();
  }

  // Appends allow-list rows to the list stored under their cardId in _map. Keys with no rows keep
  // an empty list, and cursor rows whose cardId is not a key are ignored.
  private void __fetchRelationshipallowListAscomPelratroAppCompanionDatabaseModelCustomerRoomAllowListEntity(
      @NonNull final ArrayMap<String, ArrayList<RoomAllowListEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, and skipping the query avoids an empty IN ().
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above the bind-parameter limit, RelationUtil splits the map into smaller maps and calls this
    // method again for each. For example, 1500 keys with a limit of 999 would run as two queries.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipallowListAscomPelratroAppCompanionDatabaseModelCustomerRoomAllowListEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `allowListId`,`cardId` FROM `allow_list` WHERE `cardId` IN (");
    // One ? is appended per key. For example, keys {"a","b","c"} give IN (?,?,?) and bind indexes
    // 1 to 3.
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
      // The keys are bound in key-set order, matching the placeholders. Only the set of keys
      // matters, not their order.
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // No copy is requested here, because this cursor is read once.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "cardId");
      // If the key column is missing from the result, no rows can be matched, so the method
      // returns and leaves the lists empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes are valid because the SELECT above lists allowListId and cardId in that
      // order.
      final int _cursorIndexOfAllowListId = 0;
      final int _cursorIndexOfCardId = 1;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Rows with a null key, or a key that was not asked for, are skipped.
          final ArrayList<RoomAllowListEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final RoomAllowListEntity _item_1;
            final String _tmpAllowListId;
            if (_cursor.isNull(_cursorIndexOfAllowListId)) {
              _tmpAllowListId = null;
            } else {
              _tmpAllowListId = _cursor.getString(_cursorIndexOfAllowListId);
            }
            final String _tmpCardId;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            }
            _item_1 = new RoomAllowListEntity(_tmpAllowListId,_tmpCardId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends card rows to the list stored under their customerId in _map. Before building each
  // card, it loads that card's allow-list entries with a nested relation fetch.
  private void __fetchRelationshipcardAscomPelratroAppCompanionDatabaseModelCustomerRoomCustomerCard(
      @NonNull final ArrayMap<String, ArrayList<RoomCustomerCard>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // The same batching applies as for allow lists: maps larger than the bind limit are processed
    // in chunks by recursive calls.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipcardAscomPelratroAppCompanionDatabaseModelCustomerRoomCustomerCard(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `cardId`,`customerId`,`barcodeNumber`,`isActive`,`isCreditCustomer`,`isHorecaCustomer`,`isFSD`,`businessName`,`businessBranch`,`businessId`,`email`,`egatBarcodeNumber`,`cardType`,`isFoodCustomer`,`loyaltyPoints`,`loyaltyQualificationPoints`,`customerSegmentRealm`,`isLegalRepresentative`,`isBlocked`,`isPendingBusiness`,`isSelected`,`gracePeriodValidUntilDate` FROM `card` WHERE `customerId` IN (");
    // One placeholder per customer id, bound from index 1 in key-set order.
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
    // Passing true as maybeCopy fits this cursor, because it is walked twice: once for card ids
    // and once for mapping.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // The key column is looked up by name, and -1 means it is absent, in which case nothing is
      // attached.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "customerId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These indexes follow the column order written in the SELECT above, so they must change
      // with it.
      final int _cursorIndexOfCardId = 0;
      final int _cursorIndexOfCustomerId = 1;
      final int _cursorIndexOfBarcodeNumber = 2;
      final int _cursorIndexOfIsActive = 3;
      final int _cursorIndexOfIsCreditCustomer = 4;
      final int _cursorIndexOfIsHorecaCustomer = 5;
      final int _cursorIndexOfIsFSD = 6;
      final int _cursorIndexOfBusinessName = 7;
      final int _cursorIndexOfBusinessBranch = 8;
      final int _cursorIndexOfBusinessId = 9;
      final int _cursorIndexOfEmail = 10;
      final int _cursorIndexOfEgatBarcodeNumber = 11;
      final int _cursorIndexOfCardType = 12;
      final int _cursorIndexOfIsFoodCustomer = 13;
      final int _cursorIndexOfLoyaltyPoints = 14;
      final int _cursorIndexOfLoyaltyQualificationPoints = 15;
      final int _cursorIndexOfCustomerSegmentRealm = 16;
      final int _cursorIndexOfIsLegalRepresentative = 17;
      final int _cursorIndexOfIsBlocked = 18;
      final int _cursorIndexOfIsPendingBusiness = 19;
      final int _cursorIndexOfIsSelected = 20;
      final int _cursorIndexOfGracePeriodValidUntilDate = 21;
      // Maps each card id to an empty allow-list list. The nested fetch fills these lists, and
      // each card takes its list when built.
      final ArrayMap<String, ArrayList<RoomAllowListEntity>> _collectionAllowLists = new ArrayMap<String, ArrayList<RoomAllowListEntity>>();
      // The first pass only collects distinct non-null card ids. No card objects are made yet.
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfCardId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfCardId);
        }
        if (_tmpKey != null) {
          if (!_collectionAllowLists.containsKey(_tmpKey)) {
            _collectionAllowLists.put(_tmpKey, new ArrayList<RoomAllowListEntity>());
          }
        }
      }
      // This rewinds so the mapping pass starts at the first card row again.
      _cursor.moveToPosition(-1);
      // This has to run before the mapping pass, so that each card receives a list that is already
      // filled.
      __fetchRelationshipallowListAscomPelratroAppCompanionDatabaseModelCustomerRoomAllowListEntity(_collectionAllowLists);
      while (_cursor.moveToNext()) {
        final String _tmpKey_1;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey_1 != null) {
          // A card whose customerId is not in _map has no list to join, so it is dropped.
          final ArrayList<RoomCustomerCard> _tmpRelation = _map.get(_tmpKey_1);
          if (_tmpRelation != null) {
            final RoomCustomerCard _item_1;
            final String _tmpCardId;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            }
            final String _tmpCustomerId;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
            }
            final String _tmpBarcodeNumber;
            if (_cursor.isNull(_cursorIndexOfBarcodeNumber)) {
              _tmpBarcodeNumber = null;
            } else {
              _tmpBarcodeNumber = _cursor.getString(_cursorIndexOfBarcodeNumber);
            }
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            final boolean _tmpIsCreditCustomer;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreditCustomer);
            _tmpIsCreditCustomer = _tmp_1 != 0;
            final boolean _tmpIsHorecaCustomer;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsHorecaCustomer);
            _tmpIsHorecaCustomer = _tmp_2 != 0;
            final boolean _tmpIsFSD;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFSD);
            _tmpIsFSD = _tmp_3 != 0;
            final String _tmpBusinessName;
            if (_cursor.isNull(_cursorIndexOfBusinessName)) {
              _tmpBusinessName = null;
            } else {
              _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
            }
            final String _tmpBusinessBranch;
            if (_cursor.isNull(_cursorIndexOfBusinessBranch)) {
              _tmpBusinessBranch = null;
            } else {
              _tmpBusinessBranch = _cursor.getString(_cursorIndexOfBusinessBranch);
            }
            final String _tmpBusinessId;
            if (_cursor.isNull(_cursorIndexOfBusinessId)) {
              _tmpBusinessId = null;
            } else {
              _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpEgatBarcodeNumber;
            if (_cursor.isNull(_cursorIndexOfEgatBarcodeNumber)) {
              _tmpEgatBarcodeNumber = null;
            } else {
              _tmpEgatBarcodeNumber = _cursor.getString(_cursorIndexOfEgatBarcodeNumber);
            }
            final String _tmpCardType;
            if (_cursor.isNull(_cursorIndexOfCardType)) {
              _tmpCardType = null;
            } else {
              _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
            }
            final boolean _tmpIsFoodCustomer;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFoodCustomer);
            _tmpIsFoodCustomer = _tmp_4 != 0;
            final String _tmpLoyaltyPoints;
            if (_cursor.isNull(_cursorIndexOfLoyaltyPoints)) {
              _tmpLoyaltyPoints = null;
            } else {
              _tmpLoyaltyPoints = _cursor.getString(_cursorIndexOfLoyaltyPoints);
            }
            final String _tmpLoyaltyQualificationPoints;
            if (_cursor.isNull(_cursorIndexOfLoyaltyQualificationPoints)) {
              _tmpLoyaltyQualificationPoints = null;
            } else {
              _tmpLoyaltyQualificationPoints = _cursor.getString(_cursorIndexOfLoyaltyQualificationPoints);
            }
            final String _tmpCustomerSegmentRealm;
            if (_cursor.isNull(_cursorIndexOfCustomerSegmentRealm)) {
              _tmpCustomerSegmentRealm = null;
            } else {
              _tmpCustomerSegmentRealm = _cursor.getString(_cursorIndexOfCustomerSegmentRealm);
            }
            final boolean _tmpIsLegalRepresentative;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsLegalRepresentative);
            _tmpIsLegalRepresentative = _tmp_5 != 0;
            final boolean _tmpIsBlocked;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_6 != 0;
            final boolean _tmpIsPendingBusiness;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsPendingBusiness);
            _tmpIsPendingBusiness = _tmp_7 != 0;
            final boolean _tmpIsSelected;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp_8 != 0;
            final Date _tmpGracePeriodValidUntilDate;
            final Long _tmp_9;
            // A NULL grace date becomes a null Long, and the converter receives that null rather
            // than a zero value.
            if (_cursor.isNull(_cursorIndexOfGracePeriodValidUntilDate)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfGracePeriodValidUntilDate);
            }
            _tmpGracePeriodValidUntilDate = __databaseTypeConverters.longToDate(_tmp_9);
            final ArrayList<RoomAllowListEntity> _tmpAllowListsCollection;
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfCardId);
            }
            // A card with a null cardId has no allow-list key, so it gets a new empty list.
            if (_tmpKey_2 != null) {
              _tmpAllowListsCollection = _collectionAllowLists.get(_tmpKey_2);
            } else {
              _tmpAllowListsCollection = new ArrayList<RoomAllowListEntity>();
            }
            // The constructor arguments follow the column order, with the allow-list collection
            // passed last.
            _item_1 = new RoomCustomerCard(_tmpCardId,_tmpCustomerId,_tmpBarcodeNumber,_tmpIsActive,_tmpIsCreditCustomer,_tmpIsHorecaCustomer,_tmpIsFSD,_tmpBusinessName,_tmpBusinessBranch,_tmpBusinessId,_tmpEmail,_tmpEgatBarcodeNumber,_tmpCardType,_tmpIsFoodCustomer,_tmpLoyaltyPoints,_tmpLoyaltyQualificationPoints,_tmpCustomerSegmentRealm,_tmpIsLegalRepresentative,_tmpIsBlocked,_tmpIsPendingBusiness,_tmpIsSelected,_tmpGracePeriodValidUntilDate,_tmpAllowListsCollection);
            // The card is added to the customer's list from _map, the same list object the caller
            // later hands to RoomCustomer.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
