/*
 * Detects scale gestures in two modes and reports them to a ScaleListener. In the normal mode, two
 * or more fingers pinch around the base detector's focus point. In the quick-scale mode, a double
 * tap sets inProgress and one finger drags vertically from the tapped point. Each call to process
 * measures a span from the pointers, turns it into a scale factor relative to the previous event,
 * and either begins the gesture through onScaleBegin or reports it through onScale. onTouchEvent
 * updates the mode flags first, then feeds every event to the base detector and to an Android
 * GestureDetector that watches for double taps.
 */
package app.core;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.HashSet;

public final class MultiTouchScaleDetector extends BaseGestureDetector<MultiTouchScaleDetector.ScaleListener> {
    /**
     * Pointer-type ids this detector can report. process checks 15 for the one-finger mode and 1
     * for the pinch.
     */
    public static final HashSet TRACKED_POINTER_TYPES = new HashSet();
    public boolean inProgress;
    public float initialSpan;
    public final GestureDetector gestureDetector;
    public PointF startFocus;
    public boolean scaleDecreasing;
    public float currentSpan;
    public float previousSpan;
    public float spanDelta;
    public float scaleFactor;
    public float spanSumY;
    public float spanSumX;
    public float spanThreshold;

    static {
        TRACKED_POINTER_TYPES.add(1);
        TRACKED_POINTER_TYPES.add(15);
    }

