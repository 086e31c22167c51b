package app.codec;

import com.quasavex.l_2;

/**
 * Receives a batch of l_2 items in a single call.
 */
public interface PayloadSender {
    void addPayloads(l_2[] items);
}
