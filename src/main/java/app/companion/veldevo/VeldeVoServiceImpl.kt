/*
 * Decides which feature introductions and What's New prompts a user should see by reading
 * introduction records from the repository and filtering them by visibility feature, country and a
 * per-feature availability check. Syncing builds a JSON URL from the country configuration, the
 * build flavour and the stored version name, then passes it to the repository. Seen state lives in
 * two places, per-introduction flags in the repository and one whatsNewSeen flag in preferences,
 * and updateSeenStatus and markAllFeaturesUnseen keep both in step. getVeldeVo and
 * updateSeenStatus record a version name only while the policy has none stored.
 */
package app.companion.veldevo

import app.companion.features.FeatureAvailability
import app.companion.util.CustomerFeatureChecker
import app.tallevik.CountryRepository2
import app.logging2.BuildInfo
import app.recommendations.AreThereRecommendedArticlesUseCase
import app.version.AppVersionPolicy
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.services.veldeVo.VeldeVoRepository
import com.pelratro.app.companion.data.storages.models.WhatsNewPreferences
import com.pelratro.app.companion.database.model.veldevo.RoomVeldeVo
import com.pelratro.app.companion.database.model.veldevo.RoomVeldeVoEntity
import com.pelratro.app.companion.database.model.veldevo.RoomVeldeVoMessageEntity
import java.util.Locale

