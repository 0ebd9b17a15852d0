/*
 * Supplies ViewPager pages from a list of MainTabBean: the page count is the list size, and each
 * page's fragment comes from the bean at that position.
 */
package app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.app.bean.MainTabBean;

import java.util.List;

public class MainTabPagerAdapter extends FragmentPagerAdapter {
    private List<MainTabBean> tabs;

    public MainTabPagerAdapter(FragmentManager fm, List<MainTabBean> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Defers to PagerAdapter's default, so no page titles are provided.
        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }
}
