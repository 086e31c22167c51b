/*
 * Logger that discards every message, with its threshold set to NONE.
 */
package app.logging

import org.koin.core.logger.Level as LogLevel

class NullLogger : AbstractLogger(LogLevel.NONE) {

    override fun write(level: LogLevel, msg: String) {
        // noop
    }
}
