/*
 * Turns a delivery-status content entry into a readable date string. Entries that are not of type
 * DATE, a null value and a formatting failure all give an empty string.
 */
package delivery.status

import app.logging2.logErrorByName
import app.companion.util.DateFormatter
import com.pelratro.app.companion.domain.models.lordatix.CompanionOrderDeliveryStatus

fun CompanionOrderDeliveryStatus.Content.getFormattedDate(): String =
    when (type) {
        CompanionOrderDeliveryStatus.Content.Type.DATE -> {
            try {
                value?.let {
                    DateFormatter().formatReadable(it, "yyyy-MM-dd")
                } ?: ""
            } catch (e: Exception) {
                // The exception is logged under the name "LordaTix" and then dropped, so the
                // function always returns a string and never throws.
                logErrorByName(e, "LordaTix", "getFormattedDate()")
                ""
            }
        }
        else -> {
            ""
        }
    }
