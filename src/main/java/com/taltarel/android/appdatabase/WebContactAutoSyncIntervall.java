/*
 * Maps each selectable auto-sync interval to a length in milliseconds, with UseGlobalSetting
 * carrying -1, and turns a stored millisecond value back into its constant.
 */
package com.taltarel.android.appdatabase;

import com.proguard.DoNotObfuscate;

public enum WebContactAutoSyncIntervall implements DoNotObfuscate{

    UseGlobalSetting(-1),
    Use15Minutes(15 * 60 * 1000),
    Use30Minutes(30 * 60 * 1000),
    Use1Hour(60 * 60 * 1000),
    Use3Hours(3 * 60 * 60 * 1000),
    Use6Hours(6 * 60 * 60 * 1000),
    Use12Hours(12 * 60 * 60 * 1000),
    Use1Day(24 * 60 * 60 * 1000),
    Use3Days(3 * 24 * 60 * 60 * 1000),
    /**
     * Each product is computed as int and then widened to long; the largest, 432,000,000 ms, is
     * still well inside int range.
     */
    Use5Days(5 * 24 * 60 * 60 * 1000);

	private long milliseconds = -1;

    WebContactAutoSyncIntervall(long millisec){
        this.milliseconds = millisec;
    }

    public long getMillisec(){
        return milliseconds;
    }

    /**
     * Scans values() in order; a value that matches no constant, such as 20 * 60 * 1000, falls
     * back to UseGlobalSetting, as -1 does.
     */
    public static WebContactAutoSyncIntervall fromMilliseconds(long millisec){
        WebContactAutoSyncIntervall result = WebContactAutoSyncIntervall.UseGlobalSetting;
        for (WebContactAutoSyncIntervall eachPossibleInterval : WebContactAutoSyncIntervall.values()) {
            if (eachPossibleInterval.getMillisec() == millisec){
                result = eachPossibleInterval;
                break;
            }
        }
        return result;
    }
}
