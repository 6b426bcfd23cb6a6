package app.core;

import io.ktor.util.pipeline.Pipeline;

import io.ktor.client.call.HttpClientCall;

public final class HttpReceivePhases extends Pipeline<HttpResponseContainer, HttpClientCall> {
    public final boolean enabled;

    public static final Phase RECEIVE = new Phase("Receive", 1);
    public static final Phase PARSE = new Phase("Parse", 1);
    public static final Phase TRANSFORM = new Phase("Transform", 1);
    public static final Phase STATE = new Phase("State", 1);
    public static final Phase AFTER = new Phase("After", 1);

    public HttpReceivePhases(boolean enabled) {
        // Phases run in this order, Receive first and After last.
        super(RECEIVE, PARSE, TRANSFORM, STATE, AFTER);
        this.enabled = enabled;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
}
