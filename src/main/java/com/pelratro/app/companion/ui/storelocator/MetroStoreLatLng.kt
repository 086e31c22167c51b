package com.pelratro.app.companion.ui.storelocator

import com.google.android.gms.maps.model.LatLng
import com.pelratro.app.companion.data.models.stores.MetroStore

/**
 * The store's position on the map, or null when either coordinate is missing.
 */
val MetroStore.latLng: LatLng?
    get() {
        val lat = latitude ?: return null
        val lng = longitude ?: return null
        return LatLng(lat, lng)
    }
