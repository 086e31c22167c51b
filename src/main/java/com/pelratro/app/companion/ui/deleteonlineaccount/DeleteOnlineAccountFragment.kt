/*
 * Shows the online account deletion screen in Compose, backed by a view model shared with the host
 * activity. Creating the fragment calls startDeletion. The view model's stateFlow then supplies
 * the username and the loading flag for the UI, and its liveData delivers the final
 * DeleteAccountResult. The delete button logs an event and opens a confirmation dialog, whose
 * callback calls deleteOnlineAccount. SUCCESS pops back and FAILURE shows a snackbar. Back,
 * cancel, close and snackbar events are each logged on the view model before or alongside
 * navigation.
 */
package com.pelratro.app.companion.ui.deleteonlineaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.fragment.navArgs
import app.account.deletion.DeleteAccountResult
import app.account.deletion.DeleteOnlineAccountFragmentArgs
import app.bundle.ui.LoadingSpinner
import app.bundle.ui.ThemeColors
import app.bundle.ui.TypographyStyles
import app.bundle.ui.drawTitledAppBar
import app.bundle.ui.topAppBarColorsFor
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.Appearance
import com.pelratro.app.companion.utils.base.BaseFragment2
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.enabledButton
import unnamed.outlinedButtonRes

class DeleteOnlineAccountFragment : BaseFragment2() {

    /**
     * Scoped to the activity, not the fragment, so this state and its flows outlive the fragment
     * and are shared with other fragments of the same activity.
     */
    private val viewModel: DeleteOnlineAccountViewModel by activityViewModel()
    /**
     * Supplies the Appearance that sets the status bar colours and the top app bar colours.
     */
    private val navArgs: DeleteOnlineAccountFragmentArgs by navArgs()

    /**
     * Left empty because every interaction is wired through the Compose callbacks in
     * composeContent.
     */
    override fun bindActions() {}

    override fun isBackPressedDispatcherActive() = true

    /**
     * Also reached from the app bar's navigation icon, so both the system back and the toolbar
     * arrow log the same back event before popping.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        viewModel.logBackEvent()
        navigateBackWithNavController()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Placed in onCreate, not onCreateView, so it runs once per fragment instance and not
        // again each time the view is rebuilt from the back stack.
        viewModel.startDeletion()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed, even while the
        // fragment itself stays on the back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            // The flavor name is uppercased with Locale.ROOT so the header does not change with
            // the device language, for example the Turkish dotted i.
            composeContent(
                navArgs.appearance,
                getString(
                    R.string.Account_Deletion_WithoutAccountName_Header,
                    versionProvider.flavor.value.uppercase(Locale.ROOT)
                ),
                buildDescription()
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Logged in onDestroy, so it fires when the fragment instance goes away, not when only its
        // view is torn down.
        viewModel.logClose()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarColor(
            navArgs.appearance.statusBarColorRes,
            navArgs.appearance.darkStatusBarTint
        )

        // Bound to viewLifecycleOwner so the observer goes away with the view. LiveData hands the
        // latest value to a new observer, so a result already stored is handled again if the view
        // is recreated.
        viewModel.liveData.observe(viewLifecycleOwner) { obtainResult(it) }
    }

    /**
     * A null result, which is what the LiveData holds before any outcome, does nothing. The two
     * enum values either leave the screen or report the error.
     */
    private fun obtainResult(result: DeleteAccountResult?) = when (result) {
        DeleteAccountResult.SUCCESS -> navigateBackWithNavController()
        DeleteAccountResult.FAILURE -> {
            // A duration of 0 equals Snackbar.LENGTH_LONG.
            Snackbar
                .make(requireView(), R.string.General_Error_CantConnectToServer_Header, 0)
                .apply {
                    // Reports the snackbar's appearance and its dismissal to the view model. The
                    // event code passed on is the dismissal reason that Snackbar gives to
                    // onDismissed.
                    addCallback(
                        object : Snackbar.Callback() {
                            override fun onDismissed(
                                transientBottomBar: Snackbar?,
                                event: Int
                            ) = viewModel.logErrorDismiss(event)

                            override fun onShown(transientBottomBar: Snackbar?) = viewModel.logErrorAppear()
                        }
                    )
                }
                .show()
        }
        null -> {}
    }

    /**
     * Handles the Cancel button. It logs the cancel event, unlike onBackPressed, which logs a back
     * event.
     */
    private fun cancelAndNavigateBack() {
        viewModel.logCancelEvent()
        navigateBackWithNavController()
    }

    private fun showDeletionConfirmation() {
        viewModel.logDeleteEvent()

        // The trailing lambda runs confirmDeletion when the dialog invokes it. Using
        // childFragmentManager keeps the dialog owned by this fragment.
        DeleteOnlineAccountDialog.newInstance(null) {
            confirmDeletion()
        }.show(childFragmentManager, DELETION_CONFIRMATION_DIALOG)
    }

    /**
     * The outcome is not returned here. It arrives later through liveData in obtainResult.
     */
    private fun confirmDeletion() {
        viewModel.deleteOnlineAccount()
    }

