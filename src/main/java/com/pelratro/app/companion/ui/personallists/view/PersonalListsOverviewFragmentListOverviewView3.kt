/*
 * Draws the personal lists screen inside the scaffold padding and lets pull-to-refresh gestures
 * drive the given refresh state. A loading overlay can sit on top of whichever content is shown.
 * The content is chosen by flag priority: the not-available view, then the login dialog, then the
 * list with its refresh indicator. All display choices are read from Compose State values, so a
 * change to any of them recomposes this view.
 */
package com.pelratro.app.companion.ui.personallists.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.zIndex
import com.pelratro.app.companion.data.repositories.personallist.uimodels.PersonalListUi
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import app.bundle.ui.LoadingSpinner
import app.bundle.ui.ThemeColors

@OptIn(ExperimentalMaterial3Api::class)
internal class PersonalListsOverviewFragmentListOverviewView3(
    private val state: PullToRefreshState,
    private val fragment: PersonalListsOverviewFragment,
    private val listsResult: State<List<PersonalListUi>>,
    private val listError: State<Throwable?>,
    private val isLoaderVisible: State<Boolean>,
    private val pendingContainerVisible: State<Boolean>,
    private val isLoginViewVisible: State<Boolean>,
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The nested scroll connection sits on the outer box, so scrolling in the list below feeds
        // the pull-to-refresh state. The padding comes after it in the chain, so the measured
        // constraints exclude the padding.
        BoxWithConstraints(
            modifier = Modifier
                .background(ThemeColors.white)
                .then(
                    Modifier.nestedScroll(state.nestedScrollConnection)
                )
                .padding(paddingValues),
            propagateMinConstraints = false
        ) {
            // The overlay is composed before the content, but zIndex 2 still draws it above the
            // content.
            if (isLoaderVisible.value) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .zIndex(2f)
                ) {
                    // The spinner is a square sized at 60% of the available width. For example,
                    // 400.dp of width inside the padding gives a 240.dp by 240.dp spinner, centred
                    // in the overlay.
                    LoadingSpinner(
                        modifier = Modifier
                            .width(this@BoxWithConstraints.maxWidth * 0.6f)
                            .height(this@BoxWithConstraints.maxWidth * 0.6f)
                            .align(Alignment.Center)
                    )
                }
            }

            when {
                // This flag is checked first, so the not-available view wins even when the login
                // flag is also set.
                pendingContainerVisible.value -> {
                    fragment.NotAvailableView()
                }

                isLoginViewVisible.value -> {
                    // The login dialog is opened only after loading ends. The open call runs
                    // during composition of this branch, not from an event handler.
                    if (!isLoaderVisible.value) {
                        PersonalListsLoginDialog.open(
                            fragment.childFragmentManager,
                            {
                                // The first callback leaves through the fragment's back handling.
                                fragment.onBackPressed()
                            },
                            {
                                // The second callback starts login, tagged with the
                                // availability-fence source, and returns its result through the
                                // fragment's launcher.
                                fragment.navigateToLogin(
                                    FirebaseParameters.FirebaseSource.AvailabilityFence,
                                    fragment.loginActivityResultLauncher
                                )
                            },
                        )
                    }
                }

                else -> {
                    // The list holds a single item. That item composable renders the lists or the
                    // error from the two states passed to it.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        content = {
                            item {
                                PersonalListsOverviewFragmentListItemContent(
                                    listsResult = listsResult,
                                    fragment = fragment,
                                    listError = listError
                                )
                            }
                        },
                    )

                    // The refresh indicator is placed after the list, so it draws over the list's
                    // top edge. It exists only in this branch, so it is absent while the
                    // not-available or login branch is active.
                    PullToRefreshContainer(
                        state = state,
                        modifier = Modifier.align(Alignment.TopCenter)
                    )
                }
            }
        }
    }
}
