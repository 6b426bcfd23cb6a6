/*
 * Single shared TypedMarker of Unit with no state; toString returns a fixed string equal to the
 * class name.
 */
package app.core;

import kotlin.Unit;

public final class WebSocketExtensionsCapability implements TypedMarker<Unit> {
    public static final WebSocketExtensionsCapability instance;

    static {
        instance = new WebSocketExtensionsCapability();
    }

    @Override
    public final String toString() {
        return "WebSocketExtensionsCapability";
    }
}
