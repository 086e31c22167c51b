/*
 * Rebuilds the coupon screen's four navigation arguments from a Bundle and fails fast when any of
 * them is absent or null. fromBundle reads couponType, couponId, couponTitle and source in that
 * order, so the first bad key decides which IllegalArgumentException is thrown. The resulting data
 * class is the NavArgs object handed to the destination.
 */
package app.coupon.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.io.Serializable

data class CouponFragmentArgs(
        val couponType: String,
        val couponId: String,
        val couponTitle: String,
        val source: FirebaseParameters.FirebaseSource) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponFragmentArgs {
            // The class loader is set before any read so that source, a class of the app rather
            // than of the platform, can be unparcelled from the bundle.
            bundle.classLoader = CouponFragmentArgs::class.java.classLoader
            val __couponType : String?
            if (bundle.containsKey("couponType")) {
                __couponType = bundle.getString("couponType")
                // containsKey is also true for a key stored with a null value, so presence and
                // non-null are checked separately: a bundle holding couponType = null fails here,
                // not in the else branch.
                if (__couponType == null) {
                    throw IllegalArgumentException("Argument \"couponType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"couponType\" is missing and does not have an android:defaultValue")
            }
            val __couponId : String?
            if (bundle.containsKey("couponId")) {
                __couponId = bundle.getString("couponId")
                if (__couponId == null) {
                    throw IllegalArgumentException("Argument \"couponId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"couponId\" is missing and does not have an android:defaultValue")
            }
            val __couponTitle : String?
            if (bundle.containsKey("couponTitle")) {
                __couponTitle = bundle.getString("couponTitle")
                if (__couponTitle == null) {
                    throw IllegalArgumentException("Argument \"couponTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"couponTitle\" is missing and does not have an android:defaultValue")
            }
            val __source : FirebaseParameters.FirebaseSource?
            if (bundle.containsKey("source")) {
                // bundle.get returns an untyped value, so the cast is only tried when the declared
                // type is Parcelable or Serializable. Otherwise UnsupportedOperationException is
                // thrown, even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java) || Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
                    __source = bundle.get("source") as FirebaseParameters.FirebaseSource?
                    if (__source == null) {
                        throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            return CouponFragmentArgs(__couponType, __couponId, __couponTitle, __source)
        }
    }
}
