package com.pelratro.app.companion.data.services.catalogues

import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexHotspot
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexHotspotProductItem
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexSlug
import com.pelratro.app.companion.data.models.ecatalogs.HotspotType
import com.pelratro.app.companion.networking.NetworkResponse
import kotlinx.coroutines.flow.FlowCollector
import app.companion.util.UtmUrlBuilder
import java.util.Date

/**
 * Emits one Result only for a Success or Error response; any other response type emits nothing, so
 * a collector cannot rely on receiving a value.
 */
internal suspend fun ECataloguesRepositoryImpl.loadCatalogDetails(
    apiAuthenticated: Boolean?,
    groupSlug: String,
    slug: String?,
    catalogueId: Int,
    flowCollector: FlowCollector<Result<RenmeBexSlug>>,
) {
    // A null flag counts as unauthenticated; only an explicit true uses the authenticated service.
    val response = if(apiAuthenticated != true) {
        publitasService.getCataloguePage(
            storeSlug = groupSlug,
            catalogueSlug = slug,
        )
    } else {
        authPublitasService.getCataloguePage(
            accessToken = "YOUR_PUBLITAS_ACCESS_TOKEN",
            storeSlug = groupSlug,
            catalogueSlug = slug,
        )
    }

    if (response is NetworkResponse.Success) {
        val catalogSlugResponse = response.body
        // The raw spreads are kept for saving; a null body or null spread list saves an empty
        // list.
        val spreads = catalogSlugResponse?.spreads ?: listOf()

        val internalSpreads = catalogSlugResponse?.spreads?.map {
            // One Images entry per page, each size field filled from its matching rendition.
            val imagesList = it.pages.map { page ->
                RenmeBexSlug.RenmeBexSpread.Images(
                    super_url = page.images.at2400.buildImageUrl(),
                    huge_url = page.images.at2000.buildImageUrl(),
                    xxlarge_url = page.images.at1600.buildImageUrl(),
                    xlarge_url = page.images.at1200.buildImageUrl(),
                    large_url = page.images.at1000.buildImageUrl(),
                    medium_url = page.images.at800.buildImageUrl(),
                    small_url = page.images.at600.buildImageUrl(),
                    thumb_url = page.images.at200.buildImageUrl()
                )
            }

            val internalHotspots = it.hotspots.map { hotspot ->
                val rawType = hotspot.type ?: "unknown"
                // Products fall back to an empty list when absent, while slideshow stays null.
                RenmeBexHotspot(
                    id = hotspot.id,
                    type = HotspotType.getByRawType(rawType),
                    url = hotspot.url?.let { UtmUrlBuilder(url = it).buildUtmUrl().url },
                    canAddToShoppingCart = true,
                    position = RenmeBexHotspot.Position(
                        left = hotspot.position.left.toFloat(),
                        top = hotspot.position.top.toFloat(),
                        width = hotspot.position.width.toFloat(),
                        height = hotspot.position.height.toFloat(),
                        iconLeft = hotspot.position.iconLeft.toFloat(),
                        iconTop = hotspot.position.iconTop.toFloat()
                    ),
                    products = hotspot.products?.map { product ->
                        RenmeBexHotspotProductItem(product.id, null)
                    } ?: listOf(),
                    slideshow = hotspot.slideShow?.map { slide ->
                        slide.url
                    },
                    pageNumber = hotspot.pageNumber?.toInt(),
                    videoMetadata = RenmeBexHotspot.VideoMetadata(
                        videoId = hotspot.videoId,
                        // Vimeo and YouTube URLs are used as they are; any other provider is served by the Publitas viewer
                        videoUrl = when (hotspot.videoProvider) {
                            "vimeo", "youtube" -> hotspot.videoUrl
                            else -> "https://view.publitas.com/" + hotspot.videoUrl?.trimStart('/')
                        },
                        videoOverlayContent = hotspot.videoOverlayContent,
                        videoAutoPlay = hotspot.videoAutoPlay,
                        videoShowPreview = hotspot.videoShowPreview,
                        videoLoop = hotspot.videoLoop,
                    )
                )
            }
            RenmeBexSlug.RenmeBexSpread(
                images = imagesList,
                hotspots = internalHotspots
            )
        } ?: listOf()

        // Saving finishes before the emit, so the collector only sees the result after the raw
        // spreads are stored.
        saveSpreads(catalogId = catalogueId, spreads = spreads)
        // last_update_date is the local time of this fetch, not a value from the response.
        val renmeBexSlug = RenmeBexSlug(
            last_update_date = Date(),
            spreads = internalSpreads
        )
        flowCollector.emit(Result.success(renmeBexSlug))
    }


    // The error's apiError becomes the failure cause.
    if (response is NetworkResponse.Error) {
        flowCollector.emit(Result.failure(response.apiError))
    }
}
