/*
 * Renders a search results panel whose content depends on the PersonalListViewState variant:
 * nothing while idle, an empty elevated bar while loading, a bar with a query message when there
 * are no results, and a scrollable article list otherwise. User actions and the range of visible
 * list rows are reported to the ArticlesSearchDialogInteracter rather than handled here. The
 * visible range is computed once as derived state and sent from two places: after each user
 * scroll, and once shortly after the articles list changes. A back-press callback is registered
 * for as long as the composable stays in composition.
 */
package com.pelratro.app.companion.ui.personallists.view

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.article.price.WebshopArticleController
import app.bundle.ui.bundleListItem
import app.bundle.ui.ShoppingListAction
import app.bundle.ui.SurfaceColors
import app.bundle.ui.TypographyStyles
import app.personallist.PersonalListViewState
import com.pelratro.app.companion.R
import kotlinx.coroutines.delay

@Composable
fun ArticlesSearchDialog(
    modifier: Modifier = Modifier,
    state: PersonalListViewState,
    articles: SnapshotStateList<WebshopArticleController>,
    isHighContrastEnabled: Boolean,
    shouldDisplayNetLabel: Boolean,
    shouldDisplayGrossLabel: Boolean,
    isNetPrimary: Boolean,
    currency: String,
    interacter: ArticlesSearchDialogInteracter
) {

    // The dispatcher is nullable because no owner may be provided in the composition; in that case
    // no callback is registered.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Held in remember so the same state object, and therefore the same effect key, survives
    // recompositions.
    val showDialog = remember { mutableStateOf(false) }
    // Routes the system back press to the dialog's dismiss action while composed
    DisposableEffect(showDialog) {
        // The callback's enabled flag is read from showDialog once, at the moment the effect
        // starts.
        val callback = object : OnBackPressedCallback(showDialog.value) {
            override fun handleOnBackPressed() {
                interacter.onDismiss()
            }
        }
        backDispatcher?.addCallback(callback)
        onDispose {
            // Removing the callback on dispose keeps it from outliving the composable and calling
            // onDismiss afterwards.
            callback.remove()
        }
    }

    // Each branch except Idle draws its own Surface, so switching states replaces the whole panel.
    when (state) {
        is PersonalListViewState.Idle -> {}
        is PersonalListViewState.Loading -> {
            // This is an empty 56 dp elevated bar that keeps the panel's place while results load.
            Surface(
                modifier = modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(Color.Transparent),
                shadowElevation = 24.dp
            ) {}
        }

        is PersonalListViewState.NoResults -> {
            // This is the same 56 dp bar as in the loading state, but it carries the empty-state
            // message.
            Surface(
                modifier = modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(Color.Transparent),
                shadowElevation = 24.dp
            ) {
                Box(Modifier.fillMaxSize()) {
                    // The query from the NoResults state is passed as the format argument of the
                    // header string.
                    Text(
                        text = stringResource(R.string.Search_EmptyState_Header, state.query),
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        color = SurfaceColors.active,
                        textAlign = TextAlign.Center,
                        style = TypographyStyles.bodyLarge
                    )
                }
            }
        }

        is PersonalListViewState.Results -> {
            // The panel takes 60 % of the height allowed by its parent's constraints.
            Surface(
                modifier = modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.6f),
                shadowElevation = 24.dp
            ) {
                // From here on, state means the list state and shadows the PersonalListViewState parameter.
                val state = rememberLazyListState()
                // Reading layoutInfo inside derivedStateOf makes the pair update whenever the
                // list's layout changes. It holds the indexes of the first and last visible rows;
                // for example, if rows 3 to 9 are on screen, it is Pair(3, 9). An empty list
                // yields Pair(0, 0).
                val firstAndLastVisibleItemsIndex = remember {
                    derivedStateOf {
                        state.layoutInfo.let { info ->
                            val visibleItemsInfo = info.visibleItemsInfo
                            val totalItems = info.totalItemsCount
                            if (totalItems == 0) {
                                Pair(0, 0)
                            } else {
                                val firstItem = visibleItemsInfo.first()
                                val lastItem = visibleItemsInfo.last()
                                Pair(firstItem.index, lastItem.index)
                            }
                        }
                    }
                }

                // This is remembered so that the nestedScroll modifier keeps the same connection
                // instance across recompositions.
                val scrollConnection = remember {
                    object : NestedScrollConnection {
                        /**
                         * Called after the list has consumed a scroll step, so the reported
                         * indexes already reflect the new position.
                         */
                        override fun onPostScroll(
                            consumed: Offset,
                            available: Offset,
                            source: NestedScrollSource
                        ): Offset {
                            firstAndLastVisibleItemsIndex.value.let { indexes ->
                                interacter.onFirstVisibleItemIndexChanged(indexes.first)
                                interacter.onLastVisibleItemIndexChanged(indexes.second)
                            }
                            // Returning Offset.Zero consumes none of the leftover scroll, so all
                            // of it passes on to the parent.
                            return Offset.Zero
                        }
                    }
                }
                // Attaching the connection here is what routes this list's scroll events to
                // onPostScroll.
                LazyColumn(
                    modifier = Modifier
                        .background(Color.White)
                        .nestedScroll(scrollConnection),
                    state = state
                ) {
                    // Rows are keyed by position. An article whose bundle is null renders nothing
                    // but still counts toward totalItemsCount and the reported indexes.
                    items(articles) { article ->
                        article.bundle?.let { bundle ->
                            val fulfillmentType =
                                article.controllerCompanion.searchFilterResult.fulfillmentType
                            val isDepotSelected =
                                article.controllerCompanion.isDepotSelected
                            // An article already in the personal list shows an inactive checkmark
                            // instead of the add action.
                            val actionInList = if (article.controllerCompanion.isInPersonalList) {
                                ShoppingListAction.INACTIVE_CHECKMARK
                            } else {
                                ShoppingListAction.ADD_TO_SHOPPING_LIST
                            }
                            // Tapping the row and tapping the add button both send the same bundle
                            // and variant ids to onArticleAddClicked. Delete is a no-op, and rows
                            // are not selectable. The lambda's own bundle parameter shadows the
                            // outer bundle.
                            bundleListItem(
                                bundleItem = bundle,
                                fulfillmentTypes = fulfillmentType,
                                highContrast = isHighContrastEnabled,
                                availabilityForFSD = isDepotSelected,
                                onItemClick = {
                                    interacter.onArticleAddClicked(
                                        bundle.shopBundleId,
                                        article.article.shopVariantId
                                    )
                                },
                                onDeleteItemClick = {},
                                onAddToClick = {
                                    interacter.onArticleAddClicked(
                                        bundle.shopBundleId,
                                        article.article.shopVariantId
                                    )
                                },
                                getBundleDnrLevel = { bundle ->
                                    interacter.getQuantityInBasket(bundle)
                                },
                                action = actionInList,
                                isSelectable = false,
                                showNetLabel = shouldDisplayNetLabel,
                                showGrossLabel = shouldDisplayGrossLabel,
                                isNetPrimary = isNetPrimary,
                                currency = currency
                            )
                        }
                    }
                }
                // Reports the visible range once the list has settled after the articles change
                LaunchedEffect(articles) {
                    // The 400 ms wait gives the list time to lay out the new articles before the
                    // range is read. This path also reports a range when the user never scrolls,
                    // since onPostScroll fires only on scroll. If the effect is cancelled during
                    // the wait, nothing is reported.
                    delay(400)
                    firstAndLastVisibleItemsIndex.value.let { indexes ->
                        interacter.onFirstVisibleItemIndexChanged(indexes.first)
                        interacter.onLastVisibleItemIndexChanged(indexes.second)
                    }
                }
            }
        }
    }
}
