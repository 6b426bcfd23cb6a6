/*
 * Describes a protobuf extension: the message type it extends, its default value, its message
 * default instance and its field type information.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzho;

public final class ExtensionDescriptor {
    public final ProtoMessage containingType;
    public final Object defaultValue;
    public final ProtoMessage messageType;
    public final FieldTypeDescriptor info;

    public ExtensionDescriptor(com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0 containingTypeDefaultInstance, com.google.android.gms.internal.mlkit_vision_barcode_bundled.m defaultValue, com.google.android.gms.internal.mlkit_vision_barcode_bundled.m messageDefaultInstance, FieldTypeDescriptor descriptor) {
        // Only the containing type is checked for null; the default value and message instance are
        // stored as given.
        if (containingTypeDefaultInstance == null) {
            throw new IllegalArgumentException("Null containingTypeDefaultInstance");
        }
        zzho fieldType = descriptor.fieldType;
        zzho messageFieldType = zzho.MESSAGE;
        this.containingType = containingTypeDefaultInstance;
        this.defaultValue = defaultValue;
        this.messageType = messageDefaultInstance;
        this.info = descriptor;
    }
}
