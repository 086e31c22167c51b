/*
 * Provides the argument-free navigation request from the registration screen to the add-card
 * screen, identified only by the graph's action id.
 */
package com.pelratro.app.companion.ui.signup.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R

public abstract class RegistrationFragmentDirections private constructor() {
  public companion object {
    public fun actionToAddCardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_registrationFragment_to_addCardFragment)
  }
}
