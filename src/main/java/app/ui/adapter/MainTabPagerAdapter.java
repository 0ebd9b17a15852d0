package app.ui.adapter;

import android.support.v4.app.i;
import android.support.v4.app.n;
import android.support.v4.app.r;

import com.app.bean.MainTabBean;

import java.util.List;

/**
 * Pages are the fragments held by the tab beans. The list is kept by reference, not copied.
 */
public class MainTabPagerAdapter extends r {
    private List<MainTabBean> tabs;

    public MainTabPagerAdapter(n fm, List<MainTabBean> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public i a(int position) {
        // Each call returns the fragment already stored in the bean.
        return tabs.get(position).getFragment();
    }

    @Override
    public CharSequence c(int position) {
        return super.c(position);
    }

    @Override
    public int b() {
        // The page count follows the current size of the shared tabs list.
        return tabs.size();
    }
}
