/*
 * Card view that inflates a layout holding an icon and a title and fills them from the
 * MaterialCardButton XML attributes. The constructor finds both child views, wraps them in a
 * LayoutBinding2 that getBinding exposes, and throws if either is missing from the layout. Styled
 * attributes are read only after both views are found, and the TypedArray is always recycled.
 */
package io.mivezo.app.core.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import io.mivezo.app.R;

import androidx.viewbinding.ViewBindings;

import app.core.LayoutBinding2;
import app.core.ViewExtensions;

public final class MaterialCardButton extends MaterialCardView {

    public final LayoutBinding2 binding;

    public MaterialCardButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialCardButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, using this card for layout params, and then added
        // explicitly.
        View view = inflater.inflate(R.layout.component_material_card_button, this, false);
        addView(view);

        // id tracks the view being looked up, so the exception names whichever child was missing
        // first.
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(view, R.id.icon);
        if (icon != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(view, R.id.title);
            if (title != null) {
                ConstraintLayout rootView = (ConstraintLayout) view;
                binding = new LayoutBinding2(rootView, icon, title);

                TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaterialCardButton);
                try {
                    // A missing attribute gives null.
                    title.setText(array.getString(R.styleable.MaterialCardButton_title));
                    icon.setImageDrawable(array.getDrawable(R.styleable.MaterialCardButton_icon));
                } finally {
                    array.recycle();
                }
                return;
            }
        }

        // Reached only when the icon or the title was not found.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

    public final LayoutBinding2 getBinding() {
        return binding;
    }

}
