package com.taltarel.helper;

import com.MessageLog.MyLogger;

public class BlackBerryHelper {

	/**
	 * Check if we are on a Blackberry device.
	 * @return true if we are.
	 */
	public static boolean isBlackBerry()
		{
		boolean result = false;
		try {
			// If the property is missing, equals is called on null and throws; the catch logs it
			// and the result stays false.
			String osproperty = System.getProperty( "os.name" ); 
			result = osproperty.equals("qnx");
		} catch (Exception ex) {
			MyLogger.Log(ex, "Error determining platform!");
		}
		return result;
	}

}
