/*
 * Implements many single-method callback interfaces in one class. Each callback picks its behavior
 * from kind and casts target to the object that behavior needs. Both fields are set once by the
 * constructor and read by every callback, so a target whose type does not match the chosen branch
 * fails with ClassCastException. Some callbacks switch on kind and others ignore it, and several
 * branches throw UnsupportedOperationException instead of acting.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import com.mapbox.bindgen.Expected;
import com.bralatro.datacollectorlib.SimIdentifier;

import io.mivezo.app.R;
import io.mivezo.app.core.BaseFragment;
import io.mivezo.app.credit.buy.AddCreditFragment;
import io.mivezo.app.scanner.QRScannerActivity;
import io.mivezo.app.wifi.fragment.WifiConfigurationFragment;


import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import androidx.camera.core.impl.DeferrableSurface;
import java.util.List;
import java.util.Map;
import com.google.android.material.navigation.NavigationBarView;
import io.mivezo.app.splash.SplashActivity;

public final class ViewCallbackAdapter
		implements OnCompleteListener, CallbackToFutureAdapter.Resolver, Function, Observer, Expected.Action, ValueConsumer, ActivityResultCallback, EventListener.Factory, ImageReaderProxy.OnImageAvailableListener, Converter, Continuation, OnSuccessListener {
	/**
	 * Branch selector; its meaning depends on the callback, e.g. 0 and 1 in onImageAvailable, 17
	 * and 19 in onActivityResult, with any other value taking the default branch.
	 */
	public final int kind;
	/**
	 * The object each branch casts and acts on.
	 */
	public final Object target;

	@Override
	public final void onImageAvailable(ImageReaderProxy reader) {
		switch (kind) {
		case 0: {
			final ProcessorPipeline pipeline = (ProcessorPipeline) target;
			// Fails with NullPointerException for a null target before any image is acquired.
			pipeline.getClass();
			androidx.camera.core.ImageProxy image = reader.acquireNextImage();
			try {
				// The image goes to the task with the pipeline; if the executor rejects it,
				// nothing else owns the image, so it is closed below.
				pipeline.executor.execute(new TaskRunnable(pipeline, 5, image));
			} catch (RejectedExecutionException e) {
				androidx.camera.core.Logger.e("CaptureProcessorPipeline", "The executor for post-processing might have been shutting down or terminated!");
				image.close();
			}
			break;
		}
		case 1: {
			CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) target;
			final androidx.camera.core.ImageCapture.Defaults placeholder = androidx.camera.core.ImageCapture.DEFAULT_CONFIG;
			try {
				// The latest image is taken, skipping any older ones still queued.
				androidx.camera.core.ImageProxy image = reader.acquireLatestImage();
				if (image != null) {
					// set returns false when the future is already completed or cancelled, and
					// then the image has no receiver and is closed here.
					if (!completer.set(image)) {
						image.close();
					}
				} else {
					completer.setException(new IllegalStateException("Unable to acquire image"));
				}
			} catch (IllegalStateException e) {
				// An acquire failure completes the future exceptionally instead of propagating to
				// the reader.
				completer.setException(e);
			}
			break;
		}
		default: {
			throw new UnsupportedOperationException("library internal: MetadataImageReader.imageIncoming");
		}
		}
	}

	@Override
	public final void accept(Object o1) {
		final NetworkStateRepository repository = (NetworkStateRepository) target;
		final ClientEvent event = (ClientEvent) o1;
		// Throws NullPointerException naming the parameter when the repository is null.
		Intrinsics.checkNotNullParameter(repository, "this$0");
		repository.locationStateFlow.postValue(event);
	}

	@Override
	public final Object apply(Object o1) {
		throw new UnsupportedOperationException("library internal: ProcessingCaptureSession.close / CameraController.startCameraAndTrackStates");
	}

	@Override
	public final void onComplete(Task event) {
		switch (kind) {
		case 0: {
			throw new UnsupportedOperationException("library internal: WakeLockHolder.completeWakefulIntent");
		}
		default: {
			final ScheduledFuture future = (ScheduledFuture) target;
			// Runs on any completion, success or failure; false lets a running task finish rather
			// than interrupting it.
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
			Intrinsics.checkNotNullParameter(f, "this$0");
			// A null result throws here before unboxing.
			Intrinsics.checkNotNullExpressionValue(isSuccess, "isSuccess");
			// The back stack is popped only on success; a false result leaves the screen in place.
			if (isSuccess) {
				f.getParentFragmentManager().popBackStack();
			}
			break;
		}
		case 19: {
			QRScannerActivity activity = (QRScannerActivity) target;
			boolean isGranted = (Boolean) o1;
			Intrinsics.checkNotNullParameter(activity, "this$0");
			// The result is the permission grant, so scanning starts only when it is granted.
			if (isGranted) {
				activity.startScanning();
			} else {
				androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
				dialogBuilder.setTitle(R.string.permissions_missing_title);
				// A non-cancelable dialog means the user must pick a button.
				dialogBuilder.setCancelable(false);
				dialogBuilder.setMessage(R.string.permissions_missing_message);
				// Without the camera there is nothing to scan, so either button closes the scanner.
				dialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> activity.finish());
				dialogBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> activity.finish());
				dialogBuilder.create().show();
			}
			break;
		}
		default: {
			// The target must be a WifiConfigurationFragment, since its binding is cast to that
			// fragment's binding type.
			BaseFragment fragment = (WifiConfigurationFragment) target;
			Boolean granted = (Boolean) o1;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			// Whatever the result, the progress indicator is hidden.
			((io.mivezo.app.databinding.FragmentWifiConfigurationBinding) fragment.getBinding()).progressComponent.hide();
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
		// Every call gets the same listener instance, so one listener sees events from all calls.
		return f;
	}

	@Override
	public final Object convert(com.google.firebase.components.ComponentContainer container) {
		switch (this.kind) {
		default: {
			throw new UnsupportedOperationException("library internal: DefaultHeartBeatController.<init>");
		}
		case 0: {
			// Ignores the container and supplies the prebuilt target as the component.
			return target;
		}
		}
	}

	@Override
	public final Object then(Task event) {
		final com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource) target;
		ExecutorService executor = TaskUtils.continuationExecutor;
		// A task that neither succeeded nor has an exception, e.g. a cancelled one, leaves the
		// completion source untouched.
		if (event.isSuccessful()) {
			completion.setResult(event.getResult());
		} else if (event.getException() != null) {
			completion.setException(event.getException());
		}
		// The continuation's own result is always null; the outcome travels through the completion
		// source.
		return null;
	}

	@Override
	public final void onChanged(Object o1) {
		throw new UnsupportedOperationException("library internal: BiometricFragment.onAuthenticationFailed / ChangeForwarder.forward");
	}

	@Override
	public final void onSuccess(Object o1) {
		switch (kind) {
		case 0: {
			throw new UnsupportedOperationException("library internal: GoogleActivityRecognition");
		}
		default: {
			final Function1 f = (Function1) target;
			Intrinsics.checkNotNullParameter(f, "$tmp0");
			// Forwards the success value unchanged to the wrapped function.
			f.invoke(o1);
			break;
		}
		}
	}

	@Override
	public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
		throw new UnsupportedOperationException("library internal: CaptureSession / DeferrableSurface / TextureViewImplementation completers");
	}

	/**
	 * Arguments come target first, then kind.
	 */
	public ViewCallbackAdapter(final Object target, final int kind) {
		this.kind = kind;
		this.target = target;
	}

	public final void run(final Expected expected) {
		throw new UnsupportedOperationException("library internal: Snapshotter");
	}

	@Override
	public final void run(final Object o) {
		throw new UnsupportedOperationException("library internal: LocationEngineImpl");
	}
}
