package app.core;

public final class TaggedValue {
    public final String tag;
    public final String value;

    public TaggedValue(String tag, String value) {
        // Tag must be non-null; value may be null and is not checked.
        Checks.checkParameter(tag, "tag");
        this.tag = tag;
        this.value = value;
    }
}
