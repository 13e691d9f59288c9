package com.ntbab.logging;

import android.content.Context;

import com.MessageLog.MyLogger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Switches the log stream, a file in the app's files folder that every log message is appended
 * to, on and off. There is one stream for the app, whichever helper opened it.
 */
public abstract class BaseLoggerHelper {

    private static Writer logStream = null;

    protected abstract String getLogFileName();

    protected abstract void setLogStream(Writer writer);

    public void startLogStream(Context context) {
        synchronized (BaseLoggerHelper.class) {
            if (logStream != null) {
                return;
            }
            try {
                logStream = new FileWriter(new File(context.getFilesDir(), getLogFileName()), true);
                setLogStream(logStream);
            } catch (IOException ex) {
                MyLogger.Log(ex, "Could not open the log stream");
            }
        }
    }

    public void stopLogStream() {
        synchronized (BaseLoggerHelper.class) {
            if (logStream == null) {
                return;
            }
            setLogStream(null);
            try {
                logStream.close();
            } catch (IOException ex) {
                MyLogger.Log(ex, "Could not close the log stream");
            }
            logStream = null;
        }
    }
}
