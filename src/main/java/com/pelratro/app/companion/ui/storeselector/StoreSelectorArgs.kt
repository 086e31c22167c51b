/*
 * Carries the store selector's launch options (content mode, feature name and tracking source) as
 * a Parcelable. It turns them into an Intent for StoreSelectorActivity under the "StoreSelector"
 * extra. The primary constructor is private, so callers go through Builder, whose build() creates
 * the args and wraps them in that Intent. Parcel writes and reads must keep the same order:
 * feature, source, mode flag, then the optional item array.
 */
package com.pelratro.app.companion.ui.storeselector

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource

class StoreSelectorArgs private constructor(
    val contentMode: ContentMode,
    val feature: String,
    val source: FirebaseSource
) : Parcelable {

    /**
     * When parcelled, each mode is stored as its flag, and only FilteredListMode carries extra
     * data.
     */
    sealed class ContentMode(val flag: Int) {
        object SearchMode : ContentMode(1)
        object OrderListsMode : ContentMode(2)
        class FilteredListMode(
            val items: List<Int>? = null
        ) : ContentMode(3)

        companion object {
            /**
             * This is the inverse of flag, and items are used only for flag 3. For example,
             * fromFlag(3, [4, 7]) gives a FilteredListMode with those ids, while an unknown flag
             * throws.
             */
            fun fromFlag(flag: Int, items: List<Int>?): ContentMode = when (flag) {
                1 -> SearchMode
                2 -> OrderListsMode
                3 -> FilteredListMode(items)
                else -> throw IllegalArgumentException("Wrong flag: $flag")
            }
        }
    }

    /**
     * createIntArray returns null when a null array was written, so modes without items read back
     * with null.
     */
    constructor(parcel: Parcel) : this(
        feature = parcel.readString().orEmpty(),
        source = parcel.readSerializable() as FirebaseSource,
        contentMode = ContentMode.fromFlag(
            flag = parcel.readInt(),
            items = parcel.createIntArray()?.toList()
        )
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(feature)
        parcel.writeSerializable(source)
        // For modes other than FilteredListMode, a null array is still written, which keeps the
        // reader's final createIntArray aligned.
        parcel.writeInt(contentMode.flag)
        ((contentMode as? ContentMode.FilteredListMode)?.items)
            ?.toIntArray()
            .also { parcel.writeIntArray(it) }
    }

    private fun buildIntent(context: Context): Intent {
        return Intent(
            context,
            StoreSelectorActivity::class.java
        ).apply {
            putExtra("StoreSelector", this@StoreSelectorArgs)
        }
    }

    /**
     * If a setter is never called, the defaults are search mode, an empty feature and an unknown
     * source. Each setter returns the same builder, so calls can be chained.
     */
    data class Builder(
        private val context: Context,
        private var contentMod: ContentMode = ContentMode.SearchMode,
        private var feature: String = "",
        private var source: FirebaseSource = FirebaseSource.Unknown,
    ) {
        fun build() = StoreSelectorArgs(contentMod, feature, source).buildIntent(context)

        fun setContentMode(contentMod: ContentMode): Builder {
            this.contentMod = contentMod
            return this
        }

        fun setFeature(feature: String): Builder {
            this.feature = feature
            return this
        }

        fun setSource(source: FirebaseSource): Builder {
            this.source = source
            return this
        }
    }

    companion object CREATOR : Parcelable.Creator<StoreSelectorArgs> {
        override fun createFromParcel(parcel: Parcel): StoreSelectorArgs {
            return StoreSelectorArgs(parcel)
        }

        override fun newArray(size: Int): Array<StoreSelectorArgs?> {
            return arrayOfNulls(size)
        }
    }
}
