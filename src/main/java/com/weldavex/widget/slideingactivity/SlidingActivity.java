package com.weldavex.widget.slideingactivity;

import android.support.v4.app.FragmentActivity;

/**
 * The base of every screen (through BaseActivity): a FragmentActivity, so the screens can hold
 * support fragments.
 */
public class SlidingActivity extends FragmentActivity {
}
