/*
 * Replays a finished HTTP response from bytes already read. Status, protocol version, timestamps
 * and headers are copied from the original response, and the body is rebuilt from the byte array.
 * Each getter returns what the constructor stored.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import io.ktor.client.call.HttpClientCall;
import io.ktor.utils.io.ByteBufferChannel;
import io.ktor.utils.io.ByteReadChannel;

import kotlin.coroutines.CoroutineContext;

public final class ResponseWrapper extends ClientResponse {
    public final SavedCall call;
    public final HttpStatus status;
    public final ProtocolVersion version;
    public final GmtDate requestTime;
    public final GmtDate responseTime;
    public final HeaderValues headers;
    public final CoroutineContext callContext;
    public final ByteBufferChannel body;

    public ResponseWrapper(SavedCall call, byte[] body, ClientResponse orig) {
        super();
        Intrinsics.checkNotNullParameter(call, "call");
        this.call = call;
        JobHandle job = Jobs.newJob();
        this.status = orig.getStatus();
        this.version = orig.getVersion();
        this.requestTime = orig.getRequestTime();
        this.responseTime = orig.getResponseTime();
        this.headers = orig.getHeaders();
        // The original context plus a new job, so this response's coroutine context carries its
        // own job.
        this.callContext = orig.getCoroutineContext().plus(job);
        this.body = io.ktor.http.b.a(body);
    }

    @Override public HeaderValues getHeaders() { return headers; }
    @Override public HttpClientCall getCall() { return call; }
    /**
     * Returns the same channel on every call, so bytes one caller reads are gone for later
     * callers.
     */
    @Override public ByteReadChannel getContent() { return body; }
    @Override public GmtDate getRequestTime() { return requestTime; }
    @Override public GmtDate getResponseTime() { return responseTime; }
    @Override public HttpStatus getStatus() { return status; }
    @Override public ProtocolVersion getVersion() { return version; }
    @Override public CoroutineContext getCoroutineContext() { return callContext; }
}
