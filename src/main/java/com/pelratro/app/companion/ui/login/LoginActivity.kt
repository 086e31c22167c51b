/*
 * Receives passwordless-login links and an expired forgot-password link, and hosts the login
 * screen in R.id.container. Both onCreate and onNewIntent pass the intent to handleIntent.
 * handleIntent tests the link against CompanionPasswordlessRedirection and sends the first match,
 * as MagicLinkRedirectData, to routeRedirection. routeRedirection gives the data to the fragment
 * tagged "LoginMagicLinkFragment" if there is one; otherwise it forwards the data to
 * NavigationActivity and closes this activity. A link that matches no redirection check but ends
 * in the segment "forgotPasswordExpired" pushes ForgotPasswordFragment onto the back stack
 * instead.
 */
package com.pelratro.app.companion.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.preferences.impl.DeviceUuidStore
import com.pelratro.app.companion.data.models.CompanionPasswordlessRedirection
import com.pelratro.app.companion.data.models.getCodeNotFoundRedirectionData
import com.pelratro.app.companion.data.models.getInvalidDeviceRedirectionData
import com.pelratro.app.companion.data.models.getInvalidTokenRedirectionData
import com.pelratro.app.companion.data.models.getSuccessData
import com.pelratro.app.companion.data.models.isCodeNotFoundRedirection
import com.pelratro.app.companion.data.models.isExpiredRedirection
import com.pelratro.app.companion.data.models.isInvalidDeviceRedirection
import com.pelratro.app.companion.data.models.isInvalidTokenRedirection
import com.pelratro.app.companion.data.models.isSuccessRedirection
import com.pelratro.app.companion.data.models.login.MagicLinkRedirectData
import com.pelratro.app.companion.ui.navigation.NavigationActivity
import com.pelratro.app.companion.utils.base.BaseActivity
import app.forgotpassword.ForgotPasswordFragment
import login.LoginFragment
import login.MagicLinkFragment
import app.companion.util.LoginActivityLog
import app.companion.util.VersionProvider

@StabilityInferred(parameters = 0)
class LoginActivity : BaseActivity() {
    private val log by lazy {
        LoginActivityLog.logger
    }

    private lateinit var fragment: LoginFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity)

        // Only a fresh start adds LoginFragment; after recreation the fragment manager restores
        // the existing fragment rather than replacing it with a new one.
        savedInstanceState ?: run {
            fragment = LoginFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
        }

        // This runs after the LoginFragment transaction is committed, so a forgot-password link
        // replaces the login screen and Back returns to it.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun bindActions() { }

    /**
     * Routes passwordless redirections found in the intent data, or opens [ForgotPasswordFragment]
     * for an expired forgot-password link.
     */
    private fun handleIntent(intent: Intent) {
        log.info("Received intent")

        val data = intent.data

        if (data == null) {
            log.info("Received intent with empty data")
            return
        }

        // Clearing the data means any later handleIntent call on this same Intent object stops at
        // the null check instead of routing the link twice.
        intent.data = null

        val redirection = CompanionPasswordlessRedirection(
            context = this,
            versionProvider = VersionProvider(),
            deviceUUIDPreference = DeviceUuidStore(this)
        )

        // The checks run in this order and each match returns, so a link that matches several is
        // treated as expired, then missing code, invalid device, invalid token, and finally
        // success.
        if (redirection.isExpiredRedirection(data)) {
            log.info("Received intent with expired passwordless redirection")
            routeRedirection(MagicLinkRedirectData.Expired())
            return
        }

        if (redirection.isCodeNotFoundRedirection(data)) {
            log.info("Received intent without code for passwordless redirection")
            routeRedirection(redirection.getCodeNotFoundRedirectionData())
            return
        }

        if (redirection.isInvalidDeviceRedirection(data)) {
            log.info("Received intent with invalid device for passwordless redirection")
            routeRedirection(redirection.getInvalidDeviceRedirectionData(data))
            return
        }

        if (redirection.isInvalidTokenRedirection(data)) {
            log.info("Received intent with invalid token for passwordless redirection")
            routeRedirection(redirection.getInvalidTokenRedirectionData(data))
            return
        }

        if (redirection.isSuccessRedirection(data)) {
            log.info("Received intent with success passwordless redirection")
            routeRedirection(redirection.getSuccessData(data))
            return
        }

        // This is reached only when no redirection check matched; any other last segment, or none
        // at all, leaves the link unhandled apart from the log lines.
        val segment = data.lastPathSegment

        when (segment) {
            "forgotPasswordExpired" -> {
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.container, ForgotPasswordFragment().apply {
                        arguments = Bundle().apply {
                            // Because of the enclosing when, this value is always
                            // "forgotPasswordExpired".
                            putString("redirectSegment", data.lastPathSegment)
                        }
                    })
                    .addToBackStack(ForgotPasswordFragment::class.java.simpleName)
                    .commit()
            }
        }
    }

    /**
     * With no fragment under the tag, the data travels as the "magic_link_redirection_data" extra
     * and this activity finishes. Otherwise the tagged fragment is cast to MagicLinkFragment and
     * the activity stays open.
     */
    private fun routeRedirection(data: MagicLinkRedirectData) {
        @Suppress("DEPRECATION")
        when (val fragment = supportFragmentManager.findFragmentByTag("LoginMagicLinkFragment")) {
            null -> {
                log.info("Call NavigationActivity to handle passwordless redirection")

                startActivity(Intent(this, NavigationActivity::class.java).apply {
                    putExtra("magic_link_redirection_data", data)
                })

                finish();
            }
            else -> {
                log.info("Call LoginMagicLinkFragment to handle passwordless redirection")

                (fragment as MagicLinkFragment).submitMagicLink(data)
            }
        }
    }

    companion object
}
