package app.errors2

import com.pelratro.app.companion.data.models.fendemex.FendeMexResult
import java.io.Serializable

/**
 * Carries a Scan & Go result through a back-stack entry's saved state; the screen that reads it
 * gets the result once, and null on every later read.
 */
class FendeMexResultWrapper(private val result: FendeMexResult) : Serializable {
    private var handled = false

    fun getContentIfNotHandled(): FendeMexResult? =
        if (handled) {
            null
        } else {
            handled = true
            result
        }
}
