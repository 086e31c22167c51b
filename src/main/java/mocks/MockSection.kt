/*
 * Groups mocks under a section name with a mutable expanded flag.
 */
package mocks

import com.pelratro.app.companion.data.models.mocks.Mock

data class MockSection(
    val sectionName: String,
    val mocks: List<Mock>,
    var isExpanded: Boolean
)
