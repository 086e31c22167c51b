/*
 * Renders a delivery status card in Jetpack Compose from a CompanionOrderDeliveryStatus model.
 * LordaTix stacks the card's sections top to bottom: a header and main paragraph beside an
 * optional clock illustration, then a segmented progress bar, a list of body elements and up to
 * three buttons. Each section appears only when the model's matching presence check passes, and
 * each brings its own spacing through a Spacer placed before it. String keys from the model, such
 * as colors, icon names and step states, become resource ids through when-lookups that fall back
 * to a default for unknown values. Paragraph text is built as an AnnotatedString one span at a
 * time, and button taps are passed back to the caller along with the button model.
 */
package delivery.status

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.bundle.ui.BodyLargeTextStyle
import app.bundle.ui.LabelLargeTextStyle
import app.bundle.ui.TextRow
import app.bundle.ui.TitleTextStyle
import com.pelratro.app.companion.R
import com.pelratro.app.companion.domain.models.lordatix.CompanionOrderDeliveryStatus
import unnamed.filledTextButton
import unnamed.outlinedButton
import unnamed.textButton

/**
 * Draws each body element in list order. A Divider becomes a 16dp gap followed by a full-width 1dp
 * outline-colored line, and a Paragraph becomes an 8dp gap followed by a styled text row, so every
 * element carries its own top spacing.
 */
