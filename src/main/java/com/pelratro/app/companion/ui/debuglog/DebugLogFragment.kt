/*
 * Shows the app's debug log in a WebView, coloured by the appearance passed in navigation
 * arguments. When the view is created, it styles the status bar and toolbar, asks the log view
 * model to refresh, and starts listening for survey prompts before triggering the debug-log
 * survey. bindActions loads each emitted log text into the WebView and shows the empty-state text
 * on errors, collecting on the view lifecycle scope. The buttons scroll to the end of the content
 * or hand the log file's URI to another app.
 */
package com.pelratro.app.companion.ui.debuglog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.databinding.DebugLogBinding
import app.debuglog.DebugLogFragmentArgs
import app.debuglog.DebugLogViewModel
import app.errors2.setBackgroundColorRes
import app.errors2.setTitleColorRes
import app.errors2.tintNavigationIcon
import app.survey.SurveyViewModel
import app.view.binding.fragmentViewBinding
import app.view.setVisible
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.qualtrics.QualtricsTrigger
import com.pelratro.app.companion.utils.Appearance
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.Parameters
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class DebugLogFragment : BaseFragment(R.layout.debug_log_fragment) {

    /**
     * Binds against requireView(), so it may only be read while the fragment has a view.
     */
    private val binding by fragmentViewBinding { fragment -> DebugLogBinding.bind(fragment.requireView()) }

    private val debugLogViewModel: DebugLogViewModel by viewModel()

    private val qualtricsViewModel: SurveyViewModel by viewModel()

    private val navArgs: DebugLogFragmentArgs by navArgs()

    /**
     * Lazy, so the navigation arguments are read only when the appearance is first used.
     */
    private val appearance: Appearance by lazy { navArgs.appearance }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarColor(appearance.statusBarColorRes, appearance.darkStatusBarTint)
        toolbar.run {
            setBackgroundColorRes(appearance.toolbarColorRes)
            setTitleColorRes(appearance.toolbarTitleColorRes)
            tintNavigationIcon(appearance.toolbarIconsColorRes)
            setNavigationOnClickListener { navigateBackWithNavController() }
        }

        // Enables pinch zoom while hiding the on-screen zoom buttons.
        debugLogWebView.settings.builtInZoomControls = true
        debugLogWebView.settings.displayZoomControls = false
        debugLogViewModel.refreshLogs(requireContext())
        // Collection starts before triggerSurvey below, so the collector is in place when the
        // trigger runs.
        qualtricsViewModel.surveyFlow.onEach {
            qualtricsViewModel.displaySurveyIntercept(
                requireContext(),
                it,
                Parameters.Values.Source.DEBUG_LOG
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        qualtricsViewModel.triggerSurvey(QualtricsTrigger.DEBUG_LOG_PRESENTED)

        shareButton.setOnClickListener(::onShareClick)
        scrollDownButton.setOnClickListener(::onScrollClick)

    }

    override fun bindActions() {
        debugLogViewModel.getLogs().onEach {
            // <plaintext> makes the WebView show the log as raw text
            binding.debugLogWebView.loadDataWithBaseURL(
                "",
                "<plaintext>$it",
                "text/html",
                "UTF-8",
                ""
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Every emitted error only makes the no-log text visible; nothing here hides it again.
        debugLogViewModel.getErrors().onEach {
            binding.debugLogNoLogTextView.setVisible(true)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onScrollClick(view: View) {
        scrollToBottom()
    }

    private fun scrollToBottom() {
        // contentHeight is in CSS pixels, so it is scaled by density to get view pixels, e.g. 1000
        // × 2.625 gives 2625.
        binding.debugLogWebView.scrollTo(
            0, (binding.debugLogWebView.contentHeight * resources.displayMetrics.density).toInt()
        )
    }

    private fun shareLog() = with(debugLogViewModel) {
        val uri: Uri = getLogFileUri(requireContext())
        // Opens the file with any app that views text/plain, granting it read access to the
        // content URI.
        val shareIntent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "text/plain")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        requireContext().startActivity(shareIntent)
    }

    private fun onShareClick(view: View) {
        shareLog()
    }
}
