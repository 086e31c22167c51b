/*
 * Placeholder panel that shows a Lottie animation, a header and an optional button for one of
 * three states: empty, error or no connection. The empty state uses the animation, header and
 * button text taken from XML attributes. The error and connection states use fixed resources and
 * the errorAction callback. Each show method records currentState, fills the views and then makes
 * the panel visible and starts the animation; showLoading hides it and clears the state.
 */
package com.pelratro.app.companion.utils.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.binding.ConstantViewBindingProperty
import app.view.binding.LazyViewBindingProperty
import com.pelratro.app.companion.R
import app.databinding.EmptyStateBinding
import app.view.setThrottledClickListener
import app.view.setVisible

class EmptyState(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    enum class State2 {
        EMPTY,
        ERROR,
        NO_CONNECTION
    }

    /**
     * Null before any show method runs and after showLoading.
     */
    var currentState : State2? = null
        private set

    @RawRes
    private var lottieRes: Int = R.raw.lottie_emptystate_general
    /**
     * Default header, replaced by the headerText attribute when present or by setFormattedHeader.
     */
    private var headerText : String = context.getString(R.string.Promotions_Error_Empty_Title)
    private var buttonText : String? = null

    var emptyAction: ((View) -> Unit)? = null
    var errorAction: ((View) -> Unit)? = null

    // Bound right away in the layout editor, lazily at runtime
    private val viewBinding: EmptyStateBinding by if (isInEditMode) {
        ConstantViewBindingProperty<ViewGroup, EmptyStateBinding>(EmptyStateBinding.bind(this))
    } else {
        LazyViewBindingProperty<ViewGroup, EmptyStateBinding> { viewGroup: ViewGroup -> EmptyStateBinding.bind(viewGroup) }
    }

    init {
        init(attrs)
    }

    /**
     * Only stores the formatted text; it reaches the screen on the next showEmptyState, and the
     * error states ignore it.
     */
    fun setFormattedHeader(@StringRes resource: Int, replacement: String) {
        this.headerText = context.getString(resource, replacement)
    }

    private fun init(attrs: AttributeSet) {
        // At runtime the layout is inflated here, before viewBinding is first read, so the lazy
        // binding finds its views among this group's children.
        LayoutInflater.from(context).inflate(R.layout.empty_state, this, true)

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.EmptyState, 0, 0)
        try {
            lottieRes = a.getResourceId(R.styleable.EmptyState_lottieRes, R.raw.lottie_emptystate_general)
            a.getString(R.styleable.EmptyState_headerText)?.let {
                this.headerText = it
            }
            a.getString(R.styleable.EmptyState_buttonText)?.let {
                buttonText = it
            }
        } finally {
            a.recycle()
        }
    }

    fun showEmptyState() {
        currentState = State2.EMPTY

        viewBinding.emptyStateAnimationView.setAnimation(lottieRes)
        viewBinding.emptyStateTextView.text = headerText

        // Without a buttonText attribute the button is INVISIBLE rather than GONE, so it still
        // takes its place in the layout.
        if (buttonText != null) {
            viewBinding.emptyStateButton.setVisible(true)
            viewBinding.emptyStateButton.text = buttonText
            // The listener is set only when emptyAction has been assigned before this call.
            emptyAction?.let { viewBinding.emptyStateButton.setThrottledClickListener(it) }
        } else {
            viewBinding.emptyStateButton.visibility = View.INVISIBLE
        }

        playAnimation()
    }

    /**
     * While the screen loads, its progress view shows and the empty state steps aside.
     */
    fun showLoading() {
        currentState = null
        setVisible(false)
    }

    fun showErrorState() {
        currentState = State2.ERROR

        viewBinding.emptyStateAnimationView.setAnimation(R.raw.lottie_emptystate_general)
        viewBinding.emptyStateTextView.text = context.getString(R.string.Promotions_Error_Empty_Title)

        viewBinding.emptyStateButton.setVisible(true)
        viewBinding.emptyStateButton.text = context.getString(R.string.General_Refresh)
        errorAction?.let { viewBinding.emptyStateButton.setThrottledClickListener(it) }

        playAnimation()
    }

    fun showNoConnectionState() {
        currentState = State2.NO_CONNECTION

        viewBinding.emptyStateAnimationView.setAnimation(R.raw.lottie_emptystate_connection)
        viewBinding.emptyStateTextView.text = context.getString(R.string.General_Error_CantConnectToServer_Header)

        viewBinding.emptyStateButton.setVisible(true)
        viewBinding.emptyStateButton.text = context.getString(R.string.General_Error_TryAgain)
        errorAction?.let { viewBinding.emptyStateButton.setThrottledClickListener(it) }

        playAnimation()
    }

    private fun playAnimation() {
        // Visibility comes first so the panel hidden by showLoading reappears before the animation
        // plays.
        setVisible(true)
        viewBinding.emptyStateAnimationView.playAnimation()
    }
}
