/*
 * Offers the three navigation requests out of the add-card confirmation screen. One goes back to
 * card entry with no arguments, one goes to name entry with a card number, and one goes to PIN
 * verification with a masked principal name and a card number. Each factory returns a
 * NavDirections whose actionId selects the graph action and whose Bundle is rebuilt on every read.
 */
package com.pelratro.app.companion.ui.signup.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R

public abstract class AddCardConformationDirections private constructor() {
  private data class ActionAddCardConformationToAddNameFragment(
    public val cardNumber: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_addCardConformation_to_addNameFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // A null card number is still written, so the key exists with a null value rather than
        // being absent.
        result.putString("cardNumber", this.cardNumber)
        return result
      }
  }

  private data class ActionAddCardConformationToVerifyCardPinFragment(
    public val maskedUserPrincipalName: String?,
    public val cardNumber: String?,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_addCardConformation_to_verifyCardPinFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Both keys are always written, and either value may be null.
        result.putString("maskedUserPrincipalName", this.maskedUserPrincipalName)
        result.putString("cardNumber", this.cardNumber)
        return result
      }
  }

  public companion object {
    public fun actionToAddCardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addCardConformation_to_addCardFragment)

    public fun actionToAddNameFragment(cardNumber: String?): NavDirections =
        ActionAddCardConformationToAddNameFragment(cardNumber)

    public fun actionToVerifyCardPinFragment(maskedUserPrincipalName: String?, cardNumber: String?):
        NavDirections = ActionAddCardConformationToVerifyCardPinFragment(maskedUserPrincipalName,
        cardNumber)
  }
}
