package app.core;

import io.ktor.util.AttributeKey;

import io.ktor.client.HttpClientConfig;

/**
 * Attribute keys identified by their quoted names, shared across the client.
 */
public final class HttpClientKeys {
    public static final TypedAttributeKey<HttpClientConfig<?>> CLIENT_CONFIG = new TypedAttributeKey<>("client-config");
    public static final AttributeKey CALL_CONTEXT = new AttributeKey("call-context");
}
