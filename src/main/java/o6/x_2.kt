package o6

/**
 * Function type that is invoked with any number of arguments.
 */
interface x_2<out R : Any> : Function<R>, kotlin.jvm.internal.FunctionBase<R> {
    /**
     * Arguments arrive as one array; count and types go unchecked at compile time.
     */
    operator fun invoke(vararg args: Any?): R
}
