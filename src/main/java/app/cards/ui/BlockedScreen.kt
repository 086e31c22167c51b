/*
 * Renders a full-screen white layout, centred vertically, with a large phone image, a
 * caller-supplied headline, a fixed body text from resources and a full-width button that hands
 * its click to onContactUs. The function keeps no state. Everything except the headline comes from
 * string and drawable resources, so the caller decides only the headline text and what the contact
 * action does.
 */
package app.cards.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bundle.ui.ThemeColors
import app.bundle.ui.TypographyStyles
import com.pelratro.app.companion.R
import unnamed.enabledButton

@Composable
fun blockedScreen(blockedText: String, onContactUs: () -> Unit) {
    // Arrangement.Center centres the whole group vertically, so each child's top padding sets the
    // gap to the item above, not an offset from the screen edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.white),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_phone_big),
            contentDescription = null,
            modifier = Modifier.padding(top = 56.dp),
        )
        // Only this headline sets TextAlign.Center. The body text below sets no textAlign, so its
        // wrapped lines take the default start alignment.
        Text(
            text = blockedText,
            modifier = Modifier.padding(top = 32.dp, start = 16.dp, end = 16.dp),
            color = ThemeColors.green,
            lineHeight = 24.sp,
            textAlign = TextAlign.Center,
            style = TypographyStyles.titleLarge,
        )
        Text(
            text = stringResource(R.string.ScanCard_Error_Body),
            modifier = Modifier.padding(top = 24.dp, start = 16.dp, end = 16.dp),
            color = ThemeColors.navy,
            lineHeight = 24.sp,
            style = TypographyStyles.bodyLarge,
        )
        // The button pads 16.dp on each side before fillMaxWidth, so it spans the screen width
        // minus those margins.
        enabledButton(
            modifier = Modifier
                .padding(start = 16.dp, top = 52.dp, end = 16.dp)
                .fillMaxWidth(),
            textRes = R.string.Feedback_ContactForm_Title,
            cornerRadius = 4.dp,
            textStyle = TypographyStyles.bodyMedium,
            enabled = true,
            contentDescription = stringResource(R.string.Feedback_ContactForm_Title),
            onClick = onContactUs,
        )
    }
}
