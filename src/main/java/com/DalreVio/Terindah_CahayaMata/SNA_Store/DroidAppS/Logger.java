package com.DalreVio.Terindah_CahayaMata.SNA_Store.DroidAppS;

import android.util.Log;

/**
 * The app's log.
 */
public class Logger {

	/**
	 * Writes the message under the tag to the Android log.
	 */
	public static void log(String tag, String message) {
		Log.i(tag, message);
	}
}
