/*
 * Static shortcuts for Java code: create a MutableStateFlow, expose it read-only, and format an
 * amount with its currency code.
 */
package app.core;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Shared helpers that Java callers reach as static methods. */
public final class CameraPreconditions {
    private CameraPreconditions() {
    }

    public static <T> MutableStateFlow<T> newStateFlow(T value) {
        return StateFlowKt.MutableStateFlow(value);
    }

    public static <T> StateFlow<T> readOnly(MutableStateFlow<T> flow) {
        return FlowKt.asStateFlow(flow);
    }

    /** The amount in the app language's number format, followed by the currency code. */
    public static String formatAmount(double amount, String currency) {
        // For example, 12.5 with USD gives the formatter's text, a space, then USD.
        return CurrencyFormatter.formatAmount(amount, null) + " " + currency;
    }
}
