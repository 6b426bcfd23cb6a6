/*
 * Immutable token holding text, type, length and id; the three-argument constructor sets id to -1.
 */
package app.core;

public final class Token {
    public final int id;
    public final int length;
    public final int type;
    public final String text;

    public Token(String str, int i, int i2) {
        this.text = str;
        this.type = i;
        this.length = i2;
        this.id = -1;
    }

    public Token(String str, int i, int i2, int i3) {
        this.text = str;
        this.type = i;
        this.length = i2;
        this.id = i3;
    }
}
