package buffers;

import androidx.emoji2.text.flatbuffer.Utf8;

import java.nio.ByteBuffer;

/**
 * Reads a table at a byte offset in the buffer. The vtable sits before the object and its first
 * short holds its own length in bytes.
 */
public class Table {

    public int offset;
    public int vtable;
    public ByteBuffer buffer;
    public int vtableLength;

    /**
     * This method returns the vtable field, whose index is passed as argument,
     * or 0 when the index lies past the end of the vtable.
     *
     * @param index an index position which needs to be looked up
     */
    public int getVtableField(int index) {
        // The index is a byte offset into the vtable. An index at or past vtableLength reads as 0
        // instead of outside the vtable.
        return index < vtableLength ? buffer.getShort(vtable + index) : 0;
    }

    /**
     * Points this table at the object stored at the given offset.
     *
     * @param i is the offset of the object in the buffer
     * @param byteBuffer the buffer from which gets the object
     */
    public void init(int i, ByteBuffer byteBuffer) {
        buffer = byteBuffer;
        if (byteBuffer != null) {
            this.offset = i;
            // The int at the object's start is a signed distance back to its vtable. For example,
            // offset 100 holding 12 puts the vtable at 88.
            this.vtable = i - byteBuffer.getInt(i);
            this.vtableLength = buffer.getShort(this.vtable);
        } else {
            this.offset = 0;
            this.vtable = 0;
            this.vtableLength = 0;
        }
    }

    public Table() {
        // The shared Utf8 instance is created on first construction only when none exists yet.
        if (Utf8.instance == null) Utf8.instance = new Utf8();
    }

}
