/*
 * Places child views at a radius and an angle around the view with id circle_center, over a
 * MaterialShapeDrawable background with rounded corners. The constructor inflates the layout,
 * builds the background and reads the base radius. Adding or removing a child posts updateRunnable
 * to the view's handler. arrangeChildren, which also runs after inflation, rebuilds the constraint
 * set and gives each child the center id, its level radius and its angle.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import io.mivezo.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class RadialViewGroup extends ConstraintLayout {
    public final DispatchRunnable updateRunnable;
    /**
     * Base radius in pixels, read from the first styled attribute; level 1 children use it
     * unchanged.
     */
    public int radius;
    public MaterialShapeDrawable materialShape;

    public RadialViewGroup(final Context context, final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override
    public final void addView(final View child, final int index, final ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Children without an id get a generated one because the constraint set keys its entries
        // by view id. Otherwise two children without ids would share NO_ID.
        if (child.getId() == View.NO_ID) {
            WeakHashMap<View, ViewPropertyAnimatorCompat> animators = ViewCompat.sViewPropertyAnimatorMap;
            child.setId(ViewCompat.Api17Impl.generateViewId());
        }

        Handler handler = this.getHandler();
        if (handler != null) {
            DispatchRunnable runnable = this.updateRunnable;
            // Removing pending callbacks first means several changes made before the runnable runs
            // lead to a single posted run. A null handler, as before the view is attached, skips
            // posting.
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    public void arrangeChildren() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.b(this);
        HashMap levels = new HashMap();

        for (int i = 0; i < this.getChildCount(); ++i) {
            View child = this.getChildAt(i);
            if (child.getId() != R.id.circle_center && !"skip".equals(child.getTag())) {
                Integer tag = (Integer)child.getTag(R.id.material_clock_level);
                Integer level = tag;
                if (tag == null) {
                    level = 1;
                }

                // Children are grouped by level tag, which defaults to 1. Each list keeps child
                // order, and that order sets their angular order.
                if (!levels.containsKey(level)) {
                    levels.put(level, new ArrayList());
                }

                ((List)levels.get(level)).add(child);
            }
        }

        Iterator entries = levels.entrySet().iterator();

        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            List views = (List)entry.getValue();
            int level = (Integer)entry.getKey();
            int baseRadius = this.radius;
            int levelRadius = baseRadius;
            // Only level 2 shrinks. With radius 100, round(66.0) gives 66 pixels. Every other
            // level value uses the full radius.
            if (level == 2) {
                levelRadius = Math.round((float)baseRadius * 0.66F);
            }

            float angle = 0.0F;

            // Angles start at 0 and step by 360 divided by the level's count. For example, 4
            // children land at 0, 90, 180 and 270 degrees.
            for (Iterator it = views.iterator(); it.hasNext(); angle += 360.0F / (float)views.size()) {
                View view = (View)it.next();
                int id = view.getId();
                HashMap<Integer, ConstraintSet.Constraint> constraints = constraintSet.c;
                if (!constraints.containsKey(id)) {
                    constraints.put(id, new ConstraintSet.Constraint());
                }
                ConstraintSet.Layout layout = constraints.get(id).d;
                layout.z = R.id.circle_center;
                layout.A = levelRadius;
                layout.B = angle;
            }
        }

        constraintSet.a(this);
        this.setConstraintSet((ConstraintSet)null);
        this.requestLayout();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.arrangeChildren();
    }

    @Override
    public final void onViewRemoved(final View view) {
        super.onViewRemoved(view);
        Handler handler = this.getHandler();
        if (handler != null) {
            DispatchRunnable runnable = this.updateRunnable;
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    @Override
    public final void setBackgroundColor(final int color) {
        // Recolors the shape's fill instead of replacing the background, so the rounded shape is
        // kept.
        this.materialShape.setFillColor(ColorStateList.valueOf(color));
    }

    public RadialViewGroup(final Context context, final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflating here can call addView before updateRunnable is assigned. The view has no
        // handler yet, so nothing is posted.
        LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);
        this.materialShape = new MaterialShapeDrawable();
        // One FractionalCornerSize of 0.5 is shared by all four corner slots of the builder.
        FractionalCornerSize cornerSize = new FractionalCornerSize(0.5F);
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(this.materialShape.drawableState.shapeAppearanceModel);
        builder.e = cornerSize;
        builder.f = cornerSize;
        builder.g = cornerSize;
        builder.h = cornerSize;
        this.materialShape.setShapeAppearanceModel(new ShapeAppearanceModel(builder));
        this.materialShape.setFillColor(ColorStateList.valueOf(-1));
        WeakHashMap<View, ViewPropertyAnimatorCompat> animators = ViewCompat.sViewPropertyAnimatorMap;
        ViewCompat.Api16Impl.setBackground(this, this.materialShape);
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, CharArrayStringKt.RADIAL_VIEW_GROUP, defStyleAttr, 0);
        // Attribute index 0 with a default of 0. An unset radius gives every level a radius of 0,
        // which puts all children at the center.
        this.radius = attributes.getDimensionPixelSize(0, 0);
        this.updateRunnable = new DispatchRunnable(this, 17);
        attributes.recycle();
    }
}
