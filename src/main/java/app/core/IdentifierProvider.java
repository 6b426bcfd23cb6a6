/*
 * An interface for sources that expose a FilterIdentifier and filter by a list of selected ids. It
 * also holds one shared default FilterIdentifier, built when the interface is initialized.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public interface IdentifierProvider {
    FilterIdentifier getIdentifier();
    ArrayList filterByIds(List selectedIds);

    static FilterIdentifier createDefaultInstance() {
        // Each call wraps a brand-new Object, so the default identifier's metadata is equal to no
        // other object.
        Object afAttachedMetadata = new Object();
        return new FilterIdentifier(afAttachedMetadata);
    }

    public static final FilterIdentifier defaultInstance = createDefaultInstance();
}
