/*
 * Full-screen progress overlay built on a ContentLoadingProgressBar. The constructor inflates the
 * layout, sizes the bar from XML attributes, and starts hidden with a scrim background and
 * elevation; show and hide switch the bar and the overlay together. Inside a CoordinatorLayout it
 * gets AppBarLayout.ScrollingViewBehavior, set both in the constructor and in setLayoutParams,
 * which covers params supplied after construction.
 */
package io.mivezo.app.core.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.appbar.AppBarLayout;

import io.mivezo.app.R;
import app.core.ViewExtensions;
import app.core.DispatchRunnable;

import androidx.viewbinding.ViewBindings;
import android.content.res.Resources;
import android.util.TypedValue;

public final class ProgressComponent extends FrameLayout {

    private final ContentLoadingProgressBar progressBar;

    public ProgressComponent(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated directly into this FrameLayout, so the layout's views become its children.
        inflater.inflate(R.layout.component_progress, this);

        progressBar = ViewBindings.findChildViewById(this, R.id.contentLoadingProgress);
        // The layout must contain the progress bar, since every later step uses it.
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.contentLoadingProgress)));
        }

        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProgressComponent, 0, 0);
        try {
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used when the attribute is absent.
            int width = array.getDimensionPixelSize(R.styleable.ProgressComponent_progressWidth, -2);
            int height = array.getDimensionPixelSize(R.styleable.ProgressComponent_progressHeight, -2);

            // Only the bar's own params are changed; its type comes from the inflated layout.
            ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            progressBar.setLayoutParams(layoutParams);
        } finally {
            array.recycle();
        }

        // Starts hidden; being clickable and focusable, it takes touches when shown, so views
        // under the scrim don't get them.
        setVisibility(GONE);
        setClickable(true);
        setFocusable(true);

        setBackgroundColor(context.getResources().getColor(R.color.wm_background_scrim, context.getTheme()));

        setElevation(context.getResources().getDimension(R.dimen.progress_elevation));

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Any other params type, or none yet, is left alone here.
        CoordinatorLayout.LayoutParams behaviorLayoutParams = layoutParams instanceof CoordinatorLayout.LayoutParams ? (CoordinatorLayout.LayoutParams) layoutParams : null;
        if (behaviorLayoutParams != null) {
            behaviorLayoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            // Needed so the coordinator picks up the new behavior on the next layout pass.
            requestLayout();
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The parent supplies the params after construction, so the behavior is set here.
        if (params instanceof CoordinatorLayout.LayoutParams
                && !(((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof AppBarLayout.ScrollingViewBehavior)) {
            ((CoordinatorLayout.LayoutParams) params).setBehavior(new AppBarLayout.ScrollingViewBehavior());
        }
        super.setLayoutParams(params);
    }

    /**
     * Both the bar and the overlay must change together, or the scrim shows with no spinner or the
     * reverse.
     */
    public final void show() {
        progressBar.show();
        setVisibility(VISIBLE);
    }

    public final void hide() {
        progressBar.hide();
        setVisibility(GONE);
    }

}
