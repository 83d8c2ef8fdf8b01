/*
 * Launch screen that prepares local data and then hands off to MainActivity_. onCreate records the
 * screen size in Global and creates the storage folders. On first launch only, it also sets two
 * load preferences and copies the bundled raw database to a file. With network it shows a splash
 * ad and starts SplashTimerThread; without network it runs itself on a thread that waits three
 * seconds, reads the saved update values and messages WelcomeHandler. Each hand-off passes
 * "hasnet", "updateurl" and "downloadurl" extras, and the shared canJump flag stops a later path
 * from starting MainActivity_ again.
 */
package com.weldavex.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.weldavex.R;
import com.weldavex.common.Global;
import com.weldavex.network.NetworkHelper;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 开屏页
 */
public class WelcomeActivity extends Activity implements SplashADListener, Runnable {
    /**
     * 是否有网络
     */
    private boolean hasNetwork = false;
    /**
     * 广点通sdk splashAD
     */
    private SplashAD splashAd;
    SharedPreferences preferences;// 个人属性类
    /**
     * Shared with WelcomeUpdateReceiver. Each path here that starts MainActivity_ checks it first
     * and then sets it false.
     */
    boolean canJump = true;
    /**
     * Filled from PREFS_UPDATE by onADDismissed or run(), and left empty otherwise.
     */
    String updateCheck = "";
    String downloadUrl = "";
    /**
     * Receives the 0 or -1 message that run() sends from its worker thread.
     */
    Handler handler = new WelcomeHandler(this);
    public WelcomeUpdateReceiver updateReceiver;
    File dataDir;
    File cacheDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 设置布局
        setContentView(R.layout.welcome);
        // 得到屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        // The screen size in pixels is published to Global for other code to read.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Global.screenWidth = dm.widthPixels;
        Global.screenHeight = dm.heightPixels;

