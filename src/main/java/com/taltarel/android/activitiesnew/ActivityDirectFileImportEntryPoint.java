/*
 * Configures the shared direct-file-import screen for contact files. It picks the activity that
 * shows parsed contacts and groups, plus the checkbox helper, the logger helper and app-specific
 * storage access. It reads its import flags from the global AppState on every call. Bytes
 * extracted from a file are passed to UserActionTrigger for parsing, and the data type is marked
 * by a vCard header string.
 */
package com.taltarel.android.activitiesnew;

import com.ntbab.activities.base.IActivityStrategy;
import com.ntbab.activities.impl.BaseActivityDirectFileImportEntryPoint;
import com.ntbab.activities.uihelper.BaseCheckboxHelper;
import com.ntbab.calendarcontactsyncui.storage.annoyinggoogle.BaseNovelStorageAccess;
import com.ntbab.logging.BaseLoggerHelper;
import com.taltarel.android.activitiesnew.support.CheckboxHelper;
import com.taltarel.android.activitiesnew.support.ConSyncActivityStrategy;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.logger.LoggerHelper;
import com.taltarel.android.useractions.UserActionTrigger;
import com.taltarel.localfilesystem.NovelAppSpecificStorageAccess;

import java.util.List;

public class ActivityDirectFileImportEntryPoint extends BaseActivityDirectFileImportEntryPoint {

    @Override
    protected Class<ActivityShowParsedContactsAndGroups> getActivityClassToShowParsedDat() {
        return ActivityShowParsedContactsAndGroups.class;
    }

    @Override
    public IActivityStrategy getActivityStrategy() {
        return new ConSyncActivityStrategy();
    }

    @Override
    protected BaseCheckboxHelper getCheckboxHelper() {
        return CheckboxHelper.HELPER;
    }

    @Override
    protected BaseLoggerHelper getLoggerHelper() {
        return LoggerHelper.getInstance();
    }

    @Override
    protected BaseNovelStorageAccess getStorageManager() {
        // Returns a new storage-access object on each call rather than a shared instance.
        return new NovelAppSpecificStorageAccess();
    }

    /**
     * Returns true when the app's data storage already holds parse results. The flag is read live,
     * so it reflects the latest parse.
     */
    @Override
    protected boolean isAnyNonComplexConfigDataAvailableForImport() {
        return AppState.getInstance().getDataStorage().GetHasParseInformations();
    }

    @Override
    protected boolean isSpeedyImportEnabled() {
        // Reflects the user's speedy file import setting at the moment of the call.
        return AppState.getInstance().getSettings().getSpeedyFileImport();
    }

    /**
     * Hands the nested byte lists unchanged to HandleLocalFileContent in a single call. This
     * method does no parsing or validation of its own.
     */
    @Override
    protected void startParsingExtractedData(List<List<Byte>> bytes) {
        new UserActionTrigger().HandleLocalFileContent(bytes);
    }

    /**
     * The data-type-specific header the base class receives for this app. Contact files are
     * recognised as vCards, so the header is the vCard keyword.
     */
    @Override
    protected String getDataTypeSpecificHeader() {
        return "VCARD";
    }

}
