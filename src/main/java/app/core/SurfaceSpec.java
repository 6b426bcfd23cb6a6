/*
 * Declares four abstract getters and holds no state, so every value comes from a concrete
 * subclass.
 */
package app.core;

import android.util.Range;
import android.util.Size;

import androidx.camera.core.impl.SurfaceConfig;

/**
 * SurfaceSpec 描述一个 Surface 的配置：尺寸、SurfaceConfig、帧率范围等。
 */
public abstract class SurfaceSpec {
    public abstract Range<Integer> getFpsRange();
    public abstract int getMaxSurfaces();
    public abstract SurfaceConfig getSurfaceConfig();
    public abstract Size getSize();
}
