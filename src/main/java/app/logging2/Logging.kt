/*
 * Thin wrappers over SLF4J that pick a logger by name, by class or by an object's runtime class,
 * then log a message with an optional throwable at error or info level.
 */
package app.logging2

import org.slf4j.LoggerFactory

fun Throwable?.logErrorByName(name: String, message: String = "") =
    LoggerFactory.getLogger(name).error(message, this)
@JvmName("logErrorWithName")
fun logErrorByName(throwable: Throwable?, name: String, message: String) =
    throwable.logErrorByName(name, message)
fun logErrorForClass(throwable: Throwable?, clazz: Class<*>, message: String) =
    LoggerFactory.getLogger(clazz).error(message, throwable)
fun logErrorForObject(throwable: Throwable?, clazz: Any, message: String) =
    LoggerFactory.getLogger(clazz.javaClass).error(message, throwable)
fun logInfoByName(throwable: Throwable?, name: String, message: String) =
    LoggerFactory.getLogger(name).info(message, throwable)
/**
 * Uses the receiver's runtime class to choose the logger.
 */
fun Any.logError(throwable: Throwable?, message: String) =
    logErrorForObject(throwable, this, message)
