package app.search4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import app.bundle.ui.ThemeColors
import app.bundle.ui.TypographyStyles
import com.pelratro.app.companion.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.UUID

/**
 * Here we display the realtime suggestions and previous saved search terms as a list to the user.
 */
class SearchFragment : Fragment() {

    /**
     * Scoped to the host activity, so this fragment shares one SearchHintViewModel instance with
     * the activity and any other fragment there that uses activityViewModel.
     */
    private val viewModel: SearchHintViewModel by activityViewModel()
    
    /**
     * Accessor to retrieve the viewModel instance
     * @return instance of SearchHintViewModel
     */
    private fun getViewModelInstance() = viewModel

    /**
     * Handles a click on an entry of the recent search terms list
     * @param item the clicked entry
     */
    private fun selectHintItem(item: String) {
        // Passes the tapped term to selectRecentHint on the shared view model.
        getViewModelInstance().selectRecentHint(item)
    }

    /**
     * Handles a click on an entry of the suggestions list
     * @param item that was selected
     */
    private fun selectSuggestionItem(item: String) {
        // Passes the tapped term to saveHint on the shared view model.
        getViewModelInstance().saveHint(item)
    }

    /**
     * Handles a click on the remove icon of a recent search term
     * @param item that was selected
     */
    private fun removeSuggestionItem(item: String) {
        // Passes the term whose remove icon was tapped to removeHint on the shared view model.
        getViewModelInstance().removeHint(item)
    }

