package io.mivezo.data.remote.espresso;

import kotlin.jvm.internal.Intrinsics;

import io.ktor.client.HttpClient;
import io.ktor.client.plugins.observer.ResponseObserver;

import app.core.Singletons;
import app.core.av1;
import app.core.bc1;
import app.core.ib1;
import app.core.oc;
import app.core.qp0;
import app.core.y01;

public final class EspressoPlugin {
    public static final PluginFactory factory = new PluginFactory();
    public static final oc<EspressoPlugin> KEY = new oc<>("EspressoPlugin");
    public final Singletons logger;

    public EspressoPlugin() {
        // Uses the shared Singletons.instance logger; testLogger is tagged "TestingPlugin".
        Singletons logger3 = Singletons.instance;
        this.logger = logger3;
        this.testLogger = av1.c.i("TestingPlugin");
    }

    public final av1 testLogger;

    public static final class PluginFactory implements ib1 {
        @Override
        public final oc<EspressoPlugin> getKey() {
            return EspressoPlugin.KEY;
        }

        @Override
        public final Object a(y01 block) {
            // The configuration block is never invoked, so any settings passed at install time are
            // ignored.
            return new EspressoPlugin();
        }

        @Override
        public final void b(Object plugin, HttpClient httpClient) {
            EspressoPlugin espressoPlugin = (EspressoPlugin) plugin;
            Intrinsics.checkNotNullParameter(espressoPlugin, "plugin");
            Intrinsics.checkNotNullParameter(httpClient, "scope");
            qp0 phase = bc1.f;
            // A request interceptor and a ResponseObserver are both registered, bound to the same
            // plugin instance.
            TestingPlugin$Plugin$install$1 requestHandler = new TestingPlugin$Plugin$install$1(espressoPlugin, null);
            httpClient.g.f(phase, requestHandler);
            TestingPlugin$Plugin$install$observer$1 responseHandler = new TestingPlugin$Plugin$install$observer$1(espressoPlugin, null);
            ResponseObserver.Plugin.c(new ResponseObserver(responseHandler, null), httpClient);
        }
    }
}
