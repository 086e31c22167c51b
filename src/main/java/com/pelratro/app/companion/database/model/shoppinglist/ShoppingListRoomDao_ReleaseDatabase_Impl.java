/*
 * Reads the shopping list with the cached webshop article of each entry, and clears it.
 * getShoppingList walks the shopping_list_item rows twice: first to collect distinct
 * shopVariantIds, then, once the article lookup has filled a map keyed by them, to build each
 * item. Each private lookup takes a map keyed by parent ids, runs one IN query, gathers the ids
 * its own rows carry for the level below, calls that level, then fills the caller's map. Query
 * count therefore follows the depth of the article tree, not the number of rows, and every lookup
 * runs inside getShoppingList's transaction.
 */
package com.pelratro.app.companion.database.model.shoppinglist;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.pelratro.app.companion.core.Feature;
import com.pelratro.app.companion.database.DatabaseTypeConverters;
import com.pelratro.app.companion.database.model.webshop.RoomAllergies;
import com.pelratro.app.companion.database.model.webshop.RoomAllergyMetaInfoEntity;
import com.pelratro.app.companion.database.model.webshop.RoomArticle;
import com.pelratro.app.companion.database.model.webshop.RoomBundle;
import com.pelratro.app.companion.database.model.webshop.RoomDnrLevelEntity;
import com.pelratro.app.companion.database.model.webshop.RoomFulfillment;
import com.pelratro.app.companion.database.model.webshop.RoomGdaEntity;
import com.pelratro.app.companion.database.model.webshop.RoomImageEntity;
import com.pelratro.app.companion.database.model.webshop.RoomInfoEntity;
import com.pelratro.app.companion.database.model.webshop.RoomLabelEntity;
import com.pelratro.app.companion.database.model.webshop.RoomNetContentWeightEntity;
import com.pelratro.app.companion.database.model.webshop.RoomNutritionalInformation;
import com.pelratro.app.companion.database.model.webshop.RoomPer100gEntity;
import com.pelratro.app.companion.database.model.webshop.RoomPerServingEntity;
import com.pelratro.app.companion.database.model.webshop.RoomPrice;
import com.pelratro.app.companion.database.model.webshop.RoomPromotion;
import com.pelratro.app.companion.database.model.webshop.RoomReferencedBundleIdEntity;
import com.pelratro.app.companion.database.model.webshop.RoomWeightPerPieceEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShoppingListRoomDao_ReleaseDatabase_Impl implements ShoppingListRoomDao {
  // Every query below, the nested lookups included, runs on this database while getShoppingList
  // holds its transaction open.
  private final RoomDatabase __db;

  // Compiled in the constructor and lent out per call through acquire and release, so each clear
  // reuses one prepared DELETE.
  private final SharedSQLiteStatement __preparedStmtOfDeleteShoppingList;

  // Turns stored values back into Date, Feature and List<String> for the item, promotion, price,
  // info and article readers.
  private final DatabaseTypeConverters __databaseTypeConverters = new DatabaseTypeConverters();

  public ShoppingListRoomDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The DELETE has no parameters, so a borrowed statement needs no binding before it runs.
    this.__preparedStmtOfDeleteShoppingList = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM shopping_list_item";
        return _query;
      }
    };
  }

  // Empties shopping_list_item only. The article, bundle, price and other tables it is read
  // together with are left untouched, so cached articles outlive the entries that pointed at them.
  @Override
  public Object deleteShoppingList(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The outer finally returns the borrowed statement even if the DELETE or the transaction
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteShoppingList.acquire();
        try {
          // The delete commits only when setTransactionSuccessful is reached; an exception skips
          // it and endTransaction rolls the delete back.
          __db.beginTransaction();
          try {
            // The number of removed rows that executeUpdateDelete returns is dropped; callers only
            // learn that the call finished.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteShoppingList.release(_stmt);
        }
      }
    }, arg0);
  }

  // Loads every entry in the order the table yields it, since the query has no ORDER BY. Each
  // entry comes with the RoomArticle its shopVariantId points at, or null.
  @Override
  public Object getShoppingList(final Continuation<? super List<RoomShoppingListItem>> arg0) {
    final String _sql = "SELECT * FROM shopping_list_item";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true runs the callable as a transactional job, and the cancellation signal lets a cancelled
    // coroutine stop the running query.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<RoomShoppingListItem>>() {
      @Override
      @NonNull
      public List<RoomShoppingListItem> call() throws Exception {
        // Opened before the first query so that the shopping list and every nested lookup read one
        // consistent state. Without it, a write landing between two of those queries could pair an
        // entry with a partly replaced article tree.
        __db.beginTransaction();
        try {
          // true is passed wherever a cursor is rewound and read a second time after other queries
          // ran. It lets the library copy the rows into memory first.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Columns are found by name and must exist, because SELECT * has no fixed order; the
            // lookups below list their columns and use fixed positions instead.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfShopVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopVariantId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfSelectedBundleId = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedBundleId");
            // Keys are the distinct non-null shopVariantIds, with null placeholders as values.
            // Example: rows with A, A and a free-text entry with no id leave the single key A, so
            // the article query binds one parameter.
            final ArrayMap<String, RoomArticle> _collectionWebshopArticle = new ArrayMap<String, RoomArticle>();
            // This loop only gathers keys; no item is built until the articles are loaded.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfShopVariantId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfShopVariantId);
              }
              // Free-text entries carry no shopVariantId and are not looked up.
              if (_tmpKey != null) {
                _collectionWebshopArticle.put(_tmpKey, null);
              }
            }
            // Back to before the first row, so the second loop starts at row 0; without it the
            // loop would see no rows and the result would be empty.
            _cursor.moveToPosition(-1);
            // Replaces each placeholder with the matching RoomArticle; an id with no cached
            // article keeps null. Take the case where every level returns rows and every key set
            // stays under the bind limit: this call then issues 21 queries however many entries
            // there are, 22 with the list query itself. It must finish before the second pass,
            // which only reads the map.
            __fetchRelationshiparticleAscomPelratroAppCompanionDatabaseModelWebshopRoomArticle(_collectionWebshopArticle);
            // Sized from the row count; an empty table gives an empty list, never null.
            final List<RoomShoppingListItem> _result = new ArrayList<RoomShoppingListItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RoomShoppingListItem _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpShopVariantId;
              if (_cursor.isNull(_cursorIndexOfShopVariantId)) {
                _tmpShopVariantId = null;
              } else {
                _tmpShopVariantId = _cursor.getString(_cursorIndexOfShopVariantId);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final int _tmpCount;
              // count is read as a plain int with no null check, as is checked below.
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
              final boolean _tmpChecked;
              final int _tmp;
              // Stored as an integer: 0 reads as false, any other value as true.
              _tmp = _cursor.getInt(_cursorIndexOfChecked);
              _tmpChecked = _tmp != 0;
              final Date _tmpCreatedDate;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedDate);
              }
              // The stored number goes to longToDate, also when the column is NULL.
              _tmpCreatedDate = __databaseTypeConverters.longToDate(_tmp_1);
              final String _tmpSelectedBundleId;
              if (_cursor.isNull(_cursorIndexOfSelectedBundleId)) {
                _tmpSelectedBundleId = null;
              } else {
                _tmpSelectedBundleId = _cursor.getString(_cursorIndexOfSelectedBundleId);
              }
              final RoomArticle _tmpWebshopArticle;
              // The shopVariantId is read again as the lookup key. Entries that share an id
              // receive the very same RoomArticle instance from the map, so a change made through
              // one entry shows in the others.
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfShopVariantId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfShopVariantId);
              }
              if (_tmpKey_1 != null) {
                _tmpWebshopArticle = _collectionWebshopArticle.get(_tmpKey_1);
              } else {
                _tmpWebshopArticle = null;
              }
              // webshopArticle comes last; a free-text entry and an entry whose article is not
              // cached both end with null.
              _item = new RoomShoppingListItem(_tmpId,_tmpShopVariantId,_tmpName,_tmpCount,_tmpChecked,_tmpCreatedDate,_tmpSelectedBundleId,_tmpWebshopArticle);
              _result.add(_item);
            }
            // Reached only after every row is built; an exception before it leaves the transaction
            // unmarked when endTransaction runs.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor and the query are released before the transaction ends, because this
            // finally is nested inside the one that calls endTransaction.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg0);
  }

  // Reports no converters to be supplied from outside; the converter field above is created by
  // this class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills, per promotionId, the list of label rows. The promotion lookup puts an empty list under
  // each promotionId it saw, and each label row is appended to the list of its promotionId.
  // Example: a promotion with three label rows ends with three entries, and one with none keeps
  // its empty list.
  private void __fetchRelationshiplabelAscomPelratroAppCompanionDatabaseModelWebshopRoomLabelEntity(
      @NonNull final ArrayMap<String, ArrayList<RoomLabelEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, so no query is issued.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits how many ? parameters one statement may bind. Above that limit the keys are
    // split into batches that each fit, and this method runs once per batch. true marks values
    // that are lists filled in place. Example: keys numbering 2.5 times the limit run as three
    // queries, two full batches and one half batch.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshiplabelAscomPelratroAppCompanionDatabaseModelWebshopRoomLabelEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds the SQL up to the opening bracket of the IN list; the placeholders are appended next.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `labelId`,`promotionId`,`text`,`key` FROM `label` WHERE `promotionId` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    // One ? per key, comma-separated: three keys give ?,?,? and the closing bracket is added
    // after.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The IN list is the only parameterised part, so the argument count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Binds the keys from index 1 in the key set's iteration order; which rows match does not
      // depend on that order.
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // false: this cursor is read in one pass, and no other query runs while it is open.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Locates the parent key column; if it is absent, the method returns at once and the
      // caller's lists stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "promotionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions follow the column list in the SELECT above; changing that list means
      // changing them too.
      final int _cursorIndexOfLabelId = 0;
      final int _cursorIndexOfPromotionId = 1;
      final int _cursorIndexOfText = 2;
      final int _cursorIndexOfKey = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Gets the caller's list for this promotionId; null means the key was not requested, and
          // the row is skipped.
          final ArrayList<RoomLabelEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final RoomLabelEntity _item_1;
            final String _tmpLabelId;
            if (_cursor.isNull(_cursorIndexOfLabelId)) {
              _tmpLabelId = null;
            } else {
              _tmpLabelId = _cursor.getString(_cursorIndexOfLabelId);
            }
            final String _tmpPromotionId;
            if (_cursor.isNull(_cursorIndexOfPromotionId)) {
              _tmpPromotionId = null;
            } else {
              _tmpPromotionId = _cursor.getString(_cursorIndexOfPromotionId);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
            }
            _item_1 = new RoomLabelEntity(_tmpLabelId,_tmpPromotionId,_tmpText,_tmpKey_1);
            // Appends to the very list the caller holds, so the promotion built next receives its
            // labels without any copying back.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves one RoomPromotion per priceId, together with its labels. Keys come in with null
  // values; afterwards each holds the promotion whose priceId matches, or null if none does. When
  // several promotion rows share a priceId, each replaces the previous one and the row read last
  // is kept.
  private void __fetchRelationshippromotionAscomPelratroAppCompanionDatabaseModelWebshopRoomPromotion(
      @NonNull final ArrayMap<String, RoomPromotion> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Batches as the label lookup does, but with false, because the values here are single
      // objects put into the map rather than lists filled in place.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshippromotionAscomPelratroAppCompanionDatabaseModelWebshopRoomPromotion(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Five columns at fixed positions 0 to 4: promotionId, priceId, applied, startDate, endDate.
    _stringBuilder.append("SELECT `promotionId`,`priceId`,`applied`,`startDate`,`endDate` FROM `promotion` WHERE `priceId` IN (");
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
      // Parameters are bound from 1 to n, one per requested priceId.
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // true: the cursor is walked twice, with the label query running between the two passes.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // priceId is the key column; without it nothing is filled and every key stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "priceId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPromotionId = 0;
      final int _cursorIndexOfPriceId = 1;
      final int _cursorIndexOfApplied = 2;
      final int _cursorIndexOfStartDate = 3;
      final int _cursorIndexOfEndDate = 4;
      // Labels are grouped by the promotion's own promotionId, not by priceId; containsKey keeps a
      // repeated promotionId from replacing a list already made.
      final ArrayMap<String, ArrayList<RoomLabelEntity>> _collectionLabels = new ArrayMap<String, ArrayList<RoomLabelEntity>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfPromotionId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfPromotionId);
        }
        if (_tmpKey != null) {
          if (!_collectionLabels.containsKey(_tmpKey)) {
            _collectionLabels.put(_tmpKey, new ArrayList<RoomLabelEntity>());
          }
        }
      }
      // Rewinds so the building pass sees every row again.
      _cursor.moveToPosition(-1);
      // Fills the label lists before any RoomPromotion exists, since each promotion is handed its
      // list object directly.
      __fetchRelationshiplabelAscomPelratroAppCompanionDatabaseModelWebshopRoomLabelEntity(_collectionLabels);
      while (_cursor.moveToNext()) {
        final String _tmpKey_1;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey_1 != null) {
          // Rows become promotions only for priceIds the caller asked for.
          if (_map.containsKey(_tmpKey_1)) {
            final RoomPromotion _item_1;
            final String _tmpPromotionId;
            if (_cursor.isNull(_cursorIndexOfPromotionId)) {
              _tmpPromotionId = null;
            } else {
              _tmpPromotionId = _cursor.getString(_cursorIndexOfPromotionId);
            }
            final String _tmpPriceId;
            if (_cursor.isNull(_cursorIndexOfPriceId)) {
              _tmpPriceId = null;
            } else {
              _tmpPriceId = _cursor.getString(_cursorIndexOfPriceId);
            }
            final Boolean _tmpApplied;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfApplied)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfApplied);
            }
            // Three states: NULL stays null, 0 is false, any other value is true.
            _tmpApplied = _tmp == null ? null : _tmp != 0;
            final Date _tmpStartDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
            }
            // Both dates pass through longToDate, NULL columns included.
            _tmpStartDate = __databaseTypeConverters.longToDate(_tmp_1);
            final Date _tmpEndDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __databaseTypeConverters.longToDate(_tmp_2);
            final ArrayList<RoomLabelEntity> _tmpLabelsCollection;
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfPromotionId)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfPromotionId);
            }
            // A non-null promotionId always finds its list, because the first pass made one for
            // every such id; a null id gets a fresh empty list.
            if (_tmpKey_2 != null) {
              _tmpLabelsCollection = _collectionLabels.get(_tmpKey_2);
            } else {
              _tmpLabelsCollection = new ArrayList<RoomLabelEntity>();
            }
            _item_1 = new RoomPromotion(_tmpPromotionId,_tmpPriceId,_tmpApplied,_tmpStartDate,_tmpEndDate,_tmpLabelsCollection);
            // Replaces the null placeholder for this priceId; a later row with the same priceId
            // would replace it again.
            _map.put(_tmpKey_1, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves one RoomPrice per parent id, with its promotion. Two callers use it: the bundle
  // lookup passes bundleIds and the fulfillment lookup passes fulfillmentIds, and both are matched
  // against parentId. Example: bundle B1 with price row P1 whose promotion row exists ends as B1
  // mapped to P1, promotion set; a bundle with no price row keeps null. With several rows for one
  // parent, the row read last wins.
  private void __fetchRelationshippriceAscomPelratroAppCompanionDatabaseModelWebshopRoomPrice(
      @NonNull final ArrayMap<String, RoomPrice> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // false: single RoomPrice values are put into the map, not appended to lists.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshippriceAscomPelratroAppCompanionDatabaseModelWebshopRoomPrice(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Twelve columns, read below at fixed positions 0 to 11 in this order.
    _stringBuilder.append("SELECT `priceId`,`parentId`,`articleGross`,`articleNet`,`articleVatAmount`,`strikeThroughNet`,`strikeThroughGross`,`appliedAdjustments`,`depositGross`,`depositNet`,`currency`,`shelfPrice` FROM `price` WHERE `parentId` IN (");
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
    // true: the cursor is read again after the promotion query has run.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // parentId carries the key the caller supplied.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPriceId = 0;
      final int _cursorIndexOfParentId = 1;
      final int _cursorIndexOfArticleGross = 2;
      final int _cursorIndexOfArticleNet = 3;
      final int _cursorIndexOfArticleVatAmount = 4;
      final int _cursorIndexOfStrikeThroughNet = 5;
      final int _cursorIndexOfStrikeThroughGross = 6;
      final int _cursorIndexOfAppliedAdjustments = 7;
      final int _cursorIndexOfDepositGross = 8;
      final int _cursorIndexOfDepositNet = 9;
      final int _cursorIndexOfCurrency = 10;
      final int _cursorIndexOfShelfPrice = 11;
      // Promotions are keyed by the price's own priceId. Putting null again for a priceId seen
      // twice only rewrites null, so duplicates collapse into one key.
      final ArrayMap<String, RoomPromotion> _collectionPromotion = new ArrayMap<String, RoomPromotion>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfPriceId)) {
          // A price row with a null priceId adds no key, so it ends up with no promotion.
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfPriceId);
        }
        if (_tmpKey != null) {
          _collectionPromotion.put(_tmpKey, null);
        }
      }
      _cursor.moveToPosition(-1);
      // Must run before the second pass, which reads the filled promotions from this map.
      __fetchRelationshippromotionAscomPelratroAppCompanionDatabaseModelWebshopRoomPromotion(_collectionPromotion);
      while (_cursor.moveToNext()) {
        final String _tmpKey_1;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey_1 != null) {
          // Skips rows whose parentId was not requested.
          if (_map.containsKey(_tmpKey_1)) {
            final RoomPrice _item_1;
            final String _tmpPriceId;
            if (_cursor.isNull(_cursorIndexOfPriceId)) {
              _tmpPriceId = null;
            } else {
              _tmpPriceId = _cursor.getString(_cursorIndexOfPriceId);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            // Amounts are read with getDouble only after isNull, so a NULL amount stays null
            // instead of being read as a number.
            final Double _tmpArticleGross;
            if (_cursor.isNull(_cursorIndexOfArticleGross)) {
              _tmpArticleGross = null;
            } else {
              _tmpArticleGross = _cursor.getDouble(_cursorIndexOfArticleGross);
            }
            final Double _tmpArticleNet;
            if (_cursor.isNull(_cursorIndexOfArticleNet)) {
              _tmpArticleNet = null;
            } else {
              _tmpArticleNet = _cursor.getDouble(_cursorIndexOfArticleNet);
            }
            final Double _tmpArticleVatAmount;
            if (_cursor.isNull(_cursorIndexOfArticleVatAmount)) {
              _tmpArticleVatAmount = null;
            } else {
              _tmpArticleVatAmount = _cursor.getDouble(_cursorIndexOfArticleVatAmount);
            }
            final Double _tmpStrikeThroughNet;
            if (_cursor.isNull(_cursorIndexOfStrikeThroughNet)) {
              _tmpStrikeThroughNet = null;
            } else {
              _tmpStrikeThroughNet = _cursor.getDouble(_cursorIndexOfStrikeThroughNet);
            }
            final Double _tmpStrikeThroughGross;
            if (_cursor.isNull(_cursorIndexOfStrikeThroughGross)) {
              _tmpStrikeThroughGross = null;
            } else {
              _tmpStrikeThroughGross = _cursor.getDouble(_cursorIndexOfStrikeThroughGross);
            }
            final List<String> _tmpAppliedAdjustments;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAppliedAdjustments)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAppliedAdjustments);
            }
            // appliedAdjustments is one text column turned back into a list by jsonToStringList,
            // NULL included.
            _tmpAppliedAdjustments = __databaseTypeConverters.jsonToStringList(_tmp);
            final Double _tmpDepositGross;
            if (_cursor.isNull(_cursorIndexOfDepositGross)) {
              _tmpDepositGross = null;
            } else {
              _tmpDepositGross = _cursor.getDouble(_cursorIndexOfDepositGross);
            }
            final Double _tmpDepositNet;
            if (_cursor.isNull(_cursorIndexOfDepositNet)) {
              _tmpDepositNet = null;
            } else {
              _tmpDepositNet = _cursor.getDouble(_cursorIndexOfDepositNet);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final Double _tmpShelfPrice;
            if (_cursor.isNull(_cursorIndexOfShelfPrice)) {
              _tmpShelfPrice = null;
            } else {
              _tmpShelfPrice = _cursor.getDouble(_cursorIndexOfShelfPrice);
            }
            final RoomPromotion _tmpPromotion;
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfPriceId)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfPriceId);
            }
            // A null priceId gives no promotion; otherwise the map holds the promotion, or null if
            // none matched.
            if (_tmpKey_2 != null) {
              _tmpPromotion = _collectionPromotion.get(_tmpKey_2);
            } else {
              _tmpPromotion = null;
            }
            _item_1 = new RoomPrice(_tmpPriceId,_tmpParentId,_tmpArticleGross,_tmpArticleNet,_tmpArticleVatAmount,_tmpStrikeThroughNet,_tmpStrikeThroughGross,_tmpAppliedAdjustments,_tmpDepositGross,_tmpDepositNet,_tmpCurrency,_tmpShelfPrice,_tmpPromotion);
            // Overwrites the placeholder under the parent id; when two price rows share a
            // parentId, the second one read replaces the first.
            _map.put(_tmpKey_1, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Looks up at most one weight_per_piece row per bundleId and has no relations of its own, so it
  // runs exactly one query per batch. A bundle with no row keeps its null placeholder; with two
  // rows, the one read last is kept.
  private void __fetchRelationshipweightPerPieceAscomPelratroAppCompanionDatabaseModelWebshopRoomWeightPerPieceEntity(
      @NonNull final ArrayMap<String, RoomWeightPerPieceEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // false: the values are single entities written into the map.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipweightPerPieceAscomPelratroAppCompanionDatabaseModelWebshopRoomWeightPerPieceEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`bundleId`,`value`,`unit` FROM `weight_per_piece` WHERE `bundleId` IN (");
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
    // false: a single forward pass, with no nested query while the cursor is open.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // bundleId is the key column; if it is absent, every bundle keeps null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "bundleId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfBundleId = 1;
      final int _cursorIndexOfValue = 2;
      final int _cursorIndexOfUnit = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Only bundleIds the caller passed in are filled.
          if (_map.containsKey(_tmpKey)) {
            final RoomWeightPerPieceEntity _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpBundleId;
            if (_cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpBundleId = null;
            } else {
              _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
            }
            // value and unit are kept as text; nothing here parses the value into a number.
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            _item_1 = new RoomWeightPerPieceEntity(_tmpId,_tmpBundleId,_tmpValue,_tmpUnit);
            // put replaces the null placeholder for this bundle.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same key, same four columns and same single-value rule as the weight-per-piece lookup, but
  // reads net_content_weight. Each bundle gets the net content row carrying its bundleId, or null
  // when there is none.
  private void __fetchRelationshipnetContentWeightAscomPelratroAppCompanionDatabaseModelWebshopRoomNetContentWeightEntity(
      @NonNull final ArrayMap<String, RoomNetContentWeightEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The values are single objects, hence false when the keys exceed the bind limit.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipnetContentWeightAscomPelratroAppCompanionDatabaseModelWebshopRoomNetContentWeightEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`bundleId`,`value`,`unit` FROM `net_content_weight` WHERE `bundleId` IN (");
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
    // false: one pass, and no other queries while this cursor is open.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A missing bundleId column means no bundle receives a value.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "bundleId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfBundleId = 1;
      final int _cursorIndexOfValue = 2;
      final int _cursorIndexOfUnit = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Rows for bundleIds not among the keys are ignored.
          if (_map.containsKey(_tmpKey)) {
            final RoomNetContentWeightEntity _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpBundleId;
            if (_cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpBundleId = null;
            } else {
              _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            _item_1 = new RoomNetContentWeightEntity(_tmpId,_tmpBundleId,_tmpValue,_tmpUnit);
            // A second row for the same bundleId would overwrite this one.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends allergy_meta_info rows to the list of their allergiesId. The allergies lookup creates
  // one empty list per allergiesId before calling, so an allergies row with no meta info rows
  // keeps that empty list.
  private void __fetchRelationshipallergyMetaInfoAscomPelratroAppCompanionDatabaseModelWebshopRoomAllergyMetaInfoEntity(
      @NonNull final ArrayMap<String, ArrayList<RoomAllergyMetaInfoEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // true: the list values stay shared with the caller while the batches are filled.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipallergyMetaInfoAscomPelratroAppCompanionDatabaseModelWebshopRoomAllergyMetaInfoEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`allergiesId`,`label`,`metaInfo` FROM `allergy_meta_info` WHERE `allergiesId` IN (");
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
    // false: a leaf lookup read in one pass.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // allergiesId links each row to its parent's list.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "allergiesId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfAllergiesId = 1;
      final int _cursorIndexOfLabel = 2;
      final int _cursorIndexOfMetaInfo = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // A null list means the allergiesId was not requested.
          final ArrayList<RoomAllergyMetaInfoEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final RoomAllergyMetaInfoEntity _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpAllergiesId;
            if (_cursor.isNull(_cursorIndexOfAllergiesId)) {
              _tmpAllergiesId = null;
            } else {
              _tmpAllergiesId = _cursor.getString(_cursorIndexOfAllergiesId);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpMetaInfo;
            if (_cursor.isNull(_cursorIndexOfMetaInfo)) {
              _tmpMetaInfo = null;
            } else {
              _tmpMetaInfo = _cursor.getString(_cursorIndexOfMetaInfo);
            }
            _item_1 = new RoomAllergyMetaInfoEntity(_tmpId,_tmpAllergiesId,_tmpLabel,_tmpMetaInfo);
            // Adds to the caller's list object, which ends up inside RoomAllergies unchanged.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves one RoomAllergies per bundleId, each with its meta info list. Keys are bundleIds with
  // null placeholders. The allergies rows are read once to collect their own allergiesIds, then
  // the meta info lookup runs, and a second pass builds the objects. A bundle with two allergies
  // rows keeps the one read last.
  private void __fetchRelationshipallergiesAscomPelratroAppCompanionDatabaseModelWebshopRoomAllergies(
      @NonNull final ArrayMap<String, RoomAllergies> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // false: single values written into the map.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipallergiesAscomPelratroAppCompanionDatabaseModelWebshopRoomAllergies(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `allergiesId`,`bundleId`,`key`,`label` FROM `allergies` WHERE `bundleId` IN (");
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
    // true: read twice, around the meta info query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "bundleId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAllergiesId = 0;
      final int _cursorIndexOfBundleId = 1;
      final int _cursorIndexOfKey = 2;
      final int _cursorIndexOfLabel = 3;
      // Keyed by the allergies row's own allergiesId, with one empty list per distinct id, created
      // only once.
      final ArrayMap<String, ArrayList<RoomAllergyMetaInfoEntity>> _collectionAllergyValues = new ArrayMap<String, ArrayList<RoomAllergyMetaInfoEntity>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfAllergiesId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfAllergiesId);
        }
        if (_tmpKey != null) {
          if (!_collectionAllergyValues.containsKey(_tmpKey)) {
            _collectionAllergyValues.put(_tmpKey, new ArrayList<RoomAllergyMetaInfoEntity>());
          }
        }
      }
      // Rewind, then fill the lists; both must happen before the building pass reads them.
      _cursor.moveToPosition(-1);
      __fetchRelationshipallergyMetaInfoAscomPelratroAppCompanionDatabaseModelWebshopRoomAllergyMetaInfoEntity(_collectionAllergyValues);
      while (_cursor.moveToNext()) {
        final String _tmpKey_1;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey_1 != null) {
          // Only bundleIds the caller asked for are filled.
          if (_map.containsKey(_tmpKey_1)) {
            final RoomAllergies _item_1;
            final String _tmpAllergiesId;
            if (_cursor.isNull(_cursorIndexOfAllergiesId)) {
              _tmpAllergiesId = null;
            } else {
              _tmpAllergiesId = _cursor.getString(_cursorIndexOfAllergiesId);
            }
            final String _tmpBundleId;
            if (_cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpBundleId = null;
            } else {
              _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
            }
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final ArrayList<RoomAllergyMetaInfoEntity> _tmpAllergyValuesCollection;
            final String _tmpKey_3;
            if (_cursor.isNull(_cursorIndexOfAllergiesId)) {
              _tmpKey_3 = null;
            } else {
              _tmpKey_3 = _cursor.getString(_cursorIndexOfAllergiesId);
            }
            // A non-null allergiesId always has a list from the first pass; a null one gets a new
            // empty list.
            if (_tmpKey_3 != null) {
              _tmpAllergyValuesCollection = _collectionAllergyValues.get(_tmpKey_3);
            } else {
              _tmpAllergyValuesCollection = new ArrayList<RoomAllergyMetaInfoEntity>();
            }
            _item_1 = new RoomAllergies(_tmpAllergiesId,_tmpBundleId,_tmpKey_2,_tmpLabel,_tmpAllergyValuesCollection);
            // Replaces this bundle's placeholder; a later row for the same bundle would replace it
            // again.
            _map.put(_tmpKey_1, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends image rows to the list of their bundleId. Each bundle arrives with an empty list, so a
  // bundle with four image rows ends with four, in cursor order, and one with none keeps an empty
  // list.
  private void __fetchRelationshipimageAscomPelratroAppCompanionDatabaseModelWebshopRoomImageEntity(
      @NonNull final ArrayMap<String, ArrayList<RoomImageEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // true, because these values are lists that are filled in place.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipimageAscomPelratroAppCompanionDatabaseModelWebshopRoomImageEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `imageId`,`bundleId`,`large`,`small` FROM `image` WHERE `bundleId` IN (");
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
    // false: a single pass with nothing nested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // bundleId ties each image row to its bundle's list.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "bundleId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfImageId = 0;
      final int _cursorIndexOfBundleId = 1;
      final int _cursorIndexOfLarge = 2;
      final int _cursorIndexOfSmall = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // No list means the bundleId was not among the keys.
          final ArrayList<RoomImageEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final RoomImageEntity _item_1;
            final String _tmpImageId;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
            }
            final String _tmpBundleId;
            if (_cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpBundleId = null;
            } else {
              _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
            }
            final String _tmpLarge;
            if (_cursor.isNull(_cursorIndexOfLarge)) {
              _tmpLarge = null;
            } else {
              _tmpLarge = _cursor.getString(_cursorIndexOfLarge);
            }
            final String _tmpSmall;
            if (_cursor.isNull(_cursorIndexOfSmall)) {
              _tmpSmall = null;
            } else {
              _tmpSmall = _cursor.getString(_cursorIndexOfSmall);
            }
            _item_1 = new RoomImageEntity(_tmpImageId,_tmpBundleId,_tmpLarge,_tmpSmall);
            // The caller hands this same list to RoomBundle.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends info rows, each with its key, label and list of values, to the list of their bundleId;
  // a bundle with no info rows keeps its empty list.
  private void __fetchRelationshipinfoAscomPelratroAppCompanionDatabaseModelWebshopRoomInfoEntity(
      @NonNull final ArrayMap<String, ArrayList<RoomInfoEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // true: the list values are filled in place, batch by batch.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipinfoAscomPelratroAppCompanionDatabaseModelWebshopRoomInfoEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `infoId`,`bundleId`,`key`,`label`,`value` FROM `info` WHERE `bundleId` IN (");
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
    // false: read once, with no nested lookup.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Rows are matched to bundles by bundleId.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "bundleId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfInfoId = 0;
      final int _cursorIndexOfBundleId = 1;
      final int _cursorIndexOfKey = 2;
      final int _cursorIndexOfLabel = 3;
      final int _cursorIndexOfValue = 4;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Rows for bundleIds that were not requested find no list and are skipped.
          final ArrayList<RoomInfoEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final RoomInfoEntity _item_1;
            final String _tmpInfoId;
            if (_cursor.isNull(_cursorIndexOfInfoId)) {
              _tmpInfoId = null;
            } else {
              _tmpInfoId = _cursor.getString(_cursorIndexOfInfoId);
            }
            final String _tmpBundleId;
            if (_cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpBundleId = null;
            } else {
              _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
            }
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            // value is one text column that jsonToStringList turns into a list, NULL included.
            final List<String> _tmpValue;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfValue);
            }
            _tmpValue = __databaseTypeConverters.jsonToStringList(_tmp);
            _item_1 = new RoomInfoEntity(_tmpInfoId,_tmpBundleId,_tmpKey_1,_tmpLabel,_tmpValue);
            // Added to the caller's list for this bundle.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Looks up at most one per_100g row per nutritionalInfoId. The nutritional information lookup
  // supplies the keys with null placeholders. A key without a row stays null, and of two rows the
  // one read last is kept.
  private void __fetchRelationshipper100gAscomPelratroAppCompanionDatabaseModelWebshopRoomPer100gEntity(
      @NonNull final ArrayMap<String, RoomPer100gEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // false: single values are written back, not lists.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipper100gAscomPelratroAppCompanionDatabaseModelWebshopRoomPer100gEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `per100gId`,`nutritionalInfoId`,`unit`,`value` FROM `per_100g` WHERE `nutritionalInfoId` IN (");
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
    // false: a leaf lookup read in one pass.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // nutritionalInfoId is the key column.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "nutritionalInfoId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPer100gId = 0;
      final int _cursorIndexOfNutritionalInfoId = 1;
      final int _cursorIndexOfUnit = 2;
      final int _cursorIndexOfValue = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Ids the caller did not request are skipped.
          if (_map.containsKey(_tmpKey)) {
            final RoomPer100gEntity _item_1;
            final String _tmpPer100gId;
            if (_cursor.isNull(_cursorIndexOfPer100gId)) {
              _tmpPer100gId = null;
            } else {
              _tmpPer100gId = _cursor.getString(_cursorIndexOfPer100gId);
            }
            final String _tmpNutritionalInfoId;
            if (_cursor.isNull(_cursorIndexOfNutritionalInfoId)) {
              _tmpNutritionalInfoId = null;
            } else {
              _tmpNutritionalInfoId = _cursor.getString(_cursorIndexOfNutritionalInfoId);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            // unit and value stay text.
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item_1 = new RoomPer100gEntity(_tmpPer100gId,_tmpNutritionalInfoId,_tmpUnit,_tmpValue);
            // Replaces the placeholder for this nutritionalInfoId.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same shape as the per-100g lookup, against per_serving: at most one value per
  // nutritionalInfoId, null when absent, and the row read last wins on duplicates.
  private void __fetchRelationshipperServingAscomPelratroAppCompanionDatabaseModelWebshopRoomPerServingEntity(
      @NonNull final ArrayMap<String, RoomPerServingEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The map holds single values, so false.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipperServingAscomPelratroAppCompanionDatabaseModelWebshopRoomPerServingEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`nutritionalInfoId`,`unit`,`value` FROM `per_serving` WHERE `nutritionalInfoId` IN (");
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
    // false: one pass, nothing queried meanwhile.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "nutritionalInfoId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfNutritionalInfoId = 1;
      final int _cursorIndexOfUnit = 2;
      final int _cursorIndexOfValue = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Ignores ids the caller did not pass in.
          if (_map.containsKey(_tmpKey)) {
            final RoomPerServingEntity _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpNutritionalInfoId;
            if (_cursor.isNull(_cursorIndexOfNutritionalInfoId)) {
              _tmpNutritionalInfoId = null;
            } else {
              _tmpNutritionalInfoId = _cursor.getString(_cursorIndexOfNutritionalInfoId);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item_1 = new RoomPerServingEntity(_tmpId,_tmpNutritionalInfoId,_tmpUnit,_tmpValue);
            // Overwrites the placeholder; a duplicate row would overwrite it again.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Reads gda rows into at most one value per nutritionalInfoId, under the same rules as the
  // per-serving lookup: null when no row matches, the last matching row when several do.
  private void __fetchRelationshipgdaAscomPelratroAppCompanionDatabaseModelWebshopRoomGdaEntity(
      @NonNull final ArrayMap<String, RoomGdaEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // A single-valued map, hence false.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipgdaAscomPelratroAppCompanionDatabaseModelWebshopRoomGdaEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`nutritionalInfoId`,`unit`,`value` FROM `gda` WHERE `nutritionalInfoId` IN (");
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
    // false: a single pass without nested queries.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "nutritionalInfoId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfNutritionalInfoId = 1;
      final int _cursorIndexOfUnit = 2;
      final int _cursorIndexOfValue = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Only requested ids receive a value.
          if (_map.containsKey(_tmpKey)) {
            final RoomGdaEntity _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpNutritionalInfoId;
            if (_cursor.isNull(_cursorIndexOfNutritionalInfoId)) {
              _tmpNutritionalInfoId = null;
            } else {
              _tmpNutritionalInfoId = _cursor.getString(_cursorIndexOfNutritionalInfoId);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item_1 = new RoomGdaEntity(_tmpId,_tmpNutritionalInfoId,_tmpUnit,_tmpValue);
            // Fills the placeholder for this id.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Builds, per bundleId, the list of nutritional_information rows, each with its per-100g,
  // per-serving and gda values. The rows are read once to collect their nutritionalInfoIds into
  // three maps. The three single-value lookups then fill those maps, and a second pass appends the
  // finished objects to the caller's lists.
  private void __fetchRelationshipnutritionalInformationAscomPelratroAppCompanionDatabaseModelWebshopRoomNutritionalInformation(
      @NonNull final ArrayMap<String, ArrayList<RoomNutritionalInformation>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // true: the list values are filled in place.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipnutritionalInformationAscomPelratroAppCompanionDatabaseModelWebshopRoomNutritionalInformation(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `nutritionalInfoId`,`bundleId`,`label` FROM `nutritional_information` WHERE `bundleId` IN (");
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
    // true: the rows are read twice, with three lookups in between.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // bundleId links each row to the caller's lists.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "bundleId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfNutritionalInfoId = 0;
      final int _cursorIndexOfBundleId = 1;
      final int _cursorIndexOfLabel = 2;
      // Three maps with identical keys, one per child table, each starting with null values.
      final ArrayMap<String, RoomPer100gEntity> _collectionPer100g = new ArrayMap<String, RoomPer100gEntity>();
      final ArrayMap<String, RoomPerServingEntity> _collectionPerServing = new ArrayMap<String, RoomPerServingEntity>();
      final ArrayMap<String, RoomGdaEntity> _collectionGda = new ArrayMap<String, RoomGdaEntity>();
      // Every non-null nutritionalInfoId goes into all three maps, so the three lookups bind the
      // same id set. Example: two rows with ids N1 and N2 make each map hold N1 and N2.
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfNutritionalInfoId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfNutritionalInfoId);
        }
        if (_tmpKey != null) {
          _collectionPer100g.put(_tmpKey, null);
        }
        final String _tmpKey_1;
        if (_cursor.isNull(_cursorIndexOfNutritionalInfoId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_cursorIndexOfNutritionalInfoId);
        }
        if (_tmpKey_1 != null) {
          _collectionPerServing.put(_tmpKey_1, null);
        }
        final String _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfNutritionalInfoId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = _cursor.getString(_cursorIndexOfNutritionalInfoId);
        }
        if (_tmpKey_2 != null) {
          _collectionGda.put(_tmpKey_2, null);
        }
      }
      // Rewinds, then runs the three child lookups; their order does not matter, because each
      // fills its own map.
      _cursor.moveToPosition(-1);
      __fetchRelationshipper100gAscomPelratroAppCompanionDatabaseModelWebshopRoomPer100gEntity(_collectionPer100g);
      __fetchRelationshipperServingAscomPelratroAppCompanionDatabaseModelWebshopRoomPerServingEntity(_collectionPerServing);
      __fetchRelationshipgdaAscomPelratroAppCompanionDatabaseModelWebshopRoomGdaEntity(_collectionGda);
      while (_cursor.moveToNext()) {
        final String _tmpKey_3;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_3 = null;
        } else {
          _tmpKey_3 = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey_3 != null) {
          final ArrayList<RoomNutritionalInformation> _tmpRelation = _map.get(_tmpKey_3);
          // Rows for bundleIds that were not requested are skipped.
          if (_tmpRelation != null) {
            final RoomNutritionalInformation _item_1;
            final String _tmpNutritionalInfoId;
            if (_cursor.isNull(_cursorIndexOfNutritionalInfoId)) {
              _tmpNutritionalInfoId = null;
            } else {
              _tmpNutritionalInfoId = _cursor.getString(_cursorIndexOfNutritionalInfoId);
            }
            final String _tmpBundleId;
            if (_cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpBundleId = null;
            } else {
              _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final RoomPer100gEntity _tmpPer100g;
            final String _tmpKey_4;
            if (_cursor.isNull(_cursorIndexOfNutritionalInfoId)) {
              _tmpKey_4 = null;
            } else {
              _tmpKey_4 = _cursor.getString(_cursorIndexOfNutritionalInfoId);
            }
            // Each child value is looked up by the row's nutritionalInfoId; a null id or a missing
            // child row gives null.
            if (_tmpKey_4 != null) {
              _tmpPer100g = _collectionPer100g.get(_tmpKey_4);
            } else {
              _tmpPer100g = null;
            }
            final RoomPerServingEntity _tmpPerServing;
            final String _tmpKey_5;
            if (_cursor.isNull(_cursorIndexOfNutritionalInfoId)) {
              _tmpKey_5 = null;
            } else {
              _tmpKey_5 = _cursor.getString(_cursorIndexOfNutritionalInfoId);
            }
            if (_tmpKey_5 != null) {
              _tmpPerServing = _collectionPerServing.get(_tmpKey_5);
            } else {
              _tmpPerServing = null;
            }
            final RoomGdaEntity _tmpGda;
            final String _tmpKey_6;
            if (_cursor.isNull(_cursorIndexOfNutritionalInfoId)) {
              _tmpKey_6 = null;
            } else {
              _tmpKey_6 = _cursor.getString(_cursorIndexOfNutritionalInfoId);
            }
            if (_tmpKey_6 != null) {
              _tmpGda = _collectionGda.get(_tmpKey_6);
            } else {
              _tmpGda = null;
            }
            _item_1 = new RoomNutritionalInformation(_tmpNutritionalInfoId,_tmpBundleId,_tmpLabel,_tmpPer100g,_tmpPerServing,_tmpGda);
            // Appended to the caller's list, so a bundle with two rows ends with two objects.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends reference_bundle_id rows to the list of their bundleId, with mgbId and subsysId copied
  // as stored. Bundles without rows keep their empty list.
  private void __fetchRelationshipreferenceBundleIdAscomPelratroAppCompanionDatabaseModelWebshopRoomReferencedBundleIdEntity(
      @NonNull final ArrayMap<String, ArrayList<RoomReferencedBundleIdEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // true: the values are lists shared with the caller.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipreferenceBundleIdAscomPelratroAppCompanionDatabaseModelWebshopRoomReferencedBundleIdEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `referenceBundleId`,`bundleId`,`mgbId`,`subsysId` FROM `reference_bundle_id` WHERE `bundleId` IN (");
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
    // false, since nothing else is queried while this cursor is open.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // bundleId is the link column.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "bundleId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfReferenceBundleId = 0;
      final int _cursorIndexOfBundleId = 1;
      final int _cursorIndexOfMgbId = 2;
      final int _cursorIndexOfSubsysId = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Skips rows whose bundleId has no list in the map.
          final ArrayList<RoomReferencedBundleIdEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final RoomReferencedBundleIdEntity _item_1;
            final String _tmpReferenceBundleId;
            if (_cursor.isNull(_cursorIndexOfReferenceBundleId)) {
              _tmpReferenceBundleId = null;
            } else {
              _tmpReferenceBundleId = _cursor.getString(_cursorIndexOfReferenceBundleId);
            }
            final String _tmpBundleId;
            if (_cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpBundleId = null;
            } else {
              _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
            }
            final String _tmpMgbId;
            if (_cursor.isNull(_cursorIndexOfMgbId)) {
              _tmpMgbId = null;
            } else {
              _tmpMgbId = _cursor.getString(_cursorIndexOfMgbId);
            }
            final String _tmpSubsysId;
            if (_cursor.isNull(_cursorIndexOfSubsysId)) {
              _tmpSubsysId = null;
            } else {
              _tmpSubsysId = _cursor.getString(_cursorIndexOfSubsysId);
            }
            _item_1 = new RoomReferencedBundleIdEntity(_tmpReferenceBundleId,_tmpBundleId,_tmpMgbId,_tmpSubsysId);
            // Goes straight into the list that RoomBundle will hold.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends dnr_level rows to the list of their fulfillmentId, in cursor order. The fulfillment
  // lookup creates one empty list per fulfillmentId before calling, so a fulfillment without
  // levels keeps it empty.
  private void __fetchRelationshipdnrLevelAscomPelratroAppCompanionDatabaseModelWebshopRoomDnrLevelEntity(
      @NonNull final ArrayMap<String, ArrayList<RoomDnrLevelEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // true: the list values are shared with the caller.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipdnrLevelAscomPelratroAppCompanionDatabaseModelWebshopRoomDnrLevelEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `dnrId`,`fulfillmentId`,`threshold`,`singleGross`,`singleNet`,`relativeDiscount` FROM `dnr_level` WHERE `fulfillmentId` IN (");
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
    // false: a leaf lookup read in a single pass.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // fulfillmentId is the link column.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "fulfillmentId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfDnrId = 0;
      final int _cursorIndexOfFulfillmentId = 1;
      final int _cursorIndexOfThreshold = 2;
      final int _cursorIndexOfSingleGross = 3;
      final int _cursorIndexOfSingleNet = 4;
      final int _cursorIndexOfRelativeDiscount = 5;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // A missing list means the fulfillmentId was not requested.
          final ArrayList<RoomDnrLevelEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final RoomDnrLevelEntity _item_1;
            final String _tmpDnrId;
            if (_cursor.isNull(_cursorIndexOfDnrId)) {
              _tmpDnrId = null;
            } else {
              _tmpDnrId = _cursor.getString(_cursorIndexOfDnrId);
            }
            final String _tmpFulfillmentId;
            if (_cursor.isNull(_cursorIndexOfFulfillmentId)) {
              _tmpFulfillmentId = null;
            } else {
              _tmpFulfillmentId = _cursor.getString(_cursorIndexOfFulfillmentId);
            }
            // threshold and the three amounts stay null when their columns are NULL.
            final Double _tmpThreshold;
            if (_cursor.isNull(_cursorIndexOfThreshold)) {
              _tmpThreshold = null;
            } else {
              _tmpThreshold = _cursor.getDouble(_cursorIndexOfThreshold);
            }
            final Double _tmpSingleGross;
            if (_cursor.isNull(_cursorIndexOfSingleGross)) {
              _tmpSingleGross = null;
            } else {
              _tmpSingleGross = _cursor.getDouble(_cursorIndexOfSingleGross);
            }
            final Double _tmpSingleNet;
            if (_cursor.isNull(_cursorIndexOfSingleNet)) {
              _tmpSingleNet = null;
            } else {
              _tmpSingleNet = _cursor.getDouble(_cursorIndexOfSingleNet);
            }
            final Double _tmpRelativeDiscount;
            if (_cursor.isNull(_cursorIndexOfRelativeDiscount)) {
              _tmpRelativeDiscount = null;
            } else {
              _tmpRelativeDiscount = _cursor.getDouble(_cursorIndexOfRelativeDiscount);
            }
            _item_1 = new RoomDnrLevelEntity(_tmpDnrId,_tmpFulfillmentId,_tmpThreshold,_tmpSingleGross,_tmpSingleNet,_tmpRelativeDiscount);
            // Added to the list the fulfillment receives.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Builds, per bundleId, the list of fulfillment rows, each with one price and a list of dnr
  // levels. Both child lookups are keyed by the fulfillment's own fulfillmentId. The price lookup
  // matches that id against price.parentId, the same column bundles are matched on.
  private void __fetchRelationshipfulfillmentAscomPelratroAppCompanionDatabaseModelWebshopRoomFulfillment(
      @NonNull final ArrayMap<String, ArrayList<RoomFulfillment>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // true, because the values are lists that the batches append to.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipfulfillmentAscomPelratroAppCompanionDatabaseModelWebshopRoomFulfillment(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `fulfillmentId`,`bundleId`,`fulfillmentTypeRealm`,`deliveryMode`,`deliveryDate`,`availabilityRealm` FROM `fulfillment` WHERE `bundleId` IN (");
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
    // true: read twice, around the price and dnr level queries.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // bundleId maps each fulfillment to the caller's list.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "bundleId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfFulfillmentId = 0;
      final int _cursorIndexOfBundleId = 1;
      final int _cursorIndexOfFulfillmentTypeRealm = 2;
      final int _cursorIndexOfDeliveryMode = 3;
      final int _cursorIndexOfDeliveryDate = 4;
      final int _cursorIndexOfAvailabilityRealm = 5;
      // Price placeholders and dnr level lists, both keyed by fulfillmentId.
      final ArrayMap<String, RoomPrice> _collectionPrice = new ArrayMap<String, RoomPrice>();
      final ArrayMap<String, ArrayList<RoomDnrLevelEntity>> _collectionDnrLevels = new ArrayMap<String, ArrayList<RoomDnrLevelEntity>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfFulfillmentId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfFulfillmentId);
        }
        // Each non-null fulfillmentId gets a null price placeholder here and, only once, an empty
        // level list below.
        if (_tmpKey != null) {
          _collectionPrice.put(_tmpKey, null);
        }
        final String _tmpKey_1;
        if (_cursor.isNull(_cursorIndexOfFulfillmentId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_cursorIndexOfFulfillmentId);
        }
        if (_tmpKey_1 != null) {
          if (!_collectionDnrLevels.containsKey(_tmpKey_1)) {
            _collectionDnrLevels.put(_tmpKey_1, new ArrayList<RoomDnrLevelEntity>());
          }
        }
      }
      // Rewinds, then fills prices and levels before the building pass needs them.
      _cursor.moveToPosition(-1);
      // The price lookup runs a second time here, with fulfillmentIds, separate from its run for
      // bundleIds.
      __fetchRelationshippriceAscomPelratroAppCompanionDatabaseModelWebshopRoomPrice(_collectionPrice);
      __fetchRelationshipdnrLevelAscomPelratroAppCompanionDatabaseModelWebshopRoomDnrLevelEntity(_collectionDnrLevels);
      while (_cursor.moveToNext()) {
        final String _tmpKey_2;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey_2 != null) {
          final ArrayList<RoomFulfillment> _tmpRelation = _map.get(_tmpKey_2);
          // Bundle ids that were not requested are skipped.
          if (_tmpRelation != null) {
            final RoomFulfillment _item_1;
            final String _tmpFulfillmentId;
            if (_cursor.isNull(_cursorIndexOfFulfillmentId)) {
              _tmpFulfillmentId = null;
            } else {
              _tmpFulfillmentId = _cursor.getString(_cursorIndexOfFulfillmentId);
            }
            final String _tmpBundleId;
            if (_cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpBundleId = null;
            } else {
              _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
            }
            final String _tmpFulfillmentTypeRealm;
            if (_cursor.isNull(_cursorIndexOfFulfillmentTypeRealm)) {
              _tmpFulfillmentTypeRealm = null;
            } else {
              _tmpFulfillmentTypeRealm = _cursor.getString(_cursorIndexOfFulfillmentTypeRealm);
            }
            final String _tmpDeliveryMode;
            if (_cursor.isNull(_cursorIndexOfDeliveryMode)) {
              _tmpDeliveryMode = null;
            } else {
              _tmpDeliveryMode = _cursor.getString(_cursorIndexOfDeliveryMode);
            }
            // deliveryDate is kept as text; no date conversion is applied.
            final String _tmpDeliveryDate;
            if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
              _tmpDeliveryDate = null;
            } else {
              _tmpDeliveryDate = _cursor.getString(_cursorIndexOfDeliveryDate);
            }
            final String _tmpAvailabilityRealm;
            if (_cursor.isNull(_cursorIndexOfAvailabilityRealm)) {
              _tmpAvailabilityRealm = null;
            } else {
              _tmpAvailabilityRealm = _cursor.getString(_cursorIndexOfAvailabilityRealm);
            }
            final RoomPrice _tmpPrice;
            final String _tmpKey_3;
            if (_cursor.isNull(_cursorIndexOfFulfillmentId)) {
              _tmpKey_3 = null;
            } else {
              _tmpKey_3 = _cursor.getString(_cursorIndexOfFulfillmentId);
            }
            // The price is null for a null fulfillmentId, or when no price row has this
            // fulfillmentId as parentId.
            if (_tmpKey_3 != null) {
              _tmpPrice = _collectionPrice.get(_tmpKey_3);
            } else {
              _tmpPrice = null;
            }
            final ArrayList<RoomDnrLevelEntity> _tmpDnrLevelsCollection;
            final String _tmpKey_4;
            if (_cursor.isNull(_cursorIndexOfFulfillmentId)) {
              _tmpKey_4 = null;
            } else {
              _tmpKey_4 = _cursor.getString(_cursorIndexOfFulfillmentId);
            }
            // A non-null fulfillmentId always has a list from the first pass.
            if (_tmpKey_4 != null) {
              _tmpDnrLevelsCollection = _collectionDnrLevels.get(_tmpKey_4);
            } else {
              _tmpDnrLevelsCollection = new ArrayList<RoomDnrLevelEntity>();
            }
            _item_1 = new RoomFulfillment(_tmpFulfillmentId,_tmpBundleId,_tmpFulfillmentTypeRealm,_tmpDeliveryMode,_tmpDeliveryDate,_tmpAvailabilityRealm,_tmpPrice,_tmpDnrLevelsCollection);
            // Appended to this bundle's list.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Builds, per articleShopVariantId, the list of bundles. Each bundle carries nine related parts
  // keyed by its own bundleId. Price, weight per piece, net content weight and allergies are
  // single values; images, info, nutritional information, referenced bundle ids and fulfillments
  // are lists. Rows are read once to fill the nine key maps, the nine lookups run, then a second
  // pass builds each RoomBundle.
  private void __fetchRelationshipbundleAscomPelratroAppCompanionDatabaseModelWebshopRoomBundle(
      @NonNull final ArrayMap<String, ArrayList<RoomBundle>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // true: the values are bundle lists that the batches append to.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipbundleAscomPelratroAppCompanionDatabaseModelWebshopRoomBundle(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Thirteen columns at fixed positions 0 to 12.
    _stringBuilder.append("SELECT `bundleId`,`articleShopVariantId`,`availabilityRealm`,`brand`,`bundleDescriptor`,`bundleSize`,`buyable`,`description`,`displayId`,`longDescription`,`shopBundleId`,`shopUrl`,`weightArticle` FROM `bundle` WHERE `articleShopVariantId` IN (");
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
    // true: read twice, with nine lookups and their own nested queries in between.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // articleShopVariantId links bundles to the requested article ids.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "articleShopVariantId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfBundleId = 0;
      final int _cursorIndexOfArticleShopVariantId = 1;
      final int _cursorIndexOfAvailabilityRealm = 2;
      final int _cursorIndexOfBrand = 3;
      final int _cursorIndexOfBundleDescriptor = 4;
      final int _cursorIndexOfBundleSize = 5;
      final int _cursorIndexOfBuyable = 6;
      final int _cursorIndexOfDescription = 7;
      final int _cursorIndexOfDisplayId = 8;
      final int _cursorIndexOfLongDescription = 9;
      final int _cursorIndexOfShopBundleId = 10;
      final int _cursorIndexOfShopUrl = 11;
      final int _cursorIndexOfWeightArticle = 12;
      // Four maps start with null values for the single parts, five with empty lists for the list
      // parts; all use bundleId as key.
      final ArrayMap<String, RoomPrice> _collectionPrice = new ArrayMap<String, RoomPrice>();
      final ArrayMap<String, RoomWeightPerPieceEntity> _collectionWeightPerPiece = new ArrayMap<String, RoomWeightPerPieceEntity>();
      final ArrayMap<String, RoomNetContentWeightEntity> _collectionNetContentWeight = new ArrayMap<String, RoomNetContentWeightEntity>();
      final ArrayMap<String, RoomAllergies> _collectionAllergies = new ArrayMap<String, RoomAllergies>();
      final ArrayMap<String, ArrayList<RoomImageEntity>> _collectionImages = new ArrayMap<String, ArrayList<RoomImageEntity>>();
      final ArrayMap<String, ArrayList<RoomInfoEntity>> _collectionInfo = new ArrayMap<String, ArrayList<RoomInfoEntity>>();
      final ArrayMap<String, ArrayList<RoomNutritionalInformation>> _collectionNutritionalInformation = new ArrayMap<String, ArrayList<RoomNutritionalInformation>>();
      final ArrayMap<String, ArrayList<RoomReferencedBundleIdEntity>> _collectionReferencedBundleIds = new ArrayMap<String, ArrayList<RoomReferencedBundleIdEntity>>();
      final ArrayMap<String, ArrayList<RoomFulfillment>> _collectionFulfillment = new ArrayMap<String, ArrayList<RoomFulfillment>>();
      // First pass: every non-null bundleId is entered into all nine maps. Example: bundles B1 and
      // B2 give nine maps that each hold B1 and B2, so each lookup binds two parameters.
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfBundleId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfBundleId);
        }
        if (_tmpKey != null) {
          _collectionPrice.put(_tmpKey, null);
        }
        final String _tmpKey_1;
        if (_cursor.isNull(_cursorIndexOfBundleId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_cursorIndexOfBundleId);
        }
        if (_tmpKey_1 != null) {
          _collectionWeightPerPiece.put(_tmpKey_1, null);
        }
        final String _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfBundleId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = _cursor.getString(_cursorIndexOfBundleId);
        }
        if (_tmpKey_2 != null) {
          _collectionNetContentWeight.put(_tmpKey_2, null);
        }
        final String _tmpKey_3;
        if (_cursor.isNull(_cursorIndexOfBundleId)) {
          _tmpKey_3 = null;
        } else {
          _tmpKey_3 = _cursor.getString(_cursorIndexOfBundleId);
        }
        if (_tmpKey_3 != null) {
          _collectionAllergies.put(_tmpKey_3, null);
        }
        final String _tmpKey_4;
        if (_cursor.isNull(_cursorIndexOfBundleId)) {
          _tmpKey_4 = null;
        } else {
          _tmpKey_4 = _cursor.getString(_cursorIndexOfBundleId);
        }
        if (_tmpKey_4 != null) {
          // containsKey keeps a list already created for this bundleId instead of replacing it.
          if (!_collectionImages.containsKey(_tmpKey_4)) {
            _collectionImages.put(_tmpKey_4, new ArrayList<RoomImageEntity>());
          }
        }
        final String _tmpKey_5;
        if (_cursor.isNull(_cursorIndexOfBundleId)) {
          _tmpKey_5 = null;
        } else {
          _tmpKey_5 = _cursor.getString(_cursorIndexOfBundleId);
        }
        if (_tmpKey_5 != null) {
          if (!_collectionInfo.containsKey(_tmpKey_5)) {
            _collectionInfo.put(_tmpKey_5, new ArrayList<RoomInfoEntity>());
          }
        }
        final String _tmpKey_6;
        if (_cursor.isNull(_cursorIndexOfBundleId)) {
          _tmpKey_6 = null;
        } else {
          _tmpKey_6 = _cursor.getString(_cursorIndexOfBundleId);
        }
        if (_tmpKey_6 != null) {
          if (!_collectionNutritionalInformation.containsKey(_tmpKey_6)) {
            _collectionNutritionalInformation.put(_tmpKey_6, new ArrayList<RoomNutritionalInformation>());
          }
        }
        final String _tmpKey_7;
        if (_cursor.isNull(_cursorIndexOfBundleId)) {
          _tmpKey_7 = null;
        } else {
          _tmpKey_7 = _cursor.getString(_cursorIndexOfBundleId);
        }
        if (_tmpKey_7 != null) {
          if (!_collectionReferencedBundleIds.containsKey(_tmpKey_7)) {
            _collectionReferencedBundleIds.put(_tmpKey_7, new ArrayList<RoomReferencedBundleIdEntity>());
          }
        }
        final String _tmpKey_8;
        if (_cursor.isNull(_cursorIndexOfBundleId)) {
          _tmpKey_8 = null;
        } else {
          _tmpKey_8 = _cursor.getString(_cursorIndexOfBundleId);
        }
        if (_tmpKey_8 != null) {
          if (!_collectionFulfillment.containsKey(_tmpKey_8)) {
            _collectionFulfillment.put(_tmpKey_8, new ArrayList<RoomFulfillment>());
          }
        }
      }
      // Rewinds so the building pass starts at row 0.
      _cursor.moveToPosition(-1);
      // The nine lookups fill separate maps, so their order among themselves does not change the
      // result; all of them must finish before the second pass.
      __fetchRelationshippriceAscomPelratroAppCompanionDatabaseModelWebshopRoomPrice(_collectionPrice);
      __fetchRelationshipweightPerPieceAscomPelratroAppCompanionDatabaseModelWebshopRoomWeightPerPieceEntity(_collectionWeightPerPiece);
      __fetchRelationshipnetContentWeightAscomPelratroAppCompanionDatabaseModelWebshopRoomNetContentWeightEntity(_collectionNetContentWeight);
      __fetchRelationshipallergiesAscomPelratroAppCompanionDatabaseModelWebshopRoomAllergies(_collectionAllergies);
      __fetchRelationshipimageAscomPelratroAppCompanionDatabaseModelWebshopRoomImageEntity(_collectionImages);
      __fetchRelationshipinfoAscomPelratroAppCompanionDatabaseModelWebshopRoomInfoEntity(_collectionInfo);
      __fetchRelationshipnutritionalInformationAscomPelratroAppCompanionDatabaseModelWebshopRoomNutritionalInformation(_collectionNutritionalInformation);
      __fetchRelationshipreferenceBundleIdAscomPelratroAppCompanionDatabaseModelWebshopRoomReferencedBundleIdEntity(_collectionReferencedBundleIds);
      __fetchRelationshipfulfillmentAscomPelratroAppCompanionDatabaseModelWebshopRoomFulfillment(_collectionFulfillment);
      while (_cursor.moveToNext()) {
        final String _tmpKey_9;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_9 = null;
        } else {
          _tmpKey_9 = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey_9 != null) {
          final ArrayList<RoomBundle> _tmpRelation = _map.get(_tmpKey_9);
          // Rows for article ids that were not requested have no list and are skipped.
          if (_tmpRelation != null) {
            final RoomBundle _item_1;
            final String _tmpBundleId;
            if (_cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpBundleId = null;
            } else {
              _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
            }
            final String _tmpArticleShopVariantId;
            if (_cursor.isNull(_cursorIndexOfArticleShopVariantId)) {
              _tmpArticleShopVariantId = null;
            } else {
              _tmpArticleShopVariantId = _cursor.getString(_cursorIndexOfArticleShopVariantId);
            }
            final String _tmpAvailabilityRealm;
            if (_cursor.isNull(_cursorIndexOfAvailabilityRealm)) {
              _tmpAvailabilityRealm = null;
            } else {
              _tmpAvailabilityRealm = _cursor.getString(_cursorIndexOfAvailabilityRealm);
            }
            final String _tmpBrand;
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            }
            final String _tmpBundleDescriptor;
            if (_cursor.isNull(_cursorIndexOfBundleDescriptor)) {
              _tmpBundleDescriptor = null;
            } else {
              _tmpBundleDescriptor = _cursor.getString(_cursorIndexOfBundleDescriptor);
            }
            final String _tmpBundleSize;
            if (_cursor.isNull(_cursorIndexOfBundleSize)) {
              _tmpBundleSize = null;
            } else {
              _tmpBundleSize = _cursor.getString(_cursorIndexOfBundleSize);
            }
            final Boolean _tmpBuyable;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBuyable)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBuyable);
            }
            // buyable and weightArticle each keep three states: NULL gives null, 0 gives false,
            // anything else gives true.
            _tmpBuyable = _tmp == null ? null : _tmp != 0;
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpDisplayId;
            if (_cursor.isNull(_cursorIndexOfDisplayId)) {
              _tmpDisplayId = null;
            } else {
              _tmpDisplayId = _cursor.getString(_cursorIndexOfDisplayId);
            }
            final String _tmpLongDescription;
            if (_cursor.isNull(_cursorIndexOfLongDescription)) {
              _tmpLongDescription = null;
            } else {
              _tmpLongDescription = _cursor.getString(_cursorIndexOfLongDescription);
            }
            final String _tmpShopBundleId;
            if (_cursor.isNull(_cursorIndexOfShopBundleId)) {
              _tmpShopBundleId = null;
            } else {
              _tmpShopBundleId = _cursor.getString(_cursorIndexOfShopBundleId);
            }
            final String _tmpShopUrl;
            if (_cursor.isNull(_cursorIndexOfShopUrl)) {
              _tmpShopUrl = null;
            } else {
              _tmpShopUrl = _cursor.getString(_cursorIndexOfShopUrl);
            }
            final Boolean _tmpWeightArticle;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWeightArticle)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfWeightArticle);
            }
            _tmpWeightArticle = _tmp_1 == null ? null : _tmp_1 != 0;
            final RoomPrice _tmpPrice;
            final String _tmpKey_10;
            if (_cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpKey_10 = null;
            } else {
              _tmpKey_10 = _cursor.getString(_cursorIndexOfBundleId);
            }
            // Single parts are null for a bundle with a null bundleId or with no matching row.
            if (_tmpKey_10 != null) {
              _tmpPrice = _collectionPrice.get(_tmpKey_10);
            } else {
              _tmpPrice = null;
            }
            final RoomWeightPerPieceEntity _tmpWeightPerPiece;
            final String _tmpKey_11;
            if (_cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpKey_11 = null;
            } else {
              _tmpKey_11 = _cursor.getString(_cursorIndexOfBundleId);
            }
            if (_tmpKey_11 != null) {
              _tmpWeightPerPiece = _collectionWeightPerPiece.get(_tmpKey_11);
            } else {
              _tmpWeightPerPiece = null;
            }
            final RoomNetContentWeightEntity _tmpNetContentWeight;
            final String _tmpKey_12;
            if (_cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpKey_12 = null;
            } else {
              _tmpKey_12 = _cursor.getString(_cursorIndexOfBundleId);
            }
            if (_tmpKey_12 != null) {
              _tmpNetContentWeight = _collectionNetContentWeight.get(_tmpKey_12);
            } else {
              _tmpNetContentWeight = null;
            }
            final RoomAllergies _tmpAllergies;
            final String _tmpKey_13;
            if (_cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpKey_13 = null;
            } else {
              _tmpKey_13 = _cursor.getString(_cursorIndexOfBundleId);
            }
            if (_tmpKey_13 != null) {
              _tmpAllergies = _collectionAllergies.get(_tmpKey_13);
            } else {
              _tmpAllergies = null;
            }
            final ArrayList<RoomImageEntity> _tmpImagesCollection;
            final String _tmpKey_14;
            if (_cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpKey_14 = null;
            } else {
              _tmpKey_14 = _cursor.getString(_cursorIndexOfBundleId);
            }
            // List parts fall back to a new empty list only when bundleId is null; otherwise the
            // first pass guarantees one.
            if (_tmpKey_14 != null) {
              _tmpImagesCollection = _collectionImages.get(_tmpKey_14);
            } else {
              _tmpImagesCollection = new ArrayList<RoomImageEntity>();
            }
            final ArrayList<RoomInfoEntity> _tmpInfoCollection;
            final String _tmpKey_15;
            if (_cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpKey_15 = null;
            } else {
              _tmpKey_15 = _cursor.getString(_cursorIndexOfBundleId);
            }
            if (_tmpKey_15 != null) {
              _tmpInfoCollection = _collectionInfo.get(_tmpKey_15);
            } else {
              _tmpInfoCollection = new ArrayList<RoomInfoEntity>();
            }
            final ArrayList<RoomNutritionalInformation> _tmpNutritionalInformationCollection;
            final String _tmpKey_16;
            if (_cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpKey_16 = null;
            } else {
              _tmpKey_16 = _cursor.getString(_cursorIndexOfBundleId);
            }
            if (_tmpKey_16 != null) {
              _tmpNutritionalInformationCollection = _collectionNutritionalInformation.get(_tmpKey_16);
            } else {
              _tmpNutritionalInformationCollection = new ArrayList<RoomNutritionalInformation>();
            }
            final ArrayList<RoomReferencedBundleIdEntity> _tmpReferencedBundleIdsCollection;
            final String _tmpKey_17;
            if (_cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpKey_17 = null;
            } else {
              _tmpKey_17 = _cursor.getString(_cursorIndexOfBundleId);
            }
            if (_tmpKey_17 != null) {
              _tmpReferencedBundleIdsCollection = _collectionReferencedBundleIds.get(_tmpKey_17);
            } else {
              _tmpReferencedBundleIdsCollection = new ArrayList<RoomReferencedBundleIdEntity>();
            }
            final ArrayList<RoomFulfillment> _tmpFulfillmentCollection;
            final String _tmpKey_18;
            if (_cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpKey_18 = null;
            } else {
              _tmpKey_18 = _cursor.getString(_cursorIndexOfBundleId);
            }
            if (_tmpKey_18 != null) {
              _tmpFulfillmentCollection = _collectionFulfillment.get(_tmpKey_18);
            } else {
              _tmpFulfillmentCollection = new ArrayList<RoomFulfillment>();
            }
            // Arguments follow the constructor's order: the thirteen columns, then the four single
            // parts, then the five lists.
            _item_1 = new RoomBundle(_tmpBundleId,_tmpArticleShopVariantId,_tmpAvailabilityRealm,_tmpBrand,_tmpBundleDescriptor,_tmpBundleSize,_tmpBuyable,_tmpDescription,_tmpDisplayId,_tmpLongDescription,_tmpShopBundleId,_tmpShopUrl,_tmpWeightArticle,_tmpPrice,_tmpWeightPerPiece,_tmpNetContentWeight,_tmpAllergies,_tmpImagesCollection,_tmpInfoCollection,_tmpNutritionalInformationCollection,_tmpReferencedBundleIdsCollection,_tmpFulfillmentCollection);
            // Appended to the article's bundle list.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves one RoomArticle per shopVariantId, with its bundles. Keys are the ids collected from
  // the shopping list, with null placeholders. After the call, an id with a cached article row
  // holds that article and any other id stays null. This is the root of the lookup chain: it calls
  // the bundle lookup, which calls all the rest.
  private void __fetchRelationshiparticleAscomPelratroAppCompanionDatabaseModelWebshopRoomArticle(
      @NonNull final ArrayMap<String, RoomArticle> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // false: single articles are written into the map.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshiparticleAscomPelratroAppCompanionDatabaseModelWebshopRoomArticle(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Six columns at fixed positions 0 to 5.
    _stringBuilder.append("SELECT `shopVariantId`,`feature`,`availability`,`imageUrl`,`name`,`categoryIds` FROM `article` WHERE `shopVariantId` IN (");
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
    // true: read twice, around the bundle query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // shopVariantId is both the key and the article's own id here.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "shopVariantId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfShopVariantId = 0;
      final int _cursorIndexOfFeature = 1;
      final int _cursorIndexOfAvailability = 2;
      final int _cursorIndexOfImageUrl = 3;
      final int _cursorIndexOfName = 4;
      final int _cursorIndexOfCategoryIds = 5;
      // One empty bundle list per distinct shopVariantId; containsKey keeps repeats from replacing
      // it.
      final ArrayMap<String, ArrayList<RoomBundle>> _collectionBundles = new ArrayMap<String, ArrayList<RoomBundle>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfShopVariantId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfShopVariantId);
        }
        if (_tmpKey != null) {
          if (!_collectionBundles.containsKey(_tmpKey)) {
            _collectionBundles.put(_tmpKey, new ArrayList<RoomBundle>());
          }
        }
      }
      _cursor.moveToPosition(-1);
      // Fills the bundle lists, and through them every deeper level, before any RoomArticle is
      // built.
      __fetchRelationshipbundleAscomPelratroAppCompanionDatabaseModelWebshopRoomBundle(_collectionBundles);
      while (_cursor.moveToNext()) {
        final String _tmpKey_1;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey_1 != null) {
          // Only requested ids are filled.
          if (_map.containsKey(_tmpKey_1)) {
            final RoomArticle _item_1;
            final String _tmpShopVariantId;
            if (_cursor.isNull(_cursorIndexOfShopVariantId)) {
              _tmpShopVariantId = null;
            } else {
              _tmpShopVariantId = _cursor.getString(_cursorIndexOfShopVariantId);
            }
            final Feature _tmpFeature;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFeature)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFeature);
            }
            // The stored feature text goes to keyToFeature, NULL included.
            _tmpFeature = __databaseTypeConverters.keyToFeature(_tmp);
            final String _tmpAvailability;
            if (_cursor.isNull(_cursorIndexOfAvailability)) {
              _tmpAvailability = null;
            } else {
              _tmpAvailability = _cursor.getString(_cursorIndexOfAvailability);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final List<String> _tmpCategoryIds;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCategoryIds)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCategoryIds);
            }
            // categoryIds comes back from one text column through jsonToStringList.
            _tmpCategoryIds = __databaseTypeConverters.jsonToStringList(_tmp_1);
            final ArrayList<RoomBundle> _tmpBundlesCollection;
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfShopVariantId)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfShopVariantId);
            }
            // An article without bundle rows gets the empty list made in the first pass.
            if (_tmpKey_2 != null) {
              _tmpBundlesCollection = _collectionBundles.get(_tmpKey_2);
            } else {
              _tmpBundlesCollection = new ArrayList<RoomBundle>();
            }
            _item_1 = new RoomArticle(_tmpShopVariantId,_tmpFeature,_tmpAvailability,_tmpImageUrl,_tmpName,_tmpCategoryIds,_tmpBundlesCollection);
            // Replaces the placeholder; the shopping list pass then hands this instance to every
            // entry with this id.
            _map.put(_tmpKey_1, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
