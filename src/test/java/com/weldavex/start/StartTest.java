/*
 * Drives the app's start-up end to end under Robolectric. Each test launches WelcomeActivity,
 * waits for it to finish and feeds the intent it started into MainActivity_, then checks the tabs,
 * paging, channel moves, the update dialog and the back-key exit dialog. setUp deletes the
 * database file and clears ChannelManager.instance, so every test begins as a first run. It also
 * starts a SiteServer through TestSupport, which tearDown stops. idleUntil is the shared wait: it
 * polls a condition while advancing the main looper and sleeping, so that background work can post
 * its results back.
 */
package com.weldavex.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weldavex.App;
import com.weldavex.R;
import com.weldavex.TestSupport;
import com.weldavex.activity.ChannelActivity_;
import com.weldavex.activity.MainActivity_;
import com.weldavex.activity.WelcomeActivity;
import com.weldavex.bean.ChannelItem;
import com.weldavex.bean.ChannelManager;
import com.weldavex.bean.NewsItem;
import com.weldavex.fragment.HomeFragment_;
import com.weldavex.fragment.InfoFragment_;
import com.weldavex.utils.DownloadServices;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import site.SiteServer;

/** The start as the program joins it: WelcomeActivity, MainActivity_, its tabs and the channel manager. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * The app's database file; deleting it before each test makes WelcomeActivity take its seeding
	 * path again.
	 */
	static final File DB = new File("/mnt/sdcard/weldavex/weldavex.db");
	SiteServer site;

	@Before
	public void setUp() throws Exception {
		DB.delete();
		// ChannelManager keeps a static instance built from the database, so without this reset a
		// test would read channels held over from the previous test's deleted database.
		ChannelManager.instance = null;
		site = TestSupport.startSite();
	}

	@After
	public void tearDown() {
		site.stop();
	}

	/**
	 * Runs up to 200 rounds, each advancing looper time by 50 ms and sleeping 20 ms of real time:
	 * at most 10 s of looper time and about 4 s of wall time. It never fails by itself when the
	 * condition stays false; the assertions that follow do. The last idle() runs whatever the
	 * final round posted.
	 */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the activity intent that WelcomeActivity started before finishing, or null if it
	 * started none.
	 */
	static Intent startWelcome() throws InterruptedException {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		idleUntil(() -> welcome.isFinishing());
		return shadowOf(welcome).getNextStartedActivity();
	}

	static MainActivity_ startMain(Intent intent) throws InterruptedException {
		MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, intent).setup().get();
		// The tab strip is filled only once the channels are loaded, so a non-empty strip is the
		// sign that main is ready.
		idleUntil(() -> tabs(main).getChildCount() > 0);
		return main;
	}

	static LinearLayout tabs(MainActivity_ main) {
		return (LinearLayout) main.findViewById(R.id.mRadioGroup_content);
	}

	/**
	 * Reads the selected channels through ChannelManager over App's database on every call, so the
	 * result reflects moves made in ChannelActivity_; its order is the order the tabs must have.
	 */
	static List<String> selectedChannels() {
		List<String> names = new ArrayList<String>();
		for (Object item : ChannelManager.getInstance(App.getInstance().getDatabase()).getSelectedChannels()) {
			names.add(((ChannelItem) item).getName());
		}
		return names;
	}

	static List<String> tabNames(MainActivity_ main) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < tabs(main).getChildCount(); i++) {
			names.add(((TextView) tabs(main).getChildAt(i)).getText().toString());
		}
		return names;
	}

	/**
	 * On a first run, welcome must create both the news and ChannelItem tables and hand over to
	 * MainActivity_ with hasnet set and no update offered.
	 */
	@Test
	public void firstRunSeedsTheDatabaseAndHandsOverToMain() throws Exception {
		Intent next = startWelcome();
		// The tables come from the seed (nothing else ran that creates ChannelItem).
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(DB.getPath(), null, SQLiteDatabase.OPEN_READONLY);
				Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name IN ('news','ChannelItem')", null)) {
			assertEquals(2, tables.getCount());
		}
		assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("hasnet", false));
		// When no newer version is reported, both URLs are passed as empty strings, not left out.
		assertEquals("", next.getStringExtra("updateurl"));
		assertEquals("", next.getStringExtra("downloadurl"));
	}

	@Test
	public void mainShowsOneTabPerSelectedChannelAndSwitchesTabsOnTheMenu() throws Exception {
		MainActivity_ main = startMain(startWelcome());
		// Compared as ordered lists, so a tab in the wrong position fails just as a missing one
		// does.
		assertEquals(selectedChannels(), tabNames(main));
		assertTrue(tabs(main).getChildAt(0).isSelected());
		// The first page lists the first channel's (经典散文, www.sanwen.net/sanwen/) articles only.
		ViewPager pager = (ViewPager) main.findViewById(R.id.fragmentPager);
		ListView list = (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView()
				.findViewById(R.id.newslistview);
		// The list always holds a footer view, so the article count is getCount minus the footers;
		// the wait ends once at least one article row exists.
		idleUntil(() -> list.getCount() > list.getFooterViewsCount());
		assertTrue(list.getCount() > list.getFooterViewsCount());
		for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
			assertTrue(((NewsItem) list.getItemAtPosition(i)).getSource().startsWith("http://www.sanwen.net/"));
		}

		// After menu entry 2 is clicked, every InfoFragment_ must be hidden, every HomeFragment_
		// shown, entry 2's text drawn in 0xFFFF8C00, entry 0's in the gray resource, and the
		// channel tab strip hidden.
		main.findViewById(R.id.ll_menu_2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		for (Object f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof InfoFragment_) {
				assertTrue(((InfoFragment_) f).isHidden());
			} else if (f instanceof HomeFragment_) {
				assertFalse(((HomeFragment_) f).isHidden());
			}
		}
		assertEquals(0xFFFF8C00, ((TextView) main.findViewById(R.id.tv_menu_2)).getCurrentTextColor());
		assertEquals(main.getResources().getColor(R.color.gray),
				((TextView) main.findViewById(R.id.tv_menu_0)).getCurrentTextColor());
		assertFalse(tabs(main).isShown());

		// Going back to entry 0 must show the channel tab strip again.
		main.findViewById(R.id.ll_menu_0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(tabs(main).isShown());
	}

	@Test
	public void movingAChannelAndLeavingChangesTheTabs() throws Exception {
		MainActivity_ main = startMain(startWelcome());
		main.findViewById(R.id.button_more_columns).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ChannelActivity_.class.getName(), intent.getComponent().getClassName());
		ChannelActivity_ channels = Robolectric.buildActivity(ChannelActivity_.class, intent).setup().get();
		GridView mine = (GridView) channels.findViewById(R.id.userGridView);
		int count = selectedChannels().size();
		// The user grid is ready once it has one child per selected channel.
		idleUntil(() -> mine.getChildCount() == count);
		String moved = ((ChannelItem) mine.getAdapter().getItem(0)).getName();

		// Clicking the first channel in the user's grid moves it out, so the grid drops to count -
		// 1.
		mine.performItemClick(mine.getChildAt(0), 0, 0);
		idleUntil(() -> mine.getChildCount() == count - 1);
		// The tabs are rebuilt only after leaving the channel screen; the wait then requires the
		// strip to shrink by exactly one.
		channels.onBackPressed();
		idleUntil(() -> tabs(main).getChildCount() == count - 1);

		assertFalse(tabNames(main).contains(moved));
		assertEquals(selectedChannels(), tabNames(main));
		assertTrue(channels.isFinishing());
	}

	@Test
	public void aSecondStartOffersTheNewerVersionAndUpdateStartsTheDownload() throws Exception {
		// The first start runs through main once; only then must a second welcome start hand over
		// a non-empty update URL.
		startMain(startWelcome());
		Intent second = startWelcome();
		assertEquals("http://update.example/servlet/AppUpdate", second.getStringExtra("updateurl"));
		MainActivity_ main = startMain(second);
		// The version dialog appears after an asynchronous check, hence the wait before it is
		// read.
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(shadowOf(dialog).getMessage().toString().contains("1.1"));
		assertEquals("更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// The positive button must start DownloadServices with the download URL that welcome
		// handed over, passed as the "url" extra.
		Intent download = shadowOf(main).getNextStartedService();
		assertEquals(DownloadServices.class.getName(), download.getComponent().getClassName());
		assertEquals(second.getStringExtra("downloadurl"), download.getStringExtra("url"));
	}

	@Test
	public void backTogglesTheExitDialog() throws Exception {
		MainActivity_ main = startMain(startWelcome());
		View dialog = main.findViewById(R.id.exitDialog);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Each back key toggles the exit dialog: the first shows it, the second hides it.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(View.VISIBLE, dialog.getVisibility());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(View.GONE, dialog.getVisibility());

		// With the dialog shown again, Cancel hides it; after a further back key, Confirm finishes
		// the activity.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		main.findViewById(R.id.exitCancelButton).performClick();
		assertEquals(View.GONE, dialog.getVisibility());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		main.findViewById(R.id.exitConfirmButton).performClick();
		assertTrue(main.isFinishing());
	}
}
