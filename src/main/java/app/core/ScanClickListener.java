/*
 * Click listener for ScanForPointsFragment whose kind picks the action. A kind of 0 starts the
 * fragment's scan flow, and any other value opens ScanForPointsActivity with the leaderboard flow.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import io.mivezo.app.scan.ScanForPointsActivity;
import io.mivezo.app.scan.ScanForPointsFragment;

public final class ScanClickListener implements View.OnClickListener {
    public final int kind;
    public final ScanForPointsFragment fragment;

    public final void onClick(View view) {
        int kind = this.kind;
        ScanForPointsFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.launchScanFlow();
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // requireContext() throws IllegalStateException when the fragment is not
                    // attached, so a click after detach throws instead of doing nothing.
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    Intent intent = new Intent(context, ScanForPointsActivity.class);
                    // A new Intent is built on each click, carrying the flow name as a string
                    // extra.
                    intent.putExtra("SCAN_FOR_POINTS_FLOW_KEY", "LEADERBOARD");
                    context.startActivity(intent);
                    return;
                }
        }
    }

    public ScanClickListener(ScanForPointsFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }
}
