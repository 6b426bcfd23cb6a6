/*
 * One click listener shared by three screens, chosen by an action code given at construction. Code
 * 0 submits the mnemonic view model. Code 1 hides the keyboard and stores a copy of the passphrase
 * in the registration state. It then pushes the mnemonic-view screen onto the back stack. Any
 * other code opens the system Wi-Fi settings. The fragment passed in must be the type its code
 * expects, or the cast in onClick fails.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.mivezo.app.R;
import io.mivezo.app.core.BaseFragment;
import io.mivezo.app.core.extensions.FragmentKt;
import io.mivezo.app.ssa.register.mnemonic.fragment.MnemonicCodeFragment;
import io.mivezo.app.ssa.register.mnemonic.fragment.ViewMnemonicCodeFragment;
import io.mivezo.app.ssa.register.passphrase.fragment.PassphraseFragment;
import io.mivezo.app.wifi.fragment.WifiConfigurationFragment;
import io.mivezo.domain.did.model.AccountRegister;
import io.mivezo.presentation.expert.register.passphrase.viewmodel.PassphraseViewModel;
import io.mivezo.presentation.expert.register.viewmodel.ExpertUserRegisterViewModel;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final BaseFragment fragment;

    /**
     * fragment must match action: MnemonicCodeFragment for 0, PassphraseFragment for 1,
     * WifiConfigurationFragment otherwise.
     */
    public FragmentClickListener(BaseFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        BaseFragment baseFragment = this.fragment;
        switch (action) {
            case 0: {
                MnemonicCodeFragment fragment = (MnemonicCodeFragment) baseFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().submit();
                return;
            }
            case 1: {
                PassphraseFragment fragment = (PassphraseFragment) baseFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentKt.hideKeyboard(fragment);
                PassphraseViewModel model = fragment.getPassphraseViewModel();
                char[] passphrase = (char[]) model.getPassphraseFlow().getValue();
                // With no passphrase entered, control goes to missingInput and never reaches the
                // state update or navigation.
                if (passphrase == null) {
                    CharArrayStringKt.missingInput();
                    throw null;
                }
                ExpertUserRegisterViewModel registerViewModel = model.registerViewModel;
                registerViewModel.getClass();
                MutableStateFlow<AccountRegister> state;
                AccountRegister expected;
                AccountRegister updated;
                // retry until the state flow accepts the updated register
                do {
                    state = registerViewModel.getState();
                    AccountRegister current;
                    expected = current = state.getValue();
                    AccountRegister currentRegister = (AccountRegister) current;
                    // A fresh copy is made on each attempt, so the stored register gets its own
                    // array, separate from the one in the passphrase flow.
                    char[] passphraseCopy = Arrays.copyOf(passphrase, passphrase.length);
                    Intrinsics.checkNotNullExpressionValue(passphraseCopy, "copyOf(this, size)");
                    updated = AccountRegister.copyWith(currentRegister, passphraseCopy, null, 2);
                    // The saved-state write happens before the compare-and-set. A retry overwrites
                    // it with the value that finally wins.
                    registerViewModel.savedStateHandle.set("state_key", updated);
                } while (!state.compareAndSet((AccountRegister) expected, updated));
                FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "requireActivity().supportFragmentManager");
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // Lets the fragment manager reorder operations within this transaction.
                transaction.setReorderingAllowed(true);
                transaction.replace(R.id.container, ViewMnemonicCodeFragment.class, null, null);
                // The back-stack entry is named after the target class, so Back returns to the
                // passphrase screen.
                transaction.addToBackStack(ViewMnemonicCodeFragment.class.getName()).commit();
                return;
            }
            default: {
                Fragment fragment = (WifiConfigurationFragment) baseFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // startActivity throws if no activity handles the settings intent. The exception
                // is logged instead of crashing the click.
                try {
                    fragment.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                } catch (Exception e) {
                    android.util.Log.e("FragmentClickListener", "Failed to start activity ACTION_WIFI_SETTINGS", e);
                }
                return;
            }
        }
    }
}
