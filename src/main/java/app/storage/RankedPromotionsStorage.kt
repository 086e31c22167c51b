/*
 * Declares a cache contract for a ranked promotions list that is kept in SharedPreferences as a
 * Gson-serialized string. Implementations supply the preferences, the Gson instance and the model
 * class. The StorageHelper functions use these to decode the "data_name" entry, wipe the file and
 * read "expires_at". lastUpdated reports the expiry value, so the cache base sees whatever
 * getExpiresAt returns as the freshness time.
 */
package app.storage

import android.content.SharedPreferences
import app.logging2.logErrorByName
import com.google.gson.Gson
import com.pelratro.app.companion.data.services.suggestions.models.RankedPromotionsList
import storage.cache.CloudConfigurationStore

interface RankedPromotionsStorage : CloudConfigurationStore<RankedPromotionsList> {

    abstract class StorageHelper {

        companion object {

            /**
             * A missing "data_name" entry reaches Gson as null, and Gson returns null for that.
             * Any parse or cast failure is logged and also yields null rather than throwing.
             */
            internal suspend fun getAsync(storage: RankedPromotionsStorage): RankedPromotionsList? {
                return try {
                    val data = storage.getPreferences().getString("data_name", null)

                    (storage.getGson().fromJson(data, storage.getModelClass()) as RankedPromotionsList?)
                } catch (ex: Exception) {
                    ex.logErrorByName(
                        name = "RankedPromotionsStorage",
                        message = "get"
                    )
                    null
                }
            }

            internal suspend fun clearAsync(storage: RankedPromotionsStorage) {
                storage.getPreferences()
                    .edit()
                    .clear()
                    .apply()
            }

            /**
             * Returns 0 when no expiry has been stored.
             */
            internal fun getExpiresAt(storage: RankedPromotionsStorage): Long {
                return storage.getPreferences()
                    .getLong("expires_at", 0L)
            }
        }

    }

    fun getName(): String {
        // This is the runtime class's simple name, so each concrete implementation that uses it as
        // a file name gets its own preferences file.
        return this.javaClass.simpleName
    }

    fun getModelClass(): Class<*>

    fun getGson(): Gson

    fun getPreferences(): SharedPreferences

    fun getExpiresAt(): Long

    override fun lastUpdated(): Long = getExpiresAt()

}
