/*
 * Config that wraps another Config and forwards each query to it through e(). Its Builder gathers
 * options into a mutable store and wraps them into a new ForwardingConfig. Builder.from fills that
 * store by handing an OptionCopier to the source config's r().
 */
package app.core;

import androidx.camera.core.impl.Config;

import java.util.Set;

public class ForwardingConfig implements androidx.camera.core.impl.q {
    /**
     * The wrapped config, fixed at construction; every overridden query reads it through e().
     */
    public final Config config;

    public static final class Builder implements CameraImageSource<ForwardingConfig> {
        public final androidx.camera.core.impl.n mutableConfig = androidx.camera.core.impl.n.B();

        public static Builder from(Config config) {
            final Builder builder = new Builder();
            // The copier is bound to the new builder and to the source config, with 0 passed
            // between them. The builder is returned only after r() returns.
            config.r(new OptionCopier(builder, 0, config));
            return builder;
        }

        @Override
        public final androidx.camera.core.impl.m getImageProxy() {
            throw null;
        }

        public final ForwardingConfig build() {
            // Each call wraps the builder's single mutable store through o.A and returns a new
            // ForwardingConfig around the result.
            return new ForwardingConfig(androidx.camera.core.impl.o.A(this.mutableConfig));
        }
    }

    public ForwardingConfig(Config config) {
        this.config = config;
    }

    @Override
    public final Object a(Config.a option) {
        return e().a(option);
    }

    @Override
    public final boolean b(Config.a option) {
        return e().b(option);
    }

    @Override
    public final Set c() {
        return e().c();
    }

    @Override
    public final Object d(Config.a option, Object obj) {
        return e().d(option, obj);
    }

    @Override
    public final Config.OptionPriority f(Config.a option) {
        return e().f(option);
    }

    @Override
    public final Config e() {
        return this.config;
    }

    @Override
    public final Object k(Config.a option, Config.OptionPriority optionPriority) {
        return e().k(option, optionPriority);
    }

    @Override
    public final Set q(Config.a option) {
        return e().q(option);
    }

    @Override
    public final void r(OptionCopier optionCopier) {
        e().r(optionCopier);
    }
}
