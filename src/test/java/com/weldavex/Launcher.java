/*
 * Runs the app end to end inside Robolectric against a local SiteServer, which is set as the JVM's
 * plain-HTTP proxy. It builds the package's launcher activity, then keeps building whichever
 * activity the current one starts, until none is started and the main screen's current pager page
 * holds data rows. It then advances the looper two more seconds, prints every non-empty on-screen
 * TextView by walking the decor view depth first, renders the decor view into a bitmap and writes
 * it as a PNG. The server is stopped in a finally block whether launching succeeds or throws.
 */
package com.weldavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import site.SiteServer;

/**
 * The start command (not part of the test suite): mvn -q test -Dtest=Launcher
 * Starts the site stand-in, then the app from its launcher, follows the activities it starts until
 * the main screen shows the first channel's list, prints the texts on screen and saves
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	@Test
	public void launch() throws Exception {
		// Port 0 is passed and the real port is read back with getPort, which is the value the
		// proxy setting below uses.
		SiteServer site = SiteServer.start(0, null);
		// The standard http.proxyHost and http.proxyPort properties make this JVM's URL
		// connections send plain-HTTP requests to the local server, so the app's requests are
		// answered locally.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + site.getPort());
		try {
			// getLaunchIntentForPackage resolves the launcher activity from the manifest; this
			// intent is the first one built inside the loop.
			Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage("com.weldavex");
			Activity activity = null;
			// Polls every 50 ms for at most 30 s of wall time; each pass first runs the main
			// looper's due messages, so work posted by the last activity runs before it is
			// inspected.
			for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(50)) {
				shadowOf(Looper.getMainLooper()).idle();
				// Each pass builds the pending activity through its full create-start-resume
				// cycle, so a chain of activities each starting the next is followed one hop per
				// pass.
				if (intent != null) {
					activity = Robolectric.buildActivity(
							Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
							.setup().get();
				}
				// getNextStartedActivity consumes the queued start request; null means the current
				// activity started nothing further.
				intent = shadowOf(activity).getNextStartedActivity();
				// Both conditions are needed: the launcher builds A, A starts B, the next pass
				// builds B, and only once B starts nothing and its page lists rows does the loop
				// end.
				if (intent == null && listShown(activity)) {
					break;
				}
			}
			// idleFor also moves the looper clock forward, so delayed posts run before the screen
			// is captured.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // row animations
			System.out.println("Screen: " + activity.getClass().getSimpleName());
			View root = activity.getWindow().getDecorView();
			printTexts(root);
			// The bitmap matches the decor view's laid-out size; the class's native graphics mode
			// is what makes draw produce real pixels.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			// The path is relative to the working directory, and the target folder must already
			// exist there or FileOutputStream throws.
			try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Saved target/screen.png");
		} finally {
			site.stop();
		}
	}

	/**
	 * A view counts when it and its ancestors are shown and its left edge lies within the root's
	 * width, so pager pages scrolled off to either side are skipped.
	 */
	private static boolean onScreen(View view) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		return view.isShown() && at[0] >= 0 && at[0] < view.getRootView().getWidth();
	}

	/** True once the current channel page's list holds rows. */
	private static boolean listShown(Activity activity) {
		// findViewById gives null on a screen without the pager, and instanceof is false for null,
		// so any other screen yields false.
		View pager = activity.findViewById(R.id.fragmentPager);
		if (!(pager instanceof ViewPager) || ((ViewPager) pager).getAdapter() == null
				|| ((ViewPager) pager).getAdapter().getCount() == 0) {
			return false;
		}
		ViewPager viewPager = (ViewPager) pager;
		// The current page's fragment view may still be null; findList then returns null and the
		// check stays false.
		ListView list = findList(((FragmentPagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem()).getView());
		// Only data rows count: a list with no header, one footer and nothing else has count 1,
		// which is not more than 0 + 1, so this stays false until a real row arrives.
		return list != null && list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
	}

	/**
	 * Pre-order depth-first search that returns the first ListView met, or null for a null view or
	 * a tree without one.
	 */
	private static ListView findList(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView list = findList(((ViewGroup) view).getChildAt(i));
			if (list != null) {
				return list;
			}
		}
		return null;
	}

	/**
	 * Pre-order walk, so texts print in view-tree order; groups are always descended, and each
	 * TextView, buttons included, is filtered by onScreen and non-empty text.
	 */
	private static void printTexts(View view) {
		if (view instanceof TextView && onScreen(view) && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
