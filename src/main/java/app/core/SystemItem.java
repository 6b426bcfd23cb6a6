package app.core;

/** A system item of the evaluator. */
public interface SystemItem extends EvaluationValue {
}
