/*
 * App bar whose default style comes from the theme's appBarLayoutStyle attribute.
 */
package io.mivezo.app.core.components;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

import io.mivezo.app.R;

public final class WmAppBarLayout extends AppBarLayout {

    public WmAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.appBarLayoutStyle);
    }

}
