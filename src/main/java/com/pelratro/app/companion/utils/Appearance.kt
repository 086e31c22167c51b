/*
 * Carries a screen's status bar, toolbar, title and icon colour resource IDs plus a dark status
 * bar tint flag as an immutable Parcelable. Instances are made through Builder and restored
 * through CREATOR. writeToParcel and the Parcel constructor must keep the same order: four colour
 * ints, then the flag as an int.
 */
package com.pelratro.app.companion.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.Keep
import com.pelratro.app.companion.R

@Keep
class Appearance private constructor(
        @ColorRes val statusBarColorRes: Int,
        @ColorRes val toolbarColorRes: Int,
        @ColorRes val toolbarTitleColorRes: Int,
        @ColorRes val toolbarIconsColorRes: Int,
        val darkStatusBarTint: Boolean
) : Parcelable {

    companion object {
        const val EXTRA_ARG = "Appearance"

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Appearance> = object : Parcelable.Creator<Appearance> {
            // Delegates to the Parcel constructor, which reads the fields back in the order
            // writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel) = Appearance(parcel)

            override fun newArray(size: Int): Array<Appearance?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads the fifth int as the tint flag; 1 gives true and any other value gives false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() == 1
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(statusBarColorRes)
        parcel.writeInt(toolbarColorRes)
        parcel.writeInt(toolbarTitleColorRes)
        parcel.writeInt(toolbarIconsColorRes)
        // The Boolean is stored as 1 or 0 so that the whole record is five ints.
        parcel.writeInt(if (darkStatusBarTint) 1 else 0)
    }

    /**
     * Starts from brand1 for the status bar and toolbar, white for the title and icons, and dark
     * tint on. Each setter returns this same builder so calls can be chained, and build copies the
     * current values. For example,
     * Builder().setToolbarColorRes(R.color.white).disableDarkStatusBarTint().build() gives a
     * brand1 status bar, a white toolbar, white title and icons, and the tint flag false.
     */
    data class Builder(
            private var statusBarColorRes: Int = R.color.brand1,
            private var toolbarColorRes: Int = R.color.brand1,
            private var toolbarTitleColorRes: Int = R.color.white,
            private var toolbarIconsColorRes: Int = R.color.white,
            private var darkStatusBarTint: Boolean = true
    ) {
        fun setStatusBarColorRes(@ColorRes res: Int) = apply { statusBarColorRes = res }
        fun setToolbarColorRes(@ColorRes res: Int) = apply { toolbarColorRes = res }
        fun setToolbarIconsColorRes(@ColorRes res: Int) = apply { toolbarIconsColorRes = res }
        fun setToolbarTitleColorRes(@ColorRes res: Int) = apply { toolbarTitleColorRes = res }
        fun enableDarkStatusBarTint() = apply { darkStatusBarTint = true }
        fun disableDarkStatusBarTint() = apply { darkStatusBarTint = false }
        fun build() = Appearance(statusBarColorRes, toolbarColorRes, toolbarTitleColorRes, toolbarIconsColorRes, darkStatusBarTint)
    }
}
