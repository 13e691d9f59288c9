package com.MessageLog;

/**
 * Levels of a log message.
 */
public enum MessageType {
    Debug,
    Info,
    Warn,
    Error
}
