/*
 * LRU cache constructed with 500 that, whenever an entry is removed, returns its SizeKey key to
 * the shared POOL queue, locking the queue because other code shares it.
 */
package app.core;

import java.util.ArrayDeque;

public final class DelayedEnqueuer extends LruCache {
   public DelayedEnqueuer() {
      super(500L);
   }

   @Override
   public final void entryRemoved(Object key, Object item) {
      MultiKeyCache.SizeKey sizeKey = (MultiKeyCache.SizeKey)key;
      ArrayDeque queue = MultiKeyCache.SizeKey.POOL;
      synchronized (queue) {
         queue.offer(sizeKey);
      }
   }
}
