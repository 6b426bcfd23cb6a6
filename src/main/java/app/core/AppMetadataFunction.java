/*
 * Exposes the result of a stored callable as the evaluation function internal.appMetadata:
 * evaluate ignores its argument list, converts whatever the callable returns, and gives UNDEFINED
 * if the call throws an Exception.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

public final class AppMetadataFunction extends CallableFunction {
    public final Callable metadataCallable;

    public AppMetadataFunction(AppMetadataCallable callable) {
        super("internal.appMetadata");
        metadataCallable = callable;
    }

    @Override
    public final EvaluationValue evaluate(EvaluationContext evaluationContext, List list) {
        try {
            return ValueConverter.toValue(metadataCallable.call());
        } catch (Exception e) {
            return EvaluationValue.UNDEFINED;
        }
    }
}
