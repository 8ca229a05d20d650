/*
 * Writes info messages to the Android log under one fixed tag, which the menu test reads back.
 */
package com.selvovel.cloud.zombie.survivor.constants;

import android.util.Log;

/**
 * Debug logging to the Android log.
 */
public class DebugConstants {

	public static final String LOG_TAG = "ZombieSurvivor";

	public static void logInfo(String message) {
		Log.i(LOG_TAG, message);
	}

}
