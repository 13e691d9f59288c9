package com.taltarel.android.notifications.appinternal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kinds of app internal operations that are published to the user.
 */
public enum AppNotificationTypes {
    WritingLocalfile,
    TestLocalFileSync,
    ReadingLocalFile,
    QueryFilesAndFoldersLocalStorage;

    /**
     * Marks a method with the kind of operation it performs.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface AppNotifications {
        AppNotificationTypes type();
    }
}
