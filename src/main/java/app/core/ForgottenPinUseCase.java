package app.core;

import io.mivezo.domain.core.usecase.UseCase;
import io.mivezo.domain.custody.model.ForgottenPinData;

public final class ForgottenPinUseCase extends UseCase {
    public final PinRepository pinRepository;

    public ForgottenPinUseCase(PinRepository pinRepository) {
        super(null);
        this.pinRepository = pinRepository;
    }

    @Override
    public final Object execute(Object input, ResumeCallback continuation) {
        ForgottenPinData data = (ForgottenPinData) input;
        if (data.email == null) {
            ViewBindings.throwMissingField(null, null, 3);
            throw null;
        }
        if (data.code != null) {
            // continuation is passed straight through, and resetPin's result is returned as is.
            return this.pinRepository.resetPin(data.email, data.code, continuation);
        }
        ViewBindings.throwMissingField(null, null, 3);
        throw null;
    }
}
