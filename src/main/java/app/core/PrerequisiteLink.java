package app.core;

public final class PrerequisiteLink {
    public final String id;
    public final String prerequisiteId;

    public PrerequisiteLink(String id, String prerequisiteId) {
        RuntimeChecks.checkNotNullParameter(prerequisiteId, "prerequisiteId");
        this.id = id;
        this.prerequisiteId = prerequisiteId;
    }

}
