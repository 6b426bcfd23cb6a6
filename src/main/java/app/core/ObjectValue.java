package app.core;

/** An object value of the evaluator. */
public interface ObjectValue extends EvaluationValue {
}
