/*
 * Transformation that returns the given resource unchanged and adds nothing to the cache key
 * digest; IDENTITY is one shared instance usable for any type.
 */
package app.core;

import com.bumptech.glide.load.engine.Resource;
import android.content.Context;
import java.security.MessageDigest;

public final class IdentityTransformation<T> implements Transformation<T> {
    public static final IdentityTransformation IDENTITY = new IdentityTransformation<>();

    @Override
    public final Resource transform(Context context, Resource resource, int width, int height) {
        return resource;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }
}
