/*
 * Backs an Int property and notifies AssortmentTracker of a personal list article change whenever
 * the property takes a new value.
 */
package com.pelratro.app.companion.ui.personallists.view

import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.assortment.tracking2.AssortmentTracker

class PersonalListFragmentObservable1(
    initialValue: Int
) : ObservableProperty<Int>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        // Equal reassignments are ignored: setting 3 over 3 reports nothing, while 3 to 4 reports
        // once.
        if (oldValue != newValue) {
            AssortmentTracker.onArticlesChanged(SessionFeature.PERSONAL_LIST.tag, SessionFeature.PERSONAL_LIST)
        }
    }
}
