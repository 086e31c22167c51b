/*
 * Renders a confirmation screen with a top bar, a header and body text, a resend control, an
 * open-email-app button and an optional full-screen loading spinner. Visibility flags arrive as
 * State objects and user actions leave through callbacks, so the caller owns all state except the
 * countdown deadline. While the timer flag is true, ResendTimer re-reads the clock about once a
 * second, MagicLinkScreen shows the remaining time as m:ss, and each value is passed to
 * onResendTimeTick. When the flag is false, a resend text button takes the countdown's place.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.bundle.ui.LoadingSpinner
import app.bundle.ui.ThemeColors
import app.bundle.ui.TypographyStyles
import app.bundle.ui.appBarWithIcons
import app.bundle.ui.defaultTopAppBarColors
import kotlinx.coroutines.delay
import unnamed.enabledButton
import unnamed.textButtonRes
import com.pelratro.app.companion.R
import java.util.concurrent.TimeUnit

/**
 * Counts down to endTimeMillis, a wall-clock deadline in epoch milliseconds, and calls content
 * with the milliseconds left each time it recomposes.
 */
@Composable
fun ResendTimer(
    endTimeMillis: Long,
    content: @Composable (millisLeft: Long) -> Unit,
) {
    // Keyed on endTimeMillis, so passing a new deadline resets the count, while the same deadline
    // keeps its value across recompositions.
    var millisLeft by remember(endTimeMillis) {
        mutableLongStateOf(endTimeMillis - System.currentTimeMillis())
    }
    content(millisLeft)
    // Keyed on millisLeft, so each assignment below cancels this effect and launches a new one,
    // forming a tick loop. The delay subtracts the time already spent since millisLeft was
    // measured. For example, if millisLeft was 5000 and 30 ms passed before the effect ran, it
    // waits 970 ms, so updates stay about one second apart.
    LaunchedEffect(millisLeft) {
        // Wait for the rest of the current second before updating the remaining time
        delay(
            1000 - (millisLeft - (endTimeMillis - System.currentTimeMillis())),
        )
        // Recomputed from the clock instead of subtracting 1000, so any lateness of delay does not
        // pile up over the countdown.
        millisLeft = endTimeMillis - System.currentTimeMillis()
    }
}

/**
 * Reads .value of each State inside the body, so a change to either flag recomposes this screen.
 */
