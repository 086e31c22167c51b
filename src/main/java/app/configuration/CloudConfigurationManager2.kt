/*
 * Loads the per-country configuration, either from a downloaded JSON file in app storage or from a
 * bundled raw resource, and parses it with Gson. The parsed model is cached in one StateFlowStore.
 * Metadata from the repository decides when that cache is dropped: a metadata version that differs
 * from the app version (up to minor) clears both the cache and the repository. Reads of the
 * configuration run through a RequestQueue built on the injected scope, and that queue's context
 * is also this class's coroutine context. configurationApplied records whether the last load came
 * from a downloaded file or a successful refresh.
 */
package app.configuration

import android.content.Context
import app.companion.util.readRawResource
import app.logging2.BuildInfo
import app.logging2.BuildInfo.VersionLevel
import app.logging2.logErrorByName
import app.logging2.logErrorForObject
import app.queue.RequestQueue
import app.state2.StateFlowStore
import app.state2.StateStore
import com.google.gson.Gson
import com.pelratro.app.companion.data.models.countries.Country
import com.pelratro.app.companion.data.services.configuration.CloudConfigurationMetadataRepository
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.data.storages.models.fallbackConfiguration
import com.pelratro.app.companion.database.model.cloudconfigmetadata.RoomCloudConfigurationMetadataEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import java.io.File
import kotlin.coroutines.CoroutineContext

