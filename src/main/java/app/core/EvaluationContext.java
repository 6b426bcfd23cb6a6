/*
 * The scope an evaluation runs in: named lookup, plus evaluating a value within the scope.
 */
package app.core;

/** The scope the evaluator runs in: its named values, and evaluation of a value in it. */
public interface EvaluationContext {
    boolean has(String name);

    EvaluationValue get(String name);

    EvaluationValue evaluate(EvaluationValue value);
}
