/*
 * Ktor client plugin that gathers the collaborators needed for DIDComm messaging and refuses to
 * build if any is missing. Installing PluginFactory on a client runs prepare, which fills a fresh
 * DidCommConfiguration through the caller's block and passes it to the DIDCommPlugin constructor.
 * That constructor copies the eight dependencies into final fields and fails at the first one left
 * null. install then hands the finished plugin and the client to installInterceptor, and Ktor
 * stores the instance under KEY.
 */
package io.mivezo.data.remote.didcomm;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import io.ktor.client.HttpClient;
import io.ktor.client.plugins.HttpClientPlugin;
import io.ktor.util.AttributeKey;
import io.ktor.util.reflect.TypeInfo;
import io.mivezo.data.remote.didcomm.resolver.EndpointResolver;
import io.mivezo.data.remote.didcomm.resolver.ServerDIDResolver;
import io.mivezo.domain.didcomm.DidCommPacker;
import kotlinx.serialization.json.Json;

import app.core.DidResolvable;
import app.core.KeyPair;
import app.core.PlaintextMessageTypeResolver;
import app.core.SuspendResultSource;
import app.core.ValueMapper;
import app.core.ViewBindings;

public final class DIDCommPlugin {
    /**
     * Passed to HttpClientConfig.install to enable the plugin on a client.
     */
    public static final PluginFactory factory = new PluginFactory();
    /**
     * Ktor uses this key, named DIDComm, to store the installed plugin in the client's attributes
     * and to look it up later.
     */
    public static final AttributeKey<DIDCommPlugin> KEY = new AttributeKey<>("DIDComm", new TypeInfo(Reflection.getOrCreateKotlinClass(DIDCommPlugin.class), null));
    public final EndpointResolver endpointResolver;
    public final ServerDIDResolver serverDidResolver;
    public final ValueMapper<Object, String> senderDidProvider;
    public final PlaintextMessageTypeResolver plaintextTypeResolver;
    public final DidResolvable didResolver;
    public final SuspendResultSource<KeyPair> accountSecretsProvider;
    public final DidCommPacker didComm;
    public final Json jsonDeserializer;

    /**
     * Checks run in field order, so the first unset dependency decides the message. For example,
     * if both endpointResolver and didComm are null, the failure names the endpoint.
     */
    public DIDCommPlugin(DidCommConfiguration configuration) {
        // ViewBindings.fail always throws; every dependency is required
        this.endpointResolver = configuration.endpointResolver;
        if (configuration.endpointResolver == null) {
            ViewBindings.fail("DIDCommMessaging Plugin: Missing endpoint", null, 2);
            throw null;
        }

        this.serverDidResolver = configuration.serverDidResolver;
        if (configuration.serverDidResolver == null) {
            ViewBindings.fail("DIDCommMessaging Plugin: Missing ServerDIDResolver", null, 2);
            throw null;
        }

        this.senderDidProvider = configuration.senderDidProvider;
        if (configuration.senderDidProvider == null) {
            ViewBindings.fail("DIDCommMessaging Plugin: Missing SenderDIDProvider", null, 2);
            throw null;
        }

        this.plaintextTypeResolver = configuration.plaintextTypeResolver;
        if (configuration.plaintextTypeResolver == null) {
            ViewBindings.fail("DIDCommMessaging Plugin: Missing PlaintextMessageTypeResolver", null, 2);
            throw null;
        }

        this.didResolver = configuration.didResolver;
        if (configuration.didResolver == null) {
            ViewBindings.fail("DIDCommMessaging Plugin: Missing DIDResolver", null, 2);
            throw null;
        }

        this.accountSecretsProvider = configuration.accountSecretsProvider;
        if (configuration.accountSecretsProvider == null) {
            ViewBindings.fail("DIDCommMessaging Plugin: Missing AccountSecretsProvider", null, 2);
            throw null;
        }

        this.didComm = configuration.didComm;
        if (configuration.didComm == null) {
            ViewBindings.fail("DIDCommMessaging Plugin: Missing DIDComm", null, 2);
            throw null;
        }

        this.jsonDeserializer = configuration.jsonDeserializer;
        if (configuration.jsonDeserializer == null) {
            ViewBindings.fail("Json deserializer not provided", null, 2);
            throw null;
        }
    }

    /**
     * Mutable holder filled only by the block given to prepare. Every field starts null, and all
     * eight must be set there, since the constructor rejects any that stay null.
     */
    public static final class DidCommConfiguration {
        public EndpointResolver endpointResolver;
        public ServerDIDResolver serverDidResolver;
        public ValueMapper<Object, String> senderDidProvider;
        public PlaintextMessageTypeResolver plaintextTypeResolver;
        public DidResolvable didResolver;
        public SuspendResultSource<KeyPair> accountSecretsProvider;
        public DidCommPacker didComm;
        public Json jsonDeserializer;
    }

    public static final class PluginFactory implements HttpClientPlugin<DidCommConfiguration, DIDCommPlugin> {
        @Override
        public final void install(DIDCommPlugin plugin, HttpClient httpClient) {
            DIDCommPlugin didCommPlugin = plugin;
            Intrinsics.checkNotNullParameter(didCommPlugin, "plugin");
            Intrinsics.checkNotNullParameter(httpClient, "scope");
            // Each install registers a new interceptor bound to this plugin instance in the
            // request pipeline's State phase, before content negotiation serializes the body.
            DIDCommPluginInterceptRequestsKt.installInterceptor(didCommPlugin, httpClient);
        }

        @Override
        public final DIDCommPlugin prepare(Function1<? super DidCommConfiguration, kotlin.Unit> block) {
            // A new configuration for each prepare call keeps one client's settings out of
            // another's.
            DidCommConfiguration configuration = new DidCommConfiguration();
            // The block runs to completion before validation, so it may set the fields in any
            // order.
            block.invoke(configuration);
            return new DIDCommPlugin(configuration);
        }

        @Override
        public final AttributeKey<DIDCommPlugin> getKey() {
            // Returning the shared KEY ties prepare, install and later lookups to the same
            // attribute slot.
            return DIDCommPlugin.KEY;
        }
    }
}
