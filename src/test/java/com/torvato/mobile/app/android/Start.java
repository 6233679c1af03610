/*
 * Finds whichever activity the manifest registers for MAIN with the LAUNCHER category and runs it
 * through Robolectric's full start-up. It then idles the main looper, so the tests in
 * AdWorkMeidaTest begin from a settled screen.
 */
package com.torvato.mobile.app.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host's part: starts the launcher activity and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	static Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// resolveActivity returns null when no launcher entry exists, which ends in a
		// NullPointerException here.
		String name = app.getPackageManager().resolveActivity(main, 0).activityInfo.name;
		// setup() runs create, start, postCreate, resume and makes the activity visible before
		// get() returns it.
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main)
				.setup().get();
		// Runs work posted during start-up, such as fragment commits and page loads, before
		// callers inspect the screen.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void main() throws Exception {
		Activity activity = launch();
		System.out.println("Title: " + activity.getTitle());
		ListView menu = activity.findViewById(R.id.left_drawer);
		for (int i = 0; i < menu.getCount(); i++)
			System.out.println("Menu: " + menu.getItemAtPosition(i));
		WebView web = activity.findViewById(R.id.webview);
		System.out.println("Loads: " + shadowOf(web).getLastLoadedUrl());
	}
}
