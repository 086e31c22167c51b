package com.pelratro.app.companion.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import com.pelratro.app.companion.database.model.businessAddress.BusinessAddressRoomDao;
import com.pelratro.app.companion.database.model.businessAddress.BusinessAddressRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.catalogue.CatalogueRoomDao;
import com.pelratro.app.companion.database.model.catalogue.CatalogueRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.categories.CategoriesDao;
import com.pelratro.app.companion.database.model.categories.CategoriesDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.cloudconfigmetadata.CloudConfigurationMetadataDao;
import com.pelratro.app.companion.database.model.cloudconfigmetadata.CloudConfigurationMetadataDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.consent.ConsentDao;
import com.pelratro.app.companion.database.model.consent.ConsentDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.consent.ConsentMetadataDao;
import com.pelratro.app.companion.database.model.consent.ConsentMetadataDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.credit.CreditDao;
import com.pelratro.app.companion.database.model.credit.CreditDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.customer.CustomerRoomDao;
import com.pelratro.app.companion.database.model.customer.CustomerRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.lordatix.LordaTixDao;
import com.pelratro.app.companion.database.model.lordatix.LordaTixDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.depricationnotice.DepricationNoticeRoomDao;
import com.pelratro.app.companion.database.model.depricationnotice.DepricationNoticeRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.veldevo.VeldeVoRoomDao;
import com.pelratro.app.companion.database.model.veldevo.VeldeVoRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.fsdlead.FsdLeadDao;
import com.pelratro.app.companion.database.model.fsdlead.FsdLeadDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.invoices.InvoicePdfFileNameRoomDao;
import com.pelratro.app.companion.database.model.invoices.InvoicePdfFileNameRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.invoices.InvoiceRoomDao;
import com.pelratro.app.companion.database.model.invoices.InvoiceRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.kickback.KickbackRoomDao;
import com.pelratro.app.companion.database.model.kickback.KickbackRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.loyality.LoyaltyRoomDao;
import com.pelratro.app.companion.database.model.loyality.LoyaltyRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.metadata.CustomerMetadataDao;
import com.pelratro.app.companion.database.model.metadata.CustomerMetadataDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.mocking.RequestMockRoomDao;
import com.pelratro.app.companion.database.model.mocking.RequestMockRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.mshopblockstatus.MShopBlockStatusDao;
import com.pelratro.app.companion.database.model.mshopblockstatus.MShopBlockStatusDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.orderlist.OrderListRoomDao;
import com.pelratro.app.companion.database.model.orderlist.OrderListRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.orderoverview.OrderOverViewDao;
import com.pelratro.app.companion.database.model.orderoverview.OrderOverViewDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.preferredstores.PreferredStoresDao;
import com.pelratro.app.companion.database.model.preferredstores.PreferredStoresDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.dallabex.DallaBexRoomDao;
import com.pelratro.app.companion.database.model.dallabex.DallaBexRoomDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.productrecommendations.PersonalListsDao;
import com.pelratro.app.companion.database.model.productrecommendations.PersonalListsDao_ReleaseDatabase_Impl;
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
import com.pelratro.app.companion.database.model.tracking.card.ZenraLorDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.tracking.catalog.BraviVanDao;
import com.pelratro.app.companion.database.model.tracking.catalog.BraviVanDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.tracking.coupons.CouponTrackingDao;
import com.pelratro.app.companion.database.model.tracking.coupons.CouponTrackingDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.tracking.pushnotification.PushNotificationTrackingDao;
import com.pelratro.app.companion.database.model.tracking.pushnotification.PushNotificationTrackingDao_ReleaseDatabase_Impl;
import com.pelratro.app.companion.database.model.webshop.WebshopRoomDao;
import com.pelratro.app.companion.database.model.webshop.WebshopRoomDao_ReleaseDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// DAO accessors of the release database: each one lazily creates its DAO implementation once,
// under a lock; the class also maps every DAO to its type converters.
public final class ReleaseDatabase_Impl extends ReleaseDatabase {
    /**
     * Every DAO field is volatile because the accessors below read it without holding the lock.
     * Without volatile, a thread could see the reference before the writes made by the DAO's
     * constructor are visible to it.
     */
    private volatile InvoicePdfFileNameRoomDao _invoicePdfFileNameRoomDao;

    private volatile OrderListRoomDao _orderListRoomDao;

    private volatile InvoiceRoomDao _invoiceRoomDao;

    private volatile CloudConfigurationMetadataDao _cloudConfigurationMetadataDao;

    private volatile SearchHintDao _searchHintDao;

    private volatile CustomerMetadataDao _customerMetadataDao;

    private volatile MShopBlockStatusDao _mShopBlockStatusDao;

    private volatile CustomerRoomDao _customerRoomDao;

    private volatile CategoriesDao _categoriesDao;

    private volatile TokenRoomDao _tokenRoomDao;

    private volatile KickbackRoomDao _kickbackRoomDao;

    private volatile ZenraLorDao _zenraLorDao;

    private volatile BraviVanDao _braviVanDao;

    private volatile CouponTrackingDao _couponTrackingDao;

    private volatile OrderOverViewDao _orderOverViewDao;

    private volatile CatalogueRoomDao _catalogueRoomDao;

    private volatile ConsentDao _consentDao;

    private volatile ConsentMetadataDao _consentMetadataDao;

    private volatile DallaBexRoomDao _dallaBexRoomDao;

    private volatile VeldeVoRoomDao _veldeVoRoomDao;

    private volatile FsdLeadDao _fsdLeadDao;

    private volatile CreditDao _creditDao;

    private volatile LoyaltyRoomDao _loyaltyRoomDao;

    private volatile BusinessAddressRoomDao _businessAddressRoomDao;

    private volatile DepricationNoticeRoomDao _depricationNoticeRoomDao;

    private volatile WebshopRoomDao _webshopRoomDao;

    private volatile RequestMockRoomDao _requestMockRoomDao;

    private volatile ShoppingListRoomDao _shoppingListRoomDao;

    private volatile LordaTixDao _lordaTixDao;

    private volatile FendeMexRoomDao _fendeMexRoomDao;

    private volatile ScanErrorReportRoomDao _scanErrorReportRoomDao;

    private volatile PersonalListsDao _personalListsDao;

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
