/*
 * Ktor client plugin with no options. prepare ignores its configuration block and builds an
 * instance holding two loggers and a UrlIdlingResource; install passes that instance and the
 * client to installTestingPlugin.
 */
package io.mivezo.data.remote.espresso;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import co.touchlab.kermit.Logger;
import io.ktor.client.HttpClient;
import io.ktor.client.plugins.HttpClientPlugin;
import io.ktor.util.AttributeKey;
import io.ktor.util.reflect.TypeInfo;

public final class EspressoPlugin {
    public static final PluginFactory factory = new PluginFactory();
    public static final AttributeKey<EspressoPlugin> KEY = new AttributeKey<>("EspressoPlugin", new TypeInfo(Reflection.getOrCreateKotlinClass(EspressoPlugin.class), null));
    public final Logger logger;
    /**
     * Created for each plugin instance, so every client that installs the plugin gets its own.
     */
    public final UrlIdlingResource idlingResource = new UrlIdlingResource();

    public EspressoPlugin() {
        Logger logger3 = Logger.Companion;
        this.logger = logger3;
        // Output from this logger carries the tag TestingPlugin, while logger is the shared
        // Logger.Companion.
        this.testLogger = Logger.Companion.withTag("TestingPlugin");
    }

    public final Logger testLogger;

    public static final class PluginFactory implements HttpClientPlugin<Object, EspressoPlugin> {
        @Override
        public final AttributeKey<EspressoPlugin> getKey() {
            return EspressoPlugin.KEY;
        }

        @Override
        public final EspressoPlugin prepare(Function1 block) {
            return new EspressoPlugin();
        }

        @Override
        public final void install(EspressoPlugin plugin, HttpClient httpClient) {
            EspressoPlugin espressoPlugin = plugin;
            Intrinsics.checkNotNullParameter(espressoPlugin, "plugin");
            Intrinsics.checkNotNullParameter(httpClient, "scope");
            TestingPluginKt.installTestingPlugin(espressoPlugin, httpClient);
        }
    }
}
