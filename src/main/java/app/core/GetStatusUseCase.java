/*
 * Use case that needs no input and gets the user leaderboard by passing the caller's continuation
 * straight to the data source's suspend call.
 */
package app.core;

import io.mivezo.domain.core.usecase.UseCase;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class GetStatusUseCase extends UseCase<Unit, ScanForPointsLeaderboard> {
    public final ScanForPointsDataSource gateway;

    public GetStatusUseCase(ScanForPointsDataSource statusGateway) {
        super(null);
        this.gateway = statusGateway;
    }

    @Override
    public final Object execute(Unit params, Continuation continuation) {
        // The value of params is unused.
        return gateway.getUserLeaderboard(continuation);
    }
}