@Composable
fun BodyElements(
    bodyElements: List<CompanionOrderDeliveryStatus.Body>?
) {
    // A null or empty list draws nothing.
    bodyElements?.forEach { bodyElement ->
        when (bodyElement) {
            is CompanionOrderDeliveryStatus.Body.Divider -> {
                Spacer(modifier = Modifier.height(16.dp))
                Box(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(colorResource(R.color.outline_divider))
                )
            }

            is CompanionOrderDeliveryStatus.Body.Paragraph -> {
                Spacer(modifier = Modifier.height(8.dp))
                // LocalContext is read here because buildAnnotatedContent is not composable, so it
                // resolves span colors through the Context instead of colorResource.
                TextRow(
                    modifier = Modifier.fillMaxWidth(),
                    text = buildAnnotatedContent(LocalContext.current, bodyElement.content),
                    color = colorResource(R.color.text_brandBlue),
                    style = BodyLargeTextStyle.bodyLarge
                ) {
                    // The trailing lambda given to TextRow emits a leading icon and an 8dp gap
                    // only when the paragraph has an icon. iconResources turns the icon's name and
                    // color strings into a drawable and color resource pair.
                    bodyElement.icon?.let {
                        val iconResAndColor = iconResources(it)
                        Icon(
                            painter = painterResource(iconResAndColor.first),
                            contentDescription = "",
                            tint = colorResource(iconResAndColor.second)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                }
            }
        }
    }
}

/**
 * Decides whether a 4dp gap follows the segment at index. Both branches come down to the index not
 * being the last one, and a single-item list gives false either way. With three items, indexes 0
 * and 1 return true and index 2 returns false, which gives two gaps.
 */
private fun isNotLastProgressItem(
    progressBarItems: List<CompanionOrderDeliveryStatus.ProgressBarItem>,
    index: Int,
): Boolean =
    (progressBarItems.size == 2 && index != progressBarItems.lastIndex)
            || (progressBarItems.size > 2 && index != progressBarItems.lastIndex)

/**
 * Draws a 4dp tall row with one colored segment per item. Each segment has weight 1f, so all
 * segments share equally the width left after the fixed 4dp gaps.
 */
@Composable
fun ProgressBar(
    progressItems: List<CompanionOrderDeliveryStatus.ProgressBarItem>?
) {

    // run makes the list the receiver, so a null list draws nothing, while an empty list still
    // draws an empty 4dp row.
    progressItems?.run {
        Row(
            modifier = Modifier
                .height(4.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // this@run names the list explicitly because inside the Row content lambda the
            // implicit receiver is RowScope, which is also what makes weight available on each
            // Box.
            repeat(this@run.size) { index ->

                Box(
                    modifier = Modifier
                        .height(4.dp)
                        .weight(1f)
                        .background(
                            colorResource(
                                id =
                                progressBarColorRes(this@run[index])
                            )
                        )
                )

                // Leaving out the gap after the last segment keeps the bar flush with the row's
                // end.
                if (isNotLastProgressItem(this@run, index))
                    Spacer(modifier = Modifier
                        .width(4.dp)
                        .height(4.dp))
            }
        }
    }
}

/**
 * Maps a step state string to a color resource. A null or unrecognized value falls back to the
 * same color as "future-step".
 */
private fun progressBarColorRes(
    progressItem: CompanionOrderDeliveryStatus.ProgressBarItem
): Int =
    when (progressItem.color) {
        "failed-step" -> R.color.progressBar_failedStep
        "warning-active-step" -> R.color.progressBar_warningActiveStep
        "warning-future-step" -> R.color.progressBar_warningFutureStep
        "cancelled-step" -> R.color.progressBar_canceledStep
        "finished-or-active-step" -> R.color.progressBar_finishedOrActiveStep
        "finished-not-active-step" -> R.color.progressBar_finishedNotActiveStep
        "future-step" -> R.color.progressBar_futureStep
        "future-step-darker" -> R.color.progressBar_futureStepDarker
        else -> R.color.progressBar_futureStep
    }

/**
 * Builds the whole card as a white column with rounded corners and inner padding, both taken from
 * card dimension resources. Each callback receives the matching button model, which is typed as
 * nullable because the model's button fields are nullable.
 */
@Composable
fun LordaTix(
    lordaTix: CompanionOrderDeliveryStatus,
    onPrimaryButtonClicked: (CompanionOrderDeliveryStatus.Button?) -> Unit,
    onSecondaryButtonClicked: (CompanionOrderDeliveryStatus.Button?) -> Unit,
    onTertiaryButtonClicked: (CompanionOrderDeliveryStatus.Button?) -> Unit,
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colorResource(R.color.background_white),
                shape = RoundedCornerShape(dimensionResource(R.dimen.scale_corner_card))
            )
            .padding(dimensionResource(R.dimen.scale_padding_card)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
////////HEADER/MAIN BODY AND ILLUSTRATION/////////////////////////////////////////////////////////
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Sets how much of the row the text column takes. With text and an illustration, the
            // weights are 3f against the illustration's 1f, a 3:1 split. With text only, 1f is the
            // sole weight and fills the row. With only an illustration, the split is 1f to 1f,
            // half each.
            val weight: Float? =
                if ((lordaTix.isHeaderPresent() || lordaTix.isThereMainBodyContent()) &&
                    lordaTix.isIllustrationPresent()
                )
                    3f
                else if (
                    (lordaTix.isHeaderPresent() || lordaTix.isThereMainBodyContent()) &&
                    !lordaTix.isIllustrationPresent()
                )
                    1f
                else if (
                    !(lordaTix.isHeaderPresent() || lordaTix.isThereMainBodyContent()) &&
                    lordaTix.isIllustrationPresent()
                ) {
                    1f
                } else
                    null

            // A null weight happens only when there is neither text nor an illustration. The empty
            // text column then still takes weight 1f.
            Column(
                modifier = Modifier.weight(weight ?: 1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The elvis fallback renders an empty title if the presence check passes while
                // header is null.
                if (lordaTix.isHeaderPresent()) {
                    Text(
                        text = lordaTix.header ?: "",
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(R.color.text_brandBlue),
                        style =
                            TitleTextStyle.titleText
                    )

                }

                if (lordaTix.isThereMainBodyContent()) {
                    // The 8dp gap above the main paragraph is drawn even when there is no header
                    // above it.
                    Spacer(modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp))
                    // The safe cast gives null when mainBody is not a Paragraph. The row then gets
                    // an empty annotated string and no icon.
                    val mainBody = lordaTix.mainBody as? CompanionOrderDeliveryStatus.Body.Paragraph
                    TextRow(
                        modifier = Modifier.fillMaxWidth(),
                        text = buildAnnotatedContent(
                            LocalContext.current,
                            mainBody?.content
                        ),
                        color = colorResource(R.color.text_brandBlue),
                        style = BodyLargeTextStyle.bodyLarge
                    ) {
                        mainBody?.icon?.let {
                            val iconResAndColor = iconResources(it)
                            Icon(
                                painter = painterResource(iconResAndColor.first),
                                contentDescription = "",
                                tint = colorResource(iconResAndColor.second)
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                    }
                }
            }

            // The illustration is always the clock drawable. Color.Unspecified leaves its own
            // colors untinted, and CenterVertically centers it against the taller text column.
            if (lordaTix.isIllustrationPresent()) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Icon(
                        painter = painterResource(R.drawable.image_clock),
                        contentDescription = "",
                        tint = Color.Unspecified
                    )
                }
            }
        }

////////PROGRESS BAR//////////////////////////////////////////////////////////////////////////////
        if (lordaTix.isThereProgressBar()) {
            // A 16dp gap separates the bar from the header row above it.
            Spacer(modifier = Modifier.height(16.dp))
            ProgressBar(lordaTix.progressBar)
        }
//////// BODY ELEMENTS///////////////////////////////////////////////////////////////////////////
        if (lordaTix.areThereBodyElements()) {
            // Each body element adds its own spacing as well, so a leading paragraph sits 16dp
            // below the bar.
            Spacer(modifier = Modifier.height(8.dp))
            BodyElements(lordaTix.bodyElements)
        }
//////// BUTTONS AREA ////////////////////////////////////////////////////////////////////////////
        if (lordaTix.areThereButtons())
            // This 8dp gap is added once when any button exists. Each button below adds its own
            // 8dp as well, so the first button sits 16dp below the content above it.
            Spacer(modifier = Modifier.height(8.dp))

//////////// PRIMARY BUTTON///////////////////////////////////////////////////////////////////////
        if (lordaTix.isTherePrimaryButton()) {
            // Each button is preceded by its own 8dp gap, which also spaces consecutive buttons
            // apart.
            Spacer(modifier = Modifier.height(8.dp))
            // The trailing lambda forwards the primary button model to the caller, so the action
            // is chosen outside this composable.
            filledTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = lordaTix.primaryButton?.text ?: "",
                textStyle = LabelLargeTextStyle.labelLarge,
                contentDescription = lordaTix.primaryButton?.text ?: "",
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.button_default))
            ) { onPrimaryButtonClicked(lordaTix.primaryButton) }
        }

