/*
 * Shows a dialog with an alert icon, a title, body text and one button, and runs a caller-supplied
 * callback when that button is pressed, then closes. The show entry point creates the dialog,
 * attaches the callback and displays it, which is the order the callback needs to be in place. The
 * content is drawn with Compose inside a ComposeView, and the window is set to full width on every
 * resume. Back presses and outside taps are turned off, so the button is the intended way out. The
 * callback isn't kept across recreation, so a recreated dialog only dismisses.
 */
package com.pelratro.app.companion.ui.signup.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.bundle.ui.ThemeColors
import app.bundle.ui.TypographyStyles
import app.errors2.setDialogSize
import com.pelratro.app.companion.R
import unnamed.enabledButton

class VerificationCodeExpiredDialog : DialogFragment() {

    /**
     * Held in a plain field, not in the arguments Bundle, so an instance the system recreates
     * starts with null here until the caller sets it again.
     */
    internal var onStartOverClick: (() -> Unit)? = null

    companion object {
        /**
         * The callback is set before show so it is already attached when the dialog appears. The
         * fixed tag lets the fragment manager find this dialog by name.
         */
        fun show(fragmentManager: FragmentManager, onStartOverClick: () -> Unit) {
            val dialog = VerificationCodeExpiredDialog()
            dialog.onStartOverClick = onStartOverClick
            dialog.show(fragmentManager, "VerificationCodeExpiredDialog")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        // With isCancelable false, back presses and taps outside don't dismiss the dialog, leaving
        // the button as the way to close it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Releases the composition when the lifecycle owner of the view tree is destroyed, so
            // the content is torn down with the dialog's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                ComposeContent()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, once the dialog's window exists, and asks for full width with a
        // height that wraps the content.
        setDialogSize(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    @Composable
    private fun ComposeContent() {
        // The outer column paints the white, 4dp-rounded card. The inner column centres the icon
        // and texts, while the button row below stays start-aligned.
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(4.dp))
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_alert_filled),
                    contentDescription = "Attention",
                    modifier = Modifier.size(44.dp)
                )
                Text(
                    text = stringResource(R.string.AddCard_PINRequired_Error_PINExpired_Title),
                    modifier = Modifier.padding(
                        start = 20.dp, top = 18.dp, end = 20.dp
                    ),
                    color = ThemeColors.green,
                    style = TypographyStyles.titleLarge.copy(
                        textAlign = TextAlign.Center,
                        lineHeight = 1.5.em
                    )
                )
                Text(
                    text = stringResource(R.string.AddCard_PINRequired_Error_PINExpired_Body),
                    modifier = Modifier.padding(
                        start = 20.dp, top = 20.dp, end = 20.dp
                    ),
                    color = ThemeColors.grey,
                    textAlign = TextAlign.Center,
                    style = TypographyStyles.subtitle,
                )
            }
            // Padding is applied before height, so the 44dp is the button area inside the padding.
            // The row takes 36 + 44 + 16 = 96dp vertically.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp, top = 36.dp, end = 16.dp, bottom = 16.dp
                    )
                    .height(44.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1F) makes the button fill the row's width less the 16dp side padding.
                enabledButton(
                    modifier = Modifier.weight(1F),
                    textRes = R.string.AddCard_PINRequired_Error_PINExpired_Button,
                    4.dp,
                    textStyle = TypographyStyles.bodyMedium,
                    false,
                    "",
                    onClick = ::handleStartOverClick,
                )
            }
        }
    }

    private fun handleStartOverClick() {
        // When no callback is set, the click only dismisses.
        onStartOverClick?.invoke()
        // Runs after the callback, so the callback runs while the dialog is still attached. The
        // state-loss variant lets the dismissal go through even if state has already been saved,
        // instead of throwing.
        dismissAllowingStateLoss()
    }
}
