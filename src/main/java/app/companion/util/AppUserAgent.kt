/*
 * Builds a user-agent string from the app name, package, version and base URL, device maker and
 * model, Android release and default locale, for example "Name/;pkg (ver/url); Maker Model
 * (Android N); en_US".
 */
package app.companion.util

import android.content.Context
import android.os.Build
import app.logging2.BuildInfo
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.CompanionUserAgent
import java.util.Locale

class AppUserAgent(private val context: Context, private val appVersionProvider: BuildInfo) : CompanionUserAgent {

    override fun toString(): String {
        // Each segment supplies its own separators, so the pieces join with plain concatenation.
        return "${context.getString(R.string.appname)}" +
                "/" +
                ";${context.packageName} " +
                "(${appVersionProvider.getAppVersion()}/${appVersionProvider.baseUrl}); " +
                "${Build.MANUFACTURER} ${Build.MODEL} " +
                "(Android ${Build.VERSION.RELEASE})" +
                "; ${Locale.getDefault()}"
    }
}
