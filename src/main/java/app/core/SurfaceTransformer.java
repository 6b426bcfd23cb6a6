/*
 * Async step that turns a Surface into a SurfaceOutputImpl for a SurfaceEdge. It uses the options,
 * size, crop rect, rotation and mirroring captured at construction. A closed edge yields a failed
 * future instead of a thrown exception.
 */
package app.core;

import android.graphics.Rect;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.impl.DeferrableSurface;

public final class SurfaceTransformer implements AsyncTransform {
    public final SurfaceEdge recorder;
    public final Size size;
    public final SurfaceOutput.GlTransformOptions transformOptions;
    public final Rect cropRect;
    public final int rotationDegrees;
    public final boolean mirrored;

    public SurfaceTransformer(SurfaceEdge recorder, SurfaceOutput.GlTransformOptions transformOptions, Size size, Rect cropRect, int rotationDegrees, boolean mirrored) {
        this.recorder = recorder;
        this.transformOptions = transformOptions;
        this.size = size;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.mirrored = mirrored;
    }

    @Override
    public final ListenableExecutorFuture apply(Object obj) {
        SurfaceOutput.GlTransformOptions glTransformOptions = this.transformOptions;
        Size size = this.size;
        Rect rect = this.cropRect;
        int rotation = this.rotationDegrees;
        boolean mirror = this.mirrored;
        Surface surface = (Surface) obj;
        SurfaceEdge surfaceEdge = this.recorder;
        surfaceEdge.getClass();
        // The two getClass() calls force a NullPointerException on a null edge or surface before
        // any work is done.
        surface.getClass();
        try {
            surfaceEdge.verifyOpen();
        } catch (DeferrableSurface.SurfaceClosedException e) {
            return new ImmediateFuture.Failed<>(e);
        }
        SurfaceOutputImpl surfaceOutput = new SurfaceOutputImpl(glTransformOptions, size, rect, rotation, mirror);
        // The close listener is attached, and told to run on the direct executor, before the
        // output is stored on the edge.
        surfaceOutput.closeFuture.delegate.addListener(new ProcessorTask(surfaceEdge, 7), ViewBindings.directExecutor());
        surfaceEdge.surfaceOutput = surfaceOutput;
        // On success, returns an already-completed future holding the same output that was just
        // stored on the edge.
        return FutureUtils.immediateFuture(surfaceOutput);
    }
}
