/*
 * Sets or clears TextInputLayout errors, optionally after a posted delay.
 */
package app.errors2

import app.view.setVisible
import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.clearError(){
    if(error != null) {
        error = null
    }
}

/**
 * The error is cleared before being set, so even an unchanged message is applied afresh.
 */
fun TextInputLayout.setErrorMessage(message: String, delay: Long? = null){
    if(delay != null)
        postDelayed({
            error = null
            error = message
        }, delay)
    else {
        error = null
        error = message
    }
}

/**
 * A single-space error puts the field in error state; with exactly two children, the second child
 * is hidden.
 */
fun TextInputLayout.setErrorWithoutMessage(delay: Long? = null){
    if(delay != null)
        postDelayed({
            error = " "
            if(childCount == 2) {
                val errorText = getChildAt(1)
                errorText.setVisible(false)
            }
        }, delay)
    else{
        error = " "
        if(childCount == 2) {
            val errorText = getChildAt(1)
            errorText.setVisible(false)
        }
    }
}
