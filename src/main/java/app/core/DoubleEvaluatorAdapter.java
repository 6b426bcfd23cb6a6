/*
 * Animator TypeEvaluator for Double values that delegates interpolation to one of two Mapbox
 * double evaluators, chosen by the type code given at construction.
 */
package app.core;

import android.animation.TypeEvaluator;

import com.mapbox.maps.plugin.animation.animator.Evaluators;

public final class DoubleEvaluatorAdapter implements TypeEvaluator {

    public final int evaluatorType;

    public DoubleEvaluatorAdapter(int evaluatorType) {
        this.evaluatorType = evaluatorType;
    }

    @Override
    public final Object evaluate(float f, Object startValue, Object endValue) {
        // Code 0 uses the animation plugin's evaluator. Every other code, not only 1, falls
        // through to the location-component evaluator.
        switch (this.evaluatorType) {
            case 0:
                return Evaluators.INSTANCE.getDOUBLE().evaluate(f, (Double) startValue, (Double) endValue);
            default:
                return com.mapbox.maps.plugin.locationcomponent.animators.Evaluators.INSTANCE.getDOUBLE().evaluate(f, (Double) startValue, (Double) endValue);
        }
    }
}
