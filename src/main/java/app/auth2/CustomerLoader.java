package app.auth2;

import com.pelratro.app.companion.data.models.customer.CustomerUi;

import coroutines.Continuation;

/**
 * Loads a customer starting from an existing CustomerUi, asynchronously.
 */
public interface CustomerLoader {

    java.lang.Object loadCustomer(CustomerUi customerUi, Continuation continuation);
}
