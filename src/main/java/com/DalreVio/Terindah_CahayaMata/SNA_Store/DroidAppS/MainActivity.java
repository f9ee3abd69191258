/*
 * Inflates the main layout and gives each of its four buttons a click listener that makes a new
 * instance of the matching PDF class and calls its runIntent with this Activity as the Context.
 */
package com.DalreVio.Terindah_CahayaMata.SNA_Store.DroidAppS;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher Activity: one button per bundled PDF, each running its own class's runIntent.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, because findViewById returns null before it and the
		// listener calls below would then throw.
		setContentView(R.layout.activity_main);

		findViewById(R.id.Pdf23691).setOnClickListener(v -> new Pdf23691().runIntent(this));
		findViewById(R.id.Pdf23692).setOnClickListener(v -> new Pdf23692().runIntent(this));
		findViewById(R.id.Pdf23693).setOnClickListener(v -> new Pdf23693().runIntent(this));
		findViewById(R.id.Pdf23694).setOnClickListener(v -> new Pdf23694().runIntent(this));
	}
}
