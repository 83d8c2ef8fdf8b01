package com.weldavex.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class NetworkHelper {

    private static String TAG = "NetWorkHelper";
    public static Uri CARRIERS_URI = Uri.parse("content://telephony/carriers");

    /**
     * Returns true as soon as any network is CONNECTED. Returns false when the service or its
     * network list is unavailable.
     */
    public static boolean isConnected(Context context) {
    	ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(connectivity == null){
			return false;
		}else{
			NetworkInfo [] info = connectivity.getAllNetworkInfo();
            if(info == null)
                return false;
			for(int i=0; i<info.length; i++){
				if(info[i].getState() == NetworkInfo.State.CONNECTED){
					return true;
				}
			}
		}
		return false;
    }
    
    public static boolean isWifiConnected(Context context) {
    	ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	// getNetworkInfo returns null on devices without Wi-Fi, so this line can throw.
    	// HttpUtils.isWifiDataEnabled catches that.
    	return manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
    }
}
