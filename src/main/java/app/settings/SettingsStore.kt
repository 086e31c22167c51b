package app.settings

interface SettingsStore {

	var recentItems: ArrayList<Credentials>
	var useProduction: Boolean
	var isNotificationsOn: Boolean
	var isSyncing: Boolean
	var isVibrating: Boolean
	var volume: Float
	val isEnabled: Boolean
	val language: String
	/**
	 * Two credentials are equal only when both username and password match, and hashCode uses the
	 * same two fields to stay consistent.
	 */
	class Credentials(val username: String, val password: String) {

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
