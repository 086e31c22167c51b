/*
 * Supplies the one argument-free navigation request from the add-card screen to the card-scanning
 * screen, identified only by its action id.
 */
package com.pelratro.app.companion.ui.signup.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R

public abstract class AddCardFragmentDirections private constructor() {
  public companion object {
    public fun actionToScanCardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addCardFragment_to_scanCardFragment)
  }
}
