package com.pelratro.app.companion.database;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.pelratro.app.companion.database.model.businessAddress.BusinessAddressRoomDao;
import com.pelratro.app.companion.database.model.businessAddress.BusinessAddressRoomDao_ReleaseDatabase_Impl;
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
import com.pelratro.app.companion.database.model.mocking.RequestMockRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.mshopblockstatus.MShopBlockStatusDao;
import com.pelratro.app.companion.database.model.orderlist.OrderListRoomDao;
import com.pelratro.app.companion.database.model.orderoverview.OrderOverViewDao;
import com.pelratro.app.companion.database.model.preferredstores.PreferredStoresDao;
import com.pelratro.app.companion.database.model.preferredstores.PreferredStoresDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.dallabex.DallaBexRoomDao;
import com.pelratro.app.companion.database.model.dallabex.DallaBexRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.productrecommendations.PersonalListsDao;
import com.pelratro.app.companion.database.model.promotions.RankedPromotionsDao;
import com.pelratro.app.companion.database.model.promotions.RankedPromotionsDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.qualtrics.QualtricsTriggersQueueDao;
import com.pelratro.app.companion.database.model.qualtrics.QualtricsTriggersQueueDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.recommendation.ProductRecommendationsDao;
import com.pelratro.app.companion.database.model.recommendation.ProductRecommendationsDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.fendemex.FendeMexRoomDao;
import com.pelratro.app.companion.database.model.fendemex.FendeMexRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.scanerrorreport.ScanErrorReportRoomDao;
import com.pelratro.app.companion.database.model.scanerrorreport.ScanErrorReportRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.searchhint.SearchHintDao;
import com.pelratro.app.companion.database.model.searchhint.SearchHintDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.shoppinglist.ShoppingListRoomDao;
import com.pelratro.app.companion.database.model.shoppinglist.ShoppingListRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.stores.StoresRoomDao;
import com.pelratro.app.companion.database.model.stores.StoresRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.suggestions.SuggestionsDao;
import com.pelratro.app.companion.database.model.suggestions.SuggestionsDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.token.TokenRoomDao;
import com.pelratro.app.companion.database.model.token.TokenRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.tracking.assortment.AssortmentTrackingDao;
import com.pelratro.app.companion.database.model.tracking.assortment.AssortmentTrackingDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.tracking.banners.BannerTrackingDao;
import com.pelratro.app.companion.database.model.tracking.banners.BannerTrackingDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.tracking.card.ZenraLorDao;
import com.pelratro.app.companion.database.model.tracking.catalog.BraviVanDao;
import com.pelratro.app.companion.database.model.tracking.coupons.CouponTrackingDao;
import com.pelratro.app.companion.database.model.tracking.pushnotification.PushNotificationTrackingDao;
import com.pelratro.app.companion.database.model.tracking.pushnotification.PushNotificationTrackingDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.webshop.WebshopRoomDao;
import com.pelratro.app.companion.database.model.webshop.WebshopRoomDao_ReleaseDatabase_Impl;

