/*
 * Implements WebshopRoomDao on a Room database. It writes the webshop catalogue, cache bookkeeping
 * and cached search pages, and reads articles back as nested object trees. Each write runs an
 * INSERT OR REPLACE adapter or a DELETE statement through CoroutinesRoom.execute inside its own
 * transaction. Article reads load the article rows, then fill in bundles through private relation
 * fetchers called depth first, from bundle down to price, promotion and labels, fulfillments,
 * allergies and nutritional values. Each fetcher collects the parent keys, loads all children with
 * one IN query and files every child row under its parent key.
 */
package com.pelratro.app.companion.database.model.webshop;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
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
import com.pelratro.app.companion.core.Feature;
import com.pelratro.app.companion.core.Timestamp;
import com.pelratro.app.companion.database.DatabaseTypeConverters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WebshopRoomDao_ReleaseDatabase_Impl implements WebshopRoomDao {
  // The database that every adapter, shared statement and query in this class runs against. The
  // constructor hands this same instance to each adapter and statement, so they all compile
  // against it and take part in the transactions that the DAO methods open on it.
  private final RoomDatabase __db;

  // One insertion adapter per table, built once in the constructor and reused for every call. Each
  // holds the INSERT OR REPLACE text for its table and binds the entity's getters to the
  // placeholders in column order. Passing a list binds and runs the statement once per element.
  private final EntityInsertionAdapter<RoomCacheValidityEntity> __insertionAdapterOfRoomCacheValidityEntity;

  // One converter instance serves every adapter and every row reader. A value written through one
  // conversion (dateToLong, listToJson, featureToKey, mapToJson, searchCategoryToJson,
  // timestampToLong) is therefore read back through its counterpart on the same object. Because
  // the instance is created right here, getRequiredConverters has nothing to ask the database for.
  private final DatabaseTypeConverters __databaseTypeConverters = new DatabaseTypeConverters();

  private final EntityInsertionAdapter<RoomArticleEntity> __insertionAdapterOfRoomArticleEntity;

  private final EntityInsertionAdapter<RoomBundleEntity> __insertionAdapterOfRoomBundleEntity;

  // Price rows come from both bundles and fulfillments. The parentId column holds either a
  // bundleId or a fulfillmentId, and that column is how both price lookups further down find a
  // parent's price.
  private final EntityInsertionAdapter<RoomPriceEntity> __insertionAdapterOfRoomPriceEntity;

  private final EntityInsertionAdapter<RoomPromotionEntity> __insertionAdapterOfRoomPromotionEntity;

  private final EntityInsertionAdapter<RoomLabelEntity> __insertionAdapterOfRoomLabelEntity;

  private final EntityInsertionAdapter<RoomWeightPerPieceEntity> __insertionAdapterOfRoomWeightPerPieceEntity;

  private final EntityInsertionAdapter<RoomNetContentWeightEntity> __insertionAdapterOfRoomNetContentWeightEntity;

  private final EntityInsertionAdapter<RoomImageEntity> __insertionAdapterOfRoomImageEntity;

  private final EntityInsertionAdapter<RoomInfoEntity> __insertionAdapterOfRoomInfoEntity;

  private final EntityInsertionAdapter<RoomReferencedBundleIdEntity> __insertionAdapterOfRoomReferencedBundleIdEntity;

  private final EntityInsertionAdapter<RoomNutritionalInformationEntity> __insertionAdapterOfRoomNutritionalInformationEntity;

  private final EntityInsertionAdapter<RoomPer100gEntity> __insertionAdapterOfRoomPer100gEntity;

  private final EntityInsertionAdapter<RoomPerServingEntity> __insertionAdapterOfRoomPerServingEntity;

  private final EntityInsertionAdapter<RoomGdaEntity> __insertionAdapterOfRoomGdaEntity;

  private final EntityInsertionAdapter<RoomFulfillmentEntity> __insertionAdapterOfRoomFulfillmentEntity;

  private final EntityInsertionAdapter<RoomDnrLevelEntity> __insertionAdapterOfRoomDnrLevelEntity;

  private final EntityInsertionAdapter<RoomAllergiesEntity> __insertionAdapterOfRoomAllergiesEntity;

  private final EntityInsertionAdapter<RoomAllergyMetaInfoEntity> __insertionAdapterOfRoomAllergyMetaInfoEntity;

  private final EntityInsertionAdapter<RoomWebShopSearchEntity> __insertionAdapterOfRoomWebShopSearchEntity;

  private final EntityInsertionAdapter<RoomWebShopArticleCacheEntity> __insertionAdapterOfRoomWebShopArticleCacheEntity;

  // Fixed DELETE statements wrapped in SharedSQLiteStatement so that one compiled statement can be
  // reused across calls. Callers must acquire before binding and release afterwards; every method
  // that uses them does the release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfClearCacheValidity;

  private final SharedSQLiteStatement __preparedStmtOfClearPrice;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWebshopSearchCache;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFromWebshopSearch;

  // Builds every adapter and shared statement up front from its SQL text. The statements
  // themselves are compiled only when first acquired, so constructing this object does not touch
  // the database.
  public WebshopRoomDao_ReleaseDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE first removes any stored row that clashes on a primary key or unique
    // constraint and then inserts. Writing an entity whose key already exists therefore overwrites
    // the stored row instead of throwing. getCacheValidityById later finds these rows by
    // articleId.
    this.__insertionAdapterOfRoomCacheValidityEntity = new EntityInsertionAdapter<RoomCacheValidityEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `cache_validity` (`articleId`,`insertionDate`) VALUES (?,?)";
      }

      // Placeholders are 1-based and follow the column list in createQuery: 1 is articleId and 2
      // is insertionDate. Each nullable getter is tested first because bindString and bindLong
      // take non-null values, so a null field becomes SQL NULL.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomCacheValidityEntity entity) {
        if (entity.getArticleId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getArticleId());
        }
        // The date is stored as whatever long dateToLong returns. When the converter returns null
        // the column is set to NULL, and getCacheValidityById turns the column back with
        // longToDate.
        final Long _tmp = __databaseTypeConverters.dateToLong(entity.getInsertionDate());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
      }
    };
    // Article rows keyed by shopVariantId, the value that bundle rows repeat in
    // articleShopVariantId and that the bundle lookup matches on. A replace overwrites all six
    // columns, so a null field in the new entity clears the stored value; it is a full overwrite,
    // not a merge. Bundles are separate rows and are not written by this adapter.
    this.__insertionAdapterOfRoomArticleEntity = new EntityInsertionAdapter<RoomArticleEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `article` (`shopVariantId`,`feature`,`availability`,`imageUrl`,`name`,`categoryIds`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomArticleEntity entity) {
        if (entity.getShopVariantId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getShopVariantId());
        }
        // The feature column holds the string that featureToKey makes, not the Feature object.
        // clearArticle compares this stored string with its excludeFeatures entries, so callers
        // must pass features in the same key form.
        final String _tmp = __databaseTypeConverters.featureToKey(entity.getFeature());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getAvailability() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAvailability());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        // categoryIds is stored as one JSON text column and decoded again with jsonToStringList on
        // every article read. A null result from the converter leaves the column NULL.
        final String _tmp_1 = __databaseTypeConverters.listToJson(entity.getCategoryIds());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
      }
    };
    // Bundle rows point at their article through articleShopVariantId. Their bundleId is the key
    // the bundle's children use: prices through parentId, and images, info, nutritional
    // information, reference bundle ids, weights, allergies and fulfillments through bundleId.
    this.__insertionAdapterOfRoomBundleEntity = new EntityInsertionAdapter<RoomBundleEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `bundle` (`bundleId`,`articleShopVariantId`,`availabilityRealm`,`brand`,`bundleDescriptor`,`bundleSize`,`buyable`,`description`,`displayId`,`longDescription`,`shopBundleId`,`shopUrl`,`weightArticle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomBundleEntity entity) {
        if (entity.getBundleId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBundleId());
        }
        if (entity.getArticleShopVariantId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getArticleShopVariantId());
        }
        if (entity.getAvailabilityRealm() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAvailabilityRealm());
        }
        if (entity.getBrand() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBrand());
        }
        if (entity.getBundleDescriptor() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBundleDescriptor());
        }
        if (entity.getBundleSize() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBundleSize());
        }
        // Nullable Boolean to SQLite integer: true binds 1, false binds 0 and null binds NULL. The
        // bundle lookup reverses this with 0 as false and any other integer as true, so a stored 2
        // would come back as true.
        final Integer _tmp = entity.getBuyable() == null ? null : (entity.getBuyable() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (entity.getDescription() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDescription());
        }
        if (entity.getDisplayId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDisplayId());
        }
        if (entity.getLongDescription() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLongDescription());
        }
        if (entity.getShopBundleId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getShopBundleId());
        }
        if (entity.getShopUrl() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getShopUrl());
        }
        final Integer _tmp_1 = entity.getWeightArticle() == null ? null : (entity.getWeightArticle() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_1);
        }
      }
    };
    // Price has no foreign key to its parent, so a price row can be written before or after the
    // bundle or fulfillment whose id sits in parentId. Promotion does reference price through
    // priceId, so a promotion written while foreign keys are checked needs its price row stored
    // first.
    this.__insertionAdapterOfRoomPriceEntity = new EntityInsertionAdapter<RoomPriceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `price` (`priceId`,`parentId`,`articleGross`,`articleNet`,`articleVatAmount`,`strikeThroughNet`,`strikeThroughGross`,`appliedAdjustments`,`depositGross`,`depositNet`,`currency`,`shelfPrice`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomPriceEntity entity) {
        if (entity.getPriceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPriceId());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getParentId());
        }
        if (entity.getArticleGross() == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.getArticleGross());
        }
        if (entity.getArticleNet() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getArticleNet());
        }
        if (entity.getArticleVatAmount() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getArticleVatAmount());
        }
        if (entity.getStrikeThroughNet() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getStrikeThroughNet());
        }
        if (entity.getStrikeThroughGross() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getStrikeThroughGross());
        }
        // appliedAdjustments is stored as JSON text through listToJson and read back with
        // jsonToStringList in the price lookup.
        final String _tmp = __databaseTypeConverters.listToJson(entity.getAppliedAdjustments());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        if (entity.getDepositGross() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getDepositGross());
        }
        if (entity.getDepositNet() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getDepositNet());
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCurrency());
        }
        if (entity.getShelfPrice() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getShelfPrice());
        }
      }
    };
    // Promotion rows point at a price through priceId. The promotion lookup keys its results by
    // priceId, and labels find their promotion through promotionId.
    this.__insertionAdapterOfRoomPromotionEntity = new EntityInsertionAdapter<RoomPromotionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `promotion` (`promotionId`,`priceId`,`applied`,`startDate`,`endDate`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomPromotionEntity entity) {
        if (entity.getPromotionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPromotionId());
        }
        if (entity.getPriceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPriceId());
        }
        // applied follows the same mapping as the bundle flags: true 1, false 0, null NULL. The
        // promotion lookup reads any non-zero value as true.
        final Integer _tmp = entity.getApplied() == null ? null : (entity.getApplied() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        // Start and end dates go through dateToLong separately, so either can be NULL while the
        // other holds a value.
        final Long _tmp_1 = __databaseTypeConverters.dateToLong(entity.getStartDate());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        final Long _tmp_2 = __databaseTypeConverters.dateToLong(entity.getEndDate());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
      }
    };
    // Label rows belong to a promotion through promotionId and are read back as a list, so one
    // promotion can hold any number of labels.
    this.__insertionAdapterOfRoomLabelEntity = new EntityInsertionAdapter<RoomLabelEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `label` (`labelId`,`promotionId`,`text`,`key`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomLabelEntity entity) {
        if (entity.getLabelId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLabelId());
        }
        if (entity.getPromotionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPromotionId());
        }
        if (entity.getText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getText());
        }
        if (entity.getKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getKey());
        }
      }
    };
    // weight_per_piece rows point at a bundle through bundleId, but reads attach only one of them
    // per bundle. When several rows share a bundleId, the row the cursor returns last is the one
    // kept.
    this.__insertionAdapterOfRoomWeightPerPieceEntity = new EntityInsertionAdapter<RoomWeightPerPieceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `weight_per_piece` (`id`,`bundleId`,`value`,`unit`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomWeightPerPieceEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getBundleId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBundleId());
        }
        if (entity.getValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getValue());
        }
        if (entity.getUnit() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUnit());
        }
      }
    };
    // Same layout as weight_per_piece, and read back the same way: one net content weight per
    // bundle, the last row read winning when a bundle has several.
    this.__insertionAdapterOfRoomNetContentWeightEntity = new EntityInsertionAdapter<RoomNetContentWeightEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `net_content_weight` (`id`,`bundleId`,`value`,`unit`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomNetContentWeightEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getBundleId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBundleId());
        }
        if (entity.getValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getValue());
        }
        if (entity.getUnit() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUnit());
        }
      }
    };
    // Image rows are read back as a list per bundle, so a bundle can carry any number of images;
    // large and small are both nullable text.
    this.__insertionAdapterOfRoomImageEntity = new EntityInsertionAdapter<RoomImageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `image` (`imageId`,`bundleId`,`large`,`small`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomImageEntity entity) {
        if (entity.getImageId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getImageId());
        }
        if (entity.getBundleId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBundleId());
        }
        if (entity.getLarge() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLarge());
        }
        if (entity.getSmall() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSmall());
        }
      }
    };
    // Info rows are read back as a list per bundle. Their value field is a list of strings kept in
    // one JSON text column.
    this.__insertionAdapterOfRoomInfoEntity = new EntityInsertionAdapter<RoomInfoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `info` (`infoId`,`bundleId`,`key`,`label`,`value`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomInfoEntity entity) {
        if (entity.getInfoId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getInfoId());
        }
        if (entity.getBundleId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBundleId());
        }
        if (entity.getKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getKey());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLabel());
        }
        // The same listToJson used for categoryIds and appliedAdjustments; the info lookup decodes
        // the column with jsonToStringList.
        final String _tmp = __databaseTypeConverters.listToJson(entity.getValue());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
      }
    };
    // Reference bundle id rows are read back as a list per bundle through bundleId; mgbId and
    // subsysId are stored as given.
    this.__insertionAdapterOfRoomReferencedBundleIdEntity = new EntityInsertionAdapter<RoomReferencedBundleIdEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `reference_bundle_id` (`referenceBundleId`,`bundleId`,`mgbId`,`subsysId`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomReferencedBundleIdEntity entity) {
        if (entity.getReferenceBundleId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getReferenceBundleId());
        }
        if (entity.getBundleId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBundleId());
        }
        if (entity.getMgbId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMgbId());
        }
        if (entity.getSubsysId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSubsysId());
        }
      }
    };
    // nutritional_information rows are listed under their bundle on read. Their nutritionalInfoId
    // is the key that per_100g, per_serving and gda rows point at, and each of those three is
    // attached one to one.
    this.__insertionAdapterOfRoomNutritionalInformationEntity = new EntityInsertionAdapter<RoomNutritionalInformationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `nutritional_information` (`nutritionalInfoId`,`bundleId`,`label`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomNutritionalInformationEntity entity) {
        if (entity.getNutritionalInfoId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getNutritionalInfoId());
        }
        if (entity.getBundleId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBundleId());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLabel());
        }
      }
    };
    // per_100g rows point at nutritional information through nutritionalInfoId. unit and value are
    // both text, so numbers are stored as strings.
    this.__insertionAdapterOfRoomPer100gEntity = new EntityInsertionAdapter<RoomPer100gEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `per_100g` (`per100gId`,`nutritionalInfoId`,`unit`,`value`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomPer100gEntity entity) {
        if (entity.getPer100gId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPer100gId());
        }
        if (entity.getNutritionalInfoId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNutritionalInfoId());
        }
        if (entity.getUnit() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUnit());
        }
        if (entity.getValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getValue());
        }
      }
    };
    // Same layout as per_100g with an id key column; one per_serving row is attached to each
    // nutritional information entry on read.
    this.__insertionAdapterOfRoomPerServingEntity = new EntityInsertionAdapter<RoomPerServingEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `per_serving` (`id`,`nutritionalInfoId`,`unit`,`value`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomPerServingEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getNutritionalInfoId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNutritionalInfoId());
        }
        if (entity.getUnit() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUnit());
        }
        if (entity.getValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getValue());
        }
      }
    };
    // gda rows share the per_100g layout and are attached one per nutritional information entry on
    // read.
    this.__insertionAdapterOfRoomGdaEntity = new EntityInsertionAdapter<RoomGdaEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `gda` (`id`,`nutritionalInfoId`,`unit`,`value`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomGdaEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getNutritionalInfoId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNutritionalInfoId());
        }
        if (entity.getUnit() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUnit());
        }
        if (entity.getValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getValue());
        }
      }
    };
    // Fulfillment rows belong to a bundle through bundleId. Their fulfillmentId doubles as the
    // parentId of the fulfillment's own price row and as the key of its dnr_level rows.
    // deliveryDate is stored as text and does not go through a date converter.
    this.__insertionAdapterOfRoomFulfillmentEntity = new EntityInsertionAdapter<RoomFulfillmentEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `fulfillment` (`fulfillmentId`,`bundleId`,`fulfillmentTypeRealm`,`deliveryMode`,`deliveryDate`,`availabilityRealm`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomFulfillmentEntity entity) {
        if (entity.getFulfillmentId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFulfillmentId());
        }
        if (entity.getBundleId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBundleId());
        }
        if (entity.getFulfillmentTypeRealm() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFulfillmentTypeRealm());
        }
        if (entity.getDeliveryMode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDeliveryMode());
        }
        if (entity.getDeliveryDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDeliveryDate());
        }
        if (entity.getAvailabilityRealm() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAvailabilityRealm());
        }
      }
    };
    // dnr_level rows hang under a fulfillment through fulfillmentId and are read back as a list;
    // each of the four numbers is bound with bindDouble or left NULL.
    this.__insertionAdapterOfRoomDnrLevelEntity = new EntityInsertionAdapter<RoomDnrLevelEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `dnr_level` (`dnrId`,`fulfillmentId`,`threshold`,`singleGross`,`singleNet`,`relativeDiscount`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomDnrLevelEntity entity) {
        if (entity.getDnrId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDnrId());
        }
        if (entity.getFulfillmentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFulfillmentId());
        }
        if (entity.getThreshold() == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.getThreshold());
        }
        if (entity.getSingleGross() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getSingleGross());
        }
        if (entity.getSingleNet() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getSingleNet());
        }
        if (entity.getRelativeDiscount() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getRelativeDiscount());
        }
      }
    };
    // Allergy rows belong to a bundle through bundleId and are read back one per bundle. Their
    // allergiesId is the key that allergy meta info rows point at.
    this.__insertionAdapterOfRoomAllergiesEntity = new EntityInsertionAdapter<RoomAllergiesEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `allergies` (`allergiesId`,`bundleId`,`key`,`label`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomAllergiesEntity entity) {
        if (entity.getAllergiesId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAllergiesId());
        }
        if (entity.getBundleId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBundleId());
        }
        if (entity.getKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getKey());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLabel());
        }
      }
    };
    // Meta info rows belong to one allergy row through allergiesId and are read back as a list
    // under it.
    this.__insertionAdapterOfRoomAllergyMetaInfoEntity = new EntityInsertionAdapter<RoomAllergyMetaInfoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `allergy_meta_info` (`id`,`allergiesId`,`label`,`metaInfo`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomAllergyMetaInfoEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getAllergiesId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAllergiesId());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLabel());
        }
        if (entity.getMetaInfo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMetaInfo());
        }
      }
    };
    // Each WebShopSearch row caches one result page of a search. queryParameters plus page pick it
    // out in the reads, timestamp dates it, and next is the single column that holds the embedded
    // Links object.
    this.__insertionAdapterOfRoomWebShopSearchEntity = new EntityInsertionAdapter<RoomWebShopSearchEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `WebShopSearch` (`queryParameters`,`page`,`headers`,`totalCount`,`timestamp`,`categories`,`next`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomWebShopSearchEntity entity) {
        if (entity.getQueryParameters() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getQueryParameters());
        }
        // page and totalCount are primitive ints, bound with bindLong and never NULL; reads bring
        // them back with getInt.
        statement.bindLong(2, entity.getPage());
        final String _tmp = __databaseTypeConverters.mapToJson(entity.getHeaders());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        statement.bindLong(4, entity.getTotalCount());
        // timestampToLong returns a primitive long, so the timestamp column always holds a number.
        // The fromDate and beforeDate arguments pass through the same conversion, which keeps the
        // comparisons in getWebShopSearch and deleteWebshopSearchCache on one scale.
        final long _tmp_1 = __databaseTypeConverters.timestampToLong(entity.getTimestamp());
        statement.bindLong(5, _tmp_1);
        final String _tmp_2 = __databaseTypeConverters.searchCategoryToJson(entity.getCategories());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        // Links is flattened into the next column. getLinks() is read without a null test, so the
        // entity must carry a Links object while its next value may be null. Reads rebuild Links
        // from that one column.
        final RoomWebShopSearchEntity.Links _tmpLinks = entity.getLinks();
        if (_tmpLinks.getNext() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmpLinks.getNext());
        }
      }
    };
    // WebShopArticleCache links a cached search page to articles. webShopSearchEntityId holds the
    // search's queryParameters string and articleEntityId an article's shopVariantId, which is
    // exactly what getWebshopSearchArticles joins on.
    this.__insertionAdapterOfRoomWebShopArticleCacheEntity = new EntityInsertionAdapter<RoomWebShopArticleCacheEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `WebShopArticleCache` (`webShopSearchEntityId`,`page`,`articleEntityId`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomWebShopArticleCacheEntity entity) {
        if (entity.getWebShopSearchEntityId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getWebShopSearchEntityId());
        }
        statement.bindLong(2, entity.getPage());
        if (entity.getArticleEntityId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getArticleEntityId());
        }
      }
    };
    // Deletes every cache_validity row; there is no WHERE clause and nothing to bind.
    this.__preparedStmtOfClearCacheValidity = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM cache_validity";
        return _query;
      }
    };
    // Deletes every price row of bundles and fulfillments alike. Promotion declares a cascading
    // foreign key on priceId, so promotions go with their prices when foreign keys are enforced;
    // bundles and fulfillments stay, since price has no foreign key to them.
    this.__preparedStmtOfClearPrice = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM price";
        return _query;
      }
    };
    // Two arguments: 1 is the cutoff converted with timestampToLong, 2 is the queryParameters
    // string. The comparison is strict. With a cutoff of 1000, a matching row stamped 999 is
    // deleted while rows stamped 1000 or later stay.
    this.__preparedStmtOfDeleteWebshopSearchCache = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM WebShopSearch WHERE timestamp<? AND queryParameters=?";
        return _query;
      }
    };
    // Deletes every WebShopSearch row regardless of query or age. WebShopArticleCache is a
    // separate table and is not named here.
    this.__preparedStmtOfDeleteFromWebshopSearch = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM WebShopSearch";
        return _query;
      }
    };
  }

  // Writes a whole catalogue batch atomically: nineteen lists go in one table after another inside
  // a single transaction. If any insert throws, endTransaction runs without
  // setTransactionSuccessful, so nothing from the batch is kept. Each list is bound row by row
  // through its table's adapter, and an empty list simply inserts nothing. The wildcard parameters
  // accept subclasses such as RoomPrice, but only their entity columns are written; nested values
  // such as a price's promotion must also be passed in their own list.
  @Override
  public Object insertAll(final List<RoomCacheValidityEntity> cacheValidity,
      final List<? extends RoomArticleEntity> articles,
      final List<? extends RoomBundleEntity> bundles, final List<? extends RoomPriceEntity> prices,
      final List<? extends RoomPromotionEntity> promotions, final List<RoomLabelEntity> labels,
      final List<RoomWeightPerPieceEntity> weightPerPieces,
      final List<RoomNetContentWeightEntity> netContentWeight, final List<RoomImageEntity> images,
      final List<RoomInfoEntity> info, final List<RoomReferencedBundleIdEntity> referenceBundles,
      final List<? extends RoomNutritionalInformationEntity> nutritional,
      final List<RoomPer100gEntity> per100gs, final List<RoomPerServingEntity> servings,
      final List<RoomGdaEntity> gda, final List<? extends RoomFulfillmentEntity> fulfillments,
      final List<RoomDnrLevelEntity> dnrs, final List<? extends RoomAllergiesEntity> allergies,
      final List<RoomAllergyMetaInfoEntity> allergiesMetaInfo,
      final Continuation<? super Unit> arg19) {
    // With inTransaction set to true, CoroutinesRoom runs the callable on Room's transaction
    // dispatcher and suspends the caller until it returns. The begin/end pair inside is what makes
    // the nineteen inserts commit or roll back together.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // beginTransaction comes before the try, so if it fails there is no transaction for the
        // finally block to end.
        __db.beginTransaction();
        try {
          // Each parent table comes before the children that point at it through the shown foreign
          // keys: bundles before nutritional information, that before per_100g and per_serving,
          // and prices before promotions. The order matters when the database checks foreign keys,
          // because those checks are immediate and a child row written ahead of its parent would
          // be rejected.
          __insertionAdapterOfRoomCacheValidityEntity.insert(cacheValidity);
          __insertionAdapterOfRoomArticleEntity.insert(articles);
          __insertionAdapterOfRoomBundleEntity.insert(bundles);
          // RoomPrice objects in this list are written as plain price rows; their attached
          // promotion is not read by the price adapter.
          __insertionAdapterOfRoomPriceEntity.insert(prices);
          __insertionAdapterOfRoomPromotionEntity.insert(promotions);
          __insertionAdapterOfRoomLabelEntity.insert(labels);
          __insertionAdapterOfRoomWeightPerPieceEntity.insert(weightPerPieces);
          __insertionAdapterOfRoomNetContentWeightEntity.insert(netContentWeight);
          __insertionAdapterOfRoomImageEntity.insert(images);
          __insertionAdapterOfRoomInfoEntity.insert(info);
          __insertionAdapterOfRoomReferencedBundleIdEntity.insert(referenceBundles);
          __insertionAdapterOfRoomNutritionalInformationEntity.insert(nutritional);
          __insertionAdapterOfRoomPer100gEntity.insert(per100gs);
          __insertionAdapterOfRoomPerServingEntity.insert(servings);
          __insertionAdapterOfRoomGdaEntity.insert(gda);
          // Fulfillments go in before their dnr levels, and allergies before their meta info, in
          // the same parent-first order as the other tables.
          __insertionAdapterOfRoomFulfillmentEntity.insert(fulfillments);
          __insertionAdapterOfRoomDnrLevelEntity.insert(dnrs);
          __insertionAdapterOfRoomAllergiesEntity.insert(allergies);
          __insertionAdapterOfRoomAllergyMetaInfoEntity.insert(allergiesMetaInfo);
          // Reached only when all nineteen inserts have succeeded; endTransaction in the finally
          // block then commits. Any exception skips this line, and endTransaction rolls the batch
          // back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg19);
  }

  // Inserts or replaces one article in its own transaction and resumes with the row id SQLite
  // reports for the insert. That number is SQLite's internal row id, not the string shopVariantId
  // the article is keyed by.
  @Override
  public Object insertArticle(final RoomArticleEntity roomArticleEntity,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId runs executeInsert and returns the new row's rowid. A replace
          // deletes the old row and inserts a new one, so the rowid can change between writes;
          // lookups should go by shopVariantId instead.
          final Long _result = __insertionAdapterOfRoomArticleEntity.insertAndReturnId(roomArticleEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Single bundle insert with the same transaction and rowid result as insertArticle. It writes
  // only the thirteen bundle columns and none of the bundle's child rows.
  @Override
  public Object insertBundle(final RoomBundleEntity roomBundleEntity,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomBundleEntity.insertAndReturnId(roomBundleEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Writes one price row. Since parentId carries no foreign key, the same method stores bundle
  // prices and fulfillment prices, told apart only by which kind of id parentId holds.
  @Override
  public Object insertPrice(final RoomPriceEntity roomPriceEntity,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomPriceEntity.insertAndReturnId(roomPriceEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Writes one promotion row; while foreign keys are checked, its priceId must name a stored
  // price.
  @Override
  public Object insertPromotion(final RoomPromotionEntity roomPromotionEntity,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomPromotionEntity.insertAndReturnId(roomPromotionEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Writes one label row under the promotion named by its promotionId.
  @Override
  public Object insertLabel(final RoomLabelEntity roomLabelEntity,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomLabelEntity.insertAndReturnId(roomLabelEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Writes one weight_per_piece row. Reads keep only one such row per bundle, so a second row for
  // the same bundle hides one of the two.
  @Override
  public Object insertWeightPerPiece(final RoomWeightPerPieceEntity weightPerPieceEntity,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomWeightPerPieceEntity.insertAndReturnId(weightPerPieceEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Writes one net_content_weight row, read back one per bundle like weight_per_piece.
  @Override
  public Object insertNetContentWeight(final RoomNetContentWeightEntity netContentWeightEntity,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomNetContentWeightEntity.insertAndReturnId(netContentWeightEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Writes one image row; images are read back as a list per bundle.
  @Override
  public Object insertImage(final RoomImageEntity roomImageEntity,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomImageEntity.insertAndReturnId(roomImageEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Writes one info row, with its value list encoded to JSON by the shared converter.
  @Override
  public Object insertInfo(final RoomInfoEntity roomInfoEntity,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomInfoEntity.insertAndReturnId(roomInfoEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Writes one reference_bundle_id row under the bundle named by its bundleId.
  @Override
  public Object insertReferenceBundle(
      final RoomReferencedBundleIdEntity roomReferencedBundleIdEntity,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomReferencedBundleIdEntity.insertAndReturnId(roomReferencedBundleIdEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Writes one nutritional_information row. Its per_100g, per_serving and gda values are separate
  // rows written through their own methods.
  @Override
  public Object insertNutritionalInformation(
      final RoomNutritionalInformationEntity roomNutritionalInformationEntity,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomNutritionalInformationEntity.insertAndReturnId(roomNutritionalInformationEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Writes one per_100g row under the nutritional information named by nutritionalInfoId.
  @Override
  public Object insertPer100g(final RoomPer100gEntity roomPer100gEntity,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomPer100gEntity.insertAndReturnId(roomPer100gEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Writes one per_serving row under its nutritional information entry.
  @Override
  public Object insertPerServing(final RoomPerServingEntity perServingEntity,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomPerServingEntity.insertAndReturnId(perServingEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Writes one gda row under its nutritional information entry.
  @Override
  public Object insertGda(final RoomGdaEntity gdaEntity, final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomGdaEntity.insertAndReturnId(gdaEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Writes one fulfillment row. Its price goes through insertPrice with the fulfillmentId as
  // parentId, and its dnr levels go through insertDnrLevel.
  @Override
  public Object insertFulfillment(final RoomFulfillmentEntity roomFulfillmentEntity,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomFulfillmentEntity.insertAndReturnId(roomFulfillmentEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Writes one dnr_level row under the fulfillment named by fulfillmentId.
  @Override
  public Object insertDnrLevel(final RoomDnrLevelEntity roomDnrLevelEntity,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomDnrLevelEntity.insertAndReturnId(roomDnrLevelEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Writes or refreshes the cache_validity row of one article, overwriting its insertionDate when
  // the row already exists.
  @Override
  public Object insertCacheValidity(final RoomCacheValidityEntity roomCacheValidityEntity,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRoomCacheValidityEntity.insertAndReturnId(roomCacheValidityEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Stores one search result page and its article links in one transaction, so once it commits a
  // reader never finds the page row without its links or the reverse. Only the link rows are
  // written here. getWebshopSearchArticles uses an inner join, so it returns only the articles
  // that were already stored through insertAll or insertArticle.
  @Override
  public Object insertWebShopSearch(final RoomWebShopSearchEntity webShopSearch,
      final List<RoomWebShopArticleCacheEntity> webShopArticles,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomWebShopSearchEntity.insert(webShopSearch);
          // The link list is written after the page row; an empty list stores the page with no
          // links, and a later read of its articles comes back empty.
          __insertionAdapterOfRoomWebShopArticleCacheEntity.insert(webShopArticles);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg2);
  }

  // Runs the interface's own default body for this method inside RoomDatabaseKt.withTransaction.
  // Every DAO call that body makes then shares one transaction and sees one consistent database
  // state. The four arguments are handed on unchanged.
  @Override
  public Object getWebshopSearchCache(final String queryParameters, final int page,
      final Timestamp fromDate, final Continuation<? super List<RoomWebShopSearch>> arg3) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> WebshopRoomDao.DefaultImpls.getWebshopSearchCache(WebshopRoomDao_ReleaseDatabase_Impl.this, queryParameters, page, fromDate, __cont), arg3);
  }

  // Clears cache_validity. The shared statement is acquired before the transaction begins and
  // released after it ends, in nested finally blocks, so it goes back even when the delete throws.
  @Override
  public Object clearCacheValidity(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the reusable compiled DELETE. If another call is holding it, a fresh
        // statement is compiled instead, and release must be called with the exact object returned
        // here.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearCacheValidity.acquire();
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
          // Releasing returns the cached statement for reuse. If this were skipped, the statement
          // would stay marked as in use and every later call would compile a new one.
          __preparedStmtOfClearCacheValidity.release(_stmt);
        }
      }
    }, arg0);
  }

  // Clears the price table with the same acquire, transaction and release pattern as
  // clearCacheValidity. Bundle and fulfillment prices go together because both live in this one
  // table.
  @Override
  public Object clearPrice(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearPrice.acquire();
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
          __preparedStmtOfClearPrice.release(_stmt);
        }
      }
    }, arg0);
  }

  // Deletes the stale pages of one search: every WebShopSearch row whose queryParameters equals
  // the argument and whose timestamp lies strictly before beforeDate. The arguments are bound
  // before the transaction starts, and the statement is released in the outer finally.
  @Override
  public Object deleteWebshopSearchCache(final String queryParameters, final Timestamp beforeDate,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWebshopSearchCache.acquire();
        int _argIndex = 1;
        // beforeDate is converted with the same timestampToLong used when rows are written, so the
        // less-than compares values on the same scale.
        final long _tmp = __databaseTypeConverters.timestampToLong(beforeDate);
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // A null queryParameters binds NULL. Because queryParameters=NULL is never true in SQL,
        // the call then deletes nothing rather than every row without parameters.
        if (queryParameters == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, queryParameters);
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
          __preparedStmtOfDeleteWebshopSearchCache.release(_stmt);
        }
      }
    }, arg2);
  }

  // Removes every cached search page. WebShopArticleCache rows are not named in the DELETE and
  // stay in their own table.
  @Override
  public Object deleteFromWebshopSearch(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFromWebshopSearch.acquire();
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
          __preparedStmtOfDeleteFromWebshopSearch.release(_stmt);
        }
      }
    }, arg0);
  }

  // Looks up the cache_validity row whose articleId equals the given shopVariantId. It resumes
  // with that row, or with null when no row matches or the argument is null. It runs inside a
  // transaction even though it only reads.
  @Override
  public Object getCacheValidityById(final String shopVariantId,
      final Continuation<? super RoomCacheValidityEntity> arg1) {
    final String _sql = "SELECT * FROM cache_validity WHERE articleId=?";
    // acquire takes a pooled query object sized for one argument; the finally block releases it
    // back to the pool after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (shopVariantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shopVariantId);
    }
    // The signal goes to CoroutinesRoom.execute so that cancelling the calling coroutine can
    // cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RoomCacheValidityEntity>() {
      @Override
      @Nullable
      public RoomCacheValidityEntity call() throws Exception {
        __db.beginTransaction();
        try {
          // Copying is not allowed here: the result has two plain columns and is read only once,
          // with no nested queries in between.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
            final int _cursorIndexOfInsertionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insertionDate");
            final RoomCacheValidityEntity _result;
            // moveToFirst returns false on an empty cursor, which is how a missing row becomes a
            // null result; any further matching rows are ignored.
            if (_cursor.moveToFirst()) {
              final String _tmpArticleId;
              if (_cursor.isNull(_cursorIndexOfArticleId)) {
                _tmpArticleId = null;
              } else {
                _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
              }
              final Date _tmpInsertionDate;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfInsertionDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfInsertionDate);
              }
              _tmpInsertionDate = __databaseTypeConverters.longToDate(_tmp);
              // insertionDate comes back through longToDate, the counterpart of dateToLong in the
              // cache validity adapter, so a NULL column reaches the converter as null.
              _result = new RoomCacheValidityEntity(_tmpArticleId,_tmpInsertionDate);
            } else {
              _result = null;
            }
            // Marked successful only after the row is built. Nothing was written, so commit and
            // rollback leave the database the same either way.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the pooled query is released, and both steps run even
            // when reading a column throws.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Loads one article with its whole bundle tree, or null when no article has that shopVariantId.
  // The article rows are read twice. A first pass enters each non-null shopVariantId as a key with
  // an empty bundle list, the bundle fetcher fills those lists in place, and a second read builds
  // the RoomArticle from the first row. Everything runs in one transaction, so each nested
  // relation query sees the same database state as the article query.
  @Override
  public Object getArticleById(final String shopVariantId,
      final Continuation<? super RoomArticle> arg1) {
    final String _sql = "SELECT * FROM article WHERE shopVariantId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (shopVariantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shopVariantId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RoomArticle>() {
      @Override
      @Nullable
      public RoomArticle call() throws Exception {
        __db.beginTransaction();
        try {
          // The true flag lets DBUtil copy the result into memory when needed. In this class it is
          // set exactly for the queries whose rows are walked again after nested relation queries
          // have run on the same connection.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfShopVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopVariantId");
            final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
            final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIds");
            // Maps each shopVariantId to that article's bundle list. The lists created here are
            // the very objects later passed into RoomArticle, so filling them in the bundle
            // fetcher fills the result.
            final ArrayMap<String, ArrayList<RoomBundle>> _collectionBundles = new ArrayMap<String, ArrayList<RoomBundle>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfShopVariantId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfShopVariantId);
              }
              // A null shopVariantId gets no entry here and an empty bundle list further down. The
              // containsKey test keeps one list per key, even if the same key shows up twice.
              if (_tmpKey != null) {
                if (!_collectionBundles.containsKey(_tmpKey)) {
                  _collectionBundles.put(_tmpKey, new ArrayList<RoomBundle>());
                }
              }
            }
            // Rewinds to before the first row, since the first pass left the cursor past the end
            // and the read below must start from the top again.
            _cursor.moveToPosition(-1);
            // Runs the bundle query and all of its nested relation queries for every collected key
            // at once, instead of one query per article. When the map is empty it returns at once
            // without querying.
            __fetchRelationshipbundleAscomPelratroAppCompanionDatabaseModelWebshopRoomBundle(_collectionBundles);
            final RoomArticle _result;
            // Only the first row becomes the result; with shopVariantId as the lookup value, any
            // further rows are not read.
            if (_cursor.moveToFirst()) {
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
              // The stored feature key is turned back into a Feature by keyToFeature, the
              // counterpart of featureToKey used when writing.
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
              // categoryIds is decoded from its JSON text; a NULL column reaches jsonToStringList
              // as null and its result is used as is.
              _tmpCategoryIds = __databaseTypeConverters.jsonToStringList(_tmp_1);
              final ArrayList<RoomBundle> _tmpBundlesCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfShopVariantId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfShopVariantId);
              }
              // For a non-null key this is the list prepared in the first pass and filled by the
              // bundle fetcher, possibly still empty. An article whose key is null gets a new
              // empty list, so RoomArticle always receives a list.
              if (_tmpKey_1 != null) {
                _tmpBundlesCollection = _collectionBundles.get(_tmpKey_1);
              } else {
                _tmpBundlesCollection = new ArrayList<RoomBundle>();
              }
              _result = new RoomArticle(_tmpShopVariantId,_tmpFeature,_tmpAvailability,_tmpImageUrl,_tmpName,_tmpCategoryIds,_tmpBundlesCollection);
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

  // Loads every article whose shopVariantId is in the list, each with its bundle tree, in one
  // transaction. The IN list gets one placeholder per id, so an empty list gives IN (), which
  // matches nothing and yields an empty result. Ids with no stored article are simply absent, and
  // results follow cursor order, not the order of the argument list.
  @Override
  public Object getArticlesByIds(final List<String> shopVariantIds,
      final Continuation<? super List<RoomArticle>> arg1) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM article WHERE shopVariantId in (");
    final int _inputSize = shopVariantIds.size();
    // appendPlaceholders writes one ? per id, separated by commas. Three ids turn the SQL into
    // SELECT * FROM article WHERE shopVariantId in (?,?,?), and the query is acquired with room
    // for exactly that many arguments.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order starting at index 1. A null entry binds NULL, which matches no
    // row because comparing with NULL is never true.
    for (String _item : shopVariantIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<RoomArticle>>() {
      @Override
      @NonNull
      public List<RoomArticle> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfShopVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopVariantId");
            final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
            final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIds");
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
            __fetchRelationshipbundleAscomPelratroAppCompanionDatabaseModelWebshopRoomBundle(_collectionBundles);
            // Sized to the cursor's row count, with one RoomArticle added per row. An id listed
            // twice still yields its article once, because IN matches each stored row only once.
            final List<RoomArticle> _result = new ArrayList<RoomArticle>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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
              _tmpCategoryIds = __databaseTypeConverters.jsonToStringList(_tmp_1);
              final ArrayList<RoomBundle> _tmpBundlesCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfShopVariantId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfShopVariantId);
              }
              if (_tmpKey_1 != null) {
                _tmpBundlesCollection = _collectionBundles.get(_tmpKey_1);
              } else {
                _tmpBundlesCollection = new ArrayList<RoomBundle>();
              }
              // Each article gets the list filled for its own key, so two articles never share a
              // bundle list unless both have a null key and each gets a fresh one.
              _item_1 = new RoomArticle(_tmpShopVariantId,_tmpFeature,_tmpAvailability,_tmpImageUrl,_tmpName,_tmpCategoryIds,_tmpBundlesCollection);
              _result.add(_item_1);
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

  // Returns the cached pages of one search whose timestamp is strictly later than fromDate. With
  // fromDate converted to 1000, a page stamped 1000 is left out and one stamped 1001 is returned.
  // Each row becomes a RoomWebShopSearch with headers, categories and Links decoded from their
  // stored text. A null queryParameters matches nothing and gives an empty list.
  @Override
  public Object getWebShopSearch(final String queryParameters, final int page,
      final Timestamp fromDate, final Continuation<? super List<RoomWebShopSearch>> arg3) {
    final String _sql = "SELECT * FROM WebShopSearch WHERE `queryParameters`=? AND page=? AND timestamp>?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (queryParameters == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryParameters);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, page);
    _argIndex = 3;
    // fromDate passes through timestampToLong like the stored timestamps, so the comparison uses
    // the same scale. A row stamped exactly at the cutoff is neither returned here nor deleted by
    // deleteWebshopSearchCache given the same value.
    final long _tmp = __databaseTypeConverters.timestampToLong(fromDate);
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passed false and with no begin or end calls: this is a single query with no nested relation
    // reads, so it runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomWebShopSearch>>() {
      @Override
      @NonNull
      public List<RoomWebShopSearch> call() throws Exception {
        // Copying is not requested because the rows are read in one pass with no queries in
        // between.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQueryParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "queryParameters");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
          final List<RoomWebShopSearch> _result = new ArrayList<RoomWebShopSearch>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoomWebShopSearch _item;
            final String _tmpQueryParameters;
            if (_cursor.isNull(_cursorIndexOfQueryParameters)) {
              _tmpQueryParameters = null;
            } else {
              _tmpQueryParameters = _cursor.getString(_cursorIndexOfQueryParameters);
            }
            final int _tmpPage;
            // page and totalCount are read with getInt without a null test, matching the adapter,
            // which always binds numbers for them.
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            final Map<String, List<String>> _tmpHeaders;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHeaders)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfHeaders);
            }
            // Headers come back as a map of string lists from their JSON text. A NULL column is
            // handed to the converter as null, and whatever it returns is used.
            _tmpHeaders = __databaseTypeConverters.jsonToNestedStringListMap(_tmp_1);
            final int _tmpTotalCount;
            _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
            final Timestamp _tmpTimestamp;
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfTimestamp);
            // The stored long goes back through longToTimestamp, the counterpart of the
            // timestampToLong used on write, and is never tested for NULL.
            _tmpTimestamp = __databaseTypeConverters.longToTimestamp(_tmp_2);
            final RoomWebShopSearchCategoryEntity _tmpCategories;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
            }
            // Categories are decoded from the JSON text that searchCategoryToJson wrote, with a
            // NULL column handed over as null.
            _tmpCategories = __databaseTypeConverters.jsonToSearchCategory(_tmp_3);
            final RoomWebShopSearchEntity.Links _tmpLinks;
            final String _tmpNext;
            if (_cursor.isNull(_cursorIndexOfNext)) {
              _tmpNext = null;
            } else {
              _tmpNext = _cursor.getString(_cursorIndexOfNext);
            }
            // Links is rebuilt from the next column alone, so next is the only link that survives
            // a round trip through the table.
            _tmpLinks = new RoomWebShopSearchEntity.Links(_tmpNext);
            _item = new RoomWebShopSearch(_tmpQueryParameters,_tmpPage,_tmpHeaders,_tmpTotalCount,_tmpLinks,_tmpTimestamp,_tmpCategories);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  // Returns the articles cached for one page of one search, each with its bundle tree. It joins
  // WebShopArticleCache to article on articleEntityId equal to shopVariantId, so a cached link to
  // an article that is not stored drops out instead of yielding an empty entry. There is no ORDER
  // BY, so rows come back in whatever order SQLite chooses, not necessarily the order in which the
  // links were saved.
  @Override
  public Object getWebshopSearchArticles(final String queryParameters, final int page,
      final Continuation<? super List<RoomArticle>> arg2) {
    // The join condition sits in the WHERE clause next to the two filters. webShopSearchEntityId
    // is compared with queryParameters because that is what insertWebShopSearch callers store
    // there. SELECT * also returns the cache columns, but only article columns are looked up by
    // name.
    final String _sql = "SELECT * FROM article as article INNER JOIN WebShopArticleCache as cache WHERE cache.webShopSearchEntityId=? AND cache.page=? AND cache.articleEntityId=article.shopVariantId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (queryParameters == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryParameters);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, page);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RoomArticle>>() {
      @Override
      @NonNull
      public List<RoomArticle> call() throws Exception {
        // Copying is allowed because the rows are read again after the bundle fetcher's nested
        // queries. Unlike the other article reads, this one does not wrap them in a transaction,
        // so the article query and each nested query are separate reads.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfShopVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopVariantId");
          final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
          final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIds");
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
          __fetchRelationshipbundleAscomPelratroAppCompanionDatabaseModelWebshopRoomBundle(_collectionBundles);
          // Each joined row becomes one RoomArticle. If the same article is linked twice on a
          // page, it appears twice, and both entries share the one bundle list filled for its key.
          final List<RoomArticle> _result = new ArrayList<RoomArticle>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoomArticle _item;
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
            _tmpCategoryIds = __databaseTypeConverters.jsonToStringList(_tmp_1);
            final ArrayList<RoomBundle> _tmpBundlesCollection;
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfShopVariantId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfShopVariantId);
            }
            if (_tmpKey_1 != null) {
              _tmpBundlesCollection = _collectionBundles.get(_tmpKey_1);
            } else {
              _tmpBundlesCollection = new ArrayList<RoomBundle>();
            }
            _item = new RoomArticle(_tmpShopVariantId,_tmpFeature,_tmpAvailability,_tmpImageUrl,_tmpName,_tmpCategoryIds,_tmpBundlesCollection);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  // Deletes every article whose stored feature key is not in excludeFeatures, with one placeholder
  // per entry. With the two keys A and B the statement becomes DELETE FROM article WHERE feature
  // not in (?,?). An empty list gives NOT IN (), which SQLite treats as true, so every article is
  // deleted. Rows whose feature is NULL are kept whenever the list is non-empty, because NULL NOT
  // IN (...) is not true.
  @Override
  public Object clearArticle(final List<String> excludeFeatures,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The SQL depends on the list length, so it is built and compiled fresh on each call
        // instead of through a shared statement.
        _stringBuilder.append("DELETE FROM article WHERE feature not in (");
        final int _inputSize = excludeFeatures.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // A null entry binds NULL; then NOT IN can no longer be true for any row, and nothing is
        // deleted.
        for (String _item : excludeFeatures) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // Binding is finished before the transaction starts, so only the delete itself runs inside
        // it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Deletes every cached search page whose queryParameters is not among the given strings, keeping
  // all pages of the listed searches whatever their age. An empty array makes NOT IN () true for
  // every row and clears the table. A row with NULL queryParameters is kept when the array is
  // non-empty. A null entry in the array makes the condition never true, so nothing is deleted.
  @Override
  public Object deleteWebshopSearchCache(final String[] skipWithQueryParameters,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM WebShopSearch WHERE queryParameters NOT IN (");
        // One placeholder per array element: three strings give NOT IN (?,?,?), and they are bound
        // from index 1 in array order.
        final int _inputSize = skipWithQueryParameters.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : skipWithQueryParameters) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // The shared converter is created directly in a field of this class, so there are no converter
  // classes for the database to supply, and the list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills label lists keyed by promotionId. The caller passes a map whose keys are the promotion
  // ids it found and whose values are empty lists. This method loads the labels of all those
  // promotions with one IN query and appends each row to the list of its promotionId. Keys without
  // labels keep their empty list, and rows whose promotionId is not a key are skipped.
  private void __fetchRelationshiplabelAscomPelratroAppCompanionDatabaseModelWebshopRoomLabelEntity(
      @NonNull final ArrayMap<String, ArrayList<RoomLabelEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map means no parent row carried a key, so no query is issued.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Room caps the bound parameters of a statement at MAX_BIND_PARAMETER_CNT (999), and each key
    // takes one parameter. Larger maps are therefore split into chunks and this method runs once
    // per chunk, so 2,000 keys run as 999, 999 and 2. The true flag tells RelationUtil that the
    // values are lists that are filled in place.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshiplabelAscomPelratroAppCompanionDatabaseModelWebshopRoomLabelEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `labelId`,`promotionId`,`text`,`key` FROM `label` WHERE `promotionId` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Keys are bound in the key set's iteration order starting at 1; the order carries no meaning
    // because each result row is filed by its own promotionId.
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
    // Only four plain columns are read and nothing nested runs, so the cursor is not copied.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Finds the column that holds the parent key. If it is missing from the result, the method
      // returns and leaves every list as it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "promotionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Column positions follow the SELECT list order, so they can be fixed numbers rather than
      // looked up by name.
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
          // The list comes straight from the caller's map, so adding to it fills the same object
          // the promotion will hold.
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
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves one promotion per price id. The keys arrive with null values. The promotion rows are
  // read, their labels are fetched in a nested pass keyed by promotionId, and each row then
  // replaces the null under its priceId with a RoomPromotion. A price with no promotion keeps
  // null, which becomes the null promotion of its RoomPrice.
  private void __fetchRelationshippromotionAscomPelratroAppCompanionDatabaseModelWebshopRoomPromotion(
      @NonNull final ArrayMap<String, RoomPromotion> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Here the values are single objects, so the false flag has RelationUtil copy each chunk's
      // results back into this map once the chunk is fetched.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshippromotionAscomPelratroAppCompanionDatabaseModelWebshopRoomPromotion(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Copying is allowed because these rows are read a second time after the label query has run.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "priceId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPromotionId = 0;
      final int _cursorIndexOfPriceId = 1;
      final int _cursorIndexOfApplied = 2;
      final int _cursorIndexOfStartDate = 3;
      final int _cursorIndexOfEndDate = 4;
      // Label lists keyed by promotionId are created during the first pass over the promotion
      // rows, so the label fetcher can fill them all with one query.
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
      // Rewinds after the key pass. The label query runs while this cursor is still open, which is
      // why it was obtained with copying allowed.
      _cursor.moveToPosition(-1);
      __fetchRelationshiplabelAscomPelratroAppCompanionDatabaseModelWebshopRoomLabelEntity(_collectionLabels);
      while (_cursor.moveToNext()) {
        final String _tmpKey_1;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey_1 != null) {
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
            // applied is read back as null for NULL, false for 0 and true for any other integer.
            _tmpApplied = _tmp == null ? null : _tmp != 0;
            final Date _tmpStartDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
            }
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
            if (_tmpKey_2 != null) {
              _tmpLabelsCollection = _collectionLabels.get(_tmpKey_2);
            } else {
              _tmpLabelsCollection = new ArrayList<RoomLabelEntity>();
            }
            // The label list handed over is the one the label fetcher filled, possibly empty; a
            // promotion with a null promotionId gets a fresh empty list instead.
            _item_1 = new RoomPromotion(_tmpPromotionId,_tmpPriceId,_tmpApplied,_tmpStartDate,_tmpEndDate,_tmpLabelsCollection);
            // put overwrites. If two promotion rows share one priceId, the price gets the one read
            // last and the other is dropped.
            _map.put(_tmpKey_1, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves one RoomPrice per parent id, matched against price.parentId; the keys are bundle ids
  // or fulfillment ids depending on the caller. After reading the prices it collects their
  // priceIds, loads the matching promotions with their labels, and builds each RoomPrice with its
  // promotion. Parents without a price keep a null value.
  private void __fetchRelationshippriceAscomPelratroAppCompanionDatabaseModelWebshopRoomPrice(
      @NonNull final ArrayMap<String, RoomPrice> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same single-value chunking as the promotion lookup: each chunk's prices are copied back
      // into this map.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshippriceAscomPelratroAppCompanionDatabaseModelWebshopRoomPrice(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
    // Copying is allowed because the price rows are read again after the nested promotion and
    // label queries.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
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
      final ArrayMap<String, RoomPromotion> _collectionPromotion = new ArrayMap<String, RoomPromotion>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfPriceId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfPriceId);
        }
        if (_tmpKey != null) {
          // Each priceId goes in with a null value, the form the promotion fetcher expects. A null
          // left after that fetch means the price has no promotion.
          _collectionPromotion.put(_tmpKey, null);
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshippromotionAscomPelratroAppCompanionDatabaseModelWebshopRoomPromotion(_collectionPromotion);
      while (_cursor.moveToNext()) {
        final String _tmpKey_1;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey_1 != null) {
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
            // The adjustments column is decoded from JSON text; a NULL column reaches
            // jsonToStringList as null.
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
            if (_tmpKey_2 != null) {
              // Looks up the promotion by this row's own priceId, not by the parent key the price
              // was requested under.
              _tmpPromotion = _collectionPromotion.get(_tmpKey_2);
            } else {
              _tmpPromotion = null;
            }
            _item_1 = new RoomPrice(_tmpPriceId,_tmpParentId,_tmpArticleGross,_tmpArticleNet,_tmpArticleVatAmount,_tmpStrikeThroughNet,_tmpStrikeThroughGross,_tmpAppliedAdjustments,_tmpDepositGross,_tmpDepositNet,_tmpCurrency,_tmpShelfPrice,_tmpPromotion);
            // A parent with several price rows ends up with the last one read, since each put
            // replaces the previous value under the same parentId.
            _map.put(_tmpKey_1, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves one weight_per_piece row per bundle id, replacing the null the bundle fetcher placed
  // under each key. Bundles with no row keep null, and when a bundle has several rows the last one
  // read is kept.
  private void __fetchRelationshipweightPerPieceAscomPelratroAppCompanionDatabaseModelWebshopRoomWeightPerPieceEntity(
      @NonNull final ArrayMap<String, RoomWeightPerPieceEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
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
          // The IN filter already limits rows to requested bundles; the containsKey test keeps the
          // map to exactly those keys.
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
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves one net_content_weight row per bundle id, just like the weight per piece lookup: one
  // IN query, one value per key, the last row read winning, and null where no row exists.
  private void __fetchRelationshipnetContentWeightAscomPelratroAppCompanionDatabaseModelWebshopRoomNetContentWeightEntity(
      @NonNull final ArrayMap<String, RoomNetContentWeightEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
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
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends allergy_meta_info rows to the list of their allergiesId. These are the lists the
  // allergies fetcher creates and stores in each RoomAllergies, so allergies without meta info
  // keep an empty list.
  private void __fetchRelationshipallergyMetaInfoAscomPelratroAppCompanionDatabaseModelWebshopRoomAllergyMetaInfoEntity(
      @NonNull final ArrayMap<String, ArrayList<RoomAllergyMetaInfoEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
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
          // A row whose allergiesId is not a key has no list to join and is skipped.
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
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves one RoomAllergies per bundle id from the allergies table. Its rows are read twice:
  // first to prepare an empty meta info list per allergiesId, then, after the meta info query has
  // filled those lists, to build each RoomAllergies. Only one allergy row is kept per bundle, the
  // last one read.
  private void __fetchRelationshipallergiesAscomPelratroAppCompanionDatabaseModelWebshopRoomAllergies(
      @NonNull final ArrayMap<String, RoomAllergies> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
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
    // Copying is allowed because these rows are read again after the nested meta info query.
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
      // Keyed by allergiesId, not bundleId, because meta info rows point at the allergy row rather
      // than at the bundle.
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
            if (_tmpKey_3 != null) {
              _tmpAllergyValuesCollection = _collectionAllergyValues.get(_tmpKey_3);
            } else {
              // An allergy row with a null allergiesId cannot match any meta info, so it gets a
              // fresh empty list.
              _tmpAllergyValuesCollection = new ArrayList<RoomAllergyMetaInfoEntity>();
            }
            _item_1 = new RoomAllergies(_tmpAllergiesId,_tmpBundleId,_tmpKey_2,_tmpLabel,_tmpAllergyValuesCollection);
            // Replaces the null the bundle fetcher left for this bundle; a bundle with no allergy
            // row keeps null.
            _map.put(_tmpKey_1, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends image rows to the list of their bundleId. These are the lists the bundle fetcher
  // passes into each RoomBundle, and a bundle without images keeps an empty list.
  private void __fetchRelationshipimageAscomPelratroAppCompanionDatabaseModelWebshopRoomImageEntity(
      @NonNull final ArrayMap<String, ArrayList<RoomImageEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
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
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends info rows to the list of their bundleId, decoding each value column from JSON text;
  // bundles without info rows keep an empty list.
  private void __fetchRelationshipinfoAscomPelratroAppCompanionDatabaseModelWebshopRoomInfoEntity(
      @NonNull final ArrayMap<String, ArrayList<RoomInfoEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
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
            final List<String> _tmpValue;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfValue);
            }
            // jsonToStringList is the counterpart of the listToJson call in the info adapter; a
            // NULL column reaches it as null.
            _tmpValue = __databaseTypeConverters.jsonToStringList(_tmp);
            _item_1 = new RoomInfoEntity(_tmpInfoId,_tmpBundleId,_tmpKey_1,_tmpLabel,_tmpValue);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves one per_100g row per nutritional information id, replacing the null that the
  // nutritional information fetcher entered under each key. Entries without a row keep null, and
  // when several rows exist the last one read is kept.
  private void __fetchRelationshipper100gAscomPelratroAppCompanionDatabaseModelWebshopRoomPer100gEntity(
      @NonNull final ArrayMap<String, RoomPer100gEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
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
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item_1 = new RoomPer100gEntity(_tmpPer100gId,_tmpNutritionalInfoId,_tmpUnit,_tmpValue);
            // Replaces the null placeholder; the nutritional information fetcher then picks this
            // object up by the same nutritionalInfoId.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same one-to-one lookup as per_100g, against per_serving and keyed by nutritionalInfoId.
  private void __fetchRelationshipperServingAscomPelratroAppCompanionDatabaseModelWebshopRoomPerServingEntity(
      @NonNull final ArrayMap<String, RoomPerServingEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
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
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same one-to-one lookup as per_100g, against the gda table and keyed by nutritionalInfoId.
  private void __fetchRelationshipgdaAscomPelratroAppCompanionDatabaseModelWebshopRoomGdaEntity(
      @NonNull final ArrayMap<String, RoomGdaEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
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
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each bundle's list of nutritional information. The nutritional_information rows of the
  // requested bundle ids are read twice. The first pass enters every nutritionalInfoId into three
  // maps with null values, the per_100g, per_serving and gda fetchers resolve those, and the
  // second pass builds each RoomNutritionalInformation from whatever the three lookups found, with
  // null where a value row is missing.
  private void __fetchRelationshipnutritionalInformationAscomPelratroAppCompanionDatabaseModelWebshopRoomNutritionalInformation(
      @NonNull final ArrayMap<String, ArrayList<RoomNutritionalInformation>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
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
    // Copying is allowed because these rows are read again after the three nested value queries.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "bundleId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfNutritionalInfoId = 0;
      final int _cursorIndexOfBundleId = 1;
      final int _cursorIndexOfLabel = 2;
      final ArrayMap<String, RoomPer100gEntity> _collectionPer100g = new ArrayMap<String, RoomPer100gEntity>();
      final ArrayMap<String, RoomPerServingEntity> _collectionPerServing = new ArrayMap<String, RoomPerServingEntity>();
      final ArrayMap<String, RoomGdaEntity> _collectionGda = new ArrayMap<String, RoomGdaEntity>();
      // The same nutritionalInfoId is read three times per row, once per map, so each of the three
      // lookups gets its own key set even though the keys are identical.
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
      // Rewinds so the second pass can read the rows again once the three lookups are done.
      _cursor.moveToPosition(-1);
      // The three lookups are independent queries run while this cursor stays open; each one skips
      // its query when its map has no keys.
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
          // Rows whose bundleId was not requested are skipped; the rest are added to the caller's
          // list, so a bundle with no nutritional information keeps an empty one.
          final ArrayList<RoomNutritionalInformation> _tmpRelation = _map.get(_tmpKey_3);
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
            if (_tmpKey_4 != null) {
              // null when no per_100g row names this nutritionalInfoId; per_serving and gda below
              // follow the same rule.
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
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends reference_bundle_id rows to the list of their bundleId; bundles without such rows keep
  // an empty list.
  private void __fetchRelationshipreferenceBundleIdAscomPelratroAppCompanionDatabaseModelWebshopRoomReferencedBundleIdEntity(
      @NonNull final ArrayMap<String, ArrayList<RoomReferencedBundleIdEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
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
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends dnr_level rows to the list of their fulfillmentId, with each of the four numbers read
  // as null or a Double; fulfillments without levels keep an empty list.
  private void __fetchRelationshipdnrLevelAscomPelratroAppCompanionDatabaseModelWebshopRoomDnrLevelEntity(
      @NonNull final ArrayMap<String, ArrayList<RoomDnrLevelEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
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
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each bundle's list of fulfillments. The fulfillment rows are read once to collect
  // fulfillment ids for two nested lookups: the price fetcher matches them against price.parentId
  // and the dnr level fetcher against dnr_level.fulfillmentId. A second pass then builds each
  // RoomFulfillment with its price, or null, and its dnr level list.
  private void __fetchRelationshipfulfillmentAscomPelratroAppCompanionDatabaseModelWebshopRoomFulfillment(
      @NonNull final ArrayMap<String, ArrayList<RoomFulfillment>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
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
    // Copying is allowed because the fulfillment rows are read again after the price, promotion,
    // label and dnr level queries.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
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
      final ArrayMap<String, RoomPrice> _collectionPrice = new ArrayMap<String, RoomPrice>();
      final ArrayMap<String, ArrayList<RoomDnrLevelEntity>> _collectionDnrLevels = new ArrayMap<String, ArrayList<RoomDnrLevelEntity>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfFulfillmentId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfFulfillmentId);
        }
        if (_tmpKey != null) {
          // Each fulfillment id goes in with a null value for the price lookup, while the dnr
          // level map gets an empty list per id.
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
      _cursor.moveToPosition(-1);
      // This price query is separate from the one the bundle fetcher runs for bundle ids. Both
      // read the one price table, told apart only by which id each price row carries in parentId.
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
            if (_tmpKey_4 != null) {
              _tmpDnrLevelsCollection = _collectionDnrLevels.get(_tmpKey_4);
            } else {
              _tmpDnrLevelsCollection = new ArrayList<RoomDnrLevelEntity>();
            }
            // The fulfillment is added to its bundle's list from the caller's map, which the
            // bundle then receives whole.
            _item_1 = new RoomFulfillment(_tmpFulfillmentId,_tmpBundleId,_tmpFulfillmentTypeRealm,_tmpDeliveryMode,_tmpDeliveryDate,_tmpAvailabilityRealm,_tmpPrice,_tmpDnrLevelsCollection);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each article's list of bundles and is the root of every article read. Bundle rows for
  // the requested shopVariantIds are read once to collect bundleId keys for nine nested lookups,
  // those lookups run, and a second pass builds each RoomBundle from its columns plus the resolved
  // price, weights, allergies and five child lists. Bundles whose article key is not in the map
  // are skipped, and every bundle is added to its article's own list.
  private void __fetchRelationshipbundleAscomPelratroAppCompanionDatabaseModelWebshopRoomBundle(
      @NonNull final ArrayMap<String, ArrayList<RoomBundle>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipbundleAscomPelratroAppCompanionDatabaseModelWebshopRoomBundle(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
    // Copying is allowed because the bundle rows are read again after nine nested lookups, several
    // of which run further queries of their own.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // The parent key column is articleShopVariantId; if the result lacks it, every article keeps
      // the empty list it came with.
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
      // Four one-to-one maps (price, weight per piece, net content weight, allergies) start with
      // null values and five one-to-many maps start with empty lists, all keyed by bundleId.
      final ArrayMap<String, RoomPrice> _collectionPrice = new ArrayMap<String, RoomPrice>();
      final ArrayMap<String, RoomWeightPerPieceEntity> _collectionWeightPerPiece = new ArrayMap<String, RoomWeightPerPieceEntity>();
      final ArrayMap<String, RoomNetContentWeightEntity> _collectionNetContentWeight = new ArrayMap<String, RoomNetContentWeightEntity>();
      final ArrayMap<String, RoomAllergies> _collectionAllergies = new ArrayMap<String, RoomAllergies>();
      final ArrayMap<String, ArrayList<RoomImageEntity>> _collectionImages = new ArrayMap<String, ArrayList<RoomImageEntity>>();
      final ArrayMap<String, ArrayList<RoomInfoEntity>> _collectionInfo = new ArrayMap<String, ArrayList<RoomInfoEntity>>();
      final ArrayMap<String, ArrayList<RoomNutritionalInformation>> _collectionNutritionalInformation = new ArrayMap<String, ArrayList<RoomNutritionalInformation>>();
      final ArrayMap<String, ArrayList<RoomReferencedBundleIdEntity>> _collectionReferencedBundleIds = new ArrayMap<String, ArrayList<RoomReferencedBundleIdEntity>>();
      final ArrayMap<String, ArrayList<RoomFulfillment>> _collectionFulfillment = new ArrayMap<String, ArrayList<RoomFulfillment>>();
      // The first pass reads bundleId once per map, nine times per row, and enters it in every
      // map. A bundle with a null bundleId joins none of them and later gets null values and new
      // empty lists.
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
      // Rewinds so the second pass starts at the first bundle row again after the key pass.
      _cursor.moveToPosition(-1);
      // The order of these nine lookups does not change the result: each fills only its own map,
      // and none reads another's.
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
          // The list comes from the caller's article map, so adding here puts the bundle straight
          // into the RoomArticle being built.
          final ArrayList<RoomBundle> _tmpRelation = _map.get(_tmpKey_9);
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
            // buyable here and weightArticle below come back as null for NULL, false for 0 and
            // true for any other stored integer.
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
            if (_tmpKey_10 != null) {
              // A null from the map means the price lookup found no price row whose parentId is
              // this bundleId.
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
            if (_tmpKey_14 != null) {
              // For a non-null bundleId this is the list the image fetcher filled, possibly still
              // empty; a null bundleId gets a fresh empty list. Info, nutritional information,
              // reference ids and fulfillments below follow the same rule.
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
            // The thirteen column values and the nine relation results go in constructor order;
            // the bundle is then added to its article's list.
            _item_1 = new RoomBundle(_tmpBundleId,_tmpArticleShopVariantId,_tmpAvailabilityRealm,_tmpBrand,_tmpBundleDescriptor,_tmpBundleSize,_tmpBuyable,_tmpDescription,_tmpDisplayId,_tmpLongDescription,_tmpShopBundleId,_tmpShopUrl,_tmpWeightArticle,_tmpPrice,_tmpWeightPerPiece,_tmpNetContentWeight,_tmpAllergies,_tmpImagesCollection,_tmpInfoCollection,_tmpNutritionalInformationCollection,_tmpReferencedBundleIdsCollection,_tmpFulfillmentCollection);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closing in finally frees the cursor even if building a bundle throws; by then the nested
      // lookups have already closed their own cursors.
      _cursor.close();
    }
  }
}
