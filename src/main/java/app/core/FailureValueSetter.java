/*
 * When the Play services task it listens to fails, writes the value captured at construction into
 * the owner's lastId, so that value is what a failure leaves behind.
 */
package app.core;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureValueSetter implements OnFailureListener {
    public final /* synthetic */ VisionLogger owner;
    public final /* synthetic */ long value;

    public /* synthetic */ FailureValueSetter(VisionLogger visionLogger, long value) {
        this.owner = visionLogger;
        this.value = value;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        this.owner.lastId.set(this.value);
    }
}
