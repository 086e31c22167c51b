/*
 * A linear layout manager, vertical by default and never reversed, that tells RecyclerView it does
 * not support predictive item animations.
 */
package com.pelratro.app.companion.ui.home.adapters

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AppLinearLayoutManager(context: Context, orientation: Int = RecyclerView.VERTICAL)
    : LinearLayoutManager(context, orientation, false) {
    override fun supportsPredictiveItemAnimations() = false
}
