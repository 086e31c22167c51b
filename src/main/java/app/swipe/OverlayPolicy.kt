/*
 * Says per list position whether overlays are enabled; unless overridden, isEnabledAt goes to
 * DefaultOverlayPolicy.allows, so every position counts as enabled.
 */
package app.swipe

interface OverlayPolicy {
    val isEnabled: Boolean

    fun isEnabledAt(position: Int): Boolean = DefaultOverlayPolicy.allows(this, position)

    abstract class DefaultOverlayPolicy {
        companion object {
            /**
             * Ignores both arguments and allows every position.
             */
            @JvmStatic
            fun allows(overlayPolicy: OverlayPolicy, position: Int): Boolean {
                return true
            }
        }
    }
}
