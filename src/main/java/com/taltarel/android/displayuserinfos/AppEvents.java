/*
 * Lets parts of the app subscribe under a string key to application-state events and
 * user-information events, and delivers each fired event to every listener of that kind. Firing
 * first logs a debug line. It then calls the listeners one after another on the caller's thread
 * while holding the instance lock, so a slow listener delays other firings and any registration.
 */
package com.taltarel.android.displayuserinfos;

import com.MessageLog.MessageType;
import com.MessageLog.MyLogger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Listener registry keyed by a source string, with at most one listener per key in each map.
 * Adding and removing take the same lock as firing, so no other thread changes a map while the
 * events call its listeners.
 */
public class AppEvents {

    private HashMap<String, ApplicationStateListener> _appStateListeners = null;
    private HashMap<String, ApplicationUserInformationListener> _appUserInformationListener = null;

    public AppEvents(){
        _appStateListeners = new HashMap<String, ApplicationStateListener>();
        _appUserInformationListener = new HashMap<String, ApplicationUserInformationListener>();
    }

    public synchronized void addUserInformationListener(String source, ApplicationUserInformationListener onUserInformation){
        // Adding a key that is already present is ignored and the first listener stays; to replace
        // a listener, remove its key first.
        if (_appUserInformationListener.containsKey(source) == false){
            _appUserInformationListener.put(source, onUserInformation);
        }
    }

    public synchronized void removeUserInformationListener(String source){
        // Removing a key that is not registered does nothing.
        if (_appUserInformationListener.containsKey(source) == true){
            _appUserInformationListener.remove(source);
        }
    }

    public synchronized void addStateListener(String source, ApplicationStateListener onAppState){
        if (_appStateListeners.containsKey(source) == false){
            _appStateListeners.put(source, onAppState);
        }
    }

    public synchronized void removeStateListener(String source){
        if (_appStateListeners.containsKey(source) == true){
            _appStateListeners.remove(source);
        }
    }

    public void fireApplicationState(ApplicationStateEvent evt) {
        // The event must carry a non-null state, because this log line reads it before any
        // listener runs.
        MyLogger.Log(MessageType.Debug, evt.getSource().getClass().getName() + " has fired: " +
                evt.get_applicationState().toString() + " With this Custom Text: " + evt.get_tag());

        synchronized(this) {

            Collection<ApplicationStateListener> collection = _appStateListeners.values();
            Iterator<ApplicationStateListener> itr = collection.iterator(); // get an iterator

            while(itr.hasNext()){
                ApplicationStateListener eventListener = itr.next();
                // An exception from one listener reaches the caller and skips the remaining
                // listeners. A listener must not add or remove listeners here: the lock is
                // reentrant, so the change would go through and the HashMap iterator would then
                // throw ConcurrentModificationException.
                eventListener.ApplicationStateEventOccurred(evt);
            }
        }
    }

    public void fireUserInformation(ApplicationUserInformationEvent evt) {
        MyLogger.Log(MessageType.Debug, evt.getSource().getClass().getName() + " With this text: " + evt.get_text());

        synchronized(this) {

            Collection<ApplicationUserInformationListener> collection = _appUserInformationListener.values();
            Iterator<ApplicationUserInformationListener> itr = collection.iterator(); // get an iterator

            while(itr.hasNext()){
                ApplicationUserInformationListener eventListener = itr.next();
                eventListener.ApplicationUserInformationListenerEventOccurred(evt);
            }
        }
    }
}
