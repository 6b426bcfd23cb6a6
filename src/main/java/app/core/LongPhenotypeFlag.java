/*
 * Flag whose raw value is parsed as a long. Unparseable text is logged and yields null instead of
 * throwing.
 */
package app.core;

import android.util.Log;

public final class LongPhenotypeFlag extends ChangeTracker {
   @Override
   public final Object parseValue(Object value) {
      try {
         return Long.parseLong((String)value);
      } catch (NumberFormatException e) {
         Log.e("PhenotypeFlag", "Invalid long value for " + this.name + ": " + ((String)value));
         return null;
      }
   }

   public LongPhenotypeFlag(FlagSource source, String name, Long defaultValue) {
      super(source, name, defaultValue);
   }
}
