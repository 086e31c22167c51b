/*
 * Builds the navigation requests that take the app from the scan-card screen to one of five
 * destinations, each pairing a destination action id with an argument Bundle. Callers go through
 * the Factory companion functions, which return plain NavDirections so the four private holder
 * classes stay hidden. Each holder keeps its values as fields and builds a fresh Bundle on every
 * read of arguments. The fifth destination needs no values. The Bundle keys must match the names
 * the receiving destinations read, and equals and hashCode compare every field, so two requests
 * with the same values are interchangeable.
 */
package com.pelratro.app.companion.ui.signup.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.signup.CardToBeAdded
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.io.Serializable

abstract class ScanCardFragmentDirections {

  /**
   * Holds the values for the confirmation destination: cardNumber and cardToBeAdded can't be null,
   * while pin may be.
   */
  private class ToAddCardConformationAction(
    val cardNumber: String,
    val cardToBeAdded: CardToBeAdded,
    val pin: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_scanCardFragment_to_addCardConformation

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("cardNumber", this.cardNumber)
            // Parcelable is tested before Serializable, so a card type implementing both is stored
            // as a Parcelable. A type implementing neither makes every read of arguments throw,
            // not the construction of the action.
            if (Parcelable::class.java.isAssignableFrom(CardToBeAdded::class.java)) {
                result.putParcelable("cardToBeAdded", this.cardToBeAdded as Parcelable)
            }
            else if (Serializable::class.java.isAssignableFrom(CardToBeAdded::class.java)) {
                result.putSerializable("cardToBeAdded", this.cardToBeAdded as Serializable)
            }
            else {
                throw UnsupportedOperationException(CardToBeAdded::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null pin is still written under the "pin" key, so the receiving side finds the key
            // present with a null value.
            result.putString("pin", this.pin)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance never equals a different
        // NavDirections type that happens to hold matching field values.
        if (other?.javaClass != javaClass) return false

        other as ToAddCardConformationAction

        if (cardNumber != other.cardNumber) return false
        if (cardToBeAdded != other.cardToBeAdded) return false
        if (pin != other.pin) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the field hashes in declaration order with multiplier 31, and a null pin adds 0.
        // For example, with field hashes a and b and a null pin, the result is 31 * (31 * a + b).
        // Because it uses the same fields as equals, equal actions hash alike.
        var result = cardNumber.hashCode()
        result = 31 * result + cardToBeAdded.hashCode()
        result = 31 * result + (pin?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ActionScanCardFragmentToAddCardConformation(cardNumber=$cardNumber, cardToBeAdded=$cardToBeAdded, pin=$pin)"
  }

  /**
   * Carries an optional message and a required source to the dead-end destination. The source type
   * is checked the same way as the card in the confirmation action.
   */
  private class ToAddCardDeadEndAction(
    val messageBody: String?,
    val source: FirebaseParameters.FirebaseSource
  ) : NavDirections {
    override val actionId: Int = R.id.action_scanCardFragment_to_addCardDeadEndFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("messageBody", this.messageBody)
            // If FirebaseSource is an enum, it is Serializable through Enum and goes through
            // putSerializable, unless it also implements Parcelable.
            if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
                result.putParcelable("source", this.source as Parcelable)
            }
            else if (Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
                result.putSerializable("source", this.source as Serializable)
            }
            else {
                throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ToAddCardDeadEndAction

        if (messageBody != other.messageBody) return false
        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        // A null message hashes to 0, so two actions with null messages and the same source get
        // equal hashes, matching equals.
        var result = messageBody?.hashCode() ?: 0
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String =
        "ActionScanCardFragmentToAddCardDeadEndFragment(messageBody=$messageBody, source=$source)"
  }

  /**
   * Carries only the card number; a null value is still stored under the "cardNumber" key.
   */
  private class ToAddNameAction(
    val cardNumber: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_scanCardFragment_to_addNameFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("cardNumber", this.cardNumber)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ToAddNameAction

        if (cardNumber != other.cardNumber) return false

        return true
    }

    override fun hashCode(): Int {
        return cardNumber?.hashCode() ?: 0
    }

    override fun toString(): String =
        "ActionScanCardFragmentToAddNameFragment(cardNumber=$cardNumber)"
  }

  /**
   * Carries two nullable strings, both always written to the Bundle, even when null.
   */
  private class ToVerifyCardPinAction(
    val maskedUserPrincipalName: String?,
    val cardNumber: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_scanCardFragment_to_verifyCardPinFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("maskedUserPrincipalName", this.maskedUserPrincipalName)
            result.putString("cardNumber", this.cardNumber)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ToVerifyCardPinAction

        if (maskedUserPrincipalName != other.maskedUserPrincipalName) return false
        if (cardNumber != other.cardNumber) return false

        return true
    }

    override fun hashCode(): Int {
        // Both fields null gives 31 * 0 + 0 = 0, the same hash as any other all-null instance.
        var result = maskedUserPrincipalName?.hashCode() ?: 0
        result = 31 * result + (cardNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ActionScanCardFragmentToVerifyCardPinFragment(maskedUserPrincipalName=$maskedUserPrincipalName, cardNumber=$cardNumber)"
  }

  /**
   * Entry points for callers; each returns the interface type, so the concrete classes can change
   * without touching call sites.
   */
  companion object Factory {
      /**
       * Has no arguments, so ActionOnlyNavDirections supplies an empty Bundle with the action id.
       */
      fun toAddCardBlock(): NavDirections =
          ActionOnlyNavDirections(R.id.action_scanCardFragment_to_addCardBlockFragment)

      fun toAddCardConformation(
          cardNumber: String,
          cardToBeAdded: CardToBeAdded,
          pin: String?
      ): NavDirections = ToAddCardConformationAction(cardNumber, cardToBeAdded, pin)

      fun toAddCardDeadEnd(messageBody: String?,
                           source: FirebaseParameters.FirebaseSource
      ): NavDirections = ToAddCardDeadEndAction(messageBody, source)

      fun toAddName(cardNumber: String?): NavDirections = ToAddNameAction(cardNumber)

      fun toVerifyCardPin(maskedUserPrincipalName: String?, cardNumber: String?):
              NavDirections = ToVerifyCardPinAction(maskedUserPrincipalName, cardNumber)
  }
}
