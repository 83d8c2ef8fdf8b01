/*
 * Answers connectivity questions through the system ConnectivityManager. The static isConnected
 * scans every network for a connected state. The instance methods, reached through a lazily
 * created singleton, check the active or mobile network, and the static isWifiConnected checks
 * Wi-Fi.
 */
package com.weldavex.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class NetworkHelper {

    private static String TAG = "NetWorkHelper";
    public static Uri CARRIERS_URI = Uri.parse("content://telephony/carriers");

    /**
     * Returns true at the first network found in the CONNECTED state; no manager or no network
     * list gives false.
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
    
    private static NetworkHelper instance;

    /**
     * One helper for the whole app; the context is read by each check, not kept.
     */
    public static NetworkHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkHelper();
        }
        return instance;
    }

    public boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    /**
     * True when the active network is available (it may still be connecting).
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    /**
     * Needs the mobile network to be fully connected; a missing manager or no mobile network info
     * gives false.
     */
    public boolean isMobileConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity == null ? null : connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return info != null && info.isConnected();
    }

    /**
     * Unlike the mobile check, a Wi-Fi network that is still connecting also counts.
     */
    public static boolean isWifiConnected(Context context) {
    	ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	return manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
    }
}
