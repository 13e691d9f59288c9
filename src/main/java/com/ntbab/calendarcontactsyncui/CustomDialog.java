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

    public CustomDialog(Context context) {
        super(context);
    }
}
