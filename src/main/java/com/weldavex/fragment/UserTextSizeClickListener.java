/*
 * Click listener that ignores the clicked view and calls openTextSizeSelect on the UserFragment_
 * it holds.
 */
package com.weldavex.fragment;

import android.view.View;

class UserTextSizeClickListener  implements View.OnClickListener {
    final UserFragment_ fragment;
    UserTextSizeClickListener(UserFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openTextSizeSelect();
    }
}
