/*
 * Adds the same bottom gap, in pixels given at construction, beneath every RecyclerView item. It
 * sets only the bottom of each item's offset rect and leaves the other sides untouched.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
    public final int bottomSpace;

    public BottomSpaceDecoration(int i) {
        this.bottomSpace = i;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        rect.bottom = this.bottomSpace;
    }
}
