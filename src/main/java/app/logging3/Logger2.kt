package app.logging3

/**
 * A tagged logger whose messages are format templates filled with args (HistoryLogger is one).
 */
interface Logger2 {
    fun debug(tag: String?, msg: String?, vararg args: Any?)
    fun info(tag: String?, msg: String?, vararg args: Any?)
    fun warn(tag: String?, msg: String?, vararg args: Any?)
    fun error(tag: String?, msg: String?, vararg args: Any?)
    fun warnWithThrowable(throwable: Throwable?, tag: String?, msg: String?, vararg args: Any?)
    fun errorWithThrowable(throwable: Throwable?, tag: String?, msg: String?, vararg args: Any?)
}
