package com.DalreVio.Terindah_CahayaMata.SNA_Store.DroidAppS;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/**
 * Picks and opens the device's app store.
 */
public class AppStore {

	/**
	 * @return true on an Amazon device.
	 */
	public static boolean isAmazonDevice() {
		return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
	}

	/**
	 * @return true on a Samsung device.
	 */
	public static boolean isSamsungDevice() {
		return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
	}

	/**
	 * @param packageName - package of the app to show.
	 * @return Samsung Apps link to that app.
	 */
	public static String samsungAppsUri(String packageName) {
		return "samsungapps://ProductDetail/" + packageName;
	}

	/**
	 * Opens the store app's link, or the web link where no app takes it.
	 */
	public static void open(Context context, String appUri, String webUri) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUri)));
		} catch (ActivityNotFoundException e) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
		}
	}
}
