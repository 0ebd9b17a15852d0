/*
 * Starts the stub server on the chosen port and points ApiClient at its base URL before the main
 * activity is built, so the requests made during setup go to it. The visible view tree is then
 * walked depth-first and every non-empty text is printed. The finally block stops the server even
 * when setup or printing throws.
 */
package com.vallerel.modules;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import framework.common.base.network.ApiClient;
import server.StubServer;

/**
 * The README's start: the server stand-in on 127.0.0.1 (-Dserver.port, 0 = any free port), then
 * the app's first screen; prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(Integer.getInteger("server.port", 0));
        server.start();
        ApiClient.setBaseUrl(server.getBaseUrl());
        System.out.println("Server stand-in at " + server.getBaseUrl());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Idling the main looper runs the tasks queued during setup, so the printed tree
            // reflects their results.
            shadowOf(Looper.getMainLooper()).idle();
            print(activity.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // A hidden view, or one with no visible rectangle on screen, is skipped together with its
        // whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Any non-empty TextView prints, including subclasses of TextView.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
