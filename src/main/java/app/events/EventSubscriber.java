package app.events;

/**
 * Receives the events of the classes it was subscribed to on an EventBus, on the executor given at
 * subscription.
 */
public interface EventSubscriber {
    void onEvent(Object event);
}
