/*
 * Groups a Fragment with an int title and two int icons, one for the active state and one for the
 * inactive state; fragment and title are fixed at construction, and only the icons have setters.
 */
package com.app.bean;

import android.support.v4.app.Fragment;

public class PersonalInfoTabBean {
    private int activeIcon;
    private Fragment fragment;
    private int inactiveIcon;
    private int title;

    /**
     * The parameter order puts inactiveIcon before activeIcon, and swapping the two arguments
     * still compiles.
     */
    public PersonalInfoTabBean(Fragment fragment, int title, int inactiveIcon, int activeIcon) {
        this.fragment = fragment;
        this.title = title;
        this.activeIcon = activeIcon;
        this.inactiveIcon = inactiveIcon;
    }

    public int getActiveIcon() {
        return activeIcon;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public int getInactiveIcon() {
        return inactiveIcon;
    }

    public int getTitle() {
        return title;
    }

    public void setActiveIcon(int activeIcon) {
        this.activeIcon = activeIcon;
    }

    public void setInactiveIcon(int inactiveIcon) {
        this.inactiveIcon = inactiveIcon;
    }
}
