/*
 * Lays out bottom navigation items in one horizontal row. onMeasure splits the offered width among
 * visible children into itemWidths and measures each child exactly at its share. When labels show
 * only for the selected item and horizontal translation is enabled, the selected item gets a
 * separate, wider share. Leftover pixels go out one per child. onLayout then places the children
 * side by side in child order, starting from the right edge for RTL layouts.
 */
package app.core;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;
import androidx.core.view.ViewCompat;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import io.mivezo.app.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class BottomNavigationMenuView extends NavigationBarMenuView {
    /**
     * Pixel widths read once from dimension resources. In shifting mode the active pair bounds the
     * selected item; otherwise maxActiveItemWidth caps every item.
     */
    public final int maxActiveItemWidth;
    public final int maxItemWidth;
    public final int minActiveItemWidth;
    public final int minItemWidth;
    /**
     * Per-child target widths, rebuilt on each onMeasure and indexed like the children, with 0 for
     * gone children.
     */
    public final ArrayList itemWidths = new ArrayList();
    public boolean itemHorizontalTranslationEnabled;

    public BottomNavigationMenuView(Context context) {
        super(context);
        // -2 is WRAP_CONTENT and gravity 17 is CENTER, so inside a FrameLayout the bar takes its
        // measured size and sits centered.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        setLayoutParams(layoutParams);
        Resources resources = getResources();
        this.maxItemWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
        this.minItemWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);
        this.maxActiveItemWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
        this.minActiveItemWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_min_width);
    }

    @Override
    public final void onLayout(boolean changed, int newleft, int newtop, int newright, int newbottom) {
        int childCount = getChildCount();
        int i8 = newright - newleft;
        int i9 = newbottom - newtop;
        int i10 = 0;
        for (int i11 = 0; i11 < childCount; i11++) {
            View childAt = getChildAt(i11);
            // 8 is View.GONE; gone children take no space and do not advance the x offset.
            if (childAt.getVisibility() != 8) {
                // Direction 1 is RTL: the offset counts from the right edge, so the first child
                // ends at the right border.
                if (ViewCompat.getLayoutDirection(this) == 1) {
                    int i12 = i8 - i10;
                    childAt.layout(i12 - childAt.getMeasuredWidth(), 0, i12, i9);
                } else {
                    childAt.layout(i10, 0, childAt.getMeasuredWidth() + i10, i9);
                }
                i10 += childAt.getMeasuredWidth();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int i2) {
        androidx.appcompat.view.menu.MenuBuilder menu = getMenu();
        int size2 = View.MeasureSpec.getSize(widthMeasureSpec);
        int size = menu.getVisibleItems().size();
        int childCount = getChildCount();
        ArrayList arrayList = this.itemWidths;
        arrayList.clear();
        int size3 = View.MeasureSpec.getSize(i2);
        // 1073741824 is MeasureSpec.EXACTLY, so every child gets the bar's full height.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(size3, 1073741824);
        int labelVisibilityMode = getLabelVisibilityMode();
        // With auto mode (-1), shifting applies when more than 3 items are visible; otherwise it
        // applies only for mode 0.
        boolean z = labelVisibilityMode == -1 ? size > 3 : labelVisibilityMode == 0;
        int i3 = this.maxActiveItemWidth;
        if (z && this.itemHorizontalTranslationEnabled) {
            View childAt = getChildAt(getSelectedItemPosition());
            int visibility = childAt.getVisibility();
            int i4 = this.minActiveItemWidth;
            if (visibility != 8) {
                // Integer.MIN_VALUE is AT_MOST: the selected item fits its content up to
                // maxActiveItemWidth and is then raised to at least minActiveItemWidth.
                childAt.measure(View.MeasureSpec.makeMeasureSpec(i3, Integer.MIN_VALUE), makeMeasureSpec);
                i4 = Math.max(i4, childAt.getMeasuredWidth());
            }
            int i9 = size - (childAt.getVisibility() != 8 ? 1 : 0);
            // The selected width is capped so the others still get minItemWidth each. Example:
            // width 360, 5 items, minItemWidth 56, selected width 100 gives min(360 - 4*56 = 136,
            // 100) = 100. The others then get min(260/4, maxItemWidth) = 65 each, with 0 pixels
            // left over.
            int min = Math.min((size2 - (this.minItemWidth * i9)), Math.min(i4, i3));
            int i10 = size2 - min;
            int min2 = Math.min(i10 / (i9 != 0 ? i9 : 1), this.maxItemWidth);
            // Pixels lost to integer division; the loop adds one to each visible child until none
            // remain.
            int i11 = i10 - (i9 * min2);
            for (int i12 = 0; i12 < childCount; i12++) {
                int i13 = 0;
                if (getChildAt(i12).getVisibility() != 8) {
                    i13 = i12 == getSelectedItemPosition() ? min : min2;
                    if (i11 > 0) {
                        i13++;
                        i11--;
                    }
                }
                arrayList.add(i13);
            }
        } else {
            // Equal split capped by maxActiveItemWidth. For example, 362 pixels over 5 items gives
            // 72 each with 2 left over, so the first two visible children get 73.
            int min = Math.min(size2 / (size != 0 ? size : 1), i3);
            int i15 = size2 - (size * min);
            for (int i16 = 0; i16 < childCount; i16++) {
                int i14;
                if (getChildAt(i16).getVisibility() != 8) {
                    if (i15 > 0) {
                        i14 = min + 1;
                        i15--;
                    } else {
                        i14 = min;
                    }
                } else i14 = 0;
                arrayList.add(Integer.valueOf(i14));
            }
        }
        int i17 = 0;
        for (int i18 = 0; i18 < childCount; i18++) {
            View childAt2 = getChildAt(i18);
            if (childAt2.getVisibility() != 8) {
                childAt2.measure(View.MeasureSpec.makeMeasureSpec(((Integer) arrayList.get(i18)).intValue(), 1073741824), makeMeasureSpec);
                childAt2.getLayoutParams().width = childAt2.getMeasuredWidth();
                i17 += childAt2.getMeasuredWidth();
            }
        }
        // Reports the sum of child widths, which can be less than the offered width when caps
        // apply, and the full offered height.
        setMeasuredDimension(i17, size3);
    }

    @Override
    public final NavigationBarItemView createNavigationBarItemView(Context context) {
        return new BottomNavigationItemView(context);
    }

    public void setItemHorizontalTranslationEnabled(boolean z) {
        this.itemHorizontalTranslationEnabled = z;
    }
}
