/*
 * Immutable description of a rectangle shape in a Lottie animation: a name, animatable position
 * and size, a corner radius and a hidden flag. toContent turns it into a RectangleShapeContent for
 * the given drawable and layer and passes this model along.
 */
package app.core;

import com.airbnb.lottie.LottieDrawable;

public final class RectangleContent implements ContentModel {

    public final String name;
    public final AnimatablePoint position;
    public final AnimatablePoint size;
    public final AnimatableFloat cornerRadius;
    public final boolean hidden;

    public RectangleContent(String name, AnimatablePoint position, AnimatablePoint size, AnimatableFloat cornerRadius, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.hidden = hidden;
    }

    @Override
    public final Content toContent(LottieDrawable lottieDrawable, LottieComposition composition, com.airbnb.lottie.model.layer.a layer) {
        return new RectangleShapeContent(lottieDrawable, layer, this);
    }
}
