/*
 * Draws a digital loyalty or member card as Compose UI, with an optional tax switch row above a
 * white rounded card. Inside the card, from top to bottom, come a barcode image with its readable
 * label, a strip holding the brand logo over a peach triangle, a peach area with photo, names,
 * allowance and points, and a looping Lottie strip that shows the card name. The barcode bitmap is
 * built during composition by generateBarcode, which returns a Result and also reports any failure
 * to a callback. barcodeContent draws the image only when that Result succeeds. Only digitalCard
 * is public; it passes its parameters to the private section builders, and the tax switch keeps
 * its own checked state.
 */
@file:OptIn(ExperimentalComposeUiApi::class, ExperimentalGlideComposeApi::class)

package app.cards.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.bundle.ui.AutoSizeText
import app.bundle.ui.CametroFonts
import app.bundle.ui.FontSizeRange
import app.bundle.ui.ThemeColors
import app.bundle.ui.TypographyStyles
import app.bundle.ui.ignoreHorizontalParentPadding
import app.bundle.ui.joinResourceStrings
import app.bundle.ui.joinStrings
import app.companion.util.BarcodeParser
import app.companion.util.DateFormatter
import app.errors2.dpToPx
import app.barcode.BarcodeRequest
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.digitalcard.BarcodeType
import com.pelratro.app.companion.ui.digitalcard.DigitalCardState
import java.util.Date

/**
 * Entry point for the card screen. The barcode arrives as a State so that only barcodeContent
 * reads its value. Each optional section appears only when its input is non-null: photo URL,
 * allowance date, loyalty points, and the badge colour beside the company name. showEgatSwitch
 * adds the switch row and also shrinks the card's vertical padding.
 */
