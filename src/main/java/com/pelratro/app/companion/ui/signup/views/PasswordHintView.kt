/*
 * Shows four password rule indicators, each a dot image plus a text line: length, no spaces, upper
 * case and lower case. Callers set four Boolean properties, and each setter repaints its own rule
 * at once as passed or failed. A passed rule gets a green check, a failed one gets a cancel icon
 * and the primary3 text colour. On construction every rule shows a neutral dot, because the
 * property initialisers do not run their setters.
 */
package com.pelratro.app.companion.ui.signup.views

import app.view.setContentDescriptionFromResIds
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.pelratro.app.companion.R
import app.databinding.PasswordHintBinding
import app.view.binding.ConstantViewBindingProperty
import app.view.binding.LazyViewBindingProperty

class PasswordHintView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

  // In edit mode the binding is inflated right away, otherwise on first access.
  private val binding: PasswordHintBinding by
      if (isInEditMode) {
        // Inflating with attachToRoot set to true adds the layout's views as children of this
        // FrameLayout.
        ConstantViewBindingProperty<ViewGroup, PasswordHintBinding>(
            PasswordHintBinding.inflate(LayoutInflater.from(context), this, true))
      } else {
        LazyViewBindingProperty<ViewGroup, PasswordHintBinding> { viewGroup: ViewGroup ->
          PasswordHintBinding.inflate(LayoutInflater.from(context), this, true)
        }
      }

  /**
   * The initial false value does not repaint anything; true shows rule1 as passed and false shows
   * it as failed.
   */
  var lengthValid: Boolean = false
      set(value) {
        field = value
        if (value) {
          markLengthPassed()
        } else {
          markLengthFailed()
        }
      }
  /**
   * True marks rule3 as passed and false marks it as failed.
   */
  var upperCaseNeeded: Boolean = false
      set(value) {
        field = value
        if (value) {
          markUpperCasePassed()
        } else {
          markUpperCaseFailed()
        }
      }

  /**
   * True marks rule4 as passed and false marks it as failed.
   */
  var lowerCaseNeeded: Boolean = false
      set(value) {
        field = value
        if (value) {
          markLowerCasePassed()
        } else {
          markLowerCaseFailed()
        }
      }

  /**
   * This flag is inverted compared with the others: true marks rule2 as failed and false marks it
   * as passed.
   */
  var areThereSpaces: Boolean = false
      set(value) {
        field = value
        if (value) {
          markNoSpacesFailed()
        } else {
          markNoSpacesPassed()
        }
      }

  /**
   * Runs after the binding delegate above is set up, so the first binding access here inflates the
   * layout when not in edit mode.
   */
  init {
    resetRuleIndicators()
  }

  /**
   * The passed text colour matches the neutral colour from resetRuleIndicators, so moving from
   * neutral to passed changes only the dot icon and the spoken description.
   */
  private fun markLengthPassed() {
    binding.dot1.setBackgroundResource(R.drawable.ic_checked_green)
    binding.rule1.setTextColor(ContextCompat.getColor(binding.rule1.context, R.color.primary4_light1))
    // The spoken description combines a passed or failed phrase resource with the rule's own text
    // resource, so screen readers announce both.
    binding.rule1.contentDescription = setContentDescriptionFromResIds(
        R.string.Voiceover_Password_RulePassed, R.string.SignUp_PasswordHint_Characters)
  }

  private fun markNoSpacesPassed() {
    binding.dot2.setBackgroundResource(R.drawable.ic_checked_green)
    binding.rule2.setTextColor(ContextCompat.getColor(binding.rule2.context, R.color.primary4_light1))
    binding.rule2.contentDescription = setContentDescriptionFromResIds(
        R.string.Voiceover_Password_RulePassed, R.string.SignUp_PasswordHint_Spaces)
  }

  private fun markUpperCasePassed() {
    binding.dot3.setBackgroundResource(R.drawable.ic_checked_green)
    binding.rule3.setTextColor(ContextCompat.getColor(binding.rule3.context, R.color.primary4_light1))
    binding.rule3.contentDescription = setContentDescriptionFromResIds(
        R.string.Voiceover_Password_RulePassed, R.string.SignUp_PasswordHint_UpperCase)
  }

  private fun markLowerCasePassed() {
    binding.dot4.setBackgroundResource(R.drawable.ic_checked_green)
    binding.rule4.setTextColor(ContextCompat.getColor(binding.rule4.context, R.color.primary4_light1))
    binding.rule4.contentDescription = setContentDescriptionFromResIds(
        R.string.Voiceover_Password_RulePassed, R.string.SignUp_PasswordHint_LowerCase)
  }

  /**
   * Failing switches the text to primary3, which is the only state that changes the rule's text
   * colour away from primary4_light1.
   */
  private fun markLengthFailed() {
    binding.dot1.setBackgroundResource(R.drawable.ic_icon_cancel_filled)
    binding.rule1.setTextColor(ContextCompat.getColor(binding.rule1.context, R.color.primary3))
    binding.rule1.contentDescription = setContentDescriptionFromResIds(
        R.string.Voiceover_Password_RuleFailed, R.string.SignUp_PasswordHint_Characters)
  }

  private fun markNoSpacesFailed() {
    binding.dot2.setBackgroundResource(R.drawable.ic_icon_cancel_filled)
    binding.rule2.setTextColor(ContextCompat.getColor(binding.rule2.context, R.color.primary3))
    binding.rule2.contentDescription = setContentDescriptionFromResIds(
        R.string.Voiceover_Password_RuleFailed, R.string.SignUp_PasswordHint_Spaces)
  }

  private fun markUpperCaseFailed() {
    binding.dot3.setBackgroundResource(R.drawable.ic_icon_cancel_filled)
    binding.rule3.setTextColor(ContextCompat.getColor(binding.rule3.context, R.color.primary3))
    binding.rule3.contentDescription = setContentDescriptionFromResIds(
        R.string.Voiceover_Password_RuleFailed, R.string.SignUp_PasswordHint_UpperCase)
  }

  private fun markLowerCaseFailed() {
    binding.dot4.setBackgroundResource(R.drawable.ic_icon_cancel_filled)
    binding.rule4.setTextColor(ContextCompat.getColor(binding.rule4.context, R.color.primary3))
    binding.rule4.contentDescription = setContentDescriptionFromResIds(
        R.string.Voiceover_Password_RuleFailed, R.string.SignUp_PasswordHint_LowerCase)
  }

  /**
   * Resets only the dots and text colours; the content descriptions stay as the layout defines
   * them until a setter runs.
   */
  private fun resetRuleIndicators() {
    binding.dot1.setBackgroundResource(R.drawable.password_hint_dot)
    binding.rule1.setTextColor(ContextCompat.getColor(binding.rule1.context, R.color.primary4_light1))
    binding.dot2.setBackgroundResource(R.drawable.password_hint_dot)
    binding.rule2.setTextColor(ContextCompat.getColor(binding.rule2.context, R.color.primary4_light1))
    binding.dot3.setBackgroundResource(R.drawable.password_hint_dot)
    binding.rule3.setTextColor(ContextCompat.getColor(binding.rule3.context, R.color.primary4_light1))
    binding.dot4.setBackgroundResource(R.drawable.password_hint_dot)
    binding.rule4.setTextColor(ContextCompat.getColor(binding.rule4.context, R.color.primary4_light1))
  }
}
