package app.storage

/**
 * Raised when stored credentials of a customer can't be read back; the session manager then logs
 * that customer out.
 */
class StorageException(message: String = "Stored credentials are missing or unreadable") : Exception(message)
