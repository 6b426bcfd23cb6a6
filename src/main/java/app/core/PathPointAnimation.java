/*
 * Animates a point along a keyframe's path, returning the keyframe's start point when it has no
 * path, a point from the e callback when that supplies one, or else the position at the given
 * fraction of the path length.
 */
package app.core;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public final class PathPointAnimation extends ko1 {
    public cd2 lastKeyframe;
    public final PathMeasure pathMeasure = new PathMeasure();
    public final PointF tempPoint = new PointF();
    public final float[] tempPos = new float[2];

    public PathPointAnimation(List list) {
        super(list);
    }

    @Override
    public final Object g(jo1 keyframe, float value) {
        cd2 pathKeyframe = (cd2) keyframe;
        Path path = pathKeyframe.q;
        if (path == null) {
            return (PointF) pathKeyframe.b;
        }
        dz1 callback = this.e;
        if (callback != null) {
            PointF result = (PointF) callback.f(pathKeyframe.g, pathKeyframe.h, (PointF) pathKeyframe.b, (PointF) pathKeyframe.c, e(), value, d);
            if (result != null) {
                return result;
            }
        }
        // The PathMeasure is reloaded only when the keyframe changes, so repeated calls on one
        // keyframe reuse its measured length.
        if (this.lastKeyframe != keyframe) {
            this.pathMeasure.setPath(path, false);
            this.lastKeyframe = pathKeyframe;
        }
        PathMeasure pathMeasure = this.pathMeasure;
        // The fraction scales the full length; a 200-unit path at 0.25 is sampled 50 units in.
        pathMeasure.getPosTan(pathMeasure.getLength() * value, this.tempPos, null);
        this.tempPoint.set(this.tempPos[0], this.tempPos[1]);
        // The same PointF is returned every call and overwritten by the next, so callers that keep
        // it must copy it.
        return this.tempPoint;
    }
}
