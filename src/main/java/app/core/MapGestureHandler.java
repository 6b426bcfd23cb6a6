/*
 * Creates the map's gesture detectors, passes this handler to each one, and applies default
 * thresholds to them. The detectors are built first and collected into gestureDetectors in a fixed
 * order. One pass then configures them by detector type from Mapbox dimension resources and fixed
 * constants. Each detector is also kept in its own field so callers can reach it directly.
 */
package app.core;

import android.content.Context;
import android.os.Build;

import com.mapbox.maps.R;

import java.util.ArrayList;

public final class MapGestureHandler {

    @org.jetbrains.annotations.NotNull
    public final java.util.ArrayList listeners;

    @org.jetbrains.annotations.NotNull
    public final java.util.ArrayList gestureDetectors;

    @org.jetbrains.annotations.NotNull
    public final RotateDetector rotateGesture;

    @org.jetbrains.annotations.NotNull
    public final ScaleDetector scaleGesture;

    @org.jetbrains.annotations.NotNull
    public final ShoveDetector shoveGesture;

    @org.jetbrains.annotations.NotNull
    public final SidewaysShoveDetector sidewaysShoveGesture;

    @org.jetbrains.annotations.NotNull
    public final MultiFingerTapDetector multiFingerTapGesture;

    @org.jetbrains.annotations.NotNull
    public final MoveDetector moveGesture;

    @org.jetbrains.annotations.NotNull
    public final StandardScaleDetector standardScaleGesture;

    public MapGestureHandler(@org.jetbrains.annotations.NotNull
    android.content.Context context) {
        ArrayList list = new ArrayList<>();
        // listeners is filled from an empty local list, so it holds no listeners after
        // construction.
        listeners = new ArrayList<>();
        this.gestureDetectors = new ArrayList<>();
        listeners.addAll(list);
        // Construction order matches the list order below, which is the order the threshold pass
        // visits the detectors.
        rotateGesture = new RotateDetector(context, this);
        scaleGesture = new ScaleDetector(context, this);
        shoveGesture = new ShoveDetector(context, this);
        sidewaysShoveGesture = new SidewaysShoveDetector(context, this);
        multiFingerTapGesture = new MultiFingerTapDetector(context, this);
        moveGesture = new MoveDetector(context, this);
        this.standardScaleGesture = new StandardScaleDetector(context, this);
        this.gestureDetectors.add(rotateGesture);
        this.gestureDetectors.add(scaleGesture);
        this.gestureDetectors.add(shoveGesture);
        this.gestureDetectors.add(sidewaysShoveGesture);
        this.gestureDetectors.add(multiFingerTapGesture);
        this.gestureDetectors.add(moveGesture);
        this.gestureDetectors.add(this.standardScaleGesture);
        // Apply the default thresholds from resources to each detector.
        for (BaseDetector detector : (ArrayList<BaseDetector>) this.gestureDetectors) {
            // The type checks are independent ifs, so a detector that is an instance of several of
            // these types receives every matching setting.
            if (detector instanceof MultiFingerDetector) {
                // Below API 24 the minimum span comes from the internalMinSpan23 dimension,
                // otherwise from internalMinSpan24; getDimension returns the value in pixels for
                // the current display.
                if (Build.VERSION.SDK_INT < 24) {
                    MultiFingerDetector multiFinger = (MultiFingerDetector) detector;
                    multiFinger.minSpan = multiFinger.context.getResources().getDimension(R.dimen.mapbox_internalMinSpan23);
                } else {
                    MultiFingerDetector multiFinger = (MultiFingerDetector) detector;
                    multiFinger.minSpan = multiFinger.context.getResources().getDimension(R.dimen.mapbox_internalMinSpan24);
                }
            }
            if (detector instanceof ScaleDetector) {
                ScaleDetector scale = (ScaleDetector) detector;
                scale.spanSinceStartThreshold = scale.context.getResources().getDimension(R.dimen.mapbox_defaultScaleSpanSinceStartThreshold);
            }
            // Shove and sideways shove get the same pixel threshold resource and the same angle
            // limit of 20.
            if (detector instanceof ShoveDetector) {
                ShoveDetector shove = (ShoveDetector) detector;
                shove.pixelDeltaThreshold = shove.context.getResources().getDimension(R.dimen.mapbox_defaultShovePixelThreshold);
                shove.maxShoveAngle = 20.0F;
            }
            if (detector instanceof SidewaysShoveDetector) {
                SidewaysShoveDetector sidewaysShove = (SidewaysShoveDetector) detector;
                sidewaysShove.pixelDeltaThreshold = sidewaysShove.context.getResources().getDimension(R.dimen.mapbox_defaultShovePixelThreshold);
                sidewaysShove.maxShoveAngle = 20.0F;
            }
            if (detector instanceof MultiFingerTapDetector) {
                // The tap movement threshold comes from resources, while the time threshold is the
                // constant 150.
                MultiFingerTapDetector multiTap = (MultiFingerTapDetector) detector;
                multiTap.multiFingerTapMovementThreshold = multiTap.context.getResources().getDimension(R.dimen.mapbox_defaultMultiTapMovementThreshold);
                multiTap.multiFingerTapTimeThreshold = 150L;
            }
            // Rotation gets a fixed angle threshold of 15.3 with no resource lookup.
            if (detector instanceof RotateDetector) {
                ((RotateDetector) detector).angleThreshold = 15.3F;
            }
        }
    }

    public MapGestureHandler() {
        // throw null raises NullPointerException, so only the Context constructor produces a
        // handler.
        throw null;
    }
}
