/*
 * Data-load switch handler: each state change saves the flag to private preferences, broadcasts it
 * to other components and updates the switch widget.
 */
package com.weldavex.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.weldavex.widget.SwitchListener;

class UserDataLoadSwitchListener implements SwitchListener
{
    final UserFragment fragment;

    UserDataLoadSwitchListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOpen(View switchView) {
        // commit writes synchronously, so the saved value is in place before the broadcast goes
        // out; loadPreferences reads the same file and key with a default of true.
        SharedPreferences loadDataSP = fragment.getActivity().getSharedPreferences("PREFS_LOADDATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loadDataSP.edit();
        editor.putBoolean("PREFS_LOADDATA_STATE", true);
        editor.commit();
        // Receivers of this action get an action extra of open or close; the fragment's own
        // dataLoadEnabled keeps its loaded value until loadPreferences runs again.
        Intent intent = new Intent("UserFragment.ACTION_UPDATE");
        intent.putExtra("action", "open");
        fragment.getActivity().sendBroadcast(intent);
        fragment.dataLoadSwitch.toggleSwitch(true);
    }

    @Override
    public void onClose(View v) {
        SharedPreferences loadDataSP = fragment.getActivity().getSharedPreferences("PREFS_LOADDATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loadDataSP.edit();
        editor.putBoolean("PREFS_LOADDATA_STATE", false);
        editor.commit();
        Intent intent = new Intent("UserFragment.ACTION_UPDATE");
        intent.putExtra("action", "close");
        fragment.getActivity().sendBroadcast(intent);
        fragment.dataLoadSwitch.toggleSwitch(false);
    }
}
