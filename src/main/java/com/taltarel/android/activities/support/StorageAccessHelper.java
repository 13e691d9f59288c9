/*
 * Reads and writes documents picked through the Android storage access framework and records the
 * outcome as connection-test steps. Callers check canUseStoreageAccess, launch the picker intent
 * from getIntentForStorageAcess, may keep access with GainPersistanceAccess, then read or write by
 * URI string or Uri. Each read adds a pass or fail step to testResultStore, and failing calls set
 * _haveErrorsOccured, which no method here clears. TestConnection clears the steps, reads the
 * document, optionally checks its lines and returns the step collection.
 */
package com.taltarel.android.activities.support;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.MessageLog.MyLogger;
import com.taltarel.android.appstate.AppState;
import com.calnetro.byteparser.ByteUtils;
import com.webaccess.connectiontesting.GeneralTestResult;
import com.webaccess.connectiontesting.IDownloadContentCompare;
import com.webaccess.connectiontesting.SingleTestInformation;
import com.webaccess.connectiontesting.TestStep;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class StorageAccessHelper {

    // ------------------------------------------------------
    // -------------------------------------------------- static
    public static enum StorageReadMode {
        OneTimeRead,
        MultipleRead
    }
    // ------------------------------------------------------
    // -------------------------------------------------- Members

    /**
     * Collects the test steps of the storage access operations.
     */
    private GeneralTestResult testResultStore = new GeneralTestResult();
    /**
     * Error flag shared by every read and write of one instance; once set it stays set, so it
     * reports on a whole batch of calls.
     */
    private boolean _haveErrorsOccured = false;

    public boolean getHaveErrorsOccured() {
        return _haveErrorsOccured;
    }

    // ------------------------------------------------------
    // -------------------------------------------------- Methods
    public static boolean canUseStoreageAccess() {
        // The document picker and persistable URI grants exist only from API 19, KitKat, onwards.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static Intent getIntentForStorageAcess(StorageReadMode readMode) {
        Intent intent;
        if (StorageReadMode.OneTimeRead == readMode) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        }

        // CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream, which
        // the read and write methods need. The wildcard type lets EXTRA_MIME_TYPES below narrow
        // the choice to text types.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");

        // Query only text files
        String[] mimetypes = { "text/*" };
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);

        return intent;
    }

    public void WriteToUri(String uri, String dataToWrite) {
        try {

            // Only parsing can throw here, since the Uri overload catches its own exceptions; such
            // a failure adds a failed step and sets the flag.
            WriteToUri(Uri.parse(uri), dataToWrite);

        } catch (Exception e) {
            MyLogger.Log(e, "There was when trying to parse the uri for Storage Access:" + uri);
            testResultStore.addNewTestStep(new SingleTestInformation(TestStep.DownlodInitalTestData, false, e));
            _haveErrorsOccured = true;
        }
    }

    public void WriteToUri(Uri uri, String dataToWrite) {
        try {
            // Mode "wt" opens the document for writing and cuts off its old content. A failure here
            // only sets the error flag and adds no test step. getBytes uses the platform default
            // charset, which is UTF-8 on Android.
            ParcelFileDescriptor pFileDescriptor = AppState.getInstance().getRunningState().getApplicationContext().getApplicationContext().getContentResolver().openFileDescriptor(uri, "wt");
            FileOutputStream fileOutputStream = new FileOutputStream(pFileDescriptor.getFileDescriptor());

            try {
                fileOutputStream.write(dataToWrite.getBytes());
            } finally {
                // The stream closes before the descriptor, and both close even when write throws,
                // so the document handle is not left open.
                fileOutputStream.close();
                pFileDescriptor.close();
            }

        } catch (Exception e) {
            MyLogger.Log(e, "There was an error when writing to the Storage Acess uri:" + uri);
            _haveErrorsOccured = true;
        }
    }

    public List<String> ReadUri(String uri) {
        List<String> result = new ArrayList<String>();

        try {

            // As with writing, only parsing can throw here; on failure the empty list created
            // above is returned.
            result = ReadUri(Uri.parse(uri));

        } catch (Exception e) {
            MyLogger.Log(e, "There was when trying to parse the uri for Storage Access:" + uri);
            testResultStore.addNewTestStep(new SingleTestInformation(TestStep.DownlodInitalTestData, false, e));
            _haveErrorsOccured = true;
        }

        return result;
    }

    public List<List<Byte>> ReadUriByte(Uri uri) {
        List<List<Byte>> result = new ArrayList<List<Byte>>();

        try {
            // A null uri skips everything, returning an empty list with no test step and no error.
            if (uri != null) {

                ParcelFileDescriptor pFileDescriptor = AppState.getInstance().getRunningState().getApplicationContext().getApplicationContext().getContentResolver().openFileDescriptor(uri, "r");
                FileDescriptor fileDescriptor = pFileDescriptor.getFileDescriptor();

                FileInputStream inputFileStream = new FileInputStream(fileDescriptor);
                List<Byte> collectedBytes = new ArrayList<Byte>();

                int content;
                try {
                    // read returns 0 to 255, or -1 at the end, so the cast keeps each byte's bits;
                    // for example 200 is stored as -56.
                    while ((content = inputFileStream.read()) != -1) {
                        collectedBytes.add((byte) content);
                    }
                } finally {
                    inputFileStream.close();
                    pFileDescriptor.close();
                }

                // Splitting stays at byte level, so the lines come back as byte lists and no
                // charset is applied.
                result = ByteUtils.splitBytesIntoLines(collectedBytes);

                testResultStore.addNewTestStep(new SingleTestInformation(TestStep.DownlodInitalTestData, true));
            }
        } catch (Exception e) {
            MyLogger.Log(e, "There was an error when reading from storage access framework uri (BYTE mode).");
            testResultStore.addNewTestStep(new SingleTestInformation(TestStep.DownlodInitalTestData, false, e));
            _haveErrorsOccured = true;
        }
        return result;
    }

    public List<String> ReadUri(Uri uri) {
        List<String> result = new ArrayList<String>();

        try {

            ParcelFileDescriptor pFileDescriptor = AppState.getInstance().getRunningState().getApplicationContext().getApplicationContext().getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = pFileDescriptor.getFileDescriptor();

            // FileReader decodes with the platform default charset, and readLine drops line
            // endings, so content "a\nb\n" gives ["a", "b"] and an empty document gives an empty
            // list with a passing step.
            BufferedReader breader = new BufferedReader(new FileReader(fileDescriptor));

            try {
                while (true) {
                    String line = breader.readLine();
                    if (line != null) {
                        result.add(line);
                    } else {
                        break;
                    }
                }
            } finally {
                breader.close();
                pFileDescriptor.close();
            }

            testResultStore.addNewTestStep(new SingleTestInformation(TestStep.DownlodInitalTestData, true));

        } catch (Exception e) {
            MyLogger.Log(e, "There was an error when reading from storage access framework uri.");
            testResultStore.addNewTestStep(new SingleTestInformation(TestStep.DownlodInitalTestData, false, e));
            _haveErrorsOccured = true;
        }

        return result;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void GainPersistanceAccess(Uri uri) {
        try {

            // Asks the content resolver to keep read and write rights on the URI across restarts;
            // failures are only logged, so callers get no signal.
            AppState.getInstance().getRunningState().getApplicationContext().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        } catch (Exception e) {
            MyLogger.Log(e, "There was an error when asking for persistend access.");
        }
    }

    public GeneralTestResult TestConnection(String fullPath, IDownloadContentCompare contentCompare) {
        // Old steps are cleared first so the result describes only this run; the returned object
        // is the helper's own store, so a later call clears it too.
        testResultStore.ClearOldSteps();
        Uri uriOfResource = null;
        List<String> result = null;
        try {

            uriOfResource = Uri.parse(fullPath);

        } catch (Exception e) {
            MyLogger.Log(e, "There was when trying to parse the uri for Storage Access:" + fullPath);
            testResultStore.addNewTestStep(new SingleTestInformation(TestStep.DownlodInitalTestData, false, e));
        }

        // If parsing failed, only the failed parse step is returned. ReadUri never returns null,
        // so after a failed read the check still runs on an empty list and adds a validation step
        // after the failed read step.
        if (uriOfResource != null) {
            result = ReadUri(uriOfResource);

            if (contentCompare != null && result != null) {
                testResultStore.addNewTestStep(new SingleTestInformation(TestStep.ValidateDownloadedData, contentCompare.checkIfContainsRequiredInfo(result)));
            }
        }

        return testResultStore;
    }

}
