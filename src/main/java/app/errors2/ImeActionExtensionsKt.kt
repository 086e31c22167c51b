package app.errors2

import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Runs action when the keyboard's action key (done, go, send ...) is pressed in this field and
 * consumes that key; a plain Enter key event (IME_NULL) is left to the field.
 */
fun TextView.setOnImeAction(action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId != EditorInfo.IME_NULL) {
            action()
            true
        } else {
            false
        }
    }
}

/**
 * Runs onDone when the keyboard's Done key is pressed in this field and consumes that key; other
 * keys are left to the field.
 */
fun TextView.setOnImeDoneAction(onDone: () -> Unit) = setOnEditorActionListener { _, actionId, _ ->
    (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) onDone() }
}

/**
 * Runs onNext when the keyboard's Next key is pressed in this field and consumes that key.
 */
fun TextView.setOnImeNextAction(onNext: () -> Unit) = setOnEditorActionListener { _, actionId, _ ->
    (actionId == EditorInfo.IME_ACTION_NEXT).also { if (it) onNext() }
}
