/*
 * Builds the navigation action from the card PIN verification screen to the add-card confirmation
 * screen. The companion factory wraps the card number, the card and an optional PIN in a private
 * NavDirections object. That object builds a fresh arguments Bundle each time it is read, and its
 * equality and hash use all three values.
 */
package com.pelratro.app.companion.ui.signup.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.signup.CardToBeAdded
import java.io.Serializable

public class VerifyCardPinFragmentDirections private constructor() {
  public companion object {
    public fun verifyCardPinToAddCardConformation(
      cardNumber: String,
      cardToBeAdded: CardToBeAdded,
      pin: String?,
    ): NavDirections = ActionVerifyCardPinFragmentToAddCardConformation(cardNumber, cardToBeAdded,
        pin)
  }

  private class ActionVerifyCardPinFragmentToAddCardConformation(
    private val cardNumber: String,
    private val cardToBeAdded: CardToBeAdded,
    private val pin: String?,
  ) : NavDirections {
    /**
     * Identifies the navigation graph action that the NavController follows with this object.
     */
    override val actionId: Int = R.id.action_verifyCardPinFragment_to_addCardConformation

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("cardNumber", this.cardNumber)
        // The card goes into the bundle as Parcelable if its class implements it, otherwise as
        // Serializable; if it is neither, reading the arguments throws.
        if (Parcelable::class.java.isAssignableFrom(CardToBeAdded::class.java)) {
          result.putParcelable("cardToBeAdded", this.cardToBeAdded as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CardToBeAdded::class.java)) {
          result.putSerializable("cardToBeAdded", this.cardToBeAdded as Serializable)
        } else {
          throw UnsupportedOperationException(CardToBeAdded::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null PIN is still written, as a null entry under the "pin" key.
        result.putString("pin", this.pin)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionVerifyCardPinFragmentToAddCardConformation) return false
      if (cardNumber != other.cardNumber) return false
      if (cardToBeAdded != other.cardToBeAdded) return false
      if (pin != other.pin) return false
      return true
    }

    override fun hashCode(): Int {
      var result = cardNumber.hashCode()
      result = 31 * result + cardToBeAdded.hashCode()
      // A null PIN adds 0 here, so two actions that differ only by null PINs hash alike.
      result = 31 * result + (pin?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "ActionVerifyCardPinFragmentToAddCardConformation(cardNumber=$cardNumber, cardToBeAdded=$cardToBeAdded, pin=$pin)"
  }
}
