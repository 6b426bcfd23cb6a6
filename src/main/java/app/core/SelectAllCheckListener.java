/*
 * A checked-change listener that handles three select-all checkboxes on the send-assets screen.
 * The master box pushes its state onto the tokens and NFTs boxes. Those two boxes call selectAll
 * or clearSelection on their fragment adapters.
 */
package app.core;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import io.mivezo.app.R;
import io.mivezo.app.crypto.send.fragment.SendCryptoAssetsFragment;
import io.mivezo.app.databinding.FragmentSendCryptoAssetsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SendCryptoAssetsFragment fragment;

    public SelectAllCheckListener(SendCryptoAssetsFragment sendCryptoAssetsFragment) {
        this.fragment = sendCryptoAssetsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        SendCryptoAssetsFragment sendCryptoAssetsFragment = this.fragment;
        // Checks that the captured fragment is non-null before the binding or adapters are
        // touched.
        Intrinsics.checkNotNullParameter(sendCryptoAssetsFragment, "this$0");
        int id = compoundButton.getId();
        if (id == R.id.selectAllCheckBox) {
            FragmentSendCryptoAssetsBinding binding = sendCryptoAssetsFragment.getBinding();
            // toggle flips the box through setChecked, which notifies that box's own change
            // listener. Comparing first ensures only a box that differs is flipped, so a box
            // already matching the master is not inverted.
            if (binding.tokensLayout.selectAllTokensCheckBox.isChecked() != checked) {
                binding.tokensLayout.selectAllTokensCheckBox.toggle();
            }

            CheckBox nftsCheckBox = binding.nftsLayout.selectAllNftsCheckBox;
            if (nftsCheckBox.isChecked() != checked) {
                nftsCheckBox.toggle();
                return;
            }
            return;
        }
        // A box whose id is none of the three is ignored.
        if (id != R.id.selectAllNftsCheckBox) {
            if (id == R.id.selectAllTokensCheckBox) {
                SelectAssetsAdapter selectAssetsAdapter = sendCryptoAssetsFragment.tokensAdapter;
                // checked selects everything through the tokens adapter; unchecked clears its
                // selection.
                if (checked) {
                    selectAssetsAdapter.selectAll();
                    return;
                } else {
                    selectAssetsAdapter.clearSelection();
                    return;
                }
            }
            return;
        }
        SelectAssetsAdapter selectAssetsAdapter2 = sendCryptoAssetsFragment.nftsAdapter;
        if (checked) {
            selectAssetsAdapter2.selectAll();
        } else {
            selectAssetsAdapter2.clearSelection();
        }
    }
}
