/*
 * Declares a closable, flushable byte destination whose write2 takes a Buffer2 and a byteCount and
 * which has a timeout.
 */
package okio;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable {
    Timeout timeout();

    @Override
    void close();

    @Override
    void flush() throws IOException;

    void write2(Buffer2 source, long byteCount);
}
