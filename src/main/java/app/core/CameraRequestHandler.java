/*
 * Takes pending camera requests to submit or cancel. As written, every method here raises
 * NullPointerException through throw null whenever it is called.
 */
package app.core;

public final class CameraRequestHandler {
    public final void cancel(PendingRequest request) {
        throw null;
    }

    public final androidx.camera.core.o_2 submit(PendingRequest request) {
        throw null;
    }

    public abstract static class PendingRequest {
        public abstract ErrorCallbackHolder getCallback();

        public abstract androidx.camera.core.o_2 getOutput();
    }
}
