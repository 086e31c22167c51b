/*
 * Declares a buffered reading end that is both an okio Source and an NIO ReadableByteChannel. The
 * fixed-size and line reads declare EOFException for input that ends too early, while exhausted,
 * request and the index lookups answer through their return values.
 */
package okio;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    String readUtf8Line() throws EOFException;

    byte[] readByteArray(long byteCount) throws EOFException;

    short readShortLe() throws EOFException;

    long readLongLe() throws EOFException;

    /**
     * Declares EOFException and returns nothing, whereas request answers the same kind of question
     * with a boolean.
     */
    void require(long byteCount) throws EOFException;

    String readUtf8(long byteCount) throws EOFException;

    ByteString readByteString(long byteCount) throws EOFException;

    boolean exhausted();

    long indexOfByteString(ByteString bytes);

    String readString(Charset charset);

    int select(Options options);

    Buffer2 getBuffer();

    Buffer2 peek();

    int readIntLe() throws EOFException;

    long readAll(Sink sink);

    BufferedSource peekBuffer();

    long readLongLe2() throws EOFException;

    InputStream inputStream();

    long indexOfByteString2(ByteString bytes);

    byte readByte() throws EOFException;

    int readInt() throws EOFException;

    short readShort() throws EOFException;

    String readUtf8LineStrict(long limit) throws EOFException;

    void skip(long byteCount);

    boolean request(long byteCount);
}
