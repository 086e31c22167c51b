/*
 * Shows a web page in a WebView, configured either from navigation arguments or, when the fragment
 * has none, from the hosting activity's intent extras. onViewCreated applies colors, title, share
 * button, user agent, JavaScript bridge, cookies and both WebView clients. It then loads either a
 * bundled asset page with the token and account filled in, or the start URL, which goes through an
 * SSO authorize request first when an authorization token is present. Every navigation is caught
 * by webViewClient: an SSO redirect is exchanged for a token page, PDF, mail, phone, intent and
 * non-HTTP links go to other apps, and other links are reloaded with or without an Authorization
 * header. A web file chooser stores its callback and asks for storage permission, and the result
 * is handed back later through deliverFileResult.
 */
package com.pelratro.app.companion.ui.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.MailTo
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import app.databinding.WebViewScreenBinding
import com.pelratro.app.companion.utils.Appearance
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseEvents
import app.errors.ApiException
import app.errors.IdamException
import app.webview.WebViewViewModel
import app.companion.util.UrlClassifier
import app.companion.util.WebViewUserAgent
import app.permission.ICameraPermissionRequest
import app.permission.StoragePermission
import app.view.binding.fragmentViewBinding
import app.view.setThrottledClickListener
import app.view.setVisible
import app.errors2.setBackgroundColorRes
import app.errors2.tintNavigationIcon
import app.logging2.logErrorByName
import app.logging2.logErrorForClass
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.slf4j.LoggerFactory
import java.net.URISyntaxException

class WebViewFragment : BaseFragment(R.layout.custom_web_view) {

    /**
     * Set by onShowFileChooser and answered at most once by deliverFileResult, which then clears
     * it, so a result with no pending request is dropped by the safe call.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private var url: String? = null

    /**
     * Registered in onCreate and read when storagePermission is first built, so that lazy value
     * must not be touched before onCreate.
     */
    private var permissionLauncher: ActivityResultLauncher<String>? = null

    private val binding by fragmentViewBinding(BindingFactory())

    private val viewModel: WebViewViewModel by viewModel()

    /**
     * Null when the fragment has no arguments. Each lazy value below then falls back to an intent
     * extra, and onBackPressed finishes the activity instead of navigating.
     */
    private val argsHolder: WebViewFragmentArgs? by lazy {
        arguments?.let {
            WebViewFragmentArgs.fromBundle(it)
        }
    }

    /**
     * On API 33 and above the typed getParcelableExtra is used. Older versions use the untyped
     * overload with a safe cast, so an extra of another type gives null and no colors are applied.
     */
    private val appearance by lazy {
        argsHolder?.appearance ?: requireActivity().intent.let { intent ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("Appearance", Appearance::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("Appearance") as? Appearance
            }
        }
    }

    /**
     * When non-null, the start URL is swapped for the SSO authorize URL and asset pages get it
     * substituted for their token placeholder.
     */
    private val authorizationToken by lazy {
        argsHolder?.authorization ?: activity?.intent?.getStringExtra("Authorization")
    }

