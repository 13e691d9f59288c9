package com.taltarel.android.notifications.appinternal.notify;

/**
 * Progress of an import or export, as the text shown to the user.
 */
public class InternalImportExportActionNotify {

    private final String text;

    public InternalImportExportActionNotify(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "Import/export: " + text;
    }
}
