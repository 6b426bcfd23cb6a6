/*
 * Gathers unrelated helpers in one class that acts as a Ktor OkHttp engine factory, a stack-trace
 * trimming strategy and a Firebase component converter. Static helpers escape bytes into a
 * quoted-literal form, load drawables through AppCompat's resource manager, and resume a coroutine
 * continuation with dispatch and cancellation handling. All fields are static, so every instance
 * behaves the same and members share only the static constants. The stack-trace trimmer and the
 * resume helper hold the involved logic.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.datastore.preferences.protobuf.ByteString;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;

import io.ktor.client.engine.HttpClientEngineFactory;
import io.ktor.client.engine.okhttp.OkHttpConfig;
import io.ktor.client.engine.okhttp.OkHttpEngine;
import io.mivezo.app.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.ThreadContextKt;

@SuppressLint("RestrictedAPI")
public class AppUtils implements HttpClientEngineFactory<OkHttpConfig>, ViewHook, StackTraceTrimmingStrategy, com.google.android.gms.tasks.Continuation, Supplier2, Converter {
    public static final SentinelObject emptySymbol = new SentinelObject();

    public static final SentinelObject doneSymbol = new SentinelObject();

    public static final SentinelObject resumedSymbol = new SentinelObject();

    public static final SentinelObject cancelledSymbol = new SentinelObject();

    public static final SentinelObject takenSymbol = new SentinelObject();

    public static final Symbol undefinedMarker = new Symbol("UNDEFINED");

    public static final Symbol reusableClaimedMarker = new Symbol("REUSABLE_CLAIMED");
    /**
     * Separate instances of a class with no instance fields, so they differ only in identity.
     */
    public static final AppUtils engine = new AppUtils();
    public static final AppUtils instanceL = new AppUtils();
    public static final AppUtils instanceP = new AppUtils();
    public static final AppUtils instanceQ = new AppUtils();
    public static final AppUtils instanceR = new AppUtils();
    public static final AppUtils instanceS = new AppUtils();
    public static final int[] borderAttrs = new int[] {
            R.attr.civ_border_color,
            R.attr.civ_border_overlay,
            R.attr.civ_border_width,
            R.attr.civ_circle_background_color
    };
    public static org.koin.core.Koin cachedEngine;

    public static final byte[] HEADER_MAGIC = new byte[] {-3, '7', 'z', 'X', 'Z', 0};
    public static final byte[] FOOTER_MAGIC = new byte[] {'Y', 'Z'};
    public static final DispatcherHolder dispatcherHolder = new DispatcherHolder();
    public static final SecondaryDispatcherHolder dispatcherHolderU = new SecondaryDispatcherHolder();

    @Override
    public void onInit() {

    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("library internal: zzbj.zzdo");
    }

    @Override
    public OkHttpEngine create(Function1 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        OkHttpConfig config = new OkHttpConfig();
        // The block changes the fresh config before the engine is constructed, so its settings are
        // in place when OkHttpEngine reads them.
        block.invoke(config);
        return new OkHttpEngine(config);
    }

    public String resolveString(String value, String key) {
        return null;
    }

    @Override
    public Object then(Task direction) {
        Api api = LocationServices.API;
        return null;
    }

    /**
     * Every byte becomes printable ASCII: quotes, backslash and common control bytes get backslash
     * escapes, bytes 0x20 to 0x7e are copied, and all others become a backslash and three octal
     * digits. Empty input gives an empty string, and the bytes a, newline, 0x01 give a\n\001.
     */
    public static String escapeBytes(ByteString bytes) {
        StringBuilder b = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            byte c = bytes.byteAt(i);
            switch (c) {
                case '\"': {
                    b.append("\\\"");
                    break;
                }
                case '\'': {
                    b.append("\\\'");
                    break;
                }
                case '\\': {
                    b.append("\\\\");
                    break;
                }
                case '\n': {
                    b.append("\\n");
                    break;
                }
                case '\t': {
                    b.append("\\t");
                    break;
                }
                // Vertical tab, form feed and bell have no Java char literal escape, so they are
                // matched by number.
                case 11: {
                    b.append("\\v");
                    break;
                }
                case 12: {
                    b.append("\\f");
                    break;
                }
                case '\r': {
                    b.append("\\r");
                    break;
                }
                case 7: {
                    b.append("\\a");
                    break;
                }
                case '\b': {
                    b.append("\\b");
                    break;
                }
                default: {
                    if (c >= 0x20 && c <= 0x7e) {  // Printable chars except ' and "
                        b.append((char) c);
                    } else {
                        // Three-digit octal escape
                        b.append('\\');
                        // The byte is sign-extended to int, so the mask keeps only the top two of
                        // its eight bits; byte 0xC8 (-56) yields the digits 3, 1, 0 and is written
                        // \310.
                        b.append((char) ('0' + ((c >>> 6) & 0x3)));
                        b.append((char) ('0' + ((c >>> 3) & 0x7)));
                        b.append((char) ('0' + (c & 0x7)));
                    }
                    break;
                }
            }
        }
        return b.toString();
    }

    public static Drawable loadDrawable(Context context, int id) {
        return ResourceManagerInternal.get().getDrawable(context, id);
    }

    @Override
    public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stackTrace) {
        final Map<StackTraceElement, Integer> map = new HashMap<>();
        final StackTraceElement[] cause = new StackTraceElement[stackTrace.length];
        int heads = 0; // number of elements in the deduped head
        int repeats = 1; // number of times the current repeated tail has been kept
        for (int i = 0; i < stackTrace.length; i++) {
            final StackTraceElement e = stackTrace[i];
            final Integer previous = map.get(e);
            if (previous != null) {
                final int headOffset = previous;
                final int tailOffset = i;

                final int maxTailMatch = tailOffset - headOffset;

                // count matches
                boolean match = (tailOffset + maxTailMatch) <= stackTrace.length;
                for (int j = 0; match && (j < maxTailMatch); j++) {
                    match = stackTrace[headOffset + j].equals(stackTrace[tailOffset + j]);
                }

                // when there is a match, skip to the end of the tail and start over.
                if (match) {
                    final int tailMatchLength = tailOffset - headOffset;
                    // Copies are made only while repeats is 1 to 9, so with the first occurrence
                    // at most ten copies of a block survive; later matching blocks are skipped but
                    // still consumed.
                    if (repeats < 10) {
                        System.arraycopy(stackTrace, tailOffset, cause, heads, tailMatchLength);
                        heads += tailMatchLength;
                        repeats++;
                    }
                    map.put(e, i);
                    // Skips the rest of the matched block; with the loop's own increment, i lands
                    // on the first frame after it.
                    i += tailMatchLength - 1;
                    continue;
                }
            }
            // A new frame, or one that breaks the pattern, is kept and resets the repeat count, so
            // a later run of the same block counts from one again.
            cause[heads++] = stackTrace[i];
            repeats = 1;
            map.put(e, i);
        }
        final StackTraceElement[] dedupedStackTrace = new StackTraceElement[heads];
        System.arraycopy(cause, 0, dedupedStackTrace, 0, heads);
        // When nothing was removed, the input array itself is returned instead of the copy.
        if (dedupedStackTrace.length < stackTrace.length) return dedupedStackTrace;
        return stackTrace;
    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public Object convert(ComponentContainer serviceFactory) {
        // Looks up the PlatformService component and wraps it in a new ServicePlatformFacade on
        // each call.
        return new ServicePlatformFacade(serviceFactory.get(PlatformService.class));
    }

    /**
     * Resumes a continuation with obj, which is either a plain value or a Result.Failure. A
     * DispatchedContinuation is either handed to its dispatcher, queued on the thread's unconfined
     * event loop, or run inline on this thread after its job is checked for cancellation.
     */
    public static final void resumeCancellable(Object obj, Continuation continuation, Function1 onCancellation) {
        if (continuation instanceof DispatchedContinuation) {
            DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
            Throwable failure = obj instanceof Result.Failure ? ((Result.Failure) obj).exception : null;
            Object state;
            if (failure == null) {
                state = onCancellation != null ? new ResultWithCancelHandler(obj, onCancellation) : obj;
            } else {
                state = new CompletedExceptionally(failure, false);
            }
            Continuation delegate = dispatched.continuation;
            CoroutineContext context = dispatched.getContext();
            CoroutineDispatcher dispatcher = dispatched.dispatcher;
            if (dispatcher.isDispatchNeeded(context)) {
                // State and mode are stored on the continuation before dispatch because the
                // dispatcher runs it later and it reads them from there.
                dispatched._state = state;
                dispatched.resumeMode = 1;
                dispatcher.dispatch(dispatched.getContext(), dispatched);
            } else {
                EventLoop eventLoop = ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
                // If an unconfined loop is already running on this thread, the continuation is
                // queued on that loop instead of being resumed inside this call.
                if (eventLoop.isUnconfinedLoopActive()) {
                    dispatched._state = state;
                    dispatched.resumeMode = 1;
                    eventLoop.dispatchUnconfined(dispatched);
                } else {
                    // The use count raised here is lowered on every exit: after normal completion,
                    // after a handled error, and just before rethrowing a fatal one.
                    eventLoop.incrementUseCount(true);
                    try {
                        Job job = (Job) dispatched.getContext().get(Job.Key);
                        boolean cancelled;
                        // A missing or active job lets the resume go ahead; an inactive job turns
                        // it into a failure carrying the job's cancellation exception, and obj is
                        // not delivered.
                        if (job == null || job.isActive()) {
                            cancelled = false;
                        } else {
                            CancellationException cancellation = job.getCancellationException();
                            dispatched.cancelCompletedResult$kotlinx_coroutines_core(state, cancellation);
                            dispatched.resumeWith(ResultKt.createFailure(cancellation));
                            cancelled = true;
                        }
                        if (!cancelled) {
                            Object countOrElement = dispatched.countOrElement;
                            CoroutineContext delegateContext = delegate.getContext();
                            // The continuation's thread-context elements are installed for
                            // resumeWith and restored in finally, unless the undispatched
                            // coroutine reports that it still owns the context.
                            Object oldValue = ThreadContextKt.updateThreadContext(delegateContext, countOrElement);
                            UndispatchedCoroutine undispatched = oldValue != ThreadContextKt.NO_THREAD_ELEMENTS
                                    ? CoroutineContextKt.updateUndispatchedCompletion(delegate, delegateContext, oldValue) : null;
                            try {
                                delegate.resumeWith(obj);
                            } finally {
                                if (undispatched == null || undispatched.clearThreadContext()) {
                                    ThreadContextKt.restoreThreadContext(delegateContext, oldValue);
                                }
                            }
                        }
                        // Drains, on this same thread, any work queued on the unconfined loop
                        // while the resume ran.
                        do {
                        } while (eventLoop.processUnconfinedEvent());
                    } catch (Throwable error) {
                        try {
                            dispatched.handleFatalException$kotlinx_coroutines_core(error);
                        } catch (Throwable fatal) {
                            eventLoop.decrementUseCount(true);
                            throw fatal;
                        }
                    }
                    eventLoop.decrementUseCount(true);
                }
            }
        } else {
            // Any other continuation gets the raw result, with no dispatch or cancellation check.
            continuation.resumeWith(obj);
        }
    }
}
