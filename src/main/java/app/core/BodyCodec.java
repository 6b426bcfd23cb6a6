/*
 * Declares a codec pair. decodeBody reads a typed value from a byte channel in a given charset.
 * encodeBody turns a value into outgoing HTTP content for a media type. Both methods complete
 * through a continuation.
 */
package app.core;

import io.ktor.http.content.OutgoingContent;

import io.ktor.http.ContentType;

import kotlin.coroutines.Continuation;

import io.ktor.utils.io.ByteReadChannel;

import java.nio.charset.Charset;

public interface BodyCodec {
    Object decodeBody(Charset charset, TypeInfo typeInfo, ByteReadChannel byteReadChannel, Continuation<Object> continuation);

    Object encodeBody(ContentType mediaType, Charset charset, TypeInfo typeInfo, Object obj, Continuation<? super OutgoingContent> continuation);
}