@Composable
fun digitalCard(
    modifier: Modifier,
    barcode: State<DigitalCardState.Visible.Barcode>,
    onBarcodeGenerationError: (Throwable) -> Unit,
    onBarcodeLabelClicked: () -> Unit,
    companyName: String?,
    userName: String?,
    userNameColor: Color?,
    customerPhotoUrl: String?,
    userImageClicked: () -> Unit,
    loyaltyPoints: Pair<String, String>?,
    showEgatSwitch: Boolean,
    egatWithTaxActivated: Boolean,
    egatSwitchOnCheckedChange: (Boolean) -> Unit,
    cardNameColor: Int?,
    fullCardName: String,
    animColors: List<String>,
    allowanceDate: Date? = null,
    allowanceValidTemporary: Boolean = false
) {
    // Root column with the frost background, which shows around the card and behind the switch
    // row.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(color = ThemeColors.frost),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The switch row sits outside the white card, above it, so the card starts lower when it
        // is shown.
        if (showEgatSwitch) {
            egatSwitchRow(egatWithTaxActivated, egatSwitchOnCheckedChange)
        }

        // The card's top and bottom padding drop from 32dp to 16dp when the switch row is present,
        // which returns part of the height the row takes. The horizontal padding stays 16dp, which
        // is the 32dp that generateBarcode subtracts from the screen width for ITF22 codes.
        Box(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = if (showEgatSwitch) 16.dp else 32.dp,
                    end = 16.dp,
                    bottom = if (showEgatSwitch) 16.dp else 32.dp
                )
                .fillMaxWidth()
                .fillMaxHeight()
                .clip(RoundedCornerShape(15.dp))
                .shadow(
                    elevation = 15.dp,
                    spotColor = ThemeColors.amber,
                )
                .background(color = ThemeColors.white)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The barcode comes first and takes its natural height; the column below gets
                // whatever height is left.
                barcodeContent(
                    modifier = Modifier
                        .semantics { testTagsAsResourceId = true }
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    state = barcode,
                    onBarcodeGenerationError = onBarcodeGenerationError,
                    onBarcodeLabelClicked = onBarcodeLabelClicked
                )
                // Holds the logo strip, the peach details area and the 32dp animation strip,
                // stacked in that order.
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Weight ratio for the logo strip; the peach area takes 1 minus this. The two
                    // weighted children share the height left after the fixed 32dp animation
                    // strip. For example, if 400dp remain, the logo strip gets 88dp and the peach
                    // area 312dp.
                    val checkInScreenRatio = .22f
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(checkInScreenRatio)
                    ) {
                        // Fills the lower-right half of the strip in peach, so the peach area
                        // below seems to rise diagonally into the white card.
                        Canvas(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
                            // The triangle's corners are top-right, bottom-right and bottom-left.
                            // On a 300x60 canvas these are (300,0), (300,60) and (0,60). drawPath
                            // fills the shape as closed, so no close() call is needed.
                            val path = Path().apply {
                                moveTo(size.width, 0f)
                                lineTo(size.width, size.height)
                                lineTo(0f, size.height)
                            }
                            drawPath(path = path, color = ThemeColors.peach)
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxSize(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center,
                        ) {
                            // The logo is centred over the diagonal and has an empty content
                            // description.
                            Image(
                                painter = painterResource(id = R.drawable.brand_logo),
                                contentDescription = "",
                                modifier = Modifier
                            )
                        }
                    }
                    Column(
                        modifier = Modifier
                            .weight(1 - checkInScreenRatio)
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .background(color = ThemeColors.peach),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Shown only when a photo URL is given. The image is 100dp, clipped to a
                        // circle and gray if loading fails. clip comes before clickable, so the
                        // touch ripple stays inside the circle.
                        if (customerPhotoUrl != null){
                            GlideImage(
                                model = customerPhotoUrl,
                                contentDescription = "",
                                modifier = Modifier
                                    .semantics {
                                        testTagsAsResourceId = true
                                        testTag = "Card.UserImage"
                                    }
                                    .padding(top = 16.dp)
                                    .size(100.dp)
                                    .clip(CircleShape).clickable {
                                        // The click goes straight to the caller; this layout keeps
                                        // no state for it.
                                        userImageClicked()
                                    },
                                failure = placeholder(ColorPainter(Color.Gray)),
                            )
                        }
                        // The company name and the optional colour badge share one row; the row's
                        // 16dp end padding keeps the badge off the card edge.
                        Row(
                            modifier = Modifier.padding(top = 16.dp, end = 16.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A null company name renders as empty text. The text is limited to
                            // two ellipsized lines.
                            Text(
                                text = companyName.orEmpty(),
                                modifier = Modifier
                                    .apply {
                                        if ((companyName?.length ?: 0) > 22) {
                                            weight(0.9f)
                                        } else if (userNameColor == null) {
                                            fillMaxWidth()
                                        }
                                    }
                                    .semantics {
                                        testTagsAsResourceId = true
                                        testTag = "Card.Name.User"
                                    }
                                    .padding(end = if(userNameColor != null) 8.dp else 0.dp),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = TypographyStyles.headlineSmall.copy(
                                    fontWeight = FontWeight.Companion.ExtraBold,
                                    fontFamily = CametroFonts.getFontFamily(),
                                    letterSpacing = 0.009.em,
                                    textAlign = TextAlign.Center
                                ),
                            )
                            // The badge appears only for a non-null userNameColor. It is a 20dp
                            // circle with a 2dp green ring, filled with that colour.
                            userNameColor?.let {
                                Box(
                                    modifier = Modifier
                                        .semantics {
                                            testTagsAsResourceId = true
                                            testTag = "Card.FoodBadge"
                                        }
                                        .size(20.dp)
                                        .border(
                                            width = 2.dp,
                                            color = ThemeColors.green,
                                            shape = CircleShape
                                        )
                                        .clip(CircleShape)
                                        .background(userNameColor)
                                        .padding(start = 8.dp)
                                )
                            }
                        }
                        // A null user name gives an empty string, so the text still takes its
                        // padding and one line of height.
                        androidx.compose.material3.Text(
                            text = userName?.uppercase().orEmpty(),
                            modifier = Modifier
                                .semantics {
                                    testTagsAsResourceId = true
                                    testTag = "Card.Name.Company"
                                }
                                .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                                .fillMaxWidth(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = TypographyStyles.titleLarge.copy(
                                color = ThemeColors.green,
                                fontWeight = FontWeight.Companion.Bold,
                                fontFamily = CametroFonts.getFontFamily(),
                                lineHeight = 1.5.em,
                                textAlign = TextAlign.Center
                            ),
                        )
                        // The allowance pill appears only when a date is provided;
                        // allowanceValidTemporary only changes how that pill is laid out.
                        if (allowanceDate != null) {
                            allowanceSection(
                                allowanceDate,
                                allowanceValidTemporary = allowanceValidTemporary
                            )
                        }
                        // Only the second element of the pair is shown, as the points figure.
                        if (loyaltyPoints != null) {
                            loyaltyPointsSection(
                                Modifier.padding(top = 12.dp),
                                loyaltyPoints
                            )
                        }
                        Spacer(
                            modifier = modifier.height(8.dp)
                        )
                    }
                    // Fixed 32dp strip at the bottom of the card; its height is not weighted, so
                    // it is measured before the two weighted sections.
                    cardAnimation(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(32.dp),
                        animColors,
                        fullCardName,
                        cardNameColor
                    )
                }
            }
        }
    }
}

