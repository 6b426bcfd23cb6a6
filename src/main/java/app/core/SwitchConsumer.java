/*
 * A single Consumer class that chooses its behaviour from kind, which is fixed at construction.
 * Each case casts target and the accepted value to the types it expects, so a mismatch throws
 * ClassCastException. Kinds 0 and 1 run main-thread and state checks. Kind 2 runs and clears a
 * pending surface callback. Kind 3 passes the target and a Configuration to a static method, and
 * any other kind works on a FragmentManager.
 */
package app.core;

import androidx.core.util.Consumer;

import android.content.res.Configuration;

import androidx.camera.core.SurfaceRequest;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

public final class SwitchConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public SwitchConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0 -> {
                ImageReaderOwner owner = (ImageReaderOwner) target;
                ErrorCallbackHolder holder = (ErrorCallbackHolder) value;
                CameraPreconditions.checkMainThread();
                CameraPreconditions.checkMainThread();
                CameraPreconditions.checkState("The ImageReader is not initialized.", false);
                throw null;
            }
            case 1 -> {
                ZoomHolder zoomHolder = (ZoomHolder) target;
                androidx.camera.core.o_2 imageProxy = (androidx.camera.core.o_2) value;
                CameraPreconditions.checkMainThread();
                CameraPreconditions.checkState(null, zoomHolder.handler != null);
                Option rotationOption = imageProxy.k0().b();
                zoomHolder.handler.getClass();
                Object rotationDegree = rotationOption.get(null);
                // Throws NullPointerException if the rotation option yields no value for a null
                // key.
                Objects.requireNonNull(rotationDegree);
                ((Integer) rotationDegree).intValue();
                zoomHolder.handler.getClass();
                throw null;
            }
            case 2 -> {
                androidx.camera.view.d.b viewFinderSurface = (androidx.camera.view.d.b) target;
                androidx.camera.core.SurfaceRequest.b resolution = (androidx.camera.core.SurfaceRequest.b) value;
                viewFinderSurface.getClass();
                PipelineLogger.debug("SurfaceViewImpl", "Safe to release surface.");
                androidx.camera.view.d outer = viewFinderSurface.this$0;
                androidx.camera.view.c.a callback = outer.g;
                // Runs the pending callback at most once: after it runs, the field is cleared, so
                // a later accept finds null and does nothing.
                if (callback != null) {
                    ((CompleterRunnable) callback).a();
                    outer.g = null;
                    return;
                }
            }
            case 3 -> {
                androidx.fragment.app.m.e((androidx.fragment.app.m) target, (Configuration) value);
            }
            default -> {
                FragmentManager manager = (FragmentManager) target;
                ModeChangeEvent fragmentEvent = (ModeChangeEvent) value;
                // Only when N() returns true is s called with the event's state and false;
                // otherwise accept does nothing.
                if (manager.N()) {
                    manager.s(fragmentEvent.state, false);
                    return;
                }
            }
        }
    }
}
