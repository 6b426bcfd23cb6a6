package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.mivezo.app.scan.ScanForPointsActivity;
import io.mivezo.app.scan.ScanForPointsFragment;

public final class ScanClickListener implements View.OnClickListener {
    public final int kind;
    public final ScanForPointsFragment fragment;

    public final void onClick(View view) {
        int kind = this.kind;
        ScanForPointsFragment fragment = this.fragment;
        // Kind 0 starts a scan in the fragment; any other kind opens the scan activity in the
        // leaderboard flow.
        switch (kind) {
            case 0:
                {
                    int flowId = ScanForPointsFragment.FLOW_ID;
                    Checks.checkParameter(fragment, "this$0");
                    fragment.startScan();
                    return;
                }
            default:
                {
                    int flowId = ScanForPointsFragment.FLOW_ID;
                    Checks.checkParameter(fragment, "this$0");
                    int i = ScanForPointsActivity.DEFAULT_FLAGS;
                    // requireContext() throws if the fragment is detached, so this click must
                    // arrive while it is attached.
                    Context context = fragment.requireContext();
                    Checks.checkExpression(context, "requireContext()");
                    Intent intent = new Intent(context, ScanForPointsActivity.class);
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
