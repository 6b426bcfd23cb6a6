/*
 * Two result states: Failure carries a message that must not be null, and Pending is one shared
 * instance with no data.
 */
package app.core;

public abstract class LoadResult2 {
    public static final class Failure extends LoadResult2 {
        public final String message;

        public Failure(String message) {
            NullChecks.checkParameterNotNull(message, "message");
            this.message = message;
        }
    }

    public static final class Pending extends LoadResult2 {
        public static final Pending INSTANCE = new Pending();
    }
}
