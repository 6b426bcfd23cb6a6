/*
 * Abstract base holding one immutable string index set at construction.
 */
package app.core;

/** An index named by a string key. */
public abstract class BaseIndex {
    public final String index;

    public BaseIndex(String index) {
        this.index = index;
    }
}
