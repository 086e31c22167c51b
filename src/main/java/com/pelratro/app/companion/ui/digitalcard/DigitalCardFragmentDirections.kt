/*
 * Builds the navigation action from the digital card screen to the contact us screen, carrying an
 * Appearance and a FirebaseSource as arguments. The outer class and the action class are closed to
 * callers, so instances come only from the companion factory, typed as plain NavDirections. The
 * argument Bundle is rebuilt on every read of arguments, storing each value as Parcelable when its
 * type allows and otherwise as Serializable.
 */
package com.pelratro.app.companion.ui.digitalcard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.Appearance
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.io.Serializable

class DigitalCardFragmentDirections private constructor() {
    private data class ActionDigitalCardFragmentToContactUsFragment(
        val appearance: Appearance,
        val source: FirebaseParameters.FirebaseSource
    ) : NavDirections {
        public override val actionId: Int = R.id.action_digitalCardFragment_to_contactUsFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tested first, so a type implementing both interfaces is stored
                // with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(Appearance::class.java)) {
                    result.putParcelable("appearance", this.appearance as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Appearance::class.java)) {
                    result.putSerializable("appearance", this.appearance as Serializable)
                } else {
                    // This is thrown when arguments is read, not when the factory runs, so an
                    // unsupported type only fails at navigation time.
                    throw UnsupportedOperationException(Appearance::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
                    result.putParcelable("source", this.source as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
                    result.putSerializable("source", this.source as Serializable)
                } else {
                    throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    public companion object {
        /**
         * The factory is the only entry point; it just wraps both values without checking them.
         */
        public fun actionDigitalCardFragmentToContactUsFragment(
            appearance: Appearance,
            source: FirebaseParameters.FirebaseSource
        ): NavDirections = ActionDigitalCardFragmentToContactUsFragment(appearance, source)
    }
}
