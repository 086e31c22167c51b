package app.auth2;

import com.pelratro.app.companion.data.models.customer.CustomerUi;

import coroutines.Continuation;

/**
 * Saves customerUi. The outcome is delivered through the continuation.
 */
public interface CustomerSaver {

    java.lang.Object saveCustomer(CustomerUi customerUi, Continuation continuation);
}
