/*
 * Shows a confirmation dialog for deleting the online account, drawn with Compose inside a
 * ComposeView that the fragment returns as its view. A tracker obtained through Koin logs when the
 * fragment is created and destroyed, and logs each button click. Each button click logs first,
 * then runs the matching optional callback, then dismisses the dialog. The callbacks are plain
 * properties set by newInstance, and they are not stored in fragment arguments or the
 * saved-instance bundle.
 */
package com.pelratro.app.companion.ui.deleteonlineaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.account.deletion.DeleteOnlineAccountConfirmationTracker
import app.bundle.ui.Divider
import app.bundle.ui.ThemeColors
import app.bundle.ui.TypographyStyles
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.base.BaseDialogFragment
import unnamed.enabledButton
import unnamed.outlinedButtonRes
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteOnlineAccountDialog : BaseDialogFragment() {
    
    /**
     * Optional action run when Cancel is tapped, before the dialog dismisses. If it is null, the
     * tap only logs and dismisses.
     */
    var cancelCallback: (() -> Unit)? = null
    /**
     * Optional action run when Delete is tapped. It is invoked before dismiss(), so it runs while
     * the fragment is still shown.
     */
    var deleteCallback: (() -> Unit)? = null

    /**
     * Resolved lazily by Koin's viewModel delegate, so the first real access is the logAppear call
     * in onCreate.
     */
    private val viewModel: DeleteOnlineAccountConfirmationTracker by viewModel()

    // Initialization and lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once per fragment creation and paired with logDisappear in onDestroy, not with
        // view creation, so recreating only the view does not log again.
        viewModel.logAppear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so the
            // Compose content lives and dies with the view rather than with window attachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DialogContent()
            }
        }
    }

    /**
     * Left empty because the button actions are wired through the Compose onClick lambdas in
     * DialogContent.
     */
    override fun bindActions() {}

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the disappear event is logged on every destroy of the
        // fragment instance.
        viewModel.logDisappear()
    }

    // Public

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes 95 to the base class width helper after the view exists, so the dialog window can
        // be sized.
        setWidthPercent(95)
        // Makes the window background transparent so only the white rounded card and the circular
        // icon show, not the default dialog frame.
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    // Private

    @Composable
    private fun DialogContent() {
        // The outer column takes 48 percent of the available height. The icon column and then the
        // card stack inside it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(fraction = 0.48f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Alert icon, shifted down by half its height so it overlaps the card below
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp)
                    .offset(y = 23.dp)
                    .zIndex(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The white circle is the same 46dp size as its column, so the coral icon inside
                // appears to sit on a white disc over the card's top edge.
                Box(
                    modifier = Modifier
                        .size(46.dp)
                        .background(ThemeColors.white, shape = CircleShape),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The empty contentDescription means accessibility services get no label for
                    // this decorative icon.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_alert_filled),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        tint = ThemeColors.coral
                    )
                }
            }
            // The card fills the remaining height. Clipping comes before background, so the white
            // fill gets the 10dp rounded corners.
            Column(
                modifier = Modifier
                    .padding(top = 0.0.dp)
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(10.dp))
                    .background(ThemeColors.white),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.Account_Deletion_Warning_WithoutAccountName_Title),
                    modifier = Modifier
                        .padding(start = 16.0.dp, top = 32.0.dp, end = 16.0.dp, bottom = 0.0.dp),
                    color = ThemeColors.green,
                    style = TypographyStyles.titleLarge.copy(
                        fontSize = 18.0.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.029.em
                    )
                )
                // The body text comes from buildWarningBody, so the bolded word always matches the
                // Delete button label string.
                Text(
                    text = buildWarningBody(),
                    modifier = Modifier
                        .padding(start = 16.0.dp, top = 16.0.dp, end = 16.0.dp, bottom = 0.0.dp),
                    color = ThemeColors.grey,
                    style = TypographyStyles.bodyLarge.copy(
                        fontSize = 15.0.sp,
                        letterSpacing = 0.044.em,
                        lineHeight = 1.5.em
                    )
                )
                // Bottom arrangement pushes the divider and buttons to the bottom of the card,
                // leaving any spare height between the texts and the buttons.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    Divider(Modifier)
                    // Both buttons use weight 1f, so they split the width equally, with a 16dp gap
                    // between them inside the 44dp row.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.0.dp)
                            .height(44.0.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.0.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        outlinedButtonRes(
                            modifier = Modifier
                                .weight(weight = 1f, fill = true),
                            textRes = R.string.General_Cancel,
                            cornerRadius = 4.0.dp,
                            textStyle = TypographyStyles.bodyMedium,
                            enabled = true,
                            contentDescription = "",
                            onClick = { onCancelClicked() }
                        )
                        enabledButton(
                            modifier = Modifier
                                .weight(1f, fill = true),
                            textRes = R.string.General_Delete,
                            cornerRadius = 4.0.dp,
                            textStyle = TypographyStyles.bodyMedium,
                            enabled = true,
                            contentDescription = "",
                            onClick = { onDeleteClicked() }
                        )
                    }
                }
            }
        }
    }

    // Warning text with the word "delete" shown in bold
    private fun buildWarningBody(): AnnotatedString {
        // The same resource as the Delete button label is used, so the bolded word tracks the
        // button text.
        val deleteWord = getString(R.string.General_Delete)
        // The delete word is passed as the format argument, so the formatted body contains it
        // wherever the resource places the placeholder.
        val body = getString(R.string.Account_Deletion_Warning_Body, deleteWord)
        // indexOf finds only the first occurrence, so only that occurrence is bolded even if the
        // word appears more than once.
        val startIndex = body.indexOf(deleteWord)
        // The end index is exclusive. For example, a 6-character word found at index 20 gives the
        // range 20 to 26.
        val endIndex = startIndex + deleteWord.length
        // A single bold span over the found range is applied to the whole body string. This is
        // called during composition, so it relies on the fragment being attached for getString.
        return AnnotatedString(
            body,
            listOf(
                AnnotatedString.Range(
                    SpanStyle(fontWeight = FontWeight.Bold),
                    startIndex,
                    endIndex
                )
            )
        )
    }

    /**
     * Logs the click first, then runs the caller's cancel action, then closes the dialog.
     */
    private fun onCancelClicked() {
        viewModel.logCancelClick()
        cancelCallback?.invoke()
        dismiss()
    }

    /**
     * Same order as cancel: log, then the caller's delete action, then dismiss. The deletion
     * itself is left to the callback.
     */
    private fun onDeleteClicked() {
        viewModel.logDeleteClick()
        deleteCallback?.invoke()
        dismiss()
    }

    // Companion object

    companion object {
        /**
         * Either callback may be null. The values are assigned straight to the properties after
         * construction, not passed through fragment arguments.
         */
        fun newInstance(
            cancelCallback: (() -> Unit)?,
            deleteCallback: (() -> Unit)?
        ): DeleteOnlineAccountDialog {
            return DeleteOnlineAccountDialog().apply {
                this.cancelCallback = cancelCallback
                this.deleteCallback = deleteCallback
            }
        }
    }
}
