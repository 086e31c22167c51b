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
import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import com.pelratro.app.companion.database.model.catalogue.CatalogueRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.categories.CategoriesDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.cloudconfigmetadata.CloudConfigurationMetadataDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.consent.ConsentDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.consent.ConsentMetadataDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.credit.CreditDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.customer.CustomerRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.lordatix.LordaTixDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.depricationnotice.DepricationNoticeRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.veldevo.VeldeVoRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.fsdlead.FsdLeadDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.invoices.InvoicePdfFileNameRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.invoices.InvoiceRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.kickback.KickbackRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.loyality.LoyaltyRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.metadata.CustomerMetadataDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.mshopblockstatus.MShopBlockStatusDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.orderlist.OrderListRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.orderoverview.OrderOverViewDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.productrecommendations.PersonalListsDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.tracking.card.ZenraLorDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.tracking.catalog.BraviVanDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.tracking.coupons.CouponTrackingDao_ReleaseDatabase_Impl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

  /**
  * Maps each DAO interface to the converter classes that its implementation reports through
  * getRequiredConverters(). A new map is built on every call, so changing the returned map does
  * not affect later calls.
  */
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface should appear only once as a key, because a second put with the same
    // class silently replaces the earlier converter list. HashMap keeps no insertion order, so
    // the order of these puts carries no meaning.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(KickbackRoomDao.class, KickbackRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(CatalogueRoomDao.class, CatalogueRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(TokenRoomDao.class, TokenRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(FendeMexRoomDao.class, FendeMexRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScanErrorReportRoomDao.class, ScanErrorReportRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConsentDao.class, ConsentDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConsentMetadataDao.class, ConsentMetadataDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(DallaBexRoomDao.class, DallaBexRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(VeldeVoRoomDao.class, VeldeVoRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(FsdLeadDao.class, FsdLeadDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(LoyaltyRoomDao.class, LoyaltyRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(BusinessAddressRoomDao.class, BusinessAddressRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(DepricationNoticeRoomDao.class, DepricationNoticeRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(WebshopRoomDao.class, WebshopRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(RequestMockRoomDao.class, RequestMockRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShoppingListRoomDao.class, ShoppingListRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(InvoicePdfFileNameRoomDao.class, InvoicePdfFileNameRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderListRoomDao.class, OrderListRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(InvoiceRoomDao.class, InvoiceRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(CloudConfigurationMetadataDao.class, CloudConfigurationMetadataDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchHintDao.class, SearchHintDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerMetadataDao.class, CustomerMetadataDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(MShopBlockStatusDao.class, MShopBlockStatusDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerRoomDao.class, CustomerRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoriesDao.class, CategoriesDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(StoresRoomDao.class, StoresRoomDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(AssortmentTrackingDao.class, AssortmentTrackingDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(BannerTrackingDao.class, BannerTrackingDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(ZenraLorDao.class, ZenraLorDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(BraviVanDao.class, BraviVanDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(CouponTrackingDao.class, CouponTrackingDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(SuggestionsDao.class, SuggestionsDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderOverViewDao.class, OrderOverViewDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(QualtricsTriggersQueueDao.class, QualtricsTriggersQueueDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(PushNotificationTrackingDao.class, PushNotificationTrackingDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(PreferredStoresDao.class, PreferredStoresDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(CreditDao.class, CreditDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(RankedPromotionsDao.class, RankedPromotionsDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(LordaTixDao.class, LordaTixDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductRecommendationsDao.class, ProductRecommendationsDao_ReleaseDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(PersonalListsDao.class, PersonalListsDao_ReleaseDatabase_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
  * No auto-migration specs are declared. The returned set is always empty and newly allocated
  * on each call.
  */
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
  * Always returns an empty list, so no schema change comes from auto-migrations here. The specs
  * map passed in is never read.
  */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  /**
  * Returns the single InvoicePdfFileNameRoomDao for this database, creating it on first use
  * with double-checked locking.
  */
  @Override
  public InvoicePdfFileNameRoomDao invoicePdfFileNameDao() {
    // This is the fast path: once the DAO exists, calls return it without taking the lock.
    if (_invoicePdfFileNameRoomDao != null) {
      return _invoicePdfFileNameRoomDao;
    } else {
      // The lock is the database object itself. Every accessor here shares it, and so does
      // any other code that synchronizes on this instance, so creating one DAO briefly
      // blocks creating any other.
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO
        // between the first check and entering this block. Without this check, two threads
        // could each build an instance, and the later write would replace the one already
        // handed to the first thread.
        if(_invoicePdfFileNameRoomDao == null) {
          // The DAO is built with this database, so it is bound to this instance.
          // Nothing in this class sets the field back to null, so later calls get this
          // same object.
          _invoicePdfFileNameRoomDao = new InvoicePdfFileNameRoomDao_ReleaseDatabase_Impl(this);
        }
        // The field is read again inside the lock, so the caller gets the instance that
        // was stored, whether or not this thread created it.
        return _invoicePdfFileNameRoomDao;
      }
    }
  }

  /**
  * Returns the single OrderListRoomDao for this database. Creation follows the same
  * double-checked pattern as invoicePdfFileNameDao().
  */
  @Override
  public OrderListRoomDao orderListDao() {
    if (_orderListRoomDao != null) {
      return _orderListRoomDao;
    } else {
      synchronized(this) {
        if(_orderListRoomDao == null) {
          _orderListRoomDao = new OrderListRoomDao_ReleaseDatabase_Impl(this);
        }
        return _orderListRoomDao;
      }
    }
  }

  /**
  * Returns the single InvoiceRoomDao for this database. The first caller creates it under the
  * shared lock, and later callers skip the lock.
  */
  @Override
  public InvoiceRoomDao invoiceDao() {
    if (_invoiceRoomDao != null) {
      return _invoiceRoomDao;
    } else {
      synchronized(this) {
        if(_invoiceRoomDao == null) {
          _invoiceRoomDao = new InvoiceRoomDao_ReleaseDatabase_Impl(this);
        }
        return _invoiceRoomDao;
      }
    }
  }

  /**
  * Returns the single CloudConfigurationMetadataDao for this database, created lazily with the
  * same locking as the other accessors.
  */
  @Override
  public CloudConfigurationMetadataDao cloudConfigurationMetadataDao() {
    if (_cloudConfigurationMetadataDao != null) {
      return _cloudConfigurationMetadataDao;
    } else {
      synchronized(this) {
        if(_cloudConfigurationMetadataDao == null) {
          _cloudConfigurationMetadataDao = new CloudConfigurationMetadataDao_ReleaseDatabase_Impl(this);
        }
        return _cloudConfigurationMetadataDao;
      }
    }
  }

  /**
  * Returns the single CustomerMetadataDao for this database. Concurrent first calls still
  * produce only one instance, because of the second check under the lock.
  */
  @Override
  public CustomerMetadataDao customerMetadataDao() {
    if (_customerMetadataDao != null) {
      return _customerMetadataDao;
    } else {
      synchronized(this) {
        if(_customerMetadataDao == null) {
          _customerMetadataDao = new CustomerMetadataDao_ReleaseDatabase_Impl(this);
        }
        return _customerMetadataDao;
      }
    }
  }

  /**
  * Returns the single MShopBlockStatusDao for this database, created on first use and cached in
  * its volatile field.
  */
  @Override
  public MShopBlockStatusDao mShopBlockStatusDao() {
    if (_mShopBlockStatusDao != null) {
      return _mShopBlockStatusDao;
    } else {
      synchronized(this) {
        if(_mShopBlockStatusDao == null) {
          _mShopBlockStatusDao = new MShopBlockStatusDao_ReleaseDatabase_Impl(this);
        }
        return _mShopBlockStatusDao;
      }
    }
  }

  /**
  * Returns the single CustomerRoomDao for this database, created once under the shared lock.
  */
  @Override
  public CustomerRoomDao customerDao() {
    if (_customerRoomDao != null) {
      return _customerRoomDao;
    } else {
      synchronized(this) {
        if(_customerRoomDao == null) {
          _customerRoomDao = new CustomerRoomDao_ReleaseDatabase_Impl(this);
        }
        return _customerRoomDao;
      }
    }
  }

  /**
  * Returns the single CategoriesDao for this database. Later calls return the cached instance
  * without locking.
  */
  @Override
  public CategoriesDao categoriesDao() {
    if (_categoriesDao != null) {
      return _categoriesDao;
    } else {
      synchronized(this) {
        if(_categoriesDao == null) {
          _categoriesDao = new CategoriesDao_ReleaseDatabase_Impl(this);
        }
        return _categoriesDao;
      }
    }
  }

  /**
  * Returns the single KickbackRoomDao for this database, created lazily with double-checked
  * locking.
  */
  @Override
  public KickbackRoomDao kickbackDao() {
    if (_kickbackRoomDao != null) {
      return _kickbackRoomDao;
    } else {
      synchronized(this) {
        if(_kickbackRoomDao == null) {
          _kickbackRoomDao = new KickbackRoomDao_ReleaseDatabase_Impl(this);
        }
        return _kickbackRoomDao;
      }
    }
  }

  /**
  * Returns the single ZenraLorDao for this database, created on first use under the lock on
  * this instance.
  */
  @Override
  public ZenraLorDao zenraLorDao() {
    if (_zenraLorDao != null) {
      return _zenraLorDao;
    } else {
      synchronized(this) {
        if(_zenraLorDao == null) {
          _zenraLorDao = new ZenraLorDao_ReleaseDatabase_Impl(this);
        }
        return _zenraLorDao;
      }
    }
  }

  /**
  * Returns the single BraviVanDao for this database. Its first creation can wait on any
  * other accessor that holds the same lock.
  */
  @Override
  public BraviVanDao braviVanDao() {
    if (_braviVanDao != null) {
      return _braviVanDao;
    } else {
      synchronized(this) {
        if(_braviVanDao == null) {
          _braviVanDao = new BraviVanDao_ReleaseDatabase_Impl(this);
        }
        return _braviVanDao;
      }
    }
  }

  /**
  * Returns the single CouponTrackingDao for this database, cached after the first call.
  */
  @Override
  public CouponTrackingDao couponTrackingDao() {
    if (_couponTrackingDao != null) {
      return _couponTrackingDao;
    } else {
      synchronized(this) {
        if(_couponTrackingDao == null) {
          _couponTrackingDao = new CouponTrackingDao_ReleaseDatabase_Impl(this);
        }
        return _couponTrackingDao;
      }
    }
  }

  /**
  * Returns the single OrderOverViewDao for this database, created once and then served from the
  * fast path.
  */
  @Override
  public OrderOverViewDao orderOverViewDao() {
    if (_orderOverViewDao != null) {
      return _orderOverViewDao;
    } else {
      synchronized(this) {
        if(_orderOverViewDao == null) {
          _orderOverViewDao = new OrderOverViewDao_ReleaseDatabase_Impl(this);
        }
        return _orderOverViewDao;
      }
    }
  }

  /**
  * Returns the single CatalogueRoomDao for this database, created under the shared lock on
  * first use.
  */
  @Override
  public CatalogueRoomDao catalogueDao() {
    if (_catalogueRoomDao != null) {
      return _catalogueRoomDao;
    } else {
      synchronized(this) {
        if(_catalogueRoomDao == null) {
          _catalogueRoomDao = new CatalogueRoomDao_ReleaseDatabase_Impl(this);
        }
        return _catalogueRoomDao;
      }
    }
  }

  /**
  * Returns the single ConsentDao for this database. It is separate from the DAO returned by
  * consentMetadataDao(), and each has its own field.
  */
  @Override
  public ConsentDao consentDao() {
    if (_consentDao != null) {
      return _consentDao;
    } else {
      synchronized(this) {
        if(_consentDao == null) {
          _consentDao = new ConsentDao_ReleaseDatabase_Impl(this);
        }
        return _consentDao;
      }
    }
  }

  /**
  * Returns the single ConsentMetadataDao for this database, created lazily and independently of
  * consentDao().
  */
  @Override
  public ConsentMetadataDao consentMetadataDao() {
    if (_consentMetadataDao != null) {
      return _consentMetadataDao;
    } else {
      synchronized(this) {
        if(_consentMetadataDao == null) {
          _consentMetadataDao = new ConsentMetadataDao_ReleaseDatabase_Impl(this);
        }
        return _consentMetadataDao;
      }
    }
  }

  /**
  * Returns the single VeldeVoRoomDao for this database, created on first use with
  * double-checked locking.
  */
  @Override
  public VeldeVoRoomDao veldeVoDao() {
    if (_veldeVoRoomDao != null) {
      return _veldeVoRoomDao;
    } else {
      synchronized(this) {
        if(_veldeVoRoomDao == null) {
          _veldeVoRoomDao = new VeldeVoRoomDao_ReleaseDatabase_Impl(this);
        }
        return _veldeVoRoomDao;
      }
    }
  }

  /**
  * Returns the single FsdLeadDao for this database, cached in its volatile field after
  * creation.
  */
  @Override
  public FsdLeadDao fsdLeadDao() {
    if (_fsdLeadDao != null) {
      return _fsdLeadDao;
    } else {
      synchronized(this) {
        if(_fsdLeadDao == null) {
          _fsdLeadDao = new FsdLeadDao_ReleaseDatabase_Impl(this);
        }
        return _fsdLeadDao;
      }
    }
  }

  /**
  * Returns the single CreditDao for this database, created once under the lock on this
  * instance.
  */
  @Override
  public CreditDao creditDao() {
    if (_creditDao != null) {
      return _creditDao;
    } else {
      synchronized(this) {
        if(_creditDao == null) {
          _creditDao = new CreditDao_ReleaseDatabase_Impl(this);
        }
        return _creditDao;
      }
    }
  }

  /**
  * Returns the single LoyaltyRoomDao for this database. Concurrent first calls still yield one
  * shared instance.
  */
  @Override
  public LoyaltyRoomDao loyaltyDao() {
    if (_loyaltyRoomDao != null) {
      return _loyaltyRoomDao;
    } else {
      synchronized(this) {
        if(_loyaltyRoomDao == null) {
          _loyaltyRoomDao = new LoyaltyRoomDao_ReleaseDatabase_Impl(this);
        }
        return _loyaltyRoomDao;
      }
    }
  }

  /**
  * Returns the single DepricationNoticeRoomDao for this database, created lazily and kept for
  * the life of this object.
  */
  @Override
  public DepricationNoticeRoomDao depricationNoticeDao() {
    if (_depricationNoticeRoomDao != null) {
      return _depricationNoticeRoomDao;
    } else {
      synchronized(this) {
        if(_depricationNoticeRoomDao == null) {
          _depricationNoticeRoomDao = new DepricationNoticeRoomDao_ReleaseDatabase_Impl(this);
        }
        return _depricationNoticeRoomDao;
      }
    }
  }

  /**
  * Returns the single LordaTixDao for this database, created on first use under the
  * shared lock.
  */
  @Override
  public LordaTixDao lordaTixDao() {
    if (_lordaTixDao != null) {
      return _lordaTixDao;
    } else {
      synchronized(this) {
        if(_lordaTixDao == null) {
          _lordaTixDao = new LordaTixDao_ReleaseDatabase_Impl(this);
        }
        return _lordaTixDao;
      }
    }
  }

  /**
  * Returns the single PersonalListsDao for this database. The first call creates it, and later
  * calls take the lock-free path.
  */
  @Override
  public PersonalListsDao personalListsDao() {
    if (_personalListsDao != null) {
      return _personalListsDao;
    } else {
      synchronized(this) {
        if(_personalListsDao == null) {
          _personalListsDao = new PersonalListsDao_ReleaseDatabase_Impl(this);
        }
        return _personalListsDao;
      }
    }
  }
}
