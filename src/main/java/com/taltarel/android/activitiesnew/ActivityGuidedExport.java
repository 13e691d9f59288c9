/*
 * Configures the guided export screen for contact files. It sets the MIME type, the default file
 * name and the vCard version spinner, and routes each export mode to the matching UserActionExport
 * call. The choices made here (file name, downloads-folder flag, document-provider URI) pass
 * straight through to UserActionExport, and the address books just exported are shown back as
 * spinner items.
 */
package com.taltarel.android.activitiesnew;

import android.net.Uri;
import android.os.Bundle;

import com.ntbab.activities.base.IActivityStrategy;
import com.ntbab.activities.impl.BaseActivityGuidedExport;
import com.ntbab.calendarcontactsyncui.spinner.AddressBookDisplay;
import com.ntbab.calendarcontactsyncui.storage.EStorageMimeType;
import com.ntbab.calendarcontactsyncui.storage.annoyinggoogle.BaseNovelStorageAccess;
import com.taltarel.android.activitiesnew.support.ConSyncActivityStrategy;
import com.taltarel.android.activitiesnew.support.SpinnerHelper;
import com.taltarel.android.androidaccounts.BaseAccountIdentifier;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.R;
import com.taltarel.android.useractions.UserActionExport;
import com.taltarel.localfilesystem.NovelAppSpecificStorageAccess;

import java.util.ArrayList;
import java.util.List;

public class ActivityGuidedExport extends BaseActivityGuidedExport {

    @Override
    protected EStorageMimeType getExportFileMimetype() {
        return EStorageMimeType.ContactFile;
    }

    @Override
    public IActivityStrategy getActivityStrategy() {
        return new ConSyncActivityStrategy();
    }

    private void initChosenContactVersion() {
        SpinnerHelper.initializevCardVersionExportSpinner(this, R.id.exportDataVersionSelector);
    }

    /**
     * Initialises the vCard version spinner only after super.onCreate has finished the base
     * activity's creation steps.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initChosenContactVersion();
    }

    /**
     * Creates a new UserActionExport for each export. The file name and downloads-folder flag pass
     * through untouched to the call for the chosen mode.
     */
    @Override
    protected void executExportUserAction(ExportModes exportMode, String fileName, boolean downloadsFolder) {
        UserActionExport exportManager = new UserActionExport();
        switch (exportMode) {
            case AppFolder: {
                exportManager.fulfillIndirectExportAppFolder(fileName, downloadsFolder);
                break;
            }
            case Share: {
                exportManager.fulfillIndirectExportShare(fileName, downloadsFolder);
                break;
            }
            // Any export mode other than AppFolder or Share does nothing here. Document-provider
            // exports arrive through exportWithDocumentProvider instead.
            default: {
                break;
            }
        }
    }

    @Override
    protected void exportWithDocumentProvider(Uri file, boolean downloadsFolder) {
        UserActionExport exportManager = new UserActionExport();
        exportManager.fulfillIndirectExportDocumentProvider(file, downloadsFolder);
    }

    /**
     * Converts each account identifier recorded by the last export into its spinner display form,
     * keeping the order. If nothing was exported, the list is empty.
     */
    @Override
    protected List<AddressBookDisplay> getJustExportedDataStorages() {
        List<BaseAccountIdentifier> identifier = AppState.getInstance().getDataStorage().getJustExportedAddressbooks();
        List<AddressBookDisplay> displayElements = new ArrayList<AddressBookDisplay>();
        for (BaseAccountIdentifier addressbook : identifier) {
            displayElements.add(addressbook.toSpinnerDisplay());
        }
        return displayElements;
    }

    @Override
    protected BaseNovelStorageAccess getStorageAccessHelper() {
        return new NovelAppSpecificStorageAccess();
    }

    /**
     * Default base name offered for the export file.
     */
    @Override
    protected String generateDefaultFileName() {
        return "contacts";
    }
}
