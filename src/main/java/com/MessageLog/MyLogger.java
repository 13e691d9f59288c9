package com.MessageLog;

import android.util.Log;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

/**
 * The app's logger. Every message goes to android.util.Log with the tag ContactSync. While a log
 * stream is set, each message is also appended to it as one line "LEVEL message".
 */
public class MyLogger {

    private static final String Tag = "ContactSync";

    private static final Object streamLock = new Object();
    private static Writer logStream = null;

    /**
     * Sets the writer every message is also appended to; null switches the log stream off.
     */
    public static void setLogStream(Writer writer) {
        synchronized (streamLock) {
            logStream = writer;
        }
    }

    public static void Log(MessageType type, String message) {
        switch (type) {
            case Debug:
                Log.d(Tag, message);
                break;
            case Info:
                Log.i(Tag, message);
                break;
            case Warn:
                Log.w(Tag, message);
                break;
            default:
                Log.e(Tag, message);
                break;
        }
        writeToStream(type, message);
    }

    /**
     * Logs the message with the exception at error level.
     */
    public static void Log(Exception exception, String message) {
        Log.e(Tag, message, exception);
        writeToStream(MessageType.Error, message + " " + exception);
    }

    public static void Debug(String message) {
        Log(MessageType.Debug, message);
    }

    public static void Info(String message) {
        Log(MessageType.Info, message);
    }

    public static void Warn(String message) {
        Log(MessageType.Warn, message);
    }

    public static void Error(String message) {
        Log(MessageType.Error, message);
    }

    /**
     * Appends one line to the log stream, if one is set. A failing write is only reported to
     * android.util.Log.
     */
    private static void writeToStream(MessageType type, String message) {
        synchronized (streamLock) {
            if (logStream == null) {
                return;
            }
            try {
                logStream.write(type.name().toUpperCase(Locale.ROOT) + " " + message + "\n");
                logStream.flush();
            } catch (IOException e) {
                Log.w(Tag, "Could not write to the log stream", e);
            }
        }
    }
}
