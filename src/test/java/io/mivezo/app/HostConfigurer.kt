/*
 * A Robolectric configurer that keeps the default instrumentation setup and adds one exclusion.
 * Classes of the co.nstant.in package then come from the test classpath in every sandbox.
 */
package io.mivezo.app

import org.robolectric.config.AndroidConfigurer
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Interceptors
import org.robolectric.internal.bytecode.ShadowProviders

/**
 * Robolectric, the app's host here, with cardano-client-lib's CBOR library (co.nstant.in 0.9, which
 * the libwmw stand-in uses) in place of android-all's older copy, in every sandbox.
 */
class HostConfigurer(shadowProviders: ShadowProviders) : AndroidConfigurer(shadowProviders) {
    override fun configure(builder: InstrumentationConfiguration.Builder, interceptors: Interceptors) {
        // The defaults are applied first, and the exclusion below only adds to them.
        super.configure(builder, interceptors)
        builder.doNotAcquirePackage("co.nstant.in")
    }
}
