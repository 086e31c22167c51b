package api

/**
 * Names the endpoint a service method calls, as the mock list (MockRepository.actualMocks) writes
 * it, so a call can be matched with its mock. Read at run time from the method, e.g. through
 * retrofit2.Invocation.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
@MustBeDocumented
annotation class Endpoint(val value: String)
