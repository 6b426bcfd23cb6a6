/*
 * Sets up TLS on the OkHttp builder with an SSL context that trusts the platform's certificates,
 * and allows only MODERN_TLS connections. When ServerUrlOverride has a base URL, it also adds that
 * object as an interceptor and permits cleartext connections.
 */
package io.mivezo.data.remote

import java.security.SecureRandom
import javax.net.ssl.SSLContext
import kotlin.jvm.internal.Lambda
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.internal.platform.Platform
import okhttp3.tls.HandshakeCertificates

internal object EngineConfigSsl : Lambda<Unit>(1), Function1<OkHttpClient.Builder, Unit> {
    override operator fun invoke(p1: OkHttpClient.Builder) {
        val b: HandshakeCertificates.Builder = HandshakeCertificates.Builder()
        // trust the certificates of the platform's default trust manager
        b.addPlatformTrustedCertificates()
        val trustSettings: HandshakeCertificates = b.build()
        val sslContext: SSLContext = Platform.get().newSSLContext()
        // The key manager and the trust manager both come from the same built
        // HandshakeCertificates, so the context trusts exactly the certificates added above.
        sslContext.init(
            arrayOf(trustSettings.keyManager),
            arrayOf(trustSettings.trustManager),
            SecureRandom()
        )
        p1.sslSocketFactory(sslContext.socketFactory, trustSettings.trustManager)
        // This limits connections to modern TLS unless the branch below widens the list.
        p1.connectionSpecs(listOf(ConnectionSpec.MODERN_TLS))
        // The stand-in server setting: requests go to its base URL, which may be plain http.
        if (ServerUrlOverride.baseUrl != null) {
            p1.addInterceptor(ServerUrlOverride)
            // This replaces the earlier spec list, so adding CLEARTEXT lets the override's http
            // base URL connect.
            p1.connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
        }
    }
}
