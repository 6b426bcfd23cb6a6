/*
 * Collects written bytes in an output stream and serves reads from a ByteBuffer snapshot of
 * everything written so far, made on the first read. Numbers go in and come out big-endian,
 * ByteBuffer's default order.
 */
package app.core

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * The byte buffer that the UniFFI converters of the wallet library (wmw) write values into and read
 * them back from: big-endian numbers, raw byte runs, read from the start in order.
 */
class Buffer(bytes: ByteArray = ByteArray(0)) {
    private val out = ByteArrayOutputStream().apply { write(bytes) }
    /**
     * Read cursor over the snapshot; null means no read yet or a write since the last one.
     */
    private var read: ByteBuffer? = null

    private fun input(): ByteBuffer = read ?: ByteBuffer.wrap(out.toByteArray()).also { read = it }

    fun write(bytes: ByteArray) = writeBytes(bytes)

    fun writeBytes(bytes: ByteArray) {
        out.write(bytes)
        // Dropping the snapshot lets the next read see new bytes but restarts it at byte 0:
        // writeInt(1), readInt(), writeInt(2), readInt() returns 1 both times.
        read = null
    }

    fun writeByte(value: Int) = writeBytes(byteArrayOf(value.toByte()))

    fun writeInt(value: Int) = writeBytes(ByteBuffer.allocate(4).putInt(value).array())

    fun writeLong(value: Long) = writeBytes(ByteBuffer.allocate(8).putLong(value).array())

    fun readByte(): Byte = input().get()

    fun readInt(): Int = input().getInt()

    fun readLong(): Long = input().getLong()

    /**
     * Throws BufferUnderflowException when fewer than count bytes remain.
     */
    fun readBytes(count: Int): ByteArray = ByteArray(count).also { input().get(it) }

    fun isExhausted(): Boolean = !input().hasRemaining()

    /** Everything written, from the start. */
    fun toByteArray(): ByteArray = out.toByteArray()
}
