package app.core;

import io.mivezo.domain.core.usecase.UseCase;
import io.mivezo.domain.profile.model.UserProfile;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.time.DurationUnit;

public final class CreditTransactionsPageUseCase extends UseCase {

    /** Operations per page. */
    public static final int PAGE_SIZE = 20;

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
        // The input is the page to load, counted from 1.
        int page = ((Number) input).intValue();
        final Instant now = Instant.now();

        // The requested page covers the last 365 days
        final Instant first = now.minus(365, ChronoUnit.DAYS);
        final UserProfile profile = this.profileRepository.getProfile();
        // A missing profile is treated the same as a profile without a did.
        final String did = profile != null ? profile.did : null;
        // Without a stored did, no request is built and the repository is never called.
        if (did == null) {
            ThrowErrorKt.throwError("GetCreditTransactionsPageUseCase no stored did");
            throw null;
        }
        // The request carries the did, the start and end of the window, the page size and the page.
        final TransactionPageParams request = new TransactionPageParams(did, first, now, PAGE_SIZE, page);
        return this.transactionsRepository.getTransactionPage(request, c);

    }
}
