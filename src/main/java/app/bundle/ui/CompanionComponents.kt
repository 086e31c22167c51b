/*
 * Provides shared Compose building blocks: a store-location bar fed by a flow of the selected
 * store name, and a labelled settings switch row that can draw either a Compose Switch or a
 * View-based SwitchCompat. It also has colour presets for checkboxes, switches and top app bars,
 * plus small layout pieces such as a pill, spinners, a divider, a spacer and a Lottie loading
 * animation. Two helpers join strings with single spaces, and the switch row uses one of them to
 * build its accessibility descriptions. Most colours come from ThemeColors and text styles from
 * TypographyStyles. Taps are reported to the caller through lambdas.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.bundle.ui

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.Appearance
import animation.LoadingAnimationSource
import app.companion.util.SelectedStoreNameUpdater

/**
 * Whether clickAction is present picks the mode. With it, the row has an amber background, white
 * tint, a down arrow and is clickable. Without it, the row is white with green tint and ignores
 * taps.
 */
@Composable
fun LocationSelector(
    modifier: Modifier = Modifier,
    clickAction: (() -> Unit)? = null,
) {
    val isButton = clickAction != null
    // The state starts at null, so until the flow emits, the row shows only the icon (and the
    // arrow in button mode).
    val clickAndCollectStoreName by SelectedStoreNameUpdater.storeNameFlow.collectAsState(
        initial = null
    )
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(if (isButton) ThemeColors.amber else ThemeColors.white)
            .clickable(enabled = isButton) { clickAction?.invoke() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(R.drawable.ic_store_location_on_primary4_light2_24dp),
            contentDescription = "",
            modifier = Modifier.padding(start = 16.dp),
            colorFilter = ColorFilter.tint(color = if (isButton) ThemeColors.white else ThemeColors.green),
        )
        clickAndCollectStoreName?.let { name ->
            Text(
                text = name,
                modifier = Modifier.padding(start = 10.dp),
                color = if (isButton) ThemeColors.white else ThemeColors.green,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyStyles.bodySmall
            )
        }
        if (isButton) {
            Image(
                painter = painterResource(R.drawable.ic_arrow_down),
                contentDescription = "",
                modifier = Modifier.padding(start = 6.dp, top = 4.dp)
            )
        }
    }
    // This calls the Divider defined below and sits outside the Row, so it follows the row in the
    // caller's layout.
    Divider(
        modifier = Modifier.fillMaxWidth(),
    )
}

