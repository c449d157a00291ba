/*
 * Shows the app's name and version name, read through AppUtil, under a title bar whose left label
 * closes the screen; BaseActivity.onCreate inflates the layout and runs init before this class
 * styles the status bar.
 */
package com.example.dooban.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.dooban.R;
import com.example.dooban.util.AppUtil;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 关于我们：应用名称与版本号。
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init() {
        TextView tvCommonLeft = findViewById(R.id.tv_common_left);
        TextView tvCommonTitle = findViewById(R.id.tv_common_title);
        TextView tvAppName = findViewById(R.id.tv_app_name);
        TextView tvVersion = findViewById(R.id.tv_version);

        tvCommonLeft.setText("我的账户");
        tvCommonTitle.setText("关于我们");
        tvCommonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvAppName.setText(AppUtil.getAppName(mContext));
        // The version gets a "V" prefix, so a version name of 1.2.0 reads as 版本号：V1.2.0.
        tvVersion.setText("版本号：V" + AppUtil.getVersionName(mContext));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so init has already filled the views when the white status
        // bar with dark icons is applied.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }
}
