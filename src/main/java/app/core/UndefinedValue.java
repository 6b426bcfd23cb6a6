package app.core;

import java.util.ArrayList;
import java.util.Iterator;

/** The evaluator's undefined value. */
public final class UndefinedValue implements EvaluationValue {
    @Override
    public Double toNumber() {
        return Double.NaN;
    }

    @Override
    public String toStringValue() {
        return "undefined";
    }

    @Override
    public Iterator iterator() {
        return null;
    }

    @Override
    public Boolean toBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public EvaluationValue copy() {
        return this;
    }

    @Override
    public EvaluationValue invoke(String name, EvaluationContext context, ArrayList arguments) {
        throw new IllegalStateException(String.format("Undefined has no function %s", name));
    }

    @Override
    public String toString() {
        return "undefined";
    }
}
