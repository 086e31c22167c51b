package o6

/**
 * Function type that is invoked with any number of arguments.
 */
interface x_2<out R : Any> : a6.c_2<R>, kotlin.jvm.internal.p_2<R> {
    /**
     * Arguments arrive as one array; count and types go unchecked at compile time.
     */
    operator fun invoke(vararg args: Any?): R
}
