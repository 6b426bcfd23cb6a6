/*
 * Sets or clears a view's tooltip, using the platform call on API 26 and later and the app's
 * TooltipHandler on older versions.
 */
package app.core;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public final class TooltipHelper {
    public static void setTooltipText(View view, CharSequence tooltipText) {
        if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.setTooltipText(view, tooltipText);
            return;
        }
        TooltipHandler pendingHandler = TooltipHandler.pendingHandler;
        // Drops a pending tooltip that belongs to this view before its text changes.
        if (pendingHandler != null && pendingHandler.anchor == view) {
            TooltipHandler.setPendingHandler(null);
        }
        // Null or empty text clears the tooltip: an active one on this view is hidden and the
        // long-click and hover listeners are removed.
        if (TextUtils.isEmpty(tooltipText)) {
            TooltipHandler activeHandler = TooltipHandler.activeHandler;
            if (activeHandler != null && activeHandler.anchor == view) {
                activeHandler.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        new TooltipHandler(view, tooltipText);
    }

    public static final class Api26Impl {
        public static void setTooltipText(View view, CharSequence tooltipText) {
            view.setTooltipText(tooltipText);
        }
    }
}