////////// SECONDARY BUTTON///////////////////////////////////////////////////////////////////////
        if (lordaTix.isThereSecondaryButton()) {
            Spacer(modifier = Modifier.height(8.dp))
            // The outlined button gets its interactive text color by copying the label style with
            // a new color, not through a colors parameter.
            outlinedButton(
                modifier = Modifier.fillMaxWidth(),
                text = lordaTix.secondaryButton?.text ?: "",
                textStyle = LabelLargeTextStyle.labelLarge.copy(
                    color = colorResource(id = R.color.text_interactive)
                ),
                contentDescription = lordaTix.primaryButton?.text ?: "",
            ) { onSecondaryButtonClicked(lordaTix.secondaryButton) }
        }
////////// TERTIARY BUTTON//////////////////////////////////////////////////////////////////////
        if (lordaTix.isThereTertiaryButton()) {
            Spacer(modifier = Modifier.height(8.dp))
            // The tertiary button sets its text color through textColor and its background through
            // the inverted-disabled button color.
            textButton(
                modifier = Modifier.fillMaxWidth(),
                text = lordaTix.tertiaryButton?.text ?: "",
                textStyle = LabelLargeTextStyle.labelLarge,
                textColor = colorResource(R.color.text_interactive),
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.button_invertedDisabled))
            ) { onTertiaryButtonClicked(lordaTix.tertiaryButton) }
        }
    }
}

/**
 * Turns content items into one AnnotatedString, appending each item as its own styled span in list
 * order. A null list gives an empty string. For example, a bold "success" TEXT item followed by a
 * plain DATE item yields a bold success-colored run followed by the formatted date in normal
 * style.
 */
