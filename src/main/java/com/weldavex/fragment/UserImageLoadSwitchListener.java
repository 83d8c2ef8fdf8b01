/*
 * Image-load switch handler: it saves the new state to private preferences and updates the switch
 * widget; unlike the data-load switch it sends no broadcast.
 */
package com.weldavex.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.weldavex.widget.SwitchListener;

class UserImageLoadSwitchListener implements SwitchListener
{
    final UserFragment fragment;

    UserImageLoadSwitchListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOpen(View switchView) {
        // Same file and key that loadPreferences reads with a default of true; commit returns
        // after the write, before the widget is toggled.
        SharedPreferences loadDataSP = fragment.getActivity().getSharedPreferences("PREFS_LOADIMG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loadDataSP.edit();
        editor.putBoolean("PREFS_LOADIMG_STATE", true);
        editor.commit();
        fragment.imageLoadSwitch.toggleSwitch(true);
    }

    @Override
    public void onClose(View switchView) {
        SharedPreferences loadDataSP = fragment.getActivity().getSharedPreferences("PREFS_LOADIMG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loadDataSP.edit();
        editor.putBoolean("PREFS_LOADIMG_STATE", false);
        editor.commit();
        fragment.imageLoadSwitch.toggleSwitch(false);
    }
}
