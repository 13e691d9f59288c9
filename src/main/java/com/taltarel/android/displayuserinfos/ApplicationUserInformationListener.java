/*
 * Callback interface for the user-information events that AppEvents delivers to each registered
 * listener.
 */
package com.taltarel.android.displayuserinfos;

import java.util.EventListener;

public interface ApplicationUserInformationListener extends EventListener {

    public void ApplicationUserInformationListenerEventOccurred(ApplicationUserInformationEvent evt);
}
