package com.taltarel.android.logger;

import com.MessageLog.MyLogger;
import com.ntbab.logging.BaseLoggerHelper;

import java.io.Writer;

/**
 * The log stream of this app: MyLogger's messages also go to logstream.txt in the files folder.
 */
public class LoggerHelper extends BaseLoggerHelper {

    private static final LoggerHelper instance = new LoggerHelper();

    public static LoggerHelper getInstance() {
        return instance;
    }

    @Override
    protected String getLogFileName() {
        return "logstream.txt";
    }

    @Override
    protected void setLogStream(Writer writer) {
        MyLogger.setLogStream(writer);
    }
}
