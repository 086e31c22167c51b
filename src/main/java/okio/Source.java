/*
 * Declares a closable byte origin whose read fills a Buffer2 given a byteCount and returns a long.
 */
package okio;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {
    Timeout timeout();

    @Override
    void close() throws IOException;

    long read(Buffer2 sink, long byteCount);
}
