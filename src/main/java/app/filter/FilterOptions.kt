package app.filter

/**
 * Sealed class representing a filtering or sorting option.
 *
 * @property key - key (id) of option.
 * @property label - descriptive label of option.
 * @property position - optional position of option.
 * @property sortOrder - sort order of option.
 * @property isSelected - true if option is selected, false otherwise.
 * @property isExpanded - true if option is expanded, false otherwise.
 * @property isVisible - true if option is visible, false otherwise.
 * @property isEnabled - true if option is enabled for selection, false otherwise.
 */
sealed class FilterOptions private constructor(val key: String?, val label: String, val position: Int?, val sortOrder: Int, val isSelected: Boolean, val isExpanded: Boolean, val isVisible: Boolean, val isEnabled: Boolean) {
    /**
     * The private constructor limits subclasses to these two. Both take the same arguments and
     * pass name on as label, so they differ only by type.
     */
    class NamedOption(key: String?, name: String, position: Int?, sortOrder: Int, isSelected: Boolean,
                      isExpanded: Boolean, isVisible: Boolean, isEnabled: Boolean) :
        FilterOptions(key, name, position, sortOrder, isSelected, isExpanded, isVisible, isEnabled)

    /**
     * FilterManager reads any stored previous category back as this type, whatever subclass was
     * saved.
     */
    class LabelOption(key: String?, name: String, position: Int?, sortOrder: Int, isSelected: Boolean,
                      isExpanded: Boolean, isVisible: Boolean, isEnabled: Boolean) :
        FilterOptions(key, name, position, sortOrder, isSelected, isExpanded, isVisible, isEnabled)
}
