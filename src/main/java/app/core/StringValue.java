package app.core;

/** A String held as a value, as StringIterator and ConcatenatedStringIterator wrap elements. */
public final class StringValue {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
