package app.preview.ui;

/**
 * Only adds BarcodeResult listeners; this interface offers no way to remove one.
 */
public interface PreviewListenerRegistry {
    void addListener(BarcodeResult listener);
}
