/*
 * Swipe-to-refresh container that stops taking over a gesture once it has moved sideways past the
 * touch slop, and reports each new touch through onScroll.
 */
package com.pelratro.app.companion.utils.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class OnlyVerticalSwipeRefreshLayout(context: Context, attrs: AttributeSet) : SwipeRefreshLayout(context, attrs) {
    private val touchSlop: Int
    private var lastX = 0f
    private var isHorizontalDrag = false

    var onScroll: (() -> Unit)? = null

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    // Horizontal drags are not intercepted, so they reach the children
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.x - lastX)
                // Once set, the flag holds until the next ACTION_DOWN. With a slop of 8 px, a
                // finger down at x 100 moving to x 110 gives dx 10 and gives up the gesture, while
                // vertical-only moves go to the refresh logic.
                if (isHorizontalDrag || dx > touchSlop) {
                    isHorizontalDrag = true
                    return false
                }
            }
            MotionEvent.ACTION_DOWN -> {
                val e = MotionEvent.obtain(event)
                onScroll?.invoke()
                lastX = e.x
                isHorizontalDrag = false
                e.recycle()
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
