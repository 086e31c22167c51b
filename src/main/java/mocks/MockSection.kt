package mocks

/**
 * isExpanded is a var, so expansion state changes in place.
 */
data class MockSection(
    val sectionName: String,
    val mocks: List<Any?>,
    var isExpanded: Boolean
)
