package app.core;

import io.mivezo.domain.core.usecase.UseCase;

public final class GetStatusUseCase extends UseCase {
    public final StatusGateway gateway;

    public GetStatusUseCase(StatusGateway statusGateway) {
        super(null);
        this.gateway = statusGateway;
    }

    @Override
    public final Object invoke(Object params, Continuation continuation) {
        // Params of any type other than NoParams throw ClassCastException; the value itself is
        // unused.
        NoParams noParams = (NoParams) params;
        return gateway.fetchStatus(continuation);
    }
}