@Composable
fun MagicLinkScreen(
    isLoaderVisible: State<Boolean>,
    isResendTimerVisible: State<Boolean>,
    onSendEmailAgainClicked: () -> Unit,
    onOpenEmailAppClicked: () -> Unit,
    onBackClicked: () -> Unit,
    onResendTimeTick: (Long) -> Unit,
) {
    MaterialTheme {
        BoxWithConstraints {
            if (isLoaderVisible.value) {
                // Full-size box at zIndex 2, drawn above the zIndex 1 content box, so the spinner
                // sits over the whole screen.
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .zIndex(2f),
                ) {
                    // Square spinner sized from the BoxWithConstraints width: a 400 dp wide screen
                    // gives a 240 dp square, centred.
                    LoadingSpinner(
                        Modifier
                            .width(this@BoxWithConstraints.maxWidth * 0.6f)
                            .height(this@BoxWithConstraints.maxWidth * 0.6f)
                            .align(Alignment.Center),
                    )
                }
            }
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .zIndex(1f),
            ) {
                // The back arrow in the top bar calls onBackClicked. The column below is padded by
                // the Scaffold inset so it starts under the bar.
                Scaffold(
                    topBar = {
                        appBarWithIcons(
                            Modifier,
                            R.string.General_Login,
                            R.drawable.ic_arrow_back_white_24dp,
                            R.string.Voiceover_TopBar_BackButton,
                            { onBackClicked() },
                            topAppBar = defaultTopAppBarColors(),
                        )
                    },
                ) { inset ->
                    Column(
                        modifier =
                            Modifier
                                .padding(inset)
                                .fillMaxWidth()
                                .fillMaxHeight()
                                .background(Color.White),
                    ) {
                        // Fixed gaps (128, 32 and 16 dp) set the vertical layout of the text
                        // block.
                        Spacer(
                            Modifier
                                .fillMaxWidth()
                                .height(128.dp),
                        )
                        Text(
                            text = stringResource(R.string.Login_MagicLinkConfirmation_Header),
                            modifier =
                                Modifier
                                    .padding(horizontal = 16.dp)
                                    .fillMaxWidth(),
                            color = ThemeColors.teal,
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                            style = TypographyStyles.subtitleSmall,
                        )
                        Spacer(
                            Modifier
                                .fillMaxWidth()
                                .height(32.dp),
                        )
                        Text(
                            text = stringResource(R.string.Login_MagicLinkConfirmation_Body),
                            modifier =
                                Modifier
                                    .padding(horizontal = 16.dp)
                                    .fillMaxWidth(),
                            color = ThemeColors.navy,
                            textAlign = TextAlign.Center,
                            style = TypographyStyles.subtitle.copy(fontSize = 14.sp),
                        )
                        Spacer(
                            Modifier
                                .fillMaxWidth()
                                .height(16.dp),
                        )
                        // The remembered deadline below lives inside this branch. When the flag
                        // turns false the branch leaves composition and the deadline is forgotten,
                        // so each time the flag turns true again a fresh three-minute countdown
                        // starts.
                        if (isResendTimerVisible.value) {
                            // The deadline is three minutes after the timer first shows, kept across
                            // recompositions. ResendTimer restarts only when the value it receives
                            // changes.
                            ResendTimer(
                                remember { System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(3) },
                            ) {
                                // Whole minutes of the remaining time, not zero-padded.
                                val minutes = TimeUnit.MILLISECONDS.toMinutes(it).toString()
                                // Seconds left after removing whole minutes: for 125 400 ms,
                                // toSeconds gives 125 and two minutes give 120, which leaves 5.
                                val seconds =
                                    TimeUnit.MILLISECONDS.toSeconds(it) -
                                        TimeUnit.MINUTES.toSeconds(
                                            TimeUnit.MILLISECONDS.toMinutes(it),
                                        )
                                // Pads single-digit seconds, so 5 becomes "05" and the text reads
                                // "2:05".
                                val secondsStr =
                                    if (seconds < 10) {
                                        "0$seconds"
                                    } else {
                                        seconds.toString()
                                    }
                                // The m:ss string fills the placeholder of the resend-after string
                                // resource.
                                Text(
                                    text =
                                        stringResource(
                                            R.string.Login_MagicLinkConfirmation_ResendAfter,
                                            "$minutes:$secondsStr",
                                        ),
                                    modifier =
                                        Modifier
                                            .padding(16.dp)
                                            .fillMaxWidth(),
                                    color = ThemeColors.navy,
                                    textAlign = TextAlign.Center,
                                    style = TypographyStyles.subtitle.copy(fontSize = 14.sp),
                                )
                                // Called each time this content runs, which is at least once per
                                // tick, with the same raw milliseconds used for the displayed
                                // text.
                                onResendTimeTick(it)
                            }
                        } else {
                            // Shown in place of the countdown; the click only forwards to
                            // onSendEmailAgainClicked, and whether the timer appears again is up
                            // to the caller's flag.
                            textButtonRes(
                                Modifier
                                    .align(Alignment.CenterHorizontally),
                                R.string.Login_MagicLinkConfirmation_Resend,
                                textStyle = TypographyStyles.bodySmall,
                                textColor = ThemeColors.teal,
                                onClick = { onSendEmailAgainClicked() },
                            )
                        }
                        Spacer(
                            Modifier
                                .fillMaxWidth()
                                .height(16.dp),
                        )
                        // Always shown, whatever the timer state. The accessibility description
                        // reuses the label string, so both stay in step when the resource changes.
                        enabledButton(
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            textRes = R.string.General_OpenEmailApp,
                            contentDescription = stringResource(id = R.string.General_OpenEmailApp),
                            onClick = { onOpenEmailAppClicked() },
                        )
                    }
                }
            }
        }
    }
}
