package io.mivezo.data.remote.didcomm;

import kotlin.jvm.internal.Intrinsics;

import io.ktor.client.HttpClient;
import io.mivezo.data.remote.didcomm.resolver.EndpointResolver;
import io.mivezo.data.remote.didcomm.resolver.ServerDIDResolver;
import io.mivezo.domain.didcomm.DidCommPacker;

import app.core.AccountSecretsProvider;
import app.core.PlaintextMessageTypeResolver;
import app.core.SenderDidProvider;
import app.core.ViewBindings;
import app.core.bc1;
import app.core.ib1;
import app.core.jl1;
import app.core.nd1;
import app.core.oc;
import app.core.qo1;
import app.core.qp0;
import app.core.tp;
import app.core.y01;

/**
 * Ktor client plugin that needs all eight dependencies from DidCommConfiguration; construction
 * fails if any is null.
 */
public final class DIDCommPlugin implements qo1 {
    public static final PluginFactory factory = new PluginFactory();
    public static final oc<DIDCommPlugin> KEY = new oc<>("DIDComm");
    public final EndpointResolver endpointResolver;
    public final ServerDIDResolver serverDidResolver;
    public final SenderDidProvider senderDidProvider;
    public final PlaintextMessageTypeResolver plaintextTypeResolver;
    public final nd1 didResolver;
    public final AccountSecretsProvider accountSecretsProvider;
    public final DidCommPacker didComm;
    public final jl1 jsonDeserializer;

    /**
     * Checks run in field order, so when several dependencies are missing only the first one,
     * starting with the endpoint resolver, is reported.
     */
    public DIDCommPlugin(DidCommConfiguration configuration) {
        // ViewBindings.fail always throws; every dependency is required
        this.endpointResolver = configuration.endpointResolver;
        // Each field is assigned before its check, but a failed check aborts construction, so no
        // instance with a null dependency is ever returned.
        if (configuration.endpointResolver == null) {
            ViewBindings.fail("DIDCommMessaging Plugin: Missing endpoint", null);
            throw null;
        }

        this.serverDidResolver = configuration.serverDidResolver;
        if (configuration.serverDidResolver == null) {
            ViewBindings.fail("DIDCommMessaging Plugin: Missing ServerDIDResolver", null);
            throw null;
        }

        this.senderDidProvider = configuration.senderDidProvider;
        if (configuration.senderDidProvider == null) {
            ViewBindings.fail("DIDCommMessaging Plugin: Missing SenderDIDProvider", null);
            throw null;
        }

        this.plaintextTypeResolver = configuration.plaintextTypeResolver;
        if (configuration.plaintextTypeResolver == null) {
            ViewBindings.fail("DIDCommMessaging Plugin: Missing PlaintextMessageTypeResolver", null);
            throw null;
        }

        this.didResolver = configuration.didResolver;
        if (configuration.didResolver == null) {
            ViewBindings.fail("DIDCommMessaging Plugin: Missing DIDResolver", null);
            throw null;
        }

        this.accountSecretsProvider = configuration.accountSecretsProvider;
        if (configuration.accountSecretsProvider == null) {
            ViewBindings.fail("DIDCommMessaging Plugin: Missing AccountSecretsProvider", null);
            throw null;
        }

        this.didComm = configuration.didComm;
        if (configuration.didComm == null) {
            ViewBindings.fail("DIDCommMessaging Plugin: Missing DIDComm", null);
            throw null;
        }

        this.jsonDeserializer = configuration.jsonDeserializer;
        if (configuration.jsonDeserializer == null) {
            // Unlike the other messages, this one has no "DIDCommMessaging Plugin:" prefix.
            ViewBindings.fail("Json deserializer not provided", null);
            throw null;
        }
    }

    @Override
    public final tp e() {
        return qo1.a.a();
    }

    /**
     * Mutable holder filled by the install block. Every field starts null and must be set, or the
     * plugin constructor fails.
     */
    public static final class DidCommConfiguration {
        public EndpointResolver endpointResolver;
        public ServerDIDResolver serverDidResolver;
        public SenderDidProvider senderDidProvider;
        public PlaintextMessageTypeResolver plaintextTypeResolver;
        public nd1 didResolver;
        public AccountSecretsProvider accountSecretsProvider;
        public DidCommPacker didComm;
        public jl1 jsonDeserializer;
    }

    public static final class PluginFactory implements ib1 {
        @Override
        public final void b(Object plugin, HttpClient httpClient) {
            DIDCommPlugin didCommPlugin = (DIDCommPlugin) plugin;
            Intrinsics.checkNotNullParameter(didCommPlugin, "plugin");
            Intrinsics.checkNotNullParameter(httpClient, "scope");
            qp0 phase = bc1.f;
            // Each install registers a new interceptor bound to this plugin instance through
            // httpClient.g at phase bc1.f.
            DIDCommPlugin$Plugin$interceptRequests$1 handler = new DIDCommPlugin$Plugin$interceptRequests$1(didCommPlugin, null);
            httpClient.g.f(phase, handler);
        }

        @Override
        public final Object a(y01 block) {
            // A fresh configuration is made for each install. The block runs before validation, so
            // a missing dependency surfaces when the plugin is installed.
            DidCommConfiguration configuration = new DidCommConfiguration();
            block.invoke(configuration);
            return new DIDCommPlugin(configuration);
        }

        @Override
        public final oc<DIDCommPlugin> getKey() {
            return DIDCommPlugin.KEY;
        }
    }
}