internal class CloudConfigurationManager2(
    context: Context,
    repository: CloudConfigurationMetadataRepository,
    coroutineScope: CoroutineScope,
    appVersionProvider: BuildInfo
) : CloudConfigurationManager, CoroutineScope {
    /**
     * The queue's context is used, so coroutines started with this object as their scope run on
     * the queue's context.
     */
    override val coroutineContext: CoroutineContext
        get() = queue.coroutineContext

    private val context = context
    private val metadataRepository = repository
    private val coroutineScope = coroutineScope
    /**
     * This is set to true after refreshAndCache succeeds or a downloaded file is read. It is set
     * to false each time the bundled resource is read.
     */
    var configurationApplied = false
    private val appVersionProvider = appVersionProvider
    private val queue = RequestQueue(coroutineScope)

    private val logger = LoggerFactory.getLogger("CloudConfigurationManager")
    /**
     * The cache is not keyed by country. Once it is Present, getConfiguration returns that model
     * for any country until the cache is cleared.
     */
    private val countryCache = StateFlowStore()

    override suspend fun ensureUpToDate(country: Country): Result<Unit> {
        val isCachedOrStored = metadataRepository.isCachedOrStored()
        // When nothing is cached or stored, this returns success at once without refreshing. A
        // refresh failure is passed through unchanged.
        val refreshResult = if (isCachedOrStored) {
            refreshAndCache(country = country)
        } else {
            return kotlin.Result.success(Unit)
        }

        return refreshResult.fold(
            onSuccess = { entity ->
                if (entity.versionName != appVersionProvider.getAppVersion(VersionLevel.UP_TO_MINOR)) {
                    // For example, if the refreshed entity has version 2.3 and the app is at 2.4,
                    // both caches are cleared after the refresh has already loaded a
                    // configuration.
                    clearConfigurationCache()
                }
                kotlin.Result.success(Unit)
            },
            onFailure = { kotlin.Result.failure(it) }
        )
    }

    override suspend fun fetchLatestConfiguration(): Result<RoomCloudConfigurationMetadataEntity> {
        val localMetadataResult = metadataRepository.get(Unit)
        val localMetadata = localMetadataResult.getOrNull()

        // A failed or empty read gives null metadata. Its null versionName then counts as a
        // mismatch, so the cache is cleared and the result of a remote refresh is returned.
        if (localMetadata?.versionName != appVersionProvider.getAppVersion(VersionLevel.UP_TO_MINOR)) {
            clearConfigurationCache()
            return metadataRepository.refresh(Unit)
        }

        return Result.success(localMetadata!!)
    }

    // Staging builds always read the bundled configuration; other builds prefer the downloaded one.
    override suspend fun getConfiguration(country: Country): ConfigurationModel = runInScope(
        action = {
            if (appVersionProvider.isStaging) {
                when (val currentState = countryCache.get()) {
                    is StateStore.State2.Present -> currentState.item as ConfigurationModel
                    is StateStore.State2.Empty -> readBundledConfiguration(country.codeLowerCase)
                        .also {
                            countryCache.setValue(it)
                        }
                }
            } else {
                when (val currentState = countryCache.get()) {
                    is StateStore.State2.Present -> currentState.item as ConfigurationModel
                    is StateStore.State2.Empty -> (readRemoteConfiguration(country.codeLowerCase)
                        ?: readBundledConfiguration(country.codeLowerCase))
                        .also {
                            countryCache.setValue(it)
                        }
                }
            }
        },
        onError = {
            logErrorByName(it, "CloudConfigurationManager", "getConfiguration()")
        }
    )

    /**
     * This returns the raw JSON text without parsing it or touching the cache. It returns null
     * when the downloaded file is missing or reading it throws.
     */
    override fun readLocalConfigurationJson(country: Country): String? {
        if (appVersionProvider.isStaging) {
            return context.readRawResource(country.codeLowerCase)
        }

        val configurationsDirectory = File(context.filesDir, "countryConfigurations")
        val countryConfigurationFile = File(configurationsDirectory, "${country.codeLowerCase}.json")

        return if (countryConfigurationFile.exists()) {
            try {
                countryConfigurationFile.readText()
            } catch (exception: Exception) {
                logErrorByName(
                    exception,
                    "CloudConfigurationManagerImpl",
                    "parseRemoteCountryConfiguration"
                )
                null
            }
        } else null
    }

    override suspend fun clearAndRefresh(country: Country): Result<RoomCloudConfigurationMetadataEntity> {
        clearConfigurationCache()
        return refreshAndCache(country = country)
    }

    override fun isConfigurationApplied(): Boolean = configurationApplied

    /**
     * The in-memory model is cleared before the repository metadata.
     */
    suspend fun clearConfigurationCache() {
        countryCache.clear()
        metadataRepository.clear()
    }

    /**
     * The result is whatever queue.execute returns. onError may be null, in which case errors are
     * only passed to the queue's handler as a no-op.
     */
    suspend fun <T> runInScope(
        action: suspend () -> T,
        onError: (suspend (it: Exception) -> Unit)?,
    ) = queue.execute(
        block = action,
        onError = { onError?.invoke(it) }
    )

    /**
     * After a successful refresh, the cache is emptied and reloaded through getConfiguration, so
     * the newly refreshed files are read. Setting the flag afterwards overrides any false set by
     * readBundledConfiguration during that reload.
     */
    private suspend fun refreshAndCache(country: Country): Result<RoomCloudConfigurationMetadataEntity> {
        return metadataRepository.refresh(Unit).fold(
            onSuccess = {
                countryCache.clear()
                getConfiguration(country = country)
                configurationApplied = true
                kotlin.Result.success(it)
            },
            onFailure = { kotlin.Result.failure(it) }
        )
    }

    /**
     * The message is logged even when the resource is missing. fallbackConfiguration is used when
     * the resource is null or Gson returns null.
     */
    private fun readBundledConfiguration(countryCodeLowerCase: String): ConfigurationModel {
        val localConfiguration = context.readRawResource(countryCodeLowerCase)
        configurationApplied = false
        logger.info("Country configuration applied, local, $countryCodeLowerCase")
        return if (localConfiguration != null) {
            Gson().fromJson(localConfiguration, ConfigurationModel::class.java)
                ?: fallbackConfiguration
        } else fallbackConfiguration
    }

    private fun readRemoteConfiguration(countryCodeLowerCase: String): ConfigurationModel? {
        val configurationsDirectory = File(context.filesDir, "countryConfigurations")
        val countryConfigurationFile = File(configurationsDirectory, "$countryCodeLowerCase.json")
        if (!countryConfigurationFile.exists()) {
            return null
        }
        val fileContent = try {
            countryConfigurationFile.readText()
        } catch (exception: Exception) {
            logErrorForObject(exception, this, "parseRemoteCountryConfiguration")
            return null
        }
        // The flag is set before parsing. If parsing then fails, getConfiguration falls back to
        // the bundled resource, which resets it to false.
        configurationApplied = true
        // The storage refresh is launched on the injected scope and not awaited, so this read
        // returns before it finishes.
        coroutineScope.launch {
            metadataRepository.refreshStorage()
        }

        return try {
            Gson().fromJson(fileContent, ConfigurationModel::class.java)
        } catch (exception: Exception) {
            logErrorByName(exception, "CloudConfigurationManager", "parseRemoteCountryConfiguration")
            null
        }
    }
}
