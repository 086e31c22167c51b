package app.auth2;

import com.pelratro.app.companion.data.models.customer.CustomerUi;

import coroutines.Continuation;

/**
 * Updates the customer with this id. The Continuation receives the outcome.
 */
public interface CustomerUpdater {

    java.lang.Object updateCustomer(String customerId, CustomerUi customerUi,
            Continuation continuation);
}
