/*
 * Supplies an Uploader for injection. get() takes a Clock from its provider and passes it to
 * provideUploader, which builds the Uploader through UploaderModule with that clock and runs
 * checkNotNull on the result.
 */
package transport;

import providers.Provider;

import injection.Factory;
import injection.Preconditions;

import scheduling.Uploader;

import time.Clock;

public final class UploaderFactory implements Factory<Uploader> {
  private final Provider<Clock> sourceProvider;

  public UploaderFactory(Provider<Clock> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Uploader get() {
    return provideUploader(sourceProvider.get());
  }

  public static UploaderFactory create(Provider<Clock> sourceProvider) {
    return new UploaderFactory(sourceProvider);
  }

  public static Uploader provideUploader(Clock source) {
    return Preconditions.checkNotNull(UploaderModule.provideUploader(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
