/*
 * Lottie path content that builds a Path from an animated shape and applies simultaneous trims to
 * it. The constructor registers the shape animation with a layer and listens to it. link sorts the
 * sibling contents into trims and other shape modifiers. getPath rebuilds the cached path only
 * while pathDirty is false, and onValueChanged resets that flag on every animation update, so true
 * means the cached path is current.
 */
package app.core;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent implements PathProvider, KeyframeAnimation.Listener {
    public final boolean simultaneous;
    public final com.airbnb.lottie.LottieDrawable drawable;
    /**
     * True once path holds a computed result. Setting it to false forces a rebuild on the next
     * getPath.
     */
    public boolean pathDirty;
    public final ShapePathAnimation trimPath;
    public final Path path = new Path();
    public final TrimPathGroup trimPaths = new TrimPathGroup(2);

    public TrimPathContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.a baseLayer, ShapePathModel shapeTrimPath) {
        shapeTrimPath.getClass();
        // Taken from the model's hidden flag. When it is set, getPath returns an empty path.
        this.simultaneous = shapeTrimPath.hidden;
        this.drawable = lottieDrawable;
        ShapePathAnimation createAnimation = new ShapePathAnimation((List) shapeTrimPath.shape.keyframes);
        this.trimPath = createAnimation;
        baseLayer.g(createAnimation);
        createAnimation.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        // Marks the cache stale and asks the drawable to redraw, so the next getPath reflects the
        // new frame.
        this.pathDirty = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public final void link(List<Node> list, List<Node> list2) {
        List<ShapeModifier> trimPathContent = null;
        for (int i = 0; i < list.size(); i++) {
            Node content = list.get(i);
            // Only trims of type SIMULTANEOUSLY go into trimPaths and get this object as a
            // listener. Other ShapeModifier instances are handed to the shape animation.
            if (content instanceof TrimContent && ((TrimContent) content).type == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                TrimContent contentGroup = (TrimContent) content;
                ((List) this.trimPaths.trims).add(contentGroup);
                contentGroup.addListener(this);
            } else if (content instanceof ShapeModifier) {
                if (trimPathContent == null) {
                    trimPathContent = new ArrayList<ShapeModifier>();
                }
                trimPathContent.add((ShapeModifier) content);
            }
        }
        // Null when no modifiers were found. Each call to link replaces the previous list.
        this.trimPath.modifiers = trimPathContent;
    }

    @Override
    public final Path getPath() {
        if (this.pathDirty) {
            return this.path;
        }
        this.path.reset();
        // Hidden content yields an empty path that is still marked current.
        if (this.simultaneous) {
            this.pathDirty = true;
            return this.path;
        }
        Path fValue = (Path) this.trimPath.getValue();
        // With no animated value yet, the empty path is returned without being marked current, so
        // the next call tries again.
        if (fValue == null) {
            return this.path;
        }
        this.path.set(fValue);
        // Sets the even-odd fill, then applies the simultaneous trims to the path in place before
        // caching it.
        this.path.setFillType(Path.FillType.EVEN_ODD);
        this.trimPaths.apply(this.path);
        this.pathDirty = true;
        return this.path;
    }
}
