/*
 * Hosts a four-tab bottom bar where each tab shows one fragment in a shared container, created on
 * first use, while the other fragments are hidden. Alongside the tabs it tracks whether a newer
 * app version exists. A version check stores the newest name and detail in the "CHECKUPDATE"
 * preferences and sets the CHECKPRO flag, which setupLayout reads on the next start so it can skip
 * the fetch, show the update dialog and mark the fourth icon red. Accepting the update starts a
 * download service and clears the flag, and so does an "unred" result from an attached fragment.
 * setupLayout expects the menu labels and the exit panel to be assigned before it runs.
 */
package com.weldavex.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldavex.R;
import com.weldavex.callback.TextCallback;
import com.weldavex.fragment.ClassifyFragment_;
import com.weldavex.fragment.HomeFragment_;
import com.weldavex.fragment.InfoFragment_;
import com.weldavex.fragment.UserFragment_;
import com.weldavex.net.NetworkUtils;
import com.weldavex.utils.DateUtils;
import com.weldavex.utils.DownloadServices;
import com.qq.e.ads.interstitial.InterstitialAD;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;


public class MainActivity extends BaseActivity implements TextCallback{
	protected RelativeLayout menu0Layout, menu1Layout, menu2Layout, menu3Layout;
	protected TextView menu0Label, menu1Label, menu2Label, menu3Label;
	protected LinearLayout exitDialogLayout;
	protected Button exitConfirmButton;
	protected Button exitCancelButton;
	
	/**
	 * Decides whether the fourth tab icon uses its red variant in resetMenuStyles and showUserTab.
	 */
	boolean updateAvailable = false;
	boolean updateChecked;
	String newVersionName, newVersionDetail;
	/**
	 * Compared against the installed version code in checkUpdate, and set to -1 when a fetch
	 * fails. It is not persisted, unlike the name and detail.
	 */
	long newVersionCode;
	// Menu items
	private ImageView[] menuIcons = new ImageView[4];
	/**
	 * Entries are indexed by tab position 0-3. resetMenuStyles loops only up to menuIcons.length
	 * (4), so it reads indices 0-3 of these arrays.
	 */
	private int[] menuIconIds = {R.id.iv_menu_0, R.id.iv_menu_1, R.id.iv_menu_2, R.id.iv_menu_3};
	private int[] activeIconIds = {R.drawable.guide_home_on, R.drawable.guide_tfaccount_on, R.drawable.guide_discover_on, R.drawable.guide_account_on, R.drawable.guide_account_on_red};
	private int[] inactiveIconIds = {R.drawable.bt_menu_0_select, R.drawable.bt_menu_1_select, R.drawable.bt_menu_2_select, R.drawable.bt_menu_4_select, R.drawable.guide_account_nm_red};
	
	// Update variables
	String apkName;	//The name of the downloaded file
	ProgressDialog progressDialog;
	Handler handler;
	/**
	 * When left empty, fetchLatestVersion returns false without any network call. It is filled
	 * from the launching intent's extras.
	 */
	String updateUrl = "";
	/**
	 * When empty, showUpdateDialog returns without showing anything. It is also the URL handed to
	 * the download service.
	 */
	String downloadUrl = "";
	String showAdKey = "showad";
	// update ad
	boolean showAd = true;
	boolean unusedFlag = false;
	
