/*
 * An observer that shows each new CharSequence in the host's TextView. It also restarts a
 * two-second timer for the host's delayedRunnable on each update.
 */
package app.core;

import android.os.Handler;
import android.widget.TextView;

public final class TextViewUpdateObserver implements Listener {
    public final TimedTextHost owner;

    public TextViewUpdateObserver(TimedTextHost host) {
        this.owner = host;
    }

    @Override
    public final void onChanged(Object obj) {
        CharSequence buffer = (CharSequence) obj;
        TimedTextHost host = this.owner;

        Handler handler = host.handler;
        Runnable delayedRunnable = host.delayedRunnable;
        // Cancelling the pending run before reposting makes the delay count from the latest
        // update. For example, updates at 0 ms and 1500 ms run the runnable once, at 3500 ms.
        handler.removeCallbacks(delayedRunnable);

        TextView noticeView = host.textView;
        // With no TextView the text is skipped, but the timer is still restarted.
        if (noticeView != null) {
            noticeView.setText(buffer);
        }

        host.handler.postDelayed(delayedRunnable, 2000L);
    }
}
