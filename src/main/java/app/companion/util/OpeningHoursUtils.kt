/*
 * Converts a store's per-weekday times into OpeningHour ranges. openDays maps Monday to Sunday
 * through toOpeningHours into one-day entries indexed 0 to 6, folds equal neighbours with
 * mergeAdjacent, and only then keeps entries whose isOpen holds. dayName gives a localized weekday
 * name.
 */
package app.companion.util

import com.pelratro.app.companion.data.models.stores.MetroStore
import com.pelratro.app.companion.data.services.storelocator.model.OpeningHour
import java.util.Calendar

object OpeningHoursUtils {

    private fun MetroStore.OpeningHours.Days.Times?.openNonStop(): Boolean = this?.nonStop ?: false

    /**
     * Non-stop days and blank or missing times yield null, and a null Times counts as not non-stop
     * with no times.
     */
    private fun MetroStore.OpeningHours.Days.Times?.openFrom(): String? {
        val openNonStop = openNonStop()
        val opensAt = this?.from
        return if (openNonStop || opensAt.isNullOrBlank()) {
            null
        } else {
            opensAt
        }
    }

    private fun MetroStore.OpeningHours.Days.Times?.openTo(): String? {
        val openNonStop = openNonStop()
        val opensUntil = this?.to
        return if (openNonStop || opensUntil.isNullOrBlank()) {
            null
        } else {
            opensUntil
        }
    }

    fun toOpeningHours(list: List<MetroStore.OpeningHours.Days.Times?>): List<OpeningHour> {
        return list.mapIndexed { index, openingHours ->
            OpeningHour(
                index,
                index,
                openingHours.openFrom(),
                openingHours.openTo(),
                openingHours.openNonStop()
            )
        }
    }

    fun openDays(days: MetroStore.OpeningHours.Days): List<OpeningHour> {
        return mergeAdjacent(
            toOpeningHours(
                listOf(
                    days.monday,
                    days.tuesday,
                    days.wednesday,
                    days.thursday,
                    days.friday,
                    days.saturday,
                    days.sunday
                )
            )
        ).filter { it.isOpen }
    }

    /**
     * Only neighbours merge: Mon–Fri equal and Sat different give ranges 0..4 and 5..5, while
     * equal Mon and Wed around a different Tue stay apart.
     */
    fun mergeAdjacent(list: List<OpeningHour>): List<OpeningHour> {
        var mergedHours = listOf<OpeningHour>()
        for (hours in list) {
            mergedHours = if (mergedHours.isEmpty()) {
                listOf(hours)
            } else {
                mergedHours.dropLast(1) + mergeOpeningHours(mergedHours.last(), hours)
            }
        }
        return mergedHours
    }

    private fun mergeOpeningHours(a: OpeningHour, b: OpeningHour): List<OpeningHour> {
        return if (a.hasSameOpeningHours(b)) {
            listOf(OpeningHour(a.fromDay, b.toDay, a.fromTime, a.toTime, a.openedNonStop))
        } else listOf(a, b)
    }

    /**
     * i is added in days to a fixed anchor, so names repeat every 7 values; %tA prints the full
     * weekday name.
     */
    fun dayName(i: Int): String {
        val cal = Calendar.getInstance()
        cal[2011, 7, 1, 0, 0] = 0
        cal.add(Calendar.DATE, i)
        return String.format("%tA", cal)
    }
}
