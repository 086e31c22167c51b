/*
 * Renders a full-screen white layout, centred vertically, with a photo-service failure message
 * from resources, an illustration and an outlined contact button that passes its click to
 * onContactUs. The function keeps no state and takes only the click callback.
 */
package app.cards.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bundle.ui.ThemeColors
import app.bundle.ui.TypographyStyles
import com.pelratro.app.companion.R
import unnamed.outlinedButtonRes

@Composable
fun photoFailureCard(onContactUs: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.white),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // maxLines = 3 limits the message to three lines. The 70.dp bottom padding is the only
        // space between the message and the image, because the centred Column adds no spacing of
        // its own.
        Text(
            modifier = Modifier.padding(top = 24.dp, end = 24.dp, start = 24.dp, bottom = 70.dp),
            text = stringResource(R.string.Card_Error_PhotoServiceFailure),
            maxLines = 3,
            style = TypographyStyles.headlineLarge,
        )
        Image(
            painter = painterResource(id = R.drawable.bg_business_pending),
            contentDescription = null,
        )
        // The button's colours are given as a white container with teal content, and its 8.dp top
        // padding is the only gap below the image.
        outlinedButtonRes(
            modifier = Modifier.padding(top = 8.dp),
            textRes = R.string.Card_ContactUs_Action,
            cornerRadius = 4.dp,
            textStyle = TypographyStyles.bodyMedium,
            enabled = false,
            contentDescription = "",
            colors = ButtonDefaults.buttonColors(
                containerColor = ThemeColors.white ,
                contentColor = ThemeColors.teal,
            ),
            onClick = onContactUs,
        )
    }
}
