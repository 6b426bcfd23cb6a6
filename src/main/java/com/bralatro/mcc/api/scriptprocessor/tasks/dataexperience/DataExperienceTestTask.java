/*
 * Runs a data-experience measurement from a DataExperienceTest. It creates download, upload and
 * ping worker threads, passes this task to each, and merges what they report into one shared
 * DataExperienceTestResult. doTask must run first: it creates the threads, records the three URLs,
 * checks connectivity and starts only the download thread when connected. The three synchronized
 * completion methods each copy their own group of fields into the result. The upload one reports
 * the result to the listener, while the download and ping ones schedule further work on the main
 * thread two seconds later.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.dataexperience;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bralatro.datacollectorlib.SimIdentifier;
import com.bralatro.mcc.api.scriptprocessor.parser.BaseTest;
import com.bralatro.mcc.api.scriptprocessor.parser.DataExperienceTest;
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTask;
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTaskListener;
import com.bralatro.mcc.api.tools.BralatroTools;

import java.util.concurrent.TimeUnit;

import app.core.DispatchRunnable;
import app.core.NetworkDataModel;
import app.core.NetworkDataSource;
import app.core.NetworkStateRepository;
import app.core.PingCompletedRunnable;
import app.core.SessionAsyncRunnable;
import io.reactivex.rxjava3.core.Single;

public final class DataExperienceTestTask extends TestTask {
   public final Context context;
   public final DataExperienceTestResult result;
   public final SimIdentifier simIdentifier;
   public final DataExperienceTest test;
   /**
    * Null until doTask creates it, as are the upload and ping thread fields.
    */
   public DataExperienceDownloadThread downloadThread;
   public DataExperienceUploadThread uploadThread;
   public DataExperiencePingThread pingThread;
   public static final int defaultErrorCode = 0;

   @SuppressLint({"MissingPermission", "CheckResult"})
   @Override
   public void doTask() {
      final DataExperienceTestResult result = this.result;
      DataExperienceTest dataExperienceTest = this.test;

      try {
         Context context = this.context;
         String downloadUrl = dataExperienceTest.getDownloadUrl();
         // A null URL throws here and ends in the outer catch, which records error code 1 for all
         // three measurements; the same holds for the upload and ping URLs.
         Intrinsics.checkNotNullExpressionValue(downloadUrl, "dataExperienceTest.downloadUrl");
         long downloadDurationTime = dataExperienceTest.getDownloadDurationTime();
         long maxDownloadSize = dataExperienceTest.getMaxDownloadSize();
         SimIdentifier simIdentifier = this.simIdentifier;
         this.downloadThread = new DataExperienceDownloadThread(
            context, downloadUrl, downloadDurationTime, maxDownloadSize, this, simIdentifier
         );
         context = this.context;
         String uploadUrl = dataExperienceTest.getUploadUrl();
         Intrinsics.checkNotNullExpressionValue(uploadUrl, "dataExperienceTest.uploadUrl");
         long uploadDurationTime = dataExperienceTest.getUploadDurationTime();
         long maxUploadSize = dataExperienceTest.getMaxUploadSize();
         simIdentifier = this.simIdentifier;
         this.uploadThread = new DataExperienceUploadThread(
            context, uploadUrl, uploadDurationTime, maxUploadSize, this, simIdentifier
         );
         context = this.context;
         String pingUrl = dataExperienceTest.getPingUrl();
         Intrinsics.checkNotNullExpressionValue(pingUrl, "dataExperienceTest.pingUrl");
         long pingDurationTime = dataExperienceTest.getPingDurationTime();
         simIdentifier = this.simIdentifier;
         this.pingThread = new DataExperiencePingThread(context, pingUrl, pingDurationTime, this, simIdentifier);
         result.setDownloadUrl(dataExperienceTest.getDownloadUrl());
         result.setUploadUrl(dataExperienceTest.getUploadUrl());
         result.setPingUrl(dataExperienceTest.getPingUrl());
         NetworkStateRepository repo = NetworkStateRepository.Factory.getInstance(this.context, this.simIdentifier);
         NetworkDataSource networkSource = repo.networkSource;

         try {
            Looper mainLooper = Looper.getMainLooper();
            new Handler(mainLooper).post(new SessionAsyncRunnable(repo, 1));
            // Only the first value emitted by either the mobile-data or the connectivity subject
            // is taken.
            Single<Boolean> mobileDataWaiter = networkSource.mobileDataSubject.mergeWith(networkSource.connectivitySubject).firstOrError();

            try {
               // Waits at most 200 ms; a timeout or error is swallowed and the emitted value is
               // unused, so the snapshot below is taken in every case.
               mobileDataWaiter.timeout(200L, TimeUnit.MILLISECONDS).blockingGet();
            } catch (Exception e) {
            }

            NetworkDataModel state = networkSource.collectSnapshot(0);
            repo.stopNetworkDataSource(false);
            // Only a value equal to true starts the test; false, or null if the field is a
            // nullable Boolean, takes the error branch.
            if (Intrinsics.areEqual(state.networkConnected, true)) {
               // Thread.start may be called only once, so the NEW check keeps a repeated doTask
               // from throwing IllegalThreadStateException; the upload and ping threads are never
               // started in this method.
               if (this.downloadThread.getState() == Thread.State.NEW) {
                  this.downloadThread.start();
               }
            } else {
               result.setUploadErrorCode(6);
               result.setDownloadErrorCode(6);
               result.setPingErrorCode(6);
               final TestTaskListener listener = this.getListener();
               if (listener != null) {
                  String errorMessage = TestTask.ERROR_CODES[6];
                  listener.taskError(this, new Exception(errorMessage), result);
               }
            }
         } catch (Exception e) {
            // Reported by the outer catch.
            throw e;
         }
      } catch (Exception e) {
         // Any exception during setup, including the rethrown inner one, sets error code 1 on all
         // three measurements and passes the original exception to the listener.
         result.setUploadErrorCode(1);
         result.setDownloadErrorCode(1);
         result.setPingErrorCode(1);
         final TestTaskListener listener = this.getListener();
         if (listener != null) {
            listener.taskError(this, e, result);
         }
      }
   }

   @Override
   public void cancelTask() {
      // Cancels run in order download, upload, ping; an exception from one, such as a null field
      // before doTask has run, is swallowed and skips the cancels after it.
      try {
         this.downloadThread.cancel();
         this.uploadThread.cancel();
         this.pingThread.cancel();
      } catch (Exception e) {
      }
   }

   /**
    * Synchronized on the task, like the other two completion methods, so no two of them write to
    * the shared result at once; copies only the setup time, the milestone times from 50 KB to 16
    * MB, the DNS time and the error code.
    */
   public final synchronized void downloadThreadCompleted(DataExperienceTestResult results) {
      Intrinsics.checkNotNullParameter(results, "results");
      this.result.setDownloadSetupTime(results.getDownloadSetupTime());
      this.result.setDownload50KbTime(results.getDownload50KbTime());
      this.result.setDownload100KbTime(results.getDownload100KbTime());
      this.result.setDownload250KbTime(results.getDownload250KbTime());
      this.result.setDownload500KbTime(results.getDownload500KbTime());
      this.result.setDownload1MbTime(results.getDownload1MbTime());
      this.result.setDownload2MbTime(results.getDownload2MbTime());
      this.result.setDownload4MbTime(results.getDownload4MbTime());
      this.result.setDownload8MbTime(results.getDownload8MbTime());
      this.result.setDownload16MbTime(results.getDownload16MbTime());
      this.result.setDownloadDnsTime(results.getDownloadDnsTime());
      this.result.setDownloadErrorCode(results.getDownloadErrorCode());
      new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 24), 2000L);
   }

   /**
    * After copying the upload fields it logs and reports the whole result, so the listener sees
    * whatever download and ping fields were merged before this call.
    */
   public final synchronized void uploadThreadCompleted(DataExperienceTestResult results) {
      Intrinsics.checkNotNullParameter(results, "results");
      this.result.setUpload50KbTime(results.getUpload50KbTime());
      this.result.setUpload250KbTime(results.getUpload250KbTime());
      this.result.setUpload500KbTime(results.getUpload500KbTime());
      this.result.setUpload1MbTime(results.getUpload1MbTime());
      this.result.setUpload2MbTime(results.getUpload2MbTime());
      this.result.setUpload4MbTime(results.getUpload4MbTime());
      this.result.setUploadDnsTime(results.getUploadDnsTime());
      this.result.setUploadErrorCode(results.getUploadErrorCode());
      BralatroTools.log("DataExperienceTestTask", this.result.toString());
      TestTaskListener listener = this.getListener();
      if (listener != null) {
         listener.taskComplete(this, this.result);
      }
   }

   /**
    * Like the download callback, it posts its follow-up to the main looper after 2000 ms rather
    * than running it on the calling thread.
    */
   public final synchronized void pingThreadCompleted(DataExperienceTestResult results) {
      Intrinsics.checkNotNullParameter(results, "results");
      this.result.setPingJitter(results.getPingJitter());
      this.result.setPingLatency(results.getPingLatency());
      this.result.setPingPacketLoss(results.getPingPacketLoss());
      this.result.setPingDnsTime(results.getPingDnsTime());
      this.result.setPingErrorCode(results.getPingErrorCode());
      new Handler(Looper.getMainLooper()).postDelayed(new PingCompletedRunnable(this, 25), 2000L);
   }

   /**
    * The cast throws ClassCastException when the BaseTest is not a DataExperienceTest.
    */
   public DataExperienceTestTask(Context context, BaseTest test, TestTaskListener listener, SimIdentifier simIdentifier) {
      super(test, listener);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(test, "test");
      Intrinsics.checkNotNullParameter(listener, "listener");
      Intrinsics.checkNotNullParameter(simIdentifier, "simIdentifier");
      this.context = context;
      this.simIdentifier = simIdentifier;
      this.test = (DataExperienceTest)test;
      this.result = new DataExperienceTestResult();
   }
}
