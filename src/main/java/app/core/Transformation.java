/*
 * A Glide-style transform of a Resource to a target width and height, which also serves as a
 * digest key.
 */
package app.core;

import com.bumptech.glide.load.engine.Resource;
import android.content.Context;

public interface Transformation<T> extends DigestableKey {
    Resource transform(Context context, Resource resource, int outWidth, int outHeight);
}
