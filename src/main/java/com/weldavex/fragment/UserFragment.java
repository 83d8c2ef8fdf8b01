/*
 * Settings screen logic: it reads the data-load and image-load switches from private preferences,
 * shows the cache size and update status, and routes each menu action to an activity, a share
 * chooser, a download service or a dialog. Dialog and switch callbacks are separate listener
 * classes that hold this fragment and call its package-level members. Clearing goes confirm
 * dialog, then CacheClearThread, then onCacheCleared. checkUpdate hands off to UpdateChecker, and
 * checkNewVersion and the two dialog builders stay package-level so it can reach them.
 * loadPreferences must run before refreshSettingsView or the clear-cache confirm, because it sets
 * the flags and creates loadingDialog.
 */
package com.weldavex.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavex.R;
import com.weldavex.activity.AboutActivity_;
import com.weldavex.activity.CollectListActivity_;
import com.weldavex.activity.TextSizeSelectActivity_;
import com.weldavex.callback.TextCallback;
import com.weldavex.network.NetworkHelper;
import com.weldavex.net.NetworkUtils;
import com.weldavex.utils.CacheUtils;
import com.weldavex.utils.DateUtils;
import com.weldavex.utils.DownloadServices;
import com.weldavex.widget.SwitchView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

/**
 * Lifecycle and view binding live in UserFragment_, which assigns these view fields by resource
 * id.
 */
public class UserFragment extends BaseFragment {
    protected LinearLayout collectLayout;//我的收藏
    protected LinearLayout clearCacheLayout;//清除缓存
    protected LinearLayout praiseLayout;// 评价
    protected LinearLayout aboutLayout;// 关于
    protected LinearLayout helpLayout;// 帮助
    protected TextView cacheSizeText;//缓存大小
    protected LinearLayout textSizeLayout;// 字体大小选择
    protected LinearLayout weixinLayout;// 推荐给微信朋友
    protected RelativeLayout versionUpdateLayout;
    protected TextView newVersionText;
    protected ImageView smileImage;
    protected ImageView hexImage;
    protected ImageView cookImage;
    protected SwitchView dataLoadSwitch;
    protected SwitchView imageLoadSwitch;
    protected LinearLayout myAppLayout;
    /**
     * Created in loadPreferences, shown by the clear-cache confirm listener and dismissed in
     * onCacheCleared.
     */
    ProgressDialog loadingDialog;
    /**
     * Cached switch states, default true; read from preferences in loadPreferences and not updated
     * by the switch listeners.
     */
    boolean dataLoadEnabled=true;
    boolean imageLoadEnabled=true;

    public void loadPreferences(){
        // 加载全局开关设置
        SharedPreferences loadDataSP = getActivity().getSharedPreferences("PREFS_LOADDATA", Context.MODE_PRIVATE);
        // Missing keys read as true, so both loads are on for a fresh install.
        dataLoadEnabled = loadDataSP.getBoolean("PREFS_LOADDATA_STATE", true);
        SharedPreferences loadImgSP = getActivity().getSharedPreferences("PREFS_LOADIMG", Context.MODE_PRIVATE);
        imageLoadEnabled = loadImgSP.getBoolean("PREFS_LOADIMG_STATE", true);
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage("请稍等...");
    }

    /**
     * Fills the settings views from stored state and wires the two switches; the views must
     * already be bound and loadPreferences already run, as UserFragment_ arranges in
     * onViewChanged.
     */
    public void refreshSettingsView()
    {
        // A failure computing the cache size is only logged and leaves the text as it was.
        try {
            cacheSizeText.setText(CacheUtils.getCacheSize(getActivity()));
        }catch (Exception e){
            e.printStackTrace();
        }
        // 仅在截止日期之前显示“我的应用”
        long time=DateUtils.compareWithNow("2017-01-05 00:00:00");
        // A negative compareWithNow result shows the my-app row; zero or positive hides it.
        if(time<0){
            myAppLayout.setVisibility(View.VISIBLE);
        }else{
            myAppLayout.setVisibility(View.GONE);
        }

        // Saved states are applied to the switches before their listeners are attached.
        imageLoadSwitch.setOpened(imageLoadEnabled);
        dataLoadSwitch.setOpened(dataLoadEnabled);

        imageLoadSwitch.setOnStateChangedListener(new UserImageLoadSwitchListener(this));
        dataLoadSwitch.setOnStateChangedListener(new UserDataLoadSwitchListener(this));

        // CHECKPRO is only read in this class; checkNewVersion stores just the name and detail in
        // the same file.
        SharedPreferences preferences=getActivity().getSharedPreferences("CHECKUPDATE", Context.MODE_PRIVATE);
        hasNewVersion=preferences.getBoolean("CHECKPRO",false);
        initDownloadDialog();
        if(hasNewVersion){
            newVersionText.setVisibility(View.VISIBLE);
            newVersionText.setText("发现新版本："+getActivity().getSharedPreferences("CHECKUPDATE", Context.MODE_PRIVATE).getString("NEWVER_NAME",""));
        }else{
            newVersionText.setVisibility(View.GONE);
        }
    }

