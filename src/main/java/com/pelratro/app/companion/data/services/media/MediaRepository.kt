/*
 * Fetches media through MediaService and keeps the result both in the inherited in-memory cache
 * and in MediaStorage with a fresh expiry timestamp. refresh always calls the network. get fetches
 * when the data has expired or nothing is held, and otherwise returns what is already held.
 */
package com.pelratro.app.companion.data.services.media

import app.storage.MediaStorage
import app.errors2.oneHourFromNow
import com.pelratro.app.companion.data.errors.media.MediaErrors
import com.pelratro.app.companion.data.services.media.models.Media
import com.pelratro.app.companion.networking.NetworkResponse
import com.pelratro.app.companion.utils.base.ExpiringCache
import java.util.UUID
import java.util.concurrent.TimeUnit

class MediaRepository(
    private val service: MediaService,
    private val storage: MediaStorage
) : ExpiringCache<MediaRequestData, Media>(storage) {

    init {
        cacheLifeTime(TimeUnit.HOURS, 1)
    }

    override suspend fun refresh(args: MediaRequestData): Result<Media> {
        val response = service.getMedia(
            token = args.token,
            country = args.country,
            customer = args.customerNumber
        )

        when (response) {
            is NetworkResponse.Success -> {
                // A success response with no body counts as a failure and is not cached.
                val media = response.body ?: return Result.failure(MediaErrors.EmptyResponse)

                // Items with no id get a random UUID before caching, so stored and returned items
                // carry ids; existing ids are kept.
                media.coupons?.forEach {
                    it.id = it.id ?: UUID.randomUUID().toString()
                }

                media.banners?.forEach {
                    it.id = it.id ?: UUID.randomUUID().toString()
                }

                media.personalizedCoupons?.forEach {
                    it.id = it.id ?: UUID.randomUUID().toString()
                }

                cache = media
                storage.saveMedia(media)
                storage.setExpiresAt(oneHourFromNow())

                return Result.success(media)
            }

            is NetworkResponse.Error -> {
                // API errors pass through, and any other response variant ends as a bare Throwable
                // below.
                return Result.failure(response.apiError)
            }

            else -> return Result.failure(Throwable())
        }
    }

    override suspend fun get(args: MediaRequestData): Result<Media?> {
        // With this flag the source value is returned as it is, even if null, and nothing is
        // fetched.
        if (args.ignoreExpiration) {
            return Result.success(source.get())
        }

        if (isCacheExpired()) {
            return refresh(args)
        } else if (cache == null) {
            // If memory is empty but the source has a value, control falls through and the source
            // is read again below.
            source.get() ?: return refresh(args)
        }

        return cache?.let {
            Result.success(it)
        } ?: Result.success(source.get())
    }
}
