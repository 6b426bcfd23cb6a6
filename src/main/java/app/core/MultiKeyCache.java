/*
 * Defines SizeKey, a reusable key pairing a value with a width and height, recycled through a
 * static ArrayDeque that is locked on itself when polled.
 */
package app.core;

import java.util.ArrayDeque;

public final class MultiKeyCache<A, B> {
   public final DelayedEnqueuer keyPool = new DelayedEnqueuer();

   public static final class SizeKey<A> {
      public static final ArrayDeque POOL = new ArrayDeque<>(0);
      public int width;
      public int height;
      public A value;

      /**
       * Takes a pooled key under the pool lock, or makes a new one if the pool is empty, then sets
       * the value and zeroes both sizes so earlier sizes never carry over.
       */
      public static <A> MultiKeyCache.SizeKey obtain(A value) {
         SizeKey<A> key;
         synchronized(POOL) {
            key = (SizeKey<A>)POOL.poll();
         }

         if (key == null) {
            key = new SizeKey<>();
         }

         key.value = value;
         key.height = 0;
         key.width = 0;
         return (MultiKeyCache.SizeKey)key;
      }

      @Override
      public boolean equals(Object other) {
         boolean isKey = other instanceof MultiKeyCache.SizeKey;
         boolean result = false;
         if (isKey) {
            MultiKeyCache.SizeKey otherKey = (MultiKeyCache.SizeKey)other;
            if (this.height == otherKey.height && this.width == otherKey.width && this.value.equals(otherKey.value)) {
               result = true;
            }
         }

         return result;
      }

      @Override
      public int hashCode() {
         // Width 2 and height 3 give (2*31+3)*31 = 2015 plus the value's hash; value must be
         // non-null here and in equals.
         return (this.width * 31 + this.height) * 31 + this.value.hashCode();
      }
   }
}
