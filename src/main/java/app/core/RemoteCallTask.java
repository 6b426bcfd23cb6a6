/*
 * Base for a remote call whose outcome is reported through a TaskCompletionSource. Subclasses
 * implement doRun, and execute turns its failures into task exceptions.
 */
package app.core;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class RemoteCallTask extends RemoteTaskBase {
    public final TaskCompletionSource completionSource;

    public RemoteCallTask(int requestCode, TaskCompletionSource completionSource) {
        super(requestCode);
        this.completionSource = completionSource;
    }

    public abstract void doRun(ResultPacket resultPacket) throws RemoteException;

    @Override
    public final void onFailure(Status status) {
        // Wraps the status in an ApiException, so task listeners see a Play services error.
        completionSource.setException(new ApiException(status));
    }

    @Override
    public final void onException(RuntimeException exception) {
        completionSource.setException(exception);
    }

    @Override
    public final void execute(ResultPacket resultPacket) throws DeadObjectException {
        try {
            doRun(resultPacket);
        } catch (DeadObjectException exception) {
            onFailure(RemoteCallHandler.toStatus(exception));
            throw exception;
        } catch (RemoteException exception) {
            // Any other remote failure only fails the task and is not rethrown.
            onFailure(RemoteCallHandler.toStatus(exception));
        } catch (RuntimeException exception) {
            // Runtime errors fail the task with the original exception, unwrapped.
            onException(exception);
        }
    }
}
