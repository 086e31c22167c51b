/*
 * Wraps push-preference loading and category subscribe/unsubscribe calls as cold flows. Each flow
 * looks up the selected customer, gets an access token through CustomerSaver.saveCustomer, calls
 * MeldaLioRepository, and emits one Result. The local enable-button flag is read and written
 * through PushPreferenceStore, and logout events come straight from the session manager. Nothing
 * is cached: every collection repeats the customer and token lookups.
 */
package app.meldalio

import app.auth2.CustomerSaver
import app.customer.session.CustomerSessionManager
import app.eligibility2.GetSelectedCustomer
import app.storage.PushPreferenceStore
import com.pelratro.app.companion.data.errors.customer.CustomerDataError
import com.pelratro.app.companion.data.models.pushpreference.PushPreferenceItem
import com.pelratro.app.companion.data.repositories.MeldaLioRepository
import kotlinx.coroutines.flow.flow

class MeldaLioManager(
    private val meldaLio: PushPreferenceStore,
    private val repository: MeldaLioRepository,
    private val userManager: CustomerSessionManager,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val getCustomerAccessToken: CustomerSaver,
) {

    /**
     * Emits exactly one Result per collection: the repository's preferences, the token error, or
     * NoSelectedCustomer, which replaces whatever error the customer lookup returned.
     */
    fun observeMeldaLio() = flow {
        val selectedCustomer = getSelectedCustomer()

        if(selectedCustomer.isSuccess){
            val customerToken = getCustomerAccessToken.saveCustomer(selectedCustomer.getOrThrow())

            if(customerToken.isSuccess){
                repository.getPushPreference(customerToken.getOrThrow()).onSuccess {
                    emit(Result.success(it))
                }.onFailure { emit(Result.failure(it)) }
            }
            // Runs only when the token lookup failed, so it never adds a second emission after the
            // repository branch.
            customerToken.onFailure { emit(Result.failure(it)) }
        }

        // isFailure is the opposite of isSuccess, so exactly one of the two customer branches
        // runs.
        if(selectedCustomer.isFailure){
            emit(Result.failure(CustomerDataError.NoSelectedCustomer))
        }
    }

    /**
     * Reads the locally stored flag only, with no network call.
     */
    fun isPushEnabled() = meldaLio.isAllowEnableButtonClicked()

    fun enablePush() = meldaLio.setAllowEnableButtonClicked(true)

    fun observeUser() = userManager.logoutEventsFlow

    /**
     * On success, emits the requested category itself rather than a repository value, so
     * collectors can tell which category changed.
     */
    fun subscribePushCategory(pushCategory: PushPreferenceItem.Category) = flow {
        val selectedCustomer = getSelectedCustomer()
        if(selectedCustomer.isSuccess){
            val accessToken = getCustomerAccessToken.saveCustomer(selectedCustomer.getOrThrow())
            if(accessToken.isSuccess){
                repository.subscribePushPreference(accessToken.getOrThrow(), pushCategory).onSuccess {
                    emit(Result.success(pushCategory))
                }.onFailure { emit(Result.failure(it)) }
            }
            accessToken.onFailure { emit(Result.failure(it)) }
        }

        if(selectedCustomer.isFailure){
            emit(Result.failure(CustomerDataError.NoSelectedCustomer))
        }

    }

    /**
     * Follows the same single-emission order as subscribePushCategory, emitting the category on
     * success.
     */
    fun unsubscribePushCategory(pushPrefCategory: PushPreferenceItem.Category) = flow {
        val selectedCustomer = getSelectedCustomer()
        if(selectedCustomer.isSuccess){
            val accessToken = getCustomerAccessToken.saveCustomer(selectedCustomer.getOrThrow())
            if(accessToken.isSuccess){
                repository.unSubscribePushPreference(accessToken.getOrThrow(), pushPrefCategory).onSuccess {
                    emit(Result.success(pushPrefCategory))
                }.onFailure { emit(Result.failure(it)) }
            }
            accessToken.onFailure { emit(Result.failure(it)) }
        }

        if(selectedCustomer.isFailure){
            emit(Result.failure(CustomerDataError.NoSelectedCustomer))
        }
    }

}
