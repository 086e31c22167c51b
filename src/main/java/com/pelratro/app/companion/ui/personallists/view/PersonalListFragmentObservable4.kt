/*
 * Acts as the delegate for an Int property that reports personal list search article changes to
 * AssortmentTracker, tagged with that feature's own tag.
 */
package com.pelratro.app.companion.ui.personallists.view

import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.assortment.tracking2.AssortmentTracker

class PersonalListFragmentObservable4(
    initialValue: Int
) : ObservableProperty<Int>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        // Only a real change counts, so setting the current value again skips the report.
        if (oldValue != newValue) {
            AssortmentTracker.onArticlesChanged(SessionFeature.PERSONAL_LIST_SEARCH.tag, SessionFeature.PERSONAL_LIST_SEARCH)
        }
    }
}
