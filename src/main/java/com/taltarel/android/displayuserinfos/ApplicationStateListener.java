package com.taltarel.android.displayuserinfos;

import java.util.EventListener;

/**
 * Receives every event passed to AppEvents.fireApplicationState, while its lock is held.
 */
public interface ApplicationStateListener extends EventListener {

    public void ApplicationStateEventOccurred(ApplicationStateEvent evt);
}
