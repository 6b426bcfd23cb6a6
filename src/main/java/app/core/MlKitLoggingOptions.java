/*
 * An immutable LoggingOptions value holding a library name, a Firelog on/off flag and a Firelog
 * event type, with equality and hashing over those three fields.
 */
package app.core;

public final class MlKitLoggingOptions extends LoggingOptions {
    public final String libraryName;
    public final boolean enableFirelog;
    public final int firelogEventType;

    public MlKitLoggingOptions(String libraryName, boolean enableFirelog, int firelogEventType) {
        this.libraryName = libraryName;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
    }

    @Override
    public final int getFirelogEventType() {
        return this.firelogEventType;
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final boolean isFirelogEnabled() {
        return this.enableFirelog;
    }

    @Override
    public final String toString() {
        return "MLKitLoggingOptions{libraryName=" + this.libraryName + ", enableFirelog=" + this.enableFirelog + ", firelogEventType=" + this.firelogEventType + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through the LoggingOptions getters, so any LoggingOptions implementation with
        // the same three values is equal; libraryName is dereferenced, so it must be non-null.
        if (obj instanceof LoggingOptions) {
            LoggingOptions other = (LoggingOptions) obj;
            return this.libraryName.equals(other.getLibraryName()) && this.enableFirelog == other.isFirelogEnabled() && this.firelogEventType == other.getFirelogEventType();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields with the prime 1000003 and XOR; the flag maps to 1231 when true and
        // 1237 when false, as Boolean.hashCode does.
        return ((((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ (true != this.enableFirelog ? 1237 : 1231)) * 1000003) ^ this.firelogEventType;
    }
}
