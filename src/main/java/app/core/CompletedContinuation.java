/*
 * Immutable value holding a result plus an optional cancelHandler, onCancellation function,
 * idempotentResume value and cancelCause. Equality, hashing and the string form all cover the same
 * five fields. The mask constructor and the static copy build variants by choosing, one bit per
 * field, whether each field is nulled, kept or taken from the arguments.
 */
package app.core;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.CancellationException;

public final class CompletedContinuation {
   public final Object result;
   public final AbstractWorkUnit cancelHandler;
   public final Function1<Throwable, Unit> onCancellation;
   public final Object idempotentResume;
   public final Throwable cancelCause;

   public CompletedContinuation(Object result, AbstractWorkUnit cancelHandler, Function1<? super Throwable, Unit> onCancellation, Object idempotentResume, Throwable cancelCause) {
      super();
      this.result = result;
      this.cancelHandler = cancelHandler;
      // The unchecked cast only narrows the wildcard; a function that accepts a supertype of
      // Throwable also accepts a Throwable.
      this.onCancellation = (Function1<Throwable, Unit>) onCancellation;
      this.idempotentResume = idempotentResume;
      this.cancelCause = cancelCause;
   }

   // Bits of the mask select which of the given values are replaced by null.
   public CompletedContinuation(Object result, AbstractWorkUnit cancelHandler, Function1 onCancellation, Object idempotentResume, CancellationException cancelCause, int mask) {
      // For example, mask 6 (bits 2 and 4) stores null for cancelHandler and onCancellation and
      // keeps the other three; result is passed through unchanged whatever the mask holds.
      this(result,
            (mask & 2) != 0 ? null : cancelHandler,
            (mask & 4) != 0 ? null : onCancellation,
            (mask & 8) != 0 ? null : idempotentResume,
            (mask & 16) != 0 ? null : cancelCause);
   }

   @Override
   public final boolean equals(Object other) {
      // Identity short-cut first, then a field-by-field comparison in which two nulls count as
      // equal and a null never equals a non-null.
      if (this == other) {
         return true;
      } else if (!(other instanceof CompletedContinuation)) {
         return false;
      } else {
         CompletedContinuation continuation = (CompletedContinuation)other;
         if (!Intrinsics.areEqual(this.result, continuation.result)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cancelHandler, continuation.cancelHandler)) {
            return false;
         } else if (!Intrinsics.areEqual(this.onCancellation, continuation.onCancellation)) {
            return false;
         } else if (!Intrinsics.areEqual(this.idempotentResume, continuation.idempotentResume)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cancelCause, continuation.cancelCause)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Each field adds its hash, or 0 when null, and the running value is multiplied by 31 before
      // the next field, so field order matters; it uses the same five fields as equals, keeping
      // the two consistent.
      int hash = (this.result == null ? 0 : this.result.hashCode()) * 31;
      hash = (hash + (this.cancelHandler == null ? 0 : this.cancelHandler.hashCode())) * 31;
      hash = (hash + (this.onCancellation == null ? 0 : this.onCancellation.hashCode())) * 31;
      hash = (hash + (this.idempotentResume == null ? 0 : this.idempotentResume.hashCode())) * 31;
      return hash + (this.cancelCause == null ? 0 : this.cancelCause.hashCode());
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("CompletedContinuation(result=");
      builder.append(this.result);
      builder.append(", cancelHandler=");
      builder.append(this.cancelHandler);
      builder.append(", onCancellation=");
      builder.append(this.onCancellation);
      builder.append(", idempotentResume=");
      builder.append(this.idempotentResume);
      builder.append(", cancelCause=");
      builder.append(this.cancelCause);
      builder.append(')');
      return builder.toString();
   }

   // Bits of the mask select which values are taken over from the given continuation.
   public static CompletedContinuation copy(CompletedContinuation continuation, AbstractWorkUnit cancelHandler, CancellationException cancelCause, int mask) {
      // Bits 1, 4 and 8 copy result, onCancellation and idempotentResume from the given
      // continuation and otherwise leave null, while bits 2 and 16 choose between the
      // continuation's cancelHandler and cancelCause and the passed arguments; for example, mask
      // 29 copies everything except cancelHandler, which comes from the argument.
      Object result = null;
      if ((mask & 1) != 0) {
         result = continuation.result;
      }

      AbstractWorkUnit handler = cancelHandler;
      if ((mask & 2) != 0) {
         handler = continuation.cancelHandler;
      }

      Function1 onCancellation = null;
      if ((mask & 4) != 0) {
         onCancellation = continuation.onCancellation;
      }

      Object idempotentResume = null;
      if ((mask & 8) != 0) {
         idempotentResume = continuation.idempotentResume;
      }

      Throwable cause = cancelCause;
      if ((mask & 16) != 0) {
         cause = continuation.cancelCause;
      }

      return new CompletedContinuation(result, handler, onCancellation, idempotentResume, cause);
   }
}
