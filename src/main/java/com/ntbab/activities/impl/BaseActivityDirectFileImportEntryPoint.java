package com.ntbab.activities.impl;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.calnetro.byteparser.ByteUtils;
import com.calnetro.byteparser.ParserHelperBinary;
import com.ntbab.activities.base.BaseActivity;
import com.ntbab.activities.uihelper.BaseCheckboxHelper;
import com.ntbab.calendarcontactsyncui.storage.annoyinggoogle.BaseNovelStorageAccess;
import com.ntbab.logging.BaseLoggerHelper;
import com.simpledata.SingleValueResult;
import com.taltarel.android.R;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.displayuserinfos.ApplicationState;
import com.taltarel.android.displayuserinfos.ApplicationStateEvent;
import com.taltarel.android.displayuserinfos.ApplicationStateListener;
import com.taltarel.android.displayuserinfos.ApplicationUserInformationEvent;
import com.taltarel.android.useractions.UserActionTrigger;

import java.util.List;

/**
 * Opened by another app with a file (VIEW Intent): reads the file, refuses it without the data
 * type's BEGIN: header, else parses it; then imports at once (speedy import) or shows the parsed
 * data for import. The continue button opens the parsed data again while there is some.
 */
public abstract class BaseActivityDirectFileImportEntryPoint extends BaseActivity {

    private static final String FileHandledState = "FileHandled";

    private boolean resumed = false;
    private boolean permissionsHandled = false;
    private boolean fileHandled = false;

    protected abstract boolean isAnyNonComplexConfigDataAvailableForImport();

    protected abstract boolean isSpeedyImportEnabled();

    protected abstract BaseCheckboxHelper getCheckboxHelper();

    protected abstract BaseNovelStorageAccess getStorageManager();

    protected abstract BaseLoggerHelper getLoggerHelper();

    protected abstract Class<?> getActivityClassToShowParsedDat();

    /**
     * The data type after "BEGIN:" that the file must hold, e.g. VCARD.
     */
    protected abstract String getDataTypeSpecificHeader();

    protected abstract void startParsingExtractedData(List<List<Byte>> bytes);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_direct_file_import_entry_point);
        getCheckboxHelper().bindSpeedyImport((CheckBox) findViewById(R.id.cbUseSpeedyImport));
        updateContinueButton();

        fileHandled = savedInstanceState != null && savedInstanceState.getBoolean(FileHandledState);
    }

    /**
     * The file is read once the permissions are answered (a speedy import needs the contacts) and
     * the screen is resumed (only then does the user information display exist).
     */
    @Override
    protected void finishedHandlingPermissionGranting() {
        permissionsHandled = true;
        handleOpenedFile();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(FileHandledState, fileHandled);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        handleOpenedFile();
        updateContinueButton();
    }

    @Override
    protected void onDestroy() {
        AppState.getInstance().getAppEvents().removeStateListener(getClass().getName());
        super.onDestroy();
    }

    public void OnContinueWithImportClickHandler(View v) {
        BaseActivityParsedDataOverviewAndSelector.startNewActivity(this, getActivityClassToShowParsedDat(),
                BaseActivityParsedDataOverviewAndSelector.ImportExportMode.UsedForImport);
    }

    private void updateContinueButton() {
        findViewById(R.id.continueWithImportDirectFile).setEnabled(isAnyNonComplexConfigDataAvailableForImport());
    }

    private void handleOpenedFile() {
        if (!resumed || !permissionsHandled || fileHandled) {
            return;
        }
        fileHandled = true;

        Uri uri = getIntent().getData();
        if (uri == null) {
            return;
        }
        SingleValueResult<List<List<Byte>>> content = getStorageManager().readTextFileBinary(uri);
        if (!content.hasValue() || !containsHeader(content.getResult())) {
            AppState.getInstance().getAppEvents().fireUserInformation(
                    new ApplicationUserInformationEvent(this, getString(R.string.NoParsedInformationAvailable)));
            return;
        }

        AppState.getInstance().getAppEvents().addStateListener(getClass().getName(), new ApplicationStateListener() {
            public void ApplicationStateEventOccurred(ApplicationStateEvent event) {
                if (event.get_applicationState() == ApplicationState.FinishedParsingVCardLocalFile) {
                    finishedParsing();
                }
            }
        });
        startParsingExtractedData(content.getResult());
    }

    /**
     * Runs on the thread that fired the event: the user is told from here.
     */
    private void finishedParsing() {
        final boolean speedyImport = isAnyNonComplexConfigDataAvailableForImport() && isSpeedyImportEnabled();
        if (speedyImport) {
            new UserActionTrigger().ImportParsedInformations(false);
            AppState.getInstance().getAppEvents().fireUserInformation(
                    new ApplicationUserInformationEvent(this, getString(R.string.ImportReadyHint)));
        }
        runOnUiThread(new Runnable() {
            public void run() {
                // Removed here, not in the callback: the events must not change their listeners
                // while they call them.
                AppState.getInstance().getAppEvents().removeStateListener(BaseActivityDirectFileImportEntryPoint.this.getClass().getName());
                updateContinueButton();
                if (!speedyImport && isAnyNonComplexConfigDataAvailableForImport()) {
                    OnContinueWithImportClickHandler(null);
                }
            }
        });
    }

    private boolean containsHeader(List<List<Byte>> lines) {
        String header = "BEGIN:" + getDataTypeSpecificHeader();
        for (List<Byte> line : lines) {
            if (new String(ParserHelperBinary.from(line), ByteUtils.UTF8).trim().toUpperCase().contains(header)) {
                return true;
            }
        }
        return false;
    }
}
