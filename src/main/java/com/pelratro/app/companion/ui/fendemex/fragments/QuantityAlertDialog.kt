/*
 * Shows a dialog with a title, a message and two buttons, Cancel and OK, drawn with Compose inside
 * a ComposeView returned from onCreateView. The companion show() creates the fragment, stores the
 * two callbacks in fields and shows it under a fixed tag. Each button runs its callback first and
 * then dismisses the dialog. The back key and outside taps do not close it, so the buttons are the
 * only way out. onResume sets the window to full width with a height that wraps the content.
 */
package com.pelratro.app.companion.ui.fendemex.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import app.bundle.ui.ThemeColors as AppColors
import app.bundle.ui.TypographyStyles as AppTextStyles
import app.errors2.setDialogSize

import com.pelratro.app.companion.R

import unnamed.enabledButton
import unnamed.outlinedButtonRes

class QuantityAlertDialog : DialogFragment() {
    /**
     * Set only by show(). The field is not saved in arguments, so if the fragment is created any
     * other way it stays null and OK only dismisses.
     */
    private var onAddToBasketClick: (() -> Unit)? = null
    private var onCancelClick: (() -> Unit)? = null

    @Composable
    private fun Content() {
        // The outer column has a white background and stacks the text block above the button row.
        Column(
            modifier = Modifier
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    stringResource(R.string.Zalmelia_Quantity_Alert_Title),
                    style = AppTextStyles.titleLarge,
                    modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 24.dp)
                )

                Text(
                    stringResource(R.string.Zalmelia_Quantity_Alert_Message),
                    style = AppTextStyles.subtitle,
                    color = AppColors.grey,
                    modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 8.dp)
                )
            }
            // Both buttons have weight 1f, so they split the width equally after the 16dp padding
            // on each side and the 16dp gap between them. Their height is fixed at 44dp.
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .height(44.dp)
            ) {
                outlinedButtonRes(
                    textRes = R.string.General_Cancel,
                    cornerRadius = 4.dp,
                    textStyle = AppTextStyles.bodyMedium,
                    contentDescription = stringResource(R.string.General_Cancel),
                    modifier = Modifier.weight(1f)
                ) {
                    handleCancel()
                }
                enabledButton(
                    textRes = R.string.General_OK,
                    cornerRadius = 4.dp,
                    textStyle = AppTextStyles.bodyMedium,
                    contentDescription = stringResource(R.string.General_OK),
                    modifier = Modifier.weight(1f)
                ) {
                    handleConfirm()
                }
            }
        }
    }

    private fun handleCancel() {
        // The safe call lets the dialog close even when no callback was set.
        onCancelClick?.invoke()
        // The callback runs before the dismiss. dismissAllowingStateLoss does not throw if the
        // host state has already been saved.
        dismissAllowingStateLoss()
    }

    private fun handleConfirm() {
        onAddToBasketClick?.invoke()
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dialog?.setCanceledOnTouchOutside(false)
        // With isCancelable false, neither the back key nor an outside tap cancels the dialog.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed, not when
        // the ComposeView is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {

            // The qualified this calls the fragment's Content, because the receiver inside apply
            // is the ComposeView.
            this@QuantityAlertDialog.Content()

        }
    }

    companion object {
        /**
         * Both callbacks are required here. The tag lets the dialog be found in the fragment
         * manager later.
         */
        fun show(
            fragmentManager: FragmentManager,
            onAddToBasketClick: () -> Unit,
            onCancelClick: () -> Unit
        ) {
            QuantityAlertDialog().apply {
                this.onAddToBasketClick = onAddToBasketClick
                this.onCancelClick = onCancelClick
            }.show(fragmentManager, "FendeMexQuantityAlertDialog")
        }
    }

    override fun onResume() {
        super.onResume()
        // Full width, height wrapping the content
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
