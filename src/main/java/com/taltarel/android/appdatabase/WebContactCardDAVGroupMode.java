/*
 * Three-way setting for CardDAV group handling.
 */
package com.taltarel.android.appdatabase;

import com.proguard.DoNotObfuscate;

public enum WebContactCardDAVGroupMode implements DoNotObfuscate{
    Automatic, GroupCategoryInContact, GroupExternal
}
