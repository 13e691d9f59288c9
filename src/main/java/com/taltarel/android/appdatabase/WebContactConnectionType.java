/*
 * Kinds of source a web contact can be connected through.
 */
package com.taltarel.android.appdatabase;

import com.proguard.DoNotObfuscate;

public enum WebContactConnectionType implements DoNotObfuscate{
	CardDAV,HTTP,FTP,LocalFile, Cloud
}
