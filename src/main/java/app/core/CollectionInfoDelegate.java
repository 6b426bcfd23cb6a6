/*
 * Accessibility delegate that keeps the default node setup but then removes the node's collection
 * info, so the view is not reported as a list or grid.
 */
package app.core;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class CollectionInfoDelegate extends AccessibilityDelegateCompat {
    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNode) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNode);
        accessibilityNode.setCollectionInfo(null);
    }
}
