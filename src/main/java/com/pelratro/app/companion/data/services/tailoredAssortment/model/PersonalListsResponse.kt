package com.pelratro.app.companion.data.services.tailoredAssortment.model

import t1.c_2

/**
 * listCount is held apart from lists; nothing here keeps it equal to lists.size.
 */
data class PersonalListsResponse(
    @field:c_2("listCount") val listCount: Int,
    @field:c_2("lists") val lists: List<PersonalList>
)
