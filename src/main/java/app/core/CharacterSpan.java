/*
 * A TextSpan that stores one character plus the spacing passed to its parent.
 */
package app.core;

public final class CharacterSpan extends TextSpan {
    public final char character;

    public CharacterSpan(char character, int spacing) {
        super(spacing);
        this.character = character;
    }
}
