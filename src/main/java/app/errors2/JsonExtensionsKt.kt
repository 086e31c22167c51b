/*
 * Serializes any receiver through the shared Json Gson, with nulls included.
 */
package app.errors2

fun Any.toJson(): String {
    return Json.toJson(this)
}
