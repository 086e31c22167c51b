/*
 * Holds a list's id, name and two flags as a Serializable fragment argument.
 */
package com.pelratro.app.companion.ui.personallists.view

import java.io.Serializable

class ListDataForNavigation(
    val listId: String,
    val listName: String,
    val allStores: Boolean,
    val readOnlyForEmployees: Boolean
) : Serializable
