/*
 * Supplies one fixed rectangle as the epicenter for each transition that asks for it. The same
 * Rect object is returned each time, so later changes to it are seen.
 */
package app.core;

import android.graphics.Rect;
import android.transition.Transition;

public final class RectEpicenterCallback extends Transition.EpicenterCallback {
    public final Rect epicenterRect;
    public RectEpicenterCallback(Rect rect) {
        this.epicenterRect = rect;
    }

    @Override
    public final Rect onGetEpicenter(Transition transition) {
        return this.epicenterRect;
    }
}
