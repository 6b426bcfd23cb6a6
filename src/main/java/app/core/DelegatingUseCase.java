/*
 * Use case whose execute ignores its input argument and returns whatever the delegate Fetcher's
 * fetch produces for the given continuation.
 */
package app.core;

import io.mivezo.domain.core.usecase.UseCase;

import kotlin.coroutines.Continuation;

public final class DelegatingUseCase extends UseCase {
    public final Fetcher delegate;

    public DelegatingUseCase(Fetcher delegate) {
        super(null);
        this.delegate = delegate;
    }

    @Override
    public final Object execute(Object obj, Continuation continuation) {
        return delegate.fetch(continuation);
    }
}
