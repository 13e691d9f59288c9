package com.taltarel.android.displayuserinfos;

/**
 * Buttons of a user information dialog.
 */
public enum DisplayDialogStyle {
    OkButton,
    YesNoButtons
}
