/*
 * Supplies the app-wide Glide configuration, registered through the GlideModule annotation, which
 * keeps the base class defaults and limits Glide's own logging to the error level.
 */
package com.pelratro.app.companion.utils

import android.content.Context
import android.util.Log
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class CompanionGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        // Glide logs only errors.
        builder.setLogLevel(Log.ERROR)
    }
}
