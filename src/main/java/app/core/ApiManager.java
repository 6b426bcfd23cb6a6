/*
 * Holds a handler and one concurrent map exposed under two field names, connections and apiMap,
 * which refer to the same object.
 */
package app.core;

import android.os.Handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps each API's connection by its key; its work runs on handler. */
public final class ApiManager {
    public final Handler handler;
    public final Map connections = new ConcurrentHashMap();
    public final Map apiMap = connections;

    public ApiManager(Handler handler) {
        this.handler = handler;
    }
}
