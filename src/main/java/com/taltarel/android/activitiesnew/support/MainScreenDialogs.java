/*
 * Supplies the base main screen dialogs with the string resource ids of this app's first-start
 * hint and of the reduced feedback button.
 */
package com.taltarel.android.activitiesnew.support;

import com.ntbab.calendarcontactsyncui.typicaldialog.BaseMainScreenDialogs;
import com.taltarel.android.R;

/**
 * The main screen's dialogs with this app's texts.
 */
public class MainScreenDialogs extends BaseMainScreenDialogs {

    @Override
    protected int getFirstStartHintText() {
        return R.string.FirstStartupHintText;
    }

    @Override
    protected int getReducedFeedbackButtonText() {
        return R.string.PreferencesOptionsReducedFeedbackTitle;
    }
}
