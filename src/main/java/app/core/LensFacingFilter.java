package app.core;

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
        for (CameraDescriptor descriptor : (List<CameraDescriptor>) list) {
            // Every descriptor must be an ObserverState, or the argument check fails.
            CameraPreconditions.checkArgument("The camera info doesn't contain internal implementation.", descriptor instanceof ObserverState);
            Integer lensFacing2 = ((ObserverState) descriptor).getLensFacing();
            if (lensFacing2 != null && lensFacing2.intValue() == this.lensFacing) {
                arrayList.add(descriptor);
            }
        }
        return arrayList;
    }

    @Override
    public final Identifier getIdentifier() {
        return IdentifierProvider.defaultInstance;
    }
}
