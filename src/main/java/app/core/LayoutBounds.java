/*
 * Immutable layout bounds; end is precomputed as startY + length, so startY 10 with length 5 gives
 * end 15.
 */
package app.core;

public final class LayoutBounds {
    public final int end;
    public final int length;
    public final int span;
    public final int startX;
    public final int startY;

    public LayoutBounds(int startX, int startY, int length, int span) {
        this.startX = startX;
        this.startY = startY;
        this.length = length;
        this.span = span;
        this.end = startY + length;
    }
}
