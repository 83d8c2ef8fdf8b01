/*
 * Click listener that ignores the clicked view and calls loadRandom on the ClassifyFragment_ it
 * holds.
 */
package com.weldavex.fragment;

import android.view.View;

class ClassifyRandomClickListener  implements View.OnClickListener {
    final ClassifyFragment_ fragment;
    ClassifyRandomClickListener(ClassifyFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadRandom();
    }
}
