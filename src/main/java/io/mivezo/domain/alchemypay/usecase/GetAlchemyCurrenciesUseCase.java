/*
 * Use case whose execute casts its input to Unit, then passes a
 * GetAlchemyCurrenciesUseCase$execute$2 object and the continuation to ViewBindings.runSuspending
 * and returns that call's result. The object is built from this instance, so it can reach the fiat
 * and crypto use cases given to the constructor.
 */
package io.mivezo.domain.alchemypay.usecase;

import io.mivezo.domain.core.usecase.UseCase;

import kotlin.coroutines.Continuation;
import app.core.Unit;
import app.core.ViewBindings;

public final class GetAlchemyCurrenciesUseCase extends UseCase {

    public final GetAlchemyFiatUseCase repository;
    public final GetAlchemyCryptoUseCase converter;

    public GetAlchemyCurrenciesUseCase(GetAlchemyFiatUseCase repository, GetAlchemyCryptoUseCase converter) {
        super(null);
        this.repository = repository;
        this.converter = converter;
    }

    @Override
    public final Object execute(Object input, Continuation continuation) {
        Unit unit = (Unit) input;
        return ViewBindings.runSuspending(new GetAlchemyCurrenciesUseCase$execute$2(this, null), continuation);
    }
}
