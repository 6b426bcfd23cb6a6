/*
 * Builds a Koin module of custody use cases on the first read of .value; every entry is a factory,
 * so each get() yields a new instance.
 */
package io.mivezo.domain.custody.di

import app.core.ForgottenPinUseCase
import io.mivezo.data.secure.SecureStorage
import io.mivezo.domain.account.usecase.LogoutUseCase
import io.mivezo.domain.custody.usecase.CreateAccountUseCase
import io.mivezo.domain.custody.usecase.DeleteAccountAndLogoutUseCase
import io.mivezo.domain.custody.usecase.RecoverAccountDataUseCase
import io.mivezo.domain.custody.usecase.RegisterUserUseCase
import io.mivezo.domain.custody.usecase.RequestPasswordResetUseCase
import io.mivezo.domain.custody.usecase.StoreSecretsUseCase
import io.mivezo.domain.custody.usecase.UpdatePasswordUseCase
import org.koin.dsl.module

val custodyServiceModule = lazy {
	module {
		factory<RecoverAccountDataUseCase> { RecoverAccountDataUseCase(get(), get(), get(), get()) }
		factory<SecureStorage> { SecureStorage(get(), get()) }
		factory<CreateAccountUseCase> { CreateAccountUseCase(get()) }
		factory<StoreSecretsUseCase> { StoreSecretsUseCase(get()) }
		factory<RegisterUserUseCase> { RegisterUserUseCase(get(), get()) }
		factory<RequestPasswordResetUseCase> { RequestPasswordResetUseCase(get()) }
		factory<ForgottenPinUseCase> { ForgottenPinUseCase(get()) }
		factory<UpdatePasswordUseCase> { UpdatePasswordUseCase(get()) }
		factory<DeleteAccountAndLogoutUseCase> {
			// LogoutUseCase is named explicitly; the other arguments are inferred from the
			// constructor's parameter types.
			DeleteAccountAndLogoutUseCase(get(), get<LogoutUseCase>(), get(), get())
		}
	}
}
