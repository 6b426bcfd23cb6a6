/*
 * Holds a mutable int count that starts at zero; the int constructor ignores its argument.
 */
package app.core;

public final class Counter {
    public int count;

    public Counter() {
    }

    public Counter(int i) {
    }
}
