package com.weldavex.widget;

import android.view.View;

/**
 * Told by a SwitchView that the user tapped it: onOpen when it is closed, onClose when it is
 * open. The listener changes the switch with toggleSwitch.
 */
public interface SwitchListener {
	void onOpen(View switchView);

	void onClose(View switchView);
}
