package com.taltarel.android.logger;

import com.MessageLog.MyLogger;

/**
 * Logs an uncaught exception to the app's log before the handler that was in place before it
 * (the platform's, which ends the process) gets it.
 */
public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previousHandler;

    private MyUncaughtExceptionHandler(Thread.UncaughtExceptionHandler previousHandler) {
        this.previousHandler = previousHandler;
    }

    /**
     * Installs the handler as the default one; calling it again keeps the one installed.
     */
    public static synchronized void attach() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof MyUncaughtExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new MyUncaughtExceptionHandler(current));
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        MyLogger.Log(new Exception(throwable), "Uncaught exception in thread " + thread.getName());
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
