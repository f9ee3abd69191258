/*
 * Stand-in for the support library's AlertDialog (in its renamed form, which no registry
 * serves): its builder a_2 hands on to android.app.AlertDialog.Builder.
 */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class c {

	public static class a_2 {

		private final AlertDialog.Builder builder;

		public a_2(Context context) {
			builder = new AlertDialog.Builder(context);
		}

		/** Title. */
		public a_2 a(CharSequence title) {
			builder.setTitle(title);
			return this;
		}

		/** What the original sets here can't be read from its caller: this sets the alert icon. */
		public a_2 a() {
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			return this;
		}

		/** Cancelable. */
		public a_2 a(boolean cancelable) {
			builder.setCancelable(cancelable);
			return this;
		}

		/** Positive button. */
		public a_2 a(int textId, DialogInterface.OnClickListener listener) {
			builder.setPositiveButton(textId, listener);
			return this;
		}

		/** Negative button. */
		public a_2 b(int textId, DialogInterface.OnClickListener listener) {
			builder.setNegativeButton(textId, listener);
			return this;
		}

		/** Creates the dialog; the caller shows it. */
		public AlertDialog c() {
			return builder.create();
		}
	}
}
