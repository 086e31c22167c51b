/*
 * Stores three independent timestamps in one private preferences file: cloud configuration
 * metadata, the VeldeVo update and the deprecation notice. Each getter returns 0 when nothing has
 * been stored yet. Each setter writes with apply, so the write is asynchronous. Callers compare
 * these values with their own clock to decide when to refresh.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences

class UpdateTimePreferences(context: Context) {
    private var prefs: SharedPreferences = context.getSharedPreferences(ID, Context.MODE_PRIVATE)

    fun getCloudConfigMetadataUpdateTime(): Long {
        return prefs.getLong(KEY_CLOUD_CONFIG_METADATA_UPDATE_TIME, 0L)
    }

    fun setCloudConfigMetadataUpdateTime(time: Long) {
        // apply returns Unit, so returning it changes nothing for callers.
        return prefs.edit().putLong(KEY_CLOUD_CONFIG_METADATA_UPDATE_TIME, time).apply()
    }

    /**
     * VeldeVo times are stored under the "feature_introduction_update_time" key, so that key
     * string must stay unchanged to keep earlier values.
     */
    fun getVeldeVoUpdateTime(): Long {
        return prefs.getLong(KEY_FEATURE_INTRODUCTION_UPDATE_TIME, 0L)
    }

    fun setVeldeVoUpdateTime(time: Long) {
        return prefs.edit().putLong(KEY_FEATURE_INTRODUCTION_UPDATE_TIME, time).apply()
    }

    fun getDeprecationNoticeUpdateTime(): Long {
        return prefs.getLong(KEY_DEPRECATION_NOTICE_UPDATE_TIME, 0L)
    }

    fun setDeprecationNoticeUpdateTime(time: Long) {
        return prefs.edit().putLong(KEY_DEPRECATION_NOTICE_UPDATE_TIME, time).apply()
    }

    private companion object {
        private const val KEY_CLOUD_CONFIG_METADATA_UPDATE_TIME =
            "cloud_configuration_metadata_update_time"
        private const val KEY_FEATURE_INTRODUCTION_UPDATE_TIME =
            "feature_introduction_update_time"
        private const val KEY_DEPRECATION_NOTICE_UPDATE_TIME =
            "deprecation_notice_update_time"
        private const val ID = "Update_time_preferences"
    }
}
