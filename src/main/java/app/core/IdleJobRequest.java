/*
 * Work request whose builder uses OverwritingInputMerger for inputs and refuses to build when
 * backoff criteria are set on a job that requires device idle.
 */
package app.core;

import androidx.work.OverwritingInputMerger;

public final class IdleJobRequest extends JobRequest {
    public IdleJobRequest(Builder builder) {
        super(builder.requestId, builder.spec, builder.tags);
        Preconditions.checkNotNullParameter(builder, "builder");
    }

    public static final class Builder extends JobRequest.Builder {
        public Builder(Class workerClass) {
            super(workerClass);
            this.spec.inputMergerClassName = OverwritingInputMerger.class.getName();
        }

        @Override
        public final JobRequest build() {
            // Either condition alone is allowed; only backoff criteria combined with
            // requiresDeviceIdle throws.
            if (this.backoffCriteriaSet && this.spec.constraints.requiresDeviceIdle) {
                throw new IllegalArgumentException("Cannot set backoff criteria on an idle mode job".toString());
            }
            return new IdleJobRequest(this);
        }

        @Override
        public final JobRequest.Builder getThis() {
            return this;
        }
    }
}
