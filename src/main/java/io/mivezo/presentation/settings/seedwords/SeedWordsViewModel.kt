/*
 * Exposes a cold flow that reports loading, runs the mnemonic use case, and then emits either the
 * word list or an error message mapped through the string resolver.
 */
package io.mivezo.presentation.settings.seedwords

import app.core.StringResolver
import app.core.UiState as DataBundleKeys
import app.core.ErrorMapper
import app.core.MnemonicCode
import app.core.ViewModelScopeHolder
import io.mivezo.domain.core.usecase.UseCase
import kotlinx.coroutines.flow.flow

class SeedWordsViewModel(
   private val repository: StringResolver,
    private val seedWordsUseCase: UseCase<Unit, MnemonicCode>,
) : ViewModelScopeHolder() {

  fun getSeedWords() = flow {
    emit(DataBundleKeys.loading())

    val result = seedWordsUseCase.invoke(Unit)

    // Success and failure of the Result are exclusive, so only one of this branch and the error
    // branch below emits.
    if (result.isSuccess) {
      emit(DataBundleKeys.success(result.getOrThrow().toWordList()))
    }

    result.exceptionOrNull()?.run {
      emit(
        DataBundleKeys.error(
          ErrorMapper.map(this, repository).message
        )
      )
    }
  }

}
