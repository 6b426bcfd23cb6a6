/*
 * Runs androidx.startup Initializer classes and caches what each one's create returns, keyed by
 * class. discoverAndInitialize reads class names from a Bundle whose value equals a marker string
 * resource, adds the matching Initializer classes to mDiscovered and initializes each one. get
 * returns a cached result or initializes the class on demand while holding LOCK. initialize
 * creates a class's declared dependencies first, depth first, and uses a set of in-progress
 * classes to detect cycles. getInstance shares one instance, which holds the application context.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import androidx.startup.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    public static final Object LOCK = new Object();
    /**
     * volatile, so a thread that reads a non-null value in getInstance's unlocked check sees a
     * fully constructed instance.
     */
    public static volatile AppInitializer sInstance;
    public final Context mContext;
    /**
     * Initializer classes found in bundles. Nothing shown here clears it, so a later
     * discoverAndInitialize call runs earlier finds again; those finds are cache hits.
     */
    public final HashSet mDiscovered = new HashSet();
    /**
     * Maps each class to the result of its create. Once a class is a key here, it is never
     * constructed again.
     */
    public final HashMap mInitialized = new HashMap();

    public AppInitializer(Context context) {
        // Stores the application context, not the one passed in, so every create call gets the
        // same long-lived context.
        this.mContext = context.getApplicationContext();
    }

    public static AppInitializer getInstance(Context context) {
        // Double-checked locking. The outer test skips the lock once the instance exists. The
        // inner test stops two threads that both saw null from each building an instance. The
        // context from any later call is ignored.
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * hashSet holds the classes being initialized on the current path. Example: A depends on B and
     * B depends on A. A and B are added, then initialize(A) finds A still in the set and throws
     * IllegalStateException. The outer catch wraps that in StartupException.
     */
    public final Object initialize(Class<?> cls, HashSet hashSet) {
        boolean tracing = androidx.tracing.Trace.isEnabled();
        try {
            if (tracing) {
                Trace.beginSection(cls.getSimpleName());
            }
            if (!hashSet.contains(cls)) {
                HashMap hashMap = this.mInitialized;
                // A cached class returns at once, before it is added to the in-progress set.
                if (hashMap.containsKey(cls)) {
                    return hashMap.get(cls);
                }
                hashSet.add(cls);
                try {
                    // Needs a no-argument constructor. A reflection failure is wrapped at the
                    // catch below.
                    Initializer initializer = (Initializer) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List list = (List) initializer.dependencies();
                    if (!list.isEmpty()) {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            Class cls2 = (Class) it.next();
                            // A dependency that already has a result is skipped. Dependency
                            // results are not used here; they go only into mInitialized.
                            if (!hashMap.containsKey(cls2)) {
                                initialize(cls2, hashSet);
                            }
                        }
                    }
                    Object create = initializer.create(this.mContext);
                    // Taken out of the in-progress set once create succeeds. A class reached again
                    // through another path (a diamond) is then served from the cache.
                    hashSet.remove(cls);
                    hashMap.put(cls, create);
                    return create;
                } catch (Throwable th) {
                    // Any failure becomes a StartupException: construction, a dependency, a nested
                    // cycle error or create. The failing class stays in hashSet.
                    throw new StartupException(th);
                }
            }
            throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", cls.getName()));
        } finally {
            Trace.endSection();
        }
    }

    public final void discoverAndInitialize(Bundle bundle) {
        // The marker is read before the null check, so it is fetched even when there is no bundle.
        String string = this.mContext.getString(R.string.androidx_startup);
        try {
            if (bundle == null) {
                return;
            }
            HashSet hashSet = new HashSet();
            Iterator<String> it = bundle.keySet().iterator();
            while (it.hasNext()) {
                String next = it.next();
                // Only keys whose string value equals the marker count. getString returns null for
                // missing or non-string values, and equals is false for those.
                if (string.equals(bundle.getString(next, null))) {
                    Class<?> cls = Class.forName(next);
                    // A class that does not implement Initializer is skipped without error. A name
                    // that cannot be loaded throws ClassNotFoundException, which becomes
                    // StartupException.
                    if (Initializer.class.isAssignableFrom(cls)) {
                        this.mDiscovered.add(cls);
                    }
                }
            }
            Iterator it2 = this.mDiscovered.iterator();
            while (it2.hasNext()) {
                // One in-progress set is shared by every discovered class in this call.
                initialize((Class) it2.next(), hashSet);
            }
        } catch (ClassNotFoundException e) {
            throw new StartupException(e);
        }
    }

    /**
     * Holds LOCK for the whole initialization. If create returned null, the map lookup also gives
     * null, so initialize runs, but its containsKey check returns the cached null without creating
     * again.
     */
    public final <T> T get(Class<? extends Initializer<T>> cls) {
        synchronized (LOCK) {
            HashMap hashMap = this.mInitialized;
            Object obj = hashMap.get(cls);
            if (obj == null) {
                obj = initialize(cls, new HashSet());
            }
            return (T) obj;
        }
    }
}
