package com.weldavex.net;

import android.content.Context;
import android.content.pm.PackageManager;

import com.weldavex.network.HttpRequest;

import org.apache.http.NameValuePair;

import java.util.List;

/**
 * The installed version (from the package manager) and the POST to the update service.
 */
public class NetworkUtils {

    /**
     * The installed versionCode, or -1 when the package can't be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static int prepare(Context context) {
        return getVersionCode(context);
    }

    /**
     * The installed versionName, or "" when the package can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Posts the params as a form and returns the answer. A failed request throws an unchecked
     * exception, which the callers' catch blocks take as "no answer".
     */
    public static StringBuilder httpPost(List<NameValuePair> params, String url) {
        return new StringBuilder(HttpRequest.post(null, url, params.toArray(new NameValuePair[0])));
    }

    public static StringBuilder post(List<NameValuePair> params, String url) {
        return httpPost(params, url);
    }
}
