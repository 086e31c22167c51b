/*
 * Concrete ranked promotions cache backed by a private preferences file and one Gson instance. It
 * delegates reading, clearing and expiry lookup to RankedPromotionsStorage.StorageHelper.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import app.storage.RankedPromotionsStorage.StorageHelper
import com.google.gson.Gson
import com.pelratro.app.companion.data.services.suggestions.models.RankedPromotionsList

class RankedPromotionsStore(context: Context) : RankedPromotionsStorage {

    override fun getExpiresAt(): Long {
        return StorageHelper.getExpiresAt(this)
    }

    override fun getModelClass(): Class<*> {
        return RankedPromotionsList::class.java
    }

    override fun getGson(): Gson {
        return _gson
    }

    override fun getPreferences(): SharedPreferences {
        return _preferences
    }

    override suspend fun get(): RankedPromotionsList? = StorageHelper.getAsync(this)

    override suspend fun clear() = StorageHelper.clearAsync(this)

    /**
     * The file name comes from getName, which is the class's simple name. Renaming this class
     * therefore switches to a new, empty file.
     */
    private val _preferences: SharedPreferences = context.getSharedPreferences(getName(), Context.MODE_PRIVATE)

    private val _gson: Gson = Gson()

}
