/*
 * Listens for RecyclerView child attach and detach events and ignores both, since each callback is
 * empty.
 */
package com.pelratro.app.companion.ui.personallists.view

import android.view.View

internal class ChildAttachStateListener : androidx.recyclerview.widget.RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) { }

    override fun onChildViewDetachedFromWindow(view: View) { }
}
