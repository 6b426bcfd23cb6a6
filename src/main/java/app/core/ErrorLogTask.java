package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public final class ErrorLogTask implements Runnable {
  public final int eventCode;
  public final Logger4 logger;
  public final String message;
  public final Object arg1;
  public final Object arg2;
  public final Object arg3;

  public ErrorLogTask(Logger4 logger, int eventCode, String message, Object arg1, Object arg2, Object arg3) {
    this.logger = logger;
    this.eventCode = eventCode;
    this.message = message;
    this.arg1 = arg1;
    this.arg2 = arg2;
    this.arg3 = arg3;
  }

  @Override
  public final void run() {
    PersistedConfig persistedConfig = logger.container.persistedConfig;
    ComponentChecks.checkComponent(persistedConfig);
    if (!persistedConfig.enabled) {
      Log.println(6, this.logger.tag(), "Persisted config not initialized. Not logging error/warn");
      return;
    }
    Logger4 logger = this.logger;
    if (logger.platformCode == '\u0000') {
      ProcessInfo processInfo = logger.container.processInfo;
      if (processInfo.isMainProcess == null) {
        synchronized (processInfo) {
          if (processInfo.isMainProcess == null) {
            Context context = processInfo.container.context;
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            String name = ProcessUtils.currentProcessName();
            if (applicationInfo != null) {
              String str = applicationInfo.processName;
              processInfo.isMainProcess = Boolean.valueOf(str != null && str.equals(name));
            }
            if (processInfo.isMainProcess == null) {
              processInfo.isMainProcess = Boolean.TRUE;
              Logger4 logger2 = processInfo.container.logger;
              ComponentChecks.checkReady(logger2);
              logger2.errorSink.log("My process not in the list of running processes");
            }
          }
        }
      }
      if (processInfo.isMainProcess.booleanValue()) {
        Logger4 logger3 = this.logger;
        logger3.container.getClass();
        logger3.platformCode = 'C';
      } else {
        Logger4 logger4 = this.logger;
        logger4.container.getClass();
        logger4.platformCode = 'c';
      }
    }
    Logger4 logger5 = this.logger;
    if (logger5.sessionId < 0) {
      logger5.container.processInfo.refresh();
      logger5.sessionId = 74029L;
    }
    char eventChar = "01VDIWEA?".charAt(this.eventCode);
    Logger4 logger6 = this.logger;
    char platformChar = logger6.platformCode;
    long sessionId = logger6.sessionId;
    String formatted = Logger4.format(true, this.message, this.arg1, this.arg2, this.arg3);
    StringBuilder sb = new StringBuilder();
    sb.append("2");
    sb.append(eventChar);
    sb.append(platformChar);
    sb.append(sessionId);
    String logMessage = HashUtils.join(sb, ":", formatted);
    if (logMessage.length() > 1024) {
      logMessage = logMessage.substring(0, 1024);
    }
    PersistedEntry persistedEntry = persistedConfig.entry;
    if (persistedEntry != null) {
      PersistedConfig store = persistedEntry.store;
      store.ensureInitialized();
      SharedPreferences prefs = store.preferences();
      long countValue = prefs.getLong(persistedEntry.key, 0);
      if (countValue == 0) {
        persistedEntry.resetCounter();
      }
      String message = logMessage;
      if (message == null) {
        message = "";
      }
      logMessage = message;
      prefs = store.preferences();
      String uniqueKey = persistedEntry.countKey;
      countValue = prefs.getLong(uniqueKey, 0);
      String messageKey = persistedEntry.messageKey;
      if (countValue <= 0) {
        SharedPreferences.Editor editor = store.preferences().edit();
        editor.putString(messageKey, logMessage);
        editor.putLong(uniqueKey, 1);
        editor.apply();
      } else {
        // Replaces the stored message with probability 1 / (count + 1), keeping a uniformly chosen one.
        RandomSource randomSource = store.container.random;
        ComponentChecks.checkComponent(randomSource);
        long randomValue = randomSource.random().nextLong();
        long newCount = countValue + 1;
        long threshold = Long.MAX_VALUE / newCount;
        SharedPreferences.Editor editor = store.preferences().edit();
        if ((randomValue & Long.MAX_VALUE) < threshold) {
          editor.putString(messageKey, logMessage);
        }
        editor.putLong(uniqueKey, newCount);
        editor.apply();
      }
    }
  }
}
