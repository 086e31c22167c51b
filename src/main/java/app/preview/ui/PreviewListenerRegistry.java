package app.preview.ui;

/**
 * Receives the BarcodeResult of each decoded frame; CortexBarcodeScanner calls it on the main
 * thread.
 */
public interface PreviewListenerRegistry {
    void addListener(BarcodeResult result);
}