    /**
     * Clear all previously saved search terms and close this screen
     */
    private fun clearRecentSearches() {
        getViewModelInstance().clearRecentSearches()
        // Runs after the clear call, so the terms are already cleared when this screen leaves the
        // activity's back stack. popBackStack only enqueues the pop, so this method returns before
        // the fragment is gone.
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * Adds the section header only while showHintHeader is true, then adds one row per hint, each
     * without a remove icon.
     */
    private fun buildHintSection(showHintHeader: State<Boolean>, listScope: LazyListScope, hints: State<List<String>>) {
        // Header and list of the suggestions
        showHintHeader.value.takeIf{ it }?.let {
            listScope.item {
                renderHintItemRow(
                    stringId = R.string.Search_List_Suggestions_Title,
                    hasAction = false,
                    deleteCallback = {}
                )
            }
        }

        // Read once so that the key and content lambdas both index the same list, with indices 0
        // until size.
        val hintItems = hints.value
        listScope.items(
            count = hintItems.size,
            key = { key ->
                val item = hintItems[key]
                createHintKey(item)
            },
            contentType = {
                null
            }
        )
        { index ->
            val item = hintItems[index]
            // Tapping a row forwards the term to selectSuggestionItem, which saves it as a hint.
            renderSuggestionRowContent(
                appendRemoveIcon = false,
                rowTitle = AnnotatedString(item),
                clickCallback = { selectSuggestionItem(item) },
                removeCallback = {}
            )
        }
    }

    /**
     * Generate a unique item key, the same for the same hint on every call: the list looks its
     * rows up by key between measuring and composing them
     * @param item - hint text
     *
     */
    private fun createHintKey(item: String): Any = UUID.nameUUIDFromBytes("hint:$item".toByteArray())


    private fun buildSuggestionSection(
        showSuggestionHeader: State<Boolean>,
        listScope: LazyListScope,
        suggestions: State<List<String>>,
        listStateInfo: (String) -> Unit
    ) {
        // Header and list of the recent search terms
        showSuggestionHeader.value.takeIf{ it }?.let {
            listScope.item {
                // Both the title and the delete-all action call clearRecentSearches, so tapping
                // either clears the list and closes the screen.
                renderHintItemRow(
                    stringId = R.string.Search_List_RecentSearchTerms_Title,
                    hasAction = true,
                    deleteCallback = { clearRecentSearches() }
                )
            }
        }

        // list show items to user
        val suggestionItems = suggestions.value
        listScope.items(
            count = suggestionItems.size,
            key = { key ->
                val item = suggestionItems[key]
                createSuggestionKey(item)
            },
            contentType = {
                null
            }) { index ->
            val item = suggestionItems[index]
            // Tapping the remove icon calls removeSuggestionItem first and listStateInfo second.
            renderSuggestionRowContent(
                appendRemoveIcon = true,
                rowTitle = AnnotatedString(item),
                clickCallback = { selectHintItem(item) },
                removeCallback = { removeSuggestionItem(item); listStateInfo(item) }
            )
        }

    }

    /**
     * Generate a unique item key, the same for the same term on every call
     * @param item - search term
     */
    private fun createSuggestionKey(item: String): Any = UUID.nameUUIDFromBytes("term:$item".toByteArray())

    /**
     * Create an image icon for list
     * @param modifier
     * @param imageId - image id
     * @param descriptionTitle - accessibility text
     * @param contentScale - scaling of icon
     * @param colorFilterTint - tinting for icon, none if unspecified
     */
    @Composable
    fun renderIconImage(modifier: Modifier = Modifier,
                        @DrawableRes imageId: Int,
                        descriptionTitle: String,
                        contentScale: ContentScale = ContentScale.Fit,
                        colorFilterTint: Color = Color.Unspecified) {
        // The drawable is tinted only when a color is given. Color.Unspecified means no filter, so
        // the drawable's own colors show.
        Image(painter = painterResource(id = imageId),
            contentDescription = descriptionTitle,
            modifier = modifier,
            contentScale = contentScale,
            colorFilter = if (colorFilterTint != Color.Unspecified) ColorFilter.tint(colorFilterTint) else null)
    }

    /**
     * Create the header for the top of the section
     * @param stringId - title text id
     * @param hasAction - show action button
     * @param deleteCallback - lambda for click of title or action
     */
    @Composable
    fun renderHintItemRow(@StringRes stringId: Int,
                                    hasAction: Boolean,
                                    deleteCallback: () -> Unit) {
        Row(modifier = Modifier
            .background(color = ThemeColors.frost)
            .fillMaxWidth()
            .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            ClickableText(text = AnnotatedString(getString(stringId)),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
                style = TypographyStyles.bodySmall.copy(color = ThemeColors.navy),
                overflow = TextOverflow.Ellipsis,
                onClick = {
                    deleteCallback()
                })
            if(hasAction == true) {
                // The weight of 1 takes all leftover width, which pushes the delete-all action to
                // the end of the row.
                Spacer(modifier = Modifier.weight(1F))
                ClickableText(text = AnnotatedString(getString(R.string.General_DeleteAll)),
                    modifier = Modifier.padding(end = 16.dp),
                    style = TypographyStyles.bodySmall.copy(color = ThemeColors.teal),
                    overflow = TextOverflow.Ellipsis,
                    onClick = {
                        deleteCallback()
                    })
            }
        }
    }

    /**
     * list row item for the search suggestions
     * @param appendRemoveIcon               - set icon at the beginning of the row
     * @param rowTitle                 - row title
     * @param clickCallback                    - callback when row is clicked
     * @param removeCallback                        - lambda is invoked when delete icon is clicked
     */
    @Composable
    private fun renderSuggestionRowContent(
        appendRemoveIcon: Boolean,
        rowTitle: AnnotatedString,
        clickCallback: () -> Unit,
        removeCallback: () -> Unit
    ) {

        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            // The padding comes before the size and clickable modifiers. The tappable area is the
            // inner 32 by 32 dp, and the icon takes 48 by 48 dp in the row (8 + 32 + 8).
            if(appendRemoveIcon == true) {
                renderIconImage(
                    imageId = R.drawable.ic_close_white_24dp,
                    descriptionTitle = stringResource(R.string.General_Delete),
                    colorFilterTint = colorResource(R.color.grey),
                    modifier = Modifier
                        .padding(8.dp)
                        .width(32.dp)
                        .height(32.dp)
                        .clickable(
                            onClick = { removeCallback() }
                        ))
            }
            // With the icon, the 8 dp start padding plus the icon's 8 dp end padding leaves a 16
            // dp gap. Without it, the 16 dp start matches the header title's inset. Text is kept
            // to one line and ellipsized.
            ClickableText(
                text = rowTitle,
                modifier = Modifier
                    .padding(start = if (appendRemoveIcon == true){8.dp} else {16.dp}, end = 16.dp, top = 8.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                style = TypographyStyles.bodySmall.copy(color = ThemeColors.green, fontSize = 15.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                onClick = {
                    clickCallback()
                })

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with onScreenDisappear in onDestroy rather than the view callbacks, so recreating
        // the view does not repeat the call.
        getViewModelInstance().onScreenAppear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle and is rebuilt on
            // each onCreateView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                val scrollStateInfo = rememberLazyListState()

                // Starts empty, so until the flow emits there is no header and there are no rows.
                val suggestions = getViewModelInstance().suggestions.collectAsState(initial = emptyList())
                // derivedStateOf makes readers of the header flag recompose only when emptiness
                // flips, not on every list change.
                val showSuggestionsHeader = remember { derivedStateOf { suggestions.value.isNotEmpty() } }

                // The hint rows are fed by the suggestionTexts flow and also start empty.
                val hints = getViewModelInstance().suggestionTexts.collectAsState(initial = emptyList())
                val showHintsHeader = remember{derivedStateOf{ hints.value.isNotEmpty()}  }

                // Called when the user removes a recent search term
                val removeItem: (String) -> Unit = { item ->
                    suggestions.value.toMutableList().remove(item)
                    scrollStateInfo.layoutInfo.viewportEndOffset
                }

                // Prevent any interactions with views below
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .clickable(onClick = {})
                    .background(color = Color.White),
                    contentAlignment = Alignment.TopStart) {
                    // The hint section always comes before the suggestion section in the one
                    // scrolling list.
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth(),
                        state = scrollStateInfo,
                        content = {
                            buildHintSection(showHintsHeader, this, hints)
                            buildSuggestionSection(showSuggestionsHeader, this, suggestions, removeItem)
                        })
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is the counterpart of onScreenAppear in onCreate, so each fragment instance makes
        // one call of each.
        getViewModelInstance().onScreenDisappear()
    }

    companion object
}
