/*
 * Checks a password reset code for an email through the custody repository and returns the
 * repository's suspend result.
 */
package app.core;

import io.mivezo.domain.core.usecase.UseCase;
import io.mivezo.domain.custody.model.ForgottenPinData;
import kotlin.coroutines.Continuation;

public final class ForgottenPinUseCase extends UseCase {
    public final CustodyRepository pinRepository;

    public ForgottenPinUseCase(CustodyRepository pinRepository) {
        super(null);
        this.pinRepository = pinRepository;
    }

    @Override
    public final Object execute(Object input, Continuation continuation) {
        ForgottenPinData data = (ForgottenPinData) input;
        // Email and code are both required; missingInput is called for whichever is null first,
        // and if it returns, the method throws NullPointerException.
        if (data.email == null) {
            CharArrayStringKt.missingInput();
            throw null;
        }
        if (data.code != null) {
            return this.pinRepository.verifyPasswordResetCode(data.email, data.code, continuation);
        }
        CharArrayStringKt.missingInput();
        throw null;
    }
}
