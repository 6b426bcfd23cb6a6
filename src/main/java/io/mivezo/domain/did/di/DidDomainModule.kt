package io.mivezo.domain.did.di

// import app.core.DidKeyHandler
// import app.core.DidPublisher
// import app.core.DidUpdater
import io.mivezo.domain.did.generator.DidGenerator
import io.mivezo.domain.did.usecase.RegisterUserDidUseCase
import io.mivezo.domain.did.usecase.ResolveDidForPublicKeyUseCase
import org.koin.dsl.module

val didDomainModule = lazy {
    // Every definition is a factory, so each lookup builds a fresh instance, and each inner get()
    // needs its type registered in a loaded module.
    // DidKeyHandler, DidPublisher and DidUpdater are in no file and nothing asks for them: their entries stay commented out.
    module {
        // factory {
        //     DidKeyHandler(get())
        // }

        factory {
            RegisterUserDidUseCase(get(), get())
        }

        // factory {
        //     DidPublisher(get())
        // }

        // factory {
        //     DidUpdater(get())
        // }

        factory {
            ResolveDidForPublicKeyUseCase(get(), get())
        }

        factory {
            DidGenerator(get())
        }

        factory {
            app.core.PrepareAccountUseCase(get())
        }
    }
}