/**
 * Implements the DAO accessors declared by ReleaseDatabase and the wipe of every table. Each
 * accessor hands out a single DAO per database instance, and all of them lock on this object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReleaseDatabase_Impl extends ReleaseDatabase {
  // Every DAO field starts null and is assigned at most once, inside its getter while holding the
  // lock on this instance. The fields are volatile so that a thread reading a non-null reference
  // without the lock also sees a fully built DAO.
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
  public void clearAllTables() {
    super.assertNotMainThread();
    // Opening the writable database can create or migrate the file before any delete runs.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // All deletes share this transaction, so a failing DELETE leaves every table as it was.
      // setTransactionSuccessful is then never reached and endTransaction rolls back.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Every table of the database must appear in this list. A table left out keeps its rows
      // after a wipe, and its foreign keys would then be checked against emptied parents at
      // commit.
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
      _db.execSQL("DELETE FROM `loyalty`");
      _db.execSQL("DELETE FROM `feature_introduction`");
      _db.execSQL("DELETE FROM `feature_introduction_messages`");
      _db.execSQL("DELETE FROM `price_checker`");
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
      _db.execSQL("DELETE FROM `request_mock`");
      _db.execSQL("DELETE FROM `invoice_pdf_file`");
      _db.execSQL("DELETE FROM `shopping_list_item`");
      _db.execSQL("DELETE FROM `search_hint`");
      _db.execSQL("DELETE FROM `customer_metaData`");
      _db.execSQL("DELETE FROM `order_list`");
      _db.execSQL("DELETE FROM `order_list_article`");
      _db.execSQL("DELETE FROM `mshop_block_status`");
      _db.execSQL("DELETE FROM `customer`");
      _db.execSQL("DELETE FROM `card`");
      _db.execSQL("DELETE FROM `allow_list`");
      _db.execSQL("DELETE FROM `store_metadata`");
      _db.execSQL("DELETE FROM `store`");
      _db.execSQL("DELETE FROM `store_department`");
      _db.execSQL("DELETE FROM `store_management`");
      _db.execSQL("DELETE FROM `store_fuelprice`");
      _db.execSQL("DELETE FROM `article_category`");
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
      _db.execSQL("DELETE FROM `preferred_stores`");
      _db.execSQL("DELETE FROM `preferred_store`");
      _db.execSQL("DELETE FROM `categories`");
      _db.execSQL("DELETE FROM `credit`");
      _db.execSQL("DELETE FROM `ranked_promotions`");
      _db.execSQL("DELETE FROM `ranked_promotions_article_cache`");
      _db.execSQL("DELETE FROM `customer_card_photo`");
      _db.execSQL("DELETE FROM `delivery_status_widget`");
      _db.execSQL("DELETE FROM `product_recommendations`");
      _db.execSQL("DELETE FROM `personal_list`");
      _db.execSQL("DELETE FROM `personal_list_article`");
      super.setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful ran. Otherwise this rolls back, and the
      // checkpoint and VACUUM below still run on the unchanged data.
      super.endTransaction();
      // In write-ahead-log mode this copies the log into the main file before VACUUM, so the freed
      // pages are actually reclaimed. The cursor is closed at once because only the side effect is
      // wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had its own transaction open,
      // endTransaction only closed the nested level, so the shrink is skipped and the file keeps
      // its size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation. The unlocked read serves every call after the first. The second
  // null check under the lock stops two racing threads from each building a DAO. Any other code
  // that locks this database object shares this monitor.
  @Override
  public PreferredStoresDao preferredStoresDao() {
    if (_preferredStoresDao != null) {
      return _preferredStoresDao;
    } else {
      synchronized(this) {
        if(_preferredStoresDao == null) {
          _preferredStoresDao = new PreferredStoresDao_ReleaseDatabase_Impl(this);
        }
        return _preferredStoresDao;
      }
    }
  }

  // Returns the one price checker DAO of this database, created on first use under the lock on
  // this instance.
  @Override
  public DallaBexRoomDao dallaBexDao() {
    if (_dallaBexRoomDao != null) {
      return _dallaBexRoomDao;
    } else {
      synchronized(this) {
        if(_dallaBexRoomDao == null) {
          _dallaBexRoomDao = new DallaBexRoomDao_ReleaseDatabase_Impl(this);
        }
        return _dallaBexRoomDao;
      }
    }
  }

  // Returns the one product recommendations DAO, created once under the shared lock. Concurrent
  // first calls all get the same object.
  @Override
  public ProductRecommendationsDao productRecommendationsDao() {
    if (_productRecommendationsDao != null) {
      return _productRecommendationsDao;
    } else {
      synchronized(this) {
        if(_productRecommendationsDao == null) {
          _productRecommendationsDao = new ProductRecommendationsDao_ReleaseDatabase_Impl(this);
        }
        return _productRecommendationsDao;
      }
    }
  }

  // Returns the one push notification tracking DAO, created once under the lock on this instance.
  @Override
  public PushNotificationTrackingDao pushNotificationTrackingDao() {
    if (_pushNotificationTrackingDao != null) {
      return _pushNotificationTrackingDao;
    } else {
      synchronized(this) {
        if(_pushNotificationTrackingDao == null) {
          _pushNotificationTrackingDao = new PushNotificationTrackingDao_ReleaseDatabase_Impl(this);
        }
        return _pushNotificationTrackingDao;
      }
    }
  }

  // Returns the one Qualtrics trigger queue DAO. Only the first call pays for the lock and the
  // construction.
  @Override
  public QualtricsTriggersQueueDao qualtricsTriggersQueueDao() {
    if (_qualtricsTriggersQueueDao != null) {
      return _qualtricsTriggersQueueDao;
    } else {
      synchronized(this) {
        if(_qualtricsTriggersQueueDao == null) {
          _qualtricsTriggersQueueDao = new QualtricsTriggersQueueDao_ReleaseDatabase_Impl(this);
        }
        return _qualtricsTriggersQueueDao;
      }
    }
  }

  // Returns the one ranked promotions DAO, created once under the shared lock.
  @Override
  public RankedPromotionsDao rankedPromotionsDao() {
    if (_rankedPromotionsDao != null) {
      return _rankedPromotionsDao;
    } else {
      synchronized(this) {
        if(_rankedPromotionsDao == null) {
          _rankedPromotionsDao = new RankedPromotionsDao_ReleaseDatabase_Impl(this);
        }
        return _rankedPromotionsDao;
      }
    }
  }

  // Returns the one request mock DAO, created on first use. Its rows are also removed by
  // clearAllTables.
  @Override
  public RequestMockRoomDao requestMockDao() {
    if (_requestMockRoomDao != null) {
      return _requestMockRoomDao;
    } else {
      synchronized(this) {
        if(_requestMockRoomDao == null) {
          _requestMockRoomDao = new RequestMockRoomDao_ReleaseDatabase_Impl(this);
        }
        return _requestMockRoomDao;
      }
    }
  }

  // Returns the one scan and go DAO. It shares this database instance, and through it the
  // transactions begun here.
  @Override
  public FendeMexRoomDao fendeMexDao() {
    if (_fendeMexRoomDao != null) {
      return _fendeMexRoomDao;
    } else {
      synchronized(this) {
        if(_fendeMexRoomDao == null) {
          _fendeMexRoomDao = new FendeMexRoomDao_ReleaseDatabase_Impl(this);
        }
        return _fendeMexRoomDao;
      }
    }
  }

  // Returns the one scan error report DAO, created once under the lock on this instance.
  @Override
  public ScanErrorReportRoomDao scanErrorReportDao() {
    if (_scanErrorReportRoomDao != null) {
      return _scanErrorReportRoomDao;
    } else {
      synchronized(this) {
        if(_scanErrorReportRoomDao == null) {
          _scanErrorReportRoomDao = new ScanErrorReportRoomDao_ReleaseDatabase_Impl(this);
        }
        return _scanErrorReportRoomDao;
      }
    }
  }

  // Returns the one search hint DAO, created once under the shared lock.
  @Override
  public SearchHintDao searchHintDao() {
    if (_searchHintDao != null) {
      return _searchHintDao;
    } else {
      synchronized(this) {
        if(_searchHintDao == null) {
          _searchHintDao = new SearchHintDao_ReleaseDatabase_Impl(this);
        }
        return _searchHintDao;
      }
    }
  }

  // Returns the one shopping list DAO. Repeated calls return the same object, so callers may keep
  // it.
  @Override
  public ShoppingListRoomDao shoppingListDao() {
    if (_shoppingListRoomDao != null) {
      return _shoppingListRoomDao;
    } else {
      synchronized(this) {
        if(_shoppingListRoomDao == null) {
          _shoppingListRoomDao = new ShoppingListRoomDao_ReleaseDatabase_Impl(this);
        }
        return _shoppingListRoomDao;
      }
    }
  }

  // Returns the one stores DAO, created on first use under the lock on this instance.
  @Override
  public StoresRoomDao storesDao() {
    if (_storesRoomDao != null) {
      return _storesRoomDao;
    } else {
      synchronized(this) {
        if(_storesRoomDao == null) {
          _storesRoomDao = new StoresRoomDao_ReleaseDatabase_Impl(this);
        }
        return _storesRoomDao;
      }
    }
  }

  // Returns the one suggestions DAO, created once under the shared lock.
  @Override
  public SuggestionsDao suggestionsDao() {
    if (_suggestionsDao != null) {
      return _suggestionsDao;
    } else {
      synchronized(this) {
        if(_suggestionsDao == null) {
          _suggestionsDao = new SuggestionsDao_ReleaseDatabase_Impl(this);
        }
        return _suggestionsDao;
      }
    }
  }

  // Returns the one token DAO. Token rows are among those cleared by clearAllTables.
  @Override
  public TokenRoomDao tokenDao() {
    if (_tokenRoomDao != null) {
      return _tokenRoomDao;
    } else {
      synchronized(this) {
        if(_tokenRoomDao == null) {
          _tokenRoomDao = new TokenRoomDao_ReleaseDatabase_Impl(this);
        }
        return _tokenRoomDao;
      }
    }
  }

  // Returns the one webshop DAO, created once under the lock on this instance.
  @Override
  public WebshopRoomDao webshopDao() {
    if (_webshopRoomDao != null) {
      return _webshopRoomDao;
    } else {
      synchronized(this) {
        if(_webshopRoomDao == null) {
          _webshopRoomDao = new WebshopRoomDao_ReleaseDatabase_Impl(this);
        }
        return _webshopRoomDao;
      }
    }
  }

  // Returns the one assortment tracking DAO, created once under the shared lock.
  @Override
  public AssortmentTrackingDao assortmentTrackingDao() {
    if (_assortmentTrackingDao != null) {
      return _assortmentTrackingDao;
    } else {
      synchronized(this) {
        if(_assortmentTrackingDao == null) {
          _assortmentTrackingDao = new AssortmentTrackingDao_ReleaseDatabase_Impl(this);
        }
        return _assortmentTrackingDao;
      }
    }
  }

  // Returns the one banner tracking DAO, created on first use under the lock on this instance.
  @Override
  public BannerTrackingDao bannerTrackingDao() {
    if (_bannerTrackingDao != null) {
      return _bannerTrackingDao;
    } else {
      synchronized(this) {
        if(_bannerTrackingDao == null) {
          _bannerTrackingDao = new BannerTrackingDao_ReleaseDatabase_Impl(this);
        }
        return _bannerTrackingDao;
      }
    }
  }

  // Returns the one business address DAO, created once. Later calls skip the lock.
  @Override
  public BusinessAddressRoomDao businessAddressDao() {
    if (_businessAddressRoomDao != null) {
      return _businessAddressRoomDao;
    } else {
      synchronized(this) {
        if(_businessAddressRoomDao == null) {
          _businessAddressRoomDao = new BusinessAddressRoomDao_ReleaseDatabase_Impl(this);
        }
        return _businessAddressRoomDao;
      }
    }
  }
}
