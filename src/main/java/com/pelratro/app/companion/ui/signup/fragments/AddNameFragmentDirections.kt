/*
 * Gathers the navigation requests that leave the name-entry screen. One is an argument-free jump
 * to the block screen. One moves to the confirmation screen with the card number, the card being
 * added and an optional PIN. One moves to PIN verification with a masked principal name and a card
 * number. Each factory returns NavDirections, and the private data classes rebuild their Bundle on
 * every read of arguments.
 */
package com.pelratro.app.companion.ui.signup.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.signup.CardToBeAdded
import java.io.Serializable

public abstract class AddNameFragmentDirections private constructor() {
  /**
   * The card number and the card object must be non-null here. The pin may be null and then
   * reaches the bundle as a null string entry.
   */
  private data class ActionAddNameFragmentToAddCardConformation(
    public val cardNumber: String,
    public val cardToBeAdded: CardToBeAdded,
    public val pin: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_addNameFragment_to_addCardConformation

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("cardNumber", this.cardNumber)
        // The card object is stored by whichever of Parcelable or Serializable its class
        // implements, checked in that order. If the class implements neither, reading the
        // arguments throws before the pin is written.
        if (Parcelable::class.java.isAssignableFrom(CardToBeAdded::class.java)) {
          result.putParcelable("cardToBeAdded", this.cardToBeAdded as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CardToBeAdded::class.java)) {
          result.putSerializable("cardToBeAdded", this.cardToBeAdded as Serializable)
        } else {
          throw UnsupportedOperationException(CardToBeAdded::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("pin", this.pin)
        return result
      }
  }

  /**
   * Uses the same keys and nullability as the confirmation screen's PIN-verification request, so
   * both screens give the verification screen the same argument shape.
   */
  private data class ActionAddNameFragmentToVerifyCardPinFragment(
    public val maskedUserPrincipalName: String?,
    public val cardNumber: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_addNameFragment_to_verifyCardPinFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("maskedUserPrincipalName", this.maskedUserPrincipalName)
        result.putString("cardNumber", this.cardNumber)
        return result
      }
  }

  public companion object {
    public fun actionToAddCardBlockFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addNameFragment_to_addCardBlockFragment)

    public fun actionToAddCardConformation(
      cardNumber: String,
      cardToBeAdded: CardToBeAdded,
      pin: String?,
    ): NavDirections = ActionAddNameFragmentToAddCardConformation(cardNumber, cardToBeAdded, pin)

    public fun actionToVerifyCardPinFragment(maskedUserPrincipalName: String?, cardNumber: String?):
        NavDirections = ActionAddNameFragmentToVerifyCardPinFragment(maskedUserPrincipalName,
        cardNumber)
  }
}
