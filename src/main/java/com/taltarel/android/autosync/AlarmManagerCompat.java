package com.taltarel.android.autosync;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 * Lets callers use the idle-aware alarm calls on every API level, falling back to the older calls
 * where those are missing.
 */
public class AlarmManagerCompat {

	private final AlarmManager mAlarmManager;

	public AlarmManagerCompat(Context context) {
		mAlarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
	}

	/**
	 * {@link AlarmManager#setAndAllowWhileIdle(int, long, PendingIntent)}. if
	 * SDK version is below SDK 23, its not available so just fallback to
	 * set.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public void setAndAllowWhileIdle(int type, long triggerAtMillis,
			PendingIntent operation) {
		// Below API 23 there is no Doze, so plain set covers the same case.
		if (isAtLeastMarshmallow()) {
			mAlarmManager.setAndAllowWhileIdle(type, triggerAtMillis, operation);
		} else {
			mAlarmManager.set(type, triggerAtMillis, operation);
		}
	}

	/**
	 * {@link AlarmManager#setExactAndAllowWhileIdle(int, long, PendingIntent)}.
	 * if SDK version is below SDK 23, its not available so use
	 * {@link AlarmManager#setExact(int, long, PendingIntent)}.
	 */
	@SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.M)
	public void setExactAndAllowWhileIdle(int type, long triggerAtMillis,
			PendingIntent operation) {
		if (isAtLeastMarshmallow()) {
			mAlarmManager.setExactAndAllowWhileIdle(type, triggerAtMillis,
					operation);
		} else {
			// otherwise fall back to #setExact, or #set below KitKat
			if (isAtLeastKitKat()) {
				// From KitKat on, plain set may be deferred and batched, so setExact keeps the
				// trigger time. Below KitKat set is already exact.
				mAlarmManager.setExact(type, triggerAtMillis, operation);
			} else {
				mAlarmManager.set(type, triggerAtMillis, operation);
			}
		}
	}

	public void cancel(PendingIntent operation) {
		mAlarmManager.cancel(operation);
	}

	/**
	 * {@link AlarmManager#setRepeating(int, long, long, PendingIntent)}
	 */
	public void setRepeating(int type, long triggerAtMillis,
			long intervalMillis, PendingIntent operation) {
		// From KitKat on, repeating alarms are inexact and may drift from the given interval.
		mAlarmManager.setRepeating(type, triggerAtMillis, intervalMillis,
				operation);
	}

	private boolean isAtLeastMarshmallow() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	private boolean isAtLeastKitKat() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}
}
