package app.core;

import kotlin.coroutines.Continuation;

import io.ktor.utils.io.ByteReadChannel;

import java.nio.charset.Charset;

public interface BodyCodec {
    Object decodeBody(Charset charset, TypeInfo typeInfo, ByteReadChannel byteReadChannel, Continuation<Object> continuation);

    Object encodeBody(MediaType mediaType, Charset charset, TypeInfo typeInfo, Object obj, Continuation<? super RawBody> continuation);
}
