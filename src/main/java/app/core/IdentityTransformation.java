package app.core;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements ImageTransform<T> {
    public static final IdentityTransformation IDENTITY = new IdentityTransformation<>();

    /**
     * Returns the resource unchanged at any width and height.
     */
    @Override
    public final ResourceResult transform(com.bumptech.glide.c context, ResourceResult resource, int width, int height) {
        return resource;
    }

    /**
     * Writes nothing, so the digest stays as it was.
     */
    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }
}
