/*
 * Sends a profile update for the stored user. It needs a stored profile with a non-null did and an
 * access token. When both are present, it returns the result of the repository call, which may be
 * a suspension marker; otherwise it calls ViewBindings.raiseError.
 */
package app.core;

import io.mivezo.domain.core.usecase.UseCase;
import io.mivezo.domain.profile.model.UserProfile;

public final class ProfileUpdateUseCase extends UseCase {
   public final ProfileRepository repository;
   public final DeviceRepository authManager;
   public final ProfileStore profileStore;

   public ProfileUpdateUseCase(ProfileRepository repository, DeviceRepository authManager, ProfileStore profileStore) {
      super(null);
      this.repository = repository;
      this.authManager = authManager;
      this.profileStore = profileStore;
   }

   @Override
   public final Object execute(Object params, Continuation continuation) {
      ProfileUpdate update = (ProfileUpdate) params;
      UserProfile profile = this.profileStore.getProfile();
      if (profile != null) {
         String userId = profile.did;
         if (userId != null) {
            String accessToken = this.authManager.getAccessToken();
            if (accessToken == null) {
               ViewBindings.raiseError(null, null, 3);
               throw null;
            }
            // The continuation is passed through, so this call suspends whenever the repository
            // call suspends.
            return this.repository.updateProfile(userId, accessToken, update, continuation);
         }
      }

      ViewBindings.raiseError(null, null, 3);
      throw null;
   }
}
