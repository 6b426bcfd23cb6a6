/*
 * A JUnit listener that removes one named security provider before every test, so each test's
 * application can install it again.
 */
package io.mivezo.app

import org.junit.runner.Description
import org.junit.runner.notification.RunListener
import java.security.Security

/**
 * A phone starts the app once per process; tests start it once per test in one JVM. The
 * certificate-transparency provider that MiveZoApp installs is JVM-wide and refuses a second
 * install, so each test starts without the previous test's one.
 */
class NewProcessListener : RunListener() {
    override fun testStarted(description: Description) {
        // removeProvider does nothing when no provider of that name is installed, so the first
        // test passes straight through.
        Security.removeProvider("CertificateTransparencyProvider")
    }
}
