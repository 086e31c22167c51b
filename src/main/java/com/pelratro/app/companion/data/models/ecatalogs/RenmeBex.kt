/*
 * Data record holding an id, an optional name, a group slug, a slug and a url.
 */
package com.pelratro.app.companion.data.models.ecatalogs

data class RenmeBex(
    val id : Int,
    val name : String?,
    val groupSlug : String,
    val slug : String,
    val url : String
)
