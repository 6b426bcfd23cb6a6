/*
 * Logs certificate transparency verification outcomes per host through a Kermit Logger tagged
 * "KermitCTLogger", which is built on the default logger's config.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import co.touchlab.kermit.Severity;

import com.appmattus.certificatetransparency.CTLogger;
import com.appmattus.certificatetransparency.VerificationResult;

public final class HostResultLogger implements CTLogger {
    public final Logger logger;

    public HostResultLogger() {
        Logger defaultLogger = Logger.DEFAULT;
        this.logger = new Logger(defaultLogger.config, "KermitCTLogger");
    }

    // Only failed results are logged, at error level.
    @Override
    public final void log(String host, VerificationResult result) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(result, "result");
        if (result instanceof VerificationResult.Failure) {
            Logger logger = this.logger;
            // The message is the host, a space, and then the failure's toString.
            String message = host + " " + result;
            logger.getClass();
            Intrinsics.checkNotNullParameter(message, "message");
            Severity severity = logger.config.getMinSeverity();
            Severity errorLevel = Severity.Error;
            // Severity compares by its declared enum order, so the message is emitted only when
            // the configured minimum is at or below Error; a higher minimum drops it.
            if (severity.compareTo(errorLevel) <= 0) {
                logger.log(errorLevel, logger.getTag(), message, null);
            }
        }
    }
}
