package com.pelratro.app.companion.database;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.pelratro.app.companion.database.model.businessAddress.BusinessAddressRoomDao;
import com.pelratro.app.companion.database.model.businessAddress.BusinessAddressRoomDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.catalogue.CatalogueRoomDao;
import com.pelratro.app.companion.database.model.categories.CategoriesDao;
import com.pelratro.app.companion.database.model.cloudconfigmetadata.CloudConfigurationMetadataDao;
import com.pelratro.app.companion.database.model.consent.ConsentDao;
import com.pelratro.app.companion.database.model.consent.ConsentMetadataDao;
import com.pelratro.app.companion.database.model.credit.CreditDao;
import com.pelratro.app.companion.database.model.customer.CustomerRoomDao;
import com.pelratro.app.companion.database.model.lordatix.LordaTixDao;
import com.pelratro.app.companion.database.model.depricationnotice.DepricationNoticeRoomDao;
import com.pelratro.app.companion.database.model.veldevo.VeldeVoRoomDao;
import com.pelratro.app.companion.database.model.fsdlead.FsdLeadDao;
import com.pelratro.app.companion.database.model.invoices.InvoicePdfFileNameRoomDao;
import com.pelratro.app.companion.database.model.invoices.InvoiceRoomDao;
import com.pelratro.app.companion.database.model.kickback.KickbackRoomDao;
import com.pelratro.app.companion.database.model.loyality.LoyaltyRoomDao;
import com.pelratro.app.companion.database.model.metadata.CustomerMetadataDao;
import com.pelratro.app.companion.database.model.mocking.RequestMockRoomDao;
import com.pelratro.app.companion.database.model.mocking.RequestMockRoomDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.mshopblockstatus.MShopBlockStatusDao;
import com.pelratro.app.companion.database.model.orderlist.OrderListRoomDao;
import com.pelratro.app.companion.database.model.orderoverview.OrderOverViewDao;
import com.pelratro.app.companion.database.model.preferredstores.PreferredStoresDao;
import com.pelratro.app.companion.database.model.preferredstores.PreferredStoresDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.dallabex.DallaBexRoomDao;
import com.pelratro.app.companion.database.model.dallabex.DallaBexRoomDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.productrecommendations.PersonalListsDao;
import com.pelratro.app.companion.database.model.promotions.RankedPromotionsDao;
import com.pelratro.app.companion.database.model.promotions.RankedPromotionsDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.qualtrics.QualtricsTriggersQueueDao;
import com.pelratro.app.companion.database.model.qualtrics.QualtricsTriggersQueueDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.recommendation.ProductRecommendationsDao;
import com.pelratro.app.companion.database.model.recommendation.ProductRecommendationsDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.fendemex.FendeMexRoomDao;
import com.pelratro.app.companion.database.model.fendemex.FendeMexRoomDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.scanerrorreport.ScanErrorReportRoomDao;
import com.pelratro.app.companion.database.model.scanerrorreport.ScanErrorReportRoomDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.searchhint.SearchHintDao;
import com.pelratro.app.companion.database.model.searchhint.SearchHintDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.shoppinglist.ShoppingListRoomDao;
import com.pelratro.app.companion.database.model.shoppinglist.ShoppingListRoomDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.stores.StoresRoomDao;
import com.pelratro.app.companion.database.model.stores.StoresRoomDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.suggestions.SuggestionsDao;
import com.pelratro.app.companion.database.model.suggestions.SuggestionsDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.token.TokenRoomDao;
import com.pelratro.app.companion.database.model.token.TokenRoomDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.tracking.assortment.AssortmentTrackingDao;
import com.pelratro.app.companion.database.model.tracking.assortment.AssortmentTrackingDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.tracking.banners.BannerTrackingDao;
import com.pelratro.app.companion.database.model.tracking.banners.BannerTrackingDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.tracking.card.ZenraLorDao;
import com.pelratro.app.companion.database.model.tracking.catalog.BraviVanDao;
import com.pelratro.app.companion.database.model.tracking.coupons.CouponTrackingDao;
import com.pelratro.app.companion.database.model.tracking.pushnotification.PushNotificationTrackingDao;
import com.pelratro.app.companion.database.model.tracking.pushnotification.PushNotificationTrackingDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.webshop.WebshopRoomDao;
import com.pelratro.app.companion.database.model.webshop.WebshopRoomDao_TestDatabase_Impl;
import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import com.pelratro.app.companion.database.model.catalogue.CatalogueRoomDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.categories.CategoriesDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.cloudconfigmetadata.CloudConfigurationMetadataDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.consent.ConsentDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.consent.ConsentMetadataDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.credit.CreditDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.customer.CustomerRoomDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.lordatix.LordaTixDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.depricationnotice.DepricationNoticeRoomDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.veldevo.VeldeVoRoomDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.fsdlead.FsdLeadDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.invoices.InvoicePdfFileNameRoomDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.invoices.InvoiceRoomDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.kickback.KickbackRoomDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.loyality.LoyaltyRoomDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.metadata.CustomerMetadataDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.mshopblockstatus.MShopBlockStatusDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.orderlist.OrderListRoomDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.orderoverview.OrderOverViewDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.productrecommendations.PersonalListsDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.tracking.card.ZenraLorDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.tracking.catalog.BraviVanDao_TestDatabase_Impl;
import com.pelratro.app.companion.database.model.tracking.coupons.CouponTrackingDao_TestDatabase_Impl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database backing TestDatabase. Every DAO is created lazily on first request and cached, so
 * one instance of this class hands out at most one object per DAO type. clearAllTables() empties
 * every table in the schema.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TestDatabase_Impl extends TestDatabase {
  // The DAO fields are volatile so that the unlocked first read in each accessor sees either null
  // or a fully constructed DAO, never a half-built one.
  private volatile StoresRoomDao _storesRoomDao;

  private volatile AssortmentTrackingDao _assortmentTrackingDao;

  private volatile BannerTrackingDao _bannerTrackingDao;

  private volatile ZenraLorDao _zenraLorDao;

  private volatile BraviVanDao _braviVanDao;

  private volatile CouponTrackingDao _couponTrackingDao;

  private volatile SuggestionsDao _suggestionsDao;

  private volatile OrderOverViewDao _orderOverViewDao;

  private volatile QualtricsTriggersQueueDao _qualtricsTriggersQueueDao;

  private volatile PushNotificationTrackingDao _pushNotificationTrackingDao;

  private volatile PreferredStoresDao _preferredStoresDao;

  private volatile CreditDao _creditDao;

  private volatile RankedPromotionsDao _rankedPromotionsDao;

  private volatile LordaTixDao _lordaTixDao;

  private volatile ProductRecommendationsDao _productRecommendationsDao;

  private volatile PersonalListsDao _personalListsDao;

  private volatile KickbackRoomDao _kickbackRoomDao;

  private volatile CatalogueRoomDao _catalogueRoomDao;

  private volatile TokenRoomDao _tokenRoomDao;

  private volatile FendeMexRoomDao _fendeMexRoomDao;

  private volatile ScanErrorReportRoomDao _scanErrorReportRoomDao;

  private volatile ConsentDao _consentDao;

  private volatile ConsentMetadataDao _consentMetadataDao;

  private volatile DallaBexRoomDao _dallaBexRoomDao;

  private volatile VeldeVoRoomDao _veldeVoRoomDao;

  private volatile FsdLeadDao _fsdLeadDao;

  private volatile LoyaltyRoomDao _loyaltyRoomDao;

  private volatile BusinessAddressRoomDao _businessAddressRoomDao;

  private volatile DepricationNoticeRoomDao _depricationNoticeRoomDao;

  private volatile WebshopRoomDao _webshopRoomDao;

  private volatile RequestMockRoomDao _requestMockRoomDao;

  private volatile ShoppingListRoomDao _shoppingListRoomDao;

  private volatile InvoicePdfFileNameRoomDao _invoicePdfFileNameRoomDao;

  private volatile OrderListRoomDao _orderListRoomDao;

  private volatile InvoiceRoomDao _invoiceRoomDao;

  private volatile CloudConfigurationMetadataDao _cloudConfigurationMetadataDao;

  private volatile SearchHintDao _searchHintDao;

  private volatile CustomerMetadataDao _customerMetadataDao;

  private volatile MShopBlockStatusDao _mShopBlockStatusDao;

  private volatile CustomerRoomDao _customerRoomDao;

  private volatile CategoriesDao _categoriesDao;

  @Override
  public PreferredStoresDao preferredStoresDao() {
    // Fast path: once the DAO exists, callers return without taking the lock.
    if (_preferredStoresDao != null) {
      return _preferredStoresDao;
    } else {
      // The lock is on this instance, so all DAO accessors share it. Two threads that both saw
      // null are serialized here.
      synchronized(this) {
        // Re-checked under the lock because another thread may have created the DAO after the
        // unlocked check. Without this, two instances could be built and one caller would keep a
        // stray copy.
        if(_preferredStoresDao == null) {
          _preferredStoresDao = new PreferredStoresDao_TestDatabase_Impl(this);
        }
        // Returning from inside the lock hands back the value written under it, whether this
        // thread or an earlier one created it.
        return _preferredStoresDao;
      }
    }
  }

  @Override
  public DallaBexRoomDao dallaBexDao() {
    // Same lazy, create-once pattern as preferredStoresDao(), here for the price checker DAO.
    if (_dallaBexRoomDao != null) {
      return _dallaBexRoomDao;
    } else {
      synchronized(this) {
        if(_dallaBexRoomDao == null) {
          _dallaBexRoomDao = new DallaBexRoomDao_TestDatabase_Impl(this);
        }
        return _dallaBexRoomDao;
      }
    }
  }

  @Override
  public ProductRecommendationsDao productRecommendationsDao() {
    if (_productRecommendationsDao != null) {
      return _productRecommendationsDao;
    } else {
      synchronized(this) {
        if(_productRecommendationsDao == null) {
          _productRecommendationsDao = new ProductRecommendationsDao_TestDatabase_Impl(this);
        }
        return _productRecommendationsDao;
      }
    }
  }

  @Override
  public PushNotificationTrackingDao pushNotificationTrackingDao() {
    if (_pushNotificationTrackingDao != null) {
      return _pushNotificationTrackingDao;
    } else {
      synchronized(this) {
        if(_pushNotificationTrackingDao == null) {
          _pushNotificationTrackingDao = new PushNotificationTrackingDao_TestDatabase_Impl(this);
        }
        return _pushNotificationTrackingDao;
      }
    }
  }

  @Override
  public QualtricsTriggersQueueDao qualtricsTriggersQueueDao() {
    if (_qualtricsTriggersQueueDao != null) {
      return _qualtricsTriggersQueueDao;
    } else {
      synchronized(this) {
        if(_qualtricsTriggersQueueDao == null) {
          _qualtricsTriggersQueueDao = new QualtricsTriggersQueueDao_TestDatabase_Impl(this);
        }
        return _qualtricsTriggersQueueDao;
      }
    }
  }

  @Override
  public RankedPromotionsDao rankedPromotionsDao() {
    if (_rankedPromotionsDao != null) {
      return _rankedPromotionsDao;
    } else {
      synchronized(this) {
        if(_rankedPromotionsDao == null) {
          _rankedPromotionsDao = new RankedPromotionsDao_TestDatabase_Impl(this);
        }
        return _rankedPromotionsDao;
      }
    }
  }

  @Override
  public RequestMockRoomDao requestMockDao() {
    // The request-mock DAO follows the same double-checked creation. Every caller shares the
    // single instance.
    if (_requestMockRoomDao != null) {
      return _requestMockRoomDao;
    } else {
      synchronized(this) {
        if(_requestMockRoomDao == null) {
          _requestMockRoomDao = new RequestMockRoomDao_TestDatabase_Impl(this);
        }
        return _requestMockRoomDao;
      }
    }
  }

  @Override
  public FendeMexRoomDao fendeMexDao() {
    if (_fendeMexRoomDao != null) {
      return _fendeMexRoomDao;
    } else {
      synchronized(this) {
        if(_fendeMexRoomDao == null) {
          _fendeMexRoomDao = new FendeMexRoomDao_TestDatabase_Impl(this);
        }
        return _fendeMexRoomDao;
      }
    }
  }

  @Override
  public ScanErrorReportRoomDao scanErrorReportDao() {
    if (_scanErrorReportRoomDao != null) {
      return _scanErrorReportRoomDao;
    } else {
      synchronized(this) {
        if(_scanErrorReportRoomDao == null) {
          _scanErrorReportRoomDao = new ScanErrorReportRoomDao_TestDatabase_Impl(this);
        }
        return _scanErrorReportRoomDao;
      }
    }
  }

  @Override
  public SearchHintDao searchHintDao() {
    if (_searchHintDao != null) {
      return _searchHintDao;
    } else {
      synchronized(this) {
        if(_searchHintDao == null) {
          _searchHintDao = new SearchHintDao_TestDatabase_Impl(this);
        }
        return _searchHintDao;
      }
    }
  }

  @Override
  public ShoppingListRoomDao shoppingListDao() {
    if (_shoppingListRoomDao != null) {
      return _shoppingListRoomDao;
    } else {
      synchronized(this) {
        if(_shoppingListRoomDao == null) {
          _shoppingListRoomDao = new ShoppingListRoomDao_TestDatabase_Impl(this);
        }
        return _shoppingListRoomDao;
      }
    }
  }

  @Override
  public StoresRoomDao storesDao() {
    // Same create-once pattern for the stores DAO.
    if (_storesRoomDao != null) {
      return _storesRoomDao;
    } else {
      synchronized(this) {
        if(_storesRoomDao == null) {
          _storesRoomDao = new StoresRoomDao_TestDatabase_Impl(this);
        }
        return _storesRoomDao;
      }
    }
  }

  @Override
  public SuggestionsDao suggestionsDao() {
    if (_suggestionsDao != null) {
      return _suggestionsDao;
    } else {
      synchronized(this) {
        if(_suggestionsDao == null) {
          _suggestionsDao = new SuggestionsDao_TestDatabase_Impl(this);
        }
        return _suggestionsDao;
      }
    }
  }

  @Override
  public TokenRoomDao tokenDao() {
    if (_tokenRoomDao != null) {
      return _tokenRoomDao;
    } else {
      synchronized(this) {
        if(_tokenRoomDao == null) {
          _tokenRoomDao = new TokenRoomDao_TestDatabase_Impl(this);
        }
        return _tokenRoomDao;
      }
    }
  }

  @Override
  public WebshopRoomDao webshopDao() {
    if (_webshopRoomDao != null) {
      return _webshopRoomDao;
    } else {
      synchronized(this) {
        if(_webshopRoomDao == null) {
          _webshopRoomDao = new WebshopRoomDao_TestDatabase_Impl(this);
        }
        return _webshopRoomDao;
      }
    }
  }

  @Override
  public AssortmentTrackingDao assortmentTrackingDao() {
    if (_assortmentTrackingDao != null) {
      return _assortmentTrackingDao;
    } else {
      synchronized(this) {
        if(_assortmentTrackingDao == null) {
          _assortmentTrackingDao = new AssortmentTrackingDao_TestDatabase_Impl(this);
        }
        return _assortmentTrackingDao;
      }
    }
  }

  @Override
  public BannerTrackingDao bannerTrackingDao() {
    if (_bannerTrackingDao != null) {
      return _bannerTrackingDao;
    } else {
      synchronized(this) {
        if(_bannerTrackingDao == null) {
          _bannerTrackingDao = new BannerTrackingDao_TestDatabase_Impl(this);
        }
        return _bannerTrackingDao;
      }
    }
  }

  @Override
  public BusinessAddressRoomDao businessAddressDao() {
    // Same create-once pattern for the business address DAO.
    if (_businessAddressRoomDao != null) {
      return _businessAddressRoomDao;
    } else {
      synchronized(this) {
        if(_businessAddressRoomDao == null) {
          _businessAddressRoomDao = new BusinessAddressRoomDao_TestDatabase_Impl(this);
        }
        return _businessAddressRoomDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Clearing runs many statements plus a checkpoint and a VACUUM, so it is kept off the main
    // thread.
    super.assertNotMainThread();
    // The writable connection is fetched before the transaction so the finally block can
    // checkpoint and vacuum on the same handle.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction. If any statement throws, setTransactionSuccessful() is
      // skipped, endTransaction() rolls back, and no table is left partly cleared.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Every table in the schema needs its own DELETE here. A table left out of this list keeps
      // its rows after clearAllTables(), and a name that no longer exists makes execSQL throw and
      // roll back the whole clear.
      _db.execSQL("DELETE FROM `kickback`");
      _db.execSQL("DELETE FROM `kickback_target`");
      _db.execSQL("DELETE FROM `catalogue`");
      _db.execSQL("DELETE FROM `catalogue_spread`");
      _db.execSQL("DELETE FROM `catalogue_hotspot`");
      _db.execSQL("DELETE FROM `catalogue_details`");
      _db.execSQL("DELETE FROM `Catalogues_entity`");
      _db.execSQL("DELETE FROM `Hotspot_product`");
      _db.execSQL("DELETE FROM `RenmeBex_product`");
      _db.execSQL("DELETE FROM `Spread_images`");
      _db.execSQL("DELETE FROM `token`");
      _db.execSQL("DELETE FROM `scan_go_basket`");
      _db.execSQL("DELETE FROM `scan_go_supersmart_session`");
      _db.execSQL("DELETE FROM `scan_go_article`");
      _db.execSQL("DELETE FROM `scan_error_report`");
      _db.execSQL("DELETE FROM `consent`");
      _db.execSQL("DELETE FROM `consent_metadata`");
      _db.execSQL("DELETE FROM `price_checker`");
      _db.execSQL("DELETE FROM `feature_introduction`");
      _db.execSQL("DELETE FROM `feature_introduction_messages`");
      _db.execSQL("DELETE FROM `loyalty`");
      _db.execSQL("DELETE FROM `business_address`");
      _db.execSQL("DELETE FROM `cloud_config_metadata`");
      _db.execSQL("DELETE FROM `deprecation_notice`");
      _db.execSQL("DELETE FROM `article`");
      _db.execSQL("DELETE FROM `bundle`");
      _db.execSQL("DELETE FROM `fulfillment`");
      _db.execSQL("DELETE FROM `dnr_level`");
      _db.execSQL("DELETE FROM `net_content_weight`");
      _db.execSQL("DELETE FROM `weight_per_piece`");
      _db.execSQL("DELETE FROM `nutritional_information`");
      _db.execSQL("DELETE FROM `per_100g`");
      _db.execSQL("DELETE FROM `per_serving`");
      _db.execSQL("DELETE FROM `gda`");
      _db.execSQL("DELETE FROM `info`");
      _db.execSQL("DELETE FROM `image`");
      _db.execSQL("DELETE FROM `reference_bundle_id`");
      _db.execSQL("DELETE FROM `price`");
      _db.execSQL("DELETE FROM `promotion`");
      _db.execSQL("DELETE FROM `label`");
      _db.execSQL("DELETE FROM `cache_validity`");
      _db.execSQL("DELETE FROM `invoice_pdf_file`");
      _db.execSQL("DELETE FROM `request_mock`");
      _db.execSQL("DELETE FROM `shopping_list_item`");
      _db.execSQL("DELETE FROM `search_hint`");
      _db.execSQL("DELETE FROM `customer_metaData`");
      _db.execSQL("DELETE FROM `order_list`");
      _db.execSQL("DELETE FROM `order_list_article`");
      _db.execSQL("DELETE FROM `mshop_block_status`");
      _db.execSQL("DELETE FROM `customer`");
      _db.execSQL("DELETE FROM `card`");
      _db.execSQL("DELETE FROM `allow_list`");
      _db.execSQL("DELETE FROM `article_category`");
      _db.execSQL("DELETE FROM `store_metadata`");
      _db.execSQL("DELETE FROM `store`");
      _db.execSQL("DELETE FROM `store_department`");
      _db.execSQL("DELETE FROM `store_management`");
      _db.execSQL("DELETE FROM `store_fuelprice`");
      _db.execSQL("DELETE FROM `Assortment_tracking_session`");
      _db.execSQL("DELETE FROM `Assortment_tracking_event`");
      _db.execSQL("DELETE FROM `Assortment_tracking_session_state`");
      _db.execSQL("DELETE FROM `coupon_tracking_event`");
      _db.execSQL("DELETE FROM `Suggestions`");
      _db.execSQL("DELETE FROM `Suggestions_article`");
      _db.execSQL("DELETE FROM `catalog_tracking_session`");
      _db.execSQL("DELETE FROM `catalog_tracking_event`");
      _db.execSQL("DELETE FROM `catalog_tracking_session_state`");
      _db.execSQL("DELETE FROM `overview_order_metadata`");
      _db.execSQL("DELETE FROM `overview_orders_page`");
      _db.execSQL("DELETE FROM `overview_order_suborders`");
      _db.execSQL("DELETE FROM `overview_order_products`");
      _db.execSQL("DELETE FROM `fsd_lead`");
      _db.execSQL("DELETE FROM `card_tracking_session`");
      _db.execSQL("DELETE FROM `card_tracking_event`");
      _db.execSQL("DELETE FROM `card_tracking_session_state`");
      _db.execSQL("DELETE FROM `allergies`");
      _db.execSQL("DELETE FROM `allergy_meta_info`");
      _db.execSQL("DELETE FROM `QualtricsTriggersQueue`");
      _db.execSQL("DELETE FROM `WebShopSearch`");
      _db.execSQL("DELETE FROM `WebShopArticleCache`");
      _db.execSQL("DELETE FROM `mr_invoices`");
      _db.execSQL("DELETE FROM `mr_invoices_items`");
      _db.execSQL("DELETE FROM `push_notification_tracking_event`");
      _db.execSQL("DELETE FROM `push_notification_tracking_session_state`");
      _db.execSQL("DELETE FROM `banner_tracking_session`");
      _db.execSQL("DELETE FROM `banner_web_tracking_event`");
      _db.execSQL("DELETE FROM `banner_native_tracking_event`");
      _db.execSQL("DELETE FROM `banner_tracking_session_state`");
      // preferred_store and preferred_stores are two distinct tables, and both are emptied.
      _db.execSQL("DELETE FROM `preferred_store`");
      _db.execSQL("DELETE FROM `preferred_stores`");
      _db.execSQL("DELETE FROM `categories`");
      _db.execSQL("DELETE FROM `credit`");
      _db.execSQL("DELETE FROM `ranked_promotions`");
      _db.execSQL("DELETE FROM `ranked_promotions_article_cache`");
      _db.execSQL("DELETE FROM `customer_card_photo`");
      _db.execSQL("DELETE FROM `delivery_status_widget`");
      _db.execSQL("DELETE FROM `product_recommendations`");
      _db.execSQL("DELETE FROM `personal_list`");
      _db.execSQL("DELETE FROM `personal_list_article`");
      // Only reached when every DELETE succeeded. This marks the transaction for commit in
      // endTransaction().
      super.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure: it commits after a full run or rolls back after an
      // exception.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main database file, so the
      // deletions reach that file before VACUUM runs. The returned cursor is closed at once
      // because only the side effect is wanted. This also runs after a rollback.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside an open transaction. If the caller had an outer transaction,
      // endTransaction() above only closed the nested level, so the vacuum is skipped and the
      // freed pages stay in the file.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so space freed by the deletes is released.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Builds a new map on every call, so a caller can change the result without affecting later
  // calls.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keyed by DAO interface. Each value lists the converter classes that DAO's implementation
    // needs, and Room checks them against the converters supplied to the builder. A second put
    // with the same key would replace the first list, so each DAO must appear exactly once.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(KickbackRoomDao.class, KickbackRoomDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(CatalogueRoomDao.class, CatalogueRoomDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(TokenRoomDao.class, TokenRoomDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(FendeMexRoomDao.class, FendeMexRoomDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScanErrorReportRoomDao.class, ScanErrorReportRoomDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConsentDao.class, ConsentDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConsentMetadataDao.class, ConsentMetadataDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(DallaBexRoomDao.class, DallaBexRoomDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(VeldeVoRoomDao.class, VeldeVoRoomDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(FsdLeadDao.class, FsdLeadDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(LoyaltyRoomDao.class, LoyaltyRoomDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(BusinessAddressRoomDao.class, BusinessAddressRoomDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(DepricationNoticeRoomDao.class, DepricationNoticeRoomDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(WebshopRoomDao.class, WebshopRoomDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(RequestMockRoomDao.class, RequestMockRoomDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShoppingListRoomDao.class, ShoppingListRoomDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(InvoicePdfFileNameRoomDao.class, InvoicePdfFileNameRoomDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderListRoomDao.class, OrderListRoomDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(InvoiceRoomDao.class, InvoiceRoomDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(CloudConfigurationMetadataDao.class, CloudConfigurationMetadataDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchHintDao.class, SearchHintDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerMetadataDao.class, CustomerMetadataDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(MShopBlockStatusDao.class, MShopBlockStatusDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerRoomDao.class, CustomerRoomDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoriesDao.class, CategoriesDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(StoresRoomDao.class, StoresRoomDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(AssortmentTrackingDao.class, AssortmentTrackingDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(BannerTrackingDao.class, BannerTrackingDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(ZenraLorDao.class, ZenraLorDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(BraviVanDao.class, BraviVanDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(CouponTrackingDao.class, CouponTrackingDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(SuggestionsDao.class, SuggestionsDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderOverViewDao.class, OrderOverViewDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(QualtricsTriggersQueueDao.class, QualtricsTriggersQueueDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(PushNotificationTrackingDao.class, PushNotificationTrackingDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(PreferredStoresDao.class, PreferredStoresDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(CreditDao.class, CreditDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(RankedPromotionsDao.class, RankedPromotionsDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(LordaTixDao.class, LordaTixDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductRecommendationsDao.class, ProductRecommendationsDao_TestDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(PersonalListsDao.class, PersonalListsDao_TestDatabase_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Room matches any spec instances passed to the builder against this set.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because none of the auto-migrations below is built from a spec. A step that needs one
    // must have its spec class added here.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // The autoMigrationSpecs argument is never read, since no step below takes a spec.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Room matches each step by its start and end versions. The five steps form an unbroken chain
    // from version 1 to 6. For example, opening a version-3 file runs Migration3To4, then
    // Migration4To5, then Migration5To6. Moving to version 7 needs a Migration6To7 added here, or
    // an upgrade from 6 has no path.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new Migration1To2());
    _autoMigrations.add(new Migration2To3());
    _autoMigrations.add(new Migration3To4());
    _autoMigrations.add(new Migration4To5());
    _autoMigrations.add(new Migration5To6());
    return _autoMigrations;
  }

  // Returns the single KickbackRoomDao for this database, creating it on the first call. Every
  // accessor below follows the same pattern.
  @Override
  public KickbackRoomDao kickbackDao() {
    // Fast path: once set, the field is never reassigned, so it can be returned without taking the
    // lock.
    if (_kickbackRoomDao != null) {
      return _kickbackRoomDao;
    } else {
      // Locks on the database itself, so all DAO accessors share one monitor. Threads racing here
      // build at most one instance.
      synchronized(this) {
        // Checks again under the lock, because another thread may have stored the DAO between the
        // unlocked read and getting the monitor.
        if(_kickbackRoomDao == null) {
          // The DAO is given this database, so it works against this instance only.
          _kickbackRoomDao = new KickbackRoomDao_TestDatabase_Impl(this);
        }
        // Returns from inside the lock so this thread sees whichever instance was stored, its own
        // or the first thread's.
        return _kickbackRoomDao;
      }
    }
  }

  // Single CatalogueRoomDao for this database, created on first call under the database lock.
  @Override
  public CatalogueRoomDao catalogueDao() {
    if (_catalogueRoomDao != null) {
      return _catalogueRoomDao;
    } else {
      synchronized(this) {
        if(_catalogueRoomDao == null) {
          _catalogueRoomDao = new CatalogueRoomDao_TestDatabase_Impl(this);
        }
        return _catalogueRoomDao;
      }
    }
  }

  // Single ZenraLorDao for this database. The re-check under the lock stops two threads from
  // each creating one.
  @Override
  public ZenraLorDao zenraLorDao() {
    if (_zenraLorDao != null) {
      return _zenraLorDao;
    } else {
      synchronized(this) {
        if(_zenraLorDao == null) {
          _zenraLorDao = new ZenraLorDao_TestDatabase_Impl(this);
        }
        return _zenraLorDao;
      }
    }
  }

  // Single BraviVanDao for this database, created lazily by the same double-checked
  // pattern.
  @Override
  public BraviVanDao braviVanDao() {
    if (_braviVanDao != null) {
      return _braviVanDao;
    } else {
      synchronized(this) {
        if(_braviVanDao == null) {
          _braviVanDao = new BraviVanDao_TestDatabase_Impl(this);
        }
        return _braviVanDao;
      }
    }
  }

  // Single CouponTrackingDao for this database, created on first call.
  @Override
  public CouponTrackingDao couponTrackingDao() {
    if (_couponTrackingDao != null) {
      return _couponTrackingDao;
    } else {
      synchronized(this) {
        if(_couponTrackingDao == null) {
          _couponTrackingDao = new CouponTrackingDao_TestDatabase_Impl(this);
        }
        return _couponTrackingDao;
      }
    }
  }

  // Single CreditDao for this database. Later calls return the stored instance without locking.
  @Override
  public CreditDao creditDao() {
    if (_creditDao != null) {
      return _creditDao;
    } else {
      synchronized(this) {
        if(_creditDao == null) {
          _creditDao = new CreditDao_TestDatabase_Impl(this);
        }
        return _creditDao;
      }
    }
  }

  // Single LordaTixDao for this database, created on first call under the database
  // lock.
  @Override
  public LordaTixDao lordaTixDao() {
    if (_lordaTixDao != null) {
      return _lordaTixDao;
    } else {
      synchronized(this) {
        if(_lordaTixDao == null) {
          _lordaTixDao = new LordaTixDao_TestDatabase_Impl(this);
        }
        return _lordaTixDao;
      }
    }
  }

  // Single OrderOverViewDao for this database, created lazily.
  @Override
  public OrderOverViewDao orderOverViewDao() {
    if (_orderOverViewDao != null) {
      return _orderOverViewDao;
    } else {
      synchronized(this) {
        if(_orderOverViewDao == null) {
          _orderOverViewDao = new OrderOverViewDao_TestDatabase_Impl(this);
        }
        return _orderOverViewDao;
      }
    }
  }

  // Single PersonalListsDao for this database, created on first call.
  @Override
  public PersonalListsDao personalListsDao() {
    if (_personalListsDao != null) {
      return _personalListsDao;
    } else {
      synchronized(this) {
        if(_personalListsDao == null) {
          _personalListsDao = new PersonalListsDao_TestDatabase_Impl(this);
        }
        return _personalListsDao;
      }
    }
  }

  // Single ConsentDao for this database. It shares the database lock with every other accessor.
  @Override
  public ConsentDao consentDao() {
    if (_consentDao != null) {
      return _consentDao;
    } else {
      synchronized(this) {
        if(_consentDao == null) {
          _consentDao = new ConsentDao_TestDatabase_Impl(this);
        }
        return _consentDao;
      }
    }
  }

  // Single ConsentMetadataDao for this database, separate from the ConsentDao instance above.
  @Override
  public ConsentMetadataDao consentMetadataDao() {
    if (_consentMetadataDao != null) {
      return _consentMetadataDao;
    } else {
      synchronized(this) {
        if(_consentMetadataDao == null) {
          _consentMetadataDao = new ConsentMetadataDao_TestDatabase_Impl(this);
        }
        return _consentMetadataDao;
      }
    }
  }

  // Single VeldeVoRoomDao for this database, created on first call.
  @Override
  public VeldeVoRoomDao veldeVoDao() {
    if (_veldeVoRoomDao != null) {
      return _veldeVoRoomDao;
    } else {
      synchronized(this) {
        if(_veldeVoRoomDao == null) {
          _veldeVoRoomDao = new VeldeVoRoomDao_TestDatabase_Impl(this);
        }
        return _veldeVoRoomDao;
      }
    }
  }

  // Single FsdLeadDao for this database, created lazily under the database lock.
  @Override
  public FsdLeadDao fsdLeadDao() {
    if (_fsdLeadDao != null) {
      return _fsdLeadDao;
    } else {
      synchronized(this) {
        if(_fsdLeadDao == null) {
          _fsdLeadDao = new FsdLeadDao_TestDatabase_Impl(this);
        }
        return _fsdLeadDao;
      }
    }
  }

  // Single LoyaltyRoomDao for this database, created on first call.
  @Override
  public LoyaltyRoomDao loyaltyDao() {
    if (_loyaltyRoomDao != null) {
      return _loyaltyRoomDao;
    } else {
      synchronized(this) {
        if(_loyaltyRoomDao == null) {
          _loyaltyRoomDao = new LoyaltyRoomDao_TestDatabase_Impl(this);
        }
        return _loyaltyRoomDao;
      }
    }
  }

  // Single DepricationNoticeRoomDao for this database, created on first call.
  @Override
  public DepricationNoticeRoomDao depricationNoticeDao() {
    if (_depricationNoticeRoomDao != null) {
      return _depricationNoticeRoomDao;
    } else {
      synchronized(this) {
        if(_depricationNoticeRoomDao == null) {
          _depricationNoticeRoomDao = new DepricationNoticeRoomDao_TestDatabase_Impl(this);
        }
        return _depricationNoticeRoomDao;
      }
    }
  }

  // Single InvoicePdfFileNameRoomDao for this database, separate from the InvoiceRoomDao instance.
  @Override
  public InvoicePdfFileNameRoomDao invoicePdfFileNameDao() {
    if (_invoicePdfFileNameRoomDao != null) {
      return _invoicePdfFileNameRoomDao;
    } else {
      synchronized(this) {
        if(_invoicePdfFileNameRoomDao == null) {
          _invoicePdfFileNameRoomDao = new InvoicePdfFileNameRoomDao_TestDatabase_Impl(this);
        }
        return _invoicePdfFileNameRoomDao;
      }
    }
  }

  // Single OrderListRoomDao for this database, created lazily.
  @Override
  public OrderListRoomDao orderListDao() {
    if (_orderListRoomDao != null) {
      return _orderListRoomDao;
    } else {
      synchronized(this) {
        if(_orderListRoomDao == null) {
          _orderListRoomDao = new OrderListRoomDao_TestDatabase_Impl(this);
        }
        return _orderListRoomDao;
      }
    }
  }

  // Single InvoiceRoomDao for this database, created on first call.
  @Override
  public InvoiceRoomDao invoiceDao() {
    if (_invoiceRoomDao != null) {
      return _invoiceRoomDao;
    } else {
      synchronized(this) {
        if(_invoiceRoomDao == null) {
          _invoiceRoomDao = new InvoiceRoomDao_TestDatabase_Impl(this);
        }
        return _invoiceRoomDao;
      }
    }
  }

  // Single CloudConfigurationMetadataDao for this database, created on first call.
  @Override
  public CloudConfigurationMetadataDao cloudConfigurationMetadataDao() {
    if (_cloudConfigurationMetadataDao != null) {
      return _cloudConfigurationMetadataDao;
    } else {
      synchronized(this) {
        if(_cloudConfigurationMetadataDao == null) {
          _cloudConfigurationMetadataDao = new CloudConfigurationMetadataDao_TestDatabase_Impl(this);
        }
        return _cloudConfigurationMetadataDao;
      }
    }
  }

  // Single CustomerMetadataDao for this database, separate from the CustomerRoomDao instance.
  @Override
  public CustomerMetadataDao customerMetadataDao() {
    if (_customerMetadataDao != null) {
      return _customerMetadataDao;
    } else {
      synchronized(this) {
        if(_customerMetadataDao == null) {
          _customerMetadataDao = new CustomerMetadataDao_TestDatabase_Impl(this);
        }
        return _customerMetadataDao;
      }
    }
  }

  // Single MShopBlockStatusDao for this database. The field name keeps the lower-case leading m of
  // the accessor.
  @Override
  public MShopBlockStatusDao mShopBlockStatusDao() {
    if (_mShopBlockStatusDao != null) {
      return _mShopBlockStatusDao;
    } else {
      synchronized(this) {
        if(_mShopBlockStatusDao == null) {
          _mShopBlockStatusDao = new MShopBlockStatusDao_TestDatabase_Impl(this);
        }
        return _mShopBlockStatusDao;
      }
    }
  }

  // Single CustomerRoomDao for this database, created on first call.
  @Override
  public CustomerRoomDao customerDao() {
    if (_customerRoomDao != null) {
      return _customerRoomDao;
    } else {
      synchronized(this) {
        if(_customerRoomDao == null) {
          _customerRoomDao = new CustomerRoomDao_TestDatabase_Impl(this);
        }
        return _customerRoomDao;
      }
    }
  }

  // Single CategoriesDao for this database, created lazily under the database lock.
  @Override
  public CategoriesDao categoriesDao() {
    if (_categoriesDao != null) {
      return _categoriesDao;
    } else {
      synchronized(this) {
        if(_categoriesDao == null) {
          _categoriesDao = new CategoriesDao_TestDatabase_Impl(this);
        }
        return _categoriesDao;
      }
    }
  }
}
