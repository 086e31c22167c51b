/*
 * Shows a bottom sheet with an invitation code taken from an invitation response and lets the user
 * share the invitation message, code and link through the system chooser. newInstance puts the
 * response, as JSON, and a tracking source into the arguments. onViewCreated parses the JSON back,
 * pulls the code from the invitation URL, fills both text views and stores the response and
 * formatted code for shareInvitation. The arguments must be set before onCreate, because the view
 * model is first resolved there and needs the tracking source. The view model is told when the
 * sheet is created, destroyed or shared.
 */
package allowance

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.app.ShareCompat
import app.companion.util.VersionProvider
import app.databinding.AllowanceShareBinding
import app.logging2.BuildInfo
import app.view.binding.fragmentViewBinding
import com.google.gson.Gson
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.services.allowance.models.InvitationResponse
import com.pelratro.app.companion.utils.base.BaseBottomSheetFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class IssueAllowanceFragment : BaseBottomSheetFragment(R.layout.issue_allowance_fragment) {

    // Falls back to Unknown when no source was passed in the arguments
    private val trackingSource: FirebaseParameters.FirebaseSource by lazy {
        val bundle = requireArguments()
        // API 33 and later use the typed lookup; older releases use the untyped call with a safe
        // cast, so a value of another type becomes null and falls back to Unknown.
        val source = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getSerializable("trackingSource", FirebaseParameters.FirebaseSource::class.java)
        } else {
            bundle.getSerializable("trackingSource") as? FirebaseParameters.FirebaseSource
        }
        source ?: FirebaseParameters.FirebaseSource.Unknown
    }

    private val binding by fragmentViewBinding { AllowanceShareBinding.bind(it.requireView()) }
    var onDone: () -> Unit = { }

    private var invitationResponse: InvitationResponse? = null
    private var allowanceCode: String? = null

    /**
     * buildType decides whether adjustUrlForEnvironment rewrites the shared link.
     */
    val versionProvider: BuildInfo by lazy { VersionProvider() }

    companion object {
        fun newInstance(
            invitationResponse: InvitationResponse,
            source: FirebaseParameters.FirebaseSource,
        ) = IssueAllowanceFragment().apply {
            arguments = Bundle().apply {
                putSerializable("trackingSource", source)
                // Kept as a JSON string under the same key onViewCreated reads, where Gson turns
                // it back into an InvitationResponse.
                putString("args_invitation_response", Gson().toJson(invitationResponse))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first access to the lazy view model, which makes Koin build it with
        // trackingSource read from the arguments.
        viewModel.onScreenShown()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onScreenHidden()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val invitationResponseJson = arguments?.getString("args_invitation_response")
        invitationResponse = try {
            // Gson returns null for a missing string and throws on malformed JSON; both lead to
            // the dismissal below.
            Gson().fromJson(invitationResponseJson, InvitationResponse::class.java)
        } catch(_: Exception) {
            null
        }
        if (invitationResponse == null) {
            dialog?.dismiss()
            return
        }

        val url = Uri.parse(invitationResponse?.url)
        // For a URL ending in "?code=AB12", code is "AB12"; allowanceCode is that value formatted
        // into the string resource and is reused in the share text.
        val code = url.getQueryParameter("code")
        allowanceCode = getString(R.string.Home_Allowance_Code, code)

        binding.codeConfirmTextView.text = invitationResponse?.messages?.info ?: ""
        binding.codeTextView.text = allowanceCode
    }

    override fun bindActions() {
        binding.allowanceButton.setOnClickListener { shareInvitation(it) }
    }

    private val viewModel: IssueAllowanceViewModel by viewModel {
        parametersOf(trackingSource)
    }

    private fun shareInvitation(view: View) {
        if (invitationResponse == null) return
        // Only the shared link is adjusted; the code shown on screen came from the unadjusted URL.
        val allowanceUrl = invitationResponse!!.url?.let { adjustUrlForEnvironment(it) }
        ShareCompat.IntentBuilder(requireContext())
            .setType("text/plain")
            .setText(
                "${invitationResponse!!.messages?.share}\n\n$allowanceCode\n\n$allowanceUrl"
            )
            .startChooser()
        // Logged once the chooser is started, whether or not the user picks a target.
        viewModel.onShareTapped()
    }

    private fun adjustUrlForEnvironment(url: String): String {
        // RELEASE and DEBUG keep the URL as is. For any other build type with value X, each
        // "/companion-allowance" becomes "/companionX-allowance". A URL without that segment is
        // returned unchanged.
        return when (versionProvider.buildType) {
            BuildInfo.BuildType.RELEASE, BuildInfo.BuildType.DEBUG -> url
            else -> {
                // Insert the build type name into the path
                url.replace(
                    "/companion-allowance",
                    "/companion${versionProvider.buildType.value}-allowance"
                )
            }
        }
    }


}
