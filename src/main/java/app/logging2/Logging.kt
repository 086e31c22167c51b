package app.logging2

/**
 * Declared on Throwable?, so callers holding a possibly null throwable need no safe call.
 */
fun Throwable?.logErrorByName(name: String, message: String = "") =
    M7.e.l(name).error(message, this)
fun logErrorForClass(throwable: Throwable?, clazz: Class<*>, message: String) =
    M7.e.k(clazz).error(message, throwable)
fun logErrorForObject(throwable: Throwable?, clazz: Any, message: String) =
    M7.e.k(clazz.javaClass).error(message, throwable)
fun logInfoByName(throwable: Throwable?, name: String, message: String) =
    M7.e.l(name).info(message, throwable)
