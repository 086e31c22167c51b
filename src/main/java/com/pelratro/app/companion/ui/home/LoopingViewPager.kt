/*
 * Turns a ViewPager into an endless carousel. Once scrolling settles on the first or last page, it
 * jumps without animation to an inner page, and it starts each adapter at item 1. Its height is
 * set to that of its tallest child. onInterceptTouchEvent stores the x of each down event, and
 * onTouchEvent compares it with the up event to log a left or right swipe through the injected
 * tracking client.
 */
package com.pelratro.app.companion.ui.home

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelratro.app.companion.utils.tracking.TrackingClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class LoopingViewPager(context: Context, attrs: AttributeSet?) :
    ViewPager(context, attrs), KoinComponent {

    private val trackingClient: TrackingClient by inject()

    /**
     * Set on each down event and read on the next up event; it is 0 before any touch.
     */
    private var touchStartX = 0f

    init {
        setupLooping()
    }

    private fun setupLooping() {
        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) = Unit

            override fun onPageSelected(position: Int) = Unit

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (adapter == null) return
                    val pageCount = adapter?.count ?: 0
                    if (pageCount < 2) return
                    val currentItem = currentItem
                    // Only the edge pages jump. With 5 pages, settling on 0 moves to 3 and
                    // settling on 4 moves to 1.
                    when (currentItem) {
                        0 -> setCurrentItem(pageCount - 2, false)
                        pageCount - 1 -> setCurrentItem(1, false)
                    }
                }
            }
        })
        // Force change adapter position from 0 to 1
        setCurrentItem(1, false)
    }

    private fun logSwipeAction(name: String) {
        trackingClient.logViewActionEventWithName(name)
    }


    override fun onInterceptTouchEvent(motionEvent: MotionEvent?): Boolean {
        motionEvent?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> touchStartX = it.x
                else -> Unit
            }
        }
        return super.onInterceptTouchEvent(motionEvent)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Each child is measured with unlimited height to find its natural size. Children of
            // 120 and 200 px give an exact height of 200, while no children, or all at zero, keep
            // the incoming spec.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val currentHeight = child.measuredHeight
            if (currentHeight > maxHeight) {
                maxHeight = currentHeight
            }
        }
        super.onMeasure(
            widthMeasureSpec,
            if (maxHeight != 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
            else heightMeasureSpec,
        )
    }

    override fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        if (motionEvent?.isSwipeLeft() == true) {
            logSwipeAction("home-main-media-swipe-left")
        }
        if (motionEvent?.isSwipeRight() == true) {
            logSwipeAction("home-main-media-swipe-right")
        }
        return super.onTouchEvent(motionEvent)
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        setCurrentItem(1, false)
    }

    /**
     * A move of zero pixels is neither left nor right, so no swipe is logged.
     */
    private fun MotionEvent.isSwipeLeft() = action == MotionEvent.ACTION_UP
            && touchStartX - x > 0
    private fun MotionEvent.isSwipeRight() = action == MotionEvent.ACTION_UP
            && touchStartX - x < 0
}
