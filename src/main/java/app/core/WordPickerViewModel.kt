package app.core

import app.core.MnemonicGenerator.generateMnemonic
import io.mivezo.domain.did.model.AccountRegister
import io.mivezo.presentation.expert.register.viewmodel.ExpertUserRegisterViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.merge

/**
 * A step of the self-custody sign-up that shows the words of the mnemonic being registered. The
 * mnemonic is made on first use and kept in the register state; [submit] ends the step.
 */
open class WordPickerViewModel(@JvmField val model: ExpertUserRegisterViewModel) : ViewModelScopeHolder() {

    private val done = MutableStateFlow<UiState<Unit>?>(UiState.Idle)

    init {
        if (model.state.value.mnemonicCode == null) {
            model.updateState(AccountRegister.copyWith(model.state.value, null, generateMnemonic().chars, 1))
        }
    }

    /** The words in the order they are shown. */
    open val pages: List<String>
        get() = MnemonicCode(model.state.value.mnemonicCode ?: illegalState()).toWordList()

    /** This step's result, followed by the register's events. */
    val uiState: Flow<UiState<Unit>?> get() = merge(done, model.events)

    fun submit() = onValidated()

    open fun onValidated() {
        done.value = UiState.success(Unit)
    }
}
