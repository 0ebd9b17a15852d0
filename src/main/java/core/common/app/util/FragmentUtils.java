package core.common.app.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment transactions.
 */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    /** Puts the fragment into the container, replacing what was there. */
    public static void showFragment(FragmentManager manager, int containerId, Fragment fragment) {
        manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
