/*
 * Caches webshop filter state in private SharedPreferences: the category tree and last selected
 * category as Gson JSON, plus a promotions flag and a result count. All four entries share one
 * last-updated timestamp. Every setter refreshes that timestamp. Each getter first checks whether
 * the timestamp is older than cacheDays; if so, it removes only its own key and returns null or
 * false. isPromotionsActivated and getTotalAmount also refresh the timestamp when they read, which
 * extends the life of every entry.
 */
package app.filter

import android.content.Context
import android.content.SharedPreferences
import app.tallevik.CountryRepository2
import com.google.gson.Gson
import com.pelratro.app.companion.data.models.webshop.WebshopCategories
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class FilterManager(context: Context, countryManager: CountryRepository2) {
    private companion object {
        private const val PREF_CATEGORIES_CURRENT = "pref_categories_current"
        private const val PREF_CATEGORIES_PREV_SEL_CATEGORY = "pref_categories_prev_sel_category"
        private const val PREF_PROMOTIONS_ACTIVATED = "pref_promotions_activated"
        private const val PREF_CATEGORIES_TOTAL_AMOUNT = "pref_categories_total_amount"
        private const val PREF_CATEGORIES_LAST_UPDATED = "pref_filters_last_updated"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences("Filter_Manager_Storage", Context.MODE_PRIVATE)
    /**
     * runBlocking holds the constructing thread until the search config loads. A missing config or
     * resetFilters gives 0 days, so entries count as expired once any time has passed since the
     * last update.
     */
    private val cacheDays: Int = runBlocking { countryManager.loadSearchConfig()?.resetFilters ?: 0 }
    private val gson = Gson()

    /**
     * If nothing was ever saved, the stored time defaults to 0, the epoch, so the check reports
     * expired. For example, with cacheDays 7 and an update 8 days ago, the stored time is before
     * now minus 7 days, so it returns true.
     */
    private fun isCacheExpired(): Boolean {
        val zone = DateTimeZone.UTC
        val dateTime = DateTime(prefs.getLong(PREF_CATEGORIES_LAST_UPDATED, 0), zone)
        return dateTime.isBefore(DateTime.now(zone).minusDays(cacheDays))
    }

    private fun markUpdated() {
        prefs.edit().putLong(PREF_CATEGORIES_LAST_UPDATED, DateTime.now(DateTimeZone.UTC).millis).apply()
    }

    /**
     * Unlike the promotions and count getters, this read does not refresh the timestamp.
     */
    fun getCategories(): WebshopCategories? {
        if (isCacheExpired()) {
            prefs.edit().remove(PREF_CATEGORIES_CURRENT).apply()
            return null
        }
        val json = prefs.getString(PREF_CATEGORIES_CURRENT, null)
        return json?.let {
            gson.fromJson(json, WebshopCategories::class.java)
        }
    }

    /**
     * Reads always deserialise into LabelOption. A saved NamedOption carries the same fields, so
     * it comes back as a LabelOption.
     */
    fun getPreviousSelectedCategory(): FilterOptions? {
        if (isCacheExpired()) {
            prefs.edit().remove(PREF_CATEGORIES_PREV_SEL_CATEGORY).apply()
            return null
        }
        val json = prefs.getString(PREF_CATEGORIES_PREV_SEL_CATEGORY, null)
        return json?.let {
            gson.fromJson(json, FilterOptions.LabelOption::class.java)
        }
    }

    fun isPromotionsActivated(): Boolean {
        if (isCacheExpired()) {
            prefs.edit().remove(PREF_PROMOTIONS_ACTIVATED).apply()
            return false
        }
        markUpdated()
        return prefs.getBoolean(PREF_PROMOTIONS_ACTIVATED, false)
    }

    fun getTotalAmount(): Int? {
        if (isCacheExpired()) {
            prefs.edit().remove(PREF_CATEGORIES_TOTAL_AMOUNT).apply()
            return null
        }
        markUpdated()
        // The contains check tells an unset count, which returns null, apart from a stored 0.
        return if (prefs.contains(PREF_CATEGORIES_TOTAL_AMOUNT)) {
            prefs.getInt(PREF_CATEGORIES_TOTAL_AMOUNT, 0)
        } else {
            null
        }
    }

    /**
     * Gson writes a null argument as the string "null", which reads back as null.
     */
    fun saveCategories(categories: WebshopCategories?) {
        prefs.edit().putString(PREF_CATEGORIES_CURRENT, gson.toJson(categories)).apply()
        markUpdated()
    }

    fun savePreviousSelectedCategory(category: FilterOptions?) {
        prefs.edit().putString(PREF_CATEGORIES_PREV_SEL_CATEGORY, gson.toJson(category)).apply()
        markUpdated()
    }

    fun setPromotionsActivated(setActivated: Boolean) {
        prefs.edit().putBoolean(PREF_PROMOTIONS_ACTIVATED, setActivated).apply()
        markUpdated()
    }

    /**
     * A null count leaves both the stored value and the timestamp untouched; it does not clear
     * them.
     */
    fun setTotalAmount(totalResults: Int?) {
        if (totalResults != null) {
            prefs.edit().putInt(PREF_CATEGORIES_TOTAL_AMOUNT, totalResults).apply()
            markUpdated()
        }
    }
}
