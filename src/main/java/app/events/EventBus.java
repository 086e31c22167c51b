/*
 * Adds or removes an event subscriber per event class; subscribe also takes an executor.
 */
package app.events;

import java.util.concurrent.Executor;

public interface EventBus {
    void subscribe(Class<?> event, Executor executor, EventSubscriber subscriber);
    void unsubscribe(Class<?> event, EventSubscriber subscriber);
}
