package com.taltarel.android.displaystates;

import com.ntbab.userinfo.IApplicationState;

/**
 * Application states of this app's own screens.
 */
public enum ApplicationState implements IApplicationState {
    SearchAddressbooksOnServer,
    InternalBackupOfLocalContactAndGroups
}
