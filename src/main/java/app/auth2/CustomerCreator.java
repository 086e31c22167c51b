package app.auth2;

import com.pelratro.app.companion.data.models.customer.CustomerUi;

import coroutines.Continuation;

/**
 * Creates a customer from customerUi. The Continuation receives the outcome.
 */
public interface CustomerCreator {

    java.lang.Object createCustomer(CustomerUi customerUi, Continuation continuation);
}
