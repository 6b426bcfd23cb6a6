/*
 * Ktor client pipeline for received responses with five phases run in declaration order: Receive,
 * Parse, Transform, State, After. The phases are static constants, so callers add interceptors by
 * naming a phase.
 */
package app.core;

import io.ktor.util.pipeline.PipelinePhase;

import io.ktor.util.pipeline.Pipeline;

import io.ktor.client.call.HttpClientCall;

public final class HttpReceivePhases extends Pipeline<HttpResponseContainer, HttpClientCall> {
    public final boolean enabled;

    public static final PipelinePhase RECEIVE = new PipelinePhase("Receive");
    public static final PipelinePhase PARSE = new PipelinePhase("Parse");
    public static final PipelinePhase TRANSFORM = new PipelinePhase("Transform");
    public static final PipelinePhase STATE = new PipelinePhase("State");
    public static final PipelinePhase AFTER = new PipelinePhase("After");

    public HttpReceivePhases(boolean enabled) {
        super(RECEIVE, PARSE, TRANSFORM, STATE, AFTER);
        this.enabled = enabled;
    }

    @Override
    public final boolean getDevelopmentMode() {
        return this.enabled;
    }
}
