/*
 * Holds a volatile Context that is visible across threads, plus a copy-on-write listener set.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextHolder {
   public volatile Context context;
   public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
}
