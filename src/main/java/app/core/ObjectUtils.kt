/*
 * Moves bytes between a Buffer and native RustBuffers owned by the wmw library. Allocation and
 * freeing go through rustCall into the library, while the copying happens on the JVM side.
 */
@file:JvmName("ObjectUtils")

package app.core

import wmw.RustBuffer
import wmw.UniFFILib

/**
 * RustBuffers of the wallet library (wmw): allocated and freed by the library, filled from and read
 * into a [Buffer].
 */
fun allocRustBuffer(buffer: Buffer): RustBuffer {
    val bytes = buffer.toByteArray()
    // Allocates exactly the byte count, so an empty buffer asks the library for zero bytes.
    val rbuf = rustCall { status -> UniFFILib.INSTANCE.ffi_wmw_34ff_rustbuffer_alloc(bytes.size, status) }
    // Skips the copy for an empty buffer, so nothing is written through a zero-length allocation.
    if (bytes.isNotEmpty()) rbuf.data.write(0, bytes, 0, bytes.size)
    // len records how many bytes are valid, and fromRustBuffer copies only that many.
    rbuf.len = bytes.size
    return rbuf
}

/**
 * Same as allocRustBuffer; each call returns a new allocation.
 */
fun intoRustBuffer(buffer: Buffer): RustBuffer = allocRustBuffer(buffer)

fun toRustBuffer(buffer: Buffer): RustBuffer = allocRustBuffer(buffer)

/** The buffer's bytes; the RustBuffer stays the caller's to free. */
fun fromRustBuffer(rbuf: RustBuffer): Buffer =
    Buffer(if (rbuf.len == 0 || rbuf.data == null) ByteArray(0) else rbuf.data.getByteArray(0, rbuf.len))

fun freeRustBuffer(rbuf: RustBuffer) {
    rustCall { status -> UniFFILib.INSTANCE.ffi_wmw_34ff_rustbuffer_free(rbuf, status) }
}

/** datatransport's transformer for a payload that is already bytes (ML Kit's JSON transport). */
@JvmField
val DEFAULT_TRANSFORMER = com.google.android.datatransport.Transformer<ByteArray, ByteArray> { it }
