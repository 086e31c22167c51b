package transport;

import time.Clock;

import scheduling.Uploader;

/**
 * Dagger module which creates the Uploader.
 */
public abstract class UploaderModule {

  /**
   * Builds the Uploader from the clock alone, through Uploader.create.
   */
  static Uploader provideUploader(Clock clock) {
    return Uploader.create(clock);
  }
}
