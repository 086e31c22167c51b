/*
 * Serves the card photo of the current customer for each business as a local file path. It reads
 * the cached entry from the Room DAO, and when asked to, or when that entry is more than a day
 * old, it downloads a fresh photo through the photo service and writes the bytes with the avatar
 * file manager. Public calls run through a request-queue delegate built on the application scope,
 * and errors raised inside them go to the logger. Failures carry CustomerPhotoResult cases:
 * NotSetYet, NotValidatedYet with the path, or Error.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.core.Timestamp
import com.pelratro.app.companion.data.models.digitalcard.CustomerPhotoResult
import com.pelratro.app.companion.data.services.companionphoto.CompanionPhotoService
import com.pelratro.app.companion.database.model.customer.CustomerRoomDao
import com.pelratro.app.companion.database.model.customer.RoomCustomerCardPhotoEntity
import com.pelratro.app.companion.networking.NetworkResponse
import app.errors2.isOlderThan
import app.errors.ApiException
import app.companion.util.AvatarFileManager
import kotlinx.coroutines.CoroutineScope
import app.logging2.logErrorByName
import okhttp3.Headers
import app.queue.RequestQueue as QueueDelegate
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

public class DigitalCardPhotoRepositoryImpl(
    private val customerRoomDao: CustomerRoomDao,
    private val companionPhotoService: CompanionPhotoService,
    private val fileIO: AvatarFileManager,
    private val applicationScope: CoroutineScope
) : DigitalCardPhotoRepository, CoroutineScope {

    /**
     * The coroutine context, queue and queueScope below all come from this delegate, so coroutines
     * this repository launches run in the delegate's context.
     */
    private val queueDelegate = QueueDelegate(applicationScope)

    override val coroutineContext: CoroutineContext
        get() = queueDelegate.coroutineContext

    val queue
        get() = queueDelegate.queue

    val queueScope: CoroutineScope
        get() = queueDelegate.queueScope

    suspend fun <T> inCatchingQueue(action: suspend () -> T, onError: suspend (Exception) -> Unit): T =
        queueDelegate.execute(action, onError)

    /**
     * Unlike inCatchingQueue, this wraps the action's value in Result.success before handing it to
     * the delegate's executeResult.
     */
    suspend fun <T> inQueue(action: suspend () -> T, onError: suspend (Exception) -> Unit): Result<T> =
        queueDelegate.executeResult({ Result.success(action()) }, onError)

    override suspend fun clear() {
        // This uses the no-argument delete, while refreshCustomerPhoto deletes only the row for
        // one businessId.
        customerRoomDao.deleteCustomerCardPhoto()
    }

    override suspend fun getCustomerPhoto(token: BearerToken, businessId: String, refresh: Boolean): Result<String> =
        inCatchingQueue(
            action = {
                when {
                    // With refresh set, the cache and its one-day age check are skipped, and a
                    // network failure is returned as it is, with no fallback to the stored path.
                    refresh -> refreshCustomerPhoto(token, businessId)
                    else -> getStoredCustomerPhoto(businessId, token)
                }
            },
            onError = { e -> logErrorByName(e, "DigitalCardPhotoRepository", "getCustomerPhoto()") }
        )

    /**
     * This overload never calls the network, so it reports only what is cached, whatever the
     * entry's age.
     */
    override suspend fun getCustomerPhoto(businessId: String): Result<String> = inCatchingQueue(
        action = {
            val cardPhoto = customerRoomDao.getCustomerCardPhoto(businessId)

            when {
                cardPhoto == null -> Result.failure(CustomerPhotoResult.NotSetYet)
                cardPhoto.isValid -> Result.success(cardPhoto.path)
                cardPhoto.isValid.not() -> Result.failure(CustomerPhotoResult.NotValidatedYet(cardPhoto.path))
                else -> Result.failure(Throwable())
            }
        },
        onError = { e -> logErrorByName(e, "DigitalCardPhotoRepository", "getCustomerPhoto()") }
    )

    private suspend fun getStoredCustomerPhoto(businessId: String, token: BearerToken): Result<String> {
        // With no stored row, this returns NotSetYet at once, without trying a download even
        // though a token is at hand.
        val cardPhoto = customerRoomDao.getCustomerCardPhoto(businessId) ?: return Result.failure(CustomerPhotoResult.NotSetYet)

        // A stored photo is reused for one day; after that it is fetched again,
        // falling back to the stored one when the network is unavailable.
        return when {
            // For example, an entry stored 25 hours ago triggers a refresh. A failure that is an
            // ApiException.NetworkException yields the old path whatever its isValid flag. Any
            // other failure, including NotSetYet or NotValidatedYet from the refresh, is wrapped
            // in CustomerPhotoResult.Error.
            Date(cardPhoto.timestamp.millis).isOlderThan(1L, TimeUnit.DAYS) -> refreshCustomerPhoto(token, businessId).fold(
                onSuccess = { path -> Result.success(path) },
                onFailure = { error ->
                    if (error is ApiException.NetworkException) {
                        Result.success(cardPhoto.path)
                    } else {
                        Result.failure(CustomerPhotoResult.Error(error))
                    }
                }
            )
            // Only entries younger than one day reach this check.
            cardPhoto.isValid -> Result.success(cardPhoto.path)
            cardPhoto.isValid.not() -> Result.failure(CustomerPhotoResult.NotValidatedYet(cardPhoto.path))
            else -> Result.failure(Throwable())
        }
    }

    private suspend fun refreshCustomerPhoto(token: BearerToken, businessId: String): Result<String> {
        when (val networkResponse = companionPhotoService.getPhoto(token, businessId)) {
            is NetworkResponse.Success -> {
                // The avatar directory is cleared on every Success response, before the status
                // code is read. So a "not set" status also removes files on disk, while only this
                // business's row is deleted.
                fileIO.clearAvatarDir()

                when (networkResponse.statusCode) {
                    DigitalCardPhotoRepository.HTTP_CODE_OK -> {
                        // A missing body gives a null array, which is passed on as it is.
                        val photoByteArray = networkResponse.body?.byteStream()?.readBytes()
                        val avatarPath = fileIO.storePhotoAndGetPath(photoByteArray)

                        // Both branches save the row with the current time, which restarts the
                        // one-day window. Only a validated photo returns success. An unvalidated
                        // one is still stored and its path returned inside NotValidatedYet.
                        if (networkResponse.headers.isImageValidated()) {
                            customerRoomDao.insertCustomerPhoto(
                                RoomCustomerCardPhotoEntity(
                                    businessId = businessId,
                                    path = avatarPath,
                                    isValid = true,
                                    timestamp = Timestamp(Date().time)
                                )
                            )
                            return Result.success(avatarPath)
                        } else {
                            customerRoomDao.insertCustomerPhoto(
                                RoomCustomerCardPhotoEntity(
                                    businessId = businessId,
                                    path = avatarPath,
                                    isValid = false,
                                    timestamp = Timestamp(Date().time)
                                )
                            )
                            return Result.failure(CustomerPhotoResult.NotValidatedYet(avatarPath))
                        }
                    }
                    DigitalCardPhotoRepository.HTTP_CODE_PHOTO_NOT_SET_YET -> {
                        customerRoomDao.deleteCustomerCardPhoto(businessId)
                        return Result.failure(CustomerPhotoResult.NotSetYet)
                    }
                    else -> {
                        // Any other success status is handled like the photo-not-set code: the row
                        // is deleted and NotSetYet is returned.
                        customerRoomDao.deleteCustomerCardPhoto(businessId)
                        return Result.failure(CustomerPhotoResult.NotSetYet)
                    }
                }
            }
            is NetworkResponse.Error -> return Result.failure(CustomerPhotoResult.Error(networkResponse.apiError))
            else -> return Result.failure(Throwable())
        }
    }

    // The server marks an approved photo with the header "Validated: 1".
    private fun Headers.isImageValidated(): Boolean = get("Validated") == "1"
}
