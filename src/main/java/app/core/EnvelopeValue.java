/*
 * Wraps an EventEnvelope as an object-like evaluator value, so filters can receive the envelope as
 * an argument. It converts to strings and booleans the way a plain script object does.
 */
package app.core;

import java.util.ArrayList;

/** An event envelope as an evaluator value, the argument a filter receives. */
public final class EnvelopeValue implements EvaluationValue {
    public final EventEnvelope envelope;

    public EnvelopeValue(EventEnvelope envelope) {
        this.envelope = envelope;
    }

    @Override
    public String toStringValue() {
        // Matches the default string of a plain script object.
        return "[object Object]";
    }

    @Override
    public Boolean toBoolean() {
        // An object is always truthy.
        return Boolean.TRUE;
    }

    @Override
    public EvaluationValue invoke(String name, EvaluationContext context, ArrayList arguments) {
        // Has no callable members, so any name throws; for example, "foo" gives "foo is not a
        // function".
        throw new IllegalArgumentException(String.format("%s is not a function", name));
    }
}
