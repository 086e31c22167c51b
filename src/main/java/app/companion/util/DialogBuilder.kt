/*
 * Wraps a single AlertDialog whose whole content is an inflated CompanionDialogBinding layout.
 * Each setter makes one view visible, fills it in, wires its click handling and returns the
 * builder so calls can be chained before show(). Positive buttons set a shared confirmed flag that
 * the dismiss listener later receives. Negative buttons leave that flag unset, so the listener can
 * tell a confirmation apart from any other way of closing.
 */
package app.companion.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.databinding.CompanionDialogBinding
import app.view.setVisible

// Helpers for simplified use of standard dialogs
class DialogBuilder(private val context: Context) {
    private val builder = AlertDialog.Builder(context)
    private val inflater = LayoutInflater.from(context)
    /**
     * The layout is inflated without a parent because the dialog becomes its host through setView.
     */
    private val binding = CompanionDialogBinding.inflate(inflater, null, false)
    /**
     * The dialog is created once, during construction, so every setter and show() act on the same
     * dialog and view tree.
     */
    private val dialog = builder.run {
        setView(binding.root)
        create()
    }
    /**
     * Only positive-button clicks set this to true, and nothing resets it, so a dialog reshown
     * after a confirmation still reports true.
     */
    private var confirmed: Boolean = false

    /**
     * The listener receives the flag as it stands when the dialog closes, whether by a button,
     * dismiss() or cancellation.
     */
    fun setOnDismissListener(listener: (confirmed: Boolean) -> Unit): DialogBuilder {
        dialog.setOnDismissListener { listener(confirmed) }
        return this
    }

    fun setOnShowListener(listener: () -> Unit): DialogBuilder {
        dialog.setOnShowListener { listener() }
        return this
    }

    /**
     * Calling any positive setter again replaces the label and click listener, so the last call
     * wins. With dismissOnClick false the dialog stays open, but confirmed is still set.
     */
    fun setPositiveButton(text: Int, @ColorRes color: Int, callback: () -> Unit = {}, dismissOnClick: Boolean = true): DialogBuilder = binding.positiveButton.run {
        setVisible(true)
        setTextColor(ContextCompat.getColor(context, color))
        setText(context.getString(text))
        setOnClickListener {
            // The flag is set before dismiss() so the dismiss listener reads true.
            confirmed = true
            if (dismissOnClick) dismiss()
            callback()
        }
        this@DialogBuilder
    }

    /**
     * Always dismisses, then hands the listener the dialog and this builder. The text color from
     * the layout is kept.
     */
    fun setPositiveButtonWithListener(text: Int, listener: DialogActionListener): DialogBuilder = binding.positiveButton.run {
        visibility = View.VISIBLE
        setText(this@DialogBuilder.context.getString(text))
        setOnClickListener {
            confirmed = true
            dismiss()
            listener.onAction(dialog, this@DialogBuilder)
        }
        this@DialogBuilder
    }

    /**
     * Same as setPositiveButton, except that it leaves the layout's text color unchanged.
     */
    fun setPositiveButtonDismissing(text: Int, callback: () -> Unit = {}, dismissOnClick: Boolean = true): DialogBuilder = binding.positiveButton.run {
        setVisible(true)
        setText(context.getString(text))
        setOnClickListener {
            confirmed = true
            if (dismissOnClick) dismiss()
            callback()
        }
        this@DialogBuilder
    }

    /**
     * The arguments are spread into getString's format, so "Delete %1$s?" with "photo" gives
     * "Delete photo?".
     */
    fun setFormattedTitle(text: Int, vararg formatArguments: String): DialogBuilder = binding.title.run {
        visibility = View.VISIBLE
        setText(this@DialogBuilder.context.getString(text, *formatArguments))
        this@DialogBuilder
    }

    fun setTitle(title: String): DialogBuilder = binding.title.run {
        visibility = View.VISIBLE
        setText(title)
        this@DialogBuilder
    }

    /**
     * Changes only the color and does not make the title visible on its own.
     */
    fun setTitleColor(@ColorRes color: Int): DialogBuilder = binding.title.run {
        setTextColor(ContextCompat.getColor(this@DialogBuilder.context, color))
        this@DialogBuilder
    }

    fun show() = dialog.show()
    fun dismiss() = dialog.dismiss()
    /**
     * Inside run, setCancelable resolves to the dialog's own method because its receiver is the
     * innermost one, so this does not recurse.
     */
    fun setCancelable(cancelable: Boolean) = dialog.run {
        setCancelable(cancelable)
        this@DialogBuilder
    }

    fun setIcon(@DrawableRes icon: Int) = binding.icon.run {
        setImageResource(icon)
        visibility = View.VISIBLE
        this@DialogBuilder
    }

    /**
     * The resource id is passed straight to setText, which resolves the string itself.
     */
    fun setBody(text: Int) = binding.body.run {
        visibility = View.VISIBLE
        setText(text)
        this@DialogBuilder
    }

    fun setBodyText(message: String) = binding.body.run {
        visibility = View.VISIBLE
        setText(message)
        this@DialogBuilder
    }

    fun setBodyColor(@ColorRes color: Int): DialogBuilder = binding.body.run {
        setTextColor(ContextCompat.getColor(this@DialogBuilder.context, color))
        this@DialogBuilder
    }

    /**
     * cancel() closes the dialog without setting confirmed. A call with only text picks this
     * overload, because Kotlin prefers the candidate that needs no default arguments.
     */
    fun setNegativeButton(text: Int) = binding.negativeButton.run {
        visibility = View.VISIBLE
        setText(this@DialogBuilder.context.getString(text))
        setOnClickListener { dialog.cancel() }
        this@DialogBuilder
    }

    /**
     * The click does not close the dialog, so the listener has to close it through the dialog or
     * builder it receives.
     */
    fun setNegativeButton(text: Int, @ColorRes color: Int, listener: DialogActionListener): DialogBuilder = binding.negativeButton.run {
        visibility = View.VISIBLE
        setText(this@DialogBuilder.context.getString(text))
        setTextColor(ContextCompat.getColor(this@DialogBuilder.context, color))
        setOnClickListener { listener.onAction(dialog, this@DialogBuilder) }
        this@DialogBuilder
    }

    fun setNegativeListener(text: Int, listener: DialogActionListener): DialogBuilder = binding.negativeButton.run {
        visibility = View.VISIBLE
        setText(this@DialogBuilder.context.getString(text))
        setOnClickListener { listener.onAction(dialog, this@DialogBuilder) }
        this@DialogBuilder
    }

    /**
     * Dismisses first, if asked, and then runs onClick. confirmed stays false either way.
     */
    fun setNegativeButton(text: Int, onClick: (DialogBuilder) -> Unit = {}, dismissOnClick: Boolean = true): DialogBuilder = binding.negativeButton.run {
        visibility = View.VISIBLE
        setText(this@DialogBuilder.context.getString(text))
        setOnClickListener {
            if (dismissOnClick) dismiss()
            onClick(this@DialogBuilder)
        }
        this@DialogBuilder
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface DialogActionListener {
        fun onAction(dialog: AlertDialog, builder: DialogBuilder)
    }
}
