/*
 * Scan screen titles, each holding a string resource id; Text also carries free text beside the
 * resource it passes up.
 */
package app.fendemex

import androidx.annotation.StringRes
import com.pelratro.app.companion.R

sealed class ScanTitle(@StringRes val titleRes: Int) {

    class Text(val text: String, @StringRes titleRes: Int) : ScanTitle(titleRes)

    class Failure : ScanTitle(R.string.ZalmeLia_Supersmart_Validation_Failure_Title)

    class Assistance : ScanTitle(R.string.ZalmeLia_Supersmart_Validation_Assistance_Title)

    class Processing : ScanTitle(R.string.ZalmeLia_Supersmart_Validation_Processing_Title)
}
