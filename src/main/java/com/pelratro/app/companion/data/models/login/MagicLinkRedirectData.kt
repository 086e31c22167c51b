/*
 * Models the outcomes of a magic-link redirect as a sealed hierarchy: a success with a code and
 * device UUID, an invalid token, an invalid device, a missing code, and an expired link. Every
 * variant implements Parcelable by hand. Its writeToParcel writes its fields in declaration order,
 * and a secondary constructor reads them back in that same order; the companion CREATOR calls that
 * constructor. Variants without fields write nothing and read nothing. Each toString prints only
 * the variant name.
 */
package com.pelratro.app.companion.data.models.login

import android.os.Parcel
import android.os.Parcelable

sealed class MagicLinkRedirectData : Parcelable {
    data class Success(val code: String, val deviceUUID: String) : MagicLinkRedirectData() {
        /**
         * Reads must mirror the order in writeToParcel, code first and then deviceUUID; if either
         * string comes back null, an IllegalStateException is thrown instead of building a
         * Success.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString() ?: throw IllegalStateException(),
            parcel.readString() ?: throw IllegalStateException()
        )

        override fun describeContents(): Int = 0

        /**
         * Replaces the data-class toString, so code and deviceUUID never appear in the printed
         * text.
         */
        override fun toString(): String = "MagicLinkRedirectData.Success()"

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(code)
            parcel.writeString(deviceUUID)
        }

        /**
         * Named CREATOR so the companion becomes the static CREATOR field that Android looks up to
         * unparcel this class.
         */
        companion object CREATOR : Parcelable.Creator<Success> {
            override fun createFromParcel(parcel: Parcel): Success = Success(parcel)

            override fun newArray(size: Int): Array<Success?> = arrayOfNulls(size)
        }
    }

    data class InvalidToken(val error: String, val errorDescription: String?) :
        MagicLinkRedirectData() {
        /**
         * Only error is required; errorDescription may be read as null, matching the nullable
         * value that writeToParcel may write.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString() ?: throw IllegalStateException(),
            parcel.readString()
        )

        override fun describeContents(): Int = 0

        override fun toString(): String = "MagicLinkRedirectData.InvalidToken()"

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(error)
            parcel.writeString(errorDescription)
        }

        companion object CREATOR : Parcelable.Creator<InvalidToken> {
            override fun createFromParcel(parcel: Parcel): InvalidToken = InvalidToken(parcel)

            override fun newArray(size: Int): Array<InvalidToken?> = arrayOfNulls(size)
        }
    }

    data class InvalidDevice(val deviceUUID: String) : MagicLinkRedirectData() {
        constructor(parcel: Parcel) : this(
            parcel.readString() ?: throw IllegalStateException()
        )

        override fun describeContents(): Int = 0

        override fun toString(): String = "MagicLinkRedirectData.InvalidDevice()"

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(deviceUUID)
        }

        companion object CREATOR : Parcelable.Creator<InvalidDevice> {
            override fun createFromParcel(parcel: Parcel): InvalidDevice = InvalidDevice(parcel)

            override fun newArray(size: Int): Array<InvalidDevice?> = arrayOfNulls(size)
        }
    }

    class CodeNotFound() : MagicLinkRedirectData() {
        /**
         * The parcel is ignored because writeToParcel writes nothing for this variant.
         */
        constructor(parcel: Parcel) : this()

        override fun describeContents(): Int = 0

        override fun toString(): String = "MagicLinkRedirectData.CodeNotFound()"

        override fun writeToParcel(parcel: Parcel, flags: Int) {
        }

        companion object CREATOR : Parcelable.Creator<CodeNotFound> {
            override fun createFromParcel(parcel: Parcel): CodeNotFound = CodeNotFound(parcel)

            override fun newArray(size: Int): Array<CodeNotFound?> = arrayOfNulls(size)
        }
    }

    class Expired() : MagicLinkRedirectData() {
        /**
         * Like CodeNotFound, this reads nothing from the parcel, matching its empty writeToParcel.
         */
        constructor(parcel: Parcel) : this()

        override fun describeContents(): Int = 0

        override fun toString(): String = "MagicLinkRedirectData.Expired()"

        override fun writeToParcel(parcel: Parcel, flags: Int) {
        }

        companion object CREATOR : Parcelable.Creator<Expired> {
            override fun createFromParcel(parcel: Parcel): Expired = Expired(parcel)

            override fun newArray(size: Int): Array<Expired?> = arrayOfNulls(size)
        }
    }
}
