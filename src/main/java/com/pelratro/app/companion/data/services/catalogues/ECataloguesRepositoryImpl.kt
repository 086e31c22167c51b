/*
 * Caches e-catalogue lists, page spreads and hotspot products in Room and returns them as RenmeBex
 * models. It calls the remote services only on an explicit refresh or when Room has no entry yet.
 * getCatalogues either reloads the list from the media service, wiping every stored catalogue and
 * details row first, or reads the stored list while hiding rows that createCatalogue made.
 * loadCatalogDetails serves a catalogue's spreads from Room; when none are stored, it downloads
 * them, saves them through saveSpreads and reads them back, so callers get the same mapped shape
 * either way. Single products go through loadProduct and saveRenmeBexProduct, while
 * areCachedCatalogsExpired and clear let callers decide when cached data goes.
 */
package com.pelratro.app.companion.data.services.catalogues

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteConstraintException
import app.logging2.logErrorByName
import app.auth.BearerToken
import app.companion.util.UtmUrlBuilder
import app.errors2.isOlderThan
import com.pelratro.app.companion.data.database.room.model.RoomCatalogueEntity
import com.pelratro.app.companion.data.database.room.model.RoomCatalogueHotspotEntity
import com.pelratro.app.companion.data.errors.ecatalogs.ECatalogsError
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBex
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexHotspot
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexHotspotProductItem
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexProduct
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexSlug
import com.pelratro.app.companion.data.models.ecatalogs.ECatalogsList
import com.pelratro.app.companion.data.models.ecatalogs.HotspotType
import com.pelratro.app.companion.data.repositories.ECataloguesRepository
import com.pelratro.app.companion.data.services.catalogues.model.Catalogue
import com.pelratro.app.companion.data.services.catalogues.model.CatalogueParams
import com.pelratro.app.companion.data.services.catalogues.model.Product
import com.pelratro.app.companion.data.services.catalogues.model.Spread
import com.pelratro.app.companion.data.services.media.MediaService
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.database.model.catalogue.CatalogueRoomDao
import com.pelratro.app.companion.database.model.catalogue.RoomCatalogDetails
import com.pelratro.app.companion.database.model.catalogue.RoomCatalogDetailsEntity
import com.pelratro.app.companion.database.model.catalogue.RoomCatalogueSpreadEntity
import com.pelratro.app.companion.database.model.catalogue.RoomCataloguesEntity
import com.pelratro.app.companion.database.model.catalogue.RoomRenmeBexProductEntity
import com.pelratro.app.companion.database.model.catalogue.RoomHotspotProduct
import com.pelratro.app.companion.database.model.catalogue.RoomHotspotProductEntity
import com.pelratro.app.companion.database.model.catalogue.RoomImagesEntity
import com.pelratro.app.companion.networking.errorOrNull
import com.pelratro.app.companion.networking.successBody
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Repository for e-catalogues that keeps a Room cache in front of the Publitas and media services.
 * Room writes and reads made through saveCatalogues, saveSpreads and saveRenmeBexProduct run on
 * the injected dispatcher, which is IO unless a test passes another.
 */
