/*
 * Builds the navigation action to the invoice settings screen. The companion hands out an action
 * object that carries an Appearance. The navigation library reads that object's action id and
 * argument bundle when it navigates.
 */
package com.pelratro.app.companion.ui.mrinvoice

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.Appearance
import java.io.Serializable

public abstract class MrInvoiceFragmentDirections private constructor() {

    public companion object {

        public fun actionToInvoiceSettings(appearance: Appearance): NavDirections =
            ActionMrInvoiceFragmentToInvoiceSetting(appearance)
    }

    private class ActionMrInvoiceFragmentToInvoiceSetting(
        private val appearance: Appearance,
    ) : NavDirections {

        public override val actionId: Int = R.id.action_mrInvoiceFragment_to_invoiceSettingsFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried first, so it wins when Appearance implements both
                // interfaces. If Appearance implements neither, building the bundle throws rather
                // than dropping the argument.
                if (Parcelable::class.java.isAssignableFrom(Appearance::class.java)) {
                    result.putParcelable("appearance", appearance as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Appearance::class.java)) {
                    result.putSerializable("appearance", appearance as Serializable)
                } else {
                    throw UnsupportedOperationException("${Appearance::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        /**
         * Equality and hash depend only on appearance, so two actions with equal appearances are
         * interchangeable, including as map keys.
         */
        public override fun hashCode(): Int {
            return appearance.hashCode()
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionMrInvoiceFragmentToInvoiceSetting) return false
            if (appearance != other.appearance) return false
            return true
        }

        public override fun toString(): String = "ActionMrInvoiceFragmentToInvoiceSettingsFragment(appearance=$appearance)"
    }
}
