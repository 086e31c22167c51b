package app.catalogue

import app.auth.BearerToken
import app.auth.BettyRealmClientTokenUseCase
import app.auth2.CustomerSaver
import app.customer.country.CustomerCountryUpdater
import app.eligibility2.GetSelectedCustomer
import app.store.GetSelectedStore
import app.tallevik.CountryRepository2
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.errors.ecatalogs.ECatalogsError
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBex
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexHotspotProductItem
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexProduct
import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.data.repositories.ECataloguesRepository
import com.pelratro.app.companion.data.repositories.WebshopArticleRepository
import com.pelratro.app.companion.data.services.catalogues.model.Catalogue
import com.pelratro.app.companion.data.services.catalogues.model.CatalogueParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each flow is cold and emits one Result per collection.
 */
class CatalogueRepositoryImpl(
    private val eCataloguesRepository: ECataloguesRepository,
    private val webshopArticleRepository: WebshopArticleRepository,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val talleVikProvider: CountryRepository2,
    private val customerCountryUpdater: CustomerCountryUpdater,
    private val customerRepository: CustomerRepository,
    private val getRealmClientToken: BettyRealmClientTokenUseCase,
    private val customerSaver: CustomerSaver,
    private val getSelectedStore: GetSelectedStore,
) : CatalogCacheStore {

    // The catalogue last opened, whose hotspots' products are loaded from its publication.
    private var openedCatalogue: RenmeBex? = null

    /**
     * The cache is used unless forceUpdate is set or it expired for the requested store; an empty
     * cache falls back to the network.
     */
    override fun observeCatalogues(
        forceUpdate: Boolean,
        catalogueParams: CatalogueParams
    ): Flow<Result<List<Catalogue>>> = flow {
        val useCache = !forceUpdate && !eCataloguesRepository.areCachedCatalogsExpired(catalogueParams.store)
        val cached = if (useCache) eCataloguesRepository.getCatalogues(null, false, catalogueParams).getOrNull() else null
        val result = cached?.let { Result.success(it) }
            ?: resolveToken().fold(
                onSuccess = { eCataloguesRepository.getCatalogues(it, true, catalogueParams) },
                onFailure = { Result.failure(it) }
            )
        emit(result.map { it.eCatalogs })
    }

    override fun observeCatalogue(catalogueId: Int): Flow<Result<RenmeBex>> = flow {
        val catalogue = eCataloguesRepository.getCatalogue(catalogueId)
        catalogue?.let { openedCatalogue = it }
        emit(catalogue?.let { Result.success(it) } ?: Result.failure(ECatalogsError.NoCachedData))
    }

    /**
     * A product not stored yet is loaded from the opened catalogue's publication and stored. An
     * article is fetched into the web shop article cache before it is emitted, so callers find
     * it there; a failed fetch emits NoArticle for the hotspot product.
     */
    override fun observeProduct(hotspotProductId: Long): Flow<Result<RenmeBexProduct>> = flow {
        val product = eCataloguesRepository.getRenmeBexProduct(hotspotProductId) ?: loadProduct(hotspotProductId)
        if (product == null) {
            emit(Result.failure(ECatalogsError.NoCachedData))
            return@flow
        }
        if (product is RenmeBexProduct.Article && cacheArticle(product.shopVariantId).isFailure) {
            emit(Result.failure(ECatalogsError.NoArticle(hotspotProductId)))
            return@flow
        }
        emit(Result.success(product))
    }

    override suspend fun deleteAll() {
        eCataloguesRepository.clear()
    }

    private suspend fun loadProduct(hotspotProductId: Long): RenmeBexProduct? {
        val catalogue = openedCatalogue ?: return null
        val item = RenmeBexHotspotProductItem(hotspotProductId, null)
        return eCataloguesRepository.loadProduct(null, catalogue.slug, catalogue.groupSlug, item).getOrNull()
            ?.also { eCataloguesRepository.saveRenmeBexProduct(hotspotProductId, it) }
    }

    private suspend fun cacheArticle(shopVariantId: String): Result<Any?> {
        if (webshopArticleRepository.getCachedArticleById(shopVariantId) != null) {
            return Result.success(Unit)
        }
        val token = resolveToken().getOrElse { return Result.failure(it) }
        // The debtor id is only sent for an active business.
        val customerId = customerRepository.getSelectedCustomer()
            ?.takeIf { it.hasActiveBusiness() }
            ?.id
            .orEmpty()
        return webshopArticleRepository.getArticle(
            token = token,
            id = shopVariantId,
            customerId = customerId,
            storeNumber = getSelectedStore().id,
            assortment = talleVikProvider.country.codeUpperCase,
            feature = Feature.Catalogues
        )
    }

    /**
     * The selected customer's token, or the realm client token when no customer is selected or
     * the customer's country must be updated first.
     */
    private suspend fun resolveToken(): Result<BearerToken> {
        val customer = getSelectedCustomer().getOrElse { return getRealmClientToken() }
        return if (customerCountryUpdater.updateCountryForB2c(customer)) {
            getRealmClientToken()
        } else {
            customerSaver.saveCustomer(customer)
        }
    }
}
