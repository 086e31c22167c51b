/*
 * Reports each attach and each detach of a RecyclerView child view to AssortmentSessionTracker, so
 * the tracker hears whenever the set of item views on screen changes.
 */
package com.pelratro.app.companion.ui.orderlists.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tracking.AssortmentSessionTracker

class ChildAttachStateListener internal constructor() : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
        AssortmentSessionTracker.onArticlesChanged()
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        AssortmentSessionTracker.onArticlesChanged()
    }
}
