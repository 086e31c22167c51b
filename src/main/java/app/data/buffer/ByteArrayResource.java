package app.data.buffer;

import app.engine.GetCustomerAccessToken;

import app.util.PersonalListDeleter;

public class ByteArrayResource implements GetCustomerAccessToken {
    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = PersonalListDeleter.checkNotNull(data);
    }

    @Override
    public byte[] get() {
        // Returns the stored array, not a copy, so changes by a caller show in later calls.
        return data;
    }

    @Override
    public void recycle() {
        // no need to recycle
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }
}
