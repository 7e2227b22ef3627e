package cn.galvilio.icdevicemanager.common;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for the vendor scale SDK's ICStreamBuffer: reads and writes the byte layouts of the
 * devices' packets (unsigned values, big or little endian) over a growing byte buffer.
 */
public class ICStreamBuffer {
    private ByteBuffer buffer;
    private int length;

    private ICStreamBuffer(ByteBuffer buffer, int length) {
        this.buffer = buffer;
        this.length = length;
    }

    /** A buffer reading the given bytes from the start, big endian. */
    public static ICStreamBuffer wrap(byte[] bytes) {
        return new ICStreamBuffer(ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN), bytes.length);
    }

    /** An empty buffer to write into, growing beyond the given capacity when needed. */
    public static ICStreamBuffer allocate(int capacity) {
        return new ICStreamBuffer(ByteBuffer.allocate(Math.max(capacity, 16)).order(ByteOrder.BIG_ENDIAN), 0);
    }

    public void setBigEndian(boolean bigEndian) {
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
    }

    public int readUInt8() {
        return buffer.get() & 0xFF;
    }

    public int readUInt16() {
        return buffer.getShort() & 0xFFFF;
    }

    /** Reads count bytes into the start of dest. */
    public void readBytes(byte[] dest, int count) {
        buffer.get(dest, 0, count);
    }

    public void skip(int count) {
        buffer.position(buffer.position() + count);
    }

    public void writeByte(byte value) {
        ensure(1);
        buffer.put(value);
        grown();
    }

    public void writeShort(short value) {
        ensure(2);
        buffer.putShort(value);
        grown();
    }

    public void writeInt(int value) {
        ensure(4);
        buffer.putInt(value);
        grown();
    }

    public void writeBytes(byte[] bytes) {
        ensure(bytes.length);
        buffer.put(bytes);
        grown();
    }

    /** The bytes written (or wrapped). */
    public byte[] toByteArray() {
        byte[] out = new byte[length];
        System.arraycopy(buffer.array(), buffer.arrayOffset(), out, 0, length);
        return out;
    }

    private void ensure(int more) {
        if (buffer.remaining() < more) {
            ByteBuffer bigger = ByteBuffer.allocate(Math.max(buffer.capacity() * 2, buffer.position() + more)).order(buffer.order());
            buffer.flip();
            bigger.put(buffer);
            buffer = bigger;
        }
    }

    private void grown() {
        length = Math.max(length, buffer.position());
    }
}
