/*
 * Runs a main screen whose left drawer lists the entries of a string array and whose header button
 * opens or closes that drawer. Picking an entry replaces the content frame with a fragment: the
 * AboutUs fragment for position 4, otherwise a PlanetFragment given the drawer position, but only
 * when NetworkCheck reports a connection. Without one, an alert is shown and nothing else changes.
 * On first creation, entry 0 is chosen. When the activity is recreated, the fragment manager
 * restores the fragment that was showing.
 */
package com.torvato.mobile.app.android;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class AdWorkMeida extends FragmentActivity {
	private DrawerLayout mDrawerLayout;
	private View mDrawerContainer;
	private ListView mDrawerList;
	private View mOptionMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_work_meida_main_screen);
		mDrawerLayout = findViewById(R.id.drawer_layout);
		mDrawerContainer = findViewById(R.id.drawer_container);
		mDrawerList = findViewById(R.id.left_drawer);
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		mDrawerList.setAdapter(new ArrayAdapter<String>(this, R.layout.drawer_list_item,
				getResources().getStringArray(R.array.media_menu)));
		mDrawerList.setOnItemClickListener((parent, view, position, id) -> selectItem(position));

		getActionBar().setDisplayShowCustomEnabled(true);
		// option_menu is looked up inside this custom header, so this call has to come first.
		getActionBar().setCustomView(R.layout.header);
		mOptionMenu = getActionBar().getCustomView().findViewById(R.id.option_menu);
		mOptionMenu.setOnClickListener(v -> {
			if (mDrawerLayout.isDrawerOpen(mDrawerContainer))
				mDrawerLayout.closeDrawer(mDrawerContainer);
			else
				mDrawerLayout.openDrawer(mDrawerContainer);
		});

		// Skipped when state is restored, so a second fragment is not stacked over the restored
		// one.
		if (savedInstanceState == null)
			selectItem(0);
	}

	// Hidden on the mobile home page: the button goes and the drawer stays closed
	public void showMenu(boolean show) {
		mOptionMenu.setVisibility(show ? View.VISIBLE : View.GONE);
		mDrawerLayout.setDrawerLockMode(show ? DrawerLayout.LOCK_MODE_UNLOCKED
				: DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	}

	/**
	 * The early return on a missing network skips the replace, the checked mark and the drawer
	 * close. The current page stays, and the drawer stays open if it was open.
	 */
	private void selectItem(int position) {
		Fragment fragment;
		// About Us is the entry without a url
		if (position == 4) {
			fragment = new MediaFragments.AboutUs();
			// The title is the drawer's own text at that position, so it follows the string array.
			setTitle((String) mDrawerList.getItemAtPosition(position));
		} else if (!NetworkCheck.checkNetwork(this)) {
			new AlertDialog.Builder(this).setTitle(R.string.internet_connection_title)
					.setMessage(R.string.internet_connection_message).setIcon(R.drawable.alert_icon)
					.setPositiveButton(android.R.string.ok, null).show();
			return;
		} else {
			fragment = new MediaFragments.PlanetFragment();
			Bundle args = new Bundle();
			// The raw drawer position is passed on; picking entry 1 stores 1 under MENU_OPTION.
			args.putInt(MediaFragments.PlanetFragment.MENU_OPTION, position);
			fragment.setArguments(args);
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
		mDrawerList.setItemChecked(position, true);
		mDrawerLayout.closeDrawer(mDrawerContainer);
	}
}
