/*
 * One method that takes a continuation typed for ResultData and returns Object.
 */
package app.core;

public interface SuspendResultSource {
   Object fetchResult(Continuation<? super ResultData> continuation);
}
