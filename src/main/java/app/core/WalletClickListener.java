/*
 * Click handler for a CryptoWalletFragment that picks its screen from the action code given at
 * construction. Action 0 starts ReceiveCryptoActivity. Any other code starts
 * CryptoWalletHistoryActivity and passes the fragment's selected transaction filter as an int
 * extra. Both paths take their context from requireContext, so the fragment must be attached when
 * the click arrives.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.mivezo.app.crypto.fragment.CryptoWalletFragment;
import io.mivezo.app.crypto.history.CryptoWalletHistoryActivity;
import io.mivezo.app.crypto.receive.ReceiveCryptoActivity;
import io.mivezo.domain.wallet.transactions.model.TransactionType;

public final class WalletClickListener implements View.OnClickListener {
    /**
     * 0 opens the receive screen; every other value opens history.
     */
    public final int action;
    public final CryptoWalletFragment fragment;
    public WalletClickListener(CryptoWalletFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        CryptoWalletFragment fragment =this.fragment;
                switch(action) {
            case 0:
                Context context = fragment.requireContext();
                context.startActivity(new Intent(context, ReceiveCryptoActivity.class));
                break;
            default:
                Context historyContext = fragment.requireContext();
                TransactionType filter = fragment.selectedFilter;
                Intent intent = new Intent(historyContext, CryptoWalletHistoryActivity.class);
                // Sends the filter's enum ordinal, or -1 when no filter is selected. For example,
                // a TransactionType with ordinal 2 gives FILTER_TYPE 2.
                intent.putExtra("FILTER_TYPE", filter != null ? filter.ordinal() : -1);
                historyContext.startActivity(intent);
        }

    }
}
