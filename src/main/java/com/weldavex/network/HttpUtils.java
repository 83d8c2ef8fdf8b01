/*
 * Static entry points for HTTP requests and connectivity checks, passing each call on to
 * HttpRequest or NetworkHelper. The OrEmpty variants call the content methods of HttpRequest and
 * turn a null or empty result into an empty string. httpGet and httpPost pass back whatever
 * HttpRequest returns.
 */
package com.weldavex.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.apache.http.NameValuePair;

public class HttpUtils {

    public static String httpGet(Context context, String url,
            NameValuePair... params) {
        return HttpRequest.get(context, url, params);
    }

    public static String httpPost(Context context, String url,
            NameValuePair... params) {
        return HttpRequest.post(context, url, params);
    }

    public static String httpGetOrEmpty(Context context, String url,
            NameValuePair... params) {
        String result = HttpRequest.getContent(context, url, params);
        return TextUtils.isEmpty(result) ? "" : result;
    }

    public static String httpPostOrEmpty(Context context, String url,
            NameValuePair... params) {
        String result = HttpRequest.postContent(context, url, params);
        return TextUtils.isEmpty(result)? "" : result;
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkHelper.isConnected(context);
    }


    /**
     * Any exception from the Wi-Fi check is logged and yields false.
     */
    public static boolean isWifiDataEnabled(Context context) {
        boolean isWifiEnabled = false;
        try {
            isWifiEnabled = NetworkHelper.isWifiConnected(context);
        } catch (Exception e) {
            Log.e("httpUtils.isWifiDataEnable()", e.getMessage());
            e.printStackTrace();
        }
        return isWifiEnabled;
    }
}
