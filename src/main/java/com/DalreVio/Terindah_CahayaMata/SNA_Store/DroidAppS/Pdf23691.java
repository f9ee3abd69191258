package com.DalreVio.Terindah_CahayaMata.SNA_Store.DroidAppS;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class Pdf23691 {
	
	/**
	 * Accepts null so the finally block can close streams that never opened; a failed close is
	 * only printed.
	 */
	private void close(Closeable closeable) {
		
		if (closeable == null) {
			return;
		}
		
		try {
			closeable.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private boolean createActivityFolder(Context context) {

		File activityFolder = new File(context.getFilesDir() + File.separator + "Pdf23691");

		return activityFolder.exists() || activityFolder.mkdirs();
	}

	/**
	 * Copies the bundled asset into the given file, replacing any existing one.
	 */
	private boolean createProviderFile(Context context, String fileName, File file) {
		
		if (file.exists()) {
			file.delete();
		}
		
		InputStream is = null;
		OutputStream os = null;
		
		try {
			is = context.getAssets().open(fileName);
			os = new FileOutputStream(file);

			byte[] buffer = new byte[1024];
			int len;
			
			// read returns -1 at end of stream; a 2500-byte asset copies as 1024, 1024 and 452
			// bytes.
			while ((len = is.read(buffer)) > 0) {
				os.write(buffer, 0, len);
			}
			
			// The finally block still runs after this return, so both streams close on success
			// too.
			return true;
			
		} catch (IOException e) {
			// A missing asset or a write error returns false, and runIntent then opens nothing.
			e.printStackTrace();
		} finally {
			close(is);
			close(os);
		}
		
		return false;
	}
	
	/**
	 * Gets the base PDF Intent with the Uri and MIME type.
	 * 
	 * @param uri - Uri of the PDF
	 * @return Base Intent.
	 */
	private Intent getBasePDFIntent(Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/pdf");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		return intent;
	}
	
	/**
	 * Gets PDF Intent with the setting of data, type and flags.
	 * 
	 * @param uri - Uri of the PDF
	 * @return Intent after setting data, type and flags.
	 */
	private Intent getDataAndTypePDFIntent(Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/pdf");
		// The grant lets the receiving viewer read the content Uri; setFlags replaces any earlier
		// flags.
		intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		return intent;
	}
	
	/**
	 * Checks if at least one installed app can open a PDF file.
	 * 
	 * @param context - Context of the Java class.
	 * @param pdfUri - Uri of the PDF to open.
	 * @return true if at least one PDF reader is installed, false otherwise or if context is null
	 */
	boolean isPDFReaderInstalled(Context context, Uri pdfUri) {
		if (context != null) {
			// Only context is checked; a null pdfUri still resolves by MIME type alone.
			Intent baseIntent = getBasePDFIntent(pdfUri);
			final List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(baseIntent,
					PackageManager.MATCH_DEFAULT_ONLY);
			return otherApps != null && !otherApps.isEmpty();
		} else {
			return false;
		}
	}
	
	/**
	 * Opens Adobe Reader or prompts user to install it through an app store.
	 * 
	 * @param context - Context of the Java class.
	 * @param pdfUri - Uri of the PDF to open.
	 */
	void openUsingAdobe(final Context context, Uri pdfUri) {
		if (context == null || pdfUri == null) return;
		
		final Intent intent = getBasePDFIntent(pdfUri);
		// Restricts the launch to that one package, so ActivityNotFoundException means it is not
		// installed.
		intent.setPackage("com.adobe.reader");
		
		try {
			context.startActivity(intent);
		} catch(ActivityNotFoundException e) {
			try {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("Adobe Reader")
				.setIcon(android.R.drawable.ic_dialog_alert).setCancelable(true)
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public final void onClick(DialogInterface dialog, int which) {
						// Checked in order; the first passing check picks the store links,
						// otherwise the Play Store links are used.
						if (AppStore.isAmazonDevice()) {
							String amazonAppUri = "amzn://apps/android?p=com.adobe.reader";
							String amazonWebUri = "http://www.amazon.com/gp/mas/dl/android?p=com.adobe.reader";
							AppStore.open(context, amazonAppUri, amazonWebUri);
							return;
						}
						if (AppStore.isSamsungDevice()) {
							String adobeAppUri = AppStore.samsungAppsUri("com.adobe.reader");
							String adobeWebUri = "http://www.samsungapps.com/topApps/search.as?q=PDF";
							AppStore.open(context, adobeAppUri, adobeWebUri);
							return;
						}
						String adobeAppUri = "market://details?id=com.adobe.reader";
						String adobeWebUri = "https://play.google.com/store/apps/details?id=com.adobe.reader";
						AppStore.open(context, adobeAppUri, adobeWebUri);
					}
				})
				.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
					public final void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				builder.create().show();
			} catch (ActivityNotFoundException e2) {
				// Only failures while building or showing the dialog reach here; the store
				// launches in onClick run later, outside this try.
				Toast.makeText(context, R.string.market_not_installed, Toast.LENGTH_SHORT).show();
			}
		}
		
		// Runs on every path past the null check, whether the reader opened or the dialog
		// appeared.
		Logger.log("PDF", pdfUri.toString());
	}
	
	/**
	 * Opens PDF Reader installed to open the PDF of the type at Uri.
	 * 
	 * @param context - Context of the Java class.
	 * @param pdfUri - Uri of the PDF to open.
	 */
	void openUsingGenericViewer(final Context context, Uri pdfUri) {
		if (context == null || pdfUri == null) return;
		
		final Intent generalIntent = getDataAndTypePDFIntent(pdfUri);
		
		try {
			context.startActivity(generalIntent);
		} catch(ActivityNotFoundException e) {
			openUsingAdobe(context, pdfUri);
		}
	}

	public void runIntent(Context context) {
		
		String fileName = context.getApplicationContext().getResources().getString(R.string.Pdf23691_pdf);
		
		if (fileName.isEmpty()) return;

		if (!createActivityFolder(context)) return;
		
		File pdfOnProvider = new File(context.getFilesDir(), fileName);
		
		// The copy must finish before a Uri is built and handed to a viewer.
		if (!createProviderFile(context, fileName, pdfOnProvider)) return;

		Uri pdfUri = FileProvider.getUriForFile(context, "com.DalreVio.Terindah_CahayaMata.SNA_Store.DroidAppS", pdfOnProvider);

		final boolean pdfViewerInstalled = isPDFReaderInstalled(context, pdfUri);

		// One matching viewer is enough for this branch; with none, the Adobe route is taken.
		if (pdfViewerInstalled) {
			openUsingGenericViewer(context, pdfUri);
		} else {
			openUsingAdobe(context, pdfUri);
		}
	}
}
