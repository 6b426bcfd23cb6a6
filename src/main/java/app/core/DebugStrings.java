/*
 * Builds short debug labels for continuations and objects from their identity hash.
 */
package app.core;

import kotlin.coroutines.Continuation;

import kotlin.Result;
import kotlin.ResultKt;
import kotlinx.coroutines.internal.DispatchedContinuation;

public final class DebugStrings {

  public DebugStrings() {}

  /**
   * A DispatchedContinuation supplies its own toString. Other continuations get "text@hex", and if
   * toString throws, the class name replaces the text.
   */
  public static final String describeContinuation(Continuation continuation) {
    String str;
    if (continuation instanceof DispatchedContinuation) {
      return continuation.toString();
    }
    try {
      str = continuation + "@" + identityHexString(continuation);
    } catch (Throwable error) {
      // ResultKt.createFailure returns a Result.Failure, so this branch always runs and the cast
      // below receives the class-name string.
      Object failure = ResultKt.createFailure(error);
      if (failure instanceof Result.Failure) {
        failure = continuation.getClass().getName() + "@" + identityHexString(continuation);
      }
      str = (String) failure;
    }
    return str;
  }

  public DebugStrings(int i) {}

  public static final String identityHexString(Object obj) {
    // Uses the identity hash and ignores any overridden hashCode; an identity hash of 255 yields
    // ff.
    return Integer.toHexString(System.identityHashCode(obj));
  }
}
