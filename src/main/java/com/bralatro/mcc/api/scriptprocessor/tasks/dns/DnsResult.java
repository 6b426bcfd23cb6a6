/*
 * Holds one DNS measurement as a time and an error code. Equality, hashing and toString all cover
 * both fields, and the component accessors return them in declaration order.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.dns;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DnsResult {
   public long time;
   public int errorCode;

   public final long getTime() {
      return this.time;
   }

   public final void setTime(long time) {
      this.time = time;
   }

   public final int getErrorCode() {
      return this.errorCode;
   }

   public final void setErrorCode(int errorCode) {
      this.errorCode = errorCode;
   }

   @Override
   public String toString() {
      return "DnsResult(time=" + this.time + ", errorCode=" + this.errorCode + ')';
   }

   @Override
   public int hashCode() {
      // Combines the fields as 31 × hash(time) + hash(errorCode); for time 5 and errorCode 7 this
      // gives 5 × 31 + 7 = 162.
      int result = Long.hashCode(this.time);
      return result * 31 + Integer.hashCode(this.errorCode);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DnsResult)) {
         return false;
      } else {
         DnsResult otherResult = (DnsResult)other;
         if (this.time != otherResult.time) {
            return false;
         } else {
            return this.errorCode == otherResult.errorCode;
         }
      }
   }

   public DnsResult(long time, int errorCode) {
      this.time = time;
      this.errorCode = errorCode;
   }

   // Default-argument constructor: bit 1 of the mask defaults time to -1, bit 2 defaults errorCode to 0.
   public DnsResult(long time, int errorCode, int mask, DefaultConstructorMarker marker) {
      // A mask of 3 sets both bits, so new DnsResult(0L, 0, 3, null) yields time -1 and errorCode
      // 0 whatever values are passed.
      this((mask & 1) != 0 ? -1L : time, (mask & 2) != 0 ? 0 : errorCode);
   }

   public final long component1() {
      return this.time;
   }

   public final int component2() {
      return this.errorCode;
   }
}
