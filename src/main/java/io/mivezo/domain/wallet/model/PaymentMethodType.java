/*
 * Each payment method constant carries a name string and a pay-way code string. Both are fixed at
 * declaration and read only through the two getters.
 */
package io.mivezo.domain.wallet.model;

public enum PaymentMethodType {
    CreditCard("Card", "10001"),
    GooglePay("Google Pay", "701");

    private final String paymentName;
    private final String payWayCode;

    PaymentMethodType(final String paymentName, final String payWayCode) {
        this.paymentName = paymentName;
        this.payWayCode = payWayCode;
    }

    public final String getPayWayCode() {
        return payWayCode;
    }

    public final String getPaymentName() {
        return paymentName;
    }
}
