/*
 * Renders a verification card: a white padded box with a key icon straddling its top edge, and a
 * centered column below. The column stacks a header, an optional notice while loading, the
 * customer photo beside the customer and business names, the barcode number between two dividers,
 * and action buttons chosen from the photo state. No state is held here. Every value arrives as a
 * parameter and every user action leaves through one of the four callbacks, so the caller owns
 * loading, photo and refresh logic and redraws the card by passing new arguments.
 */
package app.cards.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.bundle.ui.ThemeColors as AppColors
import app.bundle.ui.AutoSizeText
import app.bundle.ui.Divider
import app.bundle.ui.FontSizeRange
import app.bundle.ui.TypographyStyles
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.digitalcard.CustomerPhotoState
import unnamed.enabledButton
import unnamed.outlinedButtonRes

/**
 * Stateless card body. Because loading defaults to true, callers that omit it see the info notice,
 * and because editable defaults to false, the cancel button stays hidden. The name value is handed
 * to Glide as the image model, and null switches to a fixed person icon. The caller's modifier is
 * applied to both the outer box and the inner column, each adding its own width and padding on
 * top.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun customerPhotoCardContent(
    modifier: Modifier,
    loading: Boolean = true,
    photoState: CustomerPhotoState,
    editable: Boolean = false,
    name: String?,
    customerPhotoClicked: () -> Unit,
    customerName: String,
    businessName: String,
    barcodeNumber: String,
    onAddPhoto: () -> Unit,
    onCancelPhoto: () -> Unit,
    onRefresh: () -> Unit
) {
    // Built once per composition and used only on the Glide image, so the photo is tappable only
    // when name is non-null; the fallback person icon of the same 60dp size has no click handler.
    val glideModifier = Modifier
        .size(60.dp)
        .clickable { customerPhotoClicked() }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(color = AppColors.white)
    ) {
        // A 48dp icon aligned to the box's top center and moved up by 24dp, half its height, so
        // its center sits on the box's top edge and its upper half extends above the box.
        Image(
            painter = painterResource(id = R.drawable.ic_key),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .align(Alignment.TopCenter)
                .offset(y = (-24).dp)
        )
        // The 24dp top padding leaves room for the lower half of the key icon, which reaches 24dp
        // down into the box.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.Card_Verification_Step1_Header),
                modifier = Modifier.padding(top = 16.dp),
                style = TypographyStyles.subtitleSmall.copy(
                    color = AppColors.green,
                    fontSize = 16.sp,
                    lineHeight = 1.2.em,
                    textAlign = TextAlign.Left
                ),
                overflow = TextOverflow.Ellipsis
            )
            // The notice row is shown only while loading is true; its body string takes the
            // company name resource as its format argument, so both are resolved at composition.
            if(loading){
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ){
                    Image(
                        painter = painterResource(id = R.drawable.ic_info_outline_24dp),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .size(24.dp)
                    )
                    Text(
                        text = stringResource(
                            id = R.string.Card_Verification_Step2_Body,
                            stringResource(id = R.string.Main_Company_Name)
                        ),
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .fillMaxWidth(),
                        style = TypographyStyles.bodySmall.copy(
                            color = AppColors.translucentRed,
                            fontSize = 16.sp,
                            letterSpacing = TextUnit(value =  0.015f, type = TextUnitType.Em),
                            lineHeight = 1.2.em,
                            textAlign = TextAlign.Left
                        )
                    )
                }
            }
            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A null name shows the static person icon; any non-null value goes to Glide,
                // which draws a solid red fill if the load fails.
                if (name == null) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_person_24dp),
                        contentDescription = null,
                        modifier = Modifier.size(60.dp)
                    )
                } else {
                    GlideImage(
                        model = name,
                        contentDescription = "",
                        modifier = glideModifier,
                        failure = placeholder(ColorPainter(color = Color.Red))
                    )
                }
                // Takes the width left after the 60dp image and the 16dp gap. The customer name is
                // ellipsized on overflow, and the business name is capped at two lines before
                // ellipsizing.
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = customerName,
                        modifier = Modifier.fillMaxWidth(),
                        style = TypographyStyles.captionLarge.copy(
                            color = AppColors.amber,
                            lineHeight = 1.2.em,
                            letterSpacing = TextUnit(value =  0.015f, type = TextUnitType.Em),
                            textAlign = TextAlign.Left
                        ),
                        overflow = TextOverflow.Ellipsis
                    )
                    Text(
                        text = businessName,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp),
                        style = TypographyStyles.titleLarge.copy(
                            color = AppColors.green,
                            fontSize = 18.sp,
                            lineHeight = 1.2.em,
                            letterSpacing = TextUnit(value =  0.015f, type = TextUnitType.Em),
                            textAlign = TextAlign.Left
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
            // This divider and the barcode text share a 56dp start inset so their left edges line
            // up, while the second divider after the barcode spans the full column width.
            Divider(
                modifier = Modifier
                    .padding(start = 56.dp, top = 16.dp)
                    .background(color = AppColors.navy)
                ,
            )
            // The font size is bounded to the range from 8sp up to bodyLarge's size, and the
            // number is held to a single line, ellipsized on overflow.
            AutoSizeText(
                barcodeNumber,
                fontSizeRange = FontSizeRange(8.sp, TypographyStyles.bodyLarge.fontSize),
                modifier = Modifier
                    .padding(start = 56.dp, top = 16.dp, end = 8.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyStyles.bodyLarge.copy(
                    color = AppColors.green,
                    lineHeight = 1.2.em,
                    letterSpacing = TextUnit(value =  0.015f, type = TextUnitType.Em),
                    textAlign = TextAlign.Left
                )
            )
            Divider(
                modifier = Modifier
                    .background(color = AppColors.navy)
            )
            // Branches are tried in order and at most one renders. A NotValidatedYet state shows
            // only the refresh button even when its path is null, because the first branch matches
            // before the path check. A state of any other type with a non-null path matches
            // neither branch, so no button is drawn at all.
            when {
                photoState is CustomerPhotoState.NotValidatedYet -> {
                    enabledButton(
                        modifier = Modifier
                            .padding(start = 8.dp, top = 16.dp, end = 8.dp)
                            .fillMaxWidth(),
                        textRes = R.string.Card_Verification_RefreshStatus_Button,
                        textStyle = TypographyStyles.bodyMedium,
                        enabled = true,
                        contentDescription = "",
                        onClick = onRefresh
                    )
                }
                // No photo yet: offer to add one
                photoState is CustomerPhotoState.NotSetYet || photoState.path == null -> {
                    enabledButton(
                        modifier = Modifier
                            .padding(start = 8.dp, top = 16.dp, end = 8.dp)
                            .fillMaxWidth(),
                        textRes = R.string.Card_Verification_ContinueToStep2_Button,
                        textStyle = TypographyStyles.bodyMedium,
                        enabled = true,
                        contentDescription = "",
                        onClick = onAddPhoto
                    )
                    // The cancel button appears beneath the add button only when editable is true.
                    // It has no top padding and a transparent border, so it reads as a plain text
                    // action directly under the primary button.
                    if (editable) {
                        outlinedButtonRes(
                            modifier = Modifier
                                .padding(start = 8.dp, end = 8.dp)
                                .fillMaxWidth(),
                            textRes = R.string.General_Cancel,
                            borderColor = Color.Transparent,
                            textStyle = TypographyStyles.bodyMedium,
                            enabled = true,
                            contentDescription = "",
                            onClick = onCancelPhoto
                        )
                    }
                }
            }
        }
    }
}
