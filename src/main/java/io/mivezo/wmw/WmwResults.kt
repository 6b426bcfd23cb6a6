/*
 * These helpers turn the RustBuffer results of the native library's calls into Kotlin values. Each
 * buffer is read once into a UTF-8 string and freed straight after. JSON answers are then read
 * with kotlinx.serialization into the caller's type.
 */
package io.mivezo.wmw

import app.core.bytesToString
import app.core.freeRustBuffer
import app.core.fromRustBuffer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import wmw.RustBuffer

/** The string a library call returned (its UTF-8 bytes); the buffer is freed. */
private fun RustBuffer.lift(): String =
    bytesToString(fromRustBuffer(this).toByteArray()).also { freeRustBuffer(this) }

/** sign_tx's answer: the signed transaction, CBOR in hex. */
internal val RustBuffer.transaction: String
    get() = lift()

/** decode_tx's answer: the decoded transaction as JSON, read as T. */
internal inline fun <reified T> Json.decodeFromString(buffer: RustBuffer): T = decodeFromString<T>(buffer.liftJson())

/**
 * The inline decodeFromString reaches the file-private lift through this function. Like lift, it
 * frees the buffer, so each buffer may pass through here only once.
 */
@PublishedApi
internal fun RustBuffer.liftJson(): String = lift()
