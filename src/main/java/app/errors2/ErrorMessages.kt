/*
 * Turns a failure into a title and body string pair read from app resources for showing to the
 * user. Throwable.errorMessages hands ApiException cases to apiErrorMessages, and every other
 * throwable gets the generic unknown-error pair.
 */
package app.errors2

import android.content.Context
import app.errors.ApiException
import com.pelratro.app.companion.R

/**
 * The first element of the pair is the title or header and the second is the body text.
 */
fun ApiException.apiErrorMessages(context: Context): Pair<String, String> {
    return when (this) {
        is ApiException.NetworkException -> {

            // Only network failures get connection-specific text; server and all other API errors
            // share the unknown-error strings.
            Pair(
                context.getString(R.string.General_Error_CantConnectToServer_Title),
                context.getString(R.string.General_Error_CantConnectToServer_Body)
            )
        }

        is ApiException.ServerException -> {
            Pair(
                context.getString(R.string.General_Error_Unknown_Header),
                context.getString(R.string.General_Error_Unknown_Body)
            )
        }

        else -> {
            Pair(
                context.getString(R.string.General_Error_Unknown_Header),
                context.getString(R.string.General_Error_Unknown_Body)
            )
        }
    }
}

fun Throwable.errorMessages(context: Context): Pair<String, String> {
    return when (this) {
        is ApiException -> {
            apiErrorMessages(context)
        }

        else -> {
            Pair(
                context.getString(R.string.General_Error_Unknown_Header),
                context.getString(R.string.General_Error_Unknown_Body)
            )
        }
    }
}