        // 创建数据库存放文件夹
        dataDir = new File("/mnt/sdcard/weldavex");
        cacheDir = new File("/mnt/sdcard/weldavex/cache");
        // dataDir must exist before the first-launch copy, which writes weldavex.db inside it.
        // mkdirs also creates any missing parent folders.
        if (!dataDir.exists()) {
            dataDir.mkdirs();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // 判断是否是第一次启动，若是则将加载数据属性值设置true
        preferences = getSharedPreferences("count", MODE_WORLD_READABLE);
        // A missing "count" reads as 0, which marks the first launch.
        int count = preferences.getInt("count", 0);
        if (count == 0) {
            SharedPreferences.Editor editor = preferences.edit();
            // Stores 1 and commits right away, so the next launch skips this block even if the
            // copy below fails.
            editor.putInt("count", ++count);
            editor.commit();
            try {
                // This local preferences shadows the field, which keeps pointing at the "count"
                // file.
                SharedPreferences preferences = getSharedPreferences("PREFS_LOADDATA", MODE_PRIVATE);
                SharedPreferences.Editor preferencesEditor = preferences.edit();
                preferencesEditor.putBoolean("PREFS_LOADDATA_STATE", true);
                preferencesEditor.commit();
                SharedPreferences img = getSharedPreferences("PREFS_LOADIMG", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = img.edit();
                editor2.putBoolean("PREFS_LOADIMG_STATE", true);
                editor2.commit();
                InputStream is = getResources().openRawResource(R.raw.weldavex);
                FileOutputStream fos = new FileOutputStream("/mnt/sdcard/weldavex/weldavex.db");
                byte[] buffer = new byte[8192];
                int count2 = 0;
                // Writes only the bytes each read returned. For example, a 20000-byte resource is
                // written as 8192, 8192 and 3616 bytes, and then read returns -1 and the loop
                // ends.
                while ((count2 = is.read(buffer)) >= 0) {
                    fos.write(buffer, 0, count2);
                }
                fos.close();
                is.close();
            } catch (Exception e) {
                Toast.makeText(this,
                        "读取数据错误！请检查您的设备" + e.getMessage(), Toast.LENGTH_LONG)
                        .show();
                // Any Exception in the block, including one from the preference writes, shows its
                // message in a toast and then ends the process.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }

        // The receiver is created and registered before either path below starts.
        updateReceiver = new WelcomeUpdateReceiver(this);

        // 注册更新广播
        IntentFilter updateFilter = new IntentFilter();
        updateFilter.addAction("WelcomeActivity.ACTION_UPDATE");
        registerReceiver(updateReceiver, updateFilter);
        NetworkHelper networkHelper = NetworkHelper.getInstance(getApplicationContext());
        // 两项网络检测都不通过时，设置hasNetwork为false
        boolean connected = networkHelper.isNetworkConnected(getApplicationContext());
        // Either check succeeding counts as having network. The offline path runs only when both
        // checks fail.
        if (connected || networkHelper.isNetworkAvailable(getApplicationContext())) {
            hasNetwork = true;
            // 展示splashAd
            // 第一个参数：Activity
            // 第二个参数：需要展示广告条的ViewGroup
            // 第三个参数：appId
            // 第四个参数：posId
            // 第五个参数：广告状态的监听类
            LinearLayout linearAd = (LinearLayout) findViewById(R.id.splash_liner);
            // This activity is passed as the listener, so the dismiss, present, tick, click and
            // no-ad callbacks below arrive here.
            splashAd = new SplashAD(this, linearAd, "YOUR_GDT_APP_ID", "YOUR_SPLASH_POS_ID", this);
            SplashTimerThread timerThread = new SplashTimerThread(this);
            timerThread.start();
        } else {
            hasNetwork = false;
            // On this path hasNetwork is already false, so run() ends by sending -1 to the
            // handler.
            new Thread(this).start();// 开启线程读取更新地址
        }
    }

    // 当splash消失了会被调用
    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        // Skips the hand-off if another path has already started MainActivity_.
        if (canJump) {
            if (hasNetwork) {
                // The update values are read only now, when the ad is dismissed, and default to
                // empty strings if they were never saved.
                Intent intent = new Intent(WelcomeActivity.this, MainActivity_.class);
                // 获取网络上的更新地址
                downloadUrl = getSharedPreferences(
                        "PREFS_UPDATE",
                        MODE_PRIVATE).getString("PREFS_UPDATEURL", "");
                updateCheck = getSharedPreferences(
                        "PREFS_UPDATE",
                        MODE_PRIVATE).getString("PREFS_UPDATECHECK", "");
                // "updateurl" carries the PREFS_UPDATECHECK value and "downloadurl" carries the
                // PREFS_UPDATEURL value.
                intent.putExtra("hasnet", true);
                intent.putExtra("updateurl", updateCheck);
                intent.putExtra("downloadurl", downloadUrl);
                startActivity(intent);
                finish();
            } else {
                // Offline hand-off: warns the user and sends false with empty update fields.
                Intent intent = new Intent(WelcomeActivity.this, MainActivity_.class);
                Toast.makeText(WelcomeActivity.this, "网络数据获取失败，请检查连接", Toast.LENGTH_LONG).show();
                intent.putExtra("hasnet", false);
                intent.putExtra("updateurl", "");
                intent.putExtra("downloadurl", "");
                startActivity(intent);
                finish();
            }
            canJump = false;
        }
    }

    // 展示广告成功会回调此方法
    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
    }

    // 倒计时时间会回调此方法
    @Override
    public void onADTick(long arg0) {
    }

    // 广告点击后会回调此方法
    @Override
    public void onADClicked() {
        Log.i("AD_DEMO", "SplashADClicked");
    }

    // 拉取不成功会回调此方法
    @Override
    public void onNoAD(int arg0) {
        Log.i("AD_DEMO", "LoadSplashADFail,ecode=" + arg0);
        // A failed ad load takes the same offline hand-off, even though the network check had
        // passed.
        if (canJump) {
            Intent intent = new Intent(WelcomeActivity.this, MainActivity_.class);
            Toast.makeText(WelcomeActivity.this, "网络数据获取失败，请检查连接", Toast.LENGTH_LONG).show();
            intent.putExtra("hasnet", false);
            intent.putExtra("updateurl", "");
            intent.putExtra("downloadurl", "");
            startActivity(intent);
            finish();
            canJump = false;
        }
    }

    @Override
    public void run() {
        // 获取网络上的更新地址
        try {
            // Holds the worker thread for three seconds before reading. An interrupt lands in the
            // catch and skips both reads.
            Thread.sleep(3000);
            downloadUrl = getSharedPreferences(
                    "PREFS_UPDATE",
                    MODE_PRIVATE).getString("PREFS_UPDATEURL", "");
            updateCheck = getSharedPreferences(
                    "PREFS_UPDATE",
                    MODE_PRIVATE).getString("PREFS_UPDATECHECK", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The message is sent even if the sleep or the reads failed, and WelcomeHandler decides
        // what 0 and -1 do.
        if (hasNetwork) {
            handler.sendEmptyMessage(0);
        } else {
            handler.sendEmptyMessage(-1);
        }
    }

    /**
     * 取消返回键
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling, which would close the
        // activity, never runs. onBackPressed above is empty as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 屏蔽返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // 禁止横屏
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // Forces portrait on each resume if some other orientation was requested, before
            // super.onResume runs.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }

    /**
     * 配置（如横竖屏）改变时调用
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 反注册Receiver
        unregisterReceiver(updateReceiver);
    }
}
