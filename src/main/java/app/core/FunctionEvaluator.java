/*
 * Subclasses map a command name, context and raw argument list to one result value.
 */
package app.core;

import java.util.ArrayList;

/** Evaluates a named command of the evaluator with its arguments. */
public abstract class FunctionEvaluator {
    public abstract EvaluationValue evaluate(String name, EvaluationContext context, ArrayList values);
}
