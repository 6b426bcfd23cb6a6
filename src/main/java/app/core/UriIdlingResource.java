/*
 * Keeps a request counter, an idle flag that starts true, a list of regex patterns for URIs to
 * ignore, the fixed name GLOBAL, a 3000 ms timeout and a callback holding a main-looper Handler.
 * shouldIgnore reports whether a URI fully matches any ignored pattern and logs the first match.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public final class UriIdlingResource {
    public final IdleCallback callback;
    public final AtomicInteger counter;
    public final AtomicBoolean idle;
    public final CopyOnWriteArrayList<Pattern> ignoredPatterns;
    public final String resourceName;
    public final ResetFlagRunnable notifier;
    public final long timeoutMillis;

    public static final class MainHandlerCallback implements IdleCallback {
        public final Handler handler;

        public MainHandlerCallback(Handler handler) {
            this.handler = handler;
        }
    }

    public interface IdleCallback {
    }

    public UriIdlingResource() {
        MainHandlerCallback mainHandlerCallback = new MainHandlerCallback(new Handler(Looper.getMainLooper()));
        this.counter = new AtomicInteger(0);
        this.ignoredPatterns = new CopyOnWriteArrayList<>();
        this.idle = new AtomicBoolean(true);
        this.resourceName = "GLOBAL";
        this.timeoutMillis = 3000L;
        this.callback = mainHandlerCallback;
        // The notifier is given a reference to this object while the constructor is still running.
        this.notifier = new ResetFlagRunnable(this);
    }

    public final boolean shouldIgnore(String uriStr) {
        // Iteration runs over a snapshot of the copy-on-write list, so patterns added or removed
        // meanwhile do not disturb the loop; an empty list returns false.
        Iterator<Pattern> it = this.ignoredPatterns.iterator();
        while (true) {
            if (!it.hasNext()) {
                return false;
            }
            // matches() requires the whole URI to match, and the first matching pattern ends the
            // search.
            if (it.next().matcher(uriStr).matches()) {
                String str = this.resourceName;
                // The extra 25 characters cover the fixed text: 9 for "Resource ", 15 for "
                // ignored URI: <" and 1 for ">".
                StringBuilder sb = new StringBuilder(uriStr.length() + String.valueOf(str).length() + 25);
                sb.append("Resource ");
                sb.append(str);
                sb.append(" ignored URI: <");
                sb.append(uriStr);
                sb.append(">");
                Log.i("UriIdlingResource", sb.toString());
                return true;
            }
        }
    }
}
