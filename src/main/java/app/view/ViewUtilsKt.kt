/*
 * Extension functions on Android views for accessibility, visibility, layout and click handling.
 * The click helpers each install the view's single OnClickListener, so clicksAsFlow and
 * setThrottledClickListener on the same view replace each other. addAccessibilityAction likewise
 * replaces any existing accessibility delegate. The layout helpers write layoutParams back so the
 * view requests a new layout.
 */
package app.view

import android.content.Context
import android.graphics.Rect
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import androidx.annotation.StringRes
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

/**
 * Moves accessibility focus to the view and then announces it as selected. Returns the view for
 * chaining.
 */
fun View.accessibilityClick() = apply {
    performAccessibilityAction(
            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    sendAccessibilityEvent(
            AccessibilityEvent.TYPE_VIEW_SELECTED
    )
}

/**
 * trySend does not suspend, so if the collector falls behind and the buffer is full, the click is
 * dropped.
 */
fun View.clicksAsFlow() = callbackFlow<Unit> {
        setOnClickListener { trySend(Unit) }
        // Clearing the listener when collection ends stops the view from sending into a closed
        // channel.
        awaitClose { setOnClickListener(null) }
}


/**
 * Joins the resolved strings with single spaces and no trailing space, sets the result as the
 * content description and returns it.
 */
fun View.setContentDescriptionFromResIds(vararg ids: Int) = StringBuilder()
        .apply {
            ids.forEachIndexed { index, res ->
                if (index == ids.lastIndex) {
                    append(context.getString(res))
                } else {
                    append(context.getString(res))
                    append(" ")
                }
            }
        }
        .toString()
        .also { contentDescription = it }


/**
 * Joins the texts the same way, for example "Play" and "song" become "Play song".
 */
fun View.setContentDescriptionFromTexts(vararg texts: String) = StringBuilder()
        .apply {
            texts.forEachIndexed { index, text ->
                if (index == texts.lastIndex) {
                    append(text)
                } else {
                    append(text)
                    append(" ")
                }
            }
        }
        .toString()
        .also { contentDescription = it }


/**
 * Uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}


fun <T : View> T.visibleOrNull(isVisible: Boolean): T? {
    this@visibleOrNull.setVisible(isVisible)
    return if (isVisible) {
        this@visibleOrNull
    } else {
        null
    }
}

fun View.doOnGlobalLayout(block: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(
            object  : ViewTreeObserver.OnGlobalLayoutListener{
                // Removing the listener before running the block makes it run only once, even if
                // the block causes another layout.
                override fun onGlobalLayout() {
                    this@doOnGlobalLayout.viewTreeObserver
                            .removeOnGlobalLayoutListener(this)
                    block()
                }
            }
    )
}


/**
 * x and y are in this group's coordinates. Children are checked from last to first and invisible
 * ones are skipped. A hit on a child group returns that group's result, which may be null, without
 * trying the children beneath it.
 */
fun ViewGroup.findViewAt(x: Float, y: Float): View? {
    for (index in (childCount - 1).downTo(0)) {
        val view = getChildAt(index)
        val rect = Rect()
        view.getHitRect(rect)
        if (rect.contains(x.toInt() , y.toInt()) && view.visibility == View.VISIBLE) {
            return if (view is ViewGroup) {
                view.findViewAt(x - rect.left, y - rect.top)
            } else {
                view
            }
        }
    }
    return null
}

fun View.toggleVisibility(isVisible: Boolean) {
    // Any state other than VISIBLE counts as hidden, so an INVISIBLE view asked to hide stays
    // INVISIBLE and does not become GONE.
    if (visibility == View.VISIBLE != isVisible) {
        visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}


/**
 * A value of -1 means leave that margin unchanged, so a margin of -1 itself cannot be set. The
 * cast throws if layoutParams are not MarginLayoutParams.
 */
fun View.setMargins(
        topMargin: Int = -1,
        bottomMargin: Int = -1,
        leftMargin: Int = -1,
        rightMargin: Int = -1) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    if (topMargin != -1) params.topMargin = topMargin
    if (bottomMargin != -1) params.bottomMargin = bottomMargin
    if (leftMargin != -1) params.leftMargin = leftMargin
    if (rightMargin != -1) params.rightMargin = rightMargin
    layoutParams = params
}


/**
 * The visible height must be positive, must not exceed the measured height, and must be at least
 * fraction × height. For example, height 200 with fraction 0.5 needs between 100 and 200 visible
 * pixels.
 */
fun View.isMostlyVisible(fraction: Float): Boolean {
    Rect().apply {
        getGlobalVisibleRect(this)
        val visibleViewHeight = this.bottom - this.top
        val viewHeight = measuredHeight
        val fractionVisibilityHeight = height * fraction
        return visibleViewHeight in 1..viewHeight
                && visibleViewHeight >= fractionVisibilityHeight
    }
}


/**
 * y is relative to the view's parent, so it matches the scroll view's drawing rect only when that
 * parent is the scrolled content. The view counts only if it lies strictly inside the rect.
 */
fun View.isVisibleInScrollView(scrollView: ScrollView): Boolean {
    val visibleRect = Rect().apply{
        scrollView.getDrawingRect(this)
    }
    return with(y) {
        visibleRect.top < y && visibleRect.bottom > y + height
    }
}

fun View.showKeyboard() {
    (context
        .getSystemService(Context.INPUT_METHOD_SERVICE)
        as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_FORCED)
}


fun View.setHeight(height: Int) {
    with(layoutParams) {
        this.height = height
        layoutParams = this
    }
}

fun View.addAccessibilityAction(
        @StringRes actionId: Int) {
    // The label renames the click action that accessibility services announce. It does not change
    // what a click does.
    accessibilityDelegate = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            val custom = AccessibilityNodeInfo.AccessibilityAction(
                    AccessibilityNodeInfo.ACTION_CLICK,
                    this@addAccessibilityAction.context.getString(actionId)
            )
            info.addAction(custom)
        }
    }
}

/**
 * Ignores clicks that follow the previous handled click within one second.
 */
fun View.setThrottledClickListener(
        onClickListener: (View) -> Unit) {
    // lastClickTime belongs to this listener, so each call throttles on its own. It updates only
    // on handled clicks: clicks at 0, 900 and 1200 ms past the first run at 0 and 1200.
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime = 0L
        override fun onClick(view: View) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            if (elapsedRealtime - lastClickTime < 1000L) {
                return
            }
            onClickListener(view)
            lastClickTime = elapsedRealtime
        }
    })
}
