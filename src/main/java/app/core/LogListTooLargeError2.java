/*
 * Singleton invalid log-list result whose text says the signature file inside the log-list zip is
 * too large.
 */
package app.core;

import com.appmattus.certificatetransparency.loglist.LogListResult;

public final class LogListTooLargeError2 implements LogListResult.Invalid {
    public static final LogListTooLargeError2 INSTANCE = new LogListTooLargeError2();

    @Override
    public final String toString() {
        return "log-list.zip contains too large log-list.sig file";
    }
}
