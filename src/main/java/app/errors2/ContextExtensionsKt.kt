/*
 * Looks up a drawable id by name and opens a Play Store search for PDF apps. A null context, a
 * null name or an unknown name (id 0) gives null.
 */
package app.errors2

import android.content.Context
import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.core.net.toUri

@DrawableRes
fun Context?.drawableResId(name: String?): Int? =
    if (this != null && name != null) {
        resources?.getIdentifier(name, "drawable", packageName)?.takeIf {
            it != 0
        }
    } else {
        null
    }

fun Context.openPdfAppsInStore() =
    startActivity(
        Intent(
            Intent.ACTION_VIEW,
            "https://play.google.com/store/search?q=.pdf&c=apps".toUri()
        )
    )
