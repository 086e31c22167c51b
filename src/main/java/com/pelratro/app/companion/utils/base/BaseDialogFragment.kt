/*
 * Base dialog fragment that runs the subclass's bindActions in onCreate, before any view exists,
 * and offers a version provider and a width helper.
 */
package com.pelratro.app.companion.utils.base

import app.companion.util.VersionProvider
import app.logging2.BuildInfo
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {

    val versionProvider: BuildInfo by lazy { createVersionProvider() }

    private fun createVersionProvider() = VersionProvider()

    abstract fun bindActions()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindActions()
    }

    /**
     * The width comes from the whole screen's metrics. With percentage 80 on a screen 1080 px
     * wide, 1080 * 0.8 gives 864 px, and the height wraps its content. Nothing happens if the
     * dialog or its window is null.
     */
    fun DialogFragment.setWidthPercent(percentage: Int) {
        val percent = percentage.toFloat() / 100
        val dm = Resources.getSystem().displayMetrics
        val rect = dm.run { Rect(0, 0, widthPixels, heightPixels) }
        val percentWidth = rect.width() * percent
        dialog?.window?.setLayout(percentWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
