/*
 * Copies a string into a direct ByteBuffer, one byte per char, with a trailing zero byte, and
 * rewinds it so reading starts at position 0.
 */
package com.quasavex;

import java.nio.Buffer;
import java.nio.ByteBuffer;

abstract class LicenseEncoder {
    public static ByteBuffer toNativeBuffer(String s) {
        int size = s.length() + 1;
        byte[] bytes = new byte[size];
        char [] charArray = s.toCharArray();
        for (int i = 0; i < s.length(); i++) {
            bytes[i] = (byte) charArray[i];
        }
        ByteBuffer buffer = ByteBuffer.allocateDirect(size);
        buffer.put(bytes);
        ((Buffer) buffer).rewind();
        return buffer;
    }
}
