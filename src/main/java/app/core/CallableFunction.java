/*
 * Base for named functions that are themselves values in the evaluator. As a value it prints as
 * its name, is always true, and answers only the toString method. Calling goes from call to
 * evaluate, and evaluate throws UnsupportedOperationException, so a subclass must override at
 * least one of them.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/** A named function of the evaluator; a subclass implements call or evaluate. */
public abstract class CallableFunction implements EvaluationValue, FilterCallback {
    public final String name;

    public CallableFunction(String name) {
        this.name = name;
    }

    public EvaluationValue call(EvaluationContext context, List arguments) {
        return evaluate(context, arguments);
    }

    @Override
    public EvaluationValue evaluate(EvaluationContext context, List arguments) {
        throw new UnsupportedOperationException(String.format("Function %s is not implemented", name));
    }

    @Override
    public String toStringValue() {
        return name;
    }

    @Override
    public Boolean toBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public EvaluationValue invoke(String functionName, EvaluationContext context, ArrayList arguments) {
        // Any other name throws: name max with functionName foo gives "max.foo is not a function."
        if ("toString".equals(functionName)) {
            return new StringValue(name);
        }
        throw new IllegalArgumentException(String.format("%s.%s is not a function.", name, functionName));
    }
}
