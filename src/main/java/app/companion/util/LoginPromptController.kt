/*
 * Looks up the selected customer on the supplied coroutine scope and, depending on the result,
 * either shows a login prompt dialog or opens LoginActivity. A successful lookup leads to a
 * cancellable dialog whose positive button opens the login screen, while a failed lookup opens it
 * directly. All three paths to LoginActivity attach the same tracking-source extra.
 */
package app.companion.util

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.eligibility2.GetSelectedCustomer
import com.pelratro.app.companion.R
import com.pelratro.app.companion.ui.login.LoginActivity
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Shows a login prompt or opens the login screen, depending on whether a selected customer can be loaded. */
class LoginPromptController(
    private val getSelectedCustomer: GetSelectedCustomer,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * The lookup runs on coroutineScope, so the dialog or redirect happens after this method
     * returns, and the activity must still be usable by then.
     */
    fun checkSelectedCustomer(activity: FragmentActivity, messageResId: Int) {
        coroutineScope.launch {
            getSelectedCustomer()
                .onSuccess {
                    showLoginPrompt(activity, messageResId)
                }
                .onFailure {
                    redirectToLoginIfNoCustomer(activity)
                }
        }
    }

    /**
     * Queries the customer a second time and starts login only if this new query also fails, so a
     * lookup that succeeds on the second try opens nothing.
     */
    private suspend fun redirectToLoginIfNoCustomer(activity: FragmentActivity) {
        getSelectedCustomer().onFailure {
            activity.startActivity(Intent(activity, LoginActivity::class.java).apply {
                putExtra("TrackingSource", FirebaseParameters.FirebaseSource.AvailabilityFence)
            })
        }
    }

    /**
     * Does the same redirect on failure for a fragment and nothing on success, building the intent
     * from fragment.context.
     */
    fun redirectFragmentToLogin(fragment: BaseFragment) {
        coroutineScope.launch {
            getSelectedCustomer().onFailure {
                fragment.startActivity(Intent(fragment.context, LoginActivity::class.java).apply {
                    putExtra("TrackingSource", FirebaseParameters.FirebaseSource.AvailabilityFence)
                })
            }
        }
    }

    /**
     * The company name string is passed as the format argument of messageResId, so that message is
     * expected to hold a placeholder for it.
     */
    private fun showLoginPrompt(activity: FragmentActivity, messageResId: Int) {
        DialogBuilder(activity)
            .setBodyText(activity.getString(messageResId, activity.getString(R.string.Main_Company_Name)))
            .setCancelable(true).setNegativeListener(R.string.General_Cancel) { dialog, _ -> dialog.cancel() }
            .setPositiveButtonWithListener(R.string.General_Login_Action) { _, _ ->
                activity.startActivity(Intent(activity, LoginActivity::class.java).apply {
                    putExtra("TrackingSource", FirebaseParameters.FirebaseSource.AvailabilityFence)
                })
            }
            .show()
    }
}
