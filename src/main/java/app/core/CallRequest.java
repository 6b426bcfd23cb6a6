/*
 * Binds a finished HttpClientCall to the request data it was sent with, and exposes that data
 * through the ClientRequest interface. The constructor reads method, URL, headers and attributes
 * once into final fields. The coroutine context is not stored but is asked of the call each time.
 */
package app.core;

import io.ktor.client.call.HttpClientCall;

import kotlin.coroutines.CoroutineContext;

public final class CallRequest implements ClientRequest {
    public final HttpClientCall call;
    public final HeaderValues headers;
    public final RequestMethod method;
    public final io.ktor.http.e url;
    public final AttributeMap attributes;

    /**
     * Reassigning a field of requestData after construction does not change this object, since
     * only the references held at that moment are kept.
     */
    public CallRequest(HttpClientCall httpClientCall, RequestData requestData) {
        this.call = httpClientCall;
        this.method = requestData.method;
        this.url = requestData.url;
        this.headers = requestData.headers;
        this.attributes = requestData.attributes;
    }

    @Override
    public final HeaderValues getHeaders() {
        return this.headers;
    }

    @Override
    public final AttributeMap getAttributes() {
        return this.attributes;
    }

    @Override
    public final RequestMethod getMethod() {
        return this.method;
    }

    @Override
    public final io.ktor.http.e getUrl() {
        return this.url;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Delegating keeps this request tied to the lifetime of the call's coroutine context.
        return this.call.getCoroutineContext();
    }
}
