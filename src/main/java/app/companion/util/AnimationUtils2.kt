/*
 * Reports whether system animations are on by reading three global animation scales, each 1.0 when
 * unset; any scale at or below zero makes the result false.
 */
package app.companion.util

import android.content.Context
import android.provider.Settings

fun areAnimationsEnabled(context: Context): Boolean {
    val animatorScale = Settings.Global.getFloat(context.contentResolver, Settings.Global.WINDOW_ANIMATION_SCALE, 1.0f)
    val transitionScale = Settings.Global.getFloat(context.contentResolver, Settings.Global.TRANSITION_ANIMATION_SCALE, 1.0f)
    val animatorDurationScale = Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f)
    return animatorScale > 0f && transitionScale > 0f && animatorDurationScale > 0f
}
