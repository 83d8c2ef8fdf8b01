/*
 * Click listener that ignores the clicked view and calls loadToday on the ClassifyFragment_ it
 * holds.
 */
package com.weldavex.fragment;

import android.view.View;

class ClassifyTodayClickListener  implements View.OnClickListener {
    final ClassifyFragment_ fragment;
    ClassifyTodayClickListener(ClassifyFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadToday();
    }
}
