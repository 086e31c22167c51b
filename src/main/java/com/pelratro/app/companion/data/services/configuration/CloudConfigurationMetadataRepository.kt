/*
 * Keeps the stored cloud configuration for the user's country current, with a one-day lifetime set
 * on the expiring cache base. refresh downloads the metadata for this version and build type and
 * keeps the stored entry when nothing newer arrived. Otherwise it downloads the country file,
 * writes it under the app's files directory and checks its MD5 against the metadata before storing
 * it. Any failed request or check returns a failed Result and leaves the cache unchanged.
 */
package com.pelratro.app.companion.data.services.configuration

import android.content.Context
import app.errors2.writeToFile
import app.logging2.BuildInfo
import app.storage.CloudConfigurationRepository
import com.pelratro.app.companion.data.models.countries.Country
import com.pelratro.app.companion.data.repositories.CountryRepository
import com.pelratro.app.companion.database.model.cloudconfigmetadata.RoomCloudConfigurationMetadataEntity
import com.pelratro.app.companion.networking.errorOrNull
import com.pelratro.app.companion.networking.requireBody
import com.pelratro.app.companion.utils.base.ExpiringCache
import okhttp3.ResponseBody
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

internal class CloudConfigurationMetadataRepository(
    private val context: Context,
    private val countryRepository: CountryRepository,
    private val configurationService: ConfigurationService,
    private val storage: CloudConfigurationRepository,
    private val appVersionProvider: BuildInfo
) : ExpiringCache<Unit, RoomCloudConfigurationMetadataEntity>(storage) {

    init {
        cacheLifeTime(TimeUnit.DAYS, 1)
    }

    private val logger: Logger = LoggerFactory.getLogger("CloudConfigurationMetadataRepository")

    /**
     * DEBUG builds read the nightly folder and STAGING builds read the release folder.
     */
    private fun getFormattedBuildType(): ConfigurationService.CloudConfigBuildType =
        when (appVersionProvider.buildType) {
            BuildInfo.BuildType.DEBUG -> ConfigurationService.CloudConfigBuildType.NIGHTLY
            BuildInfo.BuildType.NIGHTLY -> ConfigurationService.CloudConfigBuildType.NIGHTLY
            BuildInfo.BuildType.BETA -> ConfigurationService.CloudConfigBuildType.BETA
            BuildInfo.BuildType.STAGING -> ConfigurationService.CloudConfigBuildType.RELEASE
            BuildInfo.BuildType.RELEASE -> ConfigurationService.CloudConfigBuildType.RELEASE
        }

    /**
     * The same UP_TO_MINOR version name is used for both requests and is stored in the entity, so
     * the comparison below uses it too.
     */
    override suspend fun refresh(args: Unit): Result<RoomCloudConfigurationMetadataEntity> {
        val versionName = appVersionProvider.getAppVersion(BuildInfo.VersionLevel.UP_TO_MINOR)
        val buildType = getFormattedBuildType().value
        val response = configurationService.getMetaData(versionName, buildType).also {
            if (!it.isSuccess) {
                return Result.failure(it.errorOrNull() ?: Exception())
            }
        }

        val oldMetadata = storage.get()
        val newMetadata = ConfigurationMetadata(response.requireBody())

        if (oldMetadata != null) {
            // The stored entry is kept only when the new timestamp is not later and the version
            // name is unchanged. An equal timestamp keeps it, but a changed version name forces a
            // download even if the timestamp is older.
            if (!newMetadata.timestamp.after(oldMetadata.timestamp) && versionName == oldMetadata.versionName) {
                cache = oldMetadata
                storage.setLastUpdateTime(System.currentTimeMillis())
                return Result.success(oldMetadata)
            } else {
                return onCountryConfigurationMetadataAvailable(newMetadata)
            }
        } else {
            return onCountryConfigurationMetadataAvailable(newMetadata)
        }
    }

    /**
     * Writes the body to countryConfigurations/<lowercase code>.json, replacing any earlier file,
     * then compares the file's MD5 with the metadata entry under the uppercase code.
     */
    private suspend fun onCountryConfigurationAvailable(
        metadata: ConfigurationMetadata,
        responseBody: ResponseBody,
        country: Country
    ): Result<RoomCloudConfigurationMetadataEntity> {
        val countryConfigFolder = File(context.filesDir, "countryConfigurations")
        run {
            if (!countryConfigFolder.exists()) countryConfigFolder.mkdir()
            val file = File(countryConfigFolder, country.codeLowerCase + ".json")
            responseBody.writeToFile(file)
            val md5 = toMD5(file.readBytes())
            // This is exact string equality, so only a lowercase hash in the metadata can match,
            // and a missing entry also fails.
            if (metadata.configFileHashMap[country.codeUpperCase] != md5) {
                return Result.failure(Exception("hash check failed"))
            }
        }

        // After the check, the hash entry equals the computed MD5, so the empty fallback is never
        // reached here.
        val newMetadata = RoomCloudConfigurationMetadataEntity(
            appVersionProvider.getAppVersion(BuildInfo.VersionLevel.UP_TO_MINOR),
            metadata.commit,
            metadata.timestamp,
            country.codeLowerCase,
            metadata.configFileHashMap[country.codeUpperCase] ?: ""
        )

        // The cache is set before the log line, so the log shows the new commit and timestamp.
        // Only after that is the entity persisted and the update time stamped.
        cache = newMetadata
        logger.info("Country configuration applied, cloud, ${country.codeLowerCase}, ${cache?.commit}, ${cache?.timestamp}")
        storage.insertMetadata(newMetadata)
        storage.setLastUpdateTime(System.currentTimeMillis())
        return Result.success(newMetadata)
    }

    /**
     * Formats each byte as two lowercase hex digits, for example 10 as "0a" and -1 as "ff", so a
     * 16-byte MD5 gives 32 characters.
     */
    private fun toHex(bytes: ByteArray): String =
        bytes.joinToString(separator = "") {
            "%02x".format(
                it
            )
        }

    private fun toMD5(bytes: ByteArray): String =
        toHex(
            MessageDigest.getInstance("MD5").digest(bytes)
        )

    /**
     * Fails early when the current country has no valid hash entry, then downloads that country's
     * file for the same version and build type.
     */
    private suspend fun onCountryConfigurationMetadataAvailable(metadata: ConfigurationMetadata): Result<RoomCloudConfigurationMetadataEntity> {
        run {
            if (!metadata.configFileHashMap.keys.contains(countryRepository.getCountry().codeUpperCase))
                return Result.failure(Exception("country not in metadata list of available countries"))
        }

        val versionName = appVersionProvider.getAppVersion(BuildInfo.VersionLevel.UP_TO_MINOR)
        val buildType = getFormattedBuildType().value
        val code = countryRepository.getCountry().codeLowerCase
        val response = configurationService.getConfiguration(versionName, buildType, code).also {
            if (!it.isSuccess) {
                return Result.failure(it.errorOrNull() ?: Exception())
            }
        }
        return onCountryConfigurationAvailable(
            metadata,
            response.requireBody(),
            countryRepository.getCountry()
        )
    }

    /**
     * Reads the stored entity directly, with no network request and no change to the in-memory
     * cache.
     */
    suspend fun refreshStorage(): RoomCloudConfigurationMetadataEntity? {
        return storage.get()
    }
}
