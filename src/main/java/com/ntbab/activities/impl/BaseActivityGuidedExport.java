/*
 * Fills the file name field with a default and lists the address books of the export, then turns
 * one of three buttons into an export. The app-folder and share buttons hand the mode and the
 * entered name to the subclass's executExportUserAction. The document provider button asks the
 * system to create a document of the subclass's MIME type; when a Uri comes back in
 * onActivityResult, it is passed to exportWithDocumentProvider. The app-folder and document
 * provider paths end with a finished message and close the screen, while sharing leaves the screen
 * open.
 */
package com.ntbab.activities.impl;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.ntbab.activities.base.BaseActivity;
import com.ntbab.calendarcontactsyncui.spinner.AddressBookDisplay;
import com.ntbab.calendarcontactsyncui.storage.EStorageMimeType;
import com.ntbab.calendarcontactsyncui.storage.annoyinggoogle.BaseNovelStorageAccess;
import com.taltarel.android.R;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.displayuserinfos.ApplicationUserInformationEvent;

import java.util.List;

/**
 * The last step of an export: the file name (and, by the subclass, the data's version), then the
 * selected data is written into the app folder, shared with another app, or written where a
 * document provider lets the user choose. The address books just read for the export are shown.
 */
public abstract class BaseActivityGuidedExport extends BaseActivity {

    public enum ExportModes {
        AppFolder,
        Share
    }

    /**
     * Request code that ties the create-document result in onActivityResult back to the request
     * started by the document provider button.
     */
    private static final int DocumentProviderRequest = 4712;

    protected abstract EStorageMimeType getExportFileMimetype();

    protected abstract BaseNovelStorageAccess getStorageAccessHelper();

    protected abstract String generateDefaultFileName();

    protected abstract List<AddressBookDisplay> getJustExportedDataStorages();

    protected abstract void executExportUserAction(ExportModes exportMode, String fileName, boolean downloadsFolder);

    protected abstract void exportWithDocumentProvider(Uri file, boolean downloadsFolder);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_guided_export);

        ((EditText) findViewById(R.id.etFilename)).setText(generateDefaultFileName());
        ((Spinner) findViewById(R.id.SExistingAdressbooks)).setAdapter(new ArrayAdapter<AddressBookDisplay>(this,
                android.R.layout.simple_spinner_item, getJustExportedDataStorages()));
    }

    /**
     * A name of only spaces counts as empty because the text is trimmed first, so a freshly
     * generated default name is used instead; for example, "  " gives generateDefaultFileName().
     */
    private String getFileName() {
        String fileName = ((EditText) findViewById(R.id.etFilename)).getText().toString().trim();
        return fileName.length() == 0 ? generateDefaultFileName() : fileName;
    }

    public void OnExportAppFolderClickHandler(View v) {
        executExportUserAction(ExportModes.AppFolder, getFileName(), false);
        exportDone();
    }

    public void OnExportShareClickHandler(View v) {
        executExportUserAction(ExportModes.Share, getFileName(), false);
    }

    public void OnExportDocumentProviderClickHandler(View v) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The MIME type and EXTRA_TITLE only suggest the new document; the provider's screen lets
        // the user end with another name or place.
        intent.setType(getExportFileMimetype().getMimeType());
        intent.putExtra(Intent.EXTRA_TITLE, getFileName());
        try {
            startActivityForResult(intent, DocumentProviderRequest);
        } catch (ActivityNotFoundException ex) {
            showUserInformation(R.string.DocumentProviderNotAvailableWarning);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker (not RESULT_OK) or a result without a Uri exports nothing and keeps
        // the screen open.
        if (requestCode == DocumentProviderRequest && resultCode == RESULT_OK && data != null && data.getData() != null) {
            exportWithDocumentProvider(data.getData(), false);
            exportDone();
        }
    }

    private void exportDone() {
        showUserInformation(R.string.ToastExportFinished);
        finish();
    }

    private void showUserInformation(int textId) {
        AppState.getInstance().getAppEvents().fireUserInformation(new ApplicationUserInformationEvent(this, getString(textId)));
    }
}
