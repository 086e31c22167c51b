/*
 * Filters messages by level: every helper funnels into log, which calls the subclass's write only
 * when the message level is at or above the configured one in Koin Level enum order.
 */
package app.logging

import org.koin.core.logger.Level as LogLevel

abstract class AbstractLogger(private var level: LogLevel) {

    fun debug(msg: String) {
        this.log(LogLevel.DEBUG, msg)
    }

    abstract fun write(level: LogLevel, msg: String)

    fun error(msg: String) {
        this.log(LogLevel.ERROR, msg)
    }

    fun info(msg: String) {
        this.log(LogLevel.INFO, msg)
    }

    fun isLoggable(lvl: LogLevel): Boolean {
        return level <= lvl
    }

    fun log(lvl: LogLevel, msg: String) {
        if (this.isLoggable(lvl)) this.write(lvl, msg)
    }

    /**
     * The lambda runs only if the level passes, so filtered messages are never built.
     */
    fun logLazy(lvl: LogLevel, msg: () -> String) {
        if (this.isLoggable(lvl)) this.write(lvl, msg())
    }

    fun warn(msg: String) {
        this.log(LogLevel.WARNING, msg)
    }
}
