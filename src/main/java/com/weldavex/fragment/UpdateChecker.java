/*
 * Checks for a newer app version in the background. doInBackground yields TRUE only when
 * checkNewVersion returns true and newVerCode exceeds the installed version code; onPostExecute
 * then sets CHECKPRO in the CHECKUPDATE preferences and shows the update dialog, otherwise the
 * latest-version message.
 */
package com.weldavex.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import com.weldavex.net.NetworkUtils;

class UpdateChecker extends AsyncTask<Void, Void, Boolean> {
    final UserFragment fragment;

    UpdateChecker(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            if (fragment.checkNewVersion()) {
                int versionCode = NetworkUtils.getVersionCode(fragment.getActivity());
                // For example, newVerCode 12 against an installed code of 11 gives TRUE; equal
                // codes give FALSE.
                return fragment.newVerCode > versionCode ? Boolean.TRUE : Boolean.FALSE;
            }
        } catch (Exception e) {
            fragment.getBaseActivity().showToast("请检查您的网络配置");
        }
        // Reached when checkNewVersion returns false or an exception was caught.
        return Boolean.FALSE;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        try {
            if (aBoolean) {
                SharedPreferences preferences = fragment.getActivity().getSharedPreferences("CHECKUPDATE", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("CHECKPRO", true);
                editor.commit();
                fragment.showUpdateDialog();
            } else {
                fragment.showLatestVersion();
            }
        } catch (Exception e) {
            fragment.getBaseActivity().showToast("请检查您的网络配置");
        }
        super.onPostExecute(aBoolean);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
