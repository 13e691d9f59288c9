package com.ntbab.userinfo;

/**
 * Application states shared by the app's screens.
 */
public enum EGlobalApplicationState implements IApplicationState {
    ParsingDataFile,
    HandleAllConfigs;

    public static boolean isEquals(IApplicationState state, EGlobalApplicationState globalState) {
        return state == globalState;
    }
}