    /**
     * Joins the note and the instruction with a space and bolds only the note. For example, with
     * note "Note:" and instruction "Do X", the text is "Note: Do X", start is 0 and the bold range
     * is 0 until 5. Since the text begins with the note, indexOf always yields 0.
     */
    private fun buildDescription(): AnnotatedString {
        val description = getString(R.string.Account_Deletion_Note_Body)
        val title =
            getString(
                R.string.Account_Deletion_Instruction2_Body,
                versionProvider.flavor.value.uppercase(Locale.ROOT)
            )
        val text = description + " " + title
        val start = text.indexOf(description)

        return AnnotatedString(
            text, listOf(
                AnnotatedString.Range(
                    SpanStyle(fontWeight = FontWeight.Bold),
                    start,
                    start + description.length
                )
            )
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun composeContent(
        appearance: Appearance,
        header: String,
        description: AnnotatedString
    ) {
        // Turns the StateFlow into Compose state, so each new value redraws this screen, starting
        // from the flow's current value.
        val state by viewModel.stateFlow.collectAsState()

        MaterialTheme {
            BoxWithConstraints {
                // Copied into a local val so that the is-check below can smart-cast it, which a
                // delegated property does not allow.
                val uiState = state
                // The spinner shows only for a Resolved state whose loading flag is true; every
                // other state draws no overlay.
                val loading = if (uiState is AccountDeletionState.Resolved) uiState.loading else false

                // Spinner overlay drawn above the screen content
                if (loading) {
                    // A zIndex of 2 against the content's 1 draws the spinner above the whole
                    // Scaffold. The spinner is a square sized to 60% of the available width and
                    // centred.
                    Box(Modifier.fillMaxWidth().fillMaxHeight().zIndex(2f)) {
                        LoadingSpinner(
                            Modifier.width(this@BoxWithConstraints.maxWidth * 0.6f).height(this@BoxWithConstraints.maxWidth * 0.6f).align(Alignment.Center)
                        )
                    }
                }
                Box(Modifier.fillMaxWidth().fillMaxHeight().zIndex(1f)) {
                    // The navigation icon calls onBackPressed, so it logs and pops exactly as a
                    // system back press does.
                    Scaffold(
                        topBar = {
                            drawTitledAppBar(
                                Modifier,
                                titleRes = R.string.AccountDeletion_DeleteAccount_Title,
                                navIconRes = R.drawable.ic_arrow_back_white_24dp,
                                navIconLabelRes = R.string.Voiceover_TopBar_BackButton,
                                onNavClick = {
                                    onBackPressed()
                                },
                                rightRowScope = {},
                                topAppBar = topAppBarColorsFor(appearance)
                            )
                        }
                    ) { contentPadding ->
                        Column(
                            modifier = Modifier
                                .padding(contentPadding)
                                .fillMaxWidth()
                                .fillMaxHeight()
                                .background(ThemeColors.white)
                        ) {
                            Text(
                                text = header,
                                modifier = Modifier.padding(start = 16.dp, top = 56.dp, end = 16.dp, bottom = 0.dp),
                                style = TypographyStyles.headlineSmall
                            )
                            // A fixed 78dp card with an amber shadow that holds the account title
                            // and the username.
                            Box(
                                modifier = Modifier
                                    .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 0.dp)
                                    .fillMaxWidth()
                                    .height(78.dp)
                                    .shadow(15.dp, spotColor = ThemeColors.amber)
                                    .background(ThemeColors.white)
                            ) {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .fillMaxHeight(),
                                    verticalArrangement = Arrangement.Center
                                ) {
                                    Text(
                                        text = stringResource(R.string.Account_Deletion_Title),
                                        modifier = Modifier.padding(
                                            start = 16.dp,
                                            top = 16.dp,
                                            end = 16.dp,
                                            bottom = 0.dp
                                        ),
                                        style = TypographyStyles.bodyLarge.copy(letterSpacing = 0.029.em)
                                    )
                                    // Read from the state's base type, so it is shown whether or
                                    // not the state is Resolved.
                                    Text(
                                        text = state.username,
                                        modifier = Modifier.padding(
                                            start = 16.dp,
                                            top = 2.dp,
                                            end = 16.dp,
                                            bottom = 16.dp
                                        ),
                                        style = TypographyStyles.subtitleSmall,
                                        color = ThemeColors.orange,
                                        fontWeight = FontWeight.Medium,
                                        fontSize = 16.sp
                                    )
                                }
                            }
                            Text(
                                text = stringResource(R.string.Account_Deletion_Instruction1_Body),
                                modifier = Modifier
                                    .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 0.dp)
                                    .fillMaxWidth(),
                                color = ThemeColors.black,
                                style = TypographyStyles.bodyLarge
                            )
                            // The annotated text from buildDescription, with its bold note kept.
                            Text(
                                text = description,
                                modifier = Modifier
                                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                                    .fillMaxWidth(),
                                color = ThemeColors.black,
                                style = TypographyStyles.bodyLarge
                            )
                            // Arrangement.Bottom with fillMaxHeight pushes both buttons to the
                            // bottom of the remaining space.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .fillMaxHeight(),
                                verticalArrangement = Arrangement.Bottom
                            ) {
                                enabledButton(
                                    Modifier
                                        .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                                        .fillMaxWidth(),
                                    R.string.Account_Deletion_WithoutAccountName_Button,
                                    4.dp,
                                    TypographyStyles.bodyMedium,
                                    false,
                                    ""
                                ) {
                                    // Does not delete anything directly. It logs and asks for
                                    // confirmation first.
                                    showDeletionConfirmation()
                                }
                                outlinedButtonRes(
                                    Modifier
                                        .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                                        .fillMaxWidth(),
                                    R.string.General_Cancel,
                                    4.dp,
                                    textStyle = TypographyStyles.bodyMedium,
                                    allCaps = false,
                                    contentDescription = ""
                                ) {
                                    // Leaves without deleting and records a cancel rather than a
                                    // back event.
                                    cancelAndNavigateBack()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Fragment tag under which the confirmation dialog is added to childFragmentManager.
         */
        private const val DELETION_CONFIRMATION_DIALOG = "DeletionConfirmationDialog"
    }
}
