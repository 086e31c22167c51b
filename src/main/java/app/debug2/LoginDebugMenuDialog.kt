/*
 * Builds a login debug dialog that lists stored credentials from SettingsStore and offers crash,
 * mock API and token-clearing shortcuts. Callers create it with newInstance, which places the
 * typed username and password in the fragment arguments, and call setListener before it is shown.
 * setupDialog reads those arguments and adds one row for each stored user other than the typed
 * one; tapping a row hands that user to the listener. A single button either saves the typed
 * credentials to the stored list or removes them, depending on whether they are already stored.
 */
package app.debug2

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.errors2.dpToPx
import app.settings.SettingsStore
import app.settings.SettingsStore.Credentials
import com.pelratro.app.companion.R
import com.pelratro.app.companion.ui.mocks.MocksActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

class LoginDebugMenuDialog : DebugMenuFragment() {
    /**
     * Resolved from Koin on first use; the synchronized lazy means one lookup per dialog instance.
     */
    val debugPreferences: SettingsStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SettingsStore>()
    }

    /**
     * Stays null until setListener is called, and every callback uses ?., so taps without a
     * listener do nothing beyond any dismiss.
     */
    private var listener: LoginPrefillListener? = null

    private fun onLoadUserClicked(user: Credentials, v: View) {
        listener?.prefillCredentials(user.username, user.password)
        dismiss()
    }
    /**
     * Unlike the load, save and remove actions, this leaves the dialog open.
     */
    private fun onCrashClicked(v: View) {
        listener?.onCrash()
    }
    private fun onMockApiClicked(v: View) {
        requireContext().startActivity(Intent(requireActivity(), MocksActivity::class.java))
    }

    private fun onClearTokensClicked(v: View) {
        // Runs in the fragment's lifecycleScope, so the deletion is cancelled if that lifecycle is
        // destroyed first.
        lifecycleScope.launch {
            deleteAllTokens()
        }
    }

    /**
     * Removal matches by Credentials equality. The mutated list is then assigned back to userList
     * so the change reaches the store.
     */
    private fun onRemoveUserClicked(users: ArrayList<Credentials>, username: String, password: String, v: View) {
        users.remove(Credentials(username, password))
        debugPreferences.userList = users
        dismiss()
    }

    private fun onSaveUserClicked(users: ArrayList<Credentials>, username: String, password: String, v: View) {
        users.add(Credentials(username, password))
        debugPreferences.userList = users
        dismiss()
    }

    companion object {
        private const val ARG_USERNAME = "args_username"
        private const val ARG_PASSWORD = "args_password"

        /**
         * Values go into the arguments Bundle rather than fields, so they survive the fragment
         * being recreated.
         */
        fun newInstance(username: String, password: String): LoginDebugMenuDialog {
            val fragment = LoginDebugMenuDialog()
            val bundle = Bundle().apply {
                putString(ARG_USERNAME, username)
                putString(ARG_PASSWORD, password)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    fun setListener(listener: LoginPrefillListener?) {
        this.listener = listener
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        val view: View = View.inflate(context, R.layout.login_debug_menu_dialog, null)
        dialog.setContentView(view)
        val rootLayout = view.findViewById<LinearLayout>(R.id.loginDebugRoot)

        val recentItems = debugPreferences.userList

        val username = arguments?.getString(ARG_USERNAME)
        val password = arguments?.getString(ARG_PASSWORD)
        // Null when either argument is missing, which leaves every stored user listed and blocks
        // the remove branch below.
        val loginData = if (username != null && password != null) Credentials(username, password) else null

        for (recentItem in recentItems) {
            // Skips the credentials already typed in, since loading them again would change
            // nothing.
            if (recentItem == loginData) {
                continue
            }
            val textView = TextView(context)
            textView.apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                val padding = resources.displayMetrics.dpToPx(16)
                setPadding(padding, padding, padding, padding)
                text = "Load ${recentItem.username}"
                isClickable = true
                val outValue = TypedValue()
                // Resolves the theme's selectable background; a resourceId of 0 means the
                // attribute held a raw colour, which is applied directly instead.
                requireActivity().theme.resolveAttribute(
                    android.R.attr.selectableItemBackground,
                    outValue,
                    true
                )
                if (outValue.resourceId != 0) {
                    setBackgroundResource(outValue.resourceId)
                } else {
                    setBackgroundColor(outValue.data)
                }
                setOnClickListener { onLoadUserClicked(recentItem, it) }
            }
            // Inserting before the last child keeps that child at the bottom and keeps stored
            // order. For example, with 3 children the first user goes to index 2, and the next
            // goes to index 3.
            rootLayout.addView(textView, rootLayout.childCount - 1)
        }

        view.findViewById<TextView>(R.id.debugCrashAppTextView).setOnClickListener { onCrashClicked(it) }
        view.findViewById<TextView>(R.id.mockAPI).setOnClickListener { onMockApiClicked(it) }
        view.findViewById<TextView>(R.id.clearTokens).setOnClickListener { onClearTokensClicked(it) }

        val button = view.findViewById<Button>(R.id.loginDebugAddButton)
        when {
            loginData != null && recentItems.contains(loginData) -> {
                button.text = "Remove $username"
                button.visibility = View.VISIBLE
                button.backgroundTintList = ColorStateList.valueOf(Color.RED)
                // loginData is non-null only when both arguments were, so the !! conversions hold
                // here.
                button.setOnClickListener { onRemoveUserClicked(recentItems, username!!, password!!, it) }
            }
            // Also catches empty strings. With username "" and a password, loginData exists but is
            // not stored, so the button is hidden.
            username.isNullOrEmpty() || password.isNullOrEmpty() -> button.visibility = View.GONE
            else -> {
                button.text = "Save $username"
                button.visibility = View.VISIBLE
                // Both values are non-null here because the branch above excluded nulls, and they
                // are not yet stored, so no duplicate is added.
                button.setOnClickListener { onSaveUserClicked(recentItems, username, password, it) }
            }
        }
    }

}
