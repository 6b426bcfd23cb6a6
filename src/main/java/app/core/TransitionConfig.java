/*
 * Base for self-typed option objects that can be cloned and compare equal when they hold equal
 * transition factories.
 */
package app.core;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.request.transition.NoTransition;

public abstract class TransitionConfig<CHILD extends TransitionConfig<CHILD, TranscodeType>, TranscodeType> implements Cloneable {

    public final TransitionFactory transition = NoTransition.getFactory();

    @Override
    public final CHILD clone() {
        try {
            // Object.clone makes a shallow copy, so the clone shares the same transition factory;
            // the cast to CHILD is unchecked.
            return (CHILD) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TransitionConfig) {
            TransitionConfig<?, ?> other = (TransitionConfig<?, ?>) obj;
            // Only the transition takes part, so instances of different subclasses with equal
            // factories compare equal.
            return Util.bothNullOrEqual(this.transition, other.transition);
        }
        return false;
    }

    @Override
    public int hashCode() {
        TransitionFactory factory = this.transition;
        return factory != null ? factory.hashCode() : 0;
    }
}
