/*
 * Routes many library callback interfaces to the object stored in target, through one small class
 * built with a target and an opcode. Some methods forward to target. Others act on it: committing
 * IME content into a View, answering a permission result for a PdfExporter, or copying a Task
 * outcome into a TaskCompletionSource. The rest throw UnsupportedOperationException whatever their
 * input. No field changes after construction.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import com.mapbox.bindgen.Expected;
import com.mapbox.common.EventsServiceError;
import com.mapbox.common.TelemetryUtilsResponseCallback;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.os.BaseBundle;
import androidx.camera.core.CameraX;
import java.io.IOException;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

/**
 * One class serves many callback interfaces. Each method casts target to the type that its
 * interface needs, so a mismatched target fails with ClassCastException. Only then() reads
 * opcode.
 */
public final class DelegatingCallback implements CallbackToFutureAdapter.Resolver, Observer,
        Function, InputConnectionCompat.OnCommitContentListener, Continuation, ActivityResultCallback, ExtrasCallback, ValueSupplier,
        TelemetryUtilsResponseCallback, Expected.Action, FragmentResultListener {
    public final int opcode;
    public final Object target;

    public DelegatingCallback(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    /**
     * Throws for any view; no click is handled.
     */
    public final boolean onClick(View view) {
        throw new UnsupportedOperationException("library internal: BottomSheetDragHandleView.expandOrCollapseBottomSheetIfPossible");
    }

    /**
     * Throws on every call, as do attachCompleter, both run overloads and onExtras.
     */
    @Override
    public final Object apply(Object obj) {
        throw new UnsupportedOperationException("library internal: ProcessCameraProvider.sAppInstance");
    }

    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        throw new UnsupportedOperationException("library internal: Camera2CameraControlImpl.updateSessionConfigAsync");
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat content, int i, Bundle bundle) {
        Bundle bundle2;
        View view = (View) this.target;
        // Flag bit 1 asks for a read permission grant. Below SDK 25 the flag is ignored and the
        // bundle passes through unchanged.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                content.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // A failed grant is logged and the content is reported as not accepted, before the
                // view ever sees it.
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) content.unwrap();
            if (bundle == null) {
                bundle2 = new Bundle();
            } else {
                // Copies the caller's bundle, so adding the content info leaves the original
                // untouched; a null bundle becomes a new empty one.
                bundle2 = new Bundle(bundle);
            }
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
            bundle = bundle2;
        }
        // The clip carries one item, the content URI, together with the content's description.
        ClipData clipData = new ClipData(content.getDescription(), new ClipData.Item(content.getContentUri()));
        // The builder picks the platform's payload on SDK 31 and later, the compat one before.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(content.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns whatever the view left unconsumed. The method therefore
        // returns true only when the view took the whole payload, and any remainder yields false.
        if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
            return true;
        }
        return false;
    }

    @Override
    public final Object get() {
        // Target must be a ValueHolder; the value is read again on each call.
        return ((ValueHolder) this.target).get();
    }

    @Override
    public final void onChanged(Object obj) {
        ((Observer) this.target).onChanged(obj);
    }

    @Override
    public final void run(EventsServiceError eventsServiceError) {
        throw new UnsupportedOperationException("library internal: MmeTelemetryProperties");
    }

    @Override
    public final void onFragmentResult(String key, Bundle bundle) {
        // Target must be a two-argument Kotlin function. The key is checked for null, but the
        // bundle is passed on as given.
        Function2 function = (Function2) this.target;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(key, "p0");
        function.invoke(key, bundle);
    }

    @Override
    public final void run(Object obj) {
        throw new UnsupportedOperationException("library internal: AndroidBatteryMonitor");
    }

    @Override
    public final void onExtras(Bundle bundle) {
        throw new UnsupportedOperationException("library internal: ExtrasRelay.listener");
    }

    @Override
    public final void onActivityResult(Object obj) {
        PdfExporter pdfExporter = (PdfExporter) this.target;
        // obj must be a Boolean: true saves the PDF, and false shows a short toast in the
        // fragment's context.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Intrinsics.checkNotNullParameter(pdfExporter, "this$0");
        if (booleanValue) {
            pdfExporter.savePdf();
        } else {
            Toast.makeText(pdfExporter.fragment.requireContext(), "Storage permission denied.", 0).show();
        }
    }

    @Override
    public final Object then(Task task) {
        try {
            int opcode = this.opcode;
            Object target = this.target;
            // Only opcode 11 is handled; any other opcode throws.
            switch (opcode) {
                case 11: {
                    com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource) target;
                    ExecutorService executor = TaskUtils.continuationExecutor;
                    // A task that failed without an exception, such as a cancelled one, leaves the
                    // completion source unset.
                    if (task.isSuccessful()) {
                        completion.setResult(task.getResult());
                    } else if (task.getException() != null) {
                        completion.setException(task.getException());
                    }
                    return null;
                }
                default:
                    throw new UnsupportedOperationException("library internal: GmsRpc.extractResponseWhenComplete");
            }
        } catch (Throwable thrown) {
            // Anything thrown above, checked or not, reaches the caller unchanged rather than
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
