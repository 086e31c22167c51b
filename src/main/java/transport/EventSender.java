package transport;

import callback.Callback;

import runtime.EventInfo;
import runtime.TransportContext;

/**
 * Sends event over the transport asynchronously.
 */
public interface EventSender {

  /**
   * Sends an event over the transport asynchronously.
   *
   * @param transportContext context naming the backend the event goes to
   * @param event to dispatch
   * @param callback function to be called when dispatching finish
   */
  void send(TransportContext transportContext, EventInfo event,
      Callback callback);
}
