package app.core;

import io.mivezo.domain.core.usecase.UseCase;
import io.mivezo.domain.profile.model.UserProfile;

import j$.time.Instant;

import kotlin.coroutines.CoroutineContext;
import kotlin.time.DurationUnit;

public final class CreditTransactionsPageUseCase extends UseCase {

    public final TransactionsRepository transactionsRepository;
    public final ProfileRepository profileRepository;
    public final CoroutineContext coroutineContext;

    public CreditTransactionsPageUseCase(TransactionsRepository transactionsRepository, ProfileRepository profileRepository) {
        super(null);
        this.transactionsRepository = transactionsRepository;
        this.profileRepository = profileRepository;
        this.coroutineContext = null;
    }

    @Override
    public final Object execute(Object input, Continuation c) {
        int limit = ((Number) input).intValue();
        Clock4.Companion.getClass();
        final Instant nowInstant = MiscUtils.utcNowInstant("systemUTC().instant()");
        final Clock4 now = new Clock4(nowInstant);

        // The requested page covers the last 365 days
        final Clock4 throwInstant = now.minus(Durations.toClockOffset(ObjectUtils.durationOf(365, DurationUnit.DAYS)));

        TimeZones.Companion.getClass();
        SerializableZoneId utc = TimeZones.UTC;
        // Both ends of the window are converted in UTC. If now is day D, the range runs from D
        // minus 365 days to D.
        final TimestampValue first = CameraPreconditions.toTimestamp(throwInstant, utc);
        final TimestampValue second = CameraPreconditions.toTimestamp(now, utc);
        final UserProfile profile = this.profileRepository.getProfile();
        // A missing profile is treated the same as a profile without a did.
        final String did = profile != null ? profile.did : null;
        // Without a stored did, no request is built and the repository is never called.
        if (did == null) {
            ViewBindings.log(null, "GetCreditTransactionsPageUseCase no stored did", 1);
            throw null;
        }
        // The request carries the did, the start and end of the window, and the limit.
        final TransactionsPageRequest request = new TransactionsPageRequest(did, first, second, limit);
        return this.transactionsRepository.fetchPage(request, c);

    }
}
