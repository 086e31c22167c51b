/*
 * Builds the navigation action from the onboarding screen to the collect-basket screen, carrying a
 * single navigationSource argument. The companion factory is the only way to create the private
 * action class. Each time its arguments getter is read, it packs the source into a new Bundle.
 * Equality and hash code depend on the source alone, so two actions built with the same source
 * compare equal.
 */
package com.pelratro.app.companion.ui.mshopclickandcollect

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.io.Serializable

abstract class ClickAndCollectOnboardingDirections {
    public companion object {
        public fun actionOnboardingFragmentToCollectBasketFragment(navigationSource:
                FirebaseParameters.FirebaseSource): NavDirections =
                ActionOnboardingFragmentToCollectBasketFragment(navigationSource)
    }

    private class
            ActionOnboardingFragmentToCollectBasketFragment(
        private val navigationSource: FirebaseParameters.FirebaseSource
    ) : NavDirections {
        override public val actionId: Int = R.id.action_onboardingFragment_to_collectBasketFragment

        override public val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is made on the declared class, not on the runtime value. Parcelable is
                // tried before Serializable, so a type that implements both is stored as a
                // Parcelable.
                if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
                    result.putParcelable("navigationSource", this.navigationSource as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
                    result.putSerializable("navigationSource", this.navigationSource as Serializable)
                } else {
                    // This is reached only when the source type implements neither interface. The
                    // exception is thrown when the arguments are read, not when the action is
                    // created.
                    throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override public fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClickAndCollectOnboardingDirections.ActionOnboardingFragmentToCollectBasketFragment) {
                return false
            }
            // The action id is fixed for this class, so the source is the only field that can
            // differ between instances.
            return this.navigationSource == other.navigationSource
        }

        override public fun hashCode(): Int = this.navigationSource.hashCode()

        override public fun toString(): String =
                "ActionOnboardingFragmentToCollectBasketFragment(navigationSource=${this.navigationSource})"
    }
}
