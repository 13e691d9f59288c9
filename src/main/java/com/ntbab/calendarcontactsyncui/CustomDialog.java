package com.ntbab.calendarcontactsyncui;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog of the app, of one of the types below.
 */
public class CustomDialog extends Dialog {

    public enum DialogType {
        /**
         * Shows a spinning progress indicator beside its text while an operation runs.
         */
        Working
    }

    private final DialogType dialogType;

    public CustomDialog(Context context, DialogType dialogType) {
        super(context);
        this.dialogType = dialogType;
    }

    public DialogType getDialogType() {
        return dialogType;
    }
}
