package com.pelratro.app.companion.ui.scan

import android.animation.Animator

/**
 * An animator listener for callers that only react to the end of an animation.
 */
interface AnimationEndListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
