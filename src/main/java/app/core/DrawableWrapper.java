/*
 * Forwards drawing, sizing, state, tint and other Drawable calls to one wrapped drawable, so the
 * wrapper can stand in for it wherever a Drawable is expected. The wrapper registers itself as the
 * wrapped drawable's callback. The three callback methods then re-raise the wrapped drawable's
 * invalidate and schedule requests as the wrapper's own, and these reach whatever callback is set
 * on the wrapper. Bounds and level changes on the wrapper are pushed down to the wrapped drawable,
 * and tint, hotspot and auto-mirroring go through DrawableCompat so they work across API levels.
 */
package app.core;

import androidx.core.graphics.drawable.DrawableCompat;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

public class DrawableWrapper extends Drawable implements Drawable.Callback {
    /**
     * Every delegating method dereferences this with no null check, so it must be non-null before
     * the wrapper is drawn or queried.
     */
    public Drawable wrapped;

    /**
     * Clears any previous drawable's callback before storing the new one and registering this
     * wrapper as its callback. A null argument leaves no callback registered.
     */
    public DrawableWrapper(Drawable drawable) {
        Drawable drawable2 = this.wrapped;
        if (drawable2 != null) {
            drawable2.setCallback(null);
        }
        this.wrapped = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        this.wrapped.draw(canvas);
    }

    @Override
    public final int getChangingConfigurations() {
        return this.wrapped.getChangingConfigurations();
    }

    @Override
    public final Drawable getCurrent() {
        // Returns the wrapped drawable's current drawable, not this wrapper.
        return this.wrapped.getCurrent();
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.wrapped.getIntrinsicHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.wrapped.getIntrinsicWidth();
    }

    @Override
    public final int getMinimumHeight() {
        return this.wrapped.getMinimumHeight();
    }

    @Override
    public final int getMinimumWidth() {
        return this.wrapped.getMinimumWidth();
    }

    @Override
    public final int getOpacity() {
        return this.wrapped.getOpacity();
    }

    @Override
    public final boolean getPadding(Rect rect) {
        return this.wrapped.getPadding(rect);
    }

    @Override
    public final int[] getState() {
        return this.wrapped.getState();
    }

    @Override
    public final Region getTransparentRegion() {
        return this.wrapped.getTransparentRegion();
    }

    /**
     * The argument is ignored: any invalidation from the wrapped drawable becomes an invalidation
     * of the wrapper, which the wrapper's own callback then handles.
     */
    @Override
    public final void invalidateDrawable(Drawable drawable) {
        invalidateSelf();
    }

    @Override
    public final boolean isAutoMirrored() {
        return DrawableCompat.isAutoMirrored(this.wrapped);
    }

    @Override
    public final boolean isStateful() {
        return this.wrapped.isStateful();
    }

    @Override
    public final void jumpToCurrentState() {
        this.wrapped.jumpToCurrentState();
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        // Keeps the wrapped drawable's bounds equal to the wrapper's whenever setBounds changes
        // them.
        this.wrapped.setBounds(rect);
    }

    @Override
    public final boolean onLevelChange(int i2) {
        // Returns the wrapped drawable's answer, which tells the framework whether the level
        // change needs a redraw.
        return this.wrapped.setLevel(i2);
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long j2) {
        // Reposts the wrapped drawable's animation step under the wrapper, with the same runnable
        // and uptime.
        scheduleSelf(runnable, j2);
    }

    @Override
    public final void setAlpha(int i2) {
        this.wrapped.setAlpha(i2);
    }

    @Override
    public final void setAutoMirrored(boolean z) {
        DrawableCompat.setAutoMirrored(this.wrapped, z);
    }

    @Override
    public final void setChangingConfigurations(int i2) {
        this.wrapped.setChangingConfigurations(i2);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.wrapped.setColorFilter(colorFilter);
    }

    @Override
    public final void setDither(boolean z) {
        this.wrapped.setDither(z);
    }

    @Override
    public final void setFilterBitmap(boolean z) {
        this.wrapped.setFilterBitmap(z);
    }

    @Override
    public void setHotspot(float f, float f2) {
        DrawableCompat.setHotspot(this.wrapped, f, f2);
    }

    @Override
    public void setHotspotBounds(int i2, int i3, int i4, int i5) {
        DrawableCompat.setHotspotBounds(this.wrapped, i2, i3, i4, i5);
    }

    @Override
    public final void setTint(int i2) {
        DrawableCompat.setTint(this.wrapped, i2);
    }

    @Override
    public final void setTintList(ColorStateList colorStateList) {
        DrawableCompat.setTintList(this.wrapped, colorStateList);
    }

    @Override
    public final void setTintMode(PorterDuff.Mode mode) {
        DrawableCompat.setTintMode(this.wrapped, mode);
    }

    @Override
    public boolean setState(int[] iArr) {
        // Passes the state array straight through and returns whether the wrapped drawable's
        // appearance changed.
        return this.wrapped.setState(iArr);
    }

    @Override
    public boolean setVisible(boolean z, boolean z2) {
        // Returns true as soon as super reports a change; otherwise it returns the wrapped
        // drawable's own setVisible result.
        return super.setVisible(z, z2) || this.wrapped.setVisible(z, z2);
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        // Cancels under the wrapper, to match scheduleDrawable, which posted the runnable on the
        // wrapper rather than on the wrapped drawable.
        unscheduleSelf(runnable);
    }
}
