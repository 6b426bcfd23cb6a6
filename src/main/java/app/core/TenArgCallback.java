/*
 * Function type whose invoke takes a String, five Object values, a Number and three more Object
 * values, in that order.
 */
package app.core;

import kotlin.jvm.internal.FunctionBase;

public interface TenArgCallback<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> extends FunctionBase<R> {
    Object invoke(String text, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Number number, Object arg7, Object arg8, Object arg9);
}
