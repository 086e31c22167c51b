/*
 * Implements MeldaLioRepository on top of PushNotificationSettingsService and turns network
 * replies into Kotlin Result values. Reading flattens the sectioned subscription data into one
 * list of display items. Subscribing and unsubscribing each send a single category. An Error reply
 * becomes a failure that carries the API error, and any other reply kind fails with a bare
 * Throwable.
 */
package com.pelratro.app.companion.data.services.pushnotificationsetting

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.pushpreference.PushPreferenceItem
import com.pelratro.app.companion.data.repositories.MeldaLioRepository
import com.pelratro.app.companion.networking.NetworkResponse

class PushPreferenceRepositoryImpl(
    private val pushNotificationSettingsService: PushNotificationSettingsService,
) : MeldaLioRepository {

    /**
     * Sections keep their order. For example, section A with categories x and y, followed by
     * section B with z, gives Heading, Section A, Category x, Category y, Divider, Section B,
     * Category z, Divider.
     */
    override suspend fun getPushPreference(token: BearerToken): Result<List<PushPreferenceItem>> {
        return when (val response =
            pushNotificationSettingsService.getPushNotificationPreference(token)) {
            is NetworkResponse.Success -> {
                val items = mutableListOf<PushPreferenceItem>()
                // A missing body, missing pushCategories or an empty section list all still give
                // success with an empty list, not a failure.
                response.body?.pushCategories?.let { pushCategories ->
                    if (pushCategories.sections.isNotEmpty()) {
                        // The single Heading is added only when at least one section exists.
                        items.add(PushPreferenceItem.Heading)

                        pushCategories.sections.forEach { section ->
                            items.add(PushPreferenceItem.Section(section = section.name))
                            section.categories.forEach { category ->
                                items.add(
                                    PushPreferenceItem.Category(
                                        category = category.category,
                                        isSubscribed = category.subscribed
                                    )
                                )
                            }
                            // Every section, the last one included, ends with a Divider.
                            items.add(PushPreferenceItem.Divider)
                        }
                    }
                }
                Result.success(items)
            }

            is NetworkResponse.Error -> {
                Result.failure(response.apiError)
            }

            else -> {
                // A reply that is neither Success nor Error fails with a Throwable that has no
                // message.
                Result.failure(Throwable())
            }
        }
    }

    override suspend fun subscribePushPreference(
        token: BearerToken,
        pushPrefCategory: PushPreferenceItem.Category
    ): Result<Unit> {
        // Only the one chosen category is sent, wrapped in a list to match the service's body
        // type.
        val result =
            pushNotificationSettingsService.subscribePushNotificationPreference(
                token = token,
                categories = listOf(pushPrefCategory.category)
            )
        return when (result) {
            is NetworkResponse.Success -> {
                Result.success(Unit)
            }

            is NetworkResponse.Error -> Result.failure(result.apiError)
            else -> Result.failure(Throwable())
        }
    }

    /**
     * Mirrors subscribePushPreference but calls the DELETE endpoint, and maps the result the same
     * way.
     */
    override suspend fun unSubscribePushPreference(
        token: BearerToken,
        pushPrefCategory: PushPreferenceItem.Category
    ): Result<Unit> {
        val result =
            pushNotificationSettingsService.unSubscribePushNotificationPreference(
                token = token,
                categories = listOf(pushPrefCategory.category)
            )
        return when (result) {
            is NetworkResponse.Success -> {
                Result.success(Unit)
            }

            is NetworkResponse.Error -> Result.failure(result.apiError)
            else -> Result.failure(Throwable())
        }
    }
}
