package com.weldavex.common;

/**
 * Screen size in pixels, saved by WelcomeActivity at start for later screens.
 */
public class Global {

    public static int screenWidth;

    public static int screenHeight;
}
