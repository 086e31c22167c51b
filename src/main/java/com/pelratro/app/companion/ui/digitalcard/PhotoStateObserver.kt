/*
 * Backs a delegated photo state property: after every assignment it records tracking events for
 * prompt transitions, then pushes the new value to the view model's photo events. An assignment
 * emits even when the new value equals the old one.
 */
package com.pelratro.app.companion.ui.digitalcard

import com.pelratro.app.companion.data.models.digitalcard.CustomerPhotoState
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PhotoStateObserver(
    initialValue: CustomerPhotoState, private val viewModel: DigitalCardViewModel
) : ObservableProperty<CustomerPhotoState>(initialValue) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: CustomerPhotoState,
        newValue: CustomerPhotoState
    ) {
        when {
            // NotNeeded -> NotSetYet: show the add photo prompt
            // NotNeeded or NotSetYet -> NotValidatedYet: hide the add photo prompt, show the wait-to-verify one
            // NotValidatedYet -> Valid: hide the wait-to-verify prompt
            oldValue is CustomerPhotoState.NotNeeded && newValue is CustomerPhotoState.NotSetYet -> viewModel.trackAddPhotoAppear()
            // Reached only when the first branch did not match, so a NotNeeded to NotSetYet change
            // is never tracked twice; targets other than NotValidatedYet track nothing.
            oldValue is CustomerPhotoState.NotNeeded || oldValue is CustomerPhotoState.NotSetYet -> {
                if (newValue is CustomerPhotoState.NotValidatedYet) {
                    viewModel.trackAddPhotoDisappear()
                    viewModel.trackWaitToVerifyAppear()
                }
            }
            // Leaving NotValidatedYet for any state other than Valid records no tracking event.
            oldValue is CustomerPhotoState.NotValidatedYet -> {
                if (newValue is CustomerPhotoState.Valid) {
                    viewModel.trackWaitToVerifyDisappear()
                }
            }
        }
        // Runs after the tracking branches for every assignment, whatever the transition was; the
        // result of tryEmit is ignored, so a rejected value is not retried.
        viewModel.mutablePhotoEvents.tryEmit(newValue)
    }
}
