/*
 * Tells whether an ApplicationStateEvent reports the start or the finish of its state.
 */
package com.ntbab.userinfo;

public enum ApplicationStateType {
    Start,
    Finish
}
