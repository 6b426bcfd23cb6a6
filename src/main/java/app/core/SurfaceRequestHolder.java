/*
 * Wraps a camera SurfaceRequest as a DeferrableSurface, passing 34 and the given size to the base
 * constructor. The surface future that g returns is read from a field of the held request.
 */
package app.core;

import android.util.Size;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.DeferrableSurface;

public final class SurfaceRequestHolder extends DeferrableSurface {
    public final SurfaceRequest request;

    public SurfaceRequestHolder(SurfaceRequest surfaceRequest, Size size) {
        super(34, size);
        this.request = surfaceRequest;
    }

    @Override // androidx.camera.core.impl.DeferrableSurface
    public final ListenableExecutorFuture<Surface> g() {
        return request.e;
    }
}