    void openCollectList(){
        Intent intent = new Intent(getActivity(),CollectListActivity_.class);
        startActivity(intent);
    }

    void openMarketRate(){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.weldavex"));
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_left1, R.anim.slide_out_right1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    void openTextSizeSelect(){
        Intent intent = new Intent(getActivity(),TextSizeSelectActivity_.class);
        startActivity(intent);
    }

    /**
     * Only builds the prompt; confirming shows loadingDialog and starts CacheClearThread, while
     * cancelling just closes it.
     */
    void confirmClearCache(){
        AlertDialog.Builder dlg = new AlertDialog.Builder(getActivity());
        dlg.setTitle("提示");
        dlg.setMessage("确定删除应用缓存？");
        dlg.setPositiveButton("确定", new ClearCacheConfirmListener(this));
        dlg.setNegativeButton("返回", new ClearCacheCancelListener(this));
        dlg.show();
    }

    void shareApp(){
        shareText(getActivity(),"十点微文，让文字与心灵邂逅，一款能够触动你内心深处的阅读应用。下载地址：http://www.wandoujia.com/app/com.weldavex,快来下载吧！");
    }

    protected void downloadSmile(){
        startDownloadService(1,"http://updates.example/update_pakage/smile.apk", R.drawable.smile);
    }

    protected void downloadHex(){
        startDownloadService(2,"http://updates.example/update_pakage/kaserhex.apk", R.drawable.hex);
    }

    protected void downloadCook(){
        startDownloadService(3,"http://updates.example/update_pakage/kasercook.apk", R.drawable.cook);
    }

    /**
     * Static, so it needs only a Context; createChooser makes the system show the app picker every
     * time instead of using a default.
     */
    public static void shareText(Context context,String shareContent){//调用系统
        Intent shareIntent= new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String shareTitle="分享";
        //设置分享标题
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
        //设置分享内容
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
        //设置分享列表的标题，并且每次都显示分享列表
        context.startActivity(Intent.createChooser(shareIntent, "分享应用"));
    }

    void openHelp(){
        Intent intent = new Intent(getActivity(),AboutActivity_.class);
        intent.putExtra("name","help");
        startActivity(intent);
    }

    void openAbout(){
        Intent intent = new Intent(getActivity(),AboutActivity_.class);
        intent.putExtra("name","about");
        startActivity(intent);
    }

    /**
     * Called when CacheClearThread finishes; UserFragment_ overrides it to post this body to the
     * main thread, because the thread calls it from outside the UI thread.
     */
    protected void onCacheCleared(){
        loadingDialog.dismiss();;
        getBaseActivity().showToast("清除缓存成功！");
        try {
            // The size is recomputed so the label reflects the emptied cache; failures are only
            // logged.
            cacheSizeText.setText(CacheUtils.getCacheSize(getActivity()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    ProgressDialog downloadDialog;

    private void initDownloadDialog(){
        downloadDialog = new ProgressDialog(getActivity());
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setIndeterminate(false);
        apkFileName="weldavex.apk";
    }

    /**
     * Version fields are filled by checkNewVersion and read by showUpdateDialog.
     */
    long newVerCode;
    String newVerName;
    String apkFileName;
    String newVerDetail;
    String checkUpdateUrl="http://updates.example/servlet/AppUpdate";
    String apkUrl="http://updates.example/update_pakage/weldavex.apk";
    /**
     * Set from CHECKPRO in refreshSettingsView to show or hide the new-version label.
     */
    boolean hasNewVersion=false;
    /**
     * With neither Wi-Fi nor mobile connected, a toast is shown and no check starts; otherwise
     * UpdateChecker takes over with this fragment.
     */
    public void checkUpdate(){
        NetworkHelper networkHelper=NetworkHelper.getInstance(getActivity());
        if(!networkHelper.isWifiConnected(getActivity()) && !networkHelper.isMobileConnected(getActivity())) {
            getBaseActivity().showToast("无法连接到网络，请检查设置");
            return;
        }
        UpdateChecker checker = new UpdateChecker(this);
        checker.execute();
    }

    /**
     * Posts action and appname to checkUpdateUrl and parses the reply as a JSON array; only a
     * first element with id 1 counts as a new version, which fills the version fields and saves
     * name and detail under CHECKUPDATE.
     */
    final Boolean checkNewVersion()
    {

        StringBuilder resultBuilder = new StringBuilder();
        Boolean hasNew = false;
        try
        {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action", "checkNewestVersion"));
            params.add(new BasicNameValuePair("appname", "weldavex"));
            resultBuilder=NetworkUtils.post(params,checkUpdateUrl);
            JSONArray json = new JSONArray(resultBuilder.toString());
            // Example: [{"id":1,"verName":"2.1","verCode":21,"verdetail":"x"}] returns true; an
            // empty array or id 0 returns false and leaves the fields unchanged.
            if (json.length() > 0)
            {
                int id = json.getJSONObject(0).getInt("id");
                if (id == 1)
                {
                    newVerName = json.getJSONObject(0).getString("verName");
                    newVerCode = json.getJSONObject(0).getLong("verCode");
                    newVerDetail = json.getJSONObject(0).getString("verdetail");
                    SharedPreferences preferences=getBaseActivity().getSharedPreferences("CHECKUPDATE", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor=preferences.edit();
                    editor.putString("NEWVER_NAME",newVerName);
                    editor.putString("NEWVER_DETAIL",newVerDetail);
                    editor.commit();
                    hasNew=true;
                }
            }
        }
        catch (Exception e)
        {
            // Any network or JSON failure resets the name to empty and the code to -1 and reports
            // no update; newVerDetail keeps its old value.
            newVerName = "";
            newVerCode = -1;
            hasNew=false;
        }
        return hasNew;
    }

    /**
     * Builds the prompt from newVerName and newVerDetail, so checkNewVersion must have returned
     * true first; Update starts the download and the other button just closes the dialog.
     */
    final void showUpdateDialog()
    {
        NetworkUtils.prepare(getBaseActivity());
        NetworkUtils.getVersionName(getBaseActivity());
        String msg="";

        msg = "发现新版本：" + newVerName+"\n更新内容:"+newVerDetail+"\n是否更新？";
        new AlertDialog.Builder(getBaseActivity())
                .setTitle("软件更新")
                .setMessage(msg)
                .setPositiveButton("更新",new UpdateConfirmListener(this)).setNegativeButton("暂不更新",new UpdateLaterListener(this)).create().show();
    }

    /**
     * Prompt for the no-update case, showing the installed version name; its OK button notifies
     * the host activity through TextCallback.
     */
    final void showLatestVersion()
    {
        NetworkUtils.prepare(getBaseActivity());
        String msg="";

        msg = "当前版本:" + NetworkUtils.getVersionName(getBaseActivity()) + ", 已是最新版,无需更新!";
        new AlertDialog.Builder(getBaseActivity())
                .setTitle("软件更新")
                .setMessage(msg)
                .setPositiveButton("确定",new UnreadConfirmListener(this)).create().show();
    }


    /**
     * notifyId separates concurrent downloads: 0 is the app update and 1 to 3 are the smile, hex
     * and cook downloads.
     */
    public void startDownloadService(int id,String url, int iconId) {
        Intent welcomeIntent = new Intent(getBaseActivity(),
                DownloadServices.class);
        welcomeIntent.putExtra("url", url);
        welcomeIntent.putExtra("notifyId", id);
        welcomeIntent.putExtra("iconid", iconId);
        getBaseActivity().startService(welcomeIntent);
    }

    /**
     * The host activity must implement TextCallback or the cast throws; the new-version label is
     * hidden once the download starts.
     */
    protected void startUpdateDownload(){
        getBaseActivity().showToast("正在下载更新，请在状态栏查看进度");
        startDownloadService(0,apkUrl,R.drawable.ic_launcher);
        newVersionText.setVisibility(View.GONE);
        ((TextCallback)getActivity()).onResult("unred");
    }
    
}
