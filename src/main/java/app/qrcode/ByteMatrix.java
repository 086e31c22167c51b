package app.qrcode;

/**
 * A QR code's cells as bytes, indexed [y][x]: one row of width cells for each of height rows.
 */
final class ByteMatrix {
    private final byte[][] bytes;
    private final int width;
    private final int height;

    ByteMatrix(int width, int height) {
        this.bytes = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    int getHeight() {
        return height;
    }

    int getWidth() {
        return width;
    }

    // The backing rows themselves, not a copy.
    byte[][] getArray() {
        return bytes;
    }
}
