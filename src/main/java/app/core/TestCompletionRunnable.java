/*
 * Reports a speed test's finish and failure to a network state repository. The side value picks
 * which test's sampler the owner thread is: 0 for download, 1 for upload, and anything else for
 * video download. From that sampler it takes the repository, then calls
 * startNetworkDataSource(null) if finished and startCellDataSource(null) if failed. Both calls run
 * when both flags are set, and neither runs when neither is.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import com.bralatro.mcc.api.scriptprocessor.tasks.download.DownloadTestTask;
import com.bralatro.mcc.api.scriptprocessor.tasks.upload.UploadTestTask;
import com.bralatro.mcc.api.scriptprocessor.tasks.videodownload.VideoDownloadTestTask;

public final class TestCompletionRunnable implements Runnable {
    public final boolean failedFlag;
    public final boolean finishedFlag;
    public final Thread owner;
    public final int side;

    public TestCompletionRunnable(boolean finished, Thread owner, boolean failed, int side) {
        this.side = side;
        this.finishedFlag = finished;
        this.owner = owner;
        this.failedFlag = failed;
    }

    @Override
    public final void run() {
        // The fields are final, so copying them to locals only shortens the branches below.
        int side = this.side;
        boolean failed = this.failedFlag;
        boolean finished = this.finishedFlag;
        Thread owner = this.owner;
        // owner must be the speed sampler of the task that side selects, or the cast throws
        // ClassCastException.
        switch (side) {
            case 0:
                DownloadTestTask.SpeedSampler speedSampler = (DownloadTestTask.SpeedSampler) owner;
                // A null owner passes the cast above and fails here with NullPointerException.
                Intrinsics.checkNotNullParameter(speedSampler, "this$0");
                NetworkStateRepository networkStateRepository = speedSampler.getCollector();
                // The two flags are checked independently, so one run can make both calls, with
                // the network call first.
                if (finished) {
                    networkStateRepository.startNetworkDataSource(null);
                }
                if (failed) {
                    networkStateRepository.startCellDataSource(null);
                    return;
                }
                return;
            case 1:
                UploadTestTask.SpeedSampler speedSampler2 = (UploadTestTask.SpeedSampler) owner;
                Intrinsics.checkNotNullParameter(speedSampler2, "this$0");
                NetworkStateRepository networkStateRepository2 = speedSampler2.getTestState();
                if (finished) {
                    networkStateRepository2.startNetworkDataSource(null);
                }
                if (failed) {
                    networkStateRepository2.startCellDataSource(null);
                    return;
                }
                return;
            // Every side other than 0 and 1, negatives included, lands here.
            default:
                VideoDownloadTestTask.SpeedSampler speedSampler3 = (VideoDownloadTestTask.SpeedSampler) owner;
                Intrinsics.checkNotNullParameter(speedSampler3, "this$0");
                NetworkStateRepository networkStateRepository3 = speedSampler3.connectionController;
                if (finished) {
                    networkStateRepository3.startNetworkDataSource(null);
                }
                if (failed) {
                    networkStateRepository3.startCellDataSource(null);
                    return;
                }
                return;
        }
    }
}
