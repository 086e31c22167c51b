package app.companion.home

import android.os.Bundle
import com.pelratro.app.companion.data.storages.models.HomeFeature
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class HomeViewModel : StateViewModel() {

    val homeFeatureFlow: Flow<HomeFeature?>

    val cipFeatureEvents: Flow<HomeFeatureState?>

    val mediaFlow: Flow<String>

    fun allowPushNotifications() {
        launch {
            val params = Bundle()
            params.putString(
                "action",
                FirebaseParameters.Value.PushNotificationPermissions.Action.ALLOW.rawValue
            )
            // Allow and later log the same event name, so only the "action" value tells the two
            // choices apart.
            logOrderEvent("pushNotificationPermissions_action", params)
        }
    }

    fun laterPushNotifications() {
        launch {
            val params = Bundle()
            params.putString(
                "action",
                FirebaseParameters.Value.PushNotificationPermissions.Action.LATER.rawValue
            )
            logOrderEvent("pushNotificationPermissions_action", params)
        }
    }

    fun refreshState() {
        updateViewState()
    }

    fun openHomeFeature(homeFeature: HomeFeature) {
        launch {
            // Inside launch, a bare this is the coroutine scope, so the view model must be named
            // with a qualified this.
            gateway.onLocalFeatureGermanyClicked(homeFeature, this@HomeViewModel)
        }
    }
}
