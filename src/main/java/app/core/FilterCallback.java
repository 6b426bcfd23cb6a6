/*
 * A filter called with the evaluation context and its argument list.
 */
package app.core;

import java.util.List;

/** A filter the evaluator runs over an event. */
public interface FilterCallback {
    EvaluationValue evaluate(EvaluationContext context, List arguments);
}
