/*
 * Renders the credit screen body inside the scaffold padding. It shows one of three branches: an
 * unavailability view, a sign-up prompt, or a pull-to-refresh list, chosen from the State flags it
 * reads during composition. The list shows the credit section when data exists, otherwise an error
 * view for the last failure, otherwise a generic empty state. Each retry action calls the
 * fragment's refreshCredit, and a spinner overlays any branch while the loader flag is set.
 */
package com.pelratro.app.companion.ui.credit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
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

import app.bundle.ui.ConnectionErrorState
import app.bundle.ui.EmptyGeneralState
import app.bundle.ui.EmptyRefreshState
import app.bundle.ui.LoadingSpinner
import app.bundle.ui.SignUpPromptScreen
import app.bundle.ui.ThemeColors
import app.errors.ApiException.NetworkException

import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.credit.Credit
import com.pelratro.app.companion.utils.tracking.FirebaseParameters

/**
 * Takes State objects rather than plain values, so each read inside renderContent subscribes this
 * composition to later changes.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class CreditPaddingContent(
    private val pullToRefreshState: PullToRefreshState,
    private val fragment: CreditFragment,
    private val creditResult: State<Credit?>,
    private val currencyCode: String,
    private val creditError: State<Throwable?>,
    private val isLoaderVisible: State<Boolean>,
    private val notAvailableState: State<Boolean>,
    private val signUpPromptState: State<Boolean>
) {

    @Composable
    fun renderContent(padding: PaddingValues) {
        // BoxWithConstraints exposes maxWidth for sizing the spinner, and nestedScroll passes list
        // drags to the refresh state. Background comes before padding, so the white fill also
        // covers the padded area.
        BoxWithConstraints(
            modifier = Modifier
                .background(color = ThemeColors.white)
                .nestedScroll(pullToRefreshState.nestedScrollConnection)
                .padding(padding)
        ) {
            // The overlay is emitted first, but zIndex 2 draws it above whichever branch follows.
            if (isLoaderVisible.value) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .zIndex(2f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The spinner is a square 60% of the box width, so a 200.dp-wide box gives a
                    // 120.dp by 120.dp spinner centred in the overlay.
                    LoadingSpinner(
                        modifier = Modifier
                            .width(this@BoxWithConstraints.maxWidth * 0.6f)
                            .height(this@BoxWithConstraints.maxWidth * 0.6f)
                            .align(Alignment.Center)
                    )
                }
            }
            when {
                // Checked first, so unavailability wins over the sign-up prompt when both flags
                // are true.
                notAvailableState.value -> {
                    fragment.NotAvailableView()
                }

                // The image variant follows the view model's credit-support check, and the action
                // routes to login with the availability-fence source.
                signUpPromptState.value -> {
                    SignUpPromptScreen(
                        useAlternateImage = fragment.creditViewModel
                            .isCreditSupported()
                    ) {
                        fragment.navigateToLogin(FirebaseParameters.FirebaseSource.AvailabilityFence)
                    }
                }

                else -> {
                    val lazyColumnModifier: Modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                    LazyColumn(
                        modifier = lazyColumnModifier
                    ) {
                        // Every outcome renders as a single item, so error and empty views still
                        // sit inside the scroll container that feeds nestedScroll.
                        item {
                            // Plain local, reset on each recomposition of this item; it records
                            // whether an earlier fallback already drew something.
                            var contentRendered: Boolean = false
                            val credit: Credit? = creditResult.value
                            if (credit != null) {
                                fragment.CreditSection(
                                    credit,
                                    currencyCode,
                                    modifier = Modifier
                                )
                                contentRendered = true
                            }
                            // The error is consulted only when there is no credit, so a leftover
                            // error stays hidden once data arrives.
                            if (!contentRendered) {
                                val error: Throwable? = creditError.value
                                if (error != null) {
                                    // NetworkException gets the connection view; any other
                                    // throwable gets the generic refresh view.
                                    when (error) {
                                        is NetworkException -> ConnectionErrorState {
                                            fragment.refreshCredit()
                                        }

                                        else -> EmptyRefreshState {
                                            fragment.refreshCredit()
                                        }
                                    }
                                    contentRendered = true
                                }
                            }
                            // Suppressed while loading, so a load with neither data nor error
                            // shows only the spinner and no refresh prompt.
                            if (!contentRendered && !isLoaderVisible.value) {
                                EmptyGeneralState(
                                    actionRes = R.string.General_Refresh,
                                    onActionClick = {
                                        fragment.refreshCredit()
                                    }
                                )
                            }
                        }
                    }
                    // Emitted after the list in the same box so the indicator draws over it at the
                    // top centre; it exists only in the list branch.
                    PullToRefreshContainer(
                        state = pullToRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter)
                    )
                }
            }
        }
    }

}