internal class VeldeVoServiceImpl constructor(
    private val repository: VeldeVoRepository,
    private val countryManager: CountryRepository2,
    private val featureAvailability: FeatureAvailability,
    private val whatsNewPreferences: WhatsNewPreferences,
    private val buildInfo: BuildInfo,
    private val appVersionPolicy: AppVersionPolicy,
    private val customerFeatureChecker: CustomerFeatureChecker,
    private val areThereRecommendedArticles: AreThereRecommendedArticlesUseCase
) : FeatureIntroManager {

    /**
     * Stores versionName only when the policy has no version yet, so a later call does not
     * overwrite it; the screen string is then used as the feature id for the lookup.
     */
    override suspend fun getVeldeVo(screen: String, versionName: String): RoomVeldeVo? {
        if (appVersionPolicy.getAppVersionForFutureIntroduction() == null) storeVersionName(
            versionName
        )
        return repository.getFeatureById(screen)
    }

    /**
     * Example: a single unshown introduction with a null country is returned; a single one for
     * "FR" while the current country is "DE" falls through to the last line and yields null. With
     * several introductions only unshown, country-matched ones qualify, so null-country entries
     * are not picked there.
     */
    override suspend fun getVisibleVeldeVo(featureType: Feature): RoomVeldeVo? {
        val introductions = getFeatureIntroductions(featureType)
        if (introductions.isEmpty()) return null // If no introductions at all, return null

        // If there is only one introduction
        if (introductions.size == 1) {
            val singleIntro = introductions.last()
            if (singleIntro.wasShown) return null // If the single intro is already shown, return null
            if (singleIntro.country == null || matchesCountry(singleIntro)) {
                return introductions.last() // If country matches or country is null, return it
            }
        }

        // Otherwise take the first unshown introduction for the current country
        return introductions.firstOrNull { matchesCountry(it) && !it.wasShown }
    }

    override fun getLocalizedMessage(
        feature: RoomVeldeVo,
        brandName: String,
        deviceLocale: Locale
    ): RoomVeldeVoMessageEntity? {
        // apply changes the found message object itself, replacing the placeholder in title and
        // content before returning it.
        return findMessageForLocale(feature, deviceLocale)?.apply {
            title = replaceBrandPlaceholder(title.toString(), brandName)
            content = replaceBrandPlaceholder(content.toString(), brandName)
        }
    }

    // Helper to match the country of the feature
    private fun matchesCountry(feature: RoomVeldeVoEntity): Boolean {
        // Uppercases the stored country so that lower-case data still compares equal to the
        // upper-case current code.
        return feature.country?.uppercase() == countryManager.country.codeUpperCase
    }

    // Helper to find localized message
    private fun findMessageForLocale(
        feature: RoomVeldeVo,
        deviceLocale: Locale
    ): RoomVeldeVoMessageEntity? {
        // Tries four matches in order and stops at the first hit: the full language tag (for
        // example "de-AT"), then any tag containing the language ("de"), then a tag equal to the
        // lower-case country code, then "en". If messages is null, or nothing matches, the result
        // is null.
        return feature.messages?.find { it.languageTag == deviceLocale.toLanguageTag() }
            ?: feature.messages?.find { it.languageTag.toString().contains(deviceLocale.language) }
            ?: feature.messages?.find { it.languageTag == countryManager.country.codeLowerCase }
            ?: feature.messages?.find { it.languageTag == "en" }
    }

    // Helper to replace brand placeholder in title and content
    private fun replaceBrandPlaceholder(text: String, brandName: String): String {
        // Replaces every occurrence of the literal placeholder; text without it comes back
        // unchanged.
        return text.replace("<BRAND>", brandName)
    }

    /**
     * Fetches the introductions from the URL built below; what is stored is up to the repository.
     */
    override suspend fun syncIntroductions() = repository.get(buildIntroductionUrl())

    override suspend fun markAllFeaturesSeen() {
        repository.setAllFeatureSeen(true)
    }

    override fun markWhatsNewSeen() {
        whatsNewPreferences.whatsNewSeen = true
    }

    override suspend fun clear() = repository.clearAndResetTime()

    /**
     * For dev platform, only test version will be available.
     */
    private suspend fun buildIntroductionUrl(): String {
        val isProductionOrReleaseBuild = !buildInfo.isStaging && !buildInfo.isDebug
        // Only builds that are neither staging nor debug read the "android/" path; any other build
        // reads "test/".
        val buildType = if (isProductionOrReleaseBuild) "android/" else "test/"
        // Example: baseurl "B/", a release build and version "5.2" give "B/android/5.2.json". The
        // !! throws if the loaded configuration has no introduction section.
        return countryManager.loadConfiguration().introduction!!.baseurl + buildType + repository.getVersionName() + ".json"
    }

    /**
     * Marks every feature introduction and What's New as unseen.
     */
    override suspend fun markAllFeaturesUnseen() {
        repository.setAllFeatureSeen(false)
        whatsNewPreferences.whatsNewSeen = false
    }

    override suspend fun updateSeenStatus(
        versionName: String,
        veldeVo: RoomVeldeVoEntity,
        isSeen: Boolean
    ) {
        // The flag is written first so that the unseen query on the last line already counts this
        // change.
        repository.updateFeatureSeenStatus(veldeVo, isSeen)
        if (appVersionPolicy.getAppVersionForFutureIntroduction() == null) storeVersionName(
            versionName
        )

        // Once no unseen feature is left for this version, What's New counts as seen as well.
        if (repository.getAllUnseenFeatures(versionName).isEmpty()) {
            markWhatsNewSeen()
        }
    }

    /**
     * WhatsNew shows up only when there are visible introductions, and then
     * if the introduction is due or WhatsNew has not been seen yet.
     */
    override suspend fun shouldShowWhatsNew(): Boolean {
        // hasUnseenFeatures delegates to getVisibleIntroductions, which filters by version,
        // availability and country.
        if (!hasUnseenFeatures()) return false

        // Inside the when, a due introduction wins even if What's New was already seen.
        val isDue = appVersionPolicy.isIntroductionDue()

        return when {
            isDue -> true
            !whatsNewPreferences.whatsNewSeen -> true
            else -> false
        }
    }

    override fun storeVersionName(versionName: String) {
        // Writes the policy value unconditionally; the null check is up to each caller.
        appVersionPolicy.setAppVersionForFutureIntroduction(versionName)
    }

    /**
     * Select correct feature introduction that shown on ui
     */
    override suspend fun getFeatureIntroductions(featureType: Feature?): List<RoomVeldeVo> =
        featureType?.let { repository.getFeatureByType(it) }.orEmpty().filter {
            // A visibilityFeature that is missing or that Feature.fromKey cannot resolve removes
            // the introduction. Kept entries must also pass the country and availability checks.
            val featureKey = it.visibilityFeature?.let { key -> Feature.fromKey(key) } ?: return@filter false //skip introductions with wrong visibilityFeature
            isVisibleForCountry(it) && isFeatureAvailable(featureKey)
        }

    override suspend fun hasUnseenFeatures(): Boolean {
        return getVisibleIntroductions().isNotEmpty()
    }

    /**
     * Keeps entries for the stored version whose feature is available, groups them by
     * visibilityFeature, drops groups whose feature is disabled, then chooses per group by
     * country.
     */
    override suspend fun getVisibleIntroductions(): List<RoomVeldeVo> =
        repository.getByAppVersion(repository.getVersionName()).filter { introduction ->
            val featureKey = introduction.visibilityFeature?.let { Feature.fromKey(it) }
            // Unresolvable or null keys count as unavailable, so those entries are dropped.
            featureKey?.let { isFeatureAvailable(it) } ?: false
        }.groupBy { it.visibilityFeature }
            .filter { (featureKey, _) ->
                // If the group has visibilityFeature set, check if the feature is enabled
                val feature = featureKey?.let { Feature.fromKey(it) }

                // This is a second gate on top of isFeatureAvailable. A null key passes here.
                feature?.let { featureAvailability.isFeatureEnabled(it) } ?: true
            }.flatMap { (visibilityFeature, introductions) ->
                // Handle introductions after filtering by availability
                when {
                    visibilityFeature == null -> {
                        // For global introductions, just filter by country and add them
                        introductions.filter(::isVisibleForCountry)
                    }

                    // A lone introduction in a group is kept if it is global or matches the
                    // country.
                    introductions.size == 1 -> {
                        // If only one introduction with visibilityFeature, filter by country
                        introductions.filter { isVisibleForCountry(it) }
                    }

                    else -> {
                        // If more than one introduction with the same visibilityFeature,
                        // first try to find the country-specific introduction
                        val countryIntroductions = introductions.filter { matchesCountry(it) }
                        // Example: one group holds entries for "DE", null and "FR". With country
                        // DE only the DE entry is returned; with PL only the null-country entry is
                        // returned.
                        val nonCountryIntroductions = introductions.filter { it.country == null }

                        // If country-specific introduction exists, return it
                        countryIntroductions.ifEmpty {
                            // Otherwise, return introductions that have no country
                            nonCountryIntroductions
                        }
                    }
                }
            }

    /**
     * A null country marks the introduction as global, so it shows in every country.
     */
    private fun isVisibleForCountry(introduction: RoomVeldeVoEntity): Boolean =
        introduction.country == null || matchesCountry(introduction)

    private suspend fun isFeatureAvailable(featureType: Feature): Boolean {
        // Each case picks its own source. Some are always true, some use customer checks, and some
        // use remote feature flags.
        return when (featureType) {
            Feature.Catalogues -> true
            Feature.Kickback -> customerFeatureChecker.kickbackVisibleFor()

            Feature.ReportError -> featureAvailability.isFeatureEnabled(Feature.ReportError)
            Feature.HomeScreen -> true
            Feature.StoreLocator -> true
            Feature.NewCustomerRegistration -> true
            Feature.Signup -> true
            Feature.Promotions -> customerFeatureChecker.promotionsVisibleFor()

            Feature.OrderLists -> customerFeatureChecker.orderListsVisibleFor()

            Feature.ForgotPassword -> true
            Feature.OrderOverview -> customerFeatureChecker.orderOverviewVisibleFor()

            Feature.DallaBex -> customerFeatureChecker.dallaBex()

            Feature.MetroPlus -> customerFeatureChecker.metroPlus()

            Feature.Search -> customerFeatureChecker.searchVisibleFor()
            Feature.ShoppingAllowance -> featureAvailability.isFeatureEnabled(Feature.ShoppingAllowance)
            Feature.ZalmeLia -> customerFeatureChecker.zalmeLiaVisibility()
            Feature.MShopClickAndCollect -> customerFeatureChecker.mShopClickAndCollectVisibleFor()
            Feature.Invoices -> customerFeatureChecker.invoicesVisibleFor()
            Feature.MetroCard -> featureAvailability.isFeatureEnabled(Feature.MetroCard)
            Feature.Basket -> customerFeatureChecker.basketVisibleFor()
            Feature.ShoppingAllowanceGermany -> featureAvailability.isFeatureEnabled(Feature.ShoppingAllowanceGermany)
            Feature.ECatalogsSingle -> true
            // Needs both customer eligibility and at least one recommended article.
            Feature.PersonalizedRecommendations -> customerFeatureChecker.personalizedRecommendationsAvailableFor() && areThereRecommendedArticles.areThereRecommendedArticles()
            Feature.MShopCipLists -> customerFeatureChecker.mShopCipListsAvailableFor()
            Feature.MShopRecentlyBoughtLists -> customerFeatureChecker.mShopRecentlyBoughtAvailableFor()
            Feature.PersonalLists -> customerFeatureChecker.personalListsAvailableFor()
            else -> false
        }
    }
}
