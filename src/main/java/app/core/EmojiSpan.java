/*
 * Replacement span that sizes an emoji from its metadata table. getSize scales the table's stored
 * values to the current paint's line height and copies that paint's vertical metrics to the
 * caller, so the line keeps the text's height.
 */
package app.core;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public abstract class EmojiSpan extends ReplacementSpan {
    /**
     * Holds the last scale computed by getSize; it starts at 1.
     */
    public float scale = 1.0f;
    /**
     * Scratch metrics reused on every getSize call instead of allocating new ones.
     */
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public final EmojiMetadata metadata;

    public EmojiSpan(EmojiMetadata metadata) {
        CameraPreconditions.checkNotNull(metadata, "metadata cannot be null");
        this.metadata = metadata;
    }

    @Override
    public final int getSize(Paint paint, @SuppressLint("UnknownNullness") CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        Paint.FontMetricsInt fontMetricsInt2 = this.fontMetrics;
        paint.getFontMetricsInt(fontMetricsInt2);
        // Line height taken from the paint; for example, ascent -40 and descent 10 give 50.
        float abs = Math.abs(fontMetricsInt2.descent - fontMetricsInt2.ascent) * 1.0f;
        EmojiMetadata metadata = this.metadata;
        FlatTable table = metadata.getTable();
        int offset = table.fieldOffset(14);
        short s = 0;
        // The scale is the line height divided by the short in table field 14, or by 0 when that
        // field is absent. With 50 and a stored 100, the scale is 0.5.
        this.scale = abs / (offset != 0 ? table.buffer.getShort(offset + table.position) : (short) 0);
        FlatTable table2 = metadata.getTable();
        int offset2 = table2.fieldOffset(14);
        if (offset2 != 0) {
            table2.buffer.getShort(offset2 + table2.position);
        }
        FlatTable table3 = metadata.getTable();
        int offset3 = table3.fieldOffset(12);
        // Field 12's short is multiplied by the scale and truncated to int and then to short. A
        // stored 120 at scale 0.5 gives 60, which is the width ReplacementSpan expects back.
        short width = (short) (int) ((offset3 != 0 ? table3.buffer.getShort(offset3 + table3.position) : s) * this.scale);
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = fontMetricsInt2.ascent;
            fontMetricsInt.descent = fontMetricsInt2.descent;
            fontMetricsInt.top = fontMetricsInt2.top;
            fontMetricsInt.bottom = fontMetricsInt2.bottom;
        }
        return width;
    }
}
