/*
 * Applies a bitmap Transformation to a GIF drawable. It transforms the first frame and hands both
 * the delegate and the transformed bitmap to the frame loader. The drawable resource itself is
 * returned unchanged. Equality, hash and disk cache key all come from the delegate, so wrappers
 * around equal delegates count as equal for caching.
 */
package app.core;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class FrameTransformation implements Transformation<GifDrawable> {
   public final Transformation<Bitmap> delegate;

   public FrameTransformation(Transformation<Bitmap> delegate) {
      Checks.checkNotNull(delegate);
      this.delegate = delegate;
   }

   @Override
   public ResourceResult transform(com.bumptech.glide.c context,
       ResourceResult resource, int w, int h) {
      GifDrawable drawable = (GifDrawable) resource.get();
      BitmapPool bitmapPool = com.bumptech.glide.a.b(context).b_4;
      BitmapResource bitmapResource = new BitmapResource(drawable.state.frameLoader.firstFrame, bitmapPool);
      ResourceResult transformedResource = this.delegate.transform(context, bitmapResource, w, h);
      // The temporary wrapper is recycled only when the delegate returned a different resource,
      // because recycling the returned one would free the bitmap that is kept.
      if (!bitmapResource.equals(transformedResource)) {
         bitmapResource.recycle();
      }

      Bitmap transformedFrame = (Bitmap) transformedResource.get();
      drawable.state.frameLoader.setFrameTransformation(this.delegate, transformedFrame);
      return resource;
   }

   @Override
   public boolean equals(Object o) {
      if (o instanceof FrameTransformation) {
         FrameTransformation other = (FrameTransformation) o;
         return this.delegate.equals(other.delegate);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return this.delegate.hashCode();
   }

   @Override
   public void updateDiskCacheKey(MessageDigest digest) {
      this.delegate.updateDiskCacheKey(digest);
   }
}
