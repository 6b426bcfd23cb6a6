package app.core;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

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

import kotlinx.coroutines.flow.StateFlowImpl;

/**
 * One listener serves three fragments. action picks the branch, and the fragment must be the type
 * that branch casts to, or a ClassCastException follows.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final BaseFragment fragment;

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
                Checks.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().submit();
                return;
            }
            case 1: {
                PassphraseFragment fragment = (PassphraseFragment) baseFragment;
                Checks.checkNotNullParameter(fragment, "this$0");
                FragmentKt.prepareNavigation(fragment);
                PassphraseViewModel model = fragment.getViewModel();
                char[] passphrase = (char[]) model.passphrase.getValue();
                // With no passphrase entered, this fails before touching the register state or
                // navigating.
                if (passphrase == null) {
                    ErrorHelper.fail(null, null, 3);
                    throw null;
                }
                ExpertUserRegisterViewModel registerViewModel = model.registerViewModel;
                registerViewModel.getClass();
                StateFlowImpl state;
                Object expected;
                AccountRegister updated;
                // retry until the state flow accepts the updated register
                do {
                    state = registerViewModel.accountRegister;
                    Object current;
                    expected = current = state.getValue();
                    AccountRegister currentRegister = (AccountRegister) current;
                    // A fresh copy is made on each attempt, so the stored register never shares
                    // the view model's array.
                    char[] passphraseCopy = Arrays.copyOf(passphrase, passphrase.length);
                    Checks.checkNotNullExpressionValue(passphraseCopy, "copyOf(this, size)");
                    updated = AccountRegister.copyDefault(currentRegister, passphraseCopy, null, 2);
                    // Saving happens before the compare-and-set. A lost race saves again with the
                    // newer state, so the last save matches the value that was set.
                    registerViewModel.stateStore.save(updated, "state_key");
                } while (!state.compareAndSet(expected, updated));
                FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                Checks.checkNotNullExpressionValue(supportFragmentManager, "requireActivity().supportFragmentManager");
                androidx.fragment.app.a transaction = new androidx.fragment.app.a(supportFragmentManager);
                transaction.r = true;
                transaction.h(R.id.container, ViewMnemonicCodeFragment.class, null, null);
                TransactionUtils.commitWithBackStack(ViewMnemonicCodeFragment.class, transaction);
                return;
            }
            // Any action other than 0 or 1 is treated as the Wi-Fi case. A failure to open Wi-Fi
            // settings is logged instead of crashing.
            default: {
                Fragment fragment = (WifiConfigurationFragment) baseFragment;
                Checks.checkNotNullParameter(fragment, "this$0");
                try {
                    fragment.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                } catch (Exception e) {
                    AppLogger.INSTANCE.error("Failed to start activity ACTION_WIFI_SETTINGS", e);
                }
                return;
            }
        }
    }
}
