/*
 * Builds one shared Compose FontFamily from three cametro font resources, mapped to the Normal,
 * Bold and ExtraBold weights, and hands out that same instance from getFontFamily.
 */
package app.bundle.ui

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.pelratro.app.companion.R

abstract class CametroFonts {

    companion object {
        private val cametroFontFamily = FontFamily(
            Font(R.font.cametro_regular, FontWeight.Normal),
            Font(R.font.cametro_bold, FontWeight.Bold),
            Font(R.font.cametro_extrabold, FontWeight.ExtraBold)
        )

        fun getFontFamily(): FontFamily {
            return cametroFontFamily
        }
    }

}
