/*
 * Immutable pair linking an item id to the id of its prerequisite; only prerequisiteId is
 * null-checked.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class PrerequisiteLink {
    public final String id;
    public final String prerequisiteId;

    public PrerequisiteLink(String id, String prerequisiteId) {
        Intrinsics.checkNotNullParameter(prerequisiteId, "prerequisiteId");
        this.id = id;
        this.prerequisiteId = prerequisiteId;
    }

}
