package app.core;

import android.view.View;

public final class CollectionInfoDelegate extends AccessibilityDelegateWrapper {
    public final void initializeAccessibilityNode(View view, AccessibilityNode accessibilityNode) {
        this.originalDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNode.info);
        // Cleared after the original delegate fills the node; clearing it earlier would be
        // overwritten.
        accessibilityNode.info.setCollectionInfo(null);
    }
}
