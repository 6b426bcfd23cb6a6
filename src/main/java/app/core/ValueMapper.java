/*
 * One method that transforms a value, given a continuation typed for a String result.
 */
package app.core;

public interface ValueMapper {
   Object transform(Object value, Continuation<? super String> continuation);
}
