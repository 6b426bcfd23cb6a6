/*
 * Keyframe animator base whose keyframe value type and output type are the same T.
 */
package app.core;

import java.util.List;

public abstract class KeyframeAnimator<T> extends BaseKeyframeAnimator<T, T> {
    public KeyframeAnimator(List<? extends Keyframe<T>> list) {
        super(list);
    }
}
