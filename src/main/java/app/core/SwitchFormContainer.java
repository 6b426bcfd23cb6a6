/*
 * Interface with two cases. SwitchFormData carries a non-null HTML string and has value equality.
 * Placeholder is a stateless singleton.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public interface SwitchFormContainer {
    final class SwitchFormData implements SwitchFormContainer {
        public final String html;

        public SwitchFormData(String html) {
            // Null html is rejected here, which lets hashCode call html.hashCode without a null
            // check.
            Intrinsics.checkNotNullParameter(html, "html");
            this.html = html;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SwitchFormData)) {
                return false;
            }
            // Equality and hashing use only html, so two instances with the same text are
            // interchangeable, for example as map keys.
            Object otherHtml = ((SwitchFormData) other).html;
            return Intrinsics.areEqual(this.html, otherHtml);
        }

        @Override
        public final int hashCode() {
            return this.html.hashCode();
        }

        @Override
        public final String toString() {
            return new StringBuilder("SwitchFormData(html=").append(this.html).append(')').toString();
        }
    }

    final class Placeholder implements SwitchFormContainer {

        /**
         * Only this shared instance is used, so identity comparison is enough.
         */
        public static final Placeholder INSTANCE = new Placeholder();
    }
}
