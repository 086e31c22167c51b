/*
 * Value type holding one nullable string, with data-class equality and copy.
 */
package com.pelratro.app.companion.data.storages.models

data class StoreSelector(val placeholder: String?)
