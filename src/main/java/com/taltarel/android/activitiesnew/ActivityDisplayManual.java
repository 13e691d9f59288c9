/*
 * Points the shared manual viewer at HTML manuals bundled with the app, one English and one
 * German, and supplies the common activity strategy.
 */
package com.taltarel.android.activitiesnew;

import com.ntbab.activities.base.IActivityStrategy;
import com.ntbab.activities.impl.BaseActivityDisplayManual;
import com.taltarel.android.activitiesnew.support.ConSyncActivityStrategy;

public class ActivityDisplayManual extends BaseActivityDisplayManual {

    @Override
    protected String getUrlForEnglishManual() {
        return "file:///android_asset/manual_en.html";
    }

    @Override
    protected String getUrlForGermanManual() {
        return "file:///android_asset/manual_de.html";
    }

    @Override
    public IActivityStrategy getActivityStrategy() {
        return new ConSyncActivityStrategy();
    }

    @Override
    protected void finishedHandlingPermissionGranting() {

    }

}
