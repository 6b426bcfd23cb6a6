package io.mivezo.app.core.components;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.appbar.AppBarLayout;

import io.mivezo.app.R;

import app.core.DispatchRunnable;
import app.core.ResourcesCompat;
import app.core.SingleViewBinding;
import app.core.Styleables;
import app.core.ViewActionRunnable;
import app.core.ViewExtensions;
import app.core.ViewHelpers;

/**
 * Full-area loading overlay around a ContentLoadingProgressBar. It starts hidden.
 */
public final class ProgressComponent extends FrameLayout {

    public final SingleViewBinding binding;

    public ProgressComponent(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater inflater = ViewExtensions.layoutInflater(this);
        // Attaches the layout to this view directly, so the bar is a child of this FrameLayout.
        inflater.inflate(R.layout.component_progress, this);

        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewHelpers.findChildViewById(this, R.id.contentLoadingProgress);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.contentLoadingProgress)));
        }

        binding = new SingleViewBinding(this, progressBar, 0);

        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, Styleables.ProgressComponent, 0, 0);
        try {
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used when the attribute is absent. Index
            // 1 is width and index 0 is height.
            int width = array.getDimensionPixelSize(1, -2);
            int height = array.getDimensionPixelSize(0, -2);

            ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            progressBar.setLayoutParams(layoutParams);
        } finally {
            // Recycled in finally even if reading dimensions or setting layout params throws.
            array.recycle();
        }

        setVisibility(GONE);
        // Clickable and focusable, so while visible the overlay consumes touches instead of
        // passing them to views behind it.
        setClickable(true);
        setFocusable(true);

        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ThreadLocal<TypedValue> tempTypedValue = ResourcesCompat.sTempTypedValue;
        setBackgroundColor(((ResourcesCompat.Api23Impl) null).getColor(resources, R.color.wm_background_scrim, theme));

        // Elevation keeps the scrim drawn above sibling views.
        setElevation(context.getResources().getDimension(R.dimen.progress_elevation));

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        CoordinatorLayout.LayoutParams behaviorLayoutParams = layoutParams instanceof CoordinatorLayout.LayoutParams ? (CoordinatorLayout.LayoutParams) layoutParams : null;
        // Applies only if the params are already CoordinatorLayout params. Otherwise no behavior
        // is set.
        if (behaviorLayoutParams != null) {
            // ScrollingViewBehavior positions the overlay below an AppBarLayout in the same
            // CoordinatorLayout.
            behaviorLayoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            requestLayout();
        }
    }

    public final void show() {
        ContentLoadingProgressBar progress = (ContentLoadingProgressBar) this.binding.content;
        // The bar action is posted to the view's queue, while the overlay visibility changes
        // immediately.
        progress.post(new DispatchRunnable(progress, 11));
        ViewExtensions.show(this);
    }

    public final void hide() {
        ContentLoadingProgressBar progress = (ContentLoadingProgressBar) this.binding.content;
        progress.post(new ViewActionRunnable(progress, 10));
        ViewExtensions.hide(this);
    }

}
