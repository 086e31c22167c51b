/*
 * Sends tracking events for the country picker, but only when source is Home; for any other source
 * every log method does nothing. getCountries passes the repository's list through unchanged.
 */
package countryselection

import app.tallevik.CountryRepository2
import com.pelratro.app.companion.data.models.countries.Region
import com.pelratro.app.companion.utils.base.BaseViewModel
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource.Home
import com.pelratro.app.companion.utils.tracking.TrackingClient

class CountrySelectionViewModel(
    private val source: FirebaseSource,
    private val trackingClient: TrackingClient,
    private val countryManager: CountryRepository2
) : BaseViewModel() {

    /**
     * A type check on source, so any Home instance counts as coming from Home.
     */
    private val isFromHome: Boolean
        get() = source is Home

    private fun logChangeEvent() {
        if (isFromHome) {
            trackingClient.logViewActionEventWithName("onboarding-chooseCountry-change")
        }
    }

    fun getCountries(): List<Region> {
        return countryManager.countries
    }

    /**
     * From Home with isSameCountry true, this logs "onboarding-chooseCountry-done-same". With
     * false, it first logs "onboarding-chooseCountry-change" inside the else branch and then
     * "onboarding-chooseCountry-done-other".
     */
    fun logCountryDone(isSameCountry: Boolean) {
        if (isFromHome) {
            var event = "onboarding-chooseCountry-done-"
            event += if (isSameCountry) "same" else {
                logChangeEvent()
                "other"
            }

            trackingClient.logViewActionEventWithName(event)
        }
    }

    fun logPickerAppear() {
        if (isFromHome) {
            trackingClient.logViewAppearEventWithName("onboarding-chooseCountry-picker")
        }
    }

    fun logPickerDisappear() {
        if (isFromHome) {
            trackingClient.logViewDisappearEventWithName("onboarding-chooseCountry-picker")
        }
    }

}
