/*
 * Drives the FAQ web screen under Robolectric against the stub server. A signed-in user opens
 * FaqActivity from the intent that FaqActivity.start fires. The test then checks the extra HTTP
 * headers sent with the page, the action-bar title taken from the page, that a market: link opens
 * a new activity, that a request intercepted off the main thread throws nothing and leaves the web
 * view visible, and that Back on the loading dialog finishes the screen. Robolectric's WebView
 * loads nothing, so page refetches the last URL itself.
 */
package com.vallerel.ui.activity.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.market.money.kredit.duit.program.R;
import com.vallerel.ui.activity.faq.FaqActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.URL;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /** The last page loaded, fetched with its headers as the web engine would. */
    public static String page(WebView webView) throws IOException {
        // The shadow only records the URL the screen asked for; opening the connection here makes
        // the real request to the stub server.
        var connection = new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
        // Copying the recorded headers lets a page that looks up the user by X-USERID and X-TOKEN
        // answer as it would inside the app.
        shadowOf(webView).getLastAdditionalHttpHeaders().forEach(connection::setRequestProperty);
        return new String(connection.getInputStream().readAllBytes());
    }

    @Test
    public void pageCarriesTheHeadersShowsItsTitleAndRoutesStoreLinks() throws Exception {
        AtomicReference<Throwable> offThread = new AtomicReference<>();
        server.signIn("081200000501");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FaqActivity.start(caller);
        // The screen is built from the intent that start really fired, so the test covers whatever
        // extras start puts on it.
        Activity activity = Robolectric.buildActivity(FaqActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        WebView webView = activity.findViewById(R.id.webview_common_web);
        // A TreeSet sorts the keys, so the comparison does not depend on the header map's
        // iteration order.
        assertEquals("[X-APP, X-DEVICE, X-DEVICE-PROPERTY, X-TOKEN, X-UDID, X-USERID]",
                new TreeSet<>(shadowOf(webView).getLastAdditionalHttpHeaders().keySet()).toString());

        String html = page(webView);
        // No page really loads, so the title is cut from the fetched HTML and handed to the chrome
        // client by hand. The offset 7 is the length of "<title>", so "<title>FAQ</title>" gives
        // "FAQ".
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView,
                html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>")));
        assertEquals("FAQ", ((TextView) activity.findViewById(R.id.tv_actionbar_title)).getText().toString());

        String link = "market://details?id=com.example.app&referrer=faq";
        // True means the web view does not load the link itself; the screen starts an activity
        // whose data is the link instead.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        assertEquals(link, shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        // The engine calls shouldInterceptRequest on a background thread, so the test calls it on
        // one too. An exception there would only end that thread, so the handler stores it in
        // offThread for the assertion below.
        Thread loader = new Thread(() -> shadowOf(webView).getWebViewClient()
                .shouldInterceptRequest(webView, server.server.getBaseUrl() + "pages/faq"));
        loader.setUncaughtExceptionHandler((thread, error) -> offThread.set(error));
        loader.start();
        loader.join();
        assertNull(offThread.get());
        // Runs anything the interception posted back to the main thread before visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, webView.getVisibility());

        // Progress 10 is reported so that the screen shows its loading dialog, which the next line
        // picks up.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 10);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        loading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