	/**
	 * Makes the info tab the initial visible fragment and highlights its icon, then runs the
	 * update logic. initDownloadDialog must run first because later steps may reach the dialog and
	 * download code.
	 */
	void setupLayout() {
		menuIcons[0] = (ImageView) findViewById(R.id.iv_menu_0);
		menuIcons[1] = (ImageView) findViewById(R.id.iv_menu_1);
		menuIcons[2] = (ImageView) findViewById(R.id.iv_menu_2);
		menuIcons[3] = (ImageView) findViewById(R.id.iv_menu_3);
		// Initialize Fragments
		if (infoFragment == null) {
			infoFragment = new InfoFragment_();
			addFragment(infoFragment);
			showFragment(infoFragment);
		} else {
			showFragment(infoFragment);
		}
		menuIcons[0].setImageResource(R.drawable.guide_home_on);
		menu0Label.setTextColor(Color.parseColor("#FF8C00"));
		
		// Init the update dialog
		initDownloadDialog();
		
		try {
			// If reading fails, updateChecked keeps its false default, so control falls through to
			// checkUpdate.
			updateChecked = getSharedPreferences("CHECKUPDATE", MODE_PRIVATE).getBoolean("CHECKPRO", false);
		} catch (Exception e) {
			showToast("读取数据错误！请检查您的设备");
		}

		// A flag left by an earlier check lets this path reuse the cached name and detail with no
		// fetch. The dialog appears only when online, but the red icon is set either way.
		if (updateChecked == true) {
			newVersionName = getSharedPreferences("CHECKUPDATE", MODE_PRIVATE).getString("NEWVER_NAME", "");
			newVersionDetail = getSharedPreferences("CHECKUPDATE", MODE_PRIVATE).getString("NEWVER_DETAIL", "");
			if(isNetworkConnected()){
				try {
					showUpdateDialog();
				} catch (Exception e) {
					showToast("读取数据错误！请检查您的设备");
					e.printStackTrace();
				}
			}
			updateAvailable = true;
			menuIcons[3].setImageResource(R.drawable.guide_account_nm_red);
		}
		else {
			checkUpdate();
		}

		// A negative result from DateUtils.compareWithNow for this fixed timestamp enables the
		// interstitial ad, and any other result disables it.
		if (DateUtils.compareWithNow("2016-12-10 00:00:00") < 0) {
			showAd = true;
		} else {
			showAd = false;
		}
		// Runs only when online. It loads the ad if showAd is set and stores the update endpoints.
		if(isNetworkConnected()){configureUpdate();}

	}
	
	protected void exitApp() {
		finish();
		// Killing the process right after finish ends it at once instead of leaving it cached.
		Process.killProcess(Process.myPid());
	}
	
	protected void hideExitDialog() {
		exitDialogLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Acts only when a fetch succeeds and the remote version code is greater, for example 12 > 11.
	 * Persisting CHECKPRO lets the next launch skip the network. Any exception ends in a toast.
	 */
	protected void checkUpdate() {
		// Check new versions
		try {
			if(fetchLatestVersion()) {
				int currentVersion = NetworkUtils.getVersionCode(this.getApplicationContext());
				if (newVersionCode > currentVersion) {
					SharedPreferences settings = getSharedPreferences("CHECKUPDATE", MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putBoolean("CHECKPRO", true);
					editor.commit();
					handleUpdateAction(1);
				}
			}
		} catch (Exception e) {
			showToast("请检查您的网络配置");
		}
	}
	
	/**
	 * Flag 1 shows the dialog and marks the icon red. Flag 2 starts the download with notify id 0,
	 * clears CHECKPRO and restores the plain icon. Any other value does nothing.
	 */
	protected void handleUpdateAction(int updateActionFlag) {
		if (updateActionFlag == 1){
			try {
				showUpdateDialog();
			} catch (Exception e) {
				showToast("读取数据错误！请检查您的设备");
				e.printStackTrace();
			}
			updateAvailable = true;
			menuIcons[3].setImageResource(R.drawable.guide_account_nm_red);
        } else if(updateActionFlag == 2){
        	Toast.makeText(this, "正在下载更新，请在状态栏查看进度", Toast.LENGTH_LONG).show();
        	int icon = R.drawable.ic_launcher;
            startDownload(0, downloadUrl, icon);
            
            SharedPreferences settings = getSharedPreferences("CHECKUPDATE", MODE_PRIVATE);
    		SharedPreferences.Editor editor = settings.edit();
    		editor.putBoolean("CHECKPRO", false);
    		editor.commit();
    		
            updateAvailable = false;
            menuIcons[3].setImageResource(R.drawable.bt_menu_4_select);
        }
	}
	
	/**
	 * Reuses the existing fragment and shows it only if it is hidden. resetMenuStyles must run
	 * before the active icon is set, because it overwrites all four icons.
	 */
	void showInfoTab() {
		if (infoFragment == null) {
			infoFragment = new InfoFragment_();
			if (!infoFragment.isHidden()) {
				addFragment(infoFragment);
				showFragment(infoFragment);
			}
		} else {
			if (infoFragment.isHidden()) {
				showFragment(infoFragment);
			}
		}
		resetMenuStyles(updateAvailable);
		menuIcons[0].setImageResource(R.drawable.guide_home_on);
		menu0Label.setTextColor(Color.parseColor("#FF8C00"));
		
	}
	
	void showClassifyTab() {
		if (classifyFragment == null) {
			classifyFragment = new ClassifyFragment_();
			if (!classifyFragment.isHidden()) {
				addFragment(classifyFragment);
				showFragment(classifyFragment);
			}
		} else {
			if (classifyFragment.isHidden()) {
				showFragment(classifyFragment);
			}
		}
		resetMenuStyles(updateAvailable);
		menuIcons[1].setImageResource(R.drawable.guide_tfaccount_on);
		menu1Label.setTextColor(Color.parseColor("#FF8C00"));
	}
	
	/**
	 * Unlike the other tabs, a new home fragment is added and shown without checking isHidden.
	 */
	void showHomeTab() {
		if (homeFragment == null) {
			homeFragment = new HomeFragment_();
			addFragment(homeFragment);
			showFragment(homeFragment);
		} else{
			if(homeFragment.isHidden()){
				showFragment(homeFragment);
			}
			
		}
		
		resetMenuStyles(updateAvailable);
		menuIcons[2].setImageResource(R.drawable.guide_discover_on);
		menu2Label.setTextColor(Color.parseColor("#FF8C00"));
	}
	
	/**
	 * The active user icon keeps its red variant while an update is pending.
	 */
	void showUserTab() {
		if (userFragment == null) {
			userFragment = new UserFragment_();
			if (!userFragment.isHidden()) {
				addFragment(userFragment);
				showFragment(userFragment);
			}
		} else {
			if (userFragment.isHidden()) {
				showFragment(userFragment);
			}
		}
		resetMenuStyles(updateAvailable);
		if(updateAvailable){
			menuIcons[3].setImageResource(R.drawable.guide_account_on_red);
		} else {
			menuIcons[3].setImageResource(R.drawable.guide_account_on);
		}
		menu3Label.setTextColor(Color.parseColor("#FF8C00"));
	}
	
	/**
	 * Greys every label and sets the inactive icons. For example, with hasUpdates true, index 3
	 * becomes the red inactive icon instead of inactiveIconIds[3].
	 */
	private void resetMenuStyles(boolean hasUpdates) {
		for (int i = 0; i < menuIcons.length; ++i) {
			menuIcons[i].setImageResource(inactiveIconIds[i]);
		}
		if(hasUpdates){
			menuIcons[3].setImageResource(R.drawable.guide_account_nm_red);
		}
		menu0Label.setTextColor(getResources().getColor(R.color.gray));
		menu1Label.setTextColor(getResources().getColor(R.color.gray));
		menu2Label.setTextColor(getResources().getColor(R.color.gray));
		menu3Label.setTextColor(getResources().getColor(R.color.gray));
	}

	/**
	 * These stay null until their tab is first opened. showFragment hides only the non-null ones.
	 */
	private HomeFragment_ homeFragment;
	private ClassifyFragment_ classifyFragment;
	private InfoFragment_ infoFragment;
	private UserFragment_ userFragment;

	/**
	 * Adds the fragment to the content container.
	 */
	public void addFragment(Fragment fragment) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.show_layout, fragment);
		ft.commit();
	}

