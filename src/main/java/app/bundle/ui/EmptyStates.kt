/*
 * Composables that draw full-screen empty, error and sign-up prompt states. They combine a header
 * from HeaderText, a drawable or a looping Lottie animation, and an uppercase button from
 * ActionTextButton that passes each tap to an optional caller callback, invoked with Unit.
 * SignUpPromptScreen only picks a drawable and hands everything to SignUpLoginContent.
 * ConnectionErrorState and EmptyRefreshState wrap their parts in a full-size Column.
 * EmptyGeneralState emits its children with no container of its own, so the caller's layout
 * decides where they go.
 */
package app.bundle.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.pelratro.app.companion.R
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import unnamed.textButton
import java.util.Locale

/**
 * Shared empty state composables.
 */
@Composable
fun SignUpLoginContent(
    headerRes: Int?,
    imageRes: Int? = null,
    backgroundColor: Color = Color.White,
    showAction: Boolean = true,
    actionRes: Int? = null,
    onActionClick: ((Unit) -> Unit)? = null
) {
    // The column fills its parent on both axes and paints the background behind everything,
    // including the empty spacer areas.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.Start
    ) {
        headerRes?.let { HeaderText(title = it) }
        // This spacer and the one below have equal weight, so they split the leftover height
        // evenly. The image ends up centred between the header and the button, and with no image
        // the button is still pushed to the bottom.
        Spacer(modifier = Modifier.weight(1f))
        imageRes?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth(),
                alignment = androidx.compose.ui.Alignment.Center,
                contentScale = ContentScale.Crop
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        // The button is drawn only when both conditions hold. A null onActionClick still shows a
        // button, but tapping it does nothing.
        if (showAction && actionRes != null) {
            ActionTextButton(modifier = Modifier.padding(start = 16.dp, end = 16.dp), textRes = actionRes, onClick = onActionClick)
        }
    }
}

@Composable
fun SignUpPromptScreen(
    useAlternateImage: Boolean,
    buttonClick: ((Unit) -> Unit)
) {
    // Both branches give a drawable of the same trolley scene, so the layout below does not change
    // with the flag.
    val imageResource = if (useAlternateImage) {
        R.drawable.bg_trolley_makro
    } else {
        R.drawable.bg_trolley
    }

    SignUpLoginContent(
        headerRes = R.string.Business_SignUp_Header,
        imageRes = imageResource,
        showAction = true,
        actionRes = R.string.General_Login_Action,
        onActionClick = buttonClick
    )
}

@Composable
fun ConnectionErrorState(
    modifier: Modifier = Modifier,
    onRetry: ((Unit) -> Unit)? = null
) {
    // The composition loads asynchronously, and until it is ready lottie.value is null and nothing
    // is drawn. An iteration count of Int.MAX_VALUE keeps the animation looping for as long as
    // this stays on screen.
    val lottie = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_emptystate_connection))
    val progress = animateLottieCompositionAsState(lottie.value, iterations = Int.MAX_VALUE)

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
    ) {
        HeaderText(R.string.General_Error_CantConnectToServer_Header)
        // Passing progress as a lambda means the value is read when the animation draws, instead
        // of recomposing this whole column on every frame.
        LottieAnimation(
            composition = lottie.value,
            progress = { progress.value },
            modifier = Modifier.heightIn(max = 300.dp),
            contentScale = ContentScale.FillWidth
        )
        // With SpaceBetween, the header sits at the top, the button at the bottom and the
        // animation in the gap between them.
        ActionTextButton(textRes = R.string.General_Error_TryAgain, onClick = onRetry)
    }
}

@Composable
fun EmptyGeneralState(
    actionRes: Int? = null,
    onActionClick: ((Unit) -> Unit)? = null
) {
    // There is no Column here, so the header, animation and button are laid out by whatever scope
    // calls this function.
    val lottie = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_emptystate_general))
    val progress = animateLottieCompositionAsState(lottie.value, iterations = Int.MAX_VALUE)
    HeaderText(R.string.Promotions_Error_Empty_Title)
    LottieAnimation(composition = lottie.value, progress = { progress.value })
    actionRes?.let { ActionTextButton(textRes = it, onClick = onActionClick) }
}

@Composable
fun ActionTextButton(
    modifier: Modifier = Modifier,
    textRes: Int,
    onClick: ((Unit) -> Unit)? = null
) {
    // The caller's modifier is applied first, then full width and 50dp of bottom padding are
    // always added. Uppercasing with Locale.ROOT keeps the label the same whatever the device
    // language is.
    textButton(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 50.dp),
        text = stringResource(id = textRes).uppercase(Locale.ROOT),
        textStyle = TypographyStyles.bodySmall.copy(
            fontWeight = FontWeight.Companion.SemiBold,
            letterSpacing = 0.05.em
        ),
        textColor = ThemeColors.teal,
        onClick = {
            onClick?.invoke(Unit)
        }
    )
}

/**
 * The header is inset 24dp on each side and 36dp from the top, in the headline style forced to
 * black.
 */
@Composable
fun HeaderText(
    @StringRes title: Int
) {
    Text(
        text = stringResource(id = title),
        modifier = Modifier
            .padding(start = 24.dp, end = 24.dp, top = 36.dp)
            .fillMaxWidth(),
        style = TypographyStyles.headlineSmall.copy(color = Color.Black),
    )
}

/**
 * This has the same padding and style as HeaderText, but it takes a ready string instead of a
 * resource id.
 */
@Composable
fun BodyText(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .padding(start = 24.dp, end = 24.dp, top = 36.dp)
            .fillMaxWidth(),
        style = TypographyStyles.headlineSmall.copy(color = Color.Black),
    )
}

/**
 * This mirrors ConnectionErrorState but uses the general empty animation at its default scaling
 * and a refresh label.
 */
@Composable
fun EmptyRefreshState(
    modifier: Modifier = Modifier,
    onRefresh: ((Unit) -> Unit)? = null
) {
    val lottie = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_emptystate_general))
    val progress = animateLottieCompositionAsState(lottie.value, iterations = Int.MAX_VALUE)

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
    ) {
        HeaderText(R.string.Promotions_Error_Empty_Title)
        LottieAnimation(
            composition = lottie.value,
            progress = { progress.value },
            modifier = Modifier.heightIn(max = 300.dp)
        )
        ActionTextButton(textRes = R.string.General_Refresh, onClick = onRefresh)
    }
}
