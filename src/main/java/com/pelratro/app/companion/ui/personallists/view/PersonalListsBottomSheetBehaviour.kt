/*
 * Extends the Material bottom-sheet behaviour with a switch that can turn off user dragging. While
 * isInteractionsEnabled is false, every touch and nested-scroll callback overridden here either
 * skips the superclass or returns false. As a result, the sheet does not claim touches, start or
 * follow nested scrolls, or react to flings. Setting the flag back to true restores the default
 * handling for the next events.
 */
package com.pelratro.app.companion.ui.personallists.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PersonalListsBottomSheetBehaviour<V : View> : BottomSheetBehavior<V> {

    companion object {
        /**
         * Casts the behaviour set on the view's CoordinatorLayout params; the cast throws if the
         * params or the behaviour have another type.
         */
        fun <V : View> from(view: V): PersonalListsBottomSheetBehaviour<V> {
            val layoutParams = view.layoutParams as CoordinatorLayout.LayoutParams

            @Suppress("UNCHECKED_CAST")
            return layoutParams.behavior as PersonalListsBottomSheetBehaviour<V>
        }
    }

    /**
     * Read on each callback, so toggling it affects the next event without reattaching the
     * behaviour.
     */
    var isInteractionsEnabled = true

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // When disabled, nothing is consumed, so the nested scrolling child keeps the whole
        // scroll.
        if (isInteractionsEnabled) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean {
        // Returning false leaves the touch stream with the sheet's children.
        return if (isInteractionsEnabled) {
            super.onInterceptTouchEvent(parent, child, event)
        } else {
            false
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ) = if (isInteractionsEnabled) {
        // Returning false declines the nested scroll, so the later nested callbacks do not reach
        // this behaviour.
        super.onStartNestedScroll(
            coordinatorLayout,
            child,
            directTargetChild,
            target,
            axes,
            type
        )
    } else {
        false
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return if (isInteractionsEnabled) {
            super.onTouchEvent(parent, child, event)
        } else {
            false
        }
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        type: Int
    ) {
        // Skipped when disabled, so the sheet does not settle into a new state.
        if (isInteractionsEnabled) {
            super.onStopNestedScroll(coordinatorLayout, child, target, type)
        }
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Returning false leaves the fling to the scrolling child.
        return if (isInteractionsEnabled) {
            super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
        } else {
            false
        }
    }
}
