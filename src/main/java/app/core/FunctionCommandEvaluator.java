/*
 * Looks up a named command in an evaluation context and calls it when the bound value is a
 * CallableFunction, passing along the same context and argument list.
 */
package app.core;

import java.util.ArrayList;

public final class FunctionCommandEvaluator extends FunctionEvaluator {
    @Override
    public EvaluationValue evaluate(
            String name,
            EvaluationContext context,
            ArrayList values) {
        // A null name, an empty name and an unbound name all fail with "Command not found". A name
        // bound to a value that is not callable fails below with a different message.
        if (name == null
                || name.isEmpty()
                || !context.has(name)) {
            throw new IllegalArgumentException(String.format("Command not found: %s", name));
        }
        EvaluationValue value = context.get(name);
        if (value instanceof CallableFunction) {
            CallableFunction function = (CallableFunction) value;
            return function.call(context, values);
        }
        throw new IllegalArgumentException(String.format("Function %s is not defined", name));
    }
}
