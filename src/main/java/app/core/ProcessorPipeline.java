/*
 * Chains two capture processors. The first writes into an internal image reader that is rebuilt on
 * each resolution update, and the second writes to the output surface supplied from outside. A
 * shared lock guards the closed and bundle-acquired flags and the close completer. Closing shuts
 * both processors. Once no bundle is in flight, it closes the reader and completes the pipeline's
 * close future after both inner close futures finish.
 */
package app.core;

import android.media.ImageReader;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImageReaderProxys;
import androidx.camera.core.impl.ImageProxyBundle;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class ProcessorPipeline implements CaptureProcessor {
    /**
     * Set when getCloseFuture first creates its future. If nobody has asked for the close future
     * it stays null, and releaseIfClosed then completes nothing.
     */
    public CallbackToFutureAdapter.Completer<Void> closeCompleter;
    public ListenableFuture<Void> closeFuture;
    /**
     * Completes once both inner processors' close futures complete; Futures.allAsList fails if
     * either of them fails.
     */
    public final ListenableFuture combined;
    public final Executor executor;
    public final CaptureProcessor first;
    public final Object lock = new Object();
    public final int maxImages;
    /**
     * Created in onResolutionUpdate.
     */
    public ImageReaderProxy surfaceImage = null;
    public final CaptureProcessor second;
    public boolean closed = false;
    public androidx.camera.core.ImageInfo imageProxy = null;
    /**
     * Set when process accepts a bundle; while it is true, releaseIfClosed neither closes the
     * reader nor completes the close future.
     */
    public boolean bundleAcquired = false;

    /**
     * The combined future is built here, so each inner processor's close future is requested once,
     * at construction.
     */
    public ProcessorPipeline(CaptureProcessor firstProcessor, int maxImageCount, CaptureProcessor secondProcessor, ExecutorService executorService) {
        this.first = firstProcessor;
        this.second = secondProcessor;
        ArrayList arrayList = new ArrayList();
        arrayList.add(firstProcessor.getCloseFuture());
        arrayList.add(secondProcessor.getCloseFuture());
        this.combined = Futures.allAsList(arrayList);
        this.executor = executorService;
        this.maxImages = maxImageCount;
    }

    /**
     * Reads the flags and the completer and closes the reader under the lock. The completion
     * listener is attached only after the lock is released, so completer.set never runs while the
     * lock is held.
     */
    public final void releaseIfClosed() {
        boolean isClosed;
        boolean isBundleAcquired;
        CallbackToFutureAdapter.Completer<Void> completer;
        synchronized (this.lock) {
            isClosed = this.closed;
            isBundleAcquired = this.bundleAcquired;
            completer = this.closeCompleter;
            if (isClosed && !isBundleAcquired) {
                this.surfaceImage.close();
            }
        }
        if (isClosed && !isBundleAcquired && completer != null) {
            this.combined.addListener(() -> completer.set(null), CameraXExecutors.directExecutor());
        }
    }

    @Override
    public final void onOutputSurface(int i, Surface surface) {
        // Only the second processor writes to the externally given surface; the first one gets the
        // reader's surface instead.
        this.second.onOutputSurface(i, surface);
    }

    @Override
    public final ListenableFuture<Void> getCloseFuture() {
        synchronized (this.lock) {
            // While the pipeline is open or a bundle is in flight, callers share one lazily
            // created future, wrapped so that cancelling it does not cancel the shared one. Once
            // the pipeline is fully released, the combined inner futures are mapped to null
            // instead.
            if (!this.closed || this.bundleAcquired) {
                if (this.closeFuture == null) {
                    // The resolver runs right away inside getFuture and stores the completer;
                    // taking the lock again here is allowed because Java monitors are reentrant.
                    this.closeFuture = CallbackToFutureAdapter.getFuture(closeCompleter -> {
                        synchronized (this.lock) {
                            this.closeCompleter = closeCompleter;
                        }
                        return "CaptureProcessorPipeline-close";
                    });
                }
                return Futures.nonCancellationPropagating(this.closeFuture);
            }
            return Futures.transform(this.combined, input -> null, CameraXExecutors.directExecutor());
        }
    }

    @Override
    public final void onResolutionUpdate(Size size) {
        // A new reader is made on every update, using format 35 and holding at most maxImages
        // images.
        ImageReaderProxy reader = ImageReaderProxys.createIsolatedReader(size.getWidth(), size.getHeight(), 35, this.maxImages);
        this.surfaceImage = reader;
        Surface surface = reader.getSurface();
        CaptureProcessor firstProcessor = this.first;
        // The first processor receives the reader's surface before its own resolution update, and
        // the image listener is attached only after both processors know the size.
        firstProcessor.onOutputSurface(35, surface);
        firstProcessor.onResolutionUpdate(size);
        this.second.onResolutionUpdate(size);
        this.surfaceImage.setOnImageAvailableListener(new ViewCallbackAdapter(this, 0), CameraXExecutors.directExecutor());
    }

    @Override
    public final void close() {
        synchronized (this.lock) {
            // Later close calls return here, so the inner processors are closed only once.
            if (this.closed) {
                return;
            }
            this.closed = true;
        }
        this.first.close();
        this.second.close();
        releaseIfClosed();
    }

    @Override
    public final void process(ImageProxyBundle bundle) {
        synchronized (this.lock) {
            // A bundle arriving after close is dropped without being processed.
            if (this.closed) {
                return;
            }
            this.bundleAcquired = true;
        }
        // Only the first capture id's image is used. Its future must already be done, or
        // checkState throws IllegalStateException.
        Future future = bundle.getImageProxy((Integer) bundle.getCaptureIds().get(0));
        androidx.core.util.Preconditions.checkState(future.isDone());
        try {
            // The image info is kept in imageProxy before the whole bundle is passed to the first
            // processor.
            this.imageProxy = ((ImageProxy) future.get()).getImageInfo();
        } catch (ExecutionException | InterruptedException e) {
            throw new IllegalArgumentException("Can not successfully extract ImageProxy from the ImageProxyBundle.");
        }
        this.first.process(bundle);
    }
}
