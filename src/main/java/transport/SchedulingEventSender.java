/*
 * Accepts events for a named backend and defers their delivery. send hands all work to the
 * executor, which looks up the backend by the context's backend name and lets it decorate the
 * event. It then queues the store-then-schedule step on the Guard and reports to the callback. The
 * callback receives null once the step is queued, or the exception if lookup or decoration fails.
 */
package transport;

import callback.Callback;

import runtime.EventInfo;
import runtime.TransportContext;
import runtime.Transport;

import backends.BackendRegistry;
import backends.TransportBackend;

import scheduling.Scheduler;

import persistence.Store;

import synchronization.Guard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Implementation of {@link EventSender} that persists events to storage to send them at a later time.
 */
public class SchedulingEventSender implements EventSender {

  private static final Logger LOG = Logger.getLogger(Transport.class.getName());
  private final Executor executor;
  private final BackendRegistry backends;
  private final Scheduler scheduler;
  private final Store store;
  private final Guard sequentialExecutor;

  public SchedulingEventSender(
      Executor executor,
      BackendRegistry backends,
      Scheduler scheduler,
      Store store,
      Guard sequentialExecutor) {
    this.executor = executor;
    this.backends = backends;
    this.scheduler = scheduler;
    this.store = store;
    this.sequentialExecutor = sequentialExecutor;
  }

  @Override
  public void send(TransportContext transportContext, EventInfo event, Callback callback) {
    executor.execute(
        () -> {
          try {
            TransportBackend backend = backends.get(transportContext.getBackendName());
            // An unregistered backend name is logged and reported to the callback as an
            // IllegalArgumentException, and the event is neither persisted nor scheduled.
            if (backend == null) {
              String message =
                  String.format(
                      "Transport backend '%s' is not registered",
                      transportContext.getBackendName());
              LOG.warning(message);
              callback.onResult(new IllegalArgumentException(message));
              return;
            }
            EventInfo eventDecorated = backend.decorate(event);
            // The callback is told of success right after the hand-off to the Guard, so a null
            // result means queued, not yet stored or scheduled.
            sequentialExecutor.execute(
                () -> persistAndSchedule(transportContext, eventDecorated));
            callback.onResult(null);
          } catch (Exception ex) {
            LOG.warning("Error scheduling event " + ex.getMessage());
            callback.onResult(ex);
          }
        });
  }

  private Object persistAndSchedule(TransportContext transportContext, EventInfo eventDecorated) {
    // The event is stored before scheduling is requested, so the scheduled work for this context
    // can find it in the store.
    store.persist(transportContext, eventDecorated);
    scheduler.schedule(transportContext, 1);
    return null;
  }
}
