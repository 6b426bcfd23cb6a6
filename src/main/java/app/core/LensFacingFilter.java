/*
 * Camera filter that keeps only the cameras whose lens facing equals the value given at
 * construction, keeping them in input order.
 */
package app.core;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.core.util.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class LensFacingFilter implements IdentifierProvider {

    public final int lensFacing;

    public LensFacingFilter(int i) {
        this.lensFacing = i;
    }

    @Override
    public final ArrayList filterByIds(List list) {
        ArrayList arrayList = new ArrayList();
        for (CameraInfo descriptor : (List<CameraInfo>) list) {
            // Every entry must be a CameraInfoInternal, or checkArgument rejects it with this
            // message.
            Preconditions.checkArgument(descriptor instanceof CameraInfoInternal, "The camera info doesn't contain internal implementation.");
            Integer lensFacing2 = ((CameraInfoInternal) descriptor).getLensFacing();
            // A camera that reports no lens facing (null) is dropped, not matched.
            if (lensFacing2 != null && lensFacing2.intValue() == this.lensFacing) {
                arrayList.add(descriptor);
            }
        }
        return arrayList;
    }

    @Override
    public final FilterIdentifier getIdentifier() {
        return IdentifierProvider.defaultInstance;
    }
}
