/*
 * Probes once, at class load, for libcore.io.Memory and for the Robolectric class, and treats any
 * failure as absent. isAndroidRuntime is true only when the first class exists and the second does
 * not.
 */
package app.core;

public final class RuntimeDetector {
    public static final Class<?> memoryClass;
    public static final boolean robolectricPresent;

    static {
        Class cls = null;
        try {
            cls = Class.forName("libcore.io.Memory");
        } catch (Throwable unused) {
        }
        memoryClass = cls;
        Class cls2 = null;
        try {
            cls2 = Class.forName("org.robolectric.Robolectric");
        } catch (Throwable unused2) {
        }
        robolectricPresent = cls2 != null;
    }

    public static boolean isAndroidRuntime() {
        return memoryClass != null && !robolectricPresent;
    }
}
