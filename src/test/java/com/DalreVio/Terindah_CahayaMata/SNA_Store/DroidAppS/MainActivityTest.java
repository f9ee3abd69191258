/*
 * Robolectric tests of the PDF buttons and their fallbacks. Each button must hand a viewer a
 * content URI whose bytes equal the asset named by the button's label. The Adobe route must log
 * the URI and target that package when the reader is installed. Otherwise it shows a cancelable
 * dialog whose yes opens the store link for the device's maker. Null or missing inputs must start
 * nothing. setUp gives each test a fresh Activity in which only apps the test installs can receive
 * Intents.
 */
package com.DalreVio.Terindah_CahayaMata.SNA_Store.DroidAppS;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Button;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final String AUTHORITY = "com.DalreVio.Terindah_CahayaMata.SNA_Store.DroidAppS";

	private Activity activity;

	@Before
	public void setUp() throws Exception {
		// FileProvider keeps each authority's roots for the life of the process, but each test
		// has its own files folder.
		Field roots = FileProvider.class.getDeclaredField("sCache");
		// sCache is a private static field, so reflection must lift access before get(null) can
		// read and clear the shared map.
		roots.setAccessible(true);
		((Map<?, ?>) roots.get(null)).clear();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A start of an Intent that no installed app takes throws, as on a device.
		shadowOf(activity.getApplication()).checkActivities(true);
	}

	/** Installs an app whose one Activity takes ACTION_VIEW for the filter's data. */
	private void install(String packageName, String mimeType, String scheme) throws Exception {
		ComponentName component = new ComponentName(packageName, packageName + ".Main");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		// Implicit starts carry CATEGORY_DEFAULT, so a filter without it would never match them.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// A null mime type or scheme leaves that part of the filter open, so viewers match by type
		// only and stores or browsers by scheme only.
		if (mimeType != null) filter.addDataType(mimeType);
		if (scheme != null) filter.addDataScheme(scheme);
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
	}

	private Intent nextStarted() {
		// Pops the oldest recorded start, or returns null when nothing was started; the negative
		// tests rely on that null.
		return shadowOf(activity).getNextStartedActivity();
	}

	private byte[] asset(String name) throws Exception {
		try (InputStream in = activity.getAssets().open(name)) {
			return in.readAllBytes();
		}
	}

	private byte[] read(Uri uri) throws Exception {
		try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
			return in.readAllBytes();
		}
	}

	@Test
	public void eachButtonOpensItsOwnPdf() throws Exception {
		install("viewer", "application/pdf", null);
		int[] buttons = { R.id.Pdf23691, R.id.Pdf23692, R.id.Pdf23693, R.id.Pdf23694 };
		for (int id : buttons) {
			Button button = activity.findViewById(id);
			button.performClick();
			Intent started = nextStarted();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals("application/pdf", started.getType());
			// assertEquals on the whole flag set demands exactly the read grant, so any extra flag
			// fails the test.
			assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, started.getFlags());
			assertEquals("content", started.getData().getScheme());
			assertEquals(AUTHORITY, started.getData().getAuthority());
			// Each label is its PDF's asset name.
			assertArrayEquals(asset(button.getText().toString()), read(started.getData()));
		}
	}

	@Test
	public void withoutAViewerAdobeReaderGetsTheSameUriAndItIsLogged() throws Exception {
		install("com.adobe.reader", "application/pdf", null);
		Uri uri = Uri.parse("content://" + AUTHORITY + "/Pdf23691.pdf");
		new Pdf23691().openUsingAdobe(activity, uri);
		Intent started = nextStarted();
		assertEquals("com.adobe.reader", started.getPackage());
		assertEquals(uri, started.getData());
		// Index 0 requires the URI to be the first message logged under the PDF tag.
		assertEquals(uri.toString(), ShadowLog.getLogsForTag("PDF").get(0).msg);
	}

	@Test
	public void withoutAdobeReaderACancelableDialogOffersItAndNoCancels() {
		new Pdf23691().runIntent(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Adobe Reader", shadowOf(dialog).getTitle());
		assertTrue(shadowOf(dialog).isCancelable());
		// A one-element array lets the lambda record the callback, since a captured local boolean
		// would have to stay final.
		boolean[] cancelled = { false };
		dialog.setOnCancelListener(d -> cancelled[0] = true);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The main looper is drained so that any posted dismiss and cancel callbacks run before
		// the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cancelled[0]);
		assertNull(nextStarted());
	}

	/** Runs the Adobe route with no reader installed, taps yes and returns what it started. */
	private String yes() {
		new Pdf23691().runIntent(activity);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Each call reads only its own start, because nextStarted consumed the previous one.
		return nextStarted().getDataString();
	}

	@Test
	public void yesOpensTheDevicesStoreOrElseItsWebLink() throws Exception {
		// Installs accumulate: at first only a browser handles the link, so the web link is used,
		// and each later handler takes over once it is present.
		install("browser", null, "https");
		assertEquals("https://play.google.com/store/apps/details?id=com.adobe.reader", yes());
		install("play", null, "market");
		assertEquals("market://details?id=com.adobe.reader", yes());
		// With the manufacturer changed, the test expects the Amazon and Samsung store links,
		// matching the checks in AppStore.
		ShadowBuild.setManufacturer("Amazon");
		install("amazon", null, "amzn");
		assertEquals("amzn://apps/android?p=com.adobe.reader", yes());
		ShadowBuild.setManufacturer("samsung");
		install("samsung", null, "samsungapps");
		assertEquals("samsungapps://ProductDetail/com.adobe.reader", yes());
	}

	@Test
	public void harmlessMistakesOpenNothing() throws Exception {
		install("viewer", "application/pdf", null);
		// The system AssetManager lacks the app's PDF asset, so only the asset read fails in this
		// context.
		Context withoutTheAsset = new ContextWrapper(activity) {
			@Override
			public AssetManager getAssets() {
				return Resources.getSystem().getAssets();
			}
		};
		new Pdf23691().runIntent(withoutTheAsset);
		Uri uri = Uri.parse("content://" + AUTHORITY + "/Pdf23691.pdf");
		// A null URI, a null context for opening and a null context for the reader check must each
		// end quietly, with no exception and with false for the check.
		new Pdf23691().openUsingGenericViewer(activity, null);
		new Pdf23691().openUsingAdobe(null, uri);
		assertFalse(new Pdf23691().isPDFReaderInstalled(null, uri));
		// A viewer is installed, yet nothing was started, so each mistake stopped before
		// startActivity.
		assertNull(nextStarted());
	}
}
