/*
 * One listener class serves several controls of the wallet fragment, the type given at
 * construction picking the action. Toggling balance visibility keeps three things in step: the
 * session's hidden flag, the adapter's collapsed flag and the fragment's balance views.
 */
package io.mivezo.app.crypto.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.mivezo.app.crypto.stake.StakeToEarnActivity;
import io.mivezo.presentation.crypto.viewmodel.CryptoWalletViewModel;
import app.core.CameraPreconditions;

import app.core.CryptoWalletAdapter;

public final class CryptoWalletClickListener implements View.OnClickListener {
    public final CryptoWalletFragment fragment;
    public final int type;

    public CryptoWalletClickListener(CryptoWalletFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    // 0: open staking, 1: no-wallet view action, otherwise: toggle balance visibility
    @Override
    public final void onClick(View view) {
        int i = this.type;
        CryptoWalletFragment fragment = this.fragment;
        switch (i) {
            case 0:
                Context requireContext = fragment.requireContext();
                requireContext.startActivity(new Intent(requireContext, StakeToEarnActivity.class));
                return;
            case 1:
                fragment.showNoWalletView();
                return;
            default:
                CryptoWalletViewModel walletViewModel = fragment.getWalletViewModel();
                // Flips the stored flag: if balances were shown (false), z2 becomes true and is
                // written back.
                boolean z2 = !walletViewModel.getSessionUseCase().isCryptoHidden();
                walletViewModel.getSessionUseCase().setCryptoHidden(z2);
                // Reads the flag back from the session rather than reusing z2, so the adapter and
                // views follow whatever the session now reports.
                boolean hidden = fragment.getWalletViewModel().getSessionUseCase().isCryptoHidden();
                CryptoWalletAdapter cryptoWalletAdapter = fragment.cryptoAdapter;
                // Only a real change triggers notifyDataSetChanged, avoiding a needless full
                // rebind; for example collapsed false and hidden true sets collapsed to true and
                // redraws every row.
                if (cryptoWalletAdapter.collapsed != hidden) {
                    cryptoWalletAdapter.collapsed = hidden;
                    cryptoWalletAdapter.notifyDataSetChanged();
                }
                fragment.updateBalanceVisibility(fragment.getWalletViewModel().getSessionUseCase().isCryptoHidden());
                return;
        }
    }
}
