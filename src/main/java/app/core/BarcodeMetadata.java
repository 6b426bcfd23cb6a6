/*
 * Plain mutable holder of barcode display data: text fields, a format value, optional boolean
 * flags and optional integer width and height, all nullable.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_common.zzp;

public final class BarcodeMetadata {
      public String rawValue;
      public String url;
      public String title;
      public String description;
      public zzp format;
      public String subtitle;
      public Boolean isVisible;
      public Boolean isBold;
      public Boolean isEnabled;
      public Integer width;
      public Integer height;
    }
