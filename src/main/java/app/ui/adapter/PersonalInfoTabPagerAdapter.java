/*
 * Feeds ViewPager pages from a list of PersonalInfoTabBean in the same way as the main tab pager:
 * the count is the list size, and each page's fragment comes from the bean at that position.
 */
package app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.app.bean.PersonalInfoTabBean;

import java.util.List;

public class PersonalInfoTabPagerAdapter extends FragmentPagerAdapter {
    private List<PersonalInfoTabBean> tabs;

    public PersonalInfoTabPagerAdapter(FragmentManager fm, List<PersonalInfoTabBean> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns PagerAdapter's default title, which is null.
        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }
}
