package com.ntbab.userinfo;

/**
 * A state of the application that events report the start and finish of.
 */
public interface IApplicationState {
}
