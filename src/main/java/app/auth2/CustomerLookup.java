package app.auth2;

import coroutines.Continuation;

/**
 * Looks up a customer by phone string. The outcome arrives asynchronously.
 */
public interface CustomerLookup {
    java.lang.Object findCustomer(String phone, Continuation continuation);
}
