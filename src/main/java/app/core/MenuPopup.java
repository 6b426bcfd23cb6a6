/*
 * Abstract base for popup menus. Subclasses supply the anchor, offsets, gravity, icon display and
 * the menu itself. The base adds static helpers to measure the widest item and to detect visible
 * icons, and routes list clicks back to the owning menu. The remaining menu-presenter callbacks
 * get fixed defaults: id 0, both item callbacks returning false, and an empty g.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class MenuPopup implements ShowableMenu, androidx.appcompat.view.menu.j, AdapterView.OnItemClickListener {
    public Rect mBounds;

    public abstract void setAnchorView(View view);

    public abstract void setForceShowIcon(boolean z);

    public abstract void setHorizontalOffset(int i);

    public abstract void setHorizontalOverlap(boolean z);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setVerticalOffset(int i);

    /**
     * Measures each item with unconstrained width and returns the widest, capped at i. For
     * example, widths 120 then 300 with cap 250 return 250 on the second item without measuring
     * the rest.
     */
    public static int measureContentWidth(androidx.appcompat.view.menu.e menuAdapter, Context context, int i) {
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = menuAdapter.getCount();
        int i2 = 0;
        FrameLayout frameLayout = null;
        View view = null;
        int i3 = 0;
        for (int i4 = 0; i4 < count; i4++) {
            int itemViewType = menuAdapter.getItemViewType(i4);
            // A reused view is dropped when the item type changes, so getView never receives a
            // view built for another type.
            if (itemViewType != i3) {
                i3 = itemViewType;
                view = null;
            }
            // One parent layout is created lazily and shared by all items, only so getView has a
            // parent to inflate against.
            if (frameLayout == null) {
                frameLayout = new FrameLayout(context);
            }
            view = menuAdapter.getView(i4, view, frameLayout);
            view.measure(makeMeasureSpec, makeMeasureSpec2);
            int measuredWidth = view.getMeasuredWidth();
            if (measuredWidth >= i) {
                return i;
            }
            if (measuredWidth > i2) {
                i2 = measuredWidth;
            }
        }
        return i2;
    }

    /**
     * Returns true as soon as one item is both visible and has an icon. An empty menu gives false.
     */
    public static boolean hasIconItems(androidx.appcompat.view.menu.f menu) {
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        androidx.appcompat.view.menu.e menuAdapter;
        ListAdapter listAdapter = (ListAdapter) adapterView.getAdapter();
        // Lists with header or footer views wrap the adapter, so it is unwrapped to reach the menu
        // adapter.
        if (listAdapter instanceof HeaderViewListAdapter) {
            menuAdapter = (androidx.appcompat.view.menu.e) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
        } else {
            menuAdapter = (androidx.appcompat.view.menu.e) listAdapter;
        }
        // Hands the clicked item back to the adapter's menu, with this popup as the presenter. The
        // last argument is 4 when this popup is a b and 0 otherwise.
        menuAdapter.b.q((MenuItem) listAdapter.getItem(position), this, !(this instanceof androidx.appcompat.view.menu.b) ? 0 : 4);
    }

    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final boolean l(androidx.appcompat.view.menu.h item) {
        return false;
    }

    @Override
    public final boolean f(androidx.appcompat.view.menu.h item) {
        return false;
    }

    @Override
    public final void g(Context context, androidx.appcompat.view.menu.f menu) {
    }

    public abstract void setDropDownGravity(int i);

    public abstract void setMenu(androidx.appcompat.view.menu.f menu);
}