/**
 * Plays the looping card animation with each shape layer recoloured from animationColors, and
 * overlays cardType as centred text. A null cardNameColor falls back to the primary5 colour
 * resource.
 */
@Composable
private fun cardAnimation(
    modifier: Modifier, animationColors: List<String>, cardType: String, cardNameColor: Int?
) {
    // Each colored shape layer of the animation is addressed by its key path
    val layerNumbers = listOf(1, 2, 3, 4, 5, 6, 8, 9, 10, 11, 12)
    // These path segments must match layer names inside the raw Lottie resource. A layer whose
    // path does not match keeps its original colour.
    val keyPaths = layerNumbers.map { formNumber ->
        arrayOf("Komp 2", "Komp 1", "Formebene $formNumber", "Rechteck 1", "Fläche 1")
    }
    // Aligned by position with layerNumbers, so both lists must keep the same length and order.
    // Each entry picks a colour from animationColors: layer 1 gets colors[3], layer 2 gets
    // colors[4], layer 3 gets colors[2]. The largest index is 4, so animationColors needs at least
    // five entries or the lookups below throw IndexOutOfBoundsException.
    val colorIndices = listOf(3, 4, 2, 1, 1, 1, 2, 1, 2, 3, 1)
    // Color.parseColor throws IllegalArgumentException for any string it cannot parse, for example
    // "#12345", so every entry must be a valid colour string.
    val colors = animationColors.map { android.graphics.Color.parseColor(it) }
    // The composition loads asynchronously and is null until it is ready; LottieAnimation draws
    // nothing in the meantime.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_digitalcard))
    // Loops forever. ignoreSystemAnimatorScale keeps it playing even when the system animation
    // scale is set to zero.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever,
        ignoreSystemAnimatorScale = true
    )
    // Exactly eleven properties, one per key path. Adding a layer means extending layerNumbers,
    // colorIndices and this list together.
    val finalProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(LottieProperty.COLOR, colors[colorIndices[0]], *keyPaths[0]),
        rememberLottieDynamicProperty(LottieProperty.COLOR, colors[colorIndices[1]], *keyPaths[1]),
        rememberLottieDynamicProperty(LottieProperty.COLOR, colors[colorIndices[2]], *keyPaths[2]),
        rememberLottieDynamicProperty(LottieProperty.COLOR, colors[colorIndices[3]], *keyPaths[3]),
        rememberLottieDynamicProperty(LottieProperty.COLOR, colors[colorIndices[4]], *keyPaths[4]),
        rememberLottieDynamicProperty(LottieProperty.COLOR, colors[colorIndices[5]], *keyPaths[5]),
        rememberLottieDynamicProperty(LottieProperty.COLOR, colors[colorIndices[6]], *keyPaths[6]),
        rememberLottieDynamicProperty(LottieProperty.COLOR, colors[colorIndices[7]], *keyPaths[7]),
        rememberLottieDynamicProperty(LottieProperty.COLOR, colors[colorIndices[8]], *keyPaths[8]),
        rememberLottieDynamicProperty(LottieProperty.COLOR, colors[colorIndices[9]], *keyPaths[9]),
        rememberLottieDynamicProperty(LottieProperty.COLOR, colors[colorIndices[10]], *keyPaths[10]),
    )
    Box(modifier = modifier.padding(top = 4.dp).ignoreHorizontalParentPadding(2f)
        .fillMaxWidth()) {
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillBounds,
            dynamicProperties = finalProperties
        )
        // Drawn after the animation inside the same Box, so the text lies on top of it.
        Text(
            text = cardType,
            modifier = Modifier.align(Alignment.Center),
            textAlign = TextAlign.Center,
            style = TypographyStyles.bodyLarge.copy(
                color = cardNameColor?.let { Color(it) } ?: colorResource(R.color.primary5),
                fontWeight = FontWeight.Medium
            )
        )
    }
}

/**
 * The switch keeps its own checked state, seeded once from initiallyChecked. Because remember has
 * no key, later changes to initiallyChecked do not reset it. The caller learns of changes only
 * through onCheckedChange.
 */
