/*
 * Connects the base check box helper to the app's settings through the one shared instance. The
 * speedy file import flag is read from and written to AppState's settings each time.
 */
package com.taltarel.android.activitiesnew.support;

import com.ntbab.activities.uihelper.BaseCheckboxHelper;
import com.taltarel.android.appstate.AppState;

/**
 * The check boxes of this app's screens on the user's settings.
 */
public class CheckboxHelper extends BaseCheckboxHelper {

    public static final CheckboxHelper HELPER = new CheckboxHelper();

    /**
     * A private constructor, so HELPER stays the only instance.
     */
    private CheckboxHelper() {
    }

    @Override
    protected boolean isSpeedyImportEnabled() {
        return AppState.getInstance().getSettings().getSpeedyFileImport();
    }

    @Override
    protected void setSpeedyImportEnabled(boolean enabled) {
        AppState.getInstance().getSettings().setSpeedyFileImport(enabled);
    }
}
