/*
 * Groups two fragments: one shows a web page picked by a menu index, and the other shows
 * scrollable about text. PlanetFragment reads the index from its arguments under MENU_OPTION. It
 * loads the url at that index and titles the activity from the media_menu array at the same index.
 * Its web client shows the progress dialog when a page starts and dismisses it when a page
 * finishes. It also hides the host activity's menu on the home page and shows it on every other
 * page.
 */
package com.torvato.mobile.app.android;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class MediaFragments 
{
	public static class PlanetFragment extends Fragment {
		public static final String MENU_OPTION = "option";
		private MyProgressDialog progressDialog;

		public PlanetFragment() {	}

		/**
		 * Positions line up with the media_menu string array, since both are read with the same
		 * argument index.
		 */
		String urls[] = {
				"https://www.panelhost.example/mobile/dashboard.php", 
				"https://www.panelhost.example/mobile/stats.php",
				"https://www.panelhost.example/mobile/reports.php", 
				"https://www.panelhost.example/mobile/support.php",
				"",
				"https://www.panelhost.example/blog/",
				"https://www.panelhost.example/mobile/news.php" };

		@SuppressLint("SetJavaScriptEnabled")
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_planet,
					container, false);
			// The fragment must be created with arguments that hold MENU_OPTION, and the index
			// must fit both urls and media_menu or the lookups throw.
			int i = getArguments().getInt(MENU_OPTION);

			// The dialog cannot be cancelled by the user. It is dismissed on every page finish and
			// shown again on every page start, and dismissed for good when the view is destroyed.
			progressDialog = MyProgressDialog.show(this.getActivity(), "", true, false, null);
			progressDialog.setCancelable(false);

			WebView mWebView = rootView.findViewById(R.id.webview);
			mWebView.setWebViewClient(new MyWebClient());
			mWebView.setWebChromeClient(new WebChromeClient());

			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.getSettings().setUseWideViewPort(true);
			mWebView.getSettings().setLoadWithOverviewMode(true);
			mWebView.getSettings().setLoadsImagesAutomatically(true);
			mWebView.getSettings().setDomStorageEnabled(true);
			// Every load skips the cache and goes to the network, so each menu visit fetches fresh
			// content.
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			mWebView.loadUrl(urls[i]);

			getActivity().setTitle(
					getResources().getStringArray(R.array.media_menu)[i]);
			return rootView;
		}

		@Override
		public void onDestroyView() {
			progressDialog.dismiss();
			// Clearing the field makes any later web client callback skip the dialog through its
			// null check.
			progressDialog = null;
			super.onDestroyView();
		}

		private class MyWebClient extends WebViewClient {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				System.out.println("should override Loading-->" + url);
				if (isHomePage(url)) {
					((AdWorkMeida) getActivity()).showMenu(false);
				} else {
					((AdWorkMeida) getActivity()).showMenu(true);
				}

				// The default returns false, so the WebView loads the url itself rather than
				// handing it to another app.
				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (progressDialog != null)
					progressDialog.show();
				super.onPageStarted(view, url, favicon);

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				System.out.println("on Page Finish-->" + url);

				if (progressDialog != null )
					progressDialog.dismiss();

				// getActivity returns null once the fragment is detached, so the cast call then
				// throws and is caught here.
				try {
					if (isHomePage(url))
						((AdWorkMeida) getActivity()).showMenu(false);
					else
						((AdWorkMeida) getActivity()).showMenu(true);

				} catch (NullPointerException e) {
					e.printStackTrace();
				}

				super.onPageFinished(view, url);
			}

		}

		// True when the url is the mobile home page, where the menu is hidden
		private boolean isHomePage(String url) {
			boolean homePage = false;
			for (int i = 0; i < urls.length; i++) {
				if (url
						.equals("https://www.panelhost.example/mobile/index.php") || url
						.equals("https://www.panelhost.example/mobile/")) {
					homePage = true;
					break;
				}
			}

			return homePage;
		}
	}
	
	public static class AboutUs extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			
			View rootView = inflater.inflate(R.layout.about_us,
					container, false);
			
			TextView mTextView = rootView.findViewById(R.id.aboutus);
			// Lets long text scroll inside the TextView itself.
			mTextView.setMovementMethod(new ScrollingMovementMethod());
			mTextView.setText(getResources().getString(R.string.about_us));

			return rootView;
		}
	}

}
