package app.core;

public abstract class SafeRunnable implements Runnable {
    public final CompletionHandle callback;

    public abstract void execute();

    public SafeRunnable() {
        this.callback = null;
    }

    public SafeRunnable(CompletionHandle callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Exceptions from execute go to the callback, or are dropped when it is null; Errors still
        // propagate.
        try {
            execute();
        } catch (Exception ex) {
            CompletionHandle callback = this.callback;
            if (callback != null) {
                callback.setException(ex);
            }
        }
    }
}
