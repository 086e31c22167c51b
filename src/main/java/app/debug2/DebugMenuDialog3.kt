/*
 * Shows a debug menu dialog whose content is a Compose column of tiles, and each tile runs one
 * developer action: opening another screen, clearing stored data, calling the host through
 * listener, or issuing an allowance. setupDialog inflates the layout and installs the Compose
 * content. onResume subscribes to the allowance view model's flows on an injected scope. The
 * allowance path starts at the Generate Invite tile, which calls issueAllowance; resultFlow then
 * delivers a URL whose code query parameter is passed to listener before the dialog closes.
 */
package app.debug2

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.coroutineScope
import allowance.IssueAllowanceViewModel
import app.bundle.ui.Spacer
import orders.OrderOverviewManager
import app.storage.SecuredStore
import com.pelratro.app.companion.R
import com.pelratro.app.companion.ui.debug.PipActivity
import com.pelratro.app.companion.ui.mocks.MocksActivity
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DebugMenuDialog3 : DebugMenuFragment() {

    /**
     * An implementer must provide these two methods as well as the members of
     * ShakeAndCrashListener.
     */
    interface DebugMenuCallbacks : ShakeAndCrashListener {
        /**
         * Receives the code query parameter of an issued allowance URL, or null when the URL has
         * no such parameter.
         */
        fun onCodeReceived(code: String?)
        fun onUpdateMedia()
    }

    /**
     * Koin creates the view model lazily on first access and passes the Home source to it through
     * parametersOf.
     */
    private val allowanceViewModel: IssueAllowanceViewModel by viewModel { parametersOf(FirebaseParameters.FirebaseSource.Home) }

    private val orderOverviewManager: OrderOverviewManager by inject()
    private val tokenStore: SecuredStore by inject()
    /**
     * The flows observed in onResume are launched in this injected scope rather than the
     * fragment's lifecycle scope, so their lifetime follows this scope.
     */
    private val collectionScope: CoroutineScope by inject()
    /**
     * Assigned in setupDialog; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var contentView: View

    /**
     * When this is null, the safe calls skip onCodeReceived and onUpdateMedia, but the tiles and
     * the result handler still dismiss the dialog.
     */
    var listener: DebugMenuCallbacks? = null

    // Observes the view model's flows while the dialog is resumed
    override fun onResume() {
        super.onResume()
        allowanceViewModel.loadingFlow.onEach {
        }.launchIn(collectionScope)

        allowanceViewModel
            .errorFlow
            .onEach {
                // The emitted error is put into the message through its string form.
                Toast.makeText(context, "Error: $it", Toast.LENGTH_SHORT).show()
            }
            .launchIn(collectionScope)

        allowanceViewModel
            .resultFlow
            .onEach {
                // For example, a URL ending in ?code=ab12&state=1 yields "ab12"; if the code
                // parameter is absent, getQueryParameter returns null, and null is passed on
                // unchanged.
                val code = Uri.parse(it.url).getQueryParameter("code")
                listener?.onCodeReceived(code)
                // Closes the menu after each result, once the host has received the code.
                dismiss()
            }
            .launchIn(collectionScope)

    }

    /**
     * The inflated layout must contain a ComposeView with id compose_container; otherwise
     * findViewById returns null and the setContent call throws.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        contentView = View.inflate(context, R.layout.debug_menu_dialog_compose, null)
        dialog.setContentView(contentView)
        contentView
            .findViewById<ComposeView>(R.id.compose_container)
            .setContent {
                MaterialTheme {
                    Column(
                        modifier = Modifier
                            .padding(top = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Header
                        Text(
                            modifier = Modifier.padding(start = 16.dp),
                            text = "Debug menu",
                            fontSize = 16.sp
                        )
                        Spacer(8)
                        DebugDivider()
                        Spacer()

                        // Starts PipActivity from the fragment and then closes the menu.
                        DebugTile(
                            tileText = "StartFirebase Events Dialog",
                            onClick = {
                                startActivity(Intent(requireContext(), PipActivity::class.java))
                                dismiss()
                            }
                        )
                        Spacer()

                        // Does nothing when crashListener is null, and the menu stays open.
                        DebugTile(
                            tileText = "Crash App",
                            onClick = { crashListener?.onCrash() }
                        )
                        Spacer()

                        // Started through the host activity rather than the fragment; the menu
                        // stays open.
                        DebugTile(
                            tileText = "Mock API",
                            onClick = {
                                requireActivity().startActivity(
                                    Intent(
                                        requireContext(),
                                        MocksActivity::class.java
                                    )
                                )
                            }
                        )
                        Spacer()

                        // The suspend work runs in the fragment lifecycle's coroutine scope, so it
                        // is cancelled if that lifecycle is destroyed first; the menu stays open.
                        DebugTile(
                            tileText = "Clear cached tokens",
                            onClick = {
                                lifecycle.coroutineScope.launch { deleteAllTokens() }
                            }
                        )
                        Spacer()

                        // The dismiss call comes right after launch and does not wait for the
                        // deletion to finish.
                        DebugTile(
                            tileText = "Clear cached OrderOverView",
                            onClick = {
                                lifecycle.coroutineScope.launch { orderOverviewManager.deleteAll() }
                                dismiss()
                            }
                        )
                        Spacer()

                        DebugTile(
                            tileText = "Update Media",
                            onClick = {
                                listener?.onUpdateMedia()
                                dismiss()
                            }
                        )
                        Spacer()

                        // Like the next two tiles, this one launches its suspend clear call on the
                        // lifecycle scope and leaves the menu open.
                        DebugTile(
                            tileText = "DallaBex : Clear Do Not Show Again",
                            onClick = {
                                lifecycle.coroutineScope.launch { clearArticleStatusUseCase.clearStatus() }
                            }
                        )
                        Spacer()

                        DebugTile(
                            tileText = "Kickback : Clear cached kickback",
                            onClick = {
                                lifecycle.coroutineScope.launch { customerSource.clearAll() }
                            }
                        )
                        Spacer()

                        DebugTile(
                            tileText = "Clear consent data",
                            onClick = {
                                lifecycle.coroutineScope.launch {
                                    consentManager.clearConsent()
                                }
                            }
                        )
                        Spacer()

                        DebugTile(
                            tileText = "Generate Invite",
                            onClick = {
                                lifecycle.coroutineScope.launch {

                                    // The Result from getSelectedCustomer leads to one of three
                                    // outcomes, handled by the two checks below.
                                    val result = getSelectedCustomer()

                                    // A success whose customer has an active business issues an
                                    // allowance. The outcome arrives later through resultFlow or
                                    // errorFlow, which onResume observes.
                                    if (result.isSuccess && result.getOrThrow().hasActiveBusiness()) {
                                        allowanceViewModel.issueAllowance()
                                    }
                                    // Only a failed Result shows this toast. A success without an
                                    // active business matches neither check, so the tap has no
                                    // visible effect.
                                    if (result.exceptionOrNull() != null) {
                                        Toast.makeText(
                                            context,
                                            "Please login with an account with at least one active business to generate a shopping allowance!",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }

                                }
                            }
                        )
                        Spacer()

                        // Clears the credentials directly in the click handler, without launching
                        // a coroutine, and then closes the menu.
                        DebugTile(
                            tileText = "Delete credentials",
                            onClick = {
                                tokenStore.clearCredentials()
                                dismiss()
                            }
                        )
                        Spacer()

                        DebugTile(
                            tileText = "Open CustomTab Web Browser",
                            onClick = {
                                openMarketplaceInBrowser()
                            }
                        )
                        Spacer()
                    }
                }
            }

        dialog.setContentView(contentView)
    }

    /**
     * The Custom Tab intent carries a Bundle under the key that
     * android.provider.Browser.EXTRA_HEADERS names; a browser may read that Bundle as extra
     * request headers or ignore it.
     */
    private fun openMarketplaceInBrowser() {
        val customTabsIntent = CustomTabsIntent
            .Builder()
            .build()
            .apply {
                intent.putExtra("com.android.browser.headers", Bundle().apply {
                    putString("bearer-token", "ey")
                })
            }
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the tile is tapped.
        customTabsIntent.launchUrl(requireContext(), Uri.parse("https://shop.example/marktplatz/"))
    }


    companion object {
        /**
         * Takes no arguments; the caller sets listener on the returned instance before showing it
         * if it wants the callbacks.
         */
        fun create() = DebugMenuDialog3()
    }

}
