/*
 * Scrolls the home fragment's list to its first item whenever items change, but only while the
 * fragment is added.
 */
package com.pelratro.app.companion.ui.home

import androidx.recyclerview.widget.RecyclerView

class ScrollToTopObserver(private val fragment: HomeFragment) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        if (fragment.isAdded) {
            fragment.getBindingOf().recyclerView.layoutManager?.scrollToPosition(0)
        }
    }
}
