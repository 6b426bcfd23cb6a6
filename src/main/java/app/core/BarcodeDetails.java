/*
 * Holds the parsed fields of one barcode: five text values that start as empty strings, and two
 * PointsMessage fields whose getters return PointsMessage's default instance while unset. One
 * shared default instance is built in the static initializer and passed with the class to the
 * superclass's static method m. The superclass calls v with a numbered request, and v answers from
 * that default instance or with new objects.
 */
package app.core;

public final class BarcodeDetails extends com.google.android.gms.internal.mlkit_vision_barcode_bundled.m implements ProtoMessageView {
    private static final BarcodeDetails defaultInstance;
    private int bitField0;
    private String displayValue;
    private String organization;
    private PointsMessage primaryPoints;
    private String rawValue;
    private PointsMessage secondaryPoints;
    private String title;
    private String url;

    @Override
    public final Object v(com.google.android.gms.internal.mlkit_vision_barcode_bundled.m message, int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new ProtoMessageInfo2(defaultInstance, "", new Object[]{"", "", "", "", "", "", "", ""});
            case 3:
                return new BarcodeDetails();
            case 4:
                return new ProtoBuilder(9, null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static BarcodeDetails getDefaultInstance() {
        return defaultInstance;
    }

    public static BarcodeDetails getDefaultInstanceCopy() {
        // Returns the same shared instance as getDefaultInstance, not a separate object.
        return defaultInstance;
    }

    static {
        // The instance must exist before the superclass is given it, because v's requests 3 and 6
        // both read defaultInstance.
        BarcodeDetails barcodeDetails = new BarcodeDetails();
        defaultInstance = barcodeDetails;
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.m.m(BarcodeDetails.class, barcodeDetails);
    }

    public BarcodeDetails() {
        // All text fields share one empty string, so unset fields read as "" rather than null.
        String str = "";
        this.rawValue = str;
        this.displayValue = str;
        this.url = str;
        this.title = str;
        this.organization = str;
    }

    public final String getDisplayValue() {
        return this.displayValue;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getOrganization() {
        return this.organization;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    public final PointsMessage getSecondaryPoints() {
        PointsMessage points = this.secondaryPoints;
        // A null field falls back to the default PointsMessage, so callers never have to check for
        // null.
        return points == null ? PointsMessage.getDefaultInstance() : points;
    }

    public final PointsMessage getPrimaryPoints() {
        PointsMessage points = this.primaryPoints;
        return points == null ? PointsMessage.getDefaultInstance() : points;
    }
}
