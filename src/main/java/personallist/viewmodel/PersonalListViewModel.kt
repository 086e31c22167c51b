/*
 * Holds the state of a personal-list assortment screen. Assigning articles also pushes the list to
 * articlesLiveData, while navigation signals travel as ConsumableValue wrappers. A SharedFlow
 * reports whether the user may use the personal list. Index helpers map adapter positions to
 * articles and back. Configuration and search filters are read with runBlocking, which holds the
 * calling thread until they load.
 */
package personallist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.tallevik.CountryRepository2
import app.errors2.ConsumableValue
import app.errors2.clampIndex
import app.errors2.nextIndex
import app.errors2.safeSubList
import app.personallist3.ActionFlowProvider
import app.personallist3.BundleInAnyListContract
import app.personallist3.CheckUserTypeUseCase
import app.store.GetSelectedStore
import app.webshop.filter.AssortmentFilter
import assortment.AssortmentAdapter
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.webshop.AssortmentSearchFilters
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.utils.base.StateViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class PersonalListViewModel(
        private val countryManager: CountryRepository2,
        private val isPersonalListAvailable: CheckUserTypeUseCase,
        private val selectedStore: GetSelectedStore,
        private val isBundleInPersonalList: BundleInAnyListContract,
        subscribeToPersonalListActions: ActionFlowProvider
) : StateViewModel() {

    /**
     * Replace the whole list instead of mutating it, since only the setter updates the LiveData;
     * it sets value directly, so assignments must happen on the main thread.
     */
    var articles: List<AssortmentAdapter.ViewHolderData> = emptyList()
        set(value) {
            field = value
            mutableArticles.value = value
        }
    private val mutableArticles: MutableLiveData<List<AssortmentAdapter.ViewHolderData>> = MutableLiveData()
    val articlesLiveData: LiveData<List<AssortmentAdapter.ViewHolderData>> = mutableArticles

    /**
     * A MutableSharedFlow with default settings has no replay, so a value emitted while nobody
     * collects is lost and late collectors never see it.
     */
    private val personalListActions = MutableSharedFlow<Boolean>()
    val personalListEvents: SharedFlow<Boolean> = personalListActions

    private val mutableEvents: MutableLiveData<ConsumableValue<Any>> = MutableLiveData()
    val eventsLiveData: LiveData<ConsumableValue<Any>> = mutableEvents

    private val mutableNavigation: MutableLiveData<ConsumableValue<Unit>> = MutableLiveData()
    val navigationLiveData: LiveData<ConsumableValue<Unit>> = mutableNavigation

    val personalListSubscription: Flow<Any> = subscribeToPersonalListActions()

    var selectedIndex: Int = -1

    fun getBundle(index: Int): CompanionBundle? {
        // An index outside articles throws; a row without a bundle returns null.
        return articles[index].bundle
    }

    fun fetchConfiguration(): ConfigurationModel.Default {
        // Blocks the calling thread until the country loads.
        return runBlocking { countryManager.loadSelectedCountry() }
    }

    fun getArticlesInRange(firstIndex: Int, lastIndex: Int): List<WebshopArticle> {
        val start = articles.clampIndex(firstIndex)
        // A non-empty list always yields at least one item
        val end = articles.nextIndex(lastIndex).let {
            if (it == 0 && articles.isNotEmpty()) 1 else it
        }
        // Rows that carry no article are dropped, so the result can be shorter than the index
        // range asked for.
        return articles.safeSubList(start, end).mapNotNull { it.article }
    }

    suspend fun checkBundleInPersonalList(variantId: String?, groupId: String?): Boolean {
        // Null ids are passed on as empty strings.
        return isBundleInPersonalList.isBundleInAnyList(variantId ?: "", groupId ?: "")
    }

    fun isDepot(): Boolean {
        return selectedStore().isDepot
    }

    fun showPersonalListEmpty() {
        mutableNavigation.value = ConsumableValue(Unit)
    }

    fun emitPersonalListActions() {
        viewModelScope.launch {
            // The check runs inside viewModelScope and is cancelled when the view model is
            // cleared; its result reaches whoever collects personalListEvents.
            personalListActions.emit(isPersonalListAvailable.checkUserType())
        }
    }

    fun fetchSearchFilters(): AssortmentSearchFilters.Result {
        // The depot flag is read from the selected store at call time, and the caller's thread
        // waits for the filter result.
        return runBlocking { AssortmentFilter.resultFor(
                countryManager,
                Feature.Search,
                selectedStore().isDepot
        ) }
    }

    fun indexOfArticle(articleInfo: AssortmentAdapter.ViewHolderData.ArticleInfo) =
        articles.indexOfFirst { it.articleInfo == articleInfo }.takeIf { it != -1 } ?: 0

    fun indexOfVariant(variantId: String?): Int = articles.indexOfFirst {
        // Returns -1 on a miss. A null variantId matches the first row whose article is missing or
        // has a null shopVariantId, because both sides are then null.
        it.article?.shopVariantId == variantId
    }
}
