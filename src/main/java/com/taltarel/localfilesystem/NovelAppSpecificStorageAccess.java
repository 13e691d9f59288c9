package com.taltarel.localfilesystem;

import com.ntbab.calendarcontactsyncui.storage.annoyinggoogle.BaseNovelStorageAccess;

/**
 * The app's storage access by Uri; the ContentResolver does all of it, as the base class does.
 */
public class NovelAppSpecificStorageAccess extends BaseNovelStorageAccess {
}
