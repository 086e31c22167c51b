/*
 * Shows the digital card as a Compose screen whose content follows DigitalCardViewModel.stateFlow,
 * one branch per card state. Lifecycle calls are passed on to the view model in order: appear and
 * customer update when the view is created, resume and pause with the fragment, disappear with the
 * view. While resumed, the window runs at full brightness. The brightness it had before is saved
 * in onResume and put back in onPause.
 */
package com.pelratro.app.companion.ui.digitalcard

import analytics.screen.TrackedScreen
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.bundle.ui.ConnectionErrorState
import app.bundle.ui.LoadingSpinner
import app.bundle.ui.SignUpLoginContent
import app.bundle.ui.SignUpPromptScreen
import app.cards.ui.blockedScreen
import app.cards.ui.customerPhotoCardContent
import app.cards.ui.digitalCard
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.Appearance
import com.pelratro.app.companion.utils.base.BaseFragment2
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The metro card tab (start of main_menu_metro_card_graph): the selected customer's digital card,
 * drawn from DigitalCardViewModel.stateFlow, at full screen brightness while it is resumed. The
 * view model is the activity's, the one NavigationActivity and the account switch sheet share.
 */
open class DigitalCardFragment : BaseFragment2() {

    /**
     * Taken from the activity's view model store, so state survives leaving and reopening the tab.
     */
    protected val viewModel: DigitalCardViewModel by activityViewModel()

    // Window brightness before the card raised it
    private var savedBrightness: Float = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE

    /**
     * The Compose content wires its own callbacks, so there are no view actions to bind.
     */
    override fun bindActions() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Scan & Go sheet passes its tracking name under "TrackingSource"; the tab passes none.
        val source = arguments?.getString("TrackingSource")
        // Only an exact match with the FendeMex tracking name counts as FendeMex; a missing or
        // other value is tracked as Tabbar.
        viewModel.trackFirebaseSource(
            if (source == FirebaseSource.FendeMex.trackingName) FirebaseSource.FendeMex else FirebaseSource.Tabbar
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view is destroyed, not when the
            // fragment is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    InitSnackbar()
                    CardScreen()
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Appearance is reported first, then the selected customer is loaded, which feeds
        // stateFlow.
        viewModel.onMetroCardAppear()
        viewModel.updateSelectedCustomer()
    }

