/*
 * Links an item id to its product, which may be null.
 */
package com.pelratro.app.companion.data.models.ecatalogs

data class RenmeBexHotspotProductItem (
    val id : Long,
    val product : RenmeBexProduct?,

        )
