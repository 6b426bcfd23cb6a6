package app.core;

public interface KoinComponent {

    public static final class KoinHolder {
        /**
         * Throws IllegalStateException until cachedEngine is set, so it never returns null.
         */
        public static EvaluationContext requireKoin() {
            EvaluationContext evaluationContext = AppUtils.cachedEngine;
            if (evaluationContext == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
            return evaluationContext;
        }
    }

    EvaluationContext getKoin();
}
