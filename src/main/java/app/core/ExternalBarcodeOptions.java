/*
 * Protobuf-lite message with integer bounds named left, top, right and bottom and two float lists
 * of x and y points. The class registers its default instance when it loads. The static setters
 * write a field and set its bit in bitField0_. The add methods copy a point list into a larger
 * mutable list the first time it is written, then append. v answers the lite runtime's numbered
 * requests.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m;

import java.util.Arrays;

public final class ExternalBarcodeOptions extends m implements MessageOrBuilder {
    private static final ExternalBarcodeOptions DEFAULT_INSTANCE;
    /**
     * Field-presence bits: setLeft sets bit 1 and setTop sets bit 2.
     */
    private int bitField0_;
    private int bottom;
    private int left;
    private int right;
    private int top;

    static {
        ExternalBarcodeOptions externalBarcodeOptions;
        externalBarcodeOptions = new ExternalBarcodeOptions();
        DEFAULT_INSTANCE = externalBarcodeOptions;
        m.m(ExternalBarcodeOptions.class, externalBarcodeOptions);
    }

    /**
     * Both lists start as the shared EMPTY list, which must not be appended to; the add methods
     * copy it before the first write.
     */
    private FloatList xPoints_ = GrowableFloatList.EMPTY;
    private FloatList yPoints_ = GrowableFloatList.EMPTY;

    public static EmptyExtension getBuilder() {
        return (EmptyExtension) DEFAULT_INSTANCE.e();
    }

    public static ExternalBarcodeOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setTop(ExternalBarcodeOptions options, int top) {
        options.bitField0_ |= 2;
        options.top = top;
    }

    public static void setLeft(ExternalBarcodeOptions externalBarcodeOptions, int left) {
        externalBarcodeOptions.bitField0_ |= 1;
        externalBarcodeOptions.left = left;
    }

    public static void addXPoint(ExternalBarcodeOptions externalBarcodeOptions, float f) {
        FloatList points = externalBarcodeOptions.xPoints_;
        // Copy on first write: the new capacity is 10 for an empty list and otherwise doubles the
        // size. For example, an immutable list of 4 points is copied into an array of 8 that keeps
        // the 4 existing values.
        if (!((ImmutableAbstractList) points).mutable) {
            int size = points.size();
            int capacity = size == 0 ? 10 : size + size;
            GrowableFloatList list = (GrowableFloatList) points;
            // Rejects a capacity smaller than the stored count with IllegalArgumentException
            // instead of truncating the copy.
            if (capacity < list.count) {
                throw new IllegalArgumentException();
            }
            // The copy is flagged mutable, so later adds append directly without copying again.
            externalBarcodeOptions.xPoints_ = new GrowableFloatList(Arrays.copyOf(list.array, capacity), list.count, true);
        }
        ((GrowableFloatList) externalBarcodeOptions.xPoints_).addFloat(f);
    }

    /**
     * Same copy-on-first-write and append as addXPoint, applied to the y list.
     */
    public static void addYPoint(ExternalBarcodeOptions externalBarcodeOptions, float f) {
        FloatList points = externalBarcodeOptions.yPoints_;
        if (!((ImmutableAbstractList) points).mutable) {
            int size = points.size();
            int capacity = size == 0 ? 10 : size + size;
            GrowableFloatList list = (GrowableFloatList) points;
            if (capacity < list.count) {
                throw new IllegalArgumentException();
            }
            externalBarcodeOptions.yPoints_ = new GrowableFloatList(Arrays.copyOf(list.array, capacity), list.count, true);
        }
        ((GrowableFloatList) externalBarcodeOptions.yPoints_).addFloat(f);
    }

    @Override
    public final Object v(m message, int method) {
        int step;
        Object result;
        // method is 1-based and step is 0-based. Step 0 returns 1 as a byte, step 2 the message
        // info, step 3 a new empty message, step 4 a new builder and step 5 the default instance.
        // Steps 1 and any other value return null. For example, method 6 gives step 5 and returns
        // DEFAULT_INSTANCE.
        step = method - 1;
        if (step != 0) {
            if (step != 2) {
                if (step != 3) {
                    if (step != 4) {
                        if (step != 5) {
                            result = null;
                        } else {
                            result = DEFAULT_INSTANCE;
                        }
                    } else {
                        result = new EmptyExtension(0);
                    }
                } else {
                    result = new ExternalBarcodeOptions();
                }
            } else {
                result = new ProtoMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            }
        } else {
            result = (byte) 1;
        }
        return result;
    }
}
