/*
 * Backs an Int property and notifies AssortmentTracker of a personal list search article change
 * whenever the property takes a new value.
 */
package com.pelratro.app.companion.ui.personallists.view

import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.assortment.tracking2.AssortmentTracker

class PersonalListFragmentObservable3(
    initialValue: Int
) : ObservableProperty<Int>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        // Equal reassignments are ignored: setting 5 over 5 reports nothing, while 5 to 2 reports
        // once.
        if (oldValue != newValue) {
            AssortmentTracker.onArticlesChanged(SessionFeature.PERSONAL_LIST_SEARCH.tag, SessionFeature.PERSONAL_LIST_SEARCH)
        }
    }
}
