package app.codec;

import com.quasavex.DecodeResult;

/**
 * Receives a batch of DecodeResult items in a single call.
 */
public interface PayloadSender {
    void addPayloads(DecodeResult[] items);
}
