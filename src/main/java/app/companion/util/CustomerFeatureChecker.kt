/*
 * Decides, feature by feature, whether the current customer may see or use that feature. Each
 * public check loads the feature's country configuration from countryManager and passes it, with a
 * Feature and a FilterScope, to isFeatureAvailable. That method first consults the global feature
 * switch, then reads either the availableFor or the visibleFor rules of the configuration. It
 * tests those rules against the login state, selected customer and card from customerRepository,
 * and combineResults merges the outcomes, with null meaning "no rule configured". The class keeps
 * no state beyond its three dependencies, so every call queries the repositories again.
 */
package app.companion.util

import app.companion.features.FeatureAvailability
import app.tallevik.CountryRepository2
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.customer.BusinessesState
import com.pelratro.app.companion.data.repositories.CustomerRepository
import storage.cache.AvailabilityStatus

/**
 * countryManager supplies per-feature configuration, featureAvailability supplies the global
 * switch that isFeatureAvailable consults first, and customerRepository supplies the login state
 * and selected customer that every filter helper reads.
 */
class CustomerFeatureChecker constructor(
    private val countryManager: CountryRepository2,
    private val featureAvailability: FeatureAvailability,
    private val customerRepository: CustomerRepository,
) {

    /**
     * Picks which half of an AvailabilityStatus applies: availableFor reads the card filter and
     * the availableFor lists of the segment and home-store filters; visibleFor reads their
     * visibleFor counterparts.
     */
    enum class FilterScope {
        availableFor,
        visibleFor
    }

    /**
     * Like the other single-method checks that follow, this tests only the visibleFor rules of its
     * configuration; there is no availableFor variant for it.
     */
    suspend fun creditLimitGermany(): Boolean {
        val countryFeatures =
            countryManager.loadCreditLimitGermanyConfig()
        return isFeatureAvailable(
            countryFeatures,
            Feature.CreditlimitGermany,
            FilterScope.visibleFor
        )
    }

    suspend fun fsdGermany(): Boolean {
        val countryFeatures =
            countryManager.loadFsdGermanyConfig()
        return isFeatureAvailable(countryFeatures, Feature.FsdGermany, FilterScope.visibleFor)
    }

    suspend fun kickbackGermany(): Boolean {
        val countryFeatures =
            countryManager.loadKickbackGermanyConfig()
        return isFeatureAvailable(countryFeatures, Feature.KickbackGermany, FilterScope.visibleFor)
    }

    suspend fun kwkGermany(): Boolean {
        val countryFeatures =
            countryManager.loadKwkGermanyConfig()
        return isFeatureAvailable(countryFeatures, Feature.KwkGermany, FilterScope.visibleFor)
    }

    suspend fun metroKompaktGermany(): Boolean {
        val countryFeatures =
            countryManager.loadMetroKompaktGermanyConfig()
        return isFeatureAvailable(countryFeatures, Feature.MetroKompaktGermany, FilterScope.visibleFor)
    }

    suspend fun metroPlus(): Boolean {
        val countryFeatures =
            countryManager.loadMetroPlusConfig()
        return isFeatureAvailable(countryFeatures, Feature.MetroPlus, FilterScope.visibleFor)
    }

    suspend fun rv3Germany(): Boolean {
        val value =
            countryManager.loadRv3GermanyConfig()
        return isFeatureAvailable(value, Feature.Rv3Germany, FilterScope.visibleFor)
    }

    suspend fun tobaccoGermany(): Boolean {
        val countryFeatures =
            countryManager.loadTobaccoGermanyConfig()
        return isFeatureAvailable(countryFeatures, Feature.TobaccoGermany, FilterScope.visibleFor)
    }

    suspend fun mPay(): Boolean {
        val countryFeatures =
            countryManager.loadMPayConfig()
        return isFeatureAvailable(
            countryFeatures,
            Feature.MPay,
            FilterScope.visibleFor
        )
    }

    /**
     * Paired AvailableFor and VisibleFor methods load the same configuration and differ only in
     * scope. A customer can therefore pass one and fail the other, for example when their card
     * type is listed under visibleFor but not under availableFor.
     */
    suspend fun mShopCipListsAvailableFor(): Boolean {
        val countryFeatures =
            countryManager.loadMShopCipListsConfig()
        return isFeatureAvailable(
            countryFeatures,
            Feature.MShopCipLists,
            FilterScope.availableFor
        )
    }

    suspend fun mShopCipListsVisibleFor(): Boolean {
        val countryFeatures =
            countryManager.loadMShopCipListsConfig()
        return isFeatureAvailable(countryFeatures, Feature.MShopCipLists, FilterScope.visibleFor)
    }

    suspend fun mShopClickAndCollectAvailableFor(): Boolean {
        val countryFeatures =
            countryManager.loadMShopClickAndCollectConfig()
        return isFeatureAvailable(
            countryFeatures,
            Feature.MShopClickAndCollect,
            FilterScope.availableFor
        )
    }

    suspend fun mShopClickAndCollectVisibleFor(): Boolean {
        val countryFeatures =
            countryManager.loadMShopClickAndCollectConfig()
        return isFeatureAvailable(
            countryFeatures,
            Feature.MShopClickAndCollect,
            FilterScope.visibleFor
        )
    }

    suspend fun mShopRecentlyBoughtAvailableFor(): Boolean {
        val countryFeatures =
            countryManager.loadMShopRecentlyBoughtListsConfig()
        return isFeatureAvailable(
            countryFeatures,
            Feature.MShopRecentlyBoughtLists,
            FilterScope.availableFor
        )
    }

    suspend fun mShopRecentlyBoughtVisibleFor(): Boolean {
        val countryFeatures =
            countryManager.loadMShopRecentlyBoughtListsConfig()
        return isFeatureAvailable(
            countryFeatures,
            Feature.MShopRecentlyBoughtLists,
            FilterScope.visibleFor
        )
    }
    /**
     * True when the B2C configuration loads and has any mshopWorkaround value; neither the feature
     * switch nor any customer filter is consulted.
     */
    suspend fun hasMshopWorkaround(): Boolean {
        return countryManager.loadB2cConfig()?.mshopWorkaround != null
    }

    suspend fun orderListsAvailableFor(): Boolean {
        val countryFeatures =
            countryManager.loadOrderListsConfig()
        return isFeatureAvailable(
            countryFeatures,
            Feature.OrderLists,
            FilterScope.availableFor
        )
    }

    suspend fun orderListsVisibleFor(): Boolean {
        val countryFeatures =
            countryManager.loadOrderListsConfig()
        return isFeatureAvailable(countryFeatures, Feature.OrderLists, FilterScope.visibleFor)
    }

    suspend fun orderOverviewAvailableFor(): Boolean {
        val countryFeatures =
            countryManager.loadOrderOverviewConfig()
        return isFeatureAvailable(
            countryFeatures,
            Feature.OrderOverview,
            FilterScope.availableFor
        )
    }

    suspend fun orderOverviewVisibleFor(): Boolean {
        val countryFeatures =
            countryManager.loadOrderOverviewConfig()
        return isFeatureAvailable(
            countryFeatures,
            Feature.OrderOverview,
            FilterScope.visibleFor
        )
    }

    /**
     * Uses the scanBarcode sub-status nested inside the personal-lists configuration. A missing
     * personal-lists configuration makes that sub-status null and the result false.
     * searchScanBarcodeFlagsAvailableFor checks the same Feature against the separate scan-barcode
     * configuration.
     */
    suspend fun searchScanBarcodeAvailableFor(): Boolean {
        val countryFeatures =
            countryManager.loadPersonalListsConfig()
        return isFeatureAvailable(
            countryFeatures?.scanBarcode,
            Feature.SearchScanBarcode,
            FilterScope.availableFor
        )
    }

    suspend fun personalListsAvailableFor(): Boolean {
        val countryFeatures =
            countryManager.loadPersonalListsConfig()
        return isFeatureAvailable(
            countryFeatures,
            Feature.PersonalLists,
            FilterScope.availableFor
        )
    }

    suspend fun personalListsVisibleFor(): Boolean {
        val countryFeatures =
            countryManager.loadPersonalListsConfig()
        return isFeatureAvailable(countryFeatures, Feature.PersonalLists, FilterScope.visibleFor)
    }

    suspend fun personalizedRecommendationsAvailableFor(): Boolean {
        val countryFeatures =
            countryManager.loadPersonalizedRecommendationsConfig()
        return isFeatureAvailable(
            countryFeatures,
            Feature.PersonalizedRecommendations,
            FilterScope.availableFor
        )
    }

    suspend fun personalizedRecommendationsVisibleFor(): Boolean {
        val countryFeatures =
            countryManager.loadPersonalizedRecommendationsConfig()
        return isFeatureAvailable(
            countryFeatures,
            Feature.PersonalizedRecommendations,
            FilterScope.visibleFor
        )
    }

    /**
     * Both operands test the same feature and scope, and || evaluates the second one only when the
     * first returns false.
     */
    suspend fun dallaBex(): Boolean {
        val countryFeatures =
            countryManager.loadDallaBex()
        // The configuration is loaded again for the second check.
        return isFeatureAvailable(
            countryFeatures,
            Feature.DallaBex,
            FilterScope.visibleFor
        ) || isFeatureAvailable(
            countryManager.loadDallaBex(),
            Feature.DallaBex,
            FilterScope.visibleFor
        )
    }

    suspend fun promotionsAvailableFor(): Boolean {
        val countryFeatures =
            countryManager.loadPromotionsConfig()
        return isFeatureAvailable(
            countryFeatures,
            Feature.Promotions,
            FilterScope.availableFor
        )
    }

    suspend fun promotionsVisibleFor(): Boolean {
        val countryFeatures =
            countryManager.loadPromotionsConfig()
        return isFeatureAvailable(countryFeatures, Feature.Promotions, FilterScope.visibleFor)
    }

    /**
     * True if either the vanilla or the supersmart sub-status passes its availableFor rules.
     * Because || short-circuits, the second configuration load happens only when vanilla fails. A
     * null configuration makes both sub-statuses null, so the result is false.
     */
    suspend fun zalmeLiaAvailability(): Boolean {
        val countryFeatures =
            countryManager.loadZalmeLiaConfig()
        return isFeatureAvailable(
            countryFeatures?.vanilla,
            Feature.ZalmeLia,
            FilterScope.availableFor
        ) || isFeatureAvailable(
            countryManager.loadZalmeLiaConfig()?.supersmart,
            Feature.ZalmeLia,
            FilterScope.availableFor
        )
    }

    /**
     * Checks only the supersmart sub-status; zalmeLiaVanillaAvailableFor is the vanilla-only
     * counterpart, and zalmeLiaAvailability accepts either.
     */
    suspend fun zalmeLiaSupersmartAvailableFor(): Boolean {
        val countryFeatures =
            countryManager.loadZalmeLiaConfig()
        return isFeatureAvailable(
            countryFeatures?.supersmart,
            Feature.ZalmeLia,
            FilterScope.availableFor
        )
    }

    /**
     * Delegates to the combined search-and-invoices switch; isFeatureEnabled below returns the
     * same value.
     */
    suspend fun areFeaturesEnabled(): Boolean = featureAvailability.isSearchAndInvoicesEnabled()

    suspend fun zalmeLiaVanillaAvailableFor(): Boolean {
        val countryFeatures =
            countryManager.loadZalmeLiaConfig()
        return isFeatureAvailable(
            countryFeatures?.vanilla,
            Feature.ZalmeLia,
            FilterScope.availableFor
        )
    }

    /**
     * Visibility counterpart of zalmeLiaAvailability: vanilla is tested first, and supersmart only
     * when vanilla is not visible.
     */
    suspend fun zalmeLiaVisibility(): Boolean {
        val countryFeatures =
            countryManager.loadZalmeLiaConfig()
        return isFeatureAvailable(
            countryFeatures?.vanilla,
            Feature.ZalmeLia,
            FilterScope.visibleFor
        ) || isFeatureAvailable(
            countryManager.loadZalmeLiaConfig()?.supersmart,
            Feature.ZalmeLia,
            FilterScope.visibleFor
        )
    }

    suspend fun searchAvailableFor(): Boolean {
        val countryFeatures =
            countryManager.loadSearchConfig()
        return isFeatureAvailable(
            countryFeatures,
            Feature.Search,
            FilterScope.availableFor
        )
    }

    suspend fun searchScanBarcodeFlagsAvailableFor(): Boolean {
        val countryFeatures =
            countryManager.loadScanBarcodeConfig()
        return isFeatureAvailable(
            countryFeatures,
            Feature.SearchScanBarcode,
            FilterScope.availableFor
        )
    }

    suspend fun isFeatureEnabled(): Boolean = featureAvailability.isSearchAndInvoicesEnabled()

    /**
     * Unlike searchAvailableFor, this runs no customer filters. It is true only when the Search
     * switch is on, the search configuration loads, and that configuration has no availableFor
     * rule at all. Any availableFor value makes it false, even one that would admit the customer.
     */
    suspend fun isSearchAvailable(): Boolean {
        if (!featureAvailability.isFeatureEnabled(Feature.Search)) {
            return false
        }
        val countryFeatures =
            countryManager.loadSearchConfig() ?: return false

        return countryFeatures.availableFor == null
    }

    suspend fun searchVisibleFor(): Boolean {
        val countryFeatures =
            countryManager.loadSearchConfig()
        return isFeatureAvailable(
            countryFeatures,
            Feature.Search,
            FilterScope.visibleFor
        )
    }

    suspend fun basketAvailableFor(): Boolean {
        val countryFeatures =
            countryManager.loadBasketConfig()
        return isFeatureAvailable(
            countryFeatures,
            Feature.Basket,
            FilterScope.availableFor
        )
    }

    suspend fun basketVisibleFor(): Boolean {
        val countryFeatures =
            countryManager.loadBasketConfig()
        return isFeatureAvailable(countryFeatures, Feature.Basket, FilterScope.visibleFor)
    }

    suspend fun shoppingAllowanceGermany(): Boolean {
        val countryFeatures =
            countryManager.loadShoppingAllowanceGermanyConfig()
        return isFeatureAvailable(
            countryFeatures,
            Feature.ShoppingAllowanceGermany,
            FilterScope.visibleFor
        )
    }

    /**
     * True when the signup configuration loads and carries a limitNameInput; the value itself is
     * not inspected.
     */
    suspend fun hasSignupLimitName(): Boolean {
        val limitNames =
            countryManager.loadSignupConfig()
        return limitNames?.limitNameInput != null
    }

    suspend fun chatbot(): Boolean {
        val countryFeatures =
            countryManager.loadChatbotConfig()
        return isFeatureAvailable(countryFeatures, Feature.Chatbot, FilterScope.visibleFor)
    }

    /**
     * Returns null when no allow-list id is configured, so combineResults skips this check.
     * Otherwise the customer must be logged in with a business and have a selected card whose
     * allowLists contain that exact id. Example: id A with card lists [B, A] gives true, while a
     * logged-out user gives false.
     */
    private suspend fun isInAllowList(allowListId: String?): Boolean? {
        allowListId ?: return null
        val isUserLoggedInAndHasBusiness = customerRepository.isUserLoggedInAndHasBusiness()
        if (!isUserLoggedInAndHasBusiness) {
            return false
        }
        val selectedCard = customerRepository.getSelectedCustomer()?.selectedCard ?: return false
        return selectedCard.allowLists.any {
            it.allowListId == allowListId
        }
    }

    /**
     * The PersonalizationConsent visibleFor rules must pass, and then the customer must also be
     * logged in with a business. This holds even if the rules alone would have admitted a GUEST
     * card type.
     */
    suspend fun isPersonalizationAllowed(): Boolean {
        val countryFeatures =
            countryManager.loadPersonalizationConsentConfig()

        val isFeatureAvailable = isFeatureAvailable(
            countryFeatures,
            Feature.PersonalizationConsent,
            FilterScope.visibleFor
        )
        if (!isFeatureAvailable) {
            return false
        }
        return customerRepository.isUserLoggedInAndHasBusiness()
    }

    /**
     * Returns null for an empty list, so combineResults ignores it. Returns false when the
     * customer is not logged in or has no selected card. A card without a cardType counts as
     * "BLUE", so the list ["BLUE"] admits it.
     */
    suspend fun isCardTypeAllowed(list: List<String>): Boolean? {
        if (list.isEmpty()) {
            return null
        }
        if (!customerRepository.isCustomerLoggedIn()) {
            return false
        }
        val selectedCard = customerRepository.getSelectedCustomer()?.selectedCard ?: return false
        val codeCardType = selectedCard.cardType ?: "BLUE"
        return list.contains(codeCardType)
    }

    suspend fun couponWebPortal(): Boolean {
        val countryFeatures =
            countryManager.loadCouponWebPortalDeConfig()

        return isFeatureAvailable(countryFeatures, Feature.CouponWebPortal, FilterScope.visibleFor)
    }

    /**
     * Null means no segment rule and is ignored. An empty list rejects everyone, and a logged-out
     * customer is rejected. A logged-in customer with no selected card, or with a card that has no
     * segment, passes. Otherwise the segment's enum name must appear in the list.
     */
    private suspend fun isInSegments(list: List<String>?): Boolean? {
        list ?: return null
        if (list.isEmpty()) {
            return false
        }
        if (!customerRepository.isCustomerLoggedIn()) {
            return false
        }
        val selectedCard = customerRepository.getSelectedCustomer()?.selectedCard ?: return true
        val status = selectedCard.getCustomerSegment() ?: return true
        return list.contains(status.name)
    }

    suspend fun creditAvailableFor(): Boolean {
        val countryFeatures =
            countryManager.loadCreditConfig()
        return isFeatureAvailable(countryFeatures, Feature.Credit, FilterScope.availableFor)
    }

    suspend fun creditVisibleFor(): Boolean {
        val countryFeatures =
            countryManager.loadCreditConfig()
        return isFeatureAvailable(countryFeatures, Feature.Credit, FilterScope.visibleFor)
    }

    suspend fun lordaTix(): Boolean {
        val countryFeatures =
            countryManager.loadLordaTixConfig()
        return isFeatureAvailable(
            countryFeatures,
            Feature.LordaTix,
            FilterScope.visibleFor
        )
    }

    /**
     * Returns null when there is no home-store rule, and false for an empty list or no selected
     * customer. Only APPROVED and BLOCKED business states compare the store number parsed from the
     * card barcode against the list; PENDING and NO business are rejected. The when has no else
     * branch, so a new BusinessesState constant fails compilation here until it is handled.
     */
    private suspend fun isBarcodeAllowed(list: List<Int>?): Boolean? {
        list ?: return null
        if (list.isEmpty()) {
            return false
        }
        val selectedCustomer = customerRepository.getSelectedCustomer() ?: return false
        return when (selectedCustomer.selectedBusinessState) {
            BusinessesState.APPROVED_BUSINESS, BusinessesState.BLOCKED_BUSINESS -> {
                list.contains(BarcodeParser.parseStoreNumber(
                    selectedCustomer.selectedCard!!.barcodeNumber)
                )
            }
            BusinessesState.PENDING_BUSINESS -> false
            BusinessesState.NO_BUSINESS -> false
        }
    }

    /**
     * The returns inside let are non-local returns from this function, so the trailing ?: true
     * applies only when list is null. A null list gives true, an empty list gives null, and
     * otherwise the result is whether getCardType() is listed, e.g. [FSD] for a CC customer gives
     * false. Because null yields true, absent card flags make orNullable pass.
     */
    suspend fun isAllowedByList(list: List<CardType>?): Boolean? {
        return list?.let {
            if (it.isEmpty()) return null
            return it.contains(getCardType())
        } ?: true
    }

    /**
     * Unlike the other single-method checks, this one uses the availableFor scope.
     */
    suspend fun torviRio(): Boolean {
        val countryFeatures =
            countryManager.loadTorviRioConfig()
        return isFeatureAvailable(countryFeatures, Feature.TorviRio, FilterScope.availableFor)
    }

    suspend fun invoicesAvailableFor(): Boolean {
        val countryFeatures =
            countryManager.loadInvoicesConfig()
        return isFeatureAvailable(countryFeatures, Feature.Invoices, FilterScope.availableFor)
    }

    suspend fun invoicesVisibleFor(): Boolean {
        val countryFeatures =
            countryManager.loadInvoicesConfig()
        return isFeatureAvailable(countryFeatures, Feature.Invoices, FilterScope.visibleFor)
    }

    suspend fun kickbackAvailableFor(): Boolean {
        val countryFeatures =
            countryManager.loadKickbackConfig()
        return isFeatureAvailable(countryFeatures, Feature.Kickback, FilterScope.availableFor)
    }

    suspend fun kickbackVisibleFor(): Boolean {
        val countryFeatures =
            countryManager.loadKickbackConfig()
        return isFeatureAvailable(
            countryFeatures, Feature.Kickback, FilterScope.visibleFor)
    }

    suspend fun cipGermany(): Boolean {
        val countryFeatures =
            countryManager.loadCipGermanyConfig()
        return isFeatureAvailable(
            countryFeatures,
            Feature.CipGermany,
            FilterScope.visibleFor
        )
    }

    /**
     * Returns GUEST when no customer is selected or the selection has no active business. FSD
     * takes precedence, and CC is the fallback for every other active business.
     */
    suspend fun getCardType(): CardType {
        val selectedCustomer = customerRepository.getSelectedCustomer() ?: return CardType.GUEST
        if (!selectedCustomer.hasActiveBusiness()) {
            return CardType.GUEST
        }
        if (selectedCustomer.isFsdCustomer()) {
            return CardType.FSD
        }
        return CardType.CC
    }

    /**
     * Maps the scope to the matching top-level field of the configuration and wraps it in a
     * CardFilter. Its flags, card types and allow-list id feed three of the five checks in
     * isFeatureAvailable.
     */
    private fun selectFilter(
        filterSort: FilterScope,
        countryFeatures: AvailabilityStatus
    ): CardFilter {
        return when (filterSort) {
            FilterScope.availableFor -> CardFilter(countryFeatures.availableFor)
            FilterScope.visibleFor -> CardFilter(countryFeatures.visibleFor)
        }
    }

    /**
     * Order matters: the global switch is checked before the configuration, so a disabled feature
     * returns false even when a configuration exists. A null configuration returns false before
     * any customer lookup.
     */
    private suspend fun isFeatureAvailable(
        countryFeatures: AvailabilityStatus?,
        feature: Feature,
        filterScope: FilterScope
    ): Boolean {
        if (!featureAvailability.isFeatureEnabled(feature)) {
            return false
        }
        countryFeatures ?: return false
        val card = selectFilter(
            filterSort = filterScope,
            countryFeatures = countryFeatures
        )
        // Both branches run the same five checks and differ only in which sub-list of the segment
        // and home-store filters they read. All five checks are evaluated even after one fails, so
        // a single call may query customerRepository several times.
        return when (filterScope) {
            FilterScope.availableFor -> {
                val segmentAllowed =
                    isInSegments(countryFeatures.customerSegmentFilter?.availableFor)
                val barcodeAllowed = isBarcodeAllowed(countryFeatures.homeStoreFilter?.availableFor)
                val statusAllowed = isAllowedByList(card.getCardFlags())
                val cardTypeAllowed = isCardTypeAllowed(card.getCardTypes().toList())
                val allowListAllowed = isInAllowList(card.getAllowlistId())
                // Example: segment true, barcode null (no rule), flags null (true), card types
                // empty (null) and allow list null give andNullable(true, null) = true and
                // orNullable(true, null, null) = true, so the feature passes.
                combineResults(
                    segmentAllowed,
                    barcodeAllowed,
                    cardTypeAllowed,
                    statusAllowed,
                    allowListAllowed
                )
            }
            FilterScope.visibleFor -> {
                val segmentAllowed =
                    isInSegments(countryFeatures.customerSegmentFilter?.visibleFor)
                val barcodeAllowed = isBarcodeAllowed(countryFeatures.homeStoreFilter?.visibleFor)
                val statusAllowed = isAllowedByList(card.getCardFlags())
                val cardTypeAllowed = isCardTypeAllowed(card.getCardTypes().toList())
                val allowListAllowed = isInAllowList(card.getAllowlistId())
                combineResults(
                    segmentAllowed,
                    barcodeAllowed,
                    cardTypeAllowed,
                    statusAllowed,
                    allowListAllowed
                )
            }
        }
    }

    // Checks that returned null are ignored; segment and barcode must both pass,
    // while any one of status, card type or allow list is enough.
    private fun combineResults(
        segmentAllowed: Boolean?,
        barcodeAllowed: Boolean?,
        cardTypeAllowed: Boolean?,
        statusAllowed: Boolean?,
        allowListAllowed: Boolean?
    ): Boolean {
        // Example: segment null and barcode false give false regardless of the other checks.
        // Segment true and barcode null, with status null, card type false and allow list true,
        // give true.
        val segmentAndBarcodeAllowed = andNullable(segmentAllowed, barcodeAllowed)
        // If status, card type and allow list are all null, orNullable returns false, so the
        // feature is refused even when segment and barcode pass.
        return andNullable(
            segmentAndBarcodeAllowed, orNullable(
                statusAllowed, cardTypeAllowed, allowListAllowed
            )
        )
    }

    /**
     * Treats null as true, so only a non-null false operand makes the result false. Elvis binds
     * tighter than &&, so the lambda computes aValue && (b ?: true). When a is null the result is
     * b ?: true, so andNullable(null, null) is true.
     */
    private fun andNullable(a: Boolean?, b: Boolean?): Boolean {
        return a?.let { aValue -> aValue && b ?: true } ?: b ?: true
    }

    /**
     * Folds left while skipping nulls: the first non-null value seeds result, and later non-null
     * values are OR-ed in as a || (b ?: false). If every argument is null the result is false; for
     * example orNullable(null, null, null) = false, while orNullable(null, false, true) = true.
     */
    private fun orNullable(vararg results: Boolean?): Boolean {
        var result: Boolean? = null
        results.forEach { b ->
            result = result?.let { a -> a || b ?: false } ?: b
        }
        return result ?: false
    }
}
