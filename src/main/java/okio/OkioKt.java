/*
 * Offers static entry points for opening and buffering byte streams. Each one forwards unchanged
 * to JvmOkio for files, streams and sockets, or to RealOkio for wrapping a Sink or Source in its
 * buffered form. The class keeps no state, so the calls can be made in any order.
 */
package okio;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public abstract class OkioKt {
    // Default-argument bridge for sink(File, boolean)
    public static Sink sink$default(File file, boolean append, int mask, Object marker) {
        // mask and marker pass through untouched to JvmOkio.sink$default.
        return JvmOkio.sink$default(file, append, mask, marker);
    }

    public static final BufferedSink buffer(Sink sink) {
        return RealOkio.buffer(sink);
    }

    public static final BufferedSource buffer(Source source) {
        return RealOkio.buffer(source);
    }

    public static final boolean isAndroidGetsocknameError(AssertionError assertionError) {
        return JvmOkio.isAndroidGetsocknameError(assertionError);
    }

    public static final Sink sink(File file, boolean append) {
        return JvmOkio.sink(file, append);
    }

    public static final Sink sink(OutputStream outputStream) {
        return JvmOkio.sink(outputStream);
    }

    /**
     * The socket overloads declare IOException, unlike the file and stream ones.
     */
    public static final Sink sink(Socket socket) throws IOException {
        return JvmOkio.sink(socket);
    }

    public static final Source source(File file) {
        return JvmOkio.source(file);
    }

    public static final Source source(InputStream inputStream) {
        return JvmOkio.source(inputStream);
    }

    public static final Source source(Socket socket) throws IOException {
        return JvmOkio.source(socket);
    }
}
