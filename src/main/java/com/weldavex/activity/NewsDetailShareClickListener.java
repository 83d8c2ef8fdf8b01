/*
 * Handles taps in the detail page's popup menu, and every branch dismisses popupWindow first.
 * Position 0 shows a toast asking the user to long-press text to copy it. Position 1 shares a
 * saved screenshot with a caption, and any other position only dismisses.
 */
package com.weldavex.activity;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class NewsDetailShareClickListener implements android.widget.AdapterView.OnItemClickListener {
    final NewsDetailActivity activity;

    NewsDetailShareClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    //分享的点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0://提示长按文本复制
                activity.popupWindow.dismiss();
                Toast.makeText(activity.getApplicationContext(), "请长按文本选择复制", 1000).show();
                break;
            case 1://分享
                activity.popupWindow.dismiss();
                // A null URI means no screenshot was saved, so the failure toast replaces sharing.
                Uri uri = activity.saveScreenshot(); //保存截图
                if (uri != null) {
                    // The caption is the fixed prefix plus the title currently displayed.
                    NewsDetailActivity.shareContent(activity,"#十点微文#我在读："+activity.titleView.getText().toString(),uri);
                } else {
                    Toast.makeText(activity.getApplicationContext(), "分享失败", 1000).show();
                }
                break;
            default:
                activity.popupWindow.dismiss();
                break;
        }
    }
}
