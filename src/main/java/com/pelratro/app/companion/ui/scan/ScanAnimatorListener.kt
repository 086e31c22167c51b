/*
 * An animator listener with empty defaults for repeat, cancel and start, so implementers only
 * supply onAnimationEnd.
 */
package com.pelratro.app.companion.ui.scan

import android.animation.Animator

interface ScanAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
