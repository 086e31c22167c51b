package com.pelratro.app.companion.ui.login

import R5.d
import R5.g_2
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelratro.app.companion.databinding.LayoutLoginSuggestionBinding

@StabilityInferred(parameters = 0)
class LoginSuggestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * While null, taps on the matching button do nothing.
     */
    var onLoginClicked: (() -> Unit)? = null
    var onHideClicked: (() -> Unit)? = null

    // Inflates right away in the layout editor, lazily on first access otherwise
    private val binding: LayoutLoginSuggestionBinding
            by (if (isInEditMode) {
                d(LayoutLoginSuggestionBinding.inflate(LayoutInflater.from(context), this, true))
            } else {
                g_2 { viewGroup: ViewGroup ->
                    LayoutLoginSuggestionBinding.inflate(LayoutInflater.from(context), viewGroup, true)
                }
            })

    /**
     * Property initializers and init blocks run in declaration order, so binding must be declared
     * above this block; reading it here inflates the layout if that has not happened yet.
     */
    init {
        bindListeners()
    }

    private fun bindListeners() {
        with(binding) {
            loginButton.setOnClickListener {
                onLoginClicked?.invoke()
            }
            hideForNowButton.setOnClickListener {
                onHideClicked?.invoke()
            }
        }
    }

}
