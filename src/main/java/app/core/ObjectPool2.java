/*
 * Uses one container object as a memo map, a capped pool or an item list, depending on which
 * methods are called. The int constructor picks a HashMap for kind 2 and an ArrayDeque otherwise,
 * and toString treats kind 0 as a list. Each method casts the container to the type it needs, so
 * calling one on the wrong kind of container throws ClassCastException.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public abstract class ObjectPool2 implements ItemContainer {
  public final int kind;
  public final Object container;

  public ObjectPool2(Object container, int kind) {
    this.kind = kind;
    this.container = container;
  }

  public abstract Object create(Object key);

  public abstract PoolEntry createEntry();

  public abstract Resolution resolve(BaseLuminanceSource source);

  public abstract Handle getHandle();

  public abstract BitmapSlice replace(int index, BitmapSlice slice);

  public final Object getOrCreate(Object key) {
    synchronized (container) {
      // Checking containsKey rather than testing get for null means a null result from create is
      // cached and not created again.
      if (((Map)container).containsKey(key)) {
        return ((Map)container).get(key);
      }
      Object value = create(key);
      ((Map)container).put(key, value);
      return value;
    }
  }

  public final PoolEntry obtain() {
    PoolEntry builder = (PoolEntry)((Queue)container).poll();
    if (builder == null) {
      builder = createEntry();
    }
    return builder;
  }

  public final void release(PoolEntry builder) {
    // At most 20 entries are kept; releasing more than that drops them for the garbage collector.
    if (((Queue)container).size() < 20) {
      ((Queue)container).offer(builder);
    }
  }

  @Override
  public final String toString() {
    switch (kind) {
      case 0:
        StringBuilder sb = new StringBuilder();
        List values = (List)container;
        if (!values.isEmpty()) {
          sb.append("values=");
          sb.append(Arrays.toString(values.toArray()));
        }
        return sb.toString();
      default:
        return super.toString();
    }
  }

  public ObjectPool2(int kind) {
    this.kind = kind;
    if (this.kind != 2) {
      char[] chars = CharConstants.CHARS;
      this.container = new ArrayDeque(20);
    } else {
      this.container = new HashMap();
    }
  }

  @Override
  public final List getItems() {
    return (List)container;
  }

  @Override
  public final boolean isEffectivelyEmpty() {
    // A list holding a single empty entry counts as empty, the same as a list with no entries.
    if (((List)container).isEmpty() || (((List)container).size() == 1 && ((ItemEntry)((List)container).get(0)).isEmpty())) {
      return true;
    }
    return false;
  }
}