    /**
     * The extra is read only when its key is present. Otherwise this is null and every analytics
     * call receives a null feature.
     */
    private val trackingEvent by lazy {
        argsHolder?.trackingEvent ?: activity?.intent?.takeIf {
            it.extras?.containsKey("trackingEvent") == true
        }?.let { intent ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("trackingEvent", FirebaseEvents.TrackingEvent::class.java)
            } else {
                intent.getSerializableExtra("trackingEvent") as? FirebaseEvents.TrackingEvent
            }
        }
    }

    /**
     * Lazy, so the SSO config is fetched once and both the authorize URL and the token exchange
     * use the same base URL and realm.
     */
    private val ssoEntity by lazy {
        viewModel.getIdamSsoConfig()
    }

    /**
     * Title and body texts differ for API 33 and above. The first access happens in onViewCreated,
     * after onCreate has set permissionLauncher.
     */
    private val storagePermission: ICameraPermissionRequest by lazy {
        val title = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getString(R.string.Card_Photo_PermissionInfo_Title)
        } else {
            getString(R.string.General_StoragePermissionWarning_Title)
        }

        val message = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getString(R.string.Card_Photo_PermissionInfo_Body)
        } else {
            getString(R.string.Card_Photo_StoragePermissionInfo_Body)
        }

        StoragePermission(requireContext(), permissionLauncher, title, message, PhotoPermissionListener())
    }

    /**
     * Lazy, so the authorize request (second) and the later token exchange (first) take their
     * code_challenge values from the same encodeBase64 call.
     */
    private val pkceVerifier by lazy {
        viewModel.encodeBase64()
    }

    override fun isBackPressedDispatcherActive() = true

    /**
     * On RESULT_OK, parseResult turns the returned intent into a URI array, or null when it
     * carries nothing usable. On RESULT_CANCELED the callback gets null. Any other result code
     * leaves filePathCallback pending.
     */
    override fun onActivityResultLauncherResult(activityResult: ActivityResult) {
        super.onActivityResultLauncherResult(activityResult)
        when (activityResult.resultCode) {
            Activity.RESULT_OK -> deliverFileResult(
                WebChromeClient.FileChooserParams.parseResult(
                    activityResult.resultCode,
                    activityResult.data
                )
            )

            Activity.RESULT_CANCELED -> deliverFileResult(null)
        }
    }

    /**
     * Inside a navigation graph (arguments present) it pops back; when hosted directly by an
     * activity, it finishes that activity.
     */
    override fun onBackPressed() {
        if (argsHolder != null) {
            navigateBackWithNavController()
        } else {
            requireActivity().finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onFeatureOpened(trackingEvent)
        // Registering here, before the view exists, gives storagePermission a non-null launcher
        // when it is first built.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onStoragePermissionResult(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Colors are applied only when an Appearance was supplied; otherwise the layout defaults
        // stay.
        appearance?.let { appearance ->
            setStatusBarColor(appearance.statusBarColorRes, true)
            binding.webViewToolbar.setBackgroundColorRes(appearance.toolbarColorRes)
            binding.webViewToolbar.tintNavigationIcon(appearance.toolbarIconsColorRes)
            binding.titleText.setTextColor(
                ContextCompat.getColor(requireContext(), appearance.toolbarTitleColorRes)
            )
        }

        viewModel.logCatalogueAppear(trackingEvent?.feature)
        (argsHolder?.title ?: activity?.intent?.getStringExtra("title"))?.let {
            if (it.isNotEmpty()) {
                binding.titleText.text = it
                binding.titleText.isVisible = true
                binding.titleLogo.isGone = true
            }
        }
        (argsHolder?.share ?: activity?.intent?.getBooleanExtra("Share", false))?.let {
            binding.shareImageView.setVisible(it)
        }

        // Set before any load, so the first request already carries the custom user agent.
        applyUserAgent()

        // Exposes JsBridge to page scripts as androidInterface; onDestroyView removes it again.
        binding.webView.addJavascriptInterface(JsBridge(), "androidInterface")

        (argsHolder?.url ?: activity?.intent?.getStringExtra("URL"))?.let {
            if (!URLUtil.isValidUrl(it)) {
                onBackPressed()
            } else {
                url = it.replace("http://", "https://")
            }
        } ?: onBackPressed()

        allowThirdPartyCookies()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = webViewClient
        // Returning true tells the WebView the callback will be answered later, by
        // deliverFileResult after the permission flow and image screen.
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams,
            ): Boolean {
                this@WebViewFragment.filePathCallback = filePathCallback
                storagePermission.request()
                return true
            }
        }

        // loadStartUrl repeats the asset check, so an asset URL reaches loadAssetPage either way.
        if (URLUtil.isAssetUrl(url)) {
            loadAssetPage()
        } else {
            loadStartUrl()
        }

        // Collected on the view lifecycle, so grants arriving after onDestroyView are ignored. A
        // refusal is handled by PhotoPermissionListener instead.
        storagePermission.result.onEach { granted ->
            if (granted) {
                launchNextScreen()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The bridge is removed and the WebView destroyed before super, while the binding still refers
     * to this view.
     */
    override fun onDestroyView() {
        viewModel.logCatalogueDisappear(trackingEvent?.feature)
        binding.webView.removeJavascriptInterface("androidInterface")
        binding.webView.destroy()
        viewModel.onFeatureClosed(trackingEvent?.feature)
        super.onDestroyView()
    }

    override fun bindActions() {
        with(binding) {
            webViewToolbar.setNavigationOnClickListener(this@WebViewFragment::onToolbarNavigationClicked)
            shareImageView.setThrottledClickListener(this@WebViewFragment::shareContent)
        }
    }

    private val webViewClient = object : WebViewClient() {

        // The progress view is shown only if hidden, so repeated starts during redirects don't
        // restart it.
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            with(binding) {
                if (!loadingAnimationView.isVisible)
                    loadingAnimationView.setProgressVisible(true)
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            with(binding) {
                if (loadingAnimationView.isVisible)
                    loadingAnimationView.setProgressVisible(false)
            }
        }

        // Every branch below returns true, so the WebView never follows a link by itself. Each
        // link is either reissued through loadUrl or handed to another app.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val loadingUrl = request?.url.toString()

            LoggerFactory.getLogger("WebViewFragment").info("URL opened in web view: ${withoutQuery(loadingUrl)}")

            // SSO redirect: the received code is exchanged for the native SSO token page
            if (loadingUrl.startsWith("companionapp-example://redirect/authSuccess")) {
                // Without allowing unregistered parameters, the sanitizer would drop "code" and
                // getValue would return null.
                val sanitizer = UrlQuerySanitizer().apply {
                    allowUnregisteredParamaters = true
                }
                sanitizer.parseUrl(loadingUrl)

                val code = sanitizer.getValue("code")

                // The code is turned into a token page request on the SSO host: the start url
                // becomes redirect_uri and the first value of pkceVerifier becomes code_challenge.
                // It loads in this same WebView.
                if (code != null) {
                    val tokenUrl = Uri.parse(ssoEntity.url + "authorize/api/v1/native/sso_token").buildUpon()
                        .appendQueryParameter("user_type", "CUST")
                        .appendQueryParameter("realm_id", ssoEntity.realmId)
                        .appendQueryParameter("client_id", viewModel.getDebugInfo())
                        .appendQueryParameter("redirect_uri", url)
                        .appendQueryParameter(
                            "code_challenge",
                            pkceVerifier.first,
                        )
                        .appendQueryParameter("code", code).build().toString()

                    binding.webView.loadUrl(tokenUrl)

                    LoggerFactory.getLogger("WebViewFragment").info("URL requested: ${withoutQuery(tokenUrl)}")
                } else {
                    sanitizer.getValue("error")
                }

                return true
            }

            // PDF, mailto, tel and intent links are checked before the HTTP test, so an HTTP PDF
            // link opens in a viewer app rather than in the page.
            val urlClassifier = UrlClassifier
            when {
                urlClassifier.isPdfUrl(loadingUrl) -> return openViewUri(request?.url)
                urlClassifier.isMailtoUrl(loadingUrl) -> return sendEmailIntent(loadingUrl)
                urlClassifier.isTelUrl(loadingUrl) -> return dialPhone(loadingUrl)
                urlClassifier.isIntentUrl(loadingUrl) -> return launchIntentUrl(loadingUrl)
            }

            // Any other non-HTTP scheme is passed to Intent.parseUri. A plain custom-scheme URI
            // becomes an ACTION_VIEW intent with that URI as data.
            if (!urlClassifier.isHttpUrl(loadingUrl)) {
                return launchIntentUrl(loadingUrl)
            }

            // Matching hosts are loaded with an Authorization header fetched asynchronously.
            // Others are reloaded as plain requests or rejected.
            return if (viewModel.isNextCmsHost(loadingUrl)) {
                loadWithIdamToken(loadingUrl)
                true
            } else {
                loadOrRejectUrl(loadingUrl)
            }
        }
    }

    // Keeps tokens and codes in query parameters out of the log
    private fun withoutQuery(loggedUrl: String): String =
        Uri.parse(loggedUrl).buildUpon().clearQuery().build().toString()

    /**
     * The grant outcome reaches the fragment through storagePermission.result, which onViewCreated
     * collects.
     */
    private fun onStoragePermissionResult(result: Boolean) {
        storagePermission.handleResult()
    }

    /**
     * Null tells the WebView the chooser was cancelled. Clearing the field lets the next
     * onShowFileChooser store a fresh callback.
     */
    private fun deliverFileResult(uris: Array<Uri>?) {
        filePathCallback?.onReceiveValue(uris)
        filePathCallback = null
    }

    /**
     * The "message/rfc822" type limits the chooser to apps that handle email. A null cc is stored
     * as a null extra.
     */
    private fun buildEmailIntent(address: String, subject: String?, body: String?, cc: String?): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        intent.putExtra(Intent.EXTRA_TEXT, body)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_CC, cc?.let { arrayOf(it) })
        intent.type = "message/rfc822"
        return intent
    }

    /**
     * Any parse or launch failure is logged and swallowed. True is returned either way, so the
     * mailto link is never loaded in the page.
     */
    private fun sendEmailIntent(mailtoLink: String): Boolean {
        try {
            val mailTo = MailTo.parse(mailtoLink)
            buildEmailIntent(mailTo.to, mailTo.subject, mailTo.body, mailTo.cc).let {
                requireActivity().startActivity(it)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            logErrorByName(
                exception, "WebViewFragment", "Failed to parse email info from WebView: $mailtoLink"
            )
        }
        return true
    }

    /**
     * A malformed URI and a URI no installed app can handle are logged separately, and both show
     * the same generic error Snackbar.
     */
    private fun launchIntentUrl(intentUrl: String): Boolean {
        try {
            val intent = Intent.parseUri(intentUrl, Intent.URI_INTENT_SCHEME)
            startActivity(intent)
        } catch (exception: URISyntaxException) {
            logErrorByName(
                exception, "WebViewFragment", "Can not parse app link: $intentUrl",
            )
            Snackbar.make(requireView(), R.string.General_Error, Snackbar.LENGTH_LONG).show()
        } catch (exception: ActivityNotFoundException) {
            logErrorForClass(
                exception,
                WebViewFragment::class.java,
                "Can not resolve app link: $intentUrl",
            )
            Snackbar.make(requireView(), R.string.General_Error, Snackbar.LENGTH_LONG).show()
        }
        return true
    }

    /**
     * Opens the link in another app, granting read access on the URI.
     */
    private fun openViewUri(uri: Uri?): Boolean {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = uri
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        startActivity(intent)
        return true
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed. A missing dialer shows the error Snackbar.
     */
    private fun dialPhone(urlPhone: String): Boolean {
        val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse(urlPhone))
        try {
            startActivity(dialIntent)
        } catch (exception: ActivityNotFoundException) {
            logErrorByName(
                exception, "WebViewFragment", "Activity for phone not found. Url: $urlPhone"
            )
            Snackbar.make(requireView(), R.string.General_Error, Snackbar.LENGTH_LONG).show()
        }
        return true
    }

    // Loads a bundled HTML page with the token and the selected account filled in
    private fun loadAssetPage() {
        url?.let { urlString ->
            authorizationToken?.let { token ->
                viewModel.getSelectedCustomerResultFlow().onEach { result ->
                    result.onSuccess { accountId ->
                        val fileName = URLUtil.guessFileName(urlString, null, null)

                        var html = requireContext().assets.open(fileName).bufferedReader().use {
                            it.readText()
                        }

                        html = html.replace("<TOKEN>", token)
                        html = html.replace("<ACCOUNT_ID>", accountId ?: "")
                        binding.webView.loadDataWithBaseURL(
                            urlString,
                            html,
                            "text/html",
                            "utf-8",
                            null,
                        )
                    }

                    if (result.isFailure) onBackPressed()
                }.launchIn(viewLifecycleOwner.lifecycleScope)
            } ?: binding.webView.loadUrl(urlString)
        }
    }

    /**
     * The user agent is built from the WebView and the view model's companion string, then logged
     * at debug level.
     */
    private fun applyUserAgent() {
        val userAgent = WebViewUserAgent(binding.webView, viewModel.getCompanionUserAgent())
        LoggerFactory.getLogger("WebViewFragment").debug("User Agent: $userAgent")
        binding.webView.settings.userAgentString = userAgent.toString()
    }

    /**
     * Shows progress, fetches customer access, and on success reloads the URL with an
     * Authorization header. On failure it hides progress and reports the error with a retry that
     * calls this method again with the same URL.
     */
    private fun loadWithIdamToken(loadingUrl: String) {
        LoggerFactory.getLogger("WebViewFragment").info("URL loaded with IDAM token: $loadingUrl")
        binding.loadingAnimationView.setProgressVisible(true)
        announceLoadingStarted()
        viewModel.getCustomerAccessFlow().onEach { result ->
            result.onSuccess {
                val headerData = mapOf("Authorization" to it.toString())

                binding.webView.loadUrl(loadingUrl, headerData)
            }
            result.onFailure { throwable ->
                binding.loadingAnimationView.setProgressVisible(false)
                reportLoadError(throwable) {
                    loadWithIdamToken(loadingUrl)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Applies to this WebView instance only, so embedded third-party content can keep its cookies.
     */
    private fun allowThirdPartyCookies() {
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)
    }

    /**
     * With a token, the start URL is replaced by the SSO authorize URL, whose redirect uses the
     * custom scheme that shouldOverrideUrlLoading intercepts. The code exchange there then sends
     * the original url as redirect_uri. The chosen target is still checked against isNextCmsHost
     * to decide between an authorized and a plain load. An UnsupportedOperationException is
     * reported to analytics and logged, and nothing is loaded.
     */
    private fun loadStartUrl() {
        try {
            url?.let {
                if (URLUtil.isAssetUrl(it)) {
                    loadAssetPage()
                } else {
                    var targetUrl = it
                    val authorizeUrl = if (authorizationToken != null) {
                        Uri.parse(ssoEntity.url + "authorize/api/native/authorize").buildUpon()
                            .appendQueryParameter("user_type", "CUST")
                            .appendQueryParameter("realm_id", ssoEntity.realmId)
                            .appendQueryParameter("client_id", viewModel.getDebugInfo())
                            .appendQueryParameter("redirect_uri", "companionapp-example://redirect/authSuccess")
                            .appendQueryParameter("code_challenge", pkceVerifier.second)
                            .appendQueryParameter("native_sso_token", authorizationToken).build().toString()
                    } else {
                        null
                    }
                    if (authorizeUrl != null) {
                        targetUrl = authorizeUrl
                    } else {
                        LoggerFactory.getLogger("WebViewFragment")
                            .info("URL load requested in web view: $targetUrl")
                    }

                    viewModel.logCatalogueRequest(trackingEvent?.feature)
                    if (viewModel.isNextCmsHost(targetUrl)) {
                        loadWithIdamToken(targetUrl)
                    } else {
                        LoggerFactory.getLogger("WebViewFragment").info("URL loaded: ${withoutQuery(targetUrl)}")
                        binding.webView.loadUrl(targetUrl)
                    }
                }
            }
        } catch (exception: UnsupportedOperationException) {
            viewModel.logCatalogueRequestError(trackingEvent?.feature)
            logErrorByName(exception, "WebViewFragment", "URL could not be loaded")
        }
    }

    /**
     * Network, file, about, data and javascript URLs are reissued through loadUrl. Any other
     * scheme only hides the spinner that onPageStarted may have shown. Both cases return true.
     */
    private fun loadOrRejectUrl(loadingUrl: String): Boolean {
        return if (URLUtil.isNetworkUrl(loadingUrl)
            || URLUtil.isFileUrl(loadingUrl)
            || URLUtil.isAboutUrl(loadingUrl)
            || URLUtil.isDataUrl(loadingUrl)
            || URLUtil.isJavaScriptUrl(loadingUrl)
        ) {
            binding.webView.loadUrl(loadingUrl)
            true
        } else {
            binding.loadingAnimationView.setProgressVisible(false)
            true
        }
    }

    /**
     * IdamException shows a message with no retry. ApiException gets a connection message with
     * retry. Anything else shows an indefinite Snackbar whose action runs the retry and dismisses
     * it.
     */
    private fun reportLoadError(
        throwable: Throwable, tryAgainAction: () -> Unit
    ) {
        when (throwable) {
            is IdamException -> showAuthErrorSnackbar(throwable)
            is ApiException -> showConnectionError(throwable, tryAgainAction)
            else -> Snackbar.make(
                binding.coordinatorLayout, R.string.General_Error_Unknown_Header, Snackbar.LENGTH_INDEFINITE
            ).apply {
                setAction(R.string.General_Error_TryAgain) {
                    tryAgainAction()
                    dismiss()
                }
                show()
            }
        }
    }

    /**
     * Each account error maps to its own text with the status code filled in. Invalid credentials
     * also pass their code first. Unlisted subtypes fall back to the general message.
     */
    private fun showAuthErrorSnackbar(exception: IdamException) {
        val message = when (exception) {
            is IdamException.UnknownAccountException -> getString(
                R.string.IDAM_Error_Authenticate_UnknownAccount, exception.statusCode
            )

            is IdamException.BlockedAccountException -> getString(
                R.string.IDAM_Error_Authenticate_BlockedAccount, exception.statusCode
            )

            is IdamException.InvalidCredentialsException -> getString(
                R.string.IDAM_Error_Authenticate_InvalidPassword, exception.code,
                exception.statusCode,
            )

            is IdamException.InactiveStateException -> getString(
                R.string.IDAM_Error_Authenticate_InactiveState, exception.statusCode
            )

            is IdamException.LockedAccountException -> getString(
                R.string.IDAM_Error_Authenticate_LockedAccount, exception.statusCode
            )

            else -> getString(
                R.string.IDAM_Error_Authenticate_General, exception.statusCode
            )
        }
        Snackbar.make(binding.coordinatorLayout, message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Network failures get the cannot-connect text, other API errors the unknown-error header. The
     * Snackbar stays until its retry action runs and dismisses it.
     */
    private fun showConnectionError(apiError: ApiException, tryAgainAction: () -> Unit) {
        val errorTextRes = if (apiError is ApiException.NetworkException) {
            getString(R.string.General_Error_CantConnectToServer_Title)
        } else {
            getString(R.string.General_Error_Unknown_Header)
        }
        Snackbar.make(binding.coordinatorLayout, errorTextRes, Snackbar.LENGTH_INDEFINITE).apply {
            setAction(R.string.General_Error_TryAgain) {
                tryAgainAction()
                dismiss()
            }
            show()
        }
    }

    /**
     * Shares the start url, not the page currently shown, since url is never updated on
     * navigation.
     */
    private fun shareContent(view: View) {
        ShareCompat.IntentBuilder(requireActivity())
            .setType("text/plain")
            .setText(url)
            .startChooser()
        viewModel.logCatalogueShare(trackingEvent?.feature)
    }

    private fun onToolbarNavigationClicked(view: View) {
        onBackPressed()
    }

    /**
     * Runs only after storage permission is granted, starting the intent supplied by the view
     * model.
     */
    private fun launchNextScreen() {
        launchActivity(viewModel.getImageIntent())
    }

    /**
     * Page scripts can call androidInterface.postMessage. Messages are logged and shown only when
     * versionProvider reports a debug or staging build.
     */
    private inner class JsBridge {
        @JavascriptInterface
        fun postMessage(message: String) {
            if (versionProvider.isDebug || versionProvider.isStaging) {
                Log.d("JSTEST", message)
                Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Cancelling the rationale or denying the permission answers the pending file chooser with
     * null, so the page's file input isn't left waiting.
     */
    private inner class PhotoPermissionListener : ICameraPermissionRequest.Callbacks {
        override fun onCancelClicked() {
            deliverFileResult(null)
        }

        override fun onDenied() {
            deliverFileResult(null)
        }
    }

    companion object

    /**
     * Binds to the fragment's root view, so the binding can only be read after the view has been
     * created.
     */
    private class BindingFactory : (Fragment) -> WebViewScreenBinding {
        override fun invoke(fragment: Fragment): WebViewScreenBinding =
            WebViewScreenBinding.bind(fragment.requireView())
    }
}
