/*
 * Abstract RecordSpec base that passes null to RecordRoot; the default version is 0.
 */
package app.core;

public abstract class BaseRecord extends RecordRoot implements RecordSpec {

    public static final int DEFAULT_VERSION = 0;

    protected BaseRecord() {
        super(null);
    }
}
