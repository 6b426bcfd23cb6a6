/*
 * Two shared attribute keys, named client-config and call-context, for storing a client
 * configuration and a call context.
 */
package app.core;

import io.ktor.util.AttributeKey;

import io.ktor.client.HttpClientConfig;

public final class HttpClientKeys {
    public static final AttributeKey<HttpClientConfig<?>> CLIENT_CONFIG = new AttributeKey<>("client-config");
    public static final AttributeKey CALL_CONTEXT = new AttributeKey("call-context");
}
