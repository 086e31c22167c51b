/*
 * Builds a rounded rectangle with a small triangular point rising above the middle of the top
 * edge, for use as a Compose Shape. createOutline converts the Dp radius to pixels with the
 * current density and passes it to the path builder. The builder traces the corners and edges
 * clockwise from the top-left corner, and the closed path becomes a generic outline.
 */
package app.bundle.ui

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class BubbleShape(private val radius: Dp) : Shape {

    private fun Path.createBubblePath(size: Size, radius: Float) = apply {
        // Clears any earlier contours, so the builder gives the same result even on a Path that
        // already holds one.
        reset()

        arcTo(
            rect = Rect(
                left = 0f,
                top = 0f,
                right = 2 * radius,
                bottom = 2 * radius
            ),
            startAngleDegrees = 180f,
            sweepAngleDegrees = 90f,
            forceMoveTo = false
        )

        lineTo(
            x = size.width * 0.4f,
            y = 0f
        )

        // The tip sits 30 pixels above the top edge, outside the given size, and this offset does
        // not scale with density; with width 200, the base runs from x 80 to x 120 and the tip is
        // at (100, -30).
        lineTo(
            x = size.width * 0.5f,
            y = -30f
        )

        lineTo(
            x = size.width * 0.6f,
            y = 0f
        )

        arcTo(
            rect = Rect(
                left = size.width - 2 * radius,
                top = 0f,
                right = size.width,
                bottom = 2 * radius
            ),
            startAngleDegrees = -90f,
            sweepAngleDegrees = 90f,
            forceMoveTo = false
        )

        lineTo(
            x = size.width,
            y = radius
        )

        arcTo(
            rect = Rect(
                left = size.width - 2 * radius,
                top = size.height - 2 * radius,
                right = size.width,
                bottom = size.height
            ),
            startAngleDegrees = 0f,
            sweepAngleDegrees = 90f,
            forceMoveTo = false
        )

        // Traces the bottom edge leftward from the bottom-right arc to where the bottom-left arc
        // begins.
        lineTo(
            x = radius,
            y = size.height
        )

        arcTo(
            rect = Rect(
                left = 0f,
                top = size.height - 2 * radius,
                right = 2 * radius,
                bottom = size.height
            ),
            startAngleDegrees = 90f,
            sweepAngleDegrees = 90f,
            forceMoveTo = false
        )

        lineTo(
            x = 0f,
            y = radius
        )


        // Closing joins the left edge back up to the start of the first arc.
        close()
    }

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // The radius has to be converted to pixels here because the path works in pixel
        // coordinates of the given size.
        val path = Path().createBubblePath(size, with(density) { radius.toPx() })
        return Outline.Generic(path = path)
    }
}
