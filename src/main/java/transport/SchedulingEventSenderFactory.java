/*
 * Supplies SchedulingEventSender instances for injection. The factory keeps five providers, and
 * each get() call draws an Executor, BackendRegistry, Scheduler, Store and Guard from them at that
 * moment. It passes them, in that order, to newDispatcher, which calls the sender's constructor.
 */
package transport;

import providers.Provider;

import injection.Factory;

import scheduling.Scheduler;

import persistence.Store;

import backends.BackendRegistry;

import synchronization.Guard;

import java.util.concurrent.Executor;

public final class SchedulingEventSenderFactory implements Factory<SchedulingEventSender> {
  private final Provider<Executor> executorProvider;

  private final Provider<BackendRegistry> backendsProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Store> storeProvider;

  private final Provider<Guard> guardProvider;

  public SchedulingEventSenderFactory(Provider<Executor> executorProvider,
      Provider<BackendRegistry> backendsProvider, Provider<Scheduler> schedulerProvider,
      Provider<Store> storeProvider, Provider<Guard> guardProvider) {
    this.executorProvider = executorProvider;
    this.backendsProvider = backendsProvider;
    this.schedulerProvider = schedulerProvider;
    this.storeProvider = storeProvider;
    this.guardProvider = guardProvider;
  }

  @Override
  public SchedulingEventSender get() {
    // Nothing is cached here, so every get() builds a new sender; whether its dependencies are
    // shared depends on what the providers return.
    return newDispatcher(executorProvider.get(), backendsProvider.get(), schedulerProvider.get(), storeProvider.get(), guardProvider.get());
  }

  public static SchedulingEventSenderFactory create(Provider<Executor> executorProvider,
      Provider<BackendRegistry> backendsProvider, Provider<Scheduler> schedulerProvider,
      Provider<Store> storeProvider, Provider<Guard> guardProvider) {
    return new SchedulingEventSenderFactory(executorProvider, backendsProvider, schedulerProvider, storeProvider, guardProvider);
  }

  /**
   * The Guard argument becomes the sender's sequentialExecutor, the executor that runs its
   * persist-and-schedule step.
   */
  public static SchedulingEventSender newDispatcher(Executor executor, BackendRegistry backends,
      Scheduler scheduler, Store store, Guard sequentialExecutor) {
    return new SchedulingEventSender(executor, backends, scheduler, store, sequentialExecutor);
  }
}
