package io.mivezo.domain.profile.di

import app.core.GetUserProfileUseCase
// import app.core.ProfileCache
// import app.core.SaveProfileUseCase
// import app.core.UpdateProfileUseCase
import io.mivezo.domain.profile.UserHashProvider
import io.mivezo.domain.profile.usecase.GeneratePaperWalletUseCase
import org.koin.dsl.module

// Until the profile part compiles, its other entries stay commented out and come back with it.
val profileModule by lazy {
    module {
        factory { GetUserProfileUseCase(get()) }
        factory { GeneratePaperWalletUseCase(get()) }
        factory { UserHashProvider() }
        // Factory, not single: every injection constructs a new ProfileCache with argument 0.
        // factory { ProfileCache(0) }
        // factory { UpdateProfileUseCase(get()) }
        // factory { SaveProfileUseCase(get()) }
    }
}
