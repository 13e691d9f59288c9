/*
 * Turns an event from the displayuserinfos bus into this package's model: a Start or Finish type
 * plus an IApplicationState. The type is taken from the constant's name, and a switch maps three
 * start/finish pairs to their states.
 */
package com.ntbab.userinfo;

import com.taltarel.android.displaystates.ApplicationState;

/**
 * An application state event of the app's event bus, told as the start or finish of an
 * IApplicationState. States with no counterpart here have none (null).
 */
public class ApplicationStateEvent {

    private final ApplicationStateType type;
    private final IApplicationState applicationState;

    public ApplicationStateEvent(com.taltarel.android.displayuserinfos.ApplicationStateEvent event) {
        com.taltarel.android.displayuserinfos.ApplicationState state = event.get_applicationState();
        // Any name that does not begin with "Start" counts as Finish. For example,
        // FinishedParsingVCardLocalFile gives Finish, and so does any constant that is neither a
        // start nor a finish.
        type = state.name().startsWith("Start") ? ApplicationStateType.Start : ApplicationStateType.Finish;
        switch (state) {
            case StartParsingVCardLocalFile:
            case FinishedParsingVCardLocalFile:
                applicationState = EGlobalApplicationState.ParsingDataFile;
                break;
            case StartDownloadingWebContacts:
            case FinishedDownloadingWebContacts:
                applicationState = EGlobalApplicationState.HandleAllConfigs;
                break;
            case StartBackupLocalContactsAndGroups:
            case FinishedBackupLocalContactsAndGroups:
                applicationState = ApplicationState.InternalBackupOfLocalContactAndGroups;
                break;
            // All other states leave applicationState null, so listeners receive null for them.
            default:
                applicationState = null;
                break;
        }
    }

    public ApplicationStateType getType() {
        return type;
    }

    public IApplicationState get_applicationState() {
        return applicationState;
    }
}
