/*
 * Opens the web screen on the server's FAQ page by putting the URL, built from ApiClient's base
 * URL plus pages/faq, in the TAG_URL extra.
 */
package com.vallerel.ui.activity.faq;

import android.app.Activity;
import android.content.Intent;

import com.vallerel.ui.activity.webview.CommonWebActivity;

import framework.common.base.network.ApiClient;

/**
 * The server's FAQ page, under the page's own title.
 */
public class FaqActivity extends CommonWebActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FaqActivity.class);
        intent.putExtra("TAG_URL", ApiClient.getBaseUrl() + "pages/faq");
        activity.startActivity(intent);
    }
}
