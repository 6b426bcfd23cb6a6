/*
 * JNA callback that forwards native invocations to a Java function.
 */
package wmw;

import com.sun.jna.Callback;

import app.core.OutBuffer;
import app.core.SuspendFunction4;
import app.core.UniFfiHandle;

public final class NativeCallback implements Callback {
    public final SuspendFunction4<UniFfiHandle, Integer, RustBuffer, OutBuffer, Integer> invokeImpl;

    public NativeCallback(SuspendFunction4<? super UniFfiHandle, ? super Integer, ? super RustBuffer, ? super OutBuffer, Integer> invokeImpl) {
        // An unchecked cast narrows the wildcard parameter types so that invoke can pass concrete
        // arguments.
        this.invokeImpl = (SuspendFunction4<UniFfiHandle, Integer, RustBuffer, OutBuffer, Integer>) invokeImpl;
    }

    /**
     * Wraps the raw handle in a UniFfiHandle and returns the function's integer result to native
     * code.
     */
    public int invoke_v3sQxsQ(long handle, int method, RustBuffer args, OutBuffer outBuf) {
        return invokeImpl.invoke(new UniFfiHandle(handle), method, args, outBuf);
    }
}
