/*
 * A base for spans that share one spacing value fixed at construction.
 */
package app.core;

/** A span of text laid out with the given spacing. */
public abstract class TextSpan {
    public final int spacing;

    public TextSpan(int spacing) {
        this.spacing = spacing;
    }
}