@Composable
private fun egatSwitchRow(initiallyChecked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    val context = LocalContext.current
    var checked by remember { mutableStateOf(initiallyChecked) }
    // The whole row is clickable, not just the switch. A tap on the row flips the local state and
    // then reports the new value.
    Row(modifier = Modifier.run {
        fillMaxWidth()
            .padding(
                start = 16.dp, top = 16.dp, end = 16.dp
            )
            .clip(RoundedCornerShape(8.dp))
            .clickable {
                checked = !checked
                onCheckedChange(checked)
            }
    },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top) {
        androidx.compose.material3.Text(
            text = stringResource(R.string.Card_EgatES_Body),
            style = TypographyStyles.bodySmall.copy(
                color = ThemeColors.green
            ),
            modifier = Modifier.align(Alignment.CenterVertically)
        )
        // Dragging or tapping the switch itself sets the state to the value it reports, then
        // passes that value to the same callback.
        Switch(
            checked = checked,
            onCheckedChange = {
                checked = it
                onCheckedChange(it)
            },
            modifier = Modifier.semantics {
                // The accessibility description joins the body text with an enabled or disabled
                // word. It is rebuilt whenever checked changes, so screen readers announce the
                // current state.
                contentDescription = joinResourceStrings(
                    context,
                    R.string.Card_EgatES_Body,
                    if (checked) R.string.Voiceover_Enabled else R.string.Voiceover_Disabled
                )
            },
            colors = SwitchDefaults.colors(
                checkedTrackColor = ThemeColors.indigo,
                uncheckedTrackColor = ThemeColors.frost
            )
        )
    }
}

/**
 * Shows the points value from the pair's second element above a fixed subtitle, inside a white
 * rounded pill. The caller's modifier supplies the top spacing.
 */
@Composable
private fun loyaltyPointsSection(modifier: Modifier, loyaltyPointsData: Pair<String, String>) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(color = ThemeColors.white)
    ) {
        Column(
            modifier = Modifier
                .padding(start = 32.dp, top = 8.dp, end = 32.dp, bottom = 8.dp)
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The value is one line at 22sp and is ellipsized if it is too long for the pill.
            Text(
                text = loyaltyPointsData.second,
                modifier = Modifier
                    .semantics {
                        testTagsAsResourceId = true
                        testTag = "Card.LoyaltyPoints"
                    },
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyStyles.headlineSmall.copy(
                    color = ThemeColors.green,
                    fontWeight = FontWeight.Companion.ExtraBold,
                    fontFamily = CametroFonts.getFontFamily(),
                    fontSize = 22.sp,
                    letterSpacing = 0.009.em
                )
            )
            androidx.compose.material3.Text(
                text = stringResource(R.string.Card_LoyaltyPoints_Subtitle),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyStyles.captionMedium.copy(
                    color = ThemeColors.translucentRed,
                    fontSize = 12.sp
                )
            )
        }
    }
}

/**
 * Shows a green pill row with the allowance expiry date. When allowanceValidTemporary is true, a
 * title badge with weight 0.5 comes first, 4dp from the date box.
 */
