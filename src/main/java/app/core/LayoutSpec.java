/*
 * Fixed layout constants: a gap of 10, span 156 for positions up to 8, and 155 after.
 */
package app.core;

public final class LayoutSpec extends LayoutBase {
    @Override
    public final int getGap() {
        return 10;
    }

    @Override
    public final int getSpan(int position) {
        return position <= 8 ? 156 : 155;
    }

    public LayoutSpec() {
        super(false, 1558, 620, 22, 22, 36, -1, 62);
    }
}
