/*
 * Stand-in for NetEase QiYu's chat screen (not served by any registry): a chat service is not
 * rebuilt, so this screen only shows the session's title.
 */
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ServiceMessageActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_VISITOR = "visitor";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        setContentView(title);
    }
}
