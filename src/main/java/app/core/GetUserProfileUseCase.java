package app.core;

import io.mivezo.domain.core.usecase.UseCase;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import io.mivezo.domain.profile.model.UserProfile;

public final class GetUserProfileUseCase extends UseCase {
    public final ProfileRepository profileRepository;

    public GetUserProfileUseCase(ProfileRepository profileRepository) {
        super(null);
        this.profileRepository = profileRepository;
    }

    @Override
    public final Object execute(Object param, Continuation continuation) {
        Unit unit = (Unit) param;
        UserProfile profile = this.profileRepository.getProfile();
        if (profile == null) {
            ViewBindings.fail("Profile not stored yet");
            throw null;
        }
        return profile;
    }
}
