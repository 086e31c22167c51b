/*
 * Builds the navigation action from the scale scan screen to trolley validation, carrying one
 * source argument. The Factory creates the action, and the navigation component reads its actionId
 * and arguments when it navigates.
 */
package com.pelratro.app.companion.ui.fendemex.fragments.supersmart

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.io.Serializable

abstract class ScanScaleFragmentDirections {
  companion object Factory {
    fun toTrolleyValidation(source: FirebaseParameters.FirebaseSource): NavDirections =
        ToTrolleyValidationFragmentAction(source)
  }

  private data class ToTrolleyValidationFragmentAction(
    private val source: FirebaseParameters.FirebaseSource
  ) : NavDirections {
    override val actionId: Int = R.id.action_fendeMexScanScaleFragment_to_trolleyValidationFragment

    /**
     * A new Bundle is built on each read, with the source under the key "source".
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check tests the declared source type, not the instance. Parcelable is tried before
        // Serializable, and a type that is neither makes every read of arguments throw.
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
        "ActionFendeMexScanScaleFragmentToTrolleyValidationFragment(source=" + source + ")"
  }
}
