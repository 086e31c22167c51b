/*
 * Gives Gson a reusable TypeToken describing the untyped type Any.
 */
package app.errors2

import com.google.gson.reflect.TypeToken

class AnyValueTypeToken: TypeToken<Any>()
