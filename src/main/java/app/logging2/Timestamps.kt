/*
 * Converts a Calendar to a Timestamp built from its epoch milliseconds.
 */
package app.logging2

import com.pelratro.app.companion.core.Timestamp
import java.util.Calendar

fun Calendar.toTimestamp(): Timestamp =
    Timestamp(this.timeInMillis)
