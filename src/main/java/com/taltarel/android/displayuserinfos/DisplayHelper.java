package com.taltarel.android.displayuserinfos;

import com.taltarel.android.appstate.AppState;

/**
 * Reads display texts from the app's resources through the application context.
 */
public class DisplayHelper {

    public static String GetStringForId(int id) {
        return AppState.getInstance().getRunningState().getApplicationContext().getString(id);
    }
}
