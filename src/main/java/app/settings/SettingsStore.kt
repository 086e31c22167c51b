/*
 * Declares the settings a store must expose: saved login credentials, environment and catalog
 * switches, debug-menu and shake-gesture options, and read-only mock settings.
 */
package app.settings

interface SettingsStore {

	var userList: ArrayList<Credentials>
	var useProduction: Boolean
	var useNativeECatalogs: Boolean
	var isDebugMenuEnabled: Boolean
	var isShakeGestureEnabled: Boolean
	var shakeThreshold: Float
	val forceMockedRenmeBexProducts: Boolean
	val postmanMockBaseUrl: String
	class Credentials(val username: String, val password: String) {

		/**
		 * Two Credentials are equal when both username and password match; hashCode is built from
		 * the same two fields, so equal values hash alike.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other)
				return true
			if (other !is Credentials)
				return false
			if (username != other.username)
				return false
			if (password != other.password)
				return false

			return true
		}

		override fun hashCode(): Int =
		 (31 * username.hashCode() + password.hashCode())

		override fun toString(): String = "User(username=$username, password=$password)"
	}
}
