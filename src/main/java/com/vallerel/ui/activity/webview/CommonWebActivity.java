package com.vallerel.ui.activity.webview;

import android.app.Activity;
import android.content.Intent;

/**
 * Shows the web page of the extra "TAG_URL" under the title "TAG_TITLE", or the page's own title
 * when none is given.
 */
public class CommonWebActivity extends BaseWebActivity {

    public static void start(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, CommonWebActivity.class);
        intent.putExtra("TAG_TITLE", title);
        intent.putExtra("TAG_URL", url);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("TAG_TITLE");
        titleView.setText(title);
        load(webView, title, getIntent().getStringExtra("TAG_URL"));
    }

    @Override
    public void onTitleReceived(String title) {
        titleView.setText(title);
    }
}