private fun buildAnnotatedContent(
    context: Context,
    content: List<CompanionOrderDeliveryStatus.Content>?
): AnnotatedString {
    return buildAnnotatedString {
        content?.forEach { contentItem ->

            val textColorRes =
                when (contentItem.color) {
                    "brand-blue" -> R.color.text_default

                    "brand-yellow" -> R.color.text_brandYellow
                    "success" -> R.color.text_success
                    "warning" -> R.color.text_warning
                    "error" -> R.color.text_error
                    "promotion" -> R.color.text_promotion
                    "interactive" -> R.color.text_interactive
                    "muted" -> R.color.text_muted
                    "medium" -> R.color.text_medium
                    "default" -> R.color.text_default
                    "inverted" -> R.color.text_inverted
                    "inverted-muted" -> R.color.text_invertedMuted
                    "disabled" -> R.color.text_disabled
                    else -> R.color.text_default
                }

            // BOLD sets a bold font weight. PLAIN and a null style both give normal font style, so
            // an item with no style still gets its color.
            val textStyle = when (contentItem.style) {
                CompanionOrderDeliveryStatus.Content.Style.BOLD -> SpanStyle(
                    color = Color(context.getColor(textColorRes)),
                    fontWeight = FontWeight.Bold // Set the font weight to bold
                )

                CompanionOrderDeliveryStatus.Content.Style.PLAIN, null -> SpanStyle(
                    color = Color(context.getColor(textColorRes)),
                    fontStyle = FontStyle.Normal
                )
            }

            withStyle(style = textStyle) {
                // TEXT appends the raw value, or an empty string when the value is null, and DATE
                // appends getFormattedDate's result. Any other type appends an empty string, so it
                // adds no visible text.
                val text = when (contentItem.type) {
                    CompanionOrderDeliveryStatus.Content.Type.TEXT -> contentItem.value ?: ""
                    CompanionOrderDeliveryStatus.Content.Type.DATE -> contentItem.getFormattedDate()
                    else -> ""
                }
                append(text)
            }
        }
    }
}

/**
 * Maps an icon model to a pair of resource ids: the drawable comes first and the tint color
 * second, matching how the callers feed painterResource and colorResource. An unrecognized or null
 * name falls back to the placeholder drawable, the same one "_placeholder" gives. An unrecognized
 * or null color falls back to the brand blue icon color.
 */
fun iconResources(icon: CompanionOrderDeliveryStatus.Icon): Pair<Int, Int> {

    return Pair<Int, Int>(
        first =
        when (icon.name) {
            "pin" -> R.drawable.ic_pin
            "arrow-down" -> R.drawable.ic_arrow_down_figma
            "arrow-down-right" -> R.drawable.ic_arrow_down_right
            "minus" -> R.drawable.ic_minus
            "plus" -> R.drawable.ic_plus
            "x" -> R.drawable.ic_x
            "car" -> R.drawable.ic_car
            "truck" -> R.drawable.ic_truck_figma
            "clock" -> R.drawable.ic_clock_figma
            "account" -> R.drawable.ic_account
            "account-add" -> R.drawable.ic_account_add
            "account-settings" -> R.drawable.ic_account_settings
            "circle-info" -> R.drawable.ic_circle_info
            "circle-check" -> R.drawable.ic_circle_check
            "circle-check-filled" -> R.drawable.ic_circle_check_filled
            "circle-warning" -> R.drawable.ic_circle_warning
            "circle-warning-filled" -> R.drawable.ic_circle_warning_filled
            "triangle-warning" -> R.drawable.ic_triangle_warning
            "circle-x" -> R.drawable.ic_circle_x
            "dot-8" -> R.drawable.ic_dot_8
            "dot-12" -> R.drawable.ic_dot_12
            "check" -> R.drawable.ic_check
            "copy" -> R.drawable.ic_copy
            "chevron-down" -> R.drawable.ic_chevron_down_figma
            "chevron-up" -> R.drawable.ic_chevron_up
            "chevron-right" -> R.drawable.ic_chevron_right
            "chevron-left" -> R.drawable.ic_chevron_left
            "_placeholder" -> R.drawable.ic_placeholder

            else -> R.drawable.ic_placeholder
        },
        second =

        when (icon.color) {

            "brand-blue" -> R.color.icon_brandBlue
            "brand-yellow" -> R.color.icon_brandYellow
            "success" -> R.color.icon_success
            "warning" -> R.color.icon_warning
            "error" -> R.color.icon_error
            "interactive" -> R.color.icon_interactive
            "interactive-inverted" -> R.color.icon_interactiveInverted
            "interactive-pressed" -> R.color.icon_interactivePressed
            "error-inverted" -> R.color.icon_errorInverted
            "information-inverted" -> R.color.icon_informationInverted
            "information" -> R.color.icon_information
            "promotion" -> R.color.icon_promotion
            "inverted" -> R.color.icon_inverted
            "medium" -> R.color.icon_medium
            "muted" -> R.color.icon_medium
            "disabled" -> R.color.icon_disabled
            "muted-inverted" -> R.color.icon_mutedInverted
            else -> R.color.icon_brandBlue
        }
    )


}
