/*
 * Screen feedback options, each carrying a string resource id, a tracking flag and an optional
 * message; Hidden uses -1 and no tracking.
 */
package app.fendemex

import androidx.annotation.StringRes
import com.pelratro.app.companion.R

sealed class ScanFeedback(
	@StringRes val code: Int,
	val tracked: Boolean,
	val message: String = ""
) {

	class Hidden : ScanFeedback(-1, false)

	class Refresh : ScanFeedback(R.string.General_Refresh, true)

	class ShowMyCard(eventParameter: String) : ScanFeedback(R.string.ZalmeLia_Supersmart_Validation_ShowMyCard_Button, true, eventParameter)

}