	/**
	 * Hides every existing tab fragment and then shows the given one in the same transaction, so
	 * exactly one is visible. commitAllowingStateLoss lets this run even after the state has been
	 * saved.
	 */
	public void showFragment(Fragment fragment) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.anim.cu_push_right_in,
				   R.anim.cu_push_left_out);
		if (null != homeFragment) {
			ft.hide(homeFragment);
		}
		if (null != classifyFragment) {
			ft.hide(classifyFragment);
		}
		if (null != infoFragment) {
			ft.hide(infoFragment);
		}
		if (null != userFragment) {
			ft.hide(userFragment);
		}
		ft.show(fragment);
		ft.commitAllowingStateLoss();
	}
	
	private TextCallback redDotListener;
    @Override
    public void onAttachFragment(Fragment fragment) {
       try{
           // Keeps the most recently attached fragment that implements TextCallback. For other
           // fragments the cast exception is swallowed and the previous listener stays.
           redDotListener = (TextCallback) fragment;
       }catch (Exception e){
           
       }
       super.onAttachFragment(fragment);
    }

    @Override
    public void onResult(String result) {
    	// Calling equals on result means a null result throws. Only "unred" clears the pending
    	// update, both in memory and in CHECKPRO.
    	if(result.equals("unred")){
    		Log.d("unred", "unred_update_version");
    		updateAvailable = false;
            menuIcons[3].setImageResource(R.drawable.guide_account_on);
    	    SharedPreferences settings = getSharedPreferences("CHECKUPDATE", MODE_PRIVATE);
    		SharedPreferences.Editor editor = settings.edit();
    		editor.putBoolean("CHECKPRO", false);
    		editor.commit();
    	}
    }
    
    /**
     * Creates the handler and a horizontal, determinate progress dialog, and fixes the downloaded
     * file name.
     */
    private void initDownloadDialog() {
    	handler = new Handler();
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setIndeterminate(false);
		apkName = "weldavex" + ".apk";
	}
    
    /**
     * Posts action and appname parameters to updateUrl and expects a JSON array whose first object
     * has id 1. Only the name and detail are written to preferences. Any parse or network
     * exception resets the name and the code to -1 and returns false.
     */
    private Boolean fetchLatestVersion() {
    	if(updateUrl.equals("")) {
    		return false;
    	}
    	
    	boolean result = false;
		StringBuilder apkJson = new StringBuilder();
		try {
			List<NameValuePair> apkParams = new ArrayList<NameValuePair>();
			apkParams.add(new BasicNameValuePair("action", "checkNewestVersion"));
			apkParams.add(new BasicNameValuePair("appname", "weldavex"));
			apkJson = NetworkUtils.httpPost(apkParams, updateUrl);
			JSONArray jsonArray = new JSONArray(apkJson.toString());
			if (jsonArray.length() > 0 && jsonArray.getJSONObject(0).getInt("id") == 1) {
					newVersionName = jsonArray.getJSONObject(0).getString("verName");
					newVersionCode = jsonArray.getJSONObject(0).getLong("verCode");
					newVersionDetail = jsonArray.getJSONObject(0).getString("verdetail");
					SharedPreferences settings = getSharedPreferences("CHECKUPDATE",
							MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("NEWVER_NAME", newVersionName);
					editor.putString("NEWVER_DETAIL", newVersionDetail);
					editor.commit();
					result = true;
			}
		} catch (Exception e) {
			newVersionName = "";
			newVersionCode = -1;
		}
		return result;
	}
    
    private void showUpdateDialog() {
		// Show updating dialog
    	NetworkUtils.getVersionCode(this.getApplicationContext());
    	NetworkUtils.getVersionName(this.getApplicationContext());
		if (downloadUrl.equals("")) {
			return;
		}
		// The message joins the new version name and detail. The positive and negative buttons
		// hand control to listener classes that take this activity.
		String updateMsg = "发现新版本：" + newVersionName + "\n更新内容:"
				+this.newVersionDetail+ "\n是否更新？";
		new AlertDialog.Builder(MainActivity.this)
				.setTitle("软件更新").setMessage(updateMsg)
				.setPositiveButton("更新", new MainDialogOkListener(
						this))
				.setNegativeButton("暂不更新", new DialogDismissListener(this))
				.create().show();
	}
    
    /**
     * Passes the URL, the notification id and the icon resource to DownloadServices as intent
     * extras.
     */
    public void startDownload(int flag, String url, int icon) {
        Intent intent = new Intent(this, DownloadServices.class);
        intent.putExtra("url", url);
        intent.putExtra("notifyId", flag);
        intent.putExtra("iconid", icon);
        startService(intent);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and only toggles the exit panel, so actually leaving goes
        // through the panel's confirm button and exitApp.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back toggles the exit dialog
            if (exitDialogLayout.getVisibility() == View.VISIBLE) {
                if(showAd) {
                    exitDialogLayout.setVisibility(View.GONE);
                } else {
                    exitDialogLayout.setVisibility(View.GONE);
                }
            } else {
                if(showAd) {
                    exitDialogLayout.setVisibility(View.VISIBLE);
                } else {
                    exitDialogLayout.setVisibility(View.VISIBLE);
                }
            }
            return true;
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    /**
     * Writes the update-check and package URLs to the "PREFS_UPDATE" preferences, where other code
     * can read them.
     */
    private void configureUpdate()  {
    	if (showAd) {
    		loadInterstitialAd();
    	}
    	String updateCheckUrl = "http://update.example/servlet/AppUpdate";
		String apkStoreUrl = "http://update.example/update_pakage/weldavex.apk";
		
		SharedPreferences settings = getSharedPreferences("PREFS_UPDATE", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("PREFS_UPDATECHECK", updateCheckUrl);
		editor.putString("PREFS_UPDATEURL", apkStoreUrl);
		editor.commit();
    }
    
    String logTag = "GDT instial ad";
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(logTag, "onDestroy");
    }
    InterstitialAD interstitialAd;
    /**
     * Creates the ad object once and reuses it on later calls.
     */
    private InterstitialAD getInterstitialAd() {
    	if(interstitialAd==null) {
        	interstitialAd = new InterstitialAD(this, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID");
    	}
    	return interstitialAd;
    }
    private void loadInterstitialAd() {
        this.getInterstitialAd().setADListener(new MainInterstitialListener(this));
        // Works because getInterstitialAd on the line above has already assigned the field.
        interstitialAd.loadAD();
    }
}
