/*
 * Base fragment for screens tied to a Feature. After the view is created, it starts a listener
 * that runs while the fragment is resumed, but only when getFeature returns non-null.
 */
package io.mivezo.app.core;

import android.os.Bundle;
import android.view.View;

import io.mivezo.app.core.extensions.FragmentKt;
import io.mivezo.domain.config.model.Feature;

import app.core.ViewBinding;

public abstract class FeatureFragment<V extends ViewBinding> extends BaseFragment<V> {
    public abstract Feature getFeature();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null feature means no listener is started at all.
        if (getFeature() != null) {
            FragmentKt.repeatOnResumed(this, new FeatureFragment$setupFeatureListener$1((FeatureFragment<ViewBinding>) (FeatureFragment) this, null));
        }
    }

}
