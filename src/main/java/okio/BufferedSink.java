/*
 * Declares a buffered writing end that is both an okio Sink and an NIO WritableByteChannel. Its
 * write methods return the BufferedSink itself so calls can be chained, and getBuffer exposes the
 * Buffer2 behind it.
 */
package okio;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    BufferedSink writeBytes(byte[] source);

    long writeAll(Source source);

    BufferedSink writeByte(int b);

    BufferedSink writeShort(int s);

    BufferedSink writeLong(long v);

    @Override
    void flush() throws IOException;

    Buffer2 getBuffer();

    BufferedSink writeInt(int i);

    BufferedSink writeIntLe(int i);

    BufferedSink writeByteString(ByteString byteString);

    BufferedSink writeUtf8(String string);

    BufferedSink writeUtf8Range(String string, int beginIndex, int endIndex);

    BufferedSink write(byte[] source, int offset, int byteCount);
}
