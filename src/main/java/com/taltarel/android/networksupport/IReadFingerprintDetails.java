/*
 * Lets a result report the most recent fingerprint it found and whether any fingerprint was found
 * at all.
 */
package com.taltarel.android.networksupport;

public interface IReadFingerprintDetails
{
	boolean wasAbleToIdentifyFingerprint();
	String mostRecentFingerprint();
}
