package callback;

/**
 * Receiver handed to CdDecoder.setStreamMode for stream decoding; the decoder keeps no reference to
 * it and calls nothing on it.
 */
public interface StreamCallback {
}
