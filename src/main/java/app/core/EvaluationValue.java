package app.core;

import java.util.ArrayList;
import java.util.Iterator;

/** A value of the measurement script evaluator. */
public interface EvaluationValue {
    UndefinedValue UNDEFINED = new UndefinedValue();

    Double toNumber();

    String toStringValue();

    Iterator iterator();

    Boolean toBoolean();

    EvaluationValue copy();

    EvaluationValue invoke(String name, EvaluationContext context, ArrayList arguments);

    default Double numberValue() {
        return toNumber();
    }

    default Double getValue() {
        return toNumber();
    }

    default String stringValue() {
        return toStringValue();
    }

    default String getName() {
        return toStringValue();
    }

    default Object rawValue() {
        return toNumber();
    }
}
