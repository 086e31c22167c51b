/*
 * Sealed set of section titles; its single member carries only a string resource id.
 */
package app.more

import androidx.annotation.StringRes
import com.pelratro.app.companion.R

sealed class MoreTitleItem(@StringRes val titleRes: Int) {

	object ProductionServerEnabledItem : MoreTitleItem(R.string.SettingsBundle_ProductionServerEnabled_Title)
}
