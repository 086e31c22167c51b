/*
 * Shows a login suggestion from LoginSuggestionBinding and forwards clicks on its two buttons to
 * callbacks that the host assigns.
 */
package com.pelratro.app.companion.ui.login

import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.LoginSuggestionBinding

@StabilityInferred(parameters = 0)
class LoginSuggestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Both callbacks are read at click time, so they can be set after construction; while a
     * callback is null, its button's click does nothing.
     */
    var onLoginClicked: (() -> Unit)? = null
    var onHideClicked: (() -> Unit)? = null

    // Inflates right away in the layout editor, lazily on first access otherwise
    private val binding: LoginSuggestionBinding
            by (if (isInEditMode) {
                EagerViewBindingProperty<ViewGroup, LoginSuggestionBinding>(LoginSuggestionBinding.inflate(LayoutInflater.from(context), this, true))
            } else {
                LazyViewBindingProperty<ViewGroup, LoginSuggestionBinding> { viewGroup: ViewGroup ->
                    LoginSuggestionBinding.inflate(LayoutInflater.from(context), viewGroup, true)
                }
            })

    init {
        // This is the first read of binding, so even the lazy delegate inflates the layout during
        // construction.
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