    public MultiTouchScaleDetector(Context context, MapGestureHandler mapGestureHandler) {
        super(context, mapGestureHandler);
        GestureDetector.SimpleOnGestureListener doubleTapListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
                // Only the ACTION_DOWN of the second tap arms quick-scale mode, and it records
                // that point as the fixed focus.
                if (motionEvent.getActionMasked() == 0) {
                    MultiTouchScaleDetector multiTouchScaleDetector = MultiTouchScaleDetector.this;
                    multiTouchScaleDetector.inProgress = true;
                    multiTouchScaleDetector.startFocus = new PointF(motionEvent.getX(), motionEvent.getY());
                }
                return true;
            }
        };
        this.gestureDetector = new GestureDetector(context, doubleTapListener);
    }

    @Override
    public final int getRequiredPointers() {
        // Once a pinch has started, two pointers are needed. In quick-scale mode, or before
        // anything starts, one is enough.
        return (this.started && !this.inProgress) ? 2 : 1;
    }

    @Override
    public final HashSet getTrackedPointerTypes() {
        return TRACKED_POINTER_TYPES;
    }

    @Override
    public final boolean isInvalidState() {
        // Outside quick-scale mode, fewer than two pointers makes the state invalid.
        return super.isInvalidState() || (!this.inProgress && getPointerCount() < 2);
    }

    @Override
    public final boolean process() {
        boolean handled;
        float factor;
        // A second finger during a started quick scale ends it, and this call reports no scale.
        if (this.started && this.inProgress && getPointerCount() > 1) {
            endScale();
            return false;
        }
        // Quick scale measures from the tapped point; a pinch measures from the base detector's
        // focus point.
        PointF pointF = this.inProgress ? this.startFocus : this.focusPoint;
        this.spanSumX = 0.0f;
        this.spanSumY = 0.0f;
        for (int i = 0; i < getPointerCount(); i++) {
            this.spanSumX += Math.abs(this.currentEvent.getX(i) - pointF.x);
            this.spanSumY += Math.abs(this.currentEvent.getY(i) - pointF.y);
        }
        // The distances are summed without averaging, then doubled. For example, fingers at (0,0)
        // and (30,40) around a focus of (15,20) give 60 and 80, a pinch span of 100, which is
        // twice their separation.
        this.spanSumX *= 2.0f;
        this.spanSumY *= 2.0f;
        if (this.inProgress) {
            // In quick-scale mode only the vertical distance from the tap point counts.
            this.currentSpan = this.spanSumY;
        } else {
            this.currentSpan = (float) Math.hypot(this.spanSumX, this.spanSumY);
        }
        float f = this.previousSpan;
        // previousSpan is taken from the first measurement after reset and then kept, so spanDelta
        // is the total change since then.
        if (f == 0.0f) {
            f = this.currentSpan;
            this.previousSpan = f;
        }
        this.spanDelta = Math.abs(f - this.currentSpan);
        if (this.inProgress) {
            // The span grows when the pointer moves down and shrinks when it moves up.
            boolean scalingUp = this.currentEvent.getY() < this.startFocus.y && this.currentSpan < this.initialSpan;
            if (this.currentEvent.getY() > this.startFocus.y && this.currentSpan > this.initialSpan) {
                scalingUp = true;
            }
            // For example, with initialSpan 100 and currentSpan 120 while the pointer is below the
            // start point, scalingUp is true and the factor is 1 + 0.2*0.5 = 1.1.
            float abs = Math.abs(1.0f - (this.currentSpan / this.initialSpan)) * 0.5f;
            if (this.initialSpan <= 0.0f) {
                factor = 1.0f;
            } else if (scalingUp) {
                factor = abs + 1.0f;
            } else {
                factor = 1.0f - abs;
            }
        } else {
            float f2 = this.initialSpan;
            if (f2 > 0.0f) {
                // For example, a span going from 80 to 100 gives a factor of 1.25. A zero previous
                // span, as on the first call after reset, gives 1.
                factor = this.currentSpan / f2;
            } else {
                factor = 1.0f;
            }
        }
        this.scaleFactor = factor;
        this.scaleDecreasing = factor < 1.0f;
        // Once started, every event with a positive span goes to onScale. Before that, the gesture
        // begins only if its pointer type is tracked, the span has moved at least spanThreshold
        // and onScaleBegin returns true.
        if (this.started && this.currentSpan > 0.0f) {
            handled = this.listener.onScale(this);
        } else if (isTypeSupported(this.inProgress ? 15 : 1) && this.spanDelta >= this.spanThreshold) {
            handled = this.listener.onScaleBegin(this);
            if (handled) {
                beginScale();
            }
        } else {
            handled = false;
        }
        // initialSpan is overwritten on every call, so the next factor is relative to this event,
        // not to the start of the gesture.
        this.initialSpan = this.currentSpan;
        return handled;
    }

    @Override
    public final void reset() {
        // inProgress and startFocus are left as they are; endScale and onTouchEvent clear
        // inProgress.
        this.previousSpan = 0.0f;
        this.spanDelta = 0.0f;
        this.currentSpan = 0.0f;
        this.initialSpan = 0.0f;
        this.scaleFactor = 1.0f;
    }

    @Override
    public final void endScale() {
        super.endScale();
        this.listener.onScaleEnd(this, this.focusX, this.focusY);
        // Cleared only after onScaleEnd, so the listener still sees quick-scale state during the
        // callback.
        this.inProgress = false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        if (this.inProgress) {
            // A second pointer or a cancel interrupts the double-tap scale.
            if (actionMasked != 5 && actionMasked != 3) {
                // A finger lifted (ACTION_UP) before the scale started ends quick-scale mode, so a
                // plain double tap does not leave it armed.
                if (!this.started && actionMasked == 1) {
                    this.inProgress = false;
                }
            } else if (this.started) {
                interrupt();
            } else {
                this.inProgress = false;
            }
        }
        // The base detector sees the event first, then the double-tap detector, whose ACTION_DOWN
        // handling may set inProgress for later events. The result is true if either one handled
        // the event.
        boolean handled = super.onTouchEvent(motionEvent);
        return this.gestureDetector.onTouchEvent(motionEvent) | handled;
    }

    /**
     * onScaleEnd receives the focus x and y at the moment the gesture ends.
     */
    public interface ScaleListener {
        boolean onScale(MultiTouchScaleDetector multiTouchScaleDetector);

        boolean onScaleBegin(MultiTouchScaleDetector multiTouchScaleDetector);

        void onScaleEnd(MultiTouchScaleDetector multiTouchScaleDetector, float f, float f2);
    }

    /**
     * A default listener that accepts every begin and ignores scale updates and the end.
     */
    public static class NoopListener implements ScaleListener {
        @Override
        public boolean onScale(MultiTouchScaleDetector multiTouchScaleDetector) {
            return false;
        }

        @Override
        public boolean onScaleBegin(MultiTouchScaleDetector multiTouchScaleDetector) {
            return true;
        }

        @Override
        public void onScaleEnd(MultiTouchScaleDetector multiTouchScaleDetector, float f, float f2) {
        }
    }
}
