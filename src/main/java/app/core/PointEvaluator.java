/*
 * Animation evaluator for Mapbox Point values that delegates to one of two Mapbox POINT
 * evaluators, chosen by the int given at construction.
 */
package app.core;

import android.animation.TypeEvaluator;

import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.animation.animator.Evaluators;

public final class PointEvaluator implements TypeEvaluator {
    public final int evaluatorType;

    public PointEvaluator(int i) {
        this.evaluatorType = i;
    }

    @Override
    public final Object evaluate(float f, Object startValue, Object endValue) {
        // evaluatorType 0 selects the animation plugin's evaluator, and every other value falls to
        // the location component's evaluator. Both ends are cast to Point.
        switch(this.evaluatorType) {
            case 0: {
                return Evaluators.INSTANCE.getPOINT().evaluate(f, ((Point)startValue), ((Point)endValue));
            }
            default: {
                return com.mapbox.maps.plugin.locationcomponent.animators.Evaluators.INSTANCE.getPOINT().evaluate(f, ((Point)startValue), ((Point)endValue));
            }
        }
    }
}
