package com.app.bean;

import android.support.v4.app.Fragment;

/**
 * One tab of the main screen: its page and its title string resource.
 */
public class MainTabBean {
    private Fragment fragment;
    private int title;

    public MainTabBean(Fragment fragment, int title) {
        this.fragment = fragment;
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public int getTitle() {
        return title;
    }
}
