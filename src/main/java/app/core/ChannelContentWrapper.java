/*
 * Wraps a body so that its content is read from a replacement byte channel. Content type, length,
 * headers and properties are taken from the original body.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import io.ktor.utils.io.ByteBufferChannel;
import io.ktor.utils.io.ByteReadChannel;

public final class ChannelContentWrapper extends RawBody.ReadChannelContent {
    public final ByteReadChannel channel;
    public final MediaType contentType;
    public final Long contentLength;
    public final HeaderSet headers;
    public final ContentProperties properties;

    /**
     * The original's metadata is read once, here. contentLength is a nullable Long and passes
     * through unchanged, null included.
     */
    public ChannelContentWrapper(RawBody originalContent, ByteBufferChannel byteBufferChannel) {
        Intrinsics.checkNotNullParameter(originalContent, "originalContent");
        this.channel = byteBufferChannel;
        this.contentType = originalContent.getContentType();
        this.contentLength = originalContent.getContentLength();
        this.headers = originalContent.getHeaders();
        this.properties = originalContent.getProperties();
    }

    @Override
    public final Long getContentLength() {
        return this.contentLength;
    }

    @Override
    public final MediaType getContentType() {
        return this.contentType;
    }

    @Override
    public final ContentProperties getProperties() {
        return this.properties;
    }

    @Override
    public final HeaderSet getHeaders() {
        return this.headers;
    }

    /**
     * Returns the same channel instance on every call, so all callers read from that one channel.
     */
    @Override
    public final ByteReadChannel readFrom() {
        return this.channel;
    }
}
