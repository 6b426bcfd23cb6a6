package app.core;

import kotlin.jvm.functions.Function4;

/**
 * Failure callback that stores the value captured at creation into owner.lastId. The exception
 * itself is not used.
 */
public final class FailureValueSetter implements Function4 {
    public final /* synthetic */ VisionLogger owner;
    public final /* synthetic */ long value;

    public /* synthetic */ FailureValueSetter(VisionLogger visionLogger, long value) {
        this.owner = visionLogger;
        this.value = value;
    }

    @Override // app.core.Function4
    public final void onFailure(Exception exc) {
        this.owner.lastId.set(this.value);
    }
}