    override fun bindLiveData() {
        super.bindLiveData()
        // Every Visible state starts a card session; the view model ignores the others.
        viewModel.stateFlow.onEach { viewModel.onStateUpdated(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onMetroCardResume()
        // Saved before raising, so onPause can restore it. The default BRIGHTNESS_OVERRIDE_NONE
        // means the window follows the system setting.
        savedBrightness = requireActivity().window.attributes.screenBrightness
        setFullBrightness()
    }

    override fun onPause() {
        viewModel.onMetroCardPause()
        // Pausing ends the card session. After a resume, the next Visible state starts a new one.
        viewModel.onCardSessionEnd()
        val attributes = requireActivity().window.attributes
        attributes.screenBrightness = savedBrightness
        // The attributes object must be set back on the window for the change to take effect.
        requireActivity().window.attributes = attributes
        super.onPause()
    }

    override fun onDestroyView() {
        // Reported before the view is torn down, pairing with onMetroCardAppear in onViewCreated.
        viewModel.onMetroCardDisappear()
        super.onDestroyView()
    }

    /**
     * Raises the window to full brightness so that scanners read the barcode; a card shown inside
     * another screen overrides this to leave the brightness alone.
     */
    open fun setFullBrightness() {
        val attributes = requireActivity().window.attributes
        // Same read, change and reassign pattern as the restore in onPause.
        attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        requireActivity().window.attributes = attributes
    }

    @Composable
    private fun CardScreen() {
        // The state may be null before the first emission; that branch draws nothing.
        val state by viewModel.stateFlow.collectAsState()
        // Starts as false until loadingFlow emits, so no spinner flashes on first composition.
        val loading by viewModel.loadingFlow.collectAsState(false)
        Box(modifier = Modifier.fillMaxSize()) {
            when (val current = state) {
                is DigitalCardState.Visible -> VisibleCard(current)
                is DigitalCardState.PendingPhoto -> customerPhotoCardContent(
                    modifier = Modifier,
                    loading = loading,
                    photoState = current.photoState,
                    name = current.personalData.first.fullname,
                    customerPhotoClicked = { openPhoto() },
                    customerName = current.personalData.first.fullname.orEmpty(),
                    businessName = current.personalData.second.businessName.orEmpty(),
                    barcodeNumber = current.personalData.second.barcodeNumber,
                    onAddPhoto = { openPhoto() },
                    onCancelPhoto = { viewModel.onCameraCancel() },
                    onRefresh = { viewModel.onWaitToVerifyRefresh() }
                )
                // Reports the contact click, then opens contact us with default appearance and
                // DigitalCard as source.
                DigitalCardState.Blocked -> blockedScreen(getString(R.string.SignUp_Error_Customer_Blocked)) {
                    viewModel.onContactUsClick()
                    navigateUsingNavController(
                        DigitalCardFragmentDirections.actionDigitalCardFragmentToContactUsFragment(
                            Appearance.Builder().build(),
                            FirebaseSource.DigitalCard
                        )
                    )
                }
                // The brand flag picks the prompt variant; its action leads to login, tracked as
                // DigitalCard.
                DigitalCardState.LoggedOut -> SignUpPromptScreen(versionProvider.isMakro) {
                    navigateToLogin(FirebaseSource.DigitalCard)
                }
                // Business sign-up prompt; the trolley image follows the brand flag.
                DigitalCardState.NoBusiness -> SignUpLoginContent(
                    headerRes = R.string.Business_SignUp_Header,
                    imageRes = if (versionProvider.isMakro) R.drawable.bg_trolley_makro else R.drawable.bg_trolley,
                    actionRes = R.string.Business_SignUp_Button,
                    onActionClick = { navigateToNativeSignup(TrackedScreen.NoBusiness) }
                )
                // Nothing to do while the business is pending, so the button is hidden.
                DigitalCardState.PendingBusiness -> SignUpLoginContent(
                    headerRes = R.string.Business_Pending_Header,
                    imageRes = R.drawable.bg_business_pending,
                    showAction = false
                )
                is DigitalCardState.Error -> ConnectionErrorState {
                    // Retry repeats both loads: refreshing the state and loading the selected
                    // customer.
                    viewModel.requestRefresh()
                    viewModel.updateSelectedCustomer()
                }
                null -> Unit
            }
            // Drawn last in the Box, so the spinner sits over whatever the state branch shows.
            if (loading) {
                LoadingSpinner(modifier = Modifier.size(96.dp).align(Alignment.Center))
            }
        }
    }

    @Composable
    private fun VisibleCard(card: DigitalCardState.Visible) {
        // personalData is a pair of the customer and the selected card.
        val (customer, selectedCard) = card.personalData
        // The photo url is passed only for a Valid photo state, and points only when Available, as
        // a pair with the barcode number. Otherwise both are null. A label tap copies the barcode
        // flow's current value.
        digitalCard(
            modifier = Modifier,
            barcode = viewModel.barcodeFlow.collectAsState(),
            onBarcodeGenerationError = { viewModel.onGenerateBarcodeError(it) },
            onBarcodeLabelClicked = { copyToClipboard(viewModel.barcodeFlow.value.value) },
            companyName = selectedCard.businessName,
            userName = customer.fullname,
            userNameColor = card.foodBadge,
            customerPhotoUrl = (card.customerPhoto as? com.pelratro.app.companion.data.models.digitalcard.CustomerPhotoState.Valid)?.photoPath,
            userImageClicked = { openPhoto() },
            loyaltyPoints = (card.loyaltyPoints as? LoyaltyPointsState.Available)?.let { selectedCard.barcodeNumber to it.points },
            showEgatSwitch = card.egatWithTaxAvailable,
            egatWithTaxActivated = card.egatWithTaxActivated,
            egatSwitchOnCheckedChange = { viewModel.onTaxSwitchChanged(it) },
            cardNameColor = card.cardTypeTextColor,
            fullCardName = card.fullCardName,
            animColors = card.animColors,
            allowanceDate = card.validUntilDate
        )
    }

    // A tap on the card's photo opens it in the photo screen
    private fun openPhoto() {
        // The click is tracked before the photo activity starts.
        viewModel.onCardPhotoClick()
        startActivity(Intent(requireContext(), PhotoViewActivity::class.java))
    }

    // Copies the barcode number without the spaces of its display form
    private fun copyToClipboard(barcodeNumber: String) {
        // Nothing is copied when the fragment has no context. Example: "1234 5678 9" is copied as
        // "123456789".
        val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        clipboardManager?.setPrimaryClip(ClipData.newPlainText("Barcode number", barcodeNumber.filterNot { it.isWhitespace() }))
    }
}
