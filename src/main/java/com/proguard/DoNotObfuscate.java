package com.proguard;

/**
 * Marker for types whose names must survive obfuscation, for example enums stored by name.
 */
public interface DoNotObfuscate {
}
