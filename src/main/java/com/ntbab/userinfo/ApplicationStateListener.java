package com.ntbab.userinfo;

/**
 * Listener for the app's event bus (AppEvents) that receives each state event as a
 * com.ntbab.userinfo.ApplicationStateEvent.
 */
public abstract class ApplicationStateListener implements com.taltarel.android.displayuserinfos.ApplicationStateListener {

    @Override
    public void ApplicationStateEventOccurred(com.taltarel.android.displayuserinfos.ApplicationStateEvent evt) {
        applicationStateEventOccurred(new ApplicationStateEvent(evt));
    }

    public abstract void applicationStateEventOccurred(ApplicationStateEvent event);
}
