package app.core;

public interface Transformation<T> extends DigestableKey {
    ResourceResult transform(com.bumptech.glide.c context, ResourceResult resource, int outWidth, int outHeight);
}
