package com.weldavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavex.R;

import org.a.a.a_2;

public final class MainActivity_ 
    extends MainActivity
    implements org.a.a.a.a, org.a.a.a.b
{

    private final org.a.a.a.c mInjectNotify = new org.a.a.a.c();
    
    private Handler _handler = new Handler(Looper.getMainLooper());
    

    @Override
    public void onCreate(Bundle savedInstance) {
        final org.a.a.a.c old = org.a.a.a.c.a(mInjectNotify);
        this.setupInjection(savedInstance);
        super.onCreate(savedInstance);
        org.a.a.a.c.a(old);
        this.setContentView(R.layout.main);
    }

    private void setupInjection(Bundle savedInstanceState) {
        org.a.a.a.c.a((org.a.a.a.b) this);
        this.injectExtras();
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        mInjectNotify.a((org.a.a.a.a) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        mInjectNotify.a((org.a.a.a.a) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        mInjectNotify.a((org.a.a.a.a) this);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        if (org.a.a.e.a() < 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && e.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, e);
    }
    

    @Override
    public void a(org.a.a.a.a view) {
        menu0Layout = ((RelativeLayout)(view.findViewById(R.id.ll_menu_0)));
        menu2Label = ((TextView)(view.findViewById(R.id.tv_menu_2)));
        menu3Layout = ((RelativeLayout)(view.findViewById(R.id.ll_menu_3)));
        exitCancelButton = ((Button)(view.findViewById(R.id.exitCancelButton)));
        menu2Layout = ((RelativeLayout)(view.findViewById(R.id.ll_menu_2)));
        menu3Label = ((TextView)(view.findViewById(R.id.tv_menu_3)));
        exitDialogLayout = ((LinearLayout)(view.findViewById(R.id.exitDialog)));
        menu1Label = ((TextView)(view.findViewById(R.id.tv_menu_1)));
        menu0Label = ((TextView)(view.findViewById(R.id.tv_menu_0)));
        exitConfirmButton = ((Button)(view.findViewById(R.id.exitConfirmButton)));
        menu1Layout = ((RelativeLayout)(view.findViewById(R.id.ll_menu_1)));
        if(menu3Layout != null) {
            menu3Layout.setOnClickListener(new Menu3ClickListener(this));
        }
        if(menu1Layout != null) {
            menu1Layout.setOnClickListener(new Menu1ClickListener(this));
        }
        if(menu2Layout != null) {
            menu2Layout.setOnClickListener(new Menu2ClickListener(this));
        }
        if(exitConfirmButton != null) {
            exitConfirmButton.setOnClickListener(new ExitConfirmClickListener(this));
        }
        if(exitCancelButton != null) {
            exitCancelButton.setOnClickListener(new ExitCancelClickListener(this));
        }
        if(menu0Layout != null) {
            menu0Layout.setOnClickListener(new Menu0ClickListener(this));
        }
        this.setupLayout();
    }

    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("updateurl")) {
                updateUrl = extras.getString("updateurl");
            }
            if (extras.containsKey("downloadurl")) {
                downloadUrl = extras.getString("downloadurl");
            }
        }
    }

    @Override
    public void setIntent(Intent i) {
        super.setIntent(i);
        this.injectExtras();
    }

    // Runs on the main thread
    @Override
    public void handleUpdateAction(int updateActionFlag) {
        _handler.post(new MainActivityIndexRunnable(this, updateActionFlag));
    }

    // Runs as a background task
    @Override
    public void checkUpdate() {
        a_2.a(new MainActivityTask(this, "", 0, ""));
    }
}
