package com.taltarel.android.useractions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.MessageLog.MyLogger;
import com.calnetro.vCard;
import com.calnetro.vcardversion.vCardVersion;
import com.taltarel.android.activities.support.StorageAccessHelper;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.displayuserinfos.BasicOperationInfoToasts;
import com.taltarel.localfilesystem.StorageFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Writes the selected cards of the data storage, in the vCard version chosen for the export, into one
 * .vcf file: in the app folder (or Download), shared with another app, or at a document Uri.
 */
public class UserActionExport {

    public static final String AppFolder = "ContactSync";
    public static final String FileProviderAuthority = "com.taltarel.android.fileprovider";

    public void fulfillIndirectExportAppFolder(String fileName, boolean downloadsFolder) {
        StorageFactory.getStorage().WriteFile(downloadsFolder ? Environment.DIRECTORY_DOWNLOADS : AppFolder,
                withExtension(fileName), getExportText());
    }

    /**
     * Writes the file into the app's cache and offers it to the apps that take a contact file.
     */
    public void fulfillIndirectExportShare(String fileName, boolean downloadsFolder) {
        Context context = AppState.getInstance().getRunningState().getApplicationContext();
        try {
            File folder = new File(context.getCacheDir(), "export");
            folder.mkdirs();
            File file = new File(folder, withExtension(fileName));
            FileOutputStream stream = new FileOutputStream(file);
            stream.write(getExportText().getBytes("UTF-8"));
            stream.close();

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/x-vcard");
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, FileProviderAuthority, file));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(share, file.getName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception ex) {
            MyLogger.Log(ex, "Error sharing the export file.");
        }
    }

    public void fulfillIndirectExportDocumentProvider(Uri file, boolean downloadsFolder) {
        new StorageAccessHelper().WriteToUri(file, getExportText());
    }

    private static String withExtension(String fileName) {
        return fileName.toLowerCase().endsWith(".vcf") ? fileName : fileName + ".vcf";
    }

    private String getExportText() {
        vCardVersion version = AppState.getInstance().getDataStorage().getExportVersion();
        List<vCard> cards = AppState.getInstance().getDataStorage().getSelectedParseInformations();
        StringBuilder text = new StringBuilder();
        int handled = 0;
        for (vCard card : cards) {
            BasicOperationInfoToasts.NotifyUserAbouExportState(cards.size(), handled);
            // a card keeps the VERSION it has, so it gets the chosen one first
            card.AddElement(version);
            text.append(card.toString(version)).append("\r\n");
            handled++;
        }
        return text.toString();
    }
}
