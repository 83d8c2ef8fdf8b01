package com.weldavex.widget.lazypager;

/**
 * Marker for the channel fragments shown as pages of the channels tab. It declares no members.
 */
public interface LazyPagerListener {
}
