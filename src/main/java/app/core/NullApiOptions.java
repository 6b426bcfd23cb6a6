/*
 * Options type for a Play services API that requires no options, with no state of its own.
 */
package app.core;

public final class NullApiOptions implements com.google.android.gms.common.api.Api.ApiOptions.NotRequiredOptions {
   @Override
   public final boolean equals(Object obj) {
      throw null;
   }

   @Override
   public final int hashCode() {
      throw null;
   }
}
