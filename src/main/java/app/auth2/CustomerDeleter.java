package app.auth2;

import com.pelratro.app.companion.data.models.customer.CustomerUi;

import coroutines.Continuation;

/**
 * Deletes the customer described by customerUi. The continuation receives the outcome.
 */
public interface CustomerDeleter {
    java.lang.Object deleteCustomer(CustomerUi customerUi, Continuation _continuation);
}
