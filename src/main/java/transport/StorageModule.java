/*
 * Supplies the Scheduler that SchedulerFactory returns, building a DefaultScheduler from the
 * context, store and uploader it is given.
 */
package transport;

import android.content.Context;

import scheduling.DefaultScheduler;
import scheduling.Scheduler;
import scheduling.Uploader;

import persistence.Store;

import time.Clock;

/**
 * Module which provides the {@link Scheduler}.
 */
public abstract class StorageModule {

  static Scheduler provideScheduler(
      Context context, Store store, Uploader uploader, Clock source) {
    return  new DefaultScheduler(context, store, uploader);
  }
}
