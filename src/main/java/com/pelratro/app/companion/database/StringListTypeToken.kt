/*
 * Gson type token for decoding JSON into a string ArrayList.
 */
package com.pelratro.app.companion.database

import com.google.gson.reflect.TypeToken

internal class StringListTypeToken : TypeToken<ArrayList<String>>() {}
