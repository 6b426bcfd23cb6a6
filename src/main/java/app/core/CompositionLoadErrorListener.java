/*
 * Decides what a failed Lottie composition load means. Network-type failures (socket, closed
 * channel, interrupted I/O, protocol, SSL, unknown host or service) are only logged as a warning.
 * Any other throwable is rethrown as an IllegalStateException that wraps it.
 */
package app.core;
import com.airbnb.lottie.LottieAnimationView;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.utils.Logger;

import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

public final class CompositionLoadErrorListener implements LottieListener<Throwable> {
   @Override
   public final void onResult(Throwable th) {
      boolean isNetworkError;
      // InterruptedIOException also covers its subclasses, such as SocketTimeoutException, so
      // timeouts count as network errors.
      if (!(th instanceof SocketException) && !(th instanceof ClosedChannelException) && !(th instanceof InterruptedIOException) && !(th instanceof ProtocolException) && !(th instanceof SSLException) && !(th instanceof UnknownHostException) && !(th instanceof UnknownServiceException)) {
         isNetworkError = false;
      } else {
         isNetworkError = true;
      }

      if (!isNetworkError) {
         // This propagates to whatever thread delivers the failure to this listener.
         throw new IllegalStateException("Unable to parse composition", th);
      } else {
         Logger.warning("Unable to load composition.", th);
      }
   }
}
