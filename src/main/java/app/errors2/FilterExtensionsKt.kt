/*
 * Turns filters into a key-to-value map, dropping those keyed "filter"; a repeated key keeps its
 * last value.
 */
package app.errors2

import com.pelratro.app.companion.data.models.webshop.Filter

fun List<Filter>.toFilterMap(): Map<String, String> {
    return partition {
        it.key == "filter"
    }.second.associate {
        it.key to it.value
    }
}