@Composable
fun SettingsSwitchRow(
    modifier: Modifier = Modifier,
    @StringRes label: Int,
    checked: Boolean,
    addCompanyName: Boolean = false,
    useLegacyCompat: Boolean = false,
    onCheckedChange: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    // The state is seeded from checked only on first composition; remember has no key, so a later
    // checked value does not reset it.
    var isChecked by remember { mutableStateOf(checked) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable {
                isChecked = !isChecked
                onCheckedChange(isChecked)
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // With addCompanyName the label must be a format string taking one argument, which is
        // filled with the company name string.
        val labelText = if (addCompanyName) {
            stringResource(label, stringResource(R.string.Main_Company_Name))
        } else {
            stringResource(label)
        }
        Text(
            text = labelText,
            modifier = Modifier.align(Alignment.CenterVertically),
            style = TypographyStyles.bodySmall.copy(color = ThemeColors.green)
        )
        if (useLegacyCompat) {
            // View-based SwitchCompat instead of the Compose Switch
            AndroidView(
                factory = { ctx ->
                    SwitchCompat(ctx).apply {
                        // The description is the label text and the enabled or disabled text
                        // joined by a space, using isChecked as it stands when the factory runs.
                        this.contentDescription = joinResourceStrings(
                            ctx,
                            label,
                            if (isChecked) R.string.Voiceover_Enabled else R.string.Voiceover_Disabled
                        )
                        // This reports the SwitchCompat's own checked state after the view
                        // toggles; the Compose isChecked state is not updated on this path.
                        setOnClickListener {
                            onCheckedChange(this.isChecked)
                        }
                    }
                },
                update = {
                    it.isChecked = checked
                },
            )
        } else {
            // The switch shows the row's local isChecked, so row taps and switch taps stay in
            // step.
            Switch(
                checked = isChecked,
                onCheckedChange = {
                    isChecked = it
                    onCheckedChange(it)
                },
                modifier = Modifier.semantics(mergeDescendants = false) {
                    // This block is rebuilt on recomposition, so the spoken description follows
                    // the current isChecked value.
                    this.contentDescription = joinResourceStrings(
                        context,
                        label,
                        if (isChecked) R.string.Voiceover_Enabled else R.string.Voiceover_Disabled
                    )
                },
                colors = SwitchDefaults.colors(
                    checkedTrackColor = ThemeColors.teal,
                    uncheckedTrackColor = ThemeColors.frost
                )
            )
        }
    }
}

@Composable
fun checkboxColors(): CheckboxColors =
    CheckboxDefaults.colors(
        checkedColor = ThemeColors.teal,
        uncheckedColor = ThemeColors.navy,
        checkmarkColor = ThemeColors.white
    )

/**
 * Each colour comes from the Appearance resource id when it is present. A null style or null id
 * falls back to a green container and white content. The title colour is shared by the navigation
 * icon, title and actions. For example, a style with only statusBarColorRes set gives that
 * container colour and all-white content.
 */
@Composable
fun topAppBarColorsFor(style: Appearance? = null): TopAppBarColors {
    val titleColor = style?.toolbarTitleColorRes?.let { colorResource(it) }
    val statusBar = style?.statusBarColorRes?.let { colorResource(it) }
    return TopAppBarDefaults.topAppBarColors(
        containerColor = statusBar ?: ThemeColors.green,
        navigationIconContentColor = titleColor ?: Color.White,
        titleContentColor = titleColor ?: Color.White,
        actionIconContentColor = titleColor ?: Color.White,
    )
}

/**
 * Gives the same colours as topAppBarColorsFor with a null style.
 */
@Composable
fun defaultTopAppBarColors(): TopAppBarColors =
    TopAppBarDefaults.topAppBarColors(
        containerColor = ThemeColors.green,
        navigationIconContentColor = Color.White,
        titleContentColor = Color.White,
        actionIconContentColor = Color.White,
    )

/**
 * Checked and unchecked states differ in both thumb and track colour.
 */
@Composable
fun switchColors(): SwitchColors =
    SwitchDefaults.colors(
        checkedThumbColor = ThemeColors.teal,
        checkedTrackColor = ThemeColors.translucentGrey,
        uncheckedThumbColor = ThemeColors.navy,
        uncheckedTrackColor = ThemeColors.mist,
    )

/**
 * Each id is resolved in order and the results are joined with one space. For example, ids
 * resolving to "Wi-Fi" and "On" give "Wi-Fi On".
 */
fun joinResourceStrings(context: Context, vararg stringResIds: Int): String {
    return stringResIds.map { context.getString(it) }.joinToString(" ")
}

/**
 * Joins literal strings in order with single spaces, like joinResourceStrings but without resource
 * lookup.
 */
fun joinStrings(vararg texts: String): String {
    return texts.joinToString(" ")
}

// Lets the content measure wider than the parent's constraints by the given padding on each side.
fun Modifier.ignoreHorizontalParentPadding(horizontal: Float): Modifier {
    // With horizontal = 16, extraSize is 32 dp in pixels, rounded to whole pixels. Only maxWidth
    // grows; minWidth stays as the parent gave it. Compose centres a result wider than the
    // incoming constraints within them, so the overflow splits across both sides.
    return layout { measurable, constraints ->
        val extraSize = 2 * horizontal.dp.roundToPx()
        val placeable = measurable.measure(
            constraints.copy(maxWidth = constraints.maxWidth + extraSize)
        )
        layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }
}

/**
 * Draws a 32 by 4 dp bar, centred and 8 dp below the top. RoundedCornerShape(50) means 50 percent
 * corners, which gives fully round ends.
 */
@Composable
fun PillIndicator() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .background(
                    color = ThemeColors.pale,
                    shape = RoundedCornerShape(50)
                )
                .size(width = 32.dp, height = 4.dp)
        )
    }
}

/**
 * Appends a 24 dp width and height to the caller's modifier, with a thin white stroke by default.
 */
@Composable
fun CircularSpinner(
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    strokeWidth: Dp = 1.dp,
) {
    CircularProgressIndicator(
        modifier = modifier
            .width(24.dp)
            .height(24.dp),
        color = color,
        strokeWidth = strokeWidth
    )
}

/**
 * Wraps HorizontalDivider with a pale 1 dp default, so callers only pass a modifier.
 */
@Composable
fun Divider(
    modifier: Modifier,
    color: Color = ThemeColors.pale,
    thickness: Dp = 1.dp,
) {
    HorizontalDivider(
        modifier = modifier,
        thickness = thickness,
        color = color
    )
}

/**
 * This Spacer shadows the Compose one, so the body must name the library Spacer in full; size is
 * in dp for both sides.
 */
@Composable
fun Spacer(
    size: Int = 32,
) {
    androidx.compose.foundation.layout.Spacer(modifier = Modifier.size(size.dp))
}

/**
 * Lengths above 1.5 raise the speed to length / 1.5. For example, length 3 gives speed 2, so a
 * loop lasts as long as one of length 1.5. Lengths at or below 1.5 play at normal speed, and
 * playback repeats forever.
 */
@Composable
fun LoadingSpinner(modifier: Modifier = Modifier) {
    val source = LoadingAnimationSource.current()
    val composition by com.airbnb.lottie.compose.rememberLottieComposition(LottieCompositionSpec.RawRes(source.res))
    val progress by com.airbnb.lottie.compose.animateLottieCompositionAsState(
        composition = composition,
        speed = if (source.length > 1.5f) source.length / 1.5f else 1f,
        iterations = LottieConstants.IterateForever
    )
    Surface(
        modifier = modifier,
        color = Color.White,
        shape = CircleShape,
        shadowElevation = 16.dp,
    ) {
        // Progress is passed as a lambda, so each frame reads the animated value inside
        // LottieAnimation instead of recomposing the Surface.
        com.airbnb.lottie.compose.LottieAnimation(composition, { progress })
    }
}
