/*
 * Glide resource that wraps an in-memory byte array, reporting the array length as its size and
 * doing nothing on recycle.
 */
package app.resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.util.Objects;

public class BytesResource implements Resource<byte[]> {
    @NonNull
    public final byte[] bytes;

    public BytesResource(@NonNull byte[] bytes) {
        // A null array throws a NullPointerException with this message, so get() and getSize()
        // never see null.
        this.bytes = Objects.requireNonNull(
                bytes,
                "Argument must not be null"
        );
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @NonNull
    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public int getSize() {
        // Glide uses this for memory accounting; an empty array reports 0.
        return bytes.length;
    }

    @Override
    public void recycle() {
        // Nothing to recycle
    }
}
