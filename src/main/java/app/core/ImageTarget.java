/*
 * Callback contract for an image load target: load-state notifications that carry placeholder
 * drawables, size reporting through SizeChangeListener, and storage of the Glide Request bound to
 * the target.
 */
package app.core;

import com.bumptech.glide.request.Request;
import android.graphics.drawable.Drawable;

public interface ImageTarget<R> extends LifecycleCallbacks {
    void onLoadStarted(Drawable drawable);

    void onResourceReady(Object obj);

    void onLoadFailed(Drawable drawable);

    void onLoadCleared(Drawable drawable);

    void getSize(SizeChangeListener sizeChangeListener);

    void removeCallback(SizeChangeListener sizeChangeListener);

    void setRequest(Request request);

    Request getRequest();
}
