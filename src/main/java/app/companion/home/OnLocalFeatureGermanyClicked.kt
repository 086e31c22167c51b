/*
 * Opens a Germany-specific feature after a click by loading that feature's configuration, building
 * a URL for the selected customer and emitting it with the created customer's token. Control runs
 * in order through configuration lookup, customer selection and customer creation, and any failed
 * step stops the chain. Only a creation failure is shown to the user; a missing configuration or
 * customer just ends silently or with a log line.
 */
package app.companion.home

import app.models.local.LocalFeature
import kotlinx.coroutines.CoroutineScope
import app.logging2.logErrorByName
import org.slf4j.LoggerFactory
import app.companion.util.UtmUrlBuilder
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.storages.models.HomeFeature

internal class OnLocalFeatureGermanyClicked(private val feature: HomeFeature, private val viewModel: HomeViewModel) {
    /**
     * Emits a LocalFeature based on the feature clicked by the user.
     * Loads and checks if the required configuration exists. If it does, loads the selected
     * customer, adds its business id to the URL and creates the customer before emitting.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Features without an entry here get null, so the click is ignored with nothing logged or
        // shown.
        val isNotEmpty = when (feature) {
            HomeFeature.MetroPlus -> viewModel.configurationRepository.loadMetroPlusConfig()
            HomeFeature.KickbackGermany -> viewModel.configurationRepository.loadKickbackGermanyConfig()
            HomeFeature.MetroKompaktGermany -> viewModel.configurationRepository.loadMetroKompaktGermanyConfig()
            HomeFeature.FsdGermany -> viewModel.configurationRepository.loadFsdGermanyConfig()
            HomeFeature.CipGermany -> viewModel.configurationRepository.loadCipGermanyConfig()
            HomeFeature.Rv3Germany -> viewModel.configurationRepository.loadRv3GermanyConfig()
            HomeFeature.CreditlimitGermany -> viewModel.configurationRepository.loadCreditLimitGermanyConfig()
            HomeFeature.KwkGermany -> viewModel.configurationRepository.loadKwkGermanyConfig()
            HomeFeature.TobaccoGermany -> viewModel.configurationRepository.loadTobaccoGermanyConfig()
            else -> null
        }

        if (isNotEmpty != null) {
            // The production or pp entity, chosen by useProduction, supplies the base URL.
            val url = isNotEmpty.getEntity(viewModel.debugPreferences.useProduction).url

            viewModel.getSelectedCustomer()
                .onFailure {
                    // The logger is named after the scope's class; nothing is emitted and no
                    // message reaches the user.
                    LoggerFactory.getLogger(coroutineScope.javaClass).error("Customer is not selected for metro plus")
                }.onSuccess { customer ->
                    val utmUrlBuilder = UtmUrlBuilder(url)
                    // replaceAccountId is applied only when both a selected card and its
                    // businessId are present; otherwise the builder is used as built from the
                    // configured URL.
                    customer.selectedCard?.let {
                        it.businessId?.let { businessId -> utmUrlBuilder.replaceAccountId(businessId) }
                    }


                    // On success the emitted LocalFeature carries the builder's final url, the
                    // created customer's idToken, the clicked feature and a tag chosen below.
                    viewModel.customerCreator.createCustomer(customer).onSuccess {
                        viewModel._openLocalFeature
                            .emit(LocalFeature(utmUrlBuilder.url, it.idToken!!, feature, when(feature){
                                // Only the nine features loaded above reach this point, so the
                                // else branch serves just the one of them not listed here.
                                HomeFeature.KickbackGermany -> "kickbackDE"
                                HomeFeature.MetroKompaktGermany -> "metroKompaktDE"
                                HomeFeature.FsdGermany -> "fsdInfoDE"
                                HomeFeature.CipGermany -> "customerIndividualPricesDE"
                                HomeFeature.Rv3Germany -> "kickbackPentagastDE"
                                HomeFeature.CreditlimitGermany -> "creditLimitDE"
                                HomeFeature.KwkGermany -> "customerReferralProgramDE"
                                HomeFeature.TobaccoGermany -> "tobaccoDE"
                                else -> "metroPlusDE"
                            }))
                    }.onFailure {err ->
                        err.logErrorByName("HomeFragmentViewModel", "onLocalFeatureGermanyClicked()")
                        // This is the only failure path that shows an error message.
                        viewModel.showError(R.string.General_Error_CantConnectToServer_Body)
                    }
                }
        }
    }
}