internal class ECataloguesRepositoryImpl(
    private val catalogueRoomDao: CatalogueRoomDao,
    private val publitasService: PublitasService,
    private val authPublitasService: AuthPublitasService,
    private val mediaService: MediaService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ECataloguesRepository {

    /**
     * Drops the base's trailing slash so that a stored path beginning with a slash joins without
     * doubling it. A null path yields the bare base with no slash.
     */
    private fun buildImageUrl(path: String?): String =
        BUILD_IMAGEURL_INITIAL.dropLast(1) + (path ?: "")

    /**
     * Writes catalogue rows under one list row and returns that list row. With clearOldData it
     * wipes every catalogue and details row first, so any previously opened catalogue must be
     * downloaded again.
     */
    private suspend fun saveCatalogues(
        catalogues: List<Catalogue>,
        selectedStore: Int,
        clearOldData: Boolean,
        isFromNativeBanner: Boolean
    ): RoomCataloguesEntity = withContext(dispatcher) {
        // Get the current catalogues from the room database.
        val roomCatalogues = catalogueRoomDao.getCatalogues()
        // The stored list was read above, before this delete, but it is only reused when
        // clearOldData is false, so the wipe cannot leave a dangling list reference.
        if (clearOldData) {
            catalogueRoomDao.deleteAllCatalogue()
            catalogueRoomDao.deleteAllDetails()
        }

        // Without clearOldData the rows join the stored list; a new list is written otherwise, or
        // when none is stored yet. Its store is what areCachedCatalogsExpired compares against.
        val entity = if (!clearOldData && roomCatalogues != null) {
            // Reusing the stored list keeps its old lastFetchDate and storeId. Adding rows this
            // way does not make the list look freshly fetched.
            roomCatalogues
        } else {
            // The fresh list gets the current time, which getCatalogues reports back and
            // areCachedCatalogsExpired ages against a one-day limit.
            val list = RoomCataloguesEntity(lastFetchDate = Date(), storeId = selectedStore)
            // The list is rebuilt with the id returned by the insert, so the catalogue rows below
            // point at the stored row and not at the unsaved default.
            RoomCataloguesEntity(catalogueRoomDao.insertCataloguesList(list), list.lastFetchDate, list.storeId)
        }
        // The remote id is the row id, so Catalogue(row) gives the remote catalogue back.
        val newCatalogues = catalogues.map {
            // Every catalogue in one call shares the same isFromNativeBanner flag, which
            // getCatalogues later uses to hide rows on the cached path.
            RoomCatalogueEntity(
                listId = entity.id,
                catalogue = it,
                isNew = it.isNew,
                isFromNativeBanner = isFromNativeBanner,
            )
        }
        // An upsert, so a catalogue whose id is already stored is overwritten instead of failing.
        catalogueRoomDao.upsertCatalogues(newCatalogues)
        entity
    }

    /**
     * Maps a stored details row with its spreads, page images, hotspots and products into the
     * model the viewer uses. A null row gives null, which loadCatalogDetails emits as is.
     */
    private fun createRenmeBexSlugFromEntity(detail: RoomCatalogDetails?): RenmeBexSlug? {
        if (detail == null) return null
        // Spread order and page order are kept as Room returns them.
        val spreads = detail.spreads.map { spread ->
            val images = spread.pages.map {
                // Each stored image size is a relative path turned into a full address by
                // buildImageUrl, one call per size.
                RenmeBexSlug.RenmeBexSpread.Images(
                    at2400 = buildImageUrl(it.at2400),
                    at2000 = buildImageUrl(it.at2000),
                    at1600 = buildImageUrl(it.at1600),
                    at1200 = buildImageUrl(it.at1200),
                    at1000 = buildImageUrl(it.at1000),
                    at800 = buildImageUrl(it.at800),
                    at600 = buildImageUrl(it.at600),
                    at200 = buildImageUrl(it.at200),
                )
            }

            // Hotspot ids are stored as a type that needs toLong here; a null raw type is passed
            // on as the string "unknown" for HotspotType to resolve.
            val hotspots = spread.hotspots.map { spreadHotspot ->
                val id = spreadHotspot.id.toLong()
                val rawType = spreadHotspot.type ?: "unknown"
                val hotspotType = HotspotType.getByRawType(rawType)
                // Only hotspots with a link get a URL, rebuilt with tracking parameters by
                // UtmUrlBuilder; a null link stays null.
                val url = spreadHotspot.url?.let { url ->
                    UtmUrlBuilder(url).buildUtmUrl().url
                }
                // Stored position numbers are converted to Float for the view; none are rescaled.
                val position = RenmeBexHotspot.Position(
                    left = spreadHotspot.position.left.toFloat(),
                    top = spreadHotspot.position.top.toFloat(),
                    width = spreadHotspot.position.width.toFloat(),
                    height = spreadHotspot.position.height.toFloat(),
                    iconLeft = spreadHotspot.position.iconLeft.toFloat(),
                    iconTop = spreadHotspot.position.iconTop.toFloat()
                )
                // A hotspot with no product list keeps null, distinct from an empty list.
                val products = spreadHotspot.products?.map {
                    roomProductToRenmeBexProductItem(it)
                }

                // Vimeo and YouTube URLs are used as stored. Every other provider, "native"
                // included, gets the viewer base prefixed, with trimStart removing all leading
                // slashes, so "/v/a.mp4" becomes the base followed by "v/a.mp4" with a single
                // slash.
                val videoMetadata = RenmeBexHotspot.VideoMetadata(
                    videoId = spreadHotspot.videoId,
                    videoUrl = when (spreadHotspot.videoProvider) {
                         "vimeo", "youtube" -> spreadHotspot.videoUrl
                         "native" -> VIDEOBASEURL + spreadHotspot.videoUrl?.trimStart('/')

                        else -> VIDEOBASEURL + spreadHotspot.videoUrl?.trimStart('/')
                    },
                    videoOverlayContent = spreadHotspot.videoOverlayContent,
                    videoAutoPlay = spreadHotspot.videoAutoPlay,
                    videoShowPreview = spreadHotspot.videoShowPreview,
                    videoLoop = spreadHotspot.videoLoop
                )

                // Hotspots rebuilt from the cache always show their icon.
                RenmeBexHotspot(
                    id = id,
                    type = hotspotType,
                    url = url,
                    position = position,
                    isIconVisible = true,
                    hotspotProducts = products,
                    slideshowItems = spreadHotspot.slideShow,
                    pageNumber = spreadHotspot.pageNumber,
                    videoMetadata = videoMetadata
                )
            }

            RenmeBexSlug.RenmeBexSpread(
                pages = images,
                hotspots = hotspots
            )
        }

        // The catalogue id is stored as a long and narrowed back to Int, and the fetch date is the
        // time saveSpreads wrote the details.
        return RenmeBexSlug(
            id = detail.catalogueId.toInt(),
            lastFetchDate = detail.lastFetchDate,
            spreads = spreads
        )
    }

    /**
     * Turns a cached hotspot product link into its model. When no product body has been saved yet
     * for this link, the item keeps its id with a null product.
     */
    private fun roomProductToRenmeBexProductItem(roomProductItem: RoomHotspotProduct): RenmeBexHotspotProductItem {
        val product = roomProductItem.renmeBexProduct ?: return RenmeBexHotspotProductItem(
            id = roomProductItem.id,
            product = null
        )

        return RenmeBexHotspotProductItem(
            id = roomProductItem.id,
            product = when {
                // Flags are checked in order Article, web-shop link, info text, and the first true
                // one wins.
                product.isArticleProduct() -> {
                    // For an Article the ids come from the stored product row. The shop variant
                    // and bundle ids must be present, or the non-null assertions throw.
                    RenmeBexProduct.Article(
                        id = product.id,
                        productId = product.productId,
                        title = product.title ?: "",
                        shopVariantId = product.shopVariantId!!,
                        shopBundleId = product.shopBundleId!!
                    )
                }

                // A web-shop link product needs a non-null webshopUrl; photos may be null.
                product.isWebshopLinkProduct() -> {
                    RenmeBexProduct.ProductLink(
                        id = roomProductItem.id,
                        productId = product.productId,
                        title = product.title ?: "",
                        webshopUrl = product.webshopUrl!!,
                        photos = product.photos
                    )
                }

                // An info text product needs a non-null description.
                product.isInfoTextProduct() -> {
                    RenmeBexProduct.InfoText(
                        id = roomProductItem.id,
                        productId = product.productId,
                        title = product.title ?: "",
                        description = product.description!!
                    )
                }

                else -> throw ECatalogsError.UnknownProductType
            },
        )
    }

    /**
     * Replaces the stored details of the catalogue with a new entry and saves the given spreads
     * with their images, hotspots and products. A constraint error skips the rest of that spread.
     */
    private suspend fun saveSpreads(catalogueId: Int, spreads: List<Spread>) {
        // All Room work for the save runs on the injected dispatcher, so callers in
        // loadCatalogDetails's flow need not switch themselves.
        withContext(dispatcher) {
            // A new random id on every call, so the spreads saved here always hang off a fresh
            // details row rather than an earlier one. lastFetchDate is set to the save time.
            val detailsItem = RoomCatalogDetailsEntity(
                id = UUID.randomUUID().toString(),
                catalogueId = catalogueId.toLong(),
                lastFetchDate = Date(),
            )

            // Details already stored for this catalogue are removed before the new row goes in, so
            // at most one details entry per catalogue is left from this path.
            catalogueRoomDao.deleteCatalogsDetail(listOf(catalogueId.toLong()))
            // The details row is written before any spread that stores its id as detailsId.
            catalogueRoomDao.upsertCatalogueDetails(detailsItem)

            // Each spread is saved in its own try, so a constraint error on one spread does not
            // stop the following spreads.
            for (spread in spreads) {
                try {
                    // The spread row is inserted first because its returned id is the key that the
                    // images and hotspots below store as spreadId.
                    val spreadId = catalogueRoomDao.insertSpread(
                        RoomCatalogueSpreadEntity(
                            detailsId = detailsItem.id,
                            catalogueId = catalogueId.toLong(),
                        )
                    )

                    // One images row per page, holding the raw relative paths; buildImageUrl only
                    // adds the base when the slug is rebuilt.
                    val images = spread.pages.map { page ->
                        RoomImagesEntity(
                            spreadId = spreadId,
                            at2400 = page.images.at2400,
                            at2000 = page.images.at2000,
                            at1600 = page.images.at1600,
                            at1200 = page.images.at1200,
                            at1000 = page.images.at1000,
                            at800 = page.images.at800,
                            at600 = page.images.at600,
                            at200 = page.images.at200,
                        )
                    }

                    // link hotspot to spread.
                    val hotspots = spread.hotspots.map { hotspot ->
                        RoomCatalogueHotspotEntity(
                            spreadId = spreadId,
                            hotspot = hotspot,
                        )
                    }

                    // Images are written before hotspots. If the hotspot write fails, the images
                    // and spread row already written remain.
                    catalogueRoomDao.upsertImages(images)
                    // Hotspot rows must exist before their product links are written below.
                    catalogueRoomDao.upsertHotspots(hotspots)

                    // save products for hotspot
                    for (hotspot in spread.hotspots) {
                        // Hotspots without products are skipped; only the product id, hotspot id
                        // and stub are stored, and the full product body is saved later by
                        // saveRenmeBexProduct.
                        val products = hotspot.products
                        if (products != null) {
                            val hotspotProducts = products.map { product ->
                                RoomHotspotProductEntity(
                                    id = product.id,
                                    hotspotId = hotspot.id,
                                    stub = product.stub
                                )
                            }
                            catalogueRoomDao.upsertProducts(hotspotProducts)
                        }
                    }
                } catch (ex: SQLiteConstraintException) {
                    // The error is logged with the catalogue and details ids and then swallowed;
                    // the loop goes on with the next spread.
                    ex.logErrorByName(
                        "ECataloguesRepository",
                        "Error during saveSpreads(). CatalogueId: $catalogueId, detailsId: ${detailsItem.id}"
                    )
                }
            }
        }
    }

    /**
     * Adds a placeholder catalogue for a group slug and slug pair and returns its new id. The new
     * row carries only the id and the two slugs, with the other fields empty or null.
     */
    private suspend fun createCatalogue(groupSlug: String, slug: String): Int {
        // Get the current catalogues from the room database.
        // Guess the latest id from the the current catalogues, or if there is no data, use the default value
        val roomCatalogues = catalogueRoomDao.getCatalogues()
        // The id is taken from the last stored catalogue. Example: a last id of 100 gives 155, and
        // an empty or missing list gives 1234 + 55 = 1289.
        val latestId = roomCatalogues?.catalogues?.lastOrNull()?.id ?: 1234
        val newId = latestId + 55

        val createdCatalogue = Catalogue(
            newId,
            "",
            "",
            null,
            null,
            "",
            null,
            null,
            null,
            null,
            groupSlug,
            slug,
            false
        )

        // Store 0 is only written if no list row exists yet. The catalogue is flagged as from a
        // native banner, so getCatalogues's cached path does not list it, and clearOldData false
        // keeps the stored catalogues.
        saveCatalogues(listOf(createdCatalogue), 0, false, true)

        // The id is returned as computed, not read back from Room.
        return newId
    }

    /** Tries to get the catalogue **/
    override suspend fun getCatalogue(catalogueId: Int): RenmeBex? {
        // Reads only from Room; a catalogue that was never cached gives null without any network
        // call.
        val roomCatalogue =
            catalogueRoomDao.getCatalogue(catalogueId = catalogueId) ?: return null
        // The group slug, slug and url must all be non-null in the stored row, or the non-null
        // assertions throw.
        return RenmeBex(
            id = roomCatalogue.id,
            name = roomCatalogue.name,
            groupSlug = roomCatalogue.groupSlug!!,
            slug = roomCatalogue.slug!!,
            url = roomCatalogue.url!!,
        )
    }

    /**
     * Cache only: returns null when saveSpreads has not stored details for this catalogue.
     * Downloading is left to loadCatalogDetails.
     */
    override suspend fun getCatalogSlug(catalogueId: Int): RenmeBexSlug? {
        val details = catalogueRoomDao.getCatalogueDetails(catalogueId.toLong())

        if (details == null) {
            return null
        } else {
            return createRenmeBexSlugFromEntity(details)
        }
    }

    /**
     * Returns the cached catalogue id for the slug pair, or null when no row matches. No request
     * is made.
     */
    override suspend fun getCatalogSlugByGroupSlugAndSlug(
        groupSlug: String,
        slug: String
    ): Int? {

        return catalogueRoomDao.getCatalougIdByGroupSlugAndSlug(groupSlug, slug)
    }

    /**
     * Always reports success; an exception from Room propagates instead of becoming a failed
     * Result.
     */
    override suspend fun createCatalogWithSlugAndGroupSlug(slug: String, groupSlug: String): Result<Int> {

        return Result.success(createCatalogue(groupSlug, slug))
    }


    /**
     * Fetches one hotspot product from the remote service and converts it to the model. Nothing is
     * written to Room here.
     */
    override suspend fun loadProduct(
        apiAuthenticated: Boolean?,
        slug: String,
        groupSlug: String,
        hotspotProductItem: RenmeBexHotspotProductItem
    ): Result<RenmeBexProduct> {
        // A null or false flag uses the public service; only true uses the authenticated one.
        val response = if (apiAuthenticated != true) {
            publitasService.getProduct(
                groupSlug,
                slug,
                hotspotProductItem.id
            )
        } else {
            // Inside this branch the flag is always true, so the token is never null and the
            // assertion below holds.
            val accessToken = if (apiAuthenticated == true) "YOUR_PUBLITAS_API_KEY" else null

            authPublitasService.getProduct(
                accessToken!!,
                groupSlug,
                slug,
                hotspotProductItem.id
            )
        }

        // Four outcomes: a body is converted, a success without a body gives EmptyProductResponse,
        // an error gives its own error or RequestError, and anything else gives RequestError.
        if (response.isSuccess) {
            val result = response.successBody()
            if (result != null) {
                // The remote hotspotId is what becomes productId in the model.
                val convertedResult = when (result) {
                    is Product.Article -> RenmeBexProduct.Article(
                        id = result.id,
                        productId = result.hotspotId,
                        title = result.title,
                        shopVariantId = result.shopVariantId,
                        shopBundleId = result.shopBundleId,
                    )
                    is Product.ProductLink -> RenmeBexProduct.ProductLink(
                        id = result.id,
                        productId = result.hotspotId,
                        title = result.title,
                        webshopUrl = result.webshopUrl,
                        photos = result.photos,
                    )
                    is Product.InfoText -> RenmeBexProduct.InfoText(
                        id = result.id,
                        productId = result.hotspotId,
                        title = result.title,
                        description = result.description,
                    )
                }
                return Result.success(convertedResult)
            } else {
                return Result.failure(ECatalogsError.EmptyProductResponse)
            }
        } else if (response.isError) {
            val error = response.errorOrNull()
            return Result.failure(error ?: ECatalogsError.RequestError)
        } else {
            return Result.failure(ECatalogsError.RequestError)
        }
    }

    /**
     * Reads the stored product body by its hotspot product link, the productId that
     * saveRenmeBexProduct writes. Null when nothing is stored.
     */
    override suspend fun getRenmeBexProduct(id: Long): RenmeBexProduct? {
        val roomProduct = catalogueRoomDao.getRenmeBexProduct(id)

        // Same flag order and non-null rules as roomProductToRenmeBexProductItem, but a row with
        // no flag set gives null here instead of throwing.
        return if (roomProduct != null) {
            when {
                roomProduct.isArticleProduct() -> {
                    RenmeBexProduct.Article(
                        id = roomProduct.id,
                        productId = roomProduct.productId,
                        title = roomProduct.title ?: "",
                        shopVariantId = roomProduct.shopVariantId!!,
                        shopBundleId = roomProduct.shopBundleId!!
                    )
                }

                roomProduct.isWebshopLinkProduct() -> {
                    RenmeBexProduct.ProductLink(
                        id = roomProduct.id,
                        productId = roomProduct.productId,
                        title = roomProduct.title ?: "",
                        webshopUrl = roomProduct.webshopUrl!!,
                        photos = roomProduct.photos
                    )
                }

                roomProduct.isInfoTextProduct() -> {
                    RenmeBexProduct.InfoText(
                        id = roomProduct.id,
                        productId = roomProduct.productId,
                        title = roomProduct.title ?: "",
                        description = roomProduct.description!!
                    )
                }

                else -> null
            }
        } else {
            null
        }
    }

    /**
     * Stores a product body under its hotspot product link, so that getRenmeBexProduct finds it by
     * that id.
     */
    override suspend fun saveRenmeBexProduct(
        hotspotProductId: Long,
        product: RenmeBexProduct
    ) {
        withContext(dispatcher) {
            // Fields that do not belong to the product's type are null, which is what the type
            // checks on read rely on. The row is keyed to its hotspot product through productId,
            // the column getRenmeBexProduct reads by.
            // A constraint violation is logged with both ids and swallowed, so the caller sees no
            // failure and the row may be missing. Other exceptions still reach the caller.
            try {
            // The three branches differ only in which optional columns are filled.
            when (product) {
                is RenmeBexProduct.Article -> {
                    catalogueRoomDao.upsertRenmeBexProduct(
                        RoomRenmeBexProductEntity(
                            id = product.id,
                            productId = hotspotProductId,
                            title = product.title,
                            description = null,
                            shopVariantId = product.shopVariantId,
                            shopBundleId = product.shopBundleId,
                            webshopUrl = null,
                            photos = null
                        )
                    )
                }

                is RenmeBexProduct.InfoText -> {
                    catalogueRoomDao.upsertRenmeBexProduct(
                        RoomRenmeBexProductEntity(
                            id = product.id,
                            productId = hotspotProductId,
                            title = product.title,
                            description = product.description,
                            shopVariantId = null,
                            shopBundleId = null,
                            webshopUrl = null,
                            photos = null
                        )
                    )
                }

                is RenmeBexProduct.ProductLink -> {
                    catalogueRoomDao.upsertRenmeBexProduct(
                        RoomRenmeBexProductEntity(
                            id = product.id,
                            productId = hotspotProductId,
                            title = product.title,
                            description = null,
                            shopVariantId = null,
                            shopBundleId = null,
                            webshopUrl = product.webshopUrl,
                            photos = product.photos
                        )
                    )
                }
            }
            } catch (e: SQLiteConstraintException) {
                // Logged and swallowed; see the note above the try.
                e.logErrorByName("ECataloguesRepository", "Error in saveRenmeBexProduct(). HotspotProductId: $hotspotProductId, productId: ${product.id}")
            }
        }
    }

    // This function gets all the catalogues for that store
    @SuppressLint("UnsafeOptInUsageError")
    override suspend fun getCatalogues(
        idamBearerToken: BearerToken?,
        refresh: Boolean,
        args: CatalogueParams
    ): Result<ECatalogsList> {
        // With refresh the remote list replaces the whole cache; without it only Room is read and
        // no request is made.
        return if (refresh) {

            // Refresh is only asked for with a token.
            val cataloguesResult = mediaService.getCatalogues(
                idamBearerToken = idamBearerToken!!,
                country = args.country,
                locale = WebshopLocale(args.country),
                scope = args.scope,
                store = args.store,
                storeRssName = args.storeRssName.orEmpty(),
                resolution = args.resolution
            )

            // Only a successful response touches Room; a failure leaves the cache as it was.
            if (cataloguesResult.isSuccess) {
                val body = cataloguesResult.successBody()
                // A successful response without a body counts as an empty list, so the cache is
                // still wiped and left with a new empty list.
                val cataloguesList = body?.list ?: emptyList()
                // clearOldData true deletes every catalogue and details row and starts a new list
                // stamped with the current time and this store.
                val roomCatalogue = saveCatalogues(
                    cataloguesList,
                    selectedStore = args.store,
                    true,
                    false
                )
                // Details for each fetched id are also deleted, so any catalogue opened again
                // downloads its spreads anew.
                val catalogueIds = cataloguesList.map { it.id.toLong() }
                catalogueRoomDao.deleteCatalogsDetail(catalogueIds)

                // The date returned is the time of this save, and the catalogues are the remote
                // ones as received, without reading them back.
                Result.success(
                    ECatalogsList(
                        lastFetchDate = roomCatalogue.lastFetchDate,
                        eCatalogs = cataloguesList
                    )
                )
            } else {
                // A failure carries the service's error when there is one, otherwise RequestError.
                if (cataloguesResult.isError) {
                    val error = cataloguesResult.errorOrNull()
                    Result.failure(error ?: ECatalogsError.RequestError)
                } else {
                    Result.failure(ECatalogsError.RequestError)
                }
            }
        } else {

            // The cached path returns the stored list's own fetch date, which may be older than a
            // day.
            val cacheResult = catalogueRoomDao.getCatalogues()

            if (cacheResult != null) {
                val cachedCatalogues = ECatalogsList(
                    lastFetchDate = cacheResult.lastFetchDate,
                    eCatalogs = cacheResult.catalogues.filterNot {
                        // Rows added by createCatalogue are flagged from a native banner and are
                        // hidden here.
                        it.isFromNativeBanner
                    }.map {
                        Catalogue(it)
                    }
                )

                // An empty list after filtering counts as no cache, the same as a missing list
                // row.
                val hasCachedCatalogues = cachedCatalogues.eCatalogs.isNotEmpty()
                if (hasCachedCatalogues) {
                    Result.success(cachedCatalogues)
                } else {
                    Result.failure(ECatalogsError.NoCachedData)
                }

            } else {
                Result.failure(ECatalogsError.NoCachedData)
            }
        }
    }

    /**
     * Emits exactly one value: the cached slug, the slug saved and read back after a download, or
     * null when the download fails.
     */
    override fun loadCatalogDetails(
        apiAuthenticated: Boolean?,
        catalogueId: Int,
        slug: String,
        groupSlug: String
    ): Flow<RenmeBexSlug?> = flow {
        // Room access here runs on the collector's context; only saveSpreads switches to the
        // injected dispatcher.
        val cachedCatalog = catalogueRoomDao.getCatalogueDetails(catalogueId.toLong())


        // Stored details are never treated as stale here; they only go when getCatalogues
        // refreshes, clear runs or saveSpreads replaces them.
        if (cachedCatalog == null) {
            // Same flag rule as loadProduct: only true uses the authenticated service.
            val spreadsResponse = if (apiAuthenticated != true) {
                publitasService.getCataloguePage(
                    groupSlug,
                    slug
                )
            } else {
                authPublitasService.getCataloguePage(
                    "YOUR_PUBLITAS_API_KEY",
                    groupSlug,
                    slug
                )
            }

            if (spreadsResponse.isSuccess) {
                // A success without a body is saved as zero spreads, which still writes a details
                // row, so the next call serves that empty slug from Room.
                saveSpreads(
                    catalogueId = catalogueId,
                    spreads = spreadsResponse.successBody()?.spreads ?: emptyList()
                )

                // creating new entry after storing spreads - cannot use cachedCatalog because it's null
                val retrievedCatalogSlug = catalogueRoomDao.getCatalogueDetails(catalogueId.toLong())
                // Reading back gives the same mapped shape as the cached branch, including the
                // image base and tracking URLs.
                emit(createRenmeBexSlugFromEntity(retrievedCatalogSlug))

            } else {
                // A failed request is not cached, so the next collection tries again.
                emit(null)
            }
        } else {
            emit(createRenmeBexSlugFromEntity(cachedCatalog))
        }
    }

    override suspend fun getCatalogsCount(): Int {
        return catalogueRoomDao.catalogsCount()
    }

    /**
     * True only when a fetch date exists, it is older than one day, and the stored store matches
     * the selected one. A missing date, a fresh list or a different store gives false.
     */
    override suspend fun areCachedCatalogsExpired(selectedStore: Int): Boolean {
        val catalogFetchDate = catalogueRoomDao.getFetchDate() ?: return false

        return when {
            catalogFetchDate.isOlderThan(1L, TimeUnit.DAYS) -> {
                val store = catalogueRoomDao.getStore()

                // A null stored store never matches, so it reports not expired.
                store != null && store == selectedStore
            }
            else -> {
                false
            }
        }
    }

    /**
     * Deletes the same rows as saveCatalogues's clear step, but on the caller's context instead of
     * the injected dispatcher.
     */
    override suspend fun clear() {
        catalogueRoomDao.deleteAllCatalogue()
        catalogueRoomDao.deleteAllDetails()
    }

    private companion object {
        /**
         * Relative image paths and non-Vimeo, non-YouTube video paths are joined to this base.
         */
        const val BUILD_IMAGEURL_INITIAL = "https://view.publitas.com/"
        /**
         * Videos share the image base, so both URL builders change together if it changes.
         */
        const val VIDEOBASEURL = BUILD_IMAGEURL_INITIAL
    }
}
