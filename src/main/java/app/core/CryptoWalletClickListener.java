/*
 * Click handler for the crypto wallet fragment that opens one of two activities from the
 * fragment's context, picked by the type code fixed at construction: 0 opens the buy screen, any
 * other value opens the assets screen.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.mivezo.app.crypto.assets.YourAssetsActivity;
import io.mivezo.app.crypto.buy.BuyCryptoActivity;
import io.mivezo.app.crypto.fragment.CryptoWalletFragment;

public final class CryptoWalletClickListener implements View.OnClickListener {
    public final CryptoWalletFragment fragment;

    public CryptoWalletClickListener(CryptoWalletFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (this.type) {
            case 0:
                CryptoWalletFragment this$0 = this.fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // requireContext() throws if the fragment is not attached, so a click after
                // detachment fails here instead of starting an activity.
                Context requireContext = this$0.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                Intent intent = new Intent(requireContext, BuyCryptoActivity.class);
                requireContext.startActivity(intent);
                return;
            default:
                // Every type other than 0 ends up in this branch.
                CryptoWalletFragment owner = this.fragment;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Context assetsContext = owner.requireContext();
                Intrinsics.checkNotNullExpressionValue(assetsContext, "requireContext()");
                // Passes true to the YourAssetsActivity launcher together with the fragment's
                // context.
                YourAssetsActivity.Launcher.start(assetsContext, true);
                return;
        }
    }

    public final int type;
}
