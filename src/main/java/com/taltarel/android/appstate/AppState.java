package com.taltarel.android.appstate;

import com.taltarel.android.displayuserinfos.AppEvents;

/**
 * Process-wide state of the app: what is running and displayed, the user's settings, the event
 * bus, the file the app was opened with and the data handed between screens. One instance per process.
 */
public class AppState {

    private static AppState instance = null;

    private final RunningState runningState = new RunningState();
    private final Settings settings = new Settings();
    private final AppEvents appEvents = new AppEvents();
    private final OpenContextFileData openContextFileData = new OpenContextFileData();
    private final DataStorage dataStorage = new DataStorage();

    private AppState() {
    }

    public static synchronized AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    public RunningState getRunningState() {
        return runningState;
    }

    public Settings getSettings() {
        return settings;
    }

    public AppEvents getAppEvents() {
        return appEvents;
    }

    public OpenContextFileData getOpenContextFileData() {
        return openContextFileData;
    }

    public DataStorage getDataStorage() {
        return dataStorage;
    }
}
