/*
 * Builds a three-slot toolbar as a classic Android view that hosts Compose content. A
 * ConstraintLayout on a ThemeColors.green background places a leading row at the start edge, a
 * trailing row at the end edge and a center box between them. Subclasses supply the three
 * composable slots and a flag that sets how wide the center box is. AbstractComposeView calls
 * Content when it composes, and the abstract members are read then.
 */
package com.pelratro.app.companion.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.bundle.ui.ThemeColors

abstract class ComposeToolbarView : AbstractComposeView {

    /**
     * Gives subclasses the (Context, AttributeSet) signature that XML inflation uses, passing 0 so
     * no default style attribute applies.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @Composable
    override fun Content() {
        MaterialTheme {
            ConstraintLayout(modifier = Modifier.background(color = ThemeColors.green)) {
                // Create references
                val (leadingButtonArea, contentArea, trailingButtonArea) = createRefs()

                // leadingContent Row
                Row(
                    modifier = Modifier.constrainAs(leadingButtonArea) {
                        // Linking both top and bottom to the parent centers the row vertically in
                        // the toolbar; Alignment.Top only aligns children inside the row.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start, margin = 4.dp) // Constrain to the start of the parent
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    renderLeading()
                }

                // collapseContent Box
                Box(
                    modifier = Modifier.constrainAs(contentArea) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(
                            if (displayContentInTheMiddle) {
                                parent.start
                            } else {
                                leadingButtonArea.end
                            }, margin = 8.dp
                        )
                        end.linkTo(
                            if (displayContentInTheMiddle) {
                                parent.end
                            } else {
                                trailingButtonArea.start
                            }, margin = 8.dp
                        )
                        // The width fills the space between the start and end links minus margins,
                        // e.g. a 360dp toolbar in middle mode gives 360 − 8 − 8 = 344dp.
                        width = Dimension.fillToConstraints
                    },
                    contentAlignment = Alignment.TopStart,
                    propagateMinConstraints = false
                ) {
                    renderCenter()
                }

                // trailingContent Row
                Row(
                    modifier = Modifier.constrainAs(trailingButtonArea) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end, margin = 4.dp) // Constrain to the end of the parent
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    renderTrailing()
                }
            }
        }
    }

    // Leading
    @Composable
    abstract fun renderLeading()

    // CollapseContent
    @Composable
    abstract fun renderCenter()

    /**
     * Read inside Content to choose the center box's start and end anchors.
     */
    abstract val displayContentInTheMiddle: Boolean

    // Trailing
    @Composable
    abstract fun renderTrailing()

    /**
     * Reports the runtime subclass name to accessibility services, not the name of a framework
     * view class.
     */
    override fun getAccessibilityClassName(): CharSequence = javaClass.name
}
