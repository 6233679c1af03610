/*
 * Robolectric tests that relaunch the main screen before every test. They drive it through the
 * header button, drawer clicks, direct WebViewClient callbacks and a faked ConnectivityManager.
 * Assertions cover the URL last loaded into the web view, the activity title, the menu button and
 * drawer lock, the loading dialog, and the no-network alert. Expected pages are HOST plus a
 * relative path, so a change to the host or paths must be matched here.
 */
package com.torvato.mobile.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AdWorkMeidaTest {
	private static final String HOST = "https://www.panelhost.example/";
	private AdWorkMeida activity;

	@Before
	public void start() throws Exception {
		// The cast assumes the launcher activity resolved by Start is AdWorkMeida.
		activity = (AdWorkMeida) Start.launch();
	}

	private WebView web() {
		// The web view belongs to the current fragment's layout, so this returns null when no page
		// fragment was ever added.
		return activity.findViewById(R.id.webview);
	}

	private WebViewClient client() {
		return shadowOf(web()).getWebViewClient();
	}

	// Robolectric draws no frame, so the drawer's slide is stepped by hand
	private DrawerLayout settle() {
		// Advancing the clock lets queued callbacks run; computeScroll then moves the drawer to
		// its resting place, and the last idle runs whatever that posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
		drawer.computeScroll();
		shadowOf(Looper.getMainLooper()).idle();
		return drawer;
	}

	private void pick(int position) {
		activity.findViewById(R.id.option_menu).performClick();
		// Checks that the header button really opened the drawer before an entry is clicked.
		assertTrue(settle().isDrawerOpen(GravityCompat.START));
		ListView list = activity.findViewById(R.id.left_drawer);
		// A null view is enough because the activity's listener only reads the position.
		list.performItemClick(null, position, position);
		assertFalse(settle().isDrawerOpen(GravityCompat.START));
		assertTrue(list.isItemChecked(position));
	}

	private void assertPage(String url, String title) {
		assertEquals(HOST + url, shadowOf(web()).getLastLoadedUrl());
		assertEquals(title, activity.getTitle());
	}

	@Test
	public void startLoadsTheDashboard() {
		assertPage("mobile/dashboard.php", "Dashboard");
	}

	@Test
	public void pickingAnEntryLoadsItsPage() {
		pick(1);
		assertPage("mobile/stats.php", "Stats");
		// Position 5 loads a non-mobile path, so the expected URL differs in shape from the
		// others.
		pick(5);
		assertPage("blog/", "Blog");
	}

	@Test
	public void aboutUsShowsItsText() {
		pick(4);
		TextView text = activity.findViewById(R.id.aboutus);
		assertEquals(activity.getString(R.string.about_us), text.getText().toString());
		assertEquals("About Us", activity.getTitle());
	}

	@Test
	public void theMobileHomePageHidesTheMenu() {
		DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
		View button = activity.findViewById(R.id.option_menu);
		// Calling the client directly stands in for navigation: the mobile index hides the button
		// and locks the drawer, and any other page restores both.
		client().shouldOverrideUrlLoading(web(), HOST + "mobile/index.php");
		assertEquals(View.GONE, button.getVisibility());
		assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
		client().shouldOverrideUrlLoading(web(), HOST + "mobile/stats.php");
		assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
	}

	@Test
	public void pagesShowTheLoadingDialogUntilTheyFinish() {
		// The newest dialog after launch is the loading dialog for the first page. A hidden
		// message view means it was opened with an empty message.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof MyProgressDialog);
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals(View.GONE, dialog.findViewById(R.id.message).getVisibility());
		client().onPageFinished(web(), HOST + "mobile/dashboard.php");
		assertFalse(dialog.isShowing());
		client().onPageStarted(web(), HOST + "mobile/news.php", null);
		assertTrue(dialog.isShowing());
		// Switching to the About Us fragment must dismiss a dialog left showing by an unfinished
		// page load.
		pick(4);
		assertFalse(dialog.isShowing());
	}

	private ShadowConnectivityManager connectivity() {
		return shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
	}

	/**
	 * Installs a Wi-Fi NetworkInfo in the given state; the assertions below expect true only for
	 * CONNECTED.
	 */
	private boolean checkWith(DetailedState detailed, NetworkInfo.State state) {
		connectivity().setActiveNetworkInfo(ShadowNetworkInfo.newInstance(detailed,
				ConnectivityManager.TYPE_WIFI, 0, true, state));
		return NetworkCheck.checkNetwork(activity);
	}

	@Test
	public void onlyAConnectedNetworkCounts() {
		connectivity().setActiveNetworkInfo(null);
		assertFalse(NetworkCheck.checkNetwork(activity));
		assertFalse(checkWith(DetailedState.CONNECTING, NetworkInfo.State.CONNECTING));
		assertTrue(checkWith(DetailedState.CONNECTED, NetworkInfo.State.CONNECTED));
	}

	@Test
	public void withoutANetworkTheMainScreenWarnsAndLoadsNothing() throws Exception {
		// The network is removed before relaunching, so the first selection in onCreate takes the
		// alert path and no web view is ever created.
		connectivity().setActiveNetworkInfo(null);
		activity = (AdWorkMeida) Start.launch();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals(activity.getString(R.string.internet_connection_title), shadowOf(alert).getTitle());
		assertNull(web());
	}
}
