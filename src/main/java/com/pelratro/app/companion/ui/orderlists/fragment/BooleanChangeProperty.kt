package com.pelratro.app.companion.ui.orderlists.fragment

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * afterChange runs after every assignment, even an unchanged value, so the adapter listener is
 * reset each time.
 */
class BooleanChangeProperty(
    initialValue: Boolean,
    private val fragment: OrderListDetailsFragment
) :
    ObservableProperty<Boolean>(initialValue) {

    // The fragment listens to the adapter only while the flag is off.
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if(!newValue){
            fragment.productAdapter.setCategoryHeaderListener(fragment)
        }else{
            fragment.productAdapter.setCategoryHeaderListener(null)
        }
    }

}
