/*
 * Holds the single navigation request from the add-card dead-end screen to the contact-us screen,
 * passing along an appearance and a source value. Callers get only a NavDirections from the public
 * factory, because the data class behind it is private. Its actionId picks the graph action, and
 * reading its arguments packs both values into a fresh Bundle.
 */
package com.pelratro.app.companion.ui.signup.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.Appearance
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import java.io.Serializable

public abstract class AddCardDeadEndFragmentDirections private constructor() {
  private data class ActionAddCardDeadEndFragmentToContactUsFragment(
    public val appearance: Appearance,
    public val source: FirebaseSource,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_addCardDeadEndFragment_to_contactUsFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Appearance::class.java)) {
          result.putParcelable("appearance", appearance as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Appearance::class.java)) {
          result.putSerializable("appearance", appearance as Serializable)
        } else {
          throw UnsupportedOperationException(Appearance::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The source value goes through the same check as appearance, and Parcelable wins when a
        // type is both. A type that is neither throws UnsupportedOperationException when the
        // arguments are read, not when the request is built.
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
        NavDirections = ActionAddCardDeadEndFragmentToContactUsFragment(appearance, source)
  }
}
