/*
 * Builds a Scheduler on demand for injection. Each get() call pulls a Context, Store, Uploader and
 * Clock from the four providers and passes them to provideScheduler, which hands them to
 * StorageModule and checks the result with checkNotNull before returning it.
 */
package transport;

import providers.Provider;

import android.content.Context;

import injection.Factory;
import injection.Preconditions;

import scheduling.Scheduler;
import scheduling.Uploader;

import persistence.Store;

import time.Clock;

public final class SchedulerFactory implements Factory<Scheduler> {
  private final Provider<Context> contextProvider;

  private final Provider<Store> storeProvider;

  private final Provider<Uploader> uploaderProvider;

  private final Provider<Clock> fallbackProvider;

  public SchedulerFactory(Provider<Context> contextProvider, Provider<Store> storeProvider,
      Provider<Uploader> uploaderProvider, Provider<Clock> fallbackProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.uploaderProvider = uploaderProvider;
    this.fallbackProvider = fallbackProvider;
  }

  @Override
  public Scheduler get() {
    return provideScheduler(contextProvider.get(), storeProvider.get(), uploaderProvider.get(), fallbackProvider.get());
  }

  public static SchedulerFactory create(Provider<Context> contextProvider,
      Provider<Store> storeProvider, Provider<Uploader> uploaderProvider,
      Provider<Clock> fallbackProvider) {
    return new SchedulerFactory(contextProvider, storeProvider, uploaderProvider, fallbackProvider);
  }

  public static Scheduler provideScheduler(Context context, Store store, Uploader uploader,
      Clock source) {
    // The result is passed through checkNotNull with the given message, so a null scheduler from
    // StorageModule is caught here rather than later in a caller.
    return Preconditions.checkNotNull(StorageModule.provideScheduler(context, store, uploader, source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