@Composable
private fun allowanceSection(allowanceDate: Date, allowanceValidTemporary: Boolean) {
    Row(
        modifier = Modifier
            .padding(
                start = 28.dp, top = 12.dp, end = 28.dp
            )
            .height(20.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only temporary allowances get the uppercase title badge.
        if (allowanceValidTemporary) {
            Box(
                modifier = Modifier
                    .weight(.5f)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(2.dp))
                    .background(color = ThemeColors.green)
            ) {
                androidx.compose.material3.Text(
                    text = stringResource(R.string.Home_Allowance_Title).uppercase(),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(
                            start = 8.dp, end = 8.dp
                        ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TypographyStyles.overline.copy(
                        color = ThemeColors.white,
                        letterSpacing = 0.073.em,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
        // Shared look for the date box: 20dp tall, small rounded corners and a green fill.
        val baseModifier = Modifier
            .height(20.dp)
            .clip(RoundedCornerShape(2.dp))
            .background(ThemeColors.green)
        val validInfoBoxModifier = baseModifier.apply {
            if (allowanceValidTemporary) {
                wrapContentWidth()
            } else {
                weight(.5f)
                fillMaxWidth()
            }
        }

        Box(
            modifier = validInfoBoxModifier
        ) {
            // The date text is uppercased after it is formatted into the resource string. It is a
            // single line with visible overflow, so a long date is drawn past the box edges
            // instead of being cut off.
            androidx.compose.material3.Text(
                text = stringResource(
                    id = R.string.Card_Allowance_ValidUntil,
                    DateFormatter().formatDotDate(allowanceDate)
                ).uppercase(),
                modifier = Modifier
                    .semantics {
                        testTagsAsResourceId = true
                        testTag = "Card.ValidInfo"
                    }
                    .align(Alignment.Center)
                    .padding(
                        start = 8.dp, end = 8.dp
                    ),
                overflow = TextOverflow.Visible,
                maxLines = 1,
                style = TypographyStyles.overline.copy(
                    color = ThemeColors.white,
                    letterSpacing = 0.073.em,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * Renders the barcode image and a tappable text label for the current barcode state. Reading
 * state.value here means a barcode change recomposes only this function. The bitmap is regenerated
 * each time this function composes, and a failed generation leaves out the image while the label
 * still appears.
 */
@Composable
private fun barcodeContent(
    modifier: Modifier,
    state: State<DigitalCardState.Visible.Barcode>,
    onBarcodeGenerationError: (Throwable) -> Unit,
    onBarcodeLabelClicked: () -> Unit,
) {
    val context = LocalContext.current
    val barcodeValue = state.value
    // The image is added only on success; a failure has already been sent to
    // onBarcodeGenerationError inside generateBarcode. ITF22 codes are stretched to the full
    // width, while QR and Data Matrix codes use Fit and keep their aspect ratio inside the 80dp
    // height.
    generateBarcode(context, barcodeValue.value, barcodeValue.type, onBarcodeGenerationError).onSuccess { barcodeBitmap ->
        Image(
            bitmap = barcodeBitmap.asImageBitmap(),
            contentDescription = barcodeDescription(context, barcodeValue.value),
            modifier = modifier
                .height(80.dp)
                .padding(top = 16.dp, bottom = 0.dp),
            contentScale = if (barcodeValue.type == BarcodeType.ITF22) ContentScale.FillWidth else ContentScale.Fit

        )
    }
    // The spacer and the label both start from the caller's modifier, so they also get the full
    // width and test-tag semantics from digitalCard.
    Spacer(
        modifier = modifier.height(8.dp)
    )
    // The label shows the value split into segments joined by two spaces. AutoSizeText may shrink
    // it from bodyLarge down to 8sp to fit its 24dp-high box. A tap calls onBarcodeLabelClicked.
    AutoSizeText(
        BarcodeParser.joinSegments(barcodeValue.value, "  "),
        FontSizeRange(8.sp, TypographyStyles.bodyLarge.fontSize),
        modifier = modifier
            .padding(
                start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp
            )
            .height(24.dp)
            .semantics { testTag = "Card.Barcode.Text" }
            .wrapContentHeight(Alignment.CenterVertically)
            .wrapContentWidth(Alignment.CenterHorizontally)
            .clickable { onBarcodeLabelClicked() },
        style = TypographyStyles.bodyLarge,
    )
}

/**
 * Builds the request that matches the barcode type and runs it at once, returning the bitmap as a
 * Result. Any failure is passed to onError and is also returned, so the caller can simply skip
 * drawing. The when is an exhaustive expression over the enum, so a new BarcodeType will not
 * compile until it gets a branch here.
 */
private fun generateBarcode(
    context: Context, barcode: String, type: BarcodeType, onError: (Throwable) -> Unit
): Result<Bitmap> {
    // All three barcode types share the pixel height from the barcode_height dimension.
    val height = context.resources.getDimensionPixelSize(R.dimen.barcode_height)
    val request = when (type) {
        BarcodeType.ITF22 -> {
            // Resources.getSystem() gives the whole display's width, not the window's. In
            // split-screen the barcode is therefore sized to the full screen.
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            // Takes off the card's 16dp side paddings. On a 1080px-wide display where 32dp comes
            // to 96px, the barcode is 984px wide.
            val width = screenWidth - context.resources.displayMetrics.dpToPx(32)
            BarcodeRequest.Itf22BarcodeRequest(
                width = width,
                height = height,
                code = barcode
            )
        }
        // QR and Data Matrix requests take only a height; no width is passed for them.
        BarcodeType.QR_CODE -> BarcodeRequest.QrCodeRequest(
            height = height,
            code = barcode
        )
        BarcodeType.DATA_MATRIX -> BarcodeRequest.DataMatrixRequest(
            height = height,
            code = barcode
        )
    }
    // bitmapProvider() returns a function, which is invoked straight away, so the bitmap is built
    // on the calling thread during composition.
    val result = request.bitmapProvider()()
    result.exceptionOrNull()?.let { onError(it) }
    return result
}

/**
 * Spells the value character by character for screen readers, after the barcode label text. For
 * example, "4012" becomes "4 0 1 2", so digits are read one by one instead of as a number.
 */
private fun barcodeDescription(context: Context, value: String): String =
    joinStrings(
        context.getString(R.string.Voiceover_BarcodeLabel),
        value.chunked(1).joinToString(separator = " ")
    )
