/*
 * Runs a list of ImageHeaderParser instances in order against one image and returns the first
 * answer that is not the "unknown" value, which is -1 for orientation and ImageType.UNKNOWN for
 * type. Each public overload accepts a file descriptor rewinder, an InputStream or a ByteBuffer.
 * It wraps the per-parser call in a callback and passes it to runParsers or runTypeParsers, which
 * own the loop. The callbacks restore the source in a finally block after every parser, so the
 * next parser starts from the same point. A parser that throws ends the loop, and its IOException
 * reaches the caller.
 */
package com.bumptech.glide.load;

import C.b_2;
import T.a_2;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Declared abstract and holds only static members, so it is used without instances.
 */
public abstract class ImageHeaderParserUtils {

    /**
     * Callback for parsing the orientation from an image header.
     */
    private interface OrientationParserCallback {

        /**
         * Parse the orientation.
         */
        int parse(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Callback for parsing the type of an image.
     */
    private interface TypeParserCallback {
        /**
         * Returning UNKNOWN lets runTypeParsers move on to the next parser, and any other value
         * ends the search.
         */
        ImageHeaderParser.ImageType parse(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Builds a new RecyclableBufferedInputStream over the rewinder's file descriptor for each
     * parser instead of sharing one stream, so unlike the InputStream overload it needs no mark or
     * reset.
     */
    public static int getOrientation(
            List<ImageHeaderParser> parsers,
            final ParcelFileDescriptorRewinder rewinder,
            final b_2 byteArrayPool) throws IOException {
        return runParsers(
                parsers,
                new OrientationParserCallback() {
                    @Override
                    public int parse(ImageHeaderParser parser) throws IOException {
                        // Starts as null so the finally block can tell whether the stream was
                        // actually built before something threw.
                        RecyclableBufferedInputStream bufferedInputStream = null;
                        try {
                            bufferedInputStream =
                                    new RecyclableBufferedInputStream(
                                            new FileInputStream(rewinder.a().getFileDescriptor()),
                                            byteArrayPool);
                            return parser.a(bufferedInputStream, byteArrayPool);
                        } finally {
                            if (bufferedInputStream != null) {
                                // Runs only when construction succeeded; if opening the descriptor
                                // or building the buffer throws, only the rewinder call below
                                // runs.
                                bufferedInputStream.release();
                            }
                            // Called after every parser, whether the parser returned or threw,
                            // before the next parser's callback calls rewinder.a() again.
                            rewinder.a();
                        }
                    }
                });
    }

    public static int getOrientation(
            List<ImageHeaderParser> parsers,
            InputStream is,
            final b_2 byteArrayPool)
            throws IOException {
        // A null stream gives -1 straight away without consulting any parser.
        if (is == null) {
            return -1;
        }
        // Every parser must be rewound to the same start, which needs mark and reset, so a stream
        // without mark support is wrapped in a buffered stream that has it.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // The anonymous callback can capture only an effectively final local, and is may have been
        // reassigned above.
        final InputStream markedIs = is;
        // The read limit is 5242880 bytes (5 × 1024 × 1024); under the InputStream contract, reset
        // may fail if a parser reads past that many bytes after the mark.
        markedIs.mark(5242880);
        return runParsers(
                parsers,
                new OrientationParserCallback() {
                    @Override
                    public int parse(ImageHeaderParser parser) throws IOException {
                        try {
                            return parser.a(markedIs, byteArrayPool);
                        } finally {
                            // Returns the stream to the mark for the next parser; because it also
                            // runs after the last parser, the caller gets the stream back at the
                            // marked position.
                            markedIs.reset();
                        }
                    }
                });
    }

    public static int getOrientation(
            List<ImageHeaderParser> parsers, final ByteBuffer buffer, final b_2 byteArrayPool)
            throws IOException {
        // A null buffer gives -1 without consulting any parser.
        if (buffer == null) {
            return -1;
        }
        return runParsers(
                parsers,
                new OrientationParserCallback() {
                    @Override
                    public int parse(ImageHeaderParser parser) throws IOException {
                        try {
                            return parser.d(buffer, byteArrayPool);
                        } finally {
                            // Runs in finally after each parser, so it has run before the next
                            // parser sees the buffer even when this parser threw.
                            a_2.d(buffer);
                        }
                    }
                });
    }

    /**
     * Tries parsers in list order and stops at the first result other than -1; for example, if
     * parsers return -1 and then 6, the result is 6 and any later parsers are never called. An
     * empty list, or one where every parser returns -1, yields -1.
     */
    private static int runParsers(
            List<ImageHeaderParser> parsers, OrientationParserCallback callback) throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int result = callback.parse(parser);
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    /**
     * Same per-parser stream handling as the rewinder getOrientation overload, except the parser's
     * c method takes only the stream, so byteArrayPool serves only the buffer.
     */
    public static ImageHeaderParser.ImageType getType(
            List<ImageHeaderParser> parsers,
            final ParcelFileDescriptorRewinder rewinder,
            final b_2 byteArrayPool) throws IOException {
        return runTypeParsers(
                parsers,
                new TypeParserCallback() {
                    @Override
                    public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
                        RecyclableBufferedInputStream is = null;
                        try {
                            is =
                                    new RecyclableBufferedInputStream(
                                            new FileInputStream(rewinder.a().getFileDescriptor()),
                                            byteArrayPool);
                            return parser.c(is);
                        } finally {
                            if (is != null) {
                                is.release();
                            }
                            rewinder.a();
                        }
                    }
                });
    }

    public static ImageHeaderParser.ImageType getType(
            List<ImageHeaderParser> parsers,
            InputStream is,
            final b_2 byteArrayPool)
            throws IOException {
        // A null stream gives UNKNOWN without consulting any parser.
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        final InputStream markedIs = is;
        // Same 5242880-byte mark limit as the orientation overload; each parser is reset to this
        // point in finally.
        markedIs.mark(5242880);
        return runTypeParsers(
                parsers,
                new TypeParserCallback() {
                    @Override
                    public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
                        try {
                            return parser.c(markedIs);
                        } finally {
                            markedIs.reset();
                        }
                    }
                });
    }

    /**
     * Takes no pool, because the parser's b method reads the buffer directly.
     */
    public static ImageHeaderParser.ImageType getType(
            List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return runTypeParsers(
                parsers,
                new TypeParserCallback() {
                    @Override
                    public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
                        try {
                            return parser.b(buffer);
                        } finally {
                            a_2.d(buffer);
                        }
                    }
                });
    }

    /**
     * Same first-answer-wins loop as runParsers, with UNKNOWN as the value that means "try the
     * next parser"; an empty list yields UNKNOWN.
     */
    private static ImageHeaderParser.ImageType runTypeParsers(
            List<ImageHeaderParser> parsers, TypeParserCallback callback) throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType result = callback.parse(parser);
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
