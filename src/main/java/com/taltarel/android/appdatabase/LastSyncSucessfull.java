/*
 * Three-state sync result: Yes, No or Undefined.
 */
package com.taltarel.android.appdatabase;

import com.proguard.DoNotObfuscate;

public enum LastSyncSucessfull implements DoNotObfuscate{
    Yes,No,Undefined
}
