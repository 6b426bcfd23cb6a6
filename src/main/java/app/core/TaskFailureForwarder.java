package app.core;

public final class TaskFailureForwarder implements Callback3 {
    public final CompletionHandle target;

    public TaskFailureForwarder(CompletionHandle completionHandle) {
        this.target = completionHandle;
    }

    @Override
    public final void onComplete(Event2 task) {
        if (!task.isSuccessful()) {
            Exception exc = task.getException();
            exc.getClass();
            this.target.setException(exc);
        }
    }
}
