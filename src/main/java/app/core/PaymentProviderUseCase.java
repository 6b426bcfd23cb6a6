/*
 * Asks the payment repository for the form data of one provider and amount. The caller's
 * continuation is passed straight through, so whatever the repository returns, including a
 * suspension, is what execute returns. Parameters is the input value, compared by provider and
 * amount.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import io.mivezo.domain.core.usecase.UseCase;
import io.mivezo.domain.credit.buy.model.PaymentProvider;

public final class PaymentProviderUseCase extends UseCase<PaymentProviderUseCase.Parameters, SwitchFormContainer> {

    public final BuyCreditRepositoryContract paymentRepository;

    public PaymentProviderUseCase(BuyCreditRepositoryContract paymentRepository) {
        super(null);
        this.paymentRepository = paymentRepository;
    }

    @Override
    public final Object execute(Parameters input, Continuation<? super SwitchFormContainer> c) {
        Parameters params = input;
        return this.paymentRepository.obtainProviderFormData(params.paymentProvider, params.amount, c);
    }

    public static final class Parameters {
        public final float amount;
        public final PaymentProvider paymentProvider;

        public Parameters(PaymentProvider paymentProvider, float amount) {
            this.paymentProvider = paymentProvider;
            this.amount = amount;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Parameters)) {
                return false;
            }
            Parameters params = (Parameters) obj;
            if (!Intrinsics.areEqual(this.paymentProvider, params.paymentProvider)) {
                return false;
            }
            // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
            // matches the bit-based hashCode below.
            return Float.compare(this.amount, params.amount) == 0;
        }

        @Override
        public final int hashCode() {
            // paymentProvider must be non-null here, unlike in equals. Example: amount 1.0f adds
            // its bits, 1065353216, to 31 times the provider's hash, and int overflow wraps.
            return Float.floatToIntBits(this.amount) + (this.paymentProvider.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "Parameters(paymentProvider=" + this.paymentProvider + ", amount=" + this.amount + ')';
        }
    }
}
