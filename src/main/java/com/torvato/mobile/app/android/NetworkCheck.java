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
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// Any active network counts, even one that is not yet connected.
		return activeNetworkInfo != null;
	}
}
