/*
 * Loads article suggestions, filters them against the store search configuration and publishes
 * them to the screen through the articles and loading flows. refreshSuggestions checks the
 * customer's features, then getSuggestions loads, filters and stores the list, which
 * getArticlesPage and indexOfVariant later read. Assortment tracking is delegated to
 * AssortmentSessionTracker: startSession opens one session per pendingFeature, and
 * flushPendingFeature closes it. addToShoppingList reports interactions against that pending
 * feature.
 */
package app.suggestions2

import app.assortment.tracking2.AssortmentListener
import tracking.AssortmentSessionTracker
import app.companion.util.CustomerFeatureChecker
import app.tallevik.CountryRepository2
import app.errors2.clampIndex
import app.errors2.nextIndex
import app.errors2.safeSubList
import app.logging2.logErrorByName
import app.suggestions.SuggestionsInteractor
import com.pelratro.app.companion.data.models.tracking.assortment.ArticleInteraction
import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class SuggestionsViewModel(
  private val suggestionsManager: SuggestionsInteractor,
  private val userTypeMatcher: CustomerFeatureChecker,
  private val trackingClient: TrackingClient,
  private val countryManager: CountryRepository2,
) : StateViewModel(), AssortmentListener by AssortmentSessionTracker {

  /**
   * Has no replay, so a collector only sees loading values emitted after it subscribes.
   */
  private val loadingStateMutable = MutableSharedFlow<Boolean>()
  val loading: SharedFlow<Boolean> = loadingStateMutable

  private var suggestions = listOf<WebshopArticle>()
  /**
   * Uses a one-slot buffer that drops the newest value, so tryEmit never suspends. A list emitted
   * while an earlier one still waits in the slot is lost from the flow, but the suggestions field
   * still holds it.
   */
  private val articlesMutable = MutableSharedFlow<List<WebshopArticle>>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_LATEST,
  )
  val articles: SharedFlow<List<WebshopArticle>> = articlesMutable.asSharedFlow()

  /**
   * Non-null while a tracking session is open. It is also attached to every add-to-list
   * interaction.
   */
  private var pendingFeature: SessionFeature? = null

  private suspend fun loadUserType() = userTypeMatcher.isFeatureEnabled()

  fun addToShoppingList(
    fromList: Boolean = false,
    item: SuggestionItem,
    position: Int,
  ) {
    onArticleInteracted(
      ArticleInteraction.AddToShoppingList(),
      item.article,
      position,
      pendingFeature,
    )
  }

  fun startSession(sessionFeature: SessionFeature) {
    // Only the first call opens a session; later calls just report the list as shown again under
    // the feature that is already open.
    if (pendingFeature == null) {
      openSession(sessionFeature)
      pendingFeature = sessionFeature
    }
    onArticleListShown(pendingFeature)
  }
  fun flushPendingFeature() {
    pendingFeature?.let {
      stopAssortmentSession(it)
      // Clearing the feature lets the next startSession open a new session.
      pendingFeature = null
    }
  }
  fun refreshSuggestions() {
    launch {
      val searchAvailable = userTypeMatcher.searchAvailableFor()
      val invoicesAvailable = userTypeMatcher.invoicesAvailableFor()
      val isSuggestionFeatureEnabled = searchAvailable && invoicesAvailable

      // Because of short-circuiting, the user type is only loaded when both search and invoices
      // are available.
      val isEnabled = isSuggestionFeatureEnabled && loadUserType()
      getSuggestions(isEnabled)
    }
  }

  fun openSession(sessionFeature: SessionFeature) {
    AssortmentSessionTracker.startSession(sessionFeature)
  }

  fun getArticlesPage(fromPosition: Int, toPosition: Int): List<WebshopArticle> {
    val fromIndex = suggestions.clampIndex(fromPosition)
    val toIndex = suggestions.nextIndex(toPosition).let {
      // A zero end index is raised to 1 whenever the list has entries.
      if (it == 0 && suggestions.isNotEmpty()) 1 else it
    }

    return suggestions.safeSubList(fromIndex, toIndex)
  }

  suspend fun getSuggestions(enabled: Boolean) {
    if (!enabled) {
      // No suggestions: the click & collect basket combines its rows with this list and shows
      // nothing until the list is published.
      setSuggestions(emptyList())
      // Loading is reported as finished with an empty list, so observers stop waiting.
      loadingStateMutable.emit(false)
      return
    }

    val deliveryModes = countryManager.loadSearchConfig()?.searchFilters?.store?.result?.deliveryMode
    val isPromoted = countryManager.loadSearchConfig()?.searchFilters?.store?.result?.promotion

    // On failure the stored list and the articles flow keep their previous values; only loading is
    // turned off.
    suggestionsManager.loadSuggestions()
      .onFailure {
        loadingStateMutable.emit(false)
        it.logErrorByName(
          "SuggestionsViewModel",
          "getSuggestions()",
        )
      }
      .onSuccess { items ->
        val filteredSuggestions = items.mapNotNull { suggestion ->
          suggestion.filterBy(deliveryModes, isPromoted)
        }
        setSuggestions(filteredSuggestions)
        // Reports true only when at least one suggestion survived the filter.
        loadingStateMutable.emit(filteredSuggestions.isNotEmpty())
      }
  }

  private fun setSuggestions(list: List<WebshopArticle>) {
    this.suggestions = list
    articlesMutable.tryEmit(this.suggestions)
  }

  fun indexOfVariant(variantId: String): Int =
    suggestions.indexOfFirst { it.shopVariantId == variantId }
}
