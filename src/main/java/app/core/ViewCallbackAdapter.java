package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.camera.camera2.internal.CaptureSession;
import androidx.camera.camera2.internal.ProcessingCaptureSession;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import com.google.android.material.navigation.NavigationBarView;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.location.compat.LocationEngineImpl;
import com.mapbox.common.location.compat.LocationEngineImpl$liveTrackingObserver$1;
import com.mapbox.common.movement.GoogleActivityRecognition;
import com.mapbox.maps.SnapshotCompleteCallback;
import com.mapbox.maps.Snapshotter;
import com.bralatro.datacollectorlib.SimIdentifier;

import io.mivezo.app.R;
import io.mivezo.app.core.BaseFragment;
import io.mivezo.app.credit.buy.AddCreditFragment;
import io.mivezo.app.scanner.QRScannerActivity;
import io.mivezo.app.splash.SplashActivity;
import io.mivezo.app.wifi.fragment.WifiConfigurationFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;

/**
 * One adapter serves many callback interfaces. kind picks the branch inside each method, and
 * target is cast to the type that branch expects, so a mismatched pair fails with
 * ClassCastException.
 */
public final class ViewCallbackAdapter
		implements OnCompleteListener, CallbackToFutureAdapter.Resolver, Function, androidx.camera.core.ImageCapture.h.b, Observer, Expected.Action, SnapshotCompleteCallback, ValueConsumer, ActivityResultCallback, NavigationBarView.b, EventListener.Factory, ImageReaderProxy.OnImageAvailableListener, Converter, Continuation, OnSuccessListener {
	public final int kind;
	public final Object target;

	@Override
	public final void onImageAvailable(ImageReaderProxy reader) {
		switch (kind) {
		case 0: {
			final ProcessorPipeline pipeline = (ProcessorPipeline) target;
			pipeline.getClass();
			androidx.camera.core.ImageProxy image = reader.acquireNextImage();
			try {
				// Once queued, the image belongs to the task. Only when the executor refuses it
				// does this method still hold the image.
				pipeline.executor.execute(new TaskRunnable(pipeline, 5, image));
			} catch (RejectedExecutionException e) {
				androidx.camera.core.Logger.e("CaptureProcessorPipeline", "The executor for post-processing might have been shutting down or terminated!");
				// The task will never run, so the image is closed here to give its buffer back to
				// the reader.
				image.close();
			}
			break;
		}
		case 1: {
			CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) target;
			final androidx.camera.core.ImageCapture.Defaults placeholder = androidx.camera.core.ImageCapture.DEFAULT_CONFIG;
			try {
				// A null image and an IllegalStateException both complete the future
				// exceptionally, so the waiter never hangs.
				androidx.camera.core.ImageProxy image = reader.acquireLatestImage();
				if (image != null) {
					// set returns false when the future is already done or cancelled. No one else
					// will close the image then, so it is closed here.
					if (!completer.set(image)) {
						image.close();
					}
				} else {
					completer.setException(new IllegalStateException("Unable to acquire image"));
				}
			} catch (IllegalStateException e) {
				completer.setException(e);
			}
			break;
		}
		default: {
			final ImageReaderOwner owner = (ImageReaderOwner) target;
			final Object mutex = owner.lock;
			// The image is handled while the owner's lock is held.
			synchronized (mutex) {
				owner.handleImage(reader);
				break;
			}
		}
		}
	}

	@Override
	public final void accept(Object o1) {
		final NetworkStateRepository repository = (NetworkStateRepository) target;
		final ClientEvent event = (ClientEvent) o1;
		Map<SimIdentifier, NetworkStateRepository> instances = NetworkStateRepository.instances;
		Intrinsics.checkNotNullParameter(repository, "this$0");
		repository.listener.onEvent(event);
	}

	@Override
	public final Object apply(Object o1) {
		switch (kind) {
		case 3: {
			final ProcessingCaptureSession session = (ProcessingCaptureSession) target;
			Void v = (Void) o1;
			ProcessingCaptureSession.g(session);
			break;
		}
		default: {
			final SurfaceHolderRef surfaceHolder = (SurfaceHolderRef) target;
			surfaceHolder.cameraProvider = (androidx.camera.lifecycle.ProcessCameraProvider) o1;
			surfaceHolder.startCamera(null);
			break;
		}
		}
		return null;
	}

	@Override
	public final void onComplete(Task event) {
		switch (kind) {
		case 0: {
			final Intent intent = (Intent) target;
			IntentCompleter.complete(intent);
			break;
		}
		default: {
			final ScheduledFuture future = (ScheduledFuture) target;
			// false lets a run already in progress finish and only stops the pending one.
			future.cancel(false);
			break;
		}
		}
	}

	@Override
	public final void onActivityResult(Object o1) {
		switch (kind) {
		case 17: {
			final AddCreditFragment f = (AddCreditFragment) target;
			Boolean isSuccess = (Boolean) o1;
			int placeholder = AddCreditFragment.initialIndex;
			Intrinsics.checkNotNullParameter(f, "this$0");
			// A null result fails this check before the unboxing below.
			Intrinsics.checkNotNullExpressionValue(isSuccess, "isSuccess");
			if (isSuccess) {
				f.getParentFragmentManager().popBackStack();
			}
			break;
		}
		case 19: {
			QRScannerActivity activity = (QRScannerActivity) target;
			// A null result throws here on unboxing.
			boolean isGranted = (Boolean) o1;
			int placeholder = QRScannerActivity.REQUEST_CODE;
			Intrinsics.checkNotNullParameter(activity, "this$0");
			if (isGranted) {
				activity.startScanning();
			} else {
				androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
				dialogBuilder.setTitle(R.string.permissions_missing_title);
				// The dialog cannot be dismissed, so the user must pick OK or Cancel.
				dialogBuilder.setCancelable(false);
				dialogBuilder.setMessage(R.string.permissions_missing_message);
				dialogBuilder.setPositiveButton(R.string.ok, new DialogOkAction(activity, 1));
				dialogBuilder.setNegativeButton(R.string.cancel, new DialogCancelAction(activity, 1));
				dialogBuilder.create().show();
			}
			break;
		}
		default: {
			BaseFragment fragment = (WifiConfigurationFragment) target;
			Boolean granted = (Boolean) o1;
			int requestCode = WifiConfigurationFragment.REQUEST_CODE;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			((WifiConfigurationViews) fragment.getBinding()).content.update();
			break;
		}
		}
	}

	@Override
	public final EventListener create(Call call) {
		final EventListener f = (EventListener) target;
		byte[] bytes = Util.EMPTY_BYTE_ARRAY;
		Intrinsics.checkNotNullParameter(f, "$this_asFactory");
		Intrinsics.checkNotNullParameter(call, "it");
		// The same listener is returned for every call.
		return f;
	}

	@Override
	public final Object convert(com.google.firebase.components.ComponentContainer container) {
		switch (this.kind) {
		default: {
			final QualifiedKey qualified = (QualifiedKey) target;
			// The executor is looked up by the qualified key, not by type alone.
			return new com.google.firebase.heartbeatinfo.DefaultHeartBeatController(container.get(Context.class), container.get(AppInstance.class).getPersistenceKey(), container.getAll(HeartBeatListener.class), container.getProvider(UserAgentSource.class), (Executor) container.getQualified(qualified));
		}
		case 0: {
			// kind 0 hands back the held instance unchanged.
			return target;
		}
		}
	}

	@Override
	public final Object then(Task event) {
		final com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource) target;
		ExecutorService executor = TaskUtils.continuationExecutor;
		// A task that is neither successful nor holding an exception leaves the completion
		// untouched.
		if (event.isSuccessful()) {
			completion.setResult(event.getResult());
		} else if (event.getException() != null) {
			completion.setException(event.getException());
		}
		return null;
	}

	@Override
	public final void onChanged(Object o1) {
		switch (kind) {
		case 0: {
			final androidx.biometric.BiometricFragment fragment = (androidx.biometric.BiometricFragment) target;
			Boolean success = (Boolean) o1;
			int placeholder = androidx.biometric.BiometricFragment.e;
			fragment.getClass();
			if (success) {
				if (fragment.g()) {
					fragment.l(fragment.getString(R.string.fingerprint_not_recognized));
				}
				androidx.biometric.g client = fragment.b_4;
				// The failure is only dispatched while the client is waiting for a result.
				if (!client.n) {
					Log.w("BiometricFragment", "Failure not sent to client. Client is not awaiting a result.");
				} else {
					Executor executor = client.d;
					// Falls back to a fresh executor when the client set none.
					if (executor == null) {
						executor = new androidx.biometric.g.b();
					}
					executor.execute(new DispatchRunnable(fragment, 2));
				}
				androidx.biometric.g clientState = fragment.b_4;
				// The live data is created on first use so that false can be posted to it.
				if (clientState.v == null) {
					clientState.v = new MutableLiveData<>();
				}
				androidx.biometric.g.l(clientState.v, false);
			}
			break;
		}
		default: {
			final ChangeForwarder component = (ChangeForwarder) target;
			component.forward(o1);
			break;
		}
		}
	}

	@Override
	public final void onSuccess(Object o1) {
		switch (kind) {
		case 0: {
			final String label = (String) target;
			GoogleActivityRecognition.Companion.b(o1, label);
			break;
		}
		default: {
			final Function1 f = (Function1) target;
			int placeholder = SplashActivity.PLACEHOLDER;
			Intrinsics.checkNotNullParameter(f, "$tmp0");
			f.invoke(o1);
			break;
		}
		}
	}

	@Override
	public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
		switch (kind) {
		// Each returned string is the tag for the future being completed.
		case 8: {
			SurfaceOutputHandle output = (SurfaceOutputHandle)target;
			output.completer = completer;
			return "SurfaceOutputImpl close future complete";
		}
		case 2: {
			final CaptureSession session = (CaptureSession)target;
			final Object mutex = session.a;
			synchronized (mutex) {
				// Only one release completer may be attached; a second attach throws.
				CameraPreconditions.checkState("Release completer expected to be null", session.n_2 == null);
				session.n_2 = completer;
				return "Release[session=" + session + "]";
			}
		}
		case 7: {
			final DeferrableSurface surface = (DeferrableSurface)target;
			final Object mutex2 = surface.a;
			synchronized (mutex2) {
				surface.d = completer;
			}
			// Only the assignment is made under the lock; the tag is built after it is released.
			return "DeferrableSurface-termination(" + surface + ")";
		}
		case 5: {
			final CaptureOptionsController controller = (CaptureOptionsController)target;
			controller.getClass();
			final BrowserGroupResultPoster task = new BrowserGroupResultPoster(controller, 3, completer);
			controller.executor.execute(task);
			return "addCaptureRequestOptions";
		}
		case 1: {
			((AePrecaptureController.ExposureStateWaiter)target).completer = completer;
			return "waitFor3AResult";
		}
		default: {
			((androidx.camera.view.TextureViewImplementation)target).k.set(completer);
			return "textureViewImpl_waitForNextFrame";
		}
		}
	}

	public ViewCallbackAdapter(final Object target, final int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run(final Expected expected) {
		Snapshotter.a((Snapshotter)target, expected);
	}

	@Override
	public final void run(final Object o) {
		LocationEngineImpl$liveTrackingObserver$1.a((LocationEngineImpl)target, (List)o);
	}
}
