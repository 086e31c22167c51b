/*
 * Defines the one navigation request from the add-card block screen to the contact-us screen, and
 * it carries an appearance value and a source value. The companion factory wraps both values in a
 * private data class. That class's actionId selects the graph action. A NavController reads its
 * arguments getter, which packs both values into a new Bundle on each read.
 */
package com.pelratro.app.companion.ui.signup.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.Appearance
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import java.io.Serializable

public abstract class AddCardBlockFragmentDirections private constructor() {
  private data class ActionAddCardBlockFragmentToContactUsFragment(
    public val appearance: Appearance,
    public val source: FirebaseSource,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_addCardBlockFragment_to_contactUsFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The storage method depends on the value's declared class, checked by reflection. A
        // Parcelable type is stored as a parcel and a Serializable type is serialized. Enums take
        // the Serializable branch, because every enum implements Serializable. Any other type
        // throws when the arguments are read.
        if (Parcelable::class.java.isAssignableFrom(Appearance::class.java)) {
          result.putParcelable("appearance", appearance as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Appearance::class.java)) {
          result.putSerializable("appearance", appearance as Serializable)
        } else {
          throw UnsupportedOperationException(Appearance::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
          result.putParcelable("source", source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FirebaseSource::class.java)) {
          result.putSerializable("source", source as Serializable)
        } else {
          throw UnsupportedOperationException(FirebaseSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionToContactUsFragment(appearance: Appearance, source: FirebaseSource):
        NavDirections = ActionAddCardBlockFragmentToContactUsFragment(appearance, source)
  }
}
