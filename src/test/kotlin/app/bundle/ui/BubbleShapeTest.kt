/*
 * Builds BubbleShape's outline at density 2, turns it into a Region, and probes two points near
 * its top-left corner.
 */
package app.bundle.ui

import android.graphics.Region
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BubbleShapeTest {

    /** On a screen of density 2, a 16dp corner is 32 pixels: the point (8, 8) lies outside its arc, (20, 20) inside. */
    @Test
    fun theCornerRadiusIsInDpOnAScreenOfDensityTwo() {
        val outline = BubbleShape(16.dp).createOutline(Size(200f, 100f), LayoutDirection.Ltr, Density(2f)) as Outline.Generic
        val region = Region().apply { setPath(outline.path.asAndroidPath(), Region(0, 0, 200, 100)) }
        // With a 32px radius the arc's centre is (32,32), so (8,8) lies about 33.9px away and
        // falls outside, while (20,20) lies about 17px away and falls inside. Had the radius
        // stayed at 16px, (8,8) would be about 11.3px from (16,16) and lie inside.
        assertFalse(region.contains(8, 8))
        assertTrue(region.contains(20, 20))
    }
}
