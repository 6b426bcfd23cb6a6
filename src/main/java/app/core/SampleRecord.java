/*
 * A mutable holder for a sample's first, second and last values, its extremes and its timestamp.
 */
package app.core;

public final class SampleRecord {
    public Object first;
    public Number maximum;
    public Number minimum;
    public Object second;
    public Long timestamp;
    public Object last;
}
