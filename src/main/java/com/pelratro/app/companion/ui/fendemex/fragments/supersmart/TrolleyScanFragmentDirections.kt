/*
 * Builds the two navigation actions that leave the trolley scan screen: one to the introduction,
 * with a storeSelection flag and a source, and one to scanning, with only a source. Each Factory
 * method returns a private data class. Its actionId names the action, and its arguments getter
 * packs its fields into a new Bundle on every read.
 */
package com.pelratro.app.companion.ui.fendemex.fragments.supersmart

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.io.Serializable

abstract class TrolleyScanFragmentDirections {
  companion object Factory {
    fun toFendeMexIntroduction(storeSelection: Boolean, source: FirebaseParameters.FirebaseSource):
        NavDirections = ToFendeMexIntroductionFragmentAction(storeSelection, source)

    fun toFendeMexScanning(source: FirebaseParameters.FirebaseSource): NavDirections =
        ToFendeMexScanningFragmentAction(source)
  }

  /**
   * As a data class, two actions with equal storeSelection and source are equal.
   */
  private data class ToFendeMexIntroductionFragmentAction(
    private val storeSelection: Boolean,
    private val source: FirebaseParameters.FirebaseSource
  ) : NavDirections {
    override val actionId: Int = R.id.action_fendeMexTrolleyScanFragment_to_fendeMexIntroductionFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Stored as a plain boolean under "storeSelection"; only the source needs the type check
        // below.
        result.putBoolean("storeSelection", this.storeSelection)
        // The check tests the declared source type, not the instance. Parcelable is tried first,
        // then Serializable, and a type that is neither makes every read of arguments throw
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if
            (Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        } else {
          throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun toString(): String =
        "ActionFendeMexTrolleyScanFragmentToFendeMexIntroductionFragment(storeSelection=" +
            storeSelection + ", source=" + source + ")"
  }

  private data class ToFendeMexScanningFragmentAction(
    private val source: FirebaseParameters.FirebaseSource
  ) : NavDirections {
    override val actionId: Int = R.id.action_fendeMexTrolleyScanFragment_to_fendeMexScanningFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Uses the same type check as the introduction action but writes only the "source" key.
        if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if
            (Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        } else {
          throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun toString(): String =
        "ActionFendeMexTrolleyScanFragmentToFendeMexScanningFragment(source=" + source + ")"
  }
}
