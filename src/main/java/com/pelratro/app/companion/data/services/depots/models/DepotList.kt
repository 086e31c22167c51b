/*
 * Wraps a list of Depot values in one data class.
 */
package com.pelratro.app.companion.data.services.depots.models

data class DepotList(val list: List<Depot>)
