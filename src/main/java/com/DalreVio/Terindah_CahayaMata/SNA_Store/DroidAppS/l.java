package com.DalreVio.Terindah_CahayaMata.SNA_Store.DroidAppS;

import android.util.Log;

/**
 * The app's log.
 */
public class l {

	/**
	 * Writes the message under the tag to the Android log.
	 */
	public static void a(String tag, String message) {
		Log.i(tag, message);
	}
}
