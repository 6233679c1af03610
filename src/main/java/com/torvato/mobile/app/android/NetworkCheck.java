/*
 * Offers one static check of whether the device has a connected network; the private constructor
 * blocks instances.
 */
package com.torvato.mobile.app.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkCheck {
	private NetworkCheck(){
		
	}
	
	public static boolean checkNetwork(Context cxt){
		ConnectivityManager connectivityManager = 
		        (ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is null when no default network exists, which the check below treats as offline.
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// Only a connected network counts, not one that is still connecting.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
